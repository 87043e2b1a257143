// Stand-in for the sign-in SDK's configuration (ru.evtatia.sdk.auth.Config), which the tree names but does not hold.
// What the app gives the sign-in screens: where the sign-in comes from, the process and product, the server and
// client, the texts of the remote config, the support contacts and the switches the screens read. Written from its
// callers (the auth routes and controllers, PreviewConfig): only the members they read, plain values. PreviewConfig
// builds it with host = ...; the screens read the same value as apiHost. Its `style`, which PhoneEnterController
// hands on to the two-factor config, is not held: its type is not in the tree. The order of the parameters
// follows the positional callers where they tell it (PhoneEnterScreenPreview's copy: 7th processType, 22nd
// identificationAccessible; app.callbacks.DispatchAdapter: 11th the host, 13th/15th support e-mail/phone, 17th remoteConfig).
package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.Scope

data class Config(
    val origin: Origin,
    val authCenterClientId: String,
    val productType: ProductType = ProductType.DEFAULT,
    val clientId: String = "",
    val applicationName: String = "",
    val applicationDescription: String = "",
    val processType: ProcessType,
    val scopes: List<Scope> = emptyList(),
    /** The signed-in user's token, when there is one. */
    val accessToken: String? = null,
    val qrAuthConfig: QrAuthConfig? = null,
    /** The SDK server's host. */
    val host: String = "",
    val confirmationHelpActionVisible: Boolean = false,
    val supportEmail: String = "",
    val userAgreementTitle: String = "",
    val supportPhone: String = "",
    val applicationUserAgent: String? = null,
    val remoteConfig: RemoteConfig? = null,
    /** What the app already knows of the user, to fill in the screens. */
    val prefilledData: PrefilledData? = null,
    val showServices: Boolean = false,
    val partnerCardsSdkVersion: String? = null,
    /** Why the e-mail screen asks for an e-mail, or null for the general reason. */
    val emailFillingReason: EmailFillingReason? = null,
    /** Whether identification (e.g. through Sber ID) is offered on the phone screen. */
    val identificationAccessible: Boolean = false,
    /** Whether login with an unknown identifier goes on to registration. */
    val enableAutoEnrollment: Boolean = false,
    val userWithEmailAgreementTitle: String = "",
    val isDebugMode: Boolean = false,
    val showNewAccountInformer: Boolean = false,
    /** The outside account services the profile screen offers to bind (last, so the positional callers keep their places). */
    val availableSocialAccounts: List<OauthServiceProvider> = emptyList(),
) {
    /** [host] under the name the screens read. */
    val apiHost: String get() = host

    enum class Origin { WALLET }

    enum class ProcessType { LOGIN, LOGIN_SBER, REGISTRATION, ENROLLMENT, EMAIL }

    enum class ProductType { DEFAULT, WEBBANKIR }

    enum class EmailFillingReason { UPGRADE_STATUS, STATEMENTS }

    /** Known data of the user: the phone. */
    data class PrefilledData(val phone: PhoneIdentifier? = null)

    /** A phone number and the code of its country (as CountryCallingCode.countryCode). */
    data class PhoneIdentifier(val countryCode: String? = null, val phone: String? = null)
}

/** Texts the server may give for the sign-in screens; null where the screen's own text is kept. */
data class RemoteConfig(
    val termsOfServiceEmailText: String? = null,
    val termsOfServicePhoneText: String? = null,
    val registrationPhoneHintText: String? = null,
    val registrationPhoneOptionalSubtitleText: String? = null,
    val registrationPhoneOptionalHintText: String? = null,
    val termsOfServiceMarketingRu: String? = null,
    val registrationEmailTermsOfServiceText: String? = null,
    val loginTermsOfService: String? = null,
    val loginTermsOfServiceText: String? = null,
    val loginTermsOfServiceInfoText: String? = null,
    val loginPasswordTitle: String? = null,
    val passwordAuthPasswordPolicyText: String? = null,
    val passwordAuthPasswordRequirements: String? = null,
    val cancelButtonText: String? = null,
    val acceptTermsScreenTitle: String? = null,
    val acceptTermsScreenDescription: String? = null,
    val acceptTermsScreenActionText: String? = null,
    val emailEnterScreenTitle: String? = null,
    val emailEnterScreenSubtitle: String? = null,
    val emailEnterActionText: String? = null,
    val openSberIdDialogText: String? = null,
    val sberIdBoundSuccessText: String? = null,
    val sberIdUnboundDialogText: String? = null,
    val emailConfirmScreenTitle: String? = null,
    val emailConfirmScreenDescription: String? = null,
    val emailConfirmScreenOtherEmailTitle: String? = null,
    val emailConfirmLabel: String? = null,
    val emailConfirmOffersTitle: String? = null,
    val oauthNotFoundTitle: String? = null,
    val oauthNotFoundText: String? = null,
    val oauthNotFoundEnrollmentTitle: String? = null,
    val oauthNotFoundLoginTitle: String? = null,
    val userAgreementTitle: String = "",
    val userWithEmailAgreementTitle: String = "",
)

/** The QR sign-in screens' own logo (a drawable id) and texts; null where the screen's own is kept. */
data class QrAuthConfig(
    val authQrInfoLogo: Int? = null,
    val authQrInfoTitle: String? = null,
    val authQrSuccessSubtitle: String? = null,
)
