package app.spay

/**
 * Holds the pay SDK's graph for the sheet (SpayBottomSheetDialog): [instance] is set when the
 * SDK's sheet host starts a payment and cleared when the payment ends.
 */
class SpaySdkHolder {
    companion object {
        @JvmStatic
        var instance: Lazy<SdkComponent>? = null
    }
}
