package app.transfer

import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.ServiceProvider
import app.compose.util.getLastPathSegmentName
import app.compose.util.getLastPathSegmentName
import app.models.AppException
import app.models.DuplicateException
import app.models.IncorrectFormatFile
import app.models.IncorrectFormatItem
import app.models.UnknownException
import app.network.LocalRepositoryHelper
import app.network.PointRepository
import app.repository.StorageRepository as TransferRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.annotation.KoinInternalApi
import ru.obtavia.app.models.OperationType
import log.DuplicateLogEntry
import log.FinishMessage
import log.ErrorImportMessage
import log.InProgressMessage
import log.OperationMessage
import log.StartMessage

class TransferViewModel(
    type: OperationType,
    val fileUri: String,
    val folderId: String?,
    val source: LocalRepositoryHelper,
    val repository: TransferRepository,
    val pointRepository: PointRepository
) : ViewModel() {
  /**
   * SYNCHRONIZED means concurrent first reads from IO coroutines all get the same instance.
   */
  @OptIn(KoinInternalApi::class)
  val database by lazy(
      LazyThreadSafetyMode.SYNCHRONIZED,
      ServiceProvider(GlobalContext.get().scopeRegistry.rootScope, 2)
  )
  @JvmField var trackCount = 0
  @JvmField var pointCount = 0
  /**
   * With unlimited capacity, send never suspends. Each sendEvent puts its message on the channel
   * at once, so messages enter the channel in the order they were sent.
   */
  private val events = Channel<OperationMessage>(Channel.UNLIMITED)
  val log = SpannableStringBuilder()

  /** The log's entries in the order the operation sent them, for the log dialog to show and keep in [log]. */
  val messages: ReceiveChannel<OperationMessage> get() = events
  @JvmField val mutableStatus = MutableStateFlow<OperationMessage>(InProgressMessage.INSTANCE)
  val status: StateFlow<OperationMessage> = mutableStatus.asStateFlow()
  @JvmField val mutableResult = MutableStateFlow<AppException?>(null)
  val result: StateFlow<AppException?> = mutableResult.asStateFlow()
  @JvmField val mutableBusy = MutableStateFlow(false)
  val busy: StateFlow<Boolean> = mutableBusy.asStateFlow()

  init {
    // The start message is sent before the operation coroutine is launched, so it arrives first.
    sendEvent(StartMessage(getLastPathSegmentName(Uri.parse(fileUri))))
    when (type) {
      OperationType.IMPORT_POINTS -> {
        // Counters and the result are cleared before launching, so values from an earlier run
        // never leak into this one.
        reset()
        viewModelScope.launch(Dispatchers.IO) { importPoints(this@TransferViewModel) }
            .invokeOnCompletion(OperationLogCompletionHandler(this, 0))
      }

      OperationType.IMPORT_TRACKS -> {
        reset()
        viewModelScope.launch(Dispatchers.IO) { importTracks(this@TransferViewModel) }
            .invokeOnCompletion(OperationLogCompletionHandler(this, 1))
      }

      OperationType.EXPORT_POINTS -> {
        reset()
        viewModelScope.launch(Dispatchers.IO) { loadPointsAndExport(this@TransferViewModel) }
      }

      OperationType.EXPORT_TRACKS -> {
        reset()
        viewModelScope.launch(Dispatchers.IO) { loadTracksAndExport(this@TransferViewModel) }
            .invokeOnCompletion(OperationLogCompletionHandler(this, 2))
      }
    }
  }


  /**
   * The running operation's progress as the log dialog shows it: the item in work, how many are
   * done and of how many. Null before the first report and after clearOperation.
   */
  private val operation = MutableStateFlow<OperationProgress?>(null)

  fun getOperation(): StateFlow<OperationProgress?> = operation.asStateFlow()

  /** Forgets the finished operation's progress. */
  fun clearOperation() {
    operation.value = null
  }

  /** The hint the log dialog shows after the last finished operation (empty before any). */
  var operationStateHint: String = ""

  init {
    // The operation's end (the FinishMessage its collector or completion handler puts on status)
    // is the progress the log dialog waits for: every item done, so it shows the end and closes;
    // after an error of the whole file it stays open on that error.
    viewModelScope.launch {
      status.collect {
        if (it is FinishMessage && result.value == null) operation.value = OperationProgress(getLastPathSegmentName(Uri.parse(fileUri)), it.allItems, it.allItems)
      }
    }
  }

  fun sendEvent(message: OperationMessage) {
    events.trySend(message)
  }

  fun reset() {
    trackCount = 0
    pointCount = 0
    mutableResult.value = null
  }

  /** Logs or records a failed item or file of the running operation, as [handleResult] does. */
  fun handleEvent(result: AppException) = handleResult(this, result)

  companion object {
    /**
     * Duplicates and bad items are only logged, and the operation continues. Only
     * IncorrectFormatFile sets result, so observers see whole-file failures alone. Any other
     * AppException is ignored.
     */
    fun handleResult(viewModel: TransferViewModel, result: AppException) {
      when (result) {
        is DuplicateException -> {
          viewModel.sendEvent(DuplicateLogEntry(result.name, result.duplicateName))
        }

        // IncorrectFormatItem is matched by equality as a single value, while UnknownException is
        // matched by type.
        IncorrectFormatItem.INSTANCE,
        is UnknownException -> {
          viewModel.sendEvent(ErrorImportMessage.INSTANCE)
        }

        is IncorrectFormatFile -> {
          viewModel.mutableResult.value = result
        }

        else -> {}
      }
    }
  }
}
