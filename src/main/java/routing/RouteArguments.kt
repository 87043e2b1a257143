package routing

import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import kotlin.reflect.KClass

/** The route object of this entry, of class [route] (navigation's toRoute). */
@Suppress("UNUSED_PARAMETER")
inline fun <reified T : Any> NavBackStackEntry.getRouteArgument(route: KClass<T>): T = toRoute<T>()
