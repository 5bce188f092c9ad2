/*
 * The purchase options a SkuItem can stand for.
 */
package billing

enum class SkuType {
    Lifetime,
    LifetimeSupport
}
