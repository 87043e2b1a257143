/*
 * Shows the live log and progress of an import or export in a dialog. The navigation args give the
 * operation type and are also passed to Koin as the TransferViewModel's parameter. bindViewModel
 * starts three coroutines on the view lifecycle scope: one for log entries, one for the status and
 * close item, and one for the operation flow. The operation coroutine draws a coloured HTML status
 * line and the progress bar. When current reaches total, it stores a done hint, waits two seconds,
 * dismisses the dialog and clears the operation. onResume copies the stored hint into the hint
 * view.
 */
package ru.obtavia.app.ui.fragments.operationlog

import app.transfer.OperationLogArgumentsSupplier
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.ui6.BaseDialogFragment
import ru.obtavia.app.databinding.FragmentOperationLogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import app.binding.CloseScreenClickListener
import ru.obtavia.R
import ru.obtavia.app.models.OperationType
import app.transfer.OperationLogDialogArgs
import app.transfer.TransferViewModel
import app.transfer.OperationLogObserver2

class OperationLogDialog: BaseDialogFragment<FragmentOperationLogBinding>(FragmentOperationLogBinding::inflate) {
    /**
     * Holds the navigation arguments: operationType chooses the import or export strings below,
     * and the whole object is the Koin parameter of state.
     */
    val viewModel: OperationLogDialogArgs by navArgs()
    /**
     * Koin builds the TransferViewModel with the navigation args as its parameter, so the args
     * must be readable when state is first touched.
     */
    val state: TransferViewModel by fragmentViewModel(OperationLogArgumentsSupplier(this, 26)) { parametersOf(viewModel) }

    override val screenName = "\u042d\u043a\u0440\u0430\u043d \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u0439 \u0438\u043c\u043f\u043e\u0440\u0442\u0430/\u044d\u043a\u0441\u043f\u043e\u0440\u0442\u0430"

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only on creation, so a hint changed while the dialog was
        // paused shows when it comes back.
        binding.dialogOperationLogOperationRemaingHint.text = state.operationStateHint
    }

    override fun bindViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each log entry the operation sends is shown and kept in the view model's log.
            for (entry in state.messages) {
                val text = entry.buildMessage(viewModel.operationType, requireContext())
                binding.dialogOperationLogText.append(text)
                // state.log gets the same text as the view, so the log outlives this view, which
                // is rebuilt with the view lifecycle.
                state.log.append(text)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // While resumed: the status line, an error of the whole file in the progress's place
            // (the operation then counts as done) and the close item (OperationLogObserver 0-2).
            OperationLogObserver2(this@OperationLogDialog, 3).invokeSuspend()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while STARTED and starts again on each start. index counts
            // emissions of the current collection, so after a restart index 0 is again the first
            // value.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.getOperation().collectIndexed { index, value ->
                    binding.dialogOperationLogOperationProgress.visibility = View.VISIBLE
                    if (value != null) {
                        // 1. Рассчитываем процент
                        val imported = value.current
                        val remaining = value.total
                        val total = remaining
                        // Example: current 3 and total 7 give a percent of 42.
                        // When total is 0 the guard returns 0 instead of dividing by zero.
                        val percent = if (total > 0) (imported * 100 / total) else 0

                        // 2. Собираем строки
                        val strOperation = when(viewModel.operationType) {
                            OperationType.IMPORT_TRACKS,
                            OperationType.IMPORT_POINTS -> getString(R.string.import_operation)
                            OperationType.EXPORT_TRACKS,
                            OperationType.EXPORT_POINTS -> getString(R.string.export_operation)
                        }
                        val status = "$strOperation: ${value.name}"
                        // The item number is shown one-based: current 0 with total 5 passes 1 and
                        // 5 to the format string.
                        val detail = getString(R.string.operation_progress_fmt, value.current + 1, value.total)
                        val percentStr = "$percent%"

                        // 3. Формируем HTML строку
                        val htmlText = buildString {
                            append("<font color='#ffffff'>$status</font>")

                            // <br/> — это перенос строки в HTML
                            append("<br/><font color='#d6edff'>$detail</font>")

                            // Разделитель
                            append("<br/><font color='#375164'>| </font>")

                            // Процент (Зеленый)
                            append("<font color='#55FA8C'>$percentStr</font>")
                        }

                        // 4. Устанавливаем в TextView
                        binding.dialogOperationLogOperationName.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)

                        // 5. Обновляем ProgressBar
                        binding.dialogOperationLogProgressBar.progress = percent

                        // Completion is current equal to total, for example current 7 of total 7,
                        // which also shows as 100%.
                        if (value.current == value.total) {
                            // Обновляем хинт последнего завершенного действия
                            state.operationStateHint = getString(R.string.operation_done_hint)

                            // delay suspends inside the collector, so the final text stays visible
                            // for two seconds. If the dialog stops during the wait,
                            // repeatOnLifecycle cancels the block, and the dismissal and
                            // clearOperation do not run.
                            delay(2000)

                            // Закрываем диалог

                            dismiss()
                            state.clearOperation()
                        }
                    } else {
                        // A null value means there is no operation. The first emission of this
                        // collection (index 0) shows the hard-coded preparation text, and later
                        // nulls show the done string. The bar is filled in both cases.
                        binding.dialogOperationLogOperationName.text = if (index <= 0) "Подготовка к работе..." else getString(R.string.operation_done)
                        binding.dialogOperationLogProgressBar.progress = 100
                    }
                }
            }
        }
    }

    override fun setupViews() {
        binding.dialogOperationLogToolbar.apply {
            // Both import types share one title and both export types share the other.
            title = when(viewModel.operationType) {
                OperationType.IMPORT_TRACKS,
                OperationType.IMPORT_POINTS -> getString(R.string.import_title)
                OperationType.EXPORT_TRACKS,
                OperationType.EXPORT_POINTS -> getString(R.string.export_title)
            }
            setNavigationOnClickListener(CloseScreenClickListener(this@OperationLogDialog))
        }
    }
}
