// About-page stand-in (com.drakeet.about): a recommended link; its row opens [url].
package com.drakeet.about

class Recommendation(val title: String, val url: String)
