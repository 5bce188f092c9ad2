/*
 * Small Activity and View helpers: fetching a ViewModel, opening a link or the pro screen, and
 * painting a color gradient from a MultiColorBean. The work sits in the first group of functions;
 * the @JvmName-tagged forms at the end only forward to them.
 */
package com.calmetor.awesome_clock_ace.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calmetor.awesome_clock_ace.ProActivity
import com.calmetor.awesome_clock_ace.adapter.MultiColorBean

fun <T : ViewModel> Activity.getViewModel(modelClass: Class<T>): T? {
    // Only activities that own a ViewModelStore can hand out a ViewModel; any other Activity gets
    // null.
    return if (this is ViewModelStoreOwner) {
        ViewModelProvider(this).get(modelClass)
    } else {
        null
    }
}

fun openUrl(context: Context?, url: String) {
    // Failures such as no app being able to open the link are swallowed; a null context does
    // nothing.
    kotlin.runCatching {
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

fun openProActivity(activity: Activity?) {
    if (activity == null) return
    activity.startActivity(Intent(activity, ProActivity::class.java))
}

fun setGradientBackgroundVertical(view: ImageFilterView?, bean: MultiColorBean) {
    if (view == null) return
    // A gradient needs at least two colors; with fewer the current background stays.
    if (bean.colors.size <= 1) return
    val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, bean.colors)
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    view.background = gradientDrawable
}

fun setGradientBackgroundDiagonal(view: View?, bean: MultiColorBean) {
    if (view == null) return
    if (bean.colors.size <= 1) return
    val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TL_BR, bean.colors)
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    view.background = gradientDrawable
}

@JvmName("getViewModelOf")
fun <T : ViewModel> getViewModel(activity: Activity, modelClass: Class<T>): T? = activity.getViewModel(modelClass)

@JvmName("openUrlIn")
fun Context.openUrl(url: String) = openUrl(this, url)

@JvmName("openProActivityFrom")
fun Activity.openProActivity() = openProActivity(this)

@JvmName("setGradientBackgroundVerticalOn")
fun ImageFilterView.setGradientBackgroundVertical(bean: MultiColorBean) = setGradientBackgroundVertical(this, bean)

@JvmName("setGradientBackgroundDiagonalOn")
fun View.setGradientBackgroundDiagonal(bean: MultiColorBean) = setGradientBackgroundDiagonal(this, bean)
