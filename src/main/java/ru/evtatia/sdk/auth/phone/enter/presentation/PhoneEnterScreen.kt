/*
 * Renders the phone-entry step of the auth flows as a Compose screen: a Scaffold with a top bar
 * and a notice host, whose body stays empty until the UI state becomes Content. ContentState owns
 * the typed phone as saveable text, seeded from the predefined number after filterPrefilledPhone
 * strips its prefix. Each edit re-runs phoneValidate, and the resulting flag is the only input
 * that enables the primary button in ButtonBlock, which hands the current text to onSubmit.
 * Validation uses the libphonenumber possibility check, except in password recovery, where any
 * non-empty text passes.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber as h_2
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import widgets.TextInput as TextInputField
import androidx.compose.foundation.layout.fillMaxSize
import informer.Informer
import lifecycle.ObserveLifecycle
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.auth.acceptTerms.presentation.informerTextColor
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.getPhoneUtil
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.kassa.payments.api.FlatButton
import ru.evtatia.sdk.kassa.payments.api.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

/**
 * Matches each character that is neither a digit nor '+', so replacing matches with "" leaves only
 * digits and plus signs, e.g. "+7 (912) 345-67-89" becomes "+79123456789".
 */
private val phoneFilterRegex = "[^\\d+]".toRegex()

/**
 * Anchored at the start and tried left to right, so "+7" wins over "7" and exactly one leading
 * prefix is removed, e.g. "+79123456789" becomes "9123456789" and "89123456789" becomes
 * "9123456789".
 */
private val phonePrefixFilterRegex = "^(\\+7|7|8)".toRegex()

/**
 * Stateless entry point: all data and callbacks come from the caller, and only the snackbar state
 * is kept locally.
 */
@Composable
fun PhoneEnterScreen(
    state: PhoneEnterUiState,
    errorHolder: Flow<NoticeEvent>,
    config: Config?,
    type: ProcessType,
    status: OauthResult.OauthLinkStatus?,
    enabled: Boolean,
    onBack: () -> Unit,
    onChangeCountry: () -> Unit,
    onSubmit: (String) -> Unit,
    onPasswordRecovery: () -> Unit,
    onAction: (String) -> Unit
) {

    // The same remembered SnackbarHostState must reach both the controller and NoticeHost,
    // otherwise shown notices would go to a host that is not on screen.
    val snackbarHostState = remember { SnackbarHostState() }
    val controller = rememberNoticeController(snackbarHostState)

    // Every NoticeEvent that ObserveLifecycle delivers from errorHolder is shown through the
    // controller created above.
    ObserveLifecycle(
        errorHolder = errorHolder,
        onNotice = { notice -> notice.show(controller) }
    )

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(
                title = "",
                onNavigationClick = onBack
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, controller)
        },
        backgroundColor = AppTheme.backgroundColor()
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues)
        ) {
            // PreLoad draws nothing inside the padded Box, so only the top bar is visible until
            // Content arrives.
            when (state) {
                is PhoneEnterUiState.PreLoad -> Unit
                is PhoneEnterUiState.Content -> ContentState(
                    content = state,
                    config = config,
                    type = type,
                    status = status,
                    phoneEditable = enabled,
                    onChangeCountry = onChangeCountry,
                    onSubmit = onSubmit,
                    onPasswordRecovery = onPasswordRecovery,
                    onAction = onAction
                )
            }
        }
    }
}

