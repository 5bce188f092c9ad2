/*
 * Subclasses AbsAboutActivity the way a caller of the library would: it fills the header in
 * onCreateHeader and the list in onItemsCreated. The test then starts the page and checks its
 * title, header, list rows and home-button behaviour.
 */
package com.drakeet.about

import aboutpage.Card
import aboutpage.Category
import aboutpage.Contributor
import aboutpage.License
import aboutpage.Line
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class AbsAboutActivityTest {
    /** A page as a caller of the library writes one. */
    class About : AbsAboutActivity() {
        override fun onCreateHeader() {
            slogan.text = "A flip clock"
            version.text = "1.0.0"
        }

        /**
         * Adds one item of each model type, so the list must hold a row for each.
         */
        override fun onItemsCreated() {
            items.add(Category("Team"))
            items.add(Card("Made with care"))
            items.add(Line())
            items.add(Contributor(0, "Ann", "Developer"))
            items.add(License("Glide", "Bump", "Apache 2.0", "https://glide.example/license"))
        }
    }

    @Test
    fun pageShowsHeaderAndItemsAndHomeGoesBack() {
        val page = Robolectric.buildActivity(About::class.java).setup().get()
        // Runs work posted on the main looper during setup so that the list is filled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        // Setting the activity title is expected to show in the collapsing toolbar.
        page.title = "About"
        assertEquals("About", page.collapsingToolbar.title)
        assertEquals("A flip clock", page.slogan.text)
        // Collects the text of every TextView under v, recursively.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        assertEquals(5, page.recyclerView.adapter!!.itemCount)
        // The Line row has no text, and a licence row shows its name and author joined as "Glide -
        // Bump".
        assertTrue(texts(page.recyclerView).containsAll(listOf("Team", "Made with care", "Ann", "Glide - Bump")))

        // The home item is expected to finish the page.
        page.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(page.isFinishing)
    }
}
