/*
 * Opens the app's own listing in an app store, picking the store package and URI scheme from the
 * device brand and falling back to a generic market details URI with no target package. Any
 * failure is swallowed, so the action never crashes its caller.
 */
package app.pro.callback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.calmetor.awesome_clock_ace.MainActivity
import java.util.Locale

class MarketOpenAction(val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        val context: Context = activity
        val packageName: String = context.getPackageName()
        try {
            var intent: Intent? = null
            var marketPkgName: String? = null
            var url: String? = null
            val brand = Build.BRAND.lowercase(Locale.ROOT)
            // Xiaomi and Redmi search for the package name instead of opening its details page.
            if (brand == "xiaomi" || brand == "redmi") {
                marketPkgName = "com.xiaomi.market"
                url = "market://search?q="
            }
            if (brand == "huawei" || brand == "honor") {
                marketPkgName = "com.huawei.appmarket"
                url = "appmarket://details?id="
            }
            if (brand == "vivo") {
                marketPkgName = "com.bbk.appstore"
                url = "vivoMarket://details?id="
            }
            when (brand) {
                "oppo", "oneplus", "realme" -> {
                    // For these brands the store package depends on whether the API level is at
                    // least Q.
                    marketPkgName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "com.heytap.market" else "com.oppo.market"
                    url = "oppomarket://details?packagename="
                }
            }
            if (TextUtils.isEmpty(url)) {
                url = "market://details?id="
            }
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(url + packageName))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // For other brands marketPkgName stays null, so any app that handles market URIs may
            // open it.
            intent.setPackage(marketPkgName)
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
