package items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One Pro feature in the scrolling list: its name and icon. */
data class ProFunItem(@StringRes val nameRes: Int, @DrawableRes val iconRes: Int)
