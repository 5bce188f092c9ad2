/*
 * Functional callback, usable as a lambda, that receives a clicked SkuItem.
 */
package ui

import billing.SkuItem

fun interface SkuItemClickListener {
    fun onItemClick(item: SkuItem)
}