@Composable
private fun ContentState(
    content: PhoneEnterUiState.Content,
    config: Config?,
    type: ProcessType,
    status: OauthResult.OauthLinkStatus?,
    phoneEditable: Boolean,
    onChangeCountry: () -> Unit,
    onSubmit: (String) -> Unit,
    onPasswordRecovery: () -> Unit,
    onAction: (String) -> Unit
) {
    // rememberSaveable keeps the typed number across configuration changes; the initializer runs
    // only on first entry, so later changes to predefinedPhone do not overwrite what the user
    // typed.
    var phone by rememberSaveable {
        mutableStateOf(
            filterPrefilledPhone(
                phone = content.predefinedPhone.orEmpty()
            )
        )
    }

    // Plain remember: after recreation it is recomputed from the restored phone, and afterwards it
    // is updated only inside the onValueChange handlers below.
    var phoneValid by remember {
        mutableStateOf(
            phoneValidate(
                type = type,
                phone = phone,
                countryCode = content.selectedCountry.countryCode
            )
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The weighted, scrollable part takes the remaining height, which keeps ButtonBlock fixed
        // at the bottom of the outer Column.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {

            Text(
                text = stringResource(
                    id = if (type == ProcessType.CHANGE_PHONE) {
                        R.string.auth_phone_change_screen_title
                    } else {
                        R.string.auth_phone_enter_screen_title
                    }
                ),
                modifier = Modifier.padding(horizontal = AppTheme.dimens.spaceM),
                style = AppTheme.typography.title
            )

            // An editable number gets the masked input, which shows the country prefix; otherwise
            // a plain phone field with a different label is shown.
            if (phoneEditable) {
                // The mask has ten '0' slots, which matches a ten-digit number left after
                // filterPrefilledPhone, e.g. "9123456789".
                PhoneInputView(
                    modifier = Modifier.padding(
                        start = AppTheme.dimens.spaceM,
                        top = AppTheme.dimens.spaceM,
                        end = AppTheme.dimens.spaceM
                    ),
                    value = phone,
                    prefix = content.selectedCountry.phonePrefix + " ",
                    mask = "000 000-00-00",
                    label = stringResource(
                        R.string.auth_phone_enter_label,
                        content.selectedCountry.title
                    ),
                    enabled = !content.isProgress,
                    onValueChange = {
                        phone = it.replace(phoneFilterRegex, "")
                        phoneValid = phoneValidate(
                            type = type,
                            phone = phone,
                            countryCode = content.selectedCountry.countryCode
                        )
                    },
                )
            } else {
                // This branch stores the text exactly as typed, without phoneFilterRegex, so
                // spaces or dashes stay in the value sent to onSubmit.
                TextInputField(
                    modifier = Modifier.padding(
                        start = AppTheme.dimens.spaceM,
                        top = AppTheme.dimens.spaceM,
                        end = AppTheme.dimens.spaceM
                    ),
                    value = phone,
                    label = stringResource(
                        id = R.string.auth_password_recovery_phone
                    ),
                    enabled = !content.isProgress,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    ),
                    singleLine = true,
                    onValueChange = {
                        phone = it
                        phoneValid = phoneValidate(
                            type = type,
                            phone = phone,
                            countryCode = content.selectedCountry.countryCode
                        )
                    }
                )
            }

            // Changing country is not offered during password recovery, where validation ignores
            // the country anyway.
            if (type != ProcessType.PASSWORD_RECOVERY) {
                Text(
                    text = stringResource(R.string.auth_phone_action_change_country),
                    modifier = Modifier
                        .padding(AppTheme.dimens.spaceS)
                        .padding(horizontal = AppTheme.dimens.spaceM)
                        .clickable(
                            enabled = !content.isProgress,
                            role = Role.Button,
                            onClick = onChangeCountry
                        ),
                    color = AppTheme.colors.theme.tint.main,
                    style = AppTheme.typography.body
                )
            }
        }

        // ButtonBlock receives the raw phone and the validity flag; it does no validation of its
        // own.
        ButtonBlock(
            content = content,
            phone = phone,
            enabled = phoneValid,
            config = config,
            type = type,
            status = status,
            onSubmit = onSubmit,
            onPasswordRecovery = onPasswordRecovery,
            onAction = onAction
        )
    }
}

/**
 * Submit is enabled only by the caller's flag, while the recovery button and the informer depend
 * only on type, config and status.
 */
