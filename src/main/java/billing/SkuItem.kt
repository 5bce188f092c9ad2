package billing

/** A purchase option on the Pro screen; [price] is in yuan. */
data class SkuItem(val type: SkuType, val price: Int)
