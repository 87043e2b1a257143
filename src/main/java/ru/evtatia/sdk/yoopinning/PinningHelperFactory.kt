/*
 * Function object that builds a PinningHelper from a context and a token.
 */
package ru.evtatia.sdk.yoopinning

import android.content.Context

internal object PinningHelperFactory : (Context, String) -> PinningHelper {
    override fun invoke(context: Context, token: String) = PinningHelper(context, token)
}
