package ru.evtatia.sdk.yoopinning

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The certificate lists of the pinning service: pins (sha256/BASE64) to trust and pins to refuse. */
data class CertificatesLists(val whiteList: List<String>, val blackList: List<String>)

/** The lists as the pinning service sends them. */
class CertificatesListResponse(val whiteList: List<String>, val blackList: List<String>) {
    companion object {
        fun fromJson(json: String): CertificatesListResponse = JSONObject(json).let {
            CertificatesListResponse(it.optJSONArray("white_list").strings(), it.optJSONArray("black_list").strings())
        }

        private fun JSONArray?.strings() = if (this == null) emptyList() else List(length()) { getString(it) }
    }
}

/**
 * Loads the pinning lists from [listUrl] with [client] and keeps the last ones that came signed with the
 * client's [token] (HMAC-SHA256 of the lists' text); the checkout's client checks its connections against them.
 */
class CertRepositoryImpl(
    private val client: OkHttpClient,
    private val listUrl: String,
    private val token: String,
    val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    @Volatile var whiteList: List<String> = emptyList(); private set
    @Volatile var blackList: List<String> = emptyList(); private set
    val certificates = MutableSharedFlow<CertificatesLists>(replay = 1)

    fun getServerAnswer(): String = client.newCall(Request.Builder().url(listUrl).build()).execute().use {
        if (!it.isSuccessful) throw IOException("pinning lists: HTTP ${it.code}")
        it.body!!.string()
    }

    /** The lists' text of [answer] once its signature matches; a wrong signature throws. */
    fun checkSignature(answer: String): String {
        val json = JSONObject(answer)
        val lists = json.getString("lists")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(token.toByteArray(), "HmacSHA256")) }
        val expected = mac.doFinal(lists.toByteArray()).joinToString("") { "%02x".format(it) }
        if (!MessageDigest.isEqual(expected.toByteArray(), json.getString("signature").toByteArray())) {
            throw SecurityException("pinning lists: wrong signature")
        }
        return lists
    }

    fun updateLists(blackList: List<String>, whiteList: List<String>) {
        this.blackList = blackList
        this.whiteList = whiteList
    }
}
