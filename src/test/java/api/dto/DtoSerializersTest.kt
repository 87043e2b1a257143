/*
 * Checks that the app's JSON configuration decodes the server's comments and purchase-token
 * responses into their DTOs. Each test decodes a sample body and compares its fields, then drops
 * one required key and expects a MissingFieldException that names exactly that key.
 */
package api.dto

import app.models.CommentStatus
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class DtoSerializersTest {
    // The app's Json for the server API (NetworkModule's converter): keys the app does not know are skipped.
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun commentsResponseReadsServerKeysStatusNamesAndRequiredElements() {
        // Kept as a separate string so the last check can reuse it with only the rating pair
        // removed.
        val own = """{"id":"c2","createdAt":"2026-05-02T08:30:00","rating":5,"text":null,"image":"c2.jpg",""" +
            """"status":"pending","statusComment":null,"schemaName":"Lake","waterName":"Volga","likes":3}"""
        val body = """{"list":[{"id":"c1","user":{"login":"ivan","image":null},"createdAt":"2026-05-01T10:00:00",""" +
            """"rating":4,"text":"Good depths","image":null}],"own":$own}"""

        // The server's list and own keys are read into the other and my properties.
        val comments = json.decodeFromString(CommentsDto.serializer(), body)

        assertEquals("ivan", comments.other.single().user.login)
        assertEquals("Good depths", comments.other.single().text)
        val my = comments.my!!
        assertEquals(listOf("c2", "2026-05-02T08:30:00", "Lake", "Volga"), listOf(my.id, my.createdAt, my.schemaName, my.waterName))
        assertEquals(5, my.rating)
        assertNull(my.text)
        assertEquals("c2.jpg", my.image)
        // The lower-case status text pending maps to the PENDING constant.
        assertEquals(CommentStatus.PENDING, my.status)
        // The own comment may be null, but its key is required, as is every element of it (an int too).
        assertNull(json.decodeFromString(CommentsDto.serializer(), """{"list":[],"own":null}""").my)
        val noOwn = assertThrows(MissingFieldException::class.java) { json.decodeFromString(CommentsDto.serializer(), """{"list":[]}""") }
        assertEquals(listOf("own"), noOwn.missingFields)
        val noRating = assertThrows(MissingFieldException::class.java) {
            // Removing the pair together with its comma keeps the JSON valid, so the only error
            // left is the missing rating.
            json.decodeFromString(CommentsDto.serializer(), """{"list":[],"own":${own.replace(""""rating":5,""", "")}}""")
        }
        assertEquals(listOf("rating"), noRating.missingFields)
    }

    @Test
    fun purchaseTokenResponseReadsSnakeCaseKeysAndNeedsEachOne() {
        val result = json.decodeFromString(
            PurchaseTokenResponseResult.serializer(),
            """{"confirmation_url":null,"order_id":"o-17","order_status":"create"}""",
        )

        // Data-class equality compares all three fields at once, including the null
        // confirmation_url.
        assertEquals(PurchaseTokenResponseResult(null, "o-17", "create"), result)
        val missing = assertThrows(MissingFieldException::class.java) {
            // The URL is present here, so order_status is the only missing field reported.
            json.decodeFromString(PurchaseTokenResponseResult.serializer(), """{"confirmation_url":"https://pay.test/o-18","order_id":"o-18"}""")
        }
        assertEquals(listOf("order_status"), missing.missingFields)
    }
}
