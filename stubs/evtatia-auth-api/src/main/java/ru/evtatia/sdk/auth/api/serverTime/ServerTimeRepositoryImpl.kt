// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.serverTime), which the tree does
// not hold. The sign-in service's clock (GET auth/v1/time); the device's clock when it can't be reached.
package ru.evtatia.sdk.auth.api.serverTime

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.AuthApiClient

class ServerTimeRepositoryImpl(private val client: AuthApiClient) : ServerTimeRepository {
    override suspend fun getCurrentDateTime(): OffsetDateTime =
        client.get("auth/v1/time").mapCatching { OffsetDateTime.parse(it.getString("now")) }.getOrElse { OffsetDateTime.now() }
}