@Composable
private fun ButtonBlock(
    content: PhoneEnterUiState.Content,
    phone: String,
    enabled: Boolean,
    config: Config?,
    type: ProcessType,
    status: OauthResult.OauthLinkStatus?,
    onSubmit: (String) -> Unit,
    onPasswordRecovery: () -> Unit,
    onAction: (String) -> Unit
) {

    val progress = content.isProgress
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A click passes the phone exactly as held in ContentState state: digits and '+' from the
        // masked input, or raw text from the plain field.
        PrimaryButton(
            text = stringResource(id = R.string.auth_phone_enter_action_text),
            modifier = Modifier
                .padding(
                    start = AppTheme.dimens.spaceM,
                    top = AppTheme.dimens.spaceL,
                    end = AppTheme.dimens.spaceM,
                    bottom = AppTheme.dimens.spaceM
                )
                .fillMaxWidth(),
            isProgress = progress,
            enabled = enabled,
            onClick = {
                onSubmit(phone)
            }
        )

        // The alternative recovery action is shown only in the password-recovery flow and is never
        // disabled, even while progress is shown.
        if (type == ProcessType.PASSWORD_RECOVERY) {
            FlatButton(
                text = stringResource(id = R.string.auth_password_recovery_phone_disable),
                modifier = Modifier
                    .padding(
                        start = AppTheme.dimens.spaceM,
                        end = AppTheme.dimens.spaceM,
                        bottom = AppTheme.dimens.spaceM
                    )
                    .fillMaxWidth(),
                onClick = onPasswordRecovery
            )
        }

        // All four conditions must hold: a non-null config with identification available, the
        // LOGIN_SBER process, and an OAuth status of ACCOUNT_CREATED.
        if (config != null && config.identificationAccessible
            && config.processType == Config.ProcessType.LOGIN_SBER
            && status == OauthResult.OauthLinkStatus.ACCOUNT_CREATED
        ) {
            Informer(
                modifier = Modifier
                    .padding(bottom = AppTheme.dimens.spaceM)
                    .padding(horizontal = AppTheme.dimens.spaceM),
                text = stringResource(id = R.string.auth_enter_phone_identification_informer_text),
                textStyle = AppTheme.typography.caption.copy(color = AppTheme.informerTextColor()),
                onAction = onAction
            )
        }
    }
}

/**
 * Reusable masked phone field; value is the unformatted text and onValueChange receives
 * unformatted text back.
 */
@Composable
fun PhoneInputView(
    value: String,
    prefix: String,
    modifier: Modifier = Modifier,
    mask: String = "000 000 00 00",
    maskChar: Char = '0',
    label: String? = null,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit
) {
    // In Compose a visualTransformation changes only the displayed text, so the prefix and mask
    // are drawn by PhoneMaskTransformation and never end up in the value.
    TextInputField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        enabled = enabled,
        visualTransformation = PhoneMaskTransformation(prefix, mask, maskChar),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        singleLine = true,
    )
}


/**
 * Удаляет из номера все символы, кроме цифр и '+', а затем префикс +7, 7 или 8
 */
private fun filterPrefilledPhone(phone: String): String =
    phone
        .replace(phoneFilterRegex, "")
        .replace(phonePrefixFilterRegex, "")

/**
 * checks is [phone] number is possible for [countryCode]
 * @return true if number is possible otherwise false
 */
private fun isPossibleNumber(phone: String, countryCode: String) = try {
    // countryCode is the default region for parse, so a number without '+' is read as national for
    // that region; empty or unparsable input throws and ends in false below.
    val number: h_2 = getPhoneUtil().parse(phone, countryCode)
    val phoneUtil = getPhoneUtil()
    val nationalNumber = phoneUtil.getNationalSignificantNumber(number)
    val callingCode = number.countryCode
    // 3 - unknown calling code, 12 - any number type, 1 - the number is possible
    val result = if (!phoneUtil.supportedCallingCodes.contains(callingCode)) {
        3
    } else {
        // ordinal + 1 equals 1 only for the first constant of libphonenumber's ValidationResult,
        // IS_POSSIBLE, so IS_POSSIBLE_LOCAL_ONLY (2) is rejected, as are TOO_SHORT, TOO_LONG and
        // the other reasons.
        phoneUtil.isPossibleNumberWithReason(number).ordinal + 1
    }
    result == 1
} catch (e: Exception) {
    // Any exception, including a parse failure on empty text, counts as an impossible number
    // rather than crashing the input handler.
    false
}

/**
 * validate number to be valid or not
 */
private fun phoneValidate(type: ProcessType, phone: String, countryCode: String) = if (type == ProcessType.PASSWORD_RECOVERY) {
    // Recovery only needs some text, so "1" already enables the button here.
    phone.isNotEmpty()
} else {
    // For all other process types, validity means libphonenumber reports the number as possible
    // for the selected region, which checks length and not whether the number is assigned.
    isPossibleNumber(
        phone = phone,
        countryCode = countryCode
    )
}
