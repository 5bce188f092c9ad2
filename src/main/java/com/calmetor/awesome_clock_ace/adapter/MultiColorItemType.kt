package com.calmetor.awesome_clock_ace.adapter

/**
 * Kind of a colour entry; [value] is its RecyclerView view type. The names are stored in JSON, so
 * they must not change.
 */
enum class MultiColorItemType(val value: Int) {
    CUSTOM_COLOR(0),
    PURE_COLOR(1),
    GRADIENT_COLOR(2),
    PICTURE(3)
}
