/*
 * Runs six export steps over the same file, transform and options concurrently and appends their
 * six results to the caller's list, returning what addAll returns.
 */
package app.network

import app.backup.BackupPayload
import app.core2.ViewBindings
import app.tasks.CoroutineLauncher
import app.tasks.CoroutineScope
import java.io.File
import transform.PayloadTransform

class FileSplitLambda(
    private val list: MutableList<Any?>,
    private val file: File,
    private val transform: PayloadTransform,
    private val options: BackupPayload
) {
    suspend fun invoke(scope: CoroutineScope): Boolean {
        // All export steps start at once; their results are collected in a fixed order.
        val first = CoroutineLauncher.async(scope, null, ExportFilesStep(file, transform, options, null, 1))
        val second = CoroutineLauncher.async(scope, null, ExportFilesStep(file, transform, options, null, 0))
        val third = CoroutineLauncher.async(scope, null, ExportFilesStep(file, transform, options, null, 5))
        val fourth = CoroutineLauncher.async(scope, null, ExportFilesStep(file, transform, options, null, 4))
        val fifth = CoroutineLauncher.async(scope, null, ExportFilesStep(file, transform, options, null, 3))
        val sixth = CoroutineLauncher.async(scope, null, ExportFilesStep(file, transform, options, null, 2))
        // Slots follow launch order, not step numbers: values[0] holds step 1, values[1] step 0,
        // values[2] step 5, down to values[5] holding step 2.
        val values = arrayOfNulls<Any?>(6)
        values[0] = first.awaitInternal()
        values[1] = second.await()
        values[2] = third.await()
        values[3] = fourth.await()
        values[4] = fifth.await()
        values[5] = sixth.await()
        // The list is touched only after all six awaits have returned.
        return list.addAll(ViewBindings.asList(values))
    }
}
