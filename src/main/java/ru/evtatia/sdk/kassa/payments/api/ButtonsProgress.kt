package ru.evtatia.sdk.kassa.payments.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The primary button as the sign-in screens call it: progress shows the spinner in place of the label. */
@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, progress: Boolean, onClick: () -> Unit) =
    PrimaryButton(text = text, modifier = modifier, isProgress = progress, onClick = onClick)

/** The primary button with a progress state and an enabled state, as the e-mail screen calls it. */
@Composable
fun ProgressButton(text: String, modifier: Modifier = Modifier, progress: Boolean, enabled: Boolean = true, onClick: () -> Unit) =
    PrimaryButton(text = text, modifier = modifier, enabled = enabled, isProgress = progress, onClick = onClick)

/** The action button as the password screen calls it, by its title. */
@Composable
fun ActionButton(title: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
    ActionButton(text = title, modifier = modifier, enabled = enabled, onClick = onClick)
