/*
 * Defines fixed sample data for previews: two remote configs, two SDK configs built on them,
 * sample account lists, a user account, application info with scopes, and a custom palette. Each
 * Config embeds one RemoteConfig, so the default and Webbankir previews differ in remote texts as
 * well as in process and product type. All values are top-level vals, built once when first
 * initialized. webbankirPalette computes one of its colors at that time from its primary color
 * through HSV math.
 */
package ru.evtatia.sdk.auth.ui.compose

import android.graphics.Color as AndroidColor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import colorutils.derivedColor

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.auth.api.account.model.AvatarInfo
import ru.evtatia.sdk.auth.api.account.model.DisplayNameInfo
import ru.evtatia.sdk.auth.api.account.model.EmailInfo
import ru.evtatia.sdk.auth.api.account.model.Language
import ru.evtatia.sdk.auth.api.account.model.LanguageInfo
import ru.evtatia.sdk.auth.api.account.model.PasswordInfo
import ru.evtatia.sdk.auth.api.account.model.PhoneInfo
import ru.evtatia.sdk.auth.api.account.model.Service
import ru.evtatia.sdk.auth.api.account.model.ServiceType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Scope
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.Palette
import ru.evtatia.sdk.guiCompose.theme.ThemeColors
import ru.evtatia.sdk.guiCompose.theme.colors.PrimaryStateColors
import ru.evtatia.sdk.guiCompose.theme.colors.SecondaryStateColors

/**
 * Only the two terms-of-service texts are given, both empty; every other RemoteConfig field takes
 * its constructor default.
 */
val remoteConfigDefault: RemoteConfig = RemoteConfig(
    termsOfServiceEmailText = "",
    termsOfServicePhoneText = ""
)
val remoteConfigWebbankir: RemoteConfig = RemoteConfig(
    termsOfServiceEmailText = """Нажимая кнопку, я подтверждаю осведомлённость и согласие <a href="https://^1/legal"> со всеми юридическими условиями ЮMoney </a> и <a href="https://^1/page?id=522990"> правилами использования сервиса «Электронный кошелёк WEBBANKIR» </a>""",
    termsOfServicePhoneText = """Нажимая кнопку, я подтверждаю осведомлённость и согласие <a href="https://^1/legal"> со всеми юридическими условиями ЮMoney </a> и <a href="https://^1/page?id=522990"> правилами использования сервиса «Электронный кошелёк WEBBANKIR» </a>""",
    registrationPhoneHintText = "Введите код \nиз письма",
    registrationPhoneOptionalSubtitleText = "Это необходимо, чтобы открыть кошелёк ЮMoney и выпустить карту WEBBANKIR — у них единый баланс",
    registrationPhoneOptionalHintText = "Код из письма",
    termsOfServiceMarketingRu = """Даю <a href="https://%s/page?id=524358"> согласие на получение</a> рекламных писем и специальных предложений""",
    registrationEmailTermsOfServiceText = "Другая почта",
    loginTermsOfService = """Для карты нужен кошелёк ЮMoney""",
    loginTermsOfServiceText = """Чтобы получить карту WEBBANKIR, войдите в свой кошелёк или создайте новый. У кошелька и карты будет единый баланс.""",
    loginTermsOfServiceInfoText = """Для привязанного кошелька будут действовать <a href="https://%s/page?id=522990"> правила использования сервиса «Электронный кошелёк WEBBANKIR» </a>""",
    loginPasswordTitle = "Введите пароль от\u00a0ЮMoney",
    passwordAuthPasswordPolicyText = "Карта WEBBANKIR и\u00a0кошелёк ЮMoney",
    passwordAuthPasswordRequirements = """Немного юридической информации: <br><br> Для выпуска карты необходимо открыть кошелёк ЮMoney или использовать существующий — он будет привязан к сервису «<a href="https://${baseHost}/page?id=522990">Электронный кошелёк WEBBANKIR</a>». Для этого вы даёте согласие на передачу данных между WEBBANKIR и ЮMoney — <a href="https://${baseHost}/page?id=523600"> подробнее про данные </a> <br><br> Продолжая, вы соглашаетесь с условиями обработки персональных данных из <a href="https://${baseHost}/page?id=527708"> Политики конфиденциальности </a>""",
    cancelButtonText = "Дальше"
)
/**
 * The first two arguments are positional, so they must keep the constructor's order. Host,
 * clientId and the application texts are dummy values, and scopes is empty.
 */
val previewConfigDefault: Config = Config(
    Config.Origin.WALLET,
    "",
    processType = Config.ProcessType.REGISTRATION,
    productType = Config.ProductType.DEFAULT,
    host = "host",
    clientId = "",
    applicationName = "",
    applicationDescription = "",
    remoteConfig = remoteConfigDefault,
    scopes = emptyList()
)

