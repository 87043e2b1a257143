package app.network

import api.DapApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.obtavia.R

/**
 * The host app's server API (the start block's ServiceDefinitions 15-17 in app/compose/ActionHandler
 * 20): the HTTP client, Retrofit and DapApi over it. The server's address is the setting
 * server_base_url, so a build or a test points it at its own server.
 */
object NetworkModule {
    val module = module {
        single { OkHttpClient.Builder().build() }
        single {
            Retrofit.Builder()
                .baseUrl(androidContext().getString(R.string.server_base_url))
                .client(get<OkHttpClient>())
                // The DTOs are kotlinx-serializable; keys the app does not know are skipped.
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .build()
        }
        single<DapApi> { get<Retrofit>().create(DapApi::class.java) }
    }
}
