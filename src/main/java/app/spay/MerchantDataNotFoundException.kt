package app.spay

/** Thrown where the payment screens need the merchant's data and none was handed over. */
object MerchantDataNotFoundException : IllegalStateException("Merchant data not found")
