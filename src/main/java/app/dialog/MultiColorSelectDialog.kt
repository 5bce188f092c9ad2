/*
 * Shows a colour picker dialog with pure colour, gradient and picture tabs, all sharing one grid
 * RecyclerView and one adapter. Each tab's list is built lazily from FontNames, and the entry
 * equal to initBean is marked selected. The pure list always begins with a custom-colour slot.
 * TabSelectionListener and ColorPickerCallback are given this dialog to react to tab switches and
 * picks. updateSelection keeps the selection flags in the pure and gradient lists in step, and
 * selectedBean is what the confirm button reports to callback. The dialog is sized to 0.75 on
 * create and again on each configuration change.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bit.flip.clock.tick.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.calmetor.awesome_clock_ace.adapter.MultiColorBean
import com.calmetor.awesome_clock_ace.adapter.MultiColorItemType
import com.calmetor.awesome_clock_ace.adapter.MultiColorSelectAdapter
import com.calmetor.awesome_clock_ace.base.ConfigurationViewModel
import com.calmetor.awesome_clock_ace.databinding.DialogMultiColorSelecteBinding
import com.calmetor.awesome_clock_ace.dialog.GridSpacingDecoration
import com.calmetor.awesome_clock_ace.utils.getViewModel
import app.resource.FontNames
import app.support.CommonUtils
import app.support.ScreenUtils

class MultiColorSelectDialog(private val activity: Activity,
                             private val title: String?,
                             private val initBean: MultiColorBean)
    : Dialog(activity, R.style.dialog_style) {

    /**
     * Created on first use. init sets it as the recycler's adapter and loads pureColorBeans into
     * it, so all three tabs reuse this one adapter.
     */
    val colorAdapter by lazy {
        MultiColorSelectAdapter(context)
    }

    /**
     * These lookups go through Dialog.findViewById and only succeed after setContentView has run
     * in init.
     */
    private val tabLayout by lazy {
        findViewById<TabLayout>(R.id.color_tab)
    }

    private val colorRecycler by lazy {
        findViewById<RecyclerView>(R.id.color_rev)
    }

    private val titleView by lazy {
        findViewById<TextView>(R.id.tv_title)
    }

    /**
     * Index 0 is always the custom slot, so the pure colours from FontNames start at index 1.
     * updateSelection positions follow the same layout.
     */
    val pureColorBeans by lazy {
        val beans = ArrayList<MultiColorBean>()
        // A custom initBean becomes the slot itself, so its colours show there already selected.
        // Otherwise an empty custom slot with no colours is added.
        if (initBean.type == MultiColorItemType.CUSTOM_COLOR) {
            initBean.isSelected = true
            beans.add(initBean)
        } else {
            beans.add(MultiColorBean(false, IntArray(0), MultiColorItemType.CUSTOM_COLOR))
        }
        FontNames.pureColors.run {
            val iterator = iterator()
            while (iterator.hasNext()) {
                // Each pure entry wraps one colour int resolved from its resource id.
                val bean = MultiColorBean(
                    false, intArrayOf(context.resources.getColor(iterator.next())),
                    MultiColorItemType.PURE_COLOR
                )
                // Selection is decided by comparing with initBean through ==, so every entry equal
                // to it gets flagged.
                if (bean == initBean) {
                    bean.isSelected = true
                }
                beans.add(bean)
            }
        }
        beans
    }

    val gradientBeans by lazy {
        mutableListOf<MultiColorBean>().apply {
            FontNames.gradientColors.run {
                val iterator = iterator()
                while (iterator.hasNext()) {
                    // The resource ids of each gradient are resolved in order into an IntArray, so
                    // a gradient of two ids becomes a two-colour array.
                    val bean = MultiColorBean(false, iterator.next().let {
                        val list = mutableListOf<Int>()
                        for (c in it) {
                            list.add(context.resources.getColor(c))
                        }
                        list.toIntArray()
                    }, MultiColorItemType.GRADIENT_COLOR)
                    if (bean == initBean) {
                        bean.isSelected = true
                    }
                    add(bean)
                }
            }
        }
    }

    val pictureBeans by lazy {
        mutableListOf<MultiColorBean>().apply {
            FontNames.pictureNames.run {
                val iterator = iterator()
                while (iterator.hasNext()) {
                    val name = iterator.next()
                    // Picture entries carry a zero-filled colour array sized to the file name
                    val bean = MultiColorBean(
                        false, IntArray(name.length) { 0 }, MultiColorItemType.PICTURE,
                        "file:///android_asset/$name"
                    )
                    if (bean == initBean) {
                        bean.isSelected = true
                    }
                    add(bean)
                }
            }
        }
    }

    /**
     * Assigned once in init. It holds the root card and the two buttons.
     */
    private val binding: DialogMultiColorSelecteBinding

    /**
     * JvmField exposes this as a plain public field to Java. Nothing in init sets it, so confirm
     * reports null until something else assigns it.
     */
    @JvmField
    var selectedBean: MultiColorBean? = null

    var callback: ColorCallback? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_multi_color_selecte,
                null, false)
        // Every required child is checked up front, so a layout that lacks one fails at once with
        // the resource name instead of later in a lazy lookup.
        val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_confirm)
                ?: missingView(view, R.id.btn_confirm)
        val btnRevert = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_revert)
                ?: missingView(view, R.id.btn_revert)
        ViewBindings.findChildViewById<RecyclerView>(view, R.id.color_rev)
                ?: missingView(view, R.id.color_rev)
        ViewBindings.findChildViewById<TabLayout>(view, R.id.color_tab)
                ?: missingView(view, R.id.color_tab)
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                ?: missingView(view, R.id.tv_title)
        // The cast requires the inflated root to be a CardView, or a ClassCastException is thrown.
        val binding = DialogMultiColorSelecteBinding(view as CardView, btnConfirm, btnRevert)
        this.binding = binding
        // This must run before tabLayout, titleView and colorRecycler are first read below,
        // because their lazy lookups search this content view.
        setContentView(binding.root)
        // The tab order is pure, gradient, picture, so tab index 0 matches the pure list loaded
        // into the adapter below.
        arrayOf(R.string.fql_pure_color, R.string.fql_gradient_color, R.string.fql_picture)
                .run {
                    val iterator = iterator()
                    while (iterator.hasNext()) {
                        tabLayout.addTab(tabLayout.newTab().setText(iterator.next()))
                    }
                }
        tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
        titleView.text = title
        // The grid has four columns with 4dp spacing between cells.
        colorRecycler.layoutManager = GridLayoutManager(context, 4)
        colorRecycler.addItemDecoration(GridSpacingDecoration(CommonUtils.dpToPx(4f)))
        colorRecycler.adapter = colorAdapter
        colorAdapter.setDatas(pureColorBeans)
        colorAdapter.colorListener = ColorPickerCallback(this)
        binding.btnRevert.setOnClickListener(MultiColorClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(MultiColorClickListener(this, 1))

        // Only AppCompatActivity hosts get the ViewModel observer. It is tied to the activity's
        // lifecycle and resizes the dialog on every configuration emission.
        if (activity is AppCompatActivity) {
            val model = getViewModel(activity, ConfigurationViewModel::class.java)
            model?.configurationLiveData?.observe(activity) {
                sizeDialog()
            }
        }
    }

    /**
     * Selects index position in the list matching bean's type and clears every other entry in both
     * lists. Picture entries are never touched. A custom bean with position 0 selects the slot at
     * index 0.
     */
    fun updateSelection(bean: MultiColorBean, position: Int) {
        pureColorBeans.apply {
            for (index in 0 until size) {
                // For example, a pure bean picked at position 2 flags only pureColorBeans[2], and
                // every gradient flag becomes false because its type is not gradient.
                this[index].isSelected = index == position && (bean.type == MultiColorItemType.PURE_COLOR || bean.type == MultiColorItemType.CUSTOM_COLOR)
            }
        }

        gradientBeans.apply {
            for (index in 0 until size) {
                // Pure and custom beans never match here, so picking one clears all gradient
                // selections.
                this[index].isSelected = index == position && bean.type == MultiColorItemType.GRADIENT_COLOR
            }
        }
    }

    /**
     * The Nothing return type lets the elvis branches in init type-check as non-null views.
     */
    private fun missingView(view: View, id: Int): Nothing {
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so the window exists before ScreenUtils sizes it.
        sizeDialog()
    }

    private fun sizeDialog() {
        ScreenUtils.sizeDialog(this, 0.75f)
    }
}
