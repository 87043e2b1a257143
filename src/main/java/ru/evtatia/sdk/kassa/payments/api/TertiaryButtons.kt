package ru.evtatia.sdk.kassa.payments.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The least of the SDK's buttons: accent text alone (FlatButton), e.g. a "deny" under the main action. */
@Composable
fun TertiaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
    FlatButton(text, modifier, enabled, onClick)

/** The main action of a screen's bottom, filled with the accent color (PrimaryButton). */
@Composable
fun ButtonItem(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
    PrimaryButton(text, modifier, enabled = enabled, onClick = onClick)
