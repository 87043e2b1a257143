/*
 * Variants 0 and 1 reload the owner's repository; others send.
 */
package app.tasks2

class LoadJob(private val owner: MessageSender, private val variant: Int) {
    suspend fun run(): Unit = when (variant) {
        0, 1 -> owner.repository.load()
        else -> owner.send()
    }
}
