package navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** System back calls onBack while enabled (androidx.activity's BackHandler). */
@Composable
fun BackPressHandler(onBack: () -> Unit, enabled: Boolean = true) = BackHandler(enabled, onBack)
