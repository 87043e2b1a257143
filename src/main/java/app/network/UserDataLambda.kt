/*
 * Answers one of three reads from the auth repository's data source, chosen by kind when the
 * object is invoked as a suspending function. These are the first cached storage value, the stored
 * subscription decoded from JSON, or whether an access token is stored.
 */
package app.network

import kotlinx.serialization.builtins.nullable
import app.subscription.SubscriptionData
import app.storage.SecureTokenStorage
import app.ui3.LaunchedFlow
import app.json.JsonFormat
import kotlinx.serialization.json.Json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class UserDataLambda(private val owner: AuthRepository, val kind: Int) : suspend (CoroutineScope) -> Any? {
    // The block as callers build it: (owner, continuation slot, kind); 0 loadCacheFlow, 1 readSubscription, 2 hasAccessToken.
    constructor(owner: AuthRepository, completion: kotlin.coroutines.Continuation<Any?>?, kind: Int) : this(owner, kind)
    /**
     * Any kind other than 0 or 1, not only 2, reads the access token.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) { 0 -> loadCacheFlow(); 1 -> readSubscription(); else -> hasAccessToken() }
    suspend fun loadCacheFlow(): Any? {
        return LaunchedFlow(owner.dataSource.storage.data, 17).first()
    }

    suspend fun readSubscription(): SubscriptionData? {
        val json = owner.dataSource.readFirst(SecureTokenStorage.SUBSCRIPTION_DATA_KEY)
        return json?.let {
            try {
                Json(Json.Default, JsonFormat.lenient).decodeFromString(SubscriptionData.serializer().nullable, it)
            } catch (e: Exception) {
                val x = "Не удалось преобразовать json строку \"${it}\" в объект. Ошибка: ${e.message}"
                println(x)
                null
            }
        }
    }

    suspend fun hasAccessToken(): Boolean {
        // Any stored value counts, whatever its content.
        return owner.dataSource.readFirst(SecureTokenStorage.ACCESS_TOKEN_KEY) != null
    }
}
