/*
 * A single Dagger Factory that builds one of seven different objects, chosen by the integer
 * variant that each constructor fixes. Three constructors hard-code 6, 1 or 4, and two take the
 * variant as an argument. Every constructor stores three suppliers: firstSource, secondSource and
 * provider. Each branch of get() casts these suppliers to the concrete types it needs, so a
 * supplier of another type makes get() throw ClassCastException. Branches 0 to 2 assemble the HTTP
 * stack, 3 picks a local or a network service, 4 and 5 build storage and a repository over
 * preferences, and the default branch builds a transfer-data repository.
 */
package app.spay

import android.content.Context
import android.content.SharedPreferences
import bindings.InstanceBinding
import checks.NullChecks
import dagger.internal.Factory
import inject.CachedBinding
import supply.ValueSupplier
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.evtatia.sdk.auth.EvtaTiaAuth
import ru.evtatia.sdk.auth.transferData.TransferDataRepository
import ru.evtatia.sdk.kassa.payments.checkoutParameters.MockConfiguration
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters

// Provides one of several dependencies, selected by the variant.
class ProviderFactory : Factory<Any?> {
    /**
     * Selects the branch in get(). Any value outside 0 to 5, including the 6 set by the first
     * constructor, reaches the default branch.
     */
    val variant: Int
    val firstSource: ValueSupplier
    val secondSource: ValueSupplier
    val provider: CachedBinding

    /**
     * Fixes variant 6, so get() takes the default branch.
     */
    constructor(firstSource: InstanceBinding, secondSource: InstanceBinding, provider: CachedBinding) {
        variant = 6
        this.firstSource = firstSource
        this.secondSource = secondSource
        this.provider = provider
    }

