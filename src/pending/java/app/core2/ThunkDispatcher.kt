/*
 * Bundles many unrelated zero-argument actions behind one function type. The constructor fixes a
 * target object and an index, and invoke casts the target to the type that index expects and runs
 * the matching branch. Branches cover state creation and saving, a Drive folder lookup, flushing
 * observed state changes, enqueuing work continuations, parse error texts, dependency lookup and
 * several forwarding calls. A target of the wrong type fails at the cast, and the type of the
 * returned value depends entirely on the index.
 */
package app.core2

import actions.RemoteActions
import android.app.RemoteAction
import android.os.Bundle
import android.view.ActionMode
import androidx.work.Worker
import api.JsonResponseException
import app.drive.DriveStorage
import collections.CollectionHelpers
import common.CommonUtils
import config.ConfigBuilder
import app.ui.contextmenu.ContextMenuModifierNode
import di.InjectionContainer
import app.dispatch3.FolderDialogArgs
import drive.DriveRequest
import drive.FileCreateRequest
import drive.FileListRequest
import drivemodel.DriveFile
import drivemodel.DriveFileList
import errors.Errors
import gestures.ScrollOrientation
import app.session.host.HostEnvironment
import messages.Messages
import app.models.AppEventBase
import app.models.AppException
import app.models.BackupDriveIsFull
import app.models.Failure2
import app.models.ForbiddenException
import app.models.NeedAuthException
import app.models.NotFoundException
import app.models.Success
import app.models.UnknownException
import modifier.BaseNode
import nodes.NodeDefaults
import nodes.NodeHandle
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.internal.ResourceFileSystem
import parsing.InputReader
import parsing.TokenReader
import ru.obtavia.app.ui.TileActionActivity
import ru.obtavia.app.ui.fragments.points.folderdialog.FolderDialog
import ru.evtatia.sdk.auth.api.crypt.ApiKeyProviderImpl
import ru.evtatia.sdk.auth.login.presentation.LoginEnterControllerKt
import ru.evtatia.sdk.auth.router.AuthRoute
import saveable.BundleSaveRegistry
import saveable.SaveableHolder
import setup.ConfigBlock
import snapshots.ObservedScope
import snapshots.StateObserver
import text.TextState
import tiles.TileRequestType
import units.PackedValue
import units.PackedValueProvider
import util.Lookups
import work.ContinuationChain
import work.Lists
import work.SchedulerDispatch
import workutils.ContinuationChecks
import workutils.ContinuationEnqueuer
import java.util.UUID

