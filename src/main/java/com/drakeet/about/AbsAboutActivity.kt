package com.drakeet.about

import aboutpage.AboutItemDecoration
import aboutpage.Card
import aboutpage.Category
import aboutpage.Contributor
import aboutpage.License
import aboutpage.Line
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bit.flip.clock.tick.R
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.appbar.CollapsingToolbarLayout

abstract class AbsAboutActivity : AppCompatActivity() {

  /** Adapter of the item list. */
  lateinit var e: MultiTypeAdapter
  /** Items shown in the list. */
  lateinit var d: ArrayList<Any>
  /** Toolbar of the page. */
  lateinit var a: Toolbar
  /** Slogan text in the header. */
  lateinit var f: TextView
  /** Version text in the header. */
  lateinit var g: TextView
  /** Collapsing toolbar that shows the title. */
  lateinit var b: CollapsingToolbarLayout
  /** List of the page items. */
  lateinit var h: RecyclerView
  /** Content container of the header. */
  lateinit var c: LinearLayout

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.about_page_main_activity)
    // Header views must be bound before k(), which may use them.
    a = findViewById(R.id.toolbar)
    val icon = findViewById<ImageView>(R.id.icon)
    f = findViewById(R.id.slogan)
    g = findViewById(R.id.version)
    b = findViewById(R.id.collapsing_toolbar)
    c = findViewById(R.id.header_content_layout)
    // The list h is bound later, so k() must not touch it.
    k()

    setSupportActionBar(a)
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
    }
    // Indices 0 to 3 are the header background, the content scrim, the text color and the
    // navigation icon.
    obtainStyledAttributes(com.drakeet.about.R.styleable.a).apply {
      getDrawable(0)?.let {
        ViewCompat.setBackground(c, it)
      }
      getDrawable(1)?.let {
        b.contentScrim = it
      }
      getColor(2, Color.WHITE).let {
        // Color.WHITE is -1, so white, whether set or defaulted, leaves the text colors unchanged.
        if (it != -1) {
          b.setCollapsedTitleTextColor(it)
          f.setTextColor(it)
          g.setTextColor(it)
        }
      }
      getDrawable(3)?.let {
        a.navigationIcon = it
      }
      // Returns the typed array to the system; it must not be read afterwards.
      recycle()
    }
    h = findViewById(R.id.list)
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // Runs after onCreate, so subclass setup is done before the list is filled.
    e = MultiTypeAdapter()
    e.register(Category::class.java, CategoryViewBinder())
    e.register(Card::class.java, CardViewBinder())
    e.register(Line::class.java, LineViewBinder())
    e.register(Contributor::class.java, ContributorViewBinder(this))
    e.register(License::class.java, LicenseViewBinder())
    e.register(Recommendation::class.java, RecommendationViewBinder(this))
    // A fresh list on each call; l() must add every item before it is handed to the adapter.
    d = ArrayList()

    l()
    e.items = d
    // Must come before the adapter is attached, since stable ids cannot change once it has
    // observers.
    e.setHasStableIds(true)
    h.addItemDecoration(AboutItemDecoration(e))
    h.adapter = e
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> onBackPressed()
      else -> {}
    }
    // Home still falls through to the default handling after going back.
    return super.onOptionsItemSelected(item)
  }

  override fun setTitle(title: CharSequence?) {
    // Throws if called before onCreate binds b.
    b.title = title
  }

  /** Fills [d] with the items of the page. */
  abstract fun l()

  /** Called once the header views are bound, before the action bar is set up. */
  abstract fun k()
}
