package app.palette

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class PaletteTest {
    // The bundled palette list is read with unknown keys ignored, as the app's palette import does.
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun readsBundledPaletteListByItsSerialKeys() {
        val text = """[{"id":"p1","name":"Depth","isSystem":true,"isFree":false,"extra":1}]"""

        val palettes = json.decodeFromString(ListSerializer(Palette.serializer()), text)

        assertEquals(listOf(Palette("p1", "Depth", isSystem = true, isFree = false)), palettes)
        assertEquals(text.replace(""","extra":1""", ""), json.encodeToString(ListSerializer(Palette.serializer()), palettes))
    }
}
