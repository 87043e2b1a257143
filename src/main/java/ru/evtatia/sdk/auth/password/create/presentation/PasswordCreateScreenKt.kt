/*
 * Renders a Compose form for setting a password: two masked fields, a checklist of password rules,
 * an optional generator link, a progress spinner and a bottom block with the action button, an
 * offers checkbox and agreement text. The typed text and the visibility flags live in local
 * saveable state, while validity and progress flags come from the passed `Content` state. Each
 * edit is sent upward through callbacks so the caller can recompute those flags and pass them back
 * in. Notices from the flow reach a snackbar controller built on the same host the `Scaffold`
 * displays. The product type decides whether the generator link or the offers checkbox appears,
 * and the process type picks the title and whether the agreement is shown.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.flow.Flow

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.getBaseHost
import ru.evtatia.sdk.auth.ui.compose.PasswordInputView
import ru.evtatia.sdk.auth.ui.compose.ValidateTextView
import ru.evtatia.sdk.auth.utils.RandomPasswordGenerator
import ru.evtatia.sdk.auth.utils.keyboardAsState
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.utils.ObserveLifecycle
import ru.evtatia.sdk.guiCompose.views.checkbox.CheckboxView
import ru.evtatia.sdk.guiCompose.views.notice.NoticeController
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.text.HtmlText
import ru.evtatia.sdk.guiCompose.views.topBar.TopAppBar
import ru.evtatia.sdk.kassa.payments.api.ActionButton

/**
 * Validation results are read from `state`, but the field values are read from local state, so
 * what the user sees and what `state` holds can differ until the callbacks have updated the
 * caller.
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
internal fun PasswordCreateScreen(
    state: PasswordCreateUiState.Content,
    notices: Flow<NoticeEvent>,
    withEmailAgreement: Boolean,
    config: RemoteConfig,
    process: ProcessType,
    authPartnerType: Config.ProductType,
    onBack: () -> Unit,
    onFirstPasswordChange: (String) -> Unit,
    onSecondPasswordChange: (String) -> Unit,
    onPasswordVisibilityClick: () -> Unit,
    onPasswordGenerated: (String) -> Unit,
    onActionClick: () -> Unit,
    onOffersCheckChange: (Boolean) -> Unit,
) {
    // Remembered so the same host survives recomposition; the controller below and `NoticeHost`
    // must share this one instance, or notices would go to a host nobody displays.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = remember { NoticeController(snackbarHostState) }
    // Each notice received from the flow shows itself through the controller, so notice types
    // decide their own presentation.
    ObserveLifecycle(notices) { notice -> notice.show(noticeController) }
    // The initial value from `state` is read only on first composition; later changes to
    // `state.firstPassword` do not overwrite the field, which is driven by `onValueChange` and the
    // generator instead.
    var firstPassword by rememberSaveable { mutableStateOf(state.firstPassword) }
    var secondPassword by rememberSaveable { mutableStateOf(state.secondPassword) }
    // Both fields start masked and keep their visibility across activity recreation because the
    // flags are saveable.
    var firstPasswordVisible by rememberSaveable { mutableStateOf(false) }
    var secondPasswordVisible by rememberSaveable { mutableStateOf(false) }
    // Plain `remember`, unlike the passwords, so the checkbox returns to checked whenever the
    // screen is recreated.
    val showOfferCheckbox = remember { mutableStateOf(true) }

    // Fills both fields with the same random password and reveals them
    fun generatePassword() {
        // The same value goes into both fields, so the confirmation matches the first field
        // without further typing.
        val password = RandomPasswordGenerator.generate(8)
        firstPassword = password
        secondPassword = password
        firstPasswordVisible = true
        secondPasswordVisible = true
        // Only `onPasswordGenerated` fires here, not the per-field change callbacks, so the caller
        // has to apply the value to both of its passwords from this one call.
        onPasswordGenerated(password)
    }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopAppBar(
                title = getTitle(type = process),
                onBackClick = onBack
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeController) },
        backgroundColor = ThemeAccessors.colors.background.primary,
        content = { paddingValues ->
            Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                // `weight(1f)` gives this scrolling column all the height left after
                // `ButtonBlock`, which keeps the buttons pinned below the scrollable fields.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    PasswordInputView(
                        value = firstPassword,
                        modifier = Modifier
                            .padding(
                                start = ThemeAccessors.dimens.l16,
                                end = ThemeAccessors.dimens.l16,
                                top = ThemeAccessors.dimens.l16
                            ),
                        label = stringResource(id = R.string.auth_password_enter_input_label),
                        error = if (state.isValidFirstPassword) {
                            // No error text while the first password passes validation; the rule
                            // checklist below gives the detail.
                            null
                        } else {
                            stringResource(id = R.string.auth_password_create_first_password_error)
                        },
                        enabled = !state.isProgress,
                        visible = firstPasswordVisible,
                        onValueChange = {
                            firstPassword = it
                            onFirstPasswordChange(it)
                        },
                        onVisibilityClick = {
                            firstPasswordVisible = !firstPasswordVisible
                            onPasswordVisibilityClick()
                        }
                    )
                    // Disabled while a request is in progress; the local `generatePassword` is
                    // passed by reference so the link can update this screen's state.
                    GeneratePassword(authPartnerType, !state.isProgress, ::generatePassword)
                    // The three flags come straight from `state`, so the checklist is only as
                    // current as the last state the caller produced from the change callbacks.
                    PasswordValidation(
                        isValidLength = state.isValidLength,
                        isValidLetters = state.isValidLetters,
                        isValidNumbersContains = state.isValidNumbersContains
                    )
                    PasswordInputView(
                        value = secondPassword,
                        modifier = Modifier
                            .padding(
                                start = ThemeAccessors.dimens.l16,
                                end = ThemeAccessors.dimens.l16,
                                top = ThemeAccessors.dimens.l12
                            ),
                        label = stringResource(id = R.string.auth_password_create_second_input_label),
                        error = when {
                            // Branches are checked in order: valid means no error; otherwise an
                            // empty local value gets the empty-field message and any other text
                            // the mismatch message. With `isValidSecondPassword` false, "" shows
                            // the empty error and "abc" shows the equality error.
                            state.isValidSecondPassword -> null
                            secondPassword.isEmpty() ->
                                stringResource(id = R.string.auth_password_create_second_password_empty_error)
                            else ->
                                stringResource(id = R.string.auth_password_create_second_password_equality_error)
                        },
                        enabled = !state.isProgress,
                        visible = secondPasswordVisible,
                        onValueChange = {
                            secondPassword = it
                            onSecondPasswordChange(it)
                        },
                        onVisibilityClick = {
                            secondPasswordVisible = !secondPasswordVisible
                            onPasswordVisibilityClick()
                        }
                    )
                    // The spinner sits inside the scrolling column under the second field, while
                    // both inputs and the action button are disabled.
                    if (state.isProgress) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(ThemeAccessors.dimens.l24)
                                .align(Alignment.CenterHorizontally),
                            color = ThemeAccessors.colors.theme.tint
                        )
                    }
                }
                // Placed outside the scrolling column, so the button stays visible however long
                // the form is.
                ButtonBlock(
                    state = state,
                    process = process,
                    authPartnerType = authPartnerType,
                    showOfferCheckbox = showOfferCheckbox,
                    withEmailAgreement = withEmailAgreement,
                    config = config,
                    onActionClick = onActionClick,
                    onOffersCheckChange = onOffersCheckChange
                )
            }
        }
    )
}

/**
 * Draws the three rule rows in a fixed order; the first row has larger top padding to separate it
 * from the field above. The test tags name each row for UI tests.
 */
