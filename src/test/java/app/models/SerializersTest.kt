package app.models

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.DapApi
import app.auth.request.PhoneAuthRequest
import app.network.NetworkModule
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.MissingFieldException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * Server bodies through NetworkModule's own Retrofit and Json (ignoreUnknownKeys), the written-out
 * serializers found from DapApi's types; the HTTP client answers from here instead of a server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SerializersTest {
    private val sent = mutableListOf<String>()
    private var reply = "{}"

    // NetworkModule's Retrofit (its singletons live in the module object, so another test's client may
    // be in it) with this test's client in place of the HTTP one: the converter and Json stay the app's.
    private val api: DapApi by lazy {
        val retrofit = koinApplication {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(NetworkModule.module)
        }.koin.get<Retrofit>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request: Request = chain.request()
            sent += request.body?.let { body -> Buffer().also { body.writeTo(it) }.readUtf8() } ?: ""
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(reply.toResponseBody("application/json".toMediaType())).build()
        }.build()
        retrofit.newBuilder().client(client).build().create(DapApi::class.java)
    }

    @Test
    fun phoneSignInWritesServerKeysAndNeedsBothTokensBack() = runBlocking {
        reply = """{"id":"u7","access_token":"a-1","refresh_token":"r-1","expires_in":3600}"""

        val result = api.authByPhone(PhoneAuthRequest("+79990001122", "4321", null)).body()!!

        // The request's keys are the server's; the null firebase_token is left out.
        assertEquals("""{"phone":"+79990001122","code":"4321","system":"android"}""", sent.single())
        assertEquals(AuthorizationResponseResult("u7", "a-1", "r-1"), result)
        reply = """{"id":"u7","access_token":"a-1","refreshToken":"r-1"}"""
        val missing = assertThrows(MissingFieldException::class.java) { runBlocking { api.authByPhone(PhoneAuthRequest("+79990001122", "4321", "f")) } }
        assertEquals(listOf("refresh_token"), missing.missingFields)
    }

    @Test
    fun newsReadsSnakeCaseKeysAndNeedsTheImageKeyEvenWhenNull() = runBlocking {
        reply = """[{"id":"n1","publication_date":"2026-12-01","title":"Ice","url_image":null,"body":"..."}]"""

        val news = api.getNews(0, 20).body()!!.single()

        assertEquals(listOf("n1", "2026-12-01", "Ice"), listOf(news.id, news.publicationDate, news.title))
        assertNull(news.urlImage)
        reply = """[{"id":"n2","publication_date":"2026-12-02","title":"Flood"}]"""
        val missing = assertThrows(MissingFieldException::class.java) { runBlocking { api.getNews(0, 20) } }
        assertEquals(listOf("url_image"), missing.missingFields)
    }
}
