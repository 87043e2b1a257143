package ru.evtatia.sdk.two_fa.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the signed-in user's token (the config's accessToken), when there is one, to every two-factor call. */
class AuthorizationInterceptor(private val accessToken: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (accessToken.isNullOrEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $accessToken").build())
    }
}