    override fun get(): Any? {
        return when (variant) {
            0 -> {
                val interceptor = (firstSource as InterceptorBinding).get() as Interceptor
                val loggingInterceptor = provider.get() as HttpLoggingInterceptor
                val tlsConfig = (secondSource as CachedBinding).get() as TlsConfig
                // The logging interceptor is added as a network interceptor and the other one as
                // an application interceptor, with a read timeout of 20000 ms (20 seconds).
                val builder = OkHttpClient().newBuilder().addNetworkInterceptor(loggingInterceptor)
                    .addInterceptor(interceptor).readTimeout(20000L, TimeUnit.MILLISECONDS)
                // The socket factory, the trust manager and the hostname verifier all come from
                // the same TlsConfig.
                val socketFactory: SSLSocketFactory = tlsConfig.sslContext().socketFactory
                val clientBuilder = builder.sslSocketFactory(socketFactory, tlsConfig.trustManager())
                    .hostnameVerifier(tlsConfig.hostnameVerifier())
                // Returns the builder, not a built client. This matches branch 2, which casts its
                // firstSource value to OkHttpClient.Builder.
                NullChecks.requireProvided(clientBuilder)
                clientBuilder
            }
            1 -> {
                val executor = (firstSource as InstanceBinding).get() as RequestExecutor
                // Two separate ResponseMapper/ErrorMapper pairs are created and go to different
                // argument slots of CompositeService. deviceInfo is passed third, although it is
                // fetched last.
                val responseMapper = ResponseMapper()
                val errorMapper = ErrorMapper()
                val storage = provider.get() as SessionStorage
                val secondResponseMapper = ResponseMapper()
                val secondErrorMapper = ErrorMapper()
                val deviceInfo = (secondSource as DeviceInfoBinding).get() as DeviceInfo
                CompositeService(
                    executor, responseMapper, deviceInfo, errorMapper, storage, secondResponseMapper,
                    secondErrorMapper
                )
            }
            2 -> {
                val tlsConfig = provider.get() as TlsConfig
                val builder = firstSource.get() as OkHttpClient.Builder
                val settings = secondSource.get() as FeatureSettings
                HttpService(tlsConfig, builder, settings)
            }
            3 -> {
                val context = (firstSource as Factory<*>).get() as Context
                val service = provider.get() as HttpService
                val converter = SpayHelper()
                val settings = secondSource.get() as FeatureSettings
                // FraudState.mode is read on every get(), so the choice is made per call. Mode 5
                // gives a LocalService built from the context; any other mode gives a
                // NetworkService wrapping the HttpService from provider. The context and the
                // HttpService are both fetched in either case.
                if (FraudState.mode == 5) LocalService(context, converter, settings) else NetworkService(service, settings)
            }
            4 -> {
                val preferences = (firstSource as ru.evtatia.sdk.kassa.payments.di.module.a_2).get() as SharedPreferences
                val encrypter = provider.get() as ru.evtatia.sdk.kassa.payments.secure.e_2
                val decrypter = (secondSource as CachedBinding).get() as ru.evtatia.sdk.kassa.payments.secure.d_2
                // Combines the preferences with the objects from provider and secondSource into a
                // g_2. Branch 5 casts its provider value to this same type.
                ru.evtatia.sdk.kassa.payments.secure.g_2(preferences, encrypter, decrypter)
            }
            5 -> {
                val storage = provider.get() as ru.evtatia.sdk.kassa.payments.secure.g_2
                val preferences = (firstSource as ru.evtatia.sdk.kassa.payments.di.module.a_2).get() as SharedPreferences
                val testParameters = (secondSource as InstanceBinding).instance as TestParameters
                val mockConfiguration: MockConfiguration? = testParameters.mockConfiguration
                val result: Any
                // Only a non-null mock configuration with paymentAuthPassed true yields the j()
                // instance, with its a field set to a new m0_2. A null configuration or a false
                // flag yields an e_2 built over storage and preferences.
                if (mockConfiguration != null && mockConfiguration.paymentAuthPassed) {
                    val mockRepository = ru.evtatia.sdk.kassa.payments.di.module.j()
                    result = mockRepository
                    mockRepository.a = ru.evtatia.sdk.kassa.payments.model.m0_2()
                } else {
                    result = ru.evtatia.sdk.kassa.payments.payment.e_2(storage, preferences)
                }
                result
            }
            else -> {
                val context = (firstSource as Factory<*>).get() as Context
                val paymentParameters = (secondSource as InstanceBinding).instance as PaymentParameters
                val hostProvider = provider.get() as ru.evtatia.sdk.kassa.payments.http.a_2
                // Throws IllegalStateException when authCenterClientId is null, before any host
                // lookup happens.
                val authCenterClientId = checkNotNull(paymentParameters.authCenterClientId)
                val host = hostProvider.a()
                // hostProvider.a() is called twice. A null or empty result falls back to the fixed
                // default host and passes false as the last argument. A non-empty result is used
                // as the host and passes true.
                val hostUrl = if (host == null || host.length == 0) "https://evtatia.ru" else host
                val customHost = hostProvider.a()
                val repository: TransferDataRepository = EvtaTiaAuth.provideTransferDataRepository(
                    context, authCenterClientId, hostUrl, !(customHost == null || customHost.length == 0)
                )
                NullChecks.requireProvided(repository)
                repository
            }
        }
    }

    /**
     * The caller chooses the variant. All three suppliers here are CachedBinding.
     */
    constructor(provider: CachedBinding, firstSource: CachedBinding, secondSource: CachedBinding, variant: Int) {
        this.variant = variant
        this.provider = provider
        this.firstSource = firstSource
        this.secondSource = secondSource
    }

    /**
     * The caller chooses the variant. firstSource is a Factory, which is the shape branch 3 and
     * the default branch cast it to when they read a Context.
     */
    constructor(firstSource: Factory<*>, provider: CachedBinding, secondSource: CachedBinding, variant: Int) {
        this.variant = variant
        this.firstSource = firstSource
        this.provider = provider
        this.secondSource = secondSource
    }

    /**
     * module is not stored; only its type selects this constructor, which fixes variant 1.
     */
    constructor(firstSource: InstanceBinding, module: ClientModule, provider: CachedBinding, secondSource: DeviceInfoBinding) {
        variant = 1
        this.firstSource = firstSource
        this.provider = provider
        this.secondSource = secondSource
    }

    constructor(
        module: ru.evtatia.sdk.kassa.payments.di.module.h_2,
        firstSource: ru.evtatia.sdk.kassa.payments.di.module.a_2,
        provider: CachedBinding,
        secondSource: CachedBinding
    ) {
        // The module argument is not stored. This constructor fixes variant 4, where firstSource
        // supplies the SharedPreferences.
        variant = 4
        this.firstSource = firstSource
        this.provider = provider
        this.secondSource = secondSource
    }
}
