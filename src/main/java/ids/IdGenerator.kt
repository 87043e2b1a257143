package ids

import java.util.UUID

/**
 * Makes the ids of new rows (points, tracks, folders, regions); callers store its text.
 */
object IdGenerator {
    @JvmStatic
    fun newId(): UUID = UUID.randomUUID()
}