@Composable
private fun PasswordValidation(
    isValidLength: Boolean,
    isValidLetters: Boolean,
    isValidNumbersContains: Boolean,
) {
    ValidateTextView(
        text = stringResource(id = R.string.auth_password_create_validation_symbols_count),
        valid = isValidLength,
        modifier = Modifier
            .testTag("PasswordCreateScreen.validateLengthView")
            .padding(
                start = ThemeAccessors.dimens.l16,
                end = ThemeAccessors.dimens.l16,
                top = ThemeAccessors.dimens.l16
            )
    )
    ValidateTextView(
        text = stringResource(id = R.string.auth_password_create_validation_letters),
        valid = isValidLetters,
        modifier = Modifier
            .testTag("PasswordCreateScreen.validateCaseView")
            .padding(
                start = ThemeAccessors.dimens.l16,
                end = ThemeAccessors.dimens.l16,
                top = ThemeAccessors.dimens.l4
            )
    )
    ValidateTextView(
        text = stringResource(id = R.string.auth_password_create_validation_numbers),
        valid = isValidNumbersContains,
        modifier = Modifier
            .testTag("PasswordCreateScreen.validateNumbersView")
            .padding(
                start = ThemeAccessors.dimens.l16,
                end = ThemeAccessors.dimens.l16,
                top = ThemeAccessors.dimens.l4
            )
    )
}

