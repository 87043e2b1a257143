package app.spay

import android.content.Context
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The pay SDK's network layer, put together as its dependency graph does (that graph's factories,
 * ProviderFactory's client and ServiceFactory3's Retrofit, are still pending): a client with the
 * session's cookies (SessionCookieInterceptor) and a 20 s read timeout, and PaymentApi on the
 * server that PaymentUtils.getBaseUrl names (setting spay_base_url).
 */
class SpayNetwork(context: Context) {
    val storage = SessionStorage(SpaySdkPreferences(context))
    val session = ScreenshotFileObserver(storage, TokenHolder())
    val api: SpayApiImpl

    init {
        PaymentUtils.context = context.applicationContext
        val client = OkHttpClient().newBuilder().addNetworkInterceptor(HttpLoggingInterceptor())
            .addInterceptor(SessionCookieInterceptor(session, null)).readTimeout(20000L, TimeUnit.MILLISECONDS)
            .build()
        val retrofit = Retrofit.Builder().baseUrl(PaymentUtils.getBaseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
        api = SpayApiImpl(retrofit.create(PaymentApi::class.java))
    }
}
