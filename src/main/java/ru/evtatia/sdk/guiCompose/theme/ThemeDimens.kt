package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The theme's spacing and size set, carried by ThemeLocals.LocalDimens. The space scale runs
 * XS 4, S 8, M 16, L 24 dp; the other names are the roles the screens read, each one step of
 * that scale. BorderDefaults holds the set for narrow screens and the one for screens wider
 * than 600 dp.
 */
data class ThemeDimens(
    val spaceXS: Dp = 4.dp,
    val spaceS: Dp = 8.dp,
    val spaceM: Dp = 16.dp,
    val spaceL: Dp = 24.dp,
    val spaceXL: Dp = 32.dp,
    val horizontalPadding: Dp = 16.dp,
    val cellWidth: Dp = Dp.Unspecified,
    val cellHeight: Dp = 56.dp,
    val cornerRadius: Dp = 8.dp,
    val bottomPadding: Dp = 16.dp,
    val iconSize: Dp = 24.dp,
    val dividerThickness: Dp = 1.dp
) {
    /**
     * The constructor with a mask of defaulted arguments that Java (BorderDefaults) calls: a set
     * bit takes that value's default. The one bit BorderDefaults clears, 0x40 (cellWidth), is the
     * wide-screen set's: its cells keep to 600 dp, the width above which ProvideTheme picks it.
     */
    constructor(defaults: Int) : this(cellWidth = if (defaults and 0x40 != 0) Dp.Unspecified else 600.dp)

    /** The padding of a screen's content from its edges. */
    val padding: Dp get() = spaceM
    val contentPadding: Dp get() = spaceM
    val much: Dp get() = spaceM
    val muchMore: Dp get() = spaceL
    val x7: Dp get() = spaceM
    val spacing: Dp get() = spaceS
    val horizontalSpacing: Dp get() = spaceM
    val verticalSpacing: Dp get() = spaceS
    val inputTopPadding: Dp get() = spaceL
    val buttonTopPadding: Dp get() = spaceM
    val bottomSpacing: Dp get() = spaceM
    val dividerStart: Dp get() = spaceM
    val dividerSpacing: Dp get() = spaceS
    val Space200: Dp get() = spaceS
    val Space400: Dp get() = spaceM
}
