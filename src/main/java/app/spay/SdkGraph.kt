package app.spay

/** What the pay SDK's screens take their graph by: the one SpaySdkHolder holds for the payment. */
typealias ComponentRef = Lazy<SdkComponent>

/** The pay SDK's graph for the payment under way, as the card choice reads it. */
object SdkGraph {
    val component: ComponentRef?
        get() = SpaySdkHolder.instance
}
