/*
 * One function object whose behaviour depends on kind. 0 opens RedirectActivity through a VIEW
 * intent, 1 builds a ContextView, and any other value turns the argument into a rounded
 * GradientDrawable.
 */
package app.spay

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import ru.obtavia.R
import spay.sdk.RedirectActivity
import ui.ContextView

class SpayActionLambda(private val context: Context, private val kind: Int) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        // URL: spaysdk://payment
        val browserIntent = Intent(
          Intent.ACTION_VIEW,
          Uri.parse("spaysdk://payment"),
          context,
          RedirectActivity::class.java
        )
        context.startActivity(browserIntent)
      }
      1 -> {
        ContextView(context, 0)
      }
      else -> {
        // Only this branch reads arg, which must be a Number or the cast throws. The corner radius
        // is the ym_spaceXS dimension in pixels.
        val originalColor = (arg as Number).toInt()
        val shadowWidth = context.resources.getDimension(R.dimen.ym_spaceXS)
        var currentColor = originalColor

        GradientDrawable().apply {
          setColor(currentColor)
          cornerRadius = shadowWidth
        }
      }
    }
  }
}
