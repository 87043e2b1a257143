package app.network

import kotlinx.serialization.builtins.nullable
import app.subscription.SubscriptionData
import app.storage.SecureTokenStorage
import app.ui3.LaunchedFlow
import app.core2.CharCodec
import app.core2.JsonFormat
import kotlinx.coroutines.flow.first

class UserDataLambda(private val owner: AuthRepository) {
    suspend fun loadCacheFlow(): Any? {
        return LaunchedFlow(owner.dataSource.storage.data, 17).first()
    }

    suspend fun readSubscription(): SubscriptionData? {
        val json = owner.dataSource.readFirst(SecureTokenStorage.SUBSCRIPTION_DATA_KEY)
        // Stored JSON that cannot be parsed is printed and yields null, the same result as an
        // absent value.
        return json?.let {
            try {
                CharCodec.createJson(JsonFormat.config).decode(it, SubscriptionData.serializer().nullable)
            } catch (e: Exception) {
                val x = "Не удалось преобразовать json строку \"${it}\" в объект. Ошибка: ${e.message}"
                println(x)
                null
            }
        }
    }

    suspend fun hasAccessToken(): Boolean {
        // Only the presence of a stored value counts; its content is not checked.
        return owner.dataSource.readFirst(SecureTokenStorage.ACCESS_TOKEN_KEY) != null
    }
}
