package app.json

import kotlinx.serialization.json.JsonBuilder

/**
 * Settings blocks for Json(Json.Default, block): [lenient] reads relaxed JSON text; [strict] and
 * [DEFAULT] keep Json's defaults.
 */
object JsonFormat {
    @JvmField
    val lenient: JsonBuilder.() -> Unit = { isLenient = true }

    @JvmField
    val strict: JsonBuilder.() -> Unit = {}

    @JvmField
    val DEFAULT: JsonBuilder.() -> Unit = {}
}
