package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.shared.t_2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.ScreenColors
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.kassa.payments.api.PrimaryButton
import ru.evtatia.sdk.kassa.payments.api.SecondaryButton

/** Sends an action of the screen to its store's action input (the store view model's actions). */
internal fun SendChannel<Any?>.r(action: Any?) {
    trySend(action)
}

/** The secondary text color. */
internal val ScreenColors.typeSecondary: Color get() = secondaryText

/** Collects [notices] while the screen stands. */
@Composable
internal fun <T> ObserveLifecycle(notices: Flow<T>, block: suspend (T) -> Unit) = t_2.j0(notices, block)

/** The outside account's row: its service's icon (round or rounded square), the service's name and the account's phone or e-mail. */
@Composable
internal fun TextInputError(hint: String, text: String, modifier: Modifier = Modifier, icon: Painter, iconShapeType: IconShapeType) {
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = ThemeAccessors.dimens.spaceM), verticalAlignment = Alignment.CenterVertically) {
        val shape = if (iconShapeType == IconShapeType.CIRCLE) CircleShape else RoundedCornerShape(ThemeAccessors.dimens.cornerRadius)
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(40.dp).clip(shape), tint = Color.Unspecified)
        Column(modifier = Modifier.padding(start = ThemeAccessors.dimens.spaceM)) {
            Text(text = hint, style = ThemeAccessors.textStyle.caption1, color = ThemeAccessors.colors.secondaryText)
            Text(text = text, style = ThemeAccessors.textStyle.body)
        }
    }
}

/** The main action; it shows its progress and takes no click while not active. */
@Composable
internal fun SubmitButton(text: String, modifier: Modifier = Modifier, isProgress: Boolean, isActive: Boolean, onSubmitClick: () -> Unit) =
    PrimaryButton(text = text, modifier = modifier, enabled = isActive, isProgress = isProgress, onClick = onSubmitClick)

/** The other action, in the secondary style. */
@Composable
internal fun SecondarySubmitButton(text: String, modifier: Modifier = Modifier, isProgress: Boolean, isActive: Boolean, onSubmitClick: () -> Unit) =
    SecondaryButton(text = text, modifier = modifier, enabled = isActive, isProgress = isProgress, onClick = onSubmitClick)

/** The screen as its controller calls it, with the notices in a channel. */
@Composable
internal fun OauthNotFoundScreen(
    content: OauthNotFoundUiState.Content,
    notices: Channel<NoticeEvent>,
    connected: ErrorOauthAccountNotConnected,
    config: RemoteConfig?,
    mapper: ResourceMapper,
    onClose: () -> Unit,
    onRegistrationClick: () -> Unit,
    onLoginClick: () -> Unit,
) {
    val flow = remember(notices) { notices.receiveAsFlow() }
    OauthNotFoundScreen(content, flow, connected, config, mapper, onClose, onRegistrationClick, onLoginClick)
}
