// About-page stand-in (aboutpage.*): the item models of the about list.
package aboutpage

/** A section title. */
class Category(val title: String)

/** A block of text; links in a spanned text are clickable. */
class Card(val content: CharSequence)

/** A divider. */
class Line

/** A person with an avatar drawable, a name and a description. */
class Contributor(val avatarResId: Int, val name: String, val desc: String)

/** An open-source licence entry; the row opens [url]. */
class License(val name: String, val author: String, val type: String, val url: String)
