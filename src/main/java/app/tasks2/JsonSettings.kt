package app.tasks2

import kotlinx.serialization.json.JsonBuilder

/**
 * The settings block of a Json instance, chosen by [kind]: 23 reads the bundled palette files and
 * skips keys that their classes do not know (PaletteSeeder). Other numbers join with their callers.
 */
class JsonSettings(val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        when (kind) {
            23 -> builder.ignoreUnknownKeys = true
            else -> throw IllegalStateException("No Json settings $kind")
        }
    }
}
