package html

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

/** Text given as HTML (links, bold, line breaks), shown with its markup's styles. */
@Composable
fun HtmlText(modifier: Modifier = Modifier, text: String, style: TextStyle) {
    val html = remember(text) { AnnotatedString.fromHtml(text) }
    Text(text = html, modifier = modifier, style = style)
}
