package appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** A top bar with its title, a back button on the left (onLeftButtonClick) and the items of [right] at its end. */
@Composable
fun TopBar(title: String, onLeftButtonClick: () -> Unit, right: @Composable RowScope.() -> Unit = {}) = TopAppBar(
    title = { Text(text = title, style = ThemeAccessors.textStyle.title3) },
    navigationIcon = {
        IconButton(onClick = onLeftButtonClick) {
            Icon(painter = painterResource(ru.evtatia.sdk.auth.R.drawable.ic_back_m), contentDescription = null)
        }
    },
    actions = right,
    backgroundColor = ThemeAccessors.colors.background,
    elevation = 0.dp,
)
