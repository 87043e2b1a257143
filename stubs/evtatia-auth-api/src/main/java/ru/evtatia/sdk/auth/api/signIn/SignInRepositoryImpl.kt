// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.signIn), which the tree does not
// hold. Looks at and accepts another device's sign-in process on the sign-in service, as the signed-in account of
// [accessToken].
package ru.evtatia.sdk.auth.api.signIn

import ru.evtatia.sdk.auth.api.AuthApiClient

class SignInRepositoryImpl(private val client: AuthApiClient, private val accessToken: () -> String?) : SignInRepository {

    override suspend fun check(processId: String): Result<SignInCheckInfo> =
        client.get("auth/v1/sign-in/$processId", accessToken()).mapCatching {
            SignInCheckInfo(
                geolocation = it.optString("geolocation").ifEmpty { null },
                ipAddress = it.getString("ipAddress"),
                application = it.optString("application").ifEmpty { null },
            )
        }

    override suspend fun accept(processId: String): Result<Unit> =
        client.post("auth/v1/sign-in/$processId/accept", accessToken = accessToken()).map { }
}
