package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.Dp

/** The divider between list rows with the given start and end insets (the profile's linked accounts). */
@Composable
fun PaddingItemDivider(paddingStart: Dp, paddingEnd: Dp) {
    androidx.compose.material.Divider(
        modifier = androidx.compose.ui.Modifier.padding(start = paddingStart, end = paddingEnd),
    )
}
