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
  lateinit var adapter: MultiTypeAdapter
  /** Items shown in the list. */
  lateinit var items: ArrayList<Any>
  /** Toolbar of the page. */
  lateinit var toolbar: Toolbar
  /** Slogan text in the header. */
  lateinit var slogan: TextView
  /** Version text in the header. */
  lateinit var version: TextView
  /** Collapsing toolbar that shows the title. */
  lateinit var collapsingToolbar: CollapsingToolbarLayout
  /** List of the page items. */
  lateinit var recyclerView: RecyclerView
  /** Content container of the header. */
  lateinit var headerContentLayout: LinearLayout

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.about_page_main_activity)
    // Header views must be bound before onCreateHeader(), which may use them.
    toolbar = findViewById(R.id.toolbar)
    slogan = findViewById(R.id.slogan)
    version = findViewById(R.id.version)
    collapsingToolbar = findViewById(R.id.collapsing_toolbar)
    headerContentLayout = findViewById(R.id.header_content_layout)
    // The list recyclerView is bound later, so onCreateHeader() must not touch it.
    onCreateHeader()

    setSupportActionBar(toolbar)
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
    }
    // Indices 0 to 3 are the header background, the content scrim, the text color and the
    // navigation icon.
    obtainStyledAttributes(com.drakeet.about.R.styleable.a).apply {
      getDrawable(0)?.let {
        ViewCompat.setBackground(headerContentLayout, it)
      }
      getDrawable(1)?.let {
        collapsingToolbar.contentScrim = it
      }
      getColor(2, Color.WHITE).let {
        // White, whether set or defaulted, leaves the text colors unchanged.
        if (it != Color.WHITE) {
          collapsingToolbar.setCollapsedTitleTextColor(it)
          slogan.setTextColor(it)
          version.setTextColor(it)
        }
      }
      getDrawable(3)?.let {
        toolbar.navigationIcon = it
      }
      // Returns the typed array to the system; it must not be read afterwards.
      recycle()
    }
    recyclerView = findViewById(R.id.list)
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // Runs after onCreate, so subclass setup is done before the list is filled.
    adapter = MultiTypeAdapter()
    adapter.register(Category::class.java, CategoryViewBinder())
    adapter.register(Card::class.java, CardViewBinder())
    adapter.register(Line::class.java, LineViewBinder())
    adapter.register(Contributor::class.java, ContributorViewBinder(this))
    adapter.register(License::class.java, LicenseViewBinder())
    adapter.register(Recommendation::class.java, RecommendationViewBinder(this))
    // A fresh list on each call; onItemsCreated() must add every item before it is handed to the adapter.
    items = ArrayList()

    onItemsCreated()
    adapter.items = items
    // Must come before the adapter is attached, since stable ids cannot change once it has
    // observers.
    adapter.setHasStableIds(true)
    recyclerView.addItemDecoration(AboutItemDecoration(adapter))
    recyclerView.adapter = adapter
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
    // Throws if called before onCreate binds collapsingToolbar.
    collapsingToolbar.title = title
  }

  /** Fills [items] with the items of the page. */
  abstract fun onItemsCreated()

  /** Called once the header views are bound, before the action bar is set up. */
  abstract fun onCreateHeader()
}
