/*
 * Turns auth failures into UI feedback and gets keyed ViewModels for Compose. A resend-too-often
 * error opens a wait sheet with the next allowed time. Every other failure is mapped to text by
 * the resource mapper and emitted as an alert notice on the shared flow. The viewModel helper
 * resolves a ViewModel by string key from the current store owner.
 */
package ru.evtatia.sdk.auth.utils

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.auth.api.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import java.util.Date

internal suspend fun handleFailure(
    notices: MutableSharedFlow<NoticeEvent>,
    failure: Failure,
    resourceMapper: ResourceMapper,
    showWaitConfirmationBottomSheet: (nextResendFrom: Date) -> Unit
) {
    // Only a FeatureFailure wrapping ErrorTooFrequentlyResend skips the notice. Every other
    // failure, whether feature-level or not, goes through the same mapper-and-alert path.
    when (failure) {
        is FeatureFailure -> when (val featureError = failure.error) {
            is ErrorTooFrequentlyResend -> {
                showWaitConfirmationBottomSheet(featureError.nextResendFrom)
            }

            else -> {
                noticeError(notices, resourceMapper.map(failure))
            }
        }

        else -> {
            noticeError(notices, resourceMapper.map(failure))
        }
    }
}
internal suspend fun noticeError(notices: MutableSharedFlow<NoticeEvent>, message: String) {
    notices.emit(NoticeEvent(NoticeType.ALERT, message))
}

internal suspend fun noticeSuccess(notices: MutableSharedFlow<NoticeEvent>, message: String) {
    notices.emit(NoticeEvent(NoticeType.SUCCESS, message))
}

@Composable
public inline fun <reified T : ViewModel> viewModel(
    key: String,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    },
    factory: () -> ViewModelProvider.Factory
): T {
    // A new factory is built on every call, but the provider uses it only when the store has no
    // ViewModel under this key yet. Later calls with the same key return the stored instance, so
    // the key decides sharing.
    val facroryInternal = factory()
    val provider = ViewModelProvider(
        viewModelStoreOwner.viewModelStore,
        facroryInternal
    )
    return provider.get(key, T::class.java)
}
