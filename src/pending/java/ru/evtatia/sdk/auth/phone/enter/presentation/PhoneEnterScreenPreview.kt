/*
 * Two private composables render PhoneEnterScreen with fixed inputs: one in Content with the "+7"
 * calling code and an altered preview config, the other in PreLoad with null config and link
 * status. Each gets a notice-event flow that nothing here emits to and five no-op callbacks.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.ui.compose.previewConfigDefault

@Composable
private fun PhoneEnterScreenPreview() {
    // remember keeps one flow instance across recompositions, so the screen is not handed a new
    // events flow on every recomposition.
    val events = remember { MutableSharedFlow<NoticeEvent>() }

    val previewConfig = previewConfigDefault

    // The copy passes each componentN value back positionally, so the order must match the Config
    // constructor; only the seventh and the final argument differ from previewConfigDefault.
    PhoneEnterScreen(
        PhoneEnterUiState.Content(
            selectedCountry = CountryCallingCode("+7", "RU", "Россия"),
            predefinedPhone = null,
            isProgress = false
        ),
        events,
        // Default preview config with the Sber login process and the 22nd property set to true
        previewConfig.copy(
            previewConfig.component1(),
            previewConfig.component2(),
            previewConfig.component3(),
            previewConfig.component4(),
            previewConfig.component5(),
            previewConfig.component6(),
            Config.ProcessType.LOGIN_SBER,
            previewConfig.component8(),
            previewConfig.component9(),
            previewConfig.component10(),
            previewConfig.component11(),
            previewConfig.component12(),
            previewConfig.component13(),
            previewConfig.component14(),
            previewConfig.component15(),
            previewConfig.component16(),
            previewConfig.component17(),
            previewConfig.component18(),
            previewConfig.component19(),
            previewConfig.component20(),
            previewConfig.component21(),
            true
        ),
        ProcessType.REGISTRATION,
        OauthResult.OauthLinkStatus.ACCOUNT_CREATED,
        false,
        {},
        {},
        {},
        {},
        {}
    )
}

@Composable
private fun PhoneEnterScreenPreLoadPreview() {
    val events = remember { MutableSharedFlow<NoticeEvent>() }

    // This call passes null for both the config and the link status, so the screen renders PreLoad
    // without either value.
    PhoneEnterScreen(
        PhoneEnterUiState.PreLoad,
        events,
        null,
        ProcessType.CHANGE_EMAIL,
        null,
        false,
        {},
        {},
        {},
        {},
        {}
    )
}
