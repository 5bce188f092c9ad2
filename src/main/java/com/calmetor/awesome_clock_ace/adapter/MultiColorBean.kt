/*
 * Describes one swatch entry: its colors, its item type, an optional picture path and a selection
 * flag.
 */
package com.calmetor.awesome_clock_ace.adapter

import androidx.annotation.Keep

@Keep
data class MultiColorBean(
    var isSelected: Boolean = false,
    var colors: IntArray,
    var type: MultiColorItemType,
    var picturePath: String = ""
) {
    // The selection state takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiColorBean) return false
        if (!colors.contentEquals(other.colors)) return false
        if (type != other.type) return false
        if (picturePath != other.picturePath) return false
        return true
    }

    /**
     * Hashes the same fields that equals compares, with colors by content, so beans that differ
     * only in selection hash alike.
     */
    override fun hashCode(): Int {
        var result = colors.contentHashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + picturePath.hashCode()
        return result
    }
}