class ThunkDispatcher(@JvmField val target: Any?, @JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            // The target comes back unchanged; the cast only checks its type.
            0 -> target as TextState
            1 -> ScrollAnimator(target as ScrollOrientation, 0.0f)
            2 -> (target as ItemLocalSchemeBinding).build()
            3 -> PackedValue((target as PackedValueProvider).packedValue())
            4 -> {
                val drive = (target as DriveStorage).drive
                val result: AppEventBase = try {
                    // Looks for non-trashed folders named dapdrift directly under the Drive root
                    // and asks only for their id and name.
                    val listRequest = FileListRequest(drive, "GET", "files", null, DriveFileList::class.java)
                    listRequest.setQuery("mimeType='application/vnd.google-apps.folder' and name='dapdrift' and 'root' in parents and trashed=false")
                    listRequest.setFields("files(id, name)")
                    val files = (listRequest.send().parseAs(listRequest.responseClass) as DriveFileList).getFiles()
                    // When several folders match, the first one listed is used, and a new folder
                    // is created only when none matches.
                    val existing = CollectionHelpers.firstOrNull(files) as DriveFile?
                    var folderId = existing?.getId()
                    if (folderId == null) {
                        // no folder yet: create it in the root of the drive
                        val folder = DriveFile()
                        folder.setName("dapdrift")
                        folder.markAsFolder()
                        folder.setParents(Lookups.singletonList("root"))
                        val createRequest: DriveRequest = FileCreateRequest(drive, "POST", "files", folder, DriveFile::class.java)
                        createRequest.setFields("id")
                        folderId = (createRequest.send().parseAs(createRequest.responseClass) as DriveFile).getId()
                    }
                    // Success is unwrapped again below, so on success this branch yields the bare
                    // folder id string rather than a Success.
                    Success(folderId)
                } catch (e: JsonResponseException) {
                    val details = e.details
                    val message = details?.getMessage() ?: ""
                    val error: AppException = when (e.statusCode) {
                        401 -> NeedAuthException(message)
                        // Example: a 403 whose error list has reason storageQuotaExceeded becomes
                        // BackupDriveIsFull. A 403 without it becomes ForbiddenException carrying
                        // the response message, or an empty string when no details came back.
                        403 -> if (details?.getErrors().orEmpty().any { it.getReason() == "storageQuotaExceeded" }) {
                            BackupDriveIsFull
                        } else {
                            ForbiddenException(message)
                        }
                        404 -> NotFoundException(message)
                        else -> UnknownException(message)
                    }
                    Failure2(error)
                } catch (e: IllegalStateException) {
                    Failure2(ForbiddenException(e.message ?: ""))
                } catch (e: Exception) {
                    Failure2(UnknownException(e.message ?: ""))
                }
                // A failure is handed back as it is, so the caller sees the mapped error and no
                // folder id.
                when (result) {
                    is Failure2 -> result
                    is Success -> result.value as String
                }
            }
            5 -> {
                // Saves the holder's current value through the holder's own saver. A null value is
                // never passed to the saver and is reported as an illegal state instead.
                val holder = target as SaveableHolder
                val saver = holder.saver
                val value = holder.value
                if (value != null) {
                    saver.save(holder, value)
                } else {
                    Errors.reportIllegalState("Value should be initialized")
                    null
                }
            }
            6 -> {
                val registry = target as BundleSaveRegistry
                val bundle: Bundle = CommonUtils.bundleOf()
                registry.provider.saveTo(bundle)
                // Callers get null rather than an empty bundle when the provider wrote nothing.
                if (!bundle.isEmpty) bundle else null
            }
            7 -> {
                val observer = target as StateObserver
                // Repeats until drainChanges returns false. Each pass delivers every changed value
                // to its scope's onChanged callback before draining further changes.
                while (true) {
                    synchronized(observer.lock) {
                        // isProcessing guards against nested runs. Because synchronized is
                        // reentrant on the same thread, an onChanged callback that triggers this
                        // again sees the flag and skips delivery instead of iterating the scopes a
                        // second time.
                        if (!observer.isProcessing) {
                            observer.isProcessing = true
                            try {
                                val scopes = observer.scopes
                                val content = scopes.content
                                val size = scopes.size
                                for (i in 0 until size) {
                                    val scope = content[i] as ObservedScope
                                    val changed = scope.changedValues
                                    val onChanged = scope.onChanged
                                    val elements = changed.elements
                                    val metadata = changed.metadata
                                    // Metadata holds one 64-bit word per group of eight slots, and
                                    // the groups visited run from 0 through size minus 2.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // groups without any occupied slot are skipped
                                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // count is 8 for every group before lastIndex and 7
                                                // for the last one. Below lastIndex the inverted
                                                // difference is non-negative and shifts to 0; at
                                                // lastIndex it is -1 and shifts to 1.
                                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (slot in 0 until count) {
                                                    // A slot whose metadata byte is below 128 holds an
                                                    // element; for example, slot 3 of group 2 maps to
                                                    // elements[19].
                                                    if ((word and 0xffL) < 128L) {
                                                        onChanged(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // The change set is emptied after its values are delivered, so
                                    // the next pass reports only newer changes.
                                    changed.clear()
                                }
                            } finally {
                                // The flag is reset in finally so that an exception from a
                                // callback does not make every later run skip delivery.
                                observer.isProcessing = false
                            }
                        }
                    }
                    if (!observer.drainChanges()) {
                        return Unit
                    }
                }
            }
            8 -> ConnectPlan.b(target as Handshake)
            9 -> Http2Connection.n(target as Http2Connection)
            10 -> RealWebSocket.b(target as RealWebSocket)
            11 -> RealWebSocket.a(target as WebSocketWriter)
            12 -> RealWebSocket.c(target as kotlin.jvm.internal.z_2)
            13 -> ResourceFileSystem.e(target as ResourceFileSystem)
            14 -> {
                val block = target as ConfigBlock
                val builder = ConfigBuilder()
                // Applies the block to a new builder and returns that builder, not the block's
                // result.
                block.invoke(builder)
                builder
            }
            15 -> {
                (target as ActionMode?)?.finish()
                Unit
            }
            16 -> (target as Worker).b()
            17 -> Lists.listOfOne(((target as FolderDialog).args.value as FolderDialogArgs).folderId)
            18 -> (target as HostEnvironment).resolve()
            19 -> {
                (target as NodeHandle).close()
                Unit
            }
            20 -> {
                RemoteActions.perform(target as RemoteAction)
                Unit
            }
            21 -> {
                val chain = target as ContinuationChain
                val manager = chain.manager
                // A chain with cycles is reported and yields null without touching the database.
                if (!ContinuationChain.hasCycles(chain, HashSet())) {
                    val database = manager.database
                    val configuration = manager.configuration
                    database.beginTransaction()
                    // setTransactionSuccessful is reached only if the check and the enqueue both
                    // finish. endTransaction runs either way, so a failure in between ends the
                    // transaction without marking it successful.
                    val needsScheduling = try {
                        ContinuationChecks.check(database, configuration, chain)
                        val scheduled = ContinuationEnqueuer.enqueue(chain)
                        database.setTransactionSuccessful()
                        scheduled
                    } finally {
                        database.endTransaction()
                    }
                    // Schedulers are asked to run only after the transaction has ended, and only
                    // when enqueue reported that something needs scheduling.
                    if (needsScheduling) {
                        SchedulerDispatch.schedule(configuration, manager.database, manager.schedulers)
                    }
                    Unit
                } else {
                    Messages.reportError("WorkContinuation has cycles (", chain, ")")
                    null
                }
            }
            // The error text embeds whatever remaining() returns at the moment invoke runs.
            22 -> "Unexpected end of input: yet to parse ${(target as InputReader).remaining()}"
            23 -> "Unexpected end of input: yet to parse '${(target as TokenReader).token}'"
            24 -> {
                val type = (target as Class<*>).kotlin
                val scope = (CommonUtils.globalContext().instance as InjectionContainer).rootScope
                // Resolves an instance of the class from the root scope of the global injection
                // container, passing null for the first two arguments.
                scope.get(null, null, type)
            }
            25 -> {
                val node: BaseNode = target as ContextMenuModifierNode
                // A detached node never reads the current value and yields the fallback instead.
                if (node.isAttached) Lookups.currentValueOf(node) else NodeDefaults.FALLBACK
            }
            26 -> {
                // A new random UUID string is produced on every invoke.
                UUID.randomUUID().toString()
            }
            27 -> {
                val requestType = (target as TileActionActivity).intent.getStringExtra("extra_request_type")
                if (requestType != null) {
                    try {
                        // An extra that names no TileRequestType constant makes valueOf throw, and
                        // that is turned into null, the same result as a missing extra.
                        TileRequestType.valueOf(requestType)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } else {
                    null
                }
            }
            28 -> ApiKeyProviderImpl.a(target as ApiKeyProviderImpl)
            else -> {
                // Any index outside 0..28, negative ones included, lands in this branch.
                LoginEnterControllerKt.e(target as AuthRoute.LoginEnter)
            }
        }
    }
}