/**
 * Matches previewConfigDefault except for the enrollment process type, the Webbankir product type
 * and the Webbankir remote texts.
 */
val previewConfigWebbankir: Config = Config(
    Config.Origin.WALLET,
    "",
    processType = Config.ProcessType.ENROLLMENT,
    productType = Config.ProductType.WEBBANKIR,
    host = "host",
    clientId = "",
    applicationName = "",
    applicationDescription = "",
    remoteConfig = remoteConfigWebbankir,
    scopes = emptyList()
)

/**
 * Two accounts, each with null in the fourth argument and two wallet services that share one logo
 * URL and an empty id.
 */
val accounts: List<Account> = listOf(
    Account(
        "uid1", "test1@mail.example", "https://random.imagecdn.app/200/200", null,
        listOf(
            Service(ServiceType.WALLET, "", "https://random.imagecdn.app/100/100"),
            Service(ServiceType.WALLET, "", "https://random.imagecdn.app/100/100")
        )
    ),
    Account(
        "uid2", "test2@mail.example", "https://random.imagecdn.app/200/200", null,
        listOf(
            Service(ServiceType.WALLET, "", "https://random.imagecdn.app/100/100"),
            Service(ServiceType.WALLET, "", "https://random.imagecdn.app/100/100")
        )
    )
)

/**
 * Ten accounts with no services; only the first has a URL in the third argument, and the other
 * nine pass null there, giving a long list with mostly null values.
 */
val accountsMax: List<Account> = listOf(
    Account("uid1", "test1@mail.example", "https://random.imagecdn.app/200/200", null, emptyList()),
    Account("uid2", "test2@mail.example", null, null, emptyList()),
    Account("uid3", "test3@mail.example", null, null, emptyList()),
    Account("uid4", "test4@mail.example", null, null, emptyList()),
    Account("uid5", "test5@mail.example", null, null, emptyList()),
    Account("uid6", "test6@mail.example", null, null, emptyList()),
    Account("uid7", "test7@mail.example", null, null, emptyList()),
    Account("uid8", "test8@mail.example", null, null, emptyList()),
    Account("uid9", "test9@mail.example", null, null, emptyList()),
    Account("uid10", "test10@mail.example", null, null, emptyList()),
)

/**
 * Every info flag is true, and the final positional argument is an empty list.
 */
val userAccount: UserAccount = UserAccount(
    uid = "uid",
    emailInfo = EmailInfo(
        title = "email title",
        available = true
    ),
    phoneInfo = PhoneInfo(
        title = "phone title",
        available = true
    ), displayNameInfo = DisplayNameInfo(
        title = "displayName title",
        available = true
    ), passwordInfo = PasswordInfo(
        available = true
    ),
    avatarInfo = AvatarInfo(
        uri = "https://random.imagecdn.app/200/200"
    ),
    languageInfo = LanguageInfo(
        value = Language.RU, available = true
    ),
    services = listOf(
        Service(
            type = ServiceType.WALLET,
            servicedId = "service title",
            logoUrl = "http://evtatia.ru/logo"
        )
    ),
    emptyList()
)

/**
 * Two scopes with two titles each.
 */
val applicationInfo: ApplicationInfo = ApplicationInfo(
    title = "title1",
    scopes = listOf(
        Scope("id1", listOf("title11", "title12")),
        Scope("id2", listOf("title21", "title22"))
    )
)

/**
 * The run block executes once, when the val is first initialized, and returns the Palette built on
 * its last line.
 */
val webbankirPalette: Palette = run {
    val primary = Color(0xFFFED31A)
    // primary with saturation lowered and brightness raised
    val hsv = FloatArray(3)
    AndroidColor.colorToHSV(primary.toArgb(), hsv)
    // For 0xFFFED31A the saturation is (254 - 26) / 254 ≈ 0.898, so it becomes ≈ 0.539.
    hsv[1] *= 0.6f
    // Value starts at 254 / 255 ≈ 0.996 and becomes ≈ 1.145. HSVToColor pins out-of-range values,
    // so it is used as 1.0.
    hsv[2] *= 1.15f
    // Only the light theme gets the custom colors; the dark theme is passed through unchanged from
    // AppTheme.dark.
    Palette(
        AppTheme.light.copy(
            colors = ThemeColors(
                primary,
                derivedColor(primary),
                primary.copy(alpha = 0.15f),
                Color(0xFFF7F7F7),
                Color(0xFFFFFFFF),
                Color(AndroidColor.HSVToColor(hsv)),
                Color(0xFFFED31A),
                PrimaryStateColors(Color(0xFFFED31A), Color(0xFF1D2431), Color(0xFF1D2431), Color(0xFF4D92E3), 14),
                SecondaryStateColors(Color(0xFFFED31A), Color(0xFF4D92E3), Color(0xFF1D2431), Color(0xFF1D2431), 78)
            )
        ),
        AppTheme.dark
    )
}
