package sku

/** The Pro screen's two purchase options and the billing type each one sells. */
enum class SkuType(val sku: billing.SkuType) {
    Monthly(billing.SkuType.Lifetime),
    Yearly(billing.SkuType.LifetimeSupport)
}
