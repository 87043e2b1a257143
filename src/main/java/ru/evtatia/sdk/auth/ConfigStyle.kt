package ru.evtatia.sdk.auth

import ru.evtatia.sdk.guiCompose.theme.style.ThemeStyle

/**
 * The theme style the sign-in hands on to the two-factor screens. This build's [Config] carries no
 * style of its own, so the two-factor screens take their default theme (null).
 */
val Config.style: ThemeStyle? get() = null
