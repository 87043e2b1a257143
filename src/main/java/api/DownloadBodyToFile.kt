/*
 * Streams a response body into a file, emitting Loading progress and then a single Completed with
 * Success holding the file path or Failure wrapping the exception message. The deleteOnError flag
 * decides in the finally block whether the file is removed.
 */
package api

import app.models.Completed
import app.models.DownloadSchemeException
import app.models.Failure
import app.models.Loading
import app.models.LoadState
import app.models.Success
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import java.io.File

/**
 * Записывает тело ответа в файл, сообщая прогресс загрузки в процентах.
 * При ошибке частично записанный файл удаляется.
 */
suspend fun FlowCollector<LoadState>.downloadBodyToFile(body: ResponseBody, file: File) {
	emit(Loading(0))
	var deleteOnError = true
	var openSource: BufferedSource? = null
	var openSink: BufferedSink? = null
	try {
		val declaredByteLength = body.contentLength()
		val source: BufferedSource = body.source()
		openSource = source
		val sink: BufferedSink = file.sink().buffer()
		openSink = sink
		var readByteLength = 0L
		while (true) {
			val read: Long = source.read(sink.buffer, 16384L)
			if (read == -1L) break
			readByteLength += read
			// Pushes full buffered segments to the file each pass, so memory holds at most a
			// partial segment.
			sink.emitCompleteSegments()
			if (declaredByteLength != -1L) {
				// Multiplying before dividing keeps integer division from truncating to zero; 8192
				// read of 16384 declared gives 50.
				val percent = 100L * readByteLength / declaredByteLength
				val percentInt = percent.toInt()
				emit(Loading(percentInt))
			}
		}
		sink.writeAll(source)
		sink.close()
		source.close()
		when {
			declaredByteLength != -1L && declaredByteLength < readByteLength -> throw Exception("Потеря байтов.")
			declaredByteLength != -1L && declaredByteLength > readByteLength -> throw Exception("Избыток байтов.")
		}
		// Cleared only after the length checks pass, so any earlier exception leaves the file to
		// be deleted.
		deleteOnError = false
		emit(Completed(Success(file.path)))
	} catch (e: Exception) {
		emit(Completed(Failure(DownloadSchemeException(e.message ?: ""))))
	} finally {
		// runCatching swallows close errors so cleanup always reaches the delete, even after the
		// sink was already closed.
		runCatching { openSink?.close() }
		runCatching { openSource?.close() }
		if (deleteOnError) file.delete()
	}
}
