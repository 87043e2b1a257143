package ru.evtatia.sdk.auth.router.account

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.router.ProcessMapper

/**
 * The account flow's navigation actions, kept across recompositions while the controller, mapper and activity
 * stay the same.
 */
@Composable
internal fun rememberNavigationActions(
    navController: NavHostController,
    processMapper: ProcessMapper,
    activity: Activity?,
): AccountNavHostNavigationActions = remember(navController, processMapper, activity) {
    AccountNavHostNavigationActions(navController, processMapper, activity)
}

/**
 * A route argument type for any serializable T, kept as JSON: raw in the Bundle, percent-encoded in the route
 * string (parseValue decodes before parsing). isNullableAllowed must follow the nullability of T.
 * (AccountNavTypeOf4-13 are the compiled copies of its call sites.)
 */
inline fun <reified T> navTypeOf(isNullableAllowed: Boolean = false, json: Json = Json): NavType<T> =
    object : NavType<T>(isNullableAllowed) {
        override fun get(bundle: Bundle, key: String): T? =
            bundle.getString(key)?.let { json.decodeFromString<T>(it) }

        override fun parseValue(value: String): T = json.decodeFromString<T>(Uri.decode(value))

        override fun put(bundle: Bundle, key: String, value: T) {
            bundle.putString(key, json.encodeToString(value))
        }

        override fun serializeAsValue(value: T): String = Uri.encode(json.encodeToString(value))
    }