@Composable
private fun GeneratePassword(authPartnerType: Config.ProductType, enabled: Boolean, onGeneratePassword: () -> Unit) {
    // The link appears only for this one product type; `ButtonBlock` shows the offers checkbox
    // only for the other types, so a screen never shows both.
    if (authPartnerType == Config.ProductType.WEBBANKIR) {
        Text(
            text = stringResource(id = R.string.auth_password_create_generate_password),
            style = ThemeAccessors.typography.body,
            color = ThemeAccessors.colors.theme.tint,
            modifier = Modifier
                .padding(
                    start = ThemeAccessors.dimens.l16,
                    end = ThemeAccessors.dimens.l16,
                    top = ThemeAccessors.dimens.l16,
                )
                .clickable(enabled = enabled, role = Role.Button, onClick = onGeneratePassword)
        )
    }
}

@Composable
@Suppress("LongParameterList")
private fun ButtonBlock(
    state: PasswordCreateUiState.Content,
    process: ProcessType,
    authPartnerType: Config.ProductType,
    showOfferCheckbox: MutableState<Boolean>,
    withEmailAgreement: Boolean,
    config: RemoteConfig,
    onActionClick: () -> Unit,
    onOffersCheckChange: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(vertical = ThemeAccessors.dimens.l16)
            .fillMaxWidth()
    ) {
        // The offers checkbox is composed for every product type except the one that gets the
        // generator link.
        if (authPartnerType != Config.ProductType.WEBBANKIR) { OffersBlock(state, showOfferCheckbox, onOffersCheckChange) }
        // Enabled whenever no request is running; it does not depend on the validation flags or
        // the offers checkbox, so the caller must check those in `onActionClick`.
        ActionButton(
            title = stringResource(id = R.string.auth_password_create_action_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ThemeAccessors.dimens.l16),
            enabled = !state.isProgress,
            onClick = onActionClick
        )
        // The agreement text is left out for changing and recovering a password and shown for
        // every other process.
        if (process !in listOf(ProcessType.CHANGE_PASSWORD, ProcessType.PASSWORD_RECOVERY)) {
            UserAgreement(
                text = if (withEmailAgreement) config.userWithEmailAgreementTitle else config.userAgreementTitle
            )
        }
    }
}

@Composable
private fun OffersBlock(
    state: PasswordCreateUiState.Content,
    showOfferCheckbox: MutableState<Boolean>,
    onOffersCheckChange: (Boolean) -> Unit,
) {
    // While the keyboard is reported open, the checkbox is not composed at all, so it disappears
    // during typing and comes back with its remembered value.
    val isKeyboardOpen by keyboardAsState()
    if (!isKeyboardOpen) {
        // The offers string is formatted with the base host, and `checked` reads the holder owned
        // by `PasswordCreateScreen` so the value outlives this block leaving composition.
        CheckboxView(
            text = stringResource(id = R.string.auth_password_create_offers, getBaseHost()),
            modifier = Modifier
                .padding(
                    top = ThemeAccessors.dimens.l24
                ),
            checked = showOfferCheckbox.value,
            enabled = !state.isProgress,
            textStyle = ThemeAccessors.typography.caption1.copy(color = ThemeAccessors.colors.type.secondary),
            onFocusClick = remember(showOfferCheckbox, onOffersCheckChange) { {
                // The checkbox state is flipped first, so the callback receives the new value.
                showOfferCheckbox.value = !showOfferCheckbox.value
                // The click lambda is remembered per holder and callback pair, so it is rebuilt
                // only when either of them changes.
                onOffersCheckChange(showOfferCheckbox.value)
            } }
        )
    }

}

/**
 * Declared on `ColumnScope` so it can centre itself with `align`; the text comes from remote
 * config and is rendered by `HtmlText` with centred secondary-coloured caption style.
 */
@Composable
private fun ColumnScope.UserAgreement(
    text: String
) {
    HtmlText(
        modifier = Modifier
            .testTag("PasswordCreateScreen.agreementLink")
            .padding(top = ThemeAccessors.dimens.l16)
            .padding(horizontal = ThemeAccessors.dimens.l16)
            .align(Alignment.CenterHorizontally),
        text = text,
        style = ThemeAccessors.typography.caption2.copy(
            color = ThemeAccessors.colors.type.secondary,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Only `CHANGE_PASSWORD` gets the change title; every other process, password recovery included,
 * uses the create title.
 */
@Composable
private fun getTitle(type: ProcessType): String = when (type) {
    ProcessType.CHANGE_PASSWORD ->
        stringResource(id = R.string.auth_password_change_screen_title)
    else ->
        stringResource(id = R.string.auth_password_create_screen_title)
}
