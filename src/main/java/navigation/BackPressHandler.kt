package navigation

import androidx.compose.runtime.Composable

/** System back calls onBack while enabled (androidx.activity's BackHandler). */
@Composable
fun BackPressHandler(onBack: () -> Unit, enabled: Boolean = true) = androidx.activity.compose.BackHandler(enabled, onBack)

/** The same handler under the name some screens import, onBack first. */
@Composable
fun BackHandler(onBack: () -> Unit, enabled: Boolean = true) = androidx.activity.compose.BackHandler(enabled, onBack)
