/*
 * Enumerates the two kinds of purchase: a scheme or a subscription.
 */
package ru.obtavia.app.models

enum class PurchaseType {
    SCHEME,
    SUBSCRIPTION
}
