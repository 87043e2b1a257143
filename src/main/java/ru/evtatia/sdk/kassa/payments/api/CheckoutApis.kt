/*
 * Builds one Retrofit instance on kassa_base_url and creates all three service interfaces from it.
 * They therefore share a single OkHttp client, with its header interceptor and pinning, plus the
 * Result call adapter and the Gson converter.
 */
package ru.evtatia.sdk.kassa.payments.api

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import ru.evtatia.sdk.kassa.payments.api.config.ApiErrorMapper
import ru.evtatia.sdk.kassa.payments.api.config.RemoteConfigApi
import ru.evtatia.sdk.kassa.payments.api.failures.JsonFailureMapper
import ru.evtatia.sdk.kassa.payments.http.HeaderInterceptor
import ru.evtatia.sdk.yoopinning.PinningHelperFactory
import ru.obtavia.R

/**
 * The checkout's clients of the payment server (setting `kassa_base_url`): requests carry the client
 * application key, connections are checked against the pinning lists, failed answers go through the
 * failure mappers.
 */
internal class CheckoutApis(context: Context, clientApplicationKey: String) {
    /**
     * Kotlin runs property initializers in declaration order, and retrofit below reads pinning and
     * objectMapper. Moving either of them under retrofit would leave it null at that point.
     */
    val pinning = PinningHelperFactory(context, clientApplicationKey)
    private val objectMapper = ObjectMapper()
    /**
     * HeaderInterceptor mode 0 sends the key as a Basic Authorization user name. The Gson policy
     * maps camelCase fields to snake_case, so paymentMethodType becomes payment_method_type.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(context.getString(R.string.kassa_base_url))
        .client(pinning.client(OkHttpClient.Builder().addInterceptor(HeaderInterceptor(clientApplicationKey, 0))))
        .addCallAdapterFactory(ResultCallAdapterFactory(ApiErrorMapper(objectMapper, JsonFailureMapper(objectMapper))))
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
        .build()
    /**
     * Retrofit's reified create() infers the interface from the declared type.
     */
    val paymentDetails: PaymentDetailsApi = retrofit.create()
    val sbpWidget: SbpWidgetApi = retrofit.create()
    val remoteConfig: RemoteConfigApi = retrofit.create()
}
