/*
 * Runs a scheme download, turns a failure into an event, sends error logs through a session
 * manager with optional de-duplication, and builds a package report. runUpload first records the
 * scheme as background or adds it to the shared scheme list. It then streams the response body
 * into the file, passing progress to ProgressCollector. reportFailure waits for the manager to be
 * ready and checks the log level. It then skips repeats whose key is already in
 * manager.reportedErrors before sending a LogRecord. collectPackageInfo returns null when the
 * package cannot be read or its scan yields no findings.
 */
package app.network

import android.content.Context
import app.api.SchemeApi
import app.api.saveTo
import app.models.DownloadFailure
import app.models.ErrorMessage
import app.models.Scheme
import app.models.SchemeDownloadResult
import app.models.SchemeError
import app.models.SchemeKind
import app.models.SchemeListItem
import app.util.ByteDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import ru.fp.sdk.corext.HttpUtils
import ru.fp.sdk.corext.LogRecord
import ru.fp.sdk.corext.PackageReport
import ru.fp.sdk.corext.SessionManager2
import ru.fp.sdk.corext.awaitReady
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class ReportUploadTask {
    suspend fun runUpload(
        downloader: SchemeDownloader,
        scheme: Scheme,
        token: String?,
        file: File,
        background: Boolean
    ) {
        // The emit below appends one item to the list's current value instead of replacing the
        // whole list.
        val schemeList = downloader.schemeList
        // Background IDs are added before any network call, so they stay recorded even if the
        // request later fails.
        if (background) {
            downloader.backgroundSchemeIds.add(scheme.id)
        }
        // Foreground downloads of listed schemes show up in the list while loading
        if (!background && scheme.listed) {
            schemeList.emit(
                schemeList.value + SchemeListItem(
                    scheme.id,
                    scheme.title,
                    scheme.description,
                    scheme.previewUrl,
                    scheme.kind ?: SchemeKind.DEFAULT
                )
            )
        }

        // A derived client keeps the base configuration but sets a 120-second read timeout for the
        // body stream, leaving the shared httpClient as it is.
        val client = downloader.httpClient.newBuilder()
            .readTimeout(120L, TimeUnit.SECONDS)
            .build()
        // Retrofit is rebuilt around the derived client so that this one call uses the longer
        // timeout.
        val api = downloader.retrofit.newBuilder()
            .client(client)
            .build()
            .create(SchemeApi::class.java)
        // A null token passes null as the header value; any other token gets the Bearer prefix.
        val body = api.downloadScheme(token?.let { "Bearer $it" }, scheme.id)

        // Writing runs on the IO dispatcher while collection stays in the caller's context;
        // conflate drops progress values the collector has not reached yet, so a slow collector
        // handles only the latest.
        body.saveTo(file)
            .flowOn(Dispatchers.IO)
            .conflate()
            .collect(ProgressCollector(downloader, scheme, file, background))
    }

    suspend fun recordDownload(
        downloader: SchemeDownloader,
        scheme: Scheme,
        error: Throwable,
        file: File,
        background: Boolean
    ) {
        // A null error message becomes an empty string, so the event always carries an
        // ErrorMessage.
        downloader.events.emit(
            SchemeDownloadResult(
                scheme,
                DownloadFailure(SchemeError(ErrorMessage(error.message ?: ""))),
                file.path,
                background
            )
        )
    }

    suspend fun reportFailure(
        manager: SessionManager2,
        deduplicate: Boolean,
        message: String,
        tag: String,
        error: Throwable?
    ) {
        val reportedErrors = manager.reportedErrors
        val logLevel = manager.logLevel
        // Waiting for initialisation first means the level check below reads the configured value.
        awaitReady(manager.initState)
        // When level 1 is disabled the method returns before touching reportedErrors, so a later
        // call with logging enabled is not treated as a repeat.
        if (!logLevel.value.isEnabled(1)) return

        if (deduplicate) {
            // Skip reports already sent with the same message, tag and error
            val errorHash = if (error != null) {
                val name = error.javaClass.name
                val errorMessage = error.message ?: ""
                val stackTrace = error.stackTrace
                // Only the top three frames feed the hash: a trace with 2 frames uses both, one
                // with 10 uses frames 0 to 2, so errors that differ only deeper in the stack
                // produce the same key.
                val frames = if (3 >= stackTrace.size) {
                    stackTrace.toList()
                } else {
                    stackTrace.copyOfRange(0, 3).asList()
                }

                val frameSeparatorBytes = byteArrayOf(124, -78, 47, -51)
                val frameSeparatorSteps = listOf(3)
                val frameSeparatorOut = ArrayList<Byte>()
                var frameSeparatorIndex = 0
                var frameSeparatorStep = 0
                // Each pass hands one byte to ByteDecoder.append and continues at the index it
                // returns; while steps remain, the next step is also added, so bytes can be
                // skipped. The loop ends once the index reaches the array length, and the same
                // pattern repeats for each byte table below.
                while (frameSeparatorIndex < 4) {
                    frameSeparatorIndex = ByteDecoder.append(
                        frameSeparatorBytes[frameSeparatorIndex], frameSeparatorOut, frameSeparatorIndex, 1
                    )
                    if (frameSeparatorStep < frameSeparatorSteps.size) {
                        frameSeparatorIndex += frameSeparatorSteps[frameSeparatorStep]
                        frameSeparatorStep++
                    }
                }
                // Frames are joined with the decoded separator, each written by
                // StackTraceElement.toString.
                val trace = frames.joinToString(String(frameSeparatorOut.toByteArray(), Charsets.UTF_8)) {
                    it.toString()
                }

                val nameDelimiterBytes = byteArrayOf(124, 86, 3)
                val nameDelimiterSteps = listOf(2)
                val nameDelimiterOut = ArrayList<Byte>()
                var nameDelimiterIndex = 0
                var nameDelimiterStep = 0
                while (nameDelimiterIndex < 3) {
                    nameDelimiterIndex = ByteDecoder.append(
                        nameDelimiterBytes[nameDelimiterIndex], nameDelimiterOut, nameDelimiterIndex, 1
                    )
                    if (nameDelimiterStep < nameDelimiterSteps.size) {
                        nameDelimiterIndex += nameDelimiterSteps[nameDelimiterStep]
                        nameDelimiterStep++
                    }
                }
                // Class name, delimiter and message come first; a null message adds nothing after
                // the delimiter.
                val withMessage = StringBuilder(name)
                    .append(String(nameDelimiterOut.toByteArray(), Charsets.UTF_8))
                    .append(errorMessage)

                val traceDelimiterBytes = byteArrayOf(124, 100, 80, -92)
                val traceDelimiterSteps = listOf(3)
                val traceDelimiterOut = ArrayList<Byte>()
                var traceDelimiterIndex = 0
                var traceDelimiterStep = 0
                while (traceDelimiterIndex < 4) {
                    traceDelimiterIndex = ByteDecoder.append(
                        traceDelimiterBytes[traceDelimiterIndex], traceDelimiterOut, traceDelimiterIndex, 1
                    )
                    if (traceDelimiterStep < traceDelimiterSteps.size) {
                        traceDelimiterIndex += traceDelimiterSteps[traceDelimiterStep]
                        traceDelimiterStep++
                    }
                }
                // The combined text is reduced to its String.hashCode in decimal, so two different
                // errors can share a key when their hashes collide.
                withMessage
                    .append(String(traceDelimiterOut.toByteArray(), Charsets.UTF_8))
                    .append(trace)
                    .toString()
                    .hashCode()
                    .toString()
            } else {
                // Without an error, a fixed string built from these bytes becomes errorHash, so
                // every error-less report with the same message and tag maps to one key.
                val fallbackBytes = byteArrayOf(45, -96, 46)
                val fallbackSteps = listOf(2)
                val fallbackOut = ArrayList<Byte>()
                var fallbackIndex = 0
                var fallbackStep = 0
                while (fallbackIndex < 3) {
                    fallbackIndex = ByteDecoder.append(fallbackBytes[fallbackIndex], fallbackOut, fallbackIndex, 1)
                    if (fallbackStep < fallbackSteps.size) {
                        fallbackIndex += fallbackSteps[fallbackStep]
                        fallbackStep++
                    }
                }
                String(fallbackOut.toByteArray(), Charsets.UTF_8)
            }

            val firstPartBytes = byteArrayOf(124, -2, -107, 124, -80, -56, 124, 0, -96, -10)
            val firstPartSteps = listOf(2, 2, 3)
            val firstPartOut = ArrayList<Byte>()
            var firstPartIndex = 0
            var firstPartStep = 0
            while (firstPartIndex < 10) {
                firstPartIndex = ByteDecoder.append(firstPartBytes[firstPartIndex], firstPartOut, firstPartIndex, 1)
                if (firstPartStep < firstPartSteps.size) {
                    firstPartIndex += firstPartSteps[firstPartStep]
                    firstPartStep++
                }
            }
            // The key always begins with message, then a decoded separator, then tag.
            val withTag = StringBuilder(message)
                .append(String(firstPartOut.toByteArray(), Charsets.UTF_8))
                .append(tag)

            val secondPartBytes = byteArrayOf(124, 16, 38, -38, 85, 124, -36, -7, 124, -103, 108)
            val secondPartSteps = listOf(4, 2, 2)
            val secondPartOut = ArrayList<Byte>()
            var secondPartIndex = 0
            var secondPartStep = 0
            while (secondPartIndex < 11) {
                secondPartIndex = ByteDecoder.append(secondPartBytes[secondPartIndex], secondPartOut, secondPartIndex, 1)
                if (secondPartStep < secondPartSteps.size) {
                    secondPartIndex += secondPartSteps[secondPartStep]
                    secondPartStep++
                }
            }
            // After a second separator the error hash ends the key, tying de-duplication to
            // message, tag and error together.
            val key = withTag
                .append(String(secondPartOut.toByteArray(), Charsets.UTF_8))
                .append(errorHash)
                .toString()

            // The key is stored only after this check, so the first report with a given key is
            // sent and later ones return here.
            if (reportedErrors.contains(key)) return
            reportedErrors.add(key)
        }

        // The text carries the full stack trace, although only three frames went into the key.
        val text = if (error != null) message + "\n" + error.stackTraceToString() else message
        // Each record gets the current time and a fresh random UUID, so repeated texts still have
        // distinct IDs.
        val record = LogRecord(
            SessionManager2.SOURCE,
            1,
            logLevel.value,
            tag,
            text,
            System.currentTimeMillis(),
            UUID.randomUUID().toString()
        )
        manager.send(record, false)
    }

    suspend fun collectPackageInfo(context: Context, packageName: String, primary: Boolean): PackageReport? {
        // Without a package manager no report can be built, so null is returned.
        val pm = context.packageManager ?: return null

        val packageInfo = try {
            pm.getPackageInfo(packageName, 4294) // GET_RECEIVERS | GET_SERVICES | GET_SIGNATURES | GET_META_DATA | GET_PERMISSIONS
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            null
        } ?: return null

        // The scan runs on the IO dispatcher; an empty result means there is nothing to report.
        val findings = withContext(Dispatchers.IO) { scanPackage(packageInfo) }
        if (findings.isEmpty()) return null

        // The checksum is computed only when there are findings and is sent as a one-element list.
        val checksum = HttpUtils.calculateApkChecksum(context, packageInfo, pm)
        return PackageReport(findings, listOf(checksum), primary)
    }
}
