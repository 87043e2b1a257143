/*
 * Supplies the pieces of the two-factor network stack and the screens' logic, each built from the
 * one before it. The config's access token goes into an interceptor, the interceptor into an
 * OkHttp client, and the client into a Retrofit API at the config's host. The API goes into the
 * repository, and the repository into each interactor.
 */
package ru.evtatia.sdk.two_fa.di

import android.content.Context
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.api.Class2faApi
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractorImpl
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractorImpl
import ru.evtatia.sdk.two_fa.net.interceptor.AuthorizationInterceptor
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractorImpl
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepositoryImpl
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractorImpl

/**
 * What the two-factor screens are built from (the TwoFaModule_* factories call each): the user's
 * token on every call, the HTTP client, the server's API at the config's host, the repository over
 * it and the screens' interactors over the repository.
 */
class TwoFaModule {

    fun provideAuthorizationInterceptor(config: Config): AuthorizationInterceptor = AuthorizationInterceptor(config.accessToken)

    /**
     * Only the interceptor is added; otherwise the client keeps OkHttp's default settings.
     */
    fun provideHttpClient(context: Context, config: Config, interceptor: AuthorizationInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(interceptor).build()

    /** The host is the server's address; a bare host name is reached over https. */
    fun provideTwoFaApi(config: Config, client: OkHttpClient): Class2faApi = Retrofit.Builder()
        .baseUrl(baseUrl(config.host))
        .client(client)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(Class2faApi::class.java)

    /**
     * The repository sees only the API, so the token and the host reach it solely through the
     * client and the base URL.
     */
    fun provideAuthenticatorRepository(api: Class2faApi): AuthenticatorRepository = AuthenticatorRepositoryImpl(api)

    /**
     * The four interactor providers differ only in the implementation they build. Each gets the
     * repository passed in, so with the component's single repository they all reach the same API.
     */
    fun provideEntryPointInteractor(repository: AuthenticatorRepository): EntryPointInteractor = EntryPointInteractorImpl(repository)

    fun provideSmsConfirmInteractor(repository: AuthenticatorRepository): SmsConfirmInteractor = SmsConfirmInteractorImpl(repository)

    fun providePhoneCallInteractor(repository: AuthenticatorRepository): PhoneCallInteractor = PhoneCallInteractorImpl(repository)

    fun provideEmailConfirmInteractor(repository: AuthenticatorRepository): EmailConfirmInteractor = EmailConfirmInteractorImpl(repository)

    /**
     * Turns the configured host into a base URL Retrofit accepts; Retrofit requires a base URL
     * that ends in a slash.
     */
    private fun baseUrl(host: String): String {
        val url = if (host.contains("://")) host else "https://$host"
        return if (url.endsWith("/")) url else "$url/"
    }
}
