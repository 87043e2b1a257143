package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** The screen background of the current theme. */
@Composable @ReadOnlyComposable
fun ThemeAccessors.backgroundColor(): Color = colors.background

@Composable @ReadOnlyComposable
fun ThemeAccessors.background(): Color = colors.background

@Composable @ReadOnlyComposable
fun backgroundColor(theme: AppTheme): Color = theme.backgroundColor()

/** The secondary text color of the current theme. */
@Composable @ReadOnlyComposable
fun ThemeAccessors.textSecondary(): Color = colors.secondaryText

@Composable @ReadOnlyComposable
fun ThemeAccessors.secondaryTextColor(): Color = colors.secondaryText

/** The text color of an informer (a hint under a field): the secondary text color. */
@Composable @ReadOnlyComposable
fun AppTheme.informerTextColor(): Color = ThemeAccessors.colors.secondaryText
