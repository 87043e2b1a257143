/*
 * Adds one header to each request passing through this OkHttp interceptor and then forwards the
 * rebuilt request down the chain.
 */
package ru.evtatia.sdk.kassa.payments.http

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

// a selects the header that is set: 0 Authorization, 1 Merchant-Client-Authorization, otherwise User-Agent; b is its value
class HeaderInterceptor(
@JvmField val b: String, @JvmField val a: Int
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
       when(a) {
           // Both credential cases send b as a Basic user name with an empty password.
           0 -> {
               return chain.proceed(chain.request().newBuilder().header("Authorization", Credentials.basic(b, "")).build())
           }
           1 -> {
               return chain.proceed(chain.request().newBuilder().header("Merchant-Client-Authorization", Credentials.basic(b, "")).build())
           }
       }
        // Any a other than 0 or 1, including negatives, reaches this line, and b is sent
        // unencoded.
        return  chain.proceed(chain.request().newBuilder().header("User-Agent", b).build())
    }
}
