package ru.evtatia.sdk.guiCompose.views.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** Text given as HTML, shown with its markup's styles (html.HtmlText). */
@Composable
fun HtmlText(modifier: Modifier = Modifier, text: String, style: TextStyle) = html.HtmlText(modifier = modifier, text = text, style = style)
