/*
 * A no-argument function that builds a default value chosen by kind, anew on each call. Kind 0
 * builds a light ColorScheme from ColorLightTokens, 1 gives true and 3 gives a random UUID. Kinds
 * 2, 4, 5 and 6 return the results of calls declared outside this file, and any other kind returns
 * b1.j.a.
 */
package app.ui.slider

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.tokens.ColorLightTokens
import java.util.UUID
import app.ui.slider.c0_2
import app.ui.slider.l0_2

class DefaultValueFactory(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            // The arguments are positional, so their order must match the ColorScheme constructor;
            // ColorLightTokens.Primary is passed a second time in the slot after OnSurfaceVariant.
            0 ->
                ColorScheme(
                    ColorLightTokens.Primary,
                    ColorLightTokens.OnPrimary,
                    ColorLightTokens.PrimaryContainer,
                    ColorLightTokens.OnPrimaryContainer,
                    ColorLightTokens.InversePrimary,
                    ColorLightTokens.Secondary,
                    ColorLightTokens.OnSecondary,
                    ColorLightTokens.SecondaryContainer,
                    ColorLightTokens.OnSecondaryContainer,
                    ColorLightTokens.Tertiary,
                    ColorLightTokens.OnTertiary,
                    ColorLightTokens.TertiaryContainer,
                    ColorLightTokens.OnTertiaryContainer,
                    ColorLightTokens.Background,
                    ColorLightTokens.OnBackground,
                    ColorLightTokens.Surface,
                    ColorLightTokens.OnSurface,
                    ColorLightTokens.SurfaceVariant,
                    ColorLightTokens.OnSurfaceVariant,
                    ColorLightTokens.Primary,
                    ColorLightTokens.InverseSurface,
                    ColorLightTokens.InverseOnSurface,
                    ColorLightTokens.Error,
                    ColorLightTokens.OnError,
                    ColorLightTokens.ErrorContainer,
                    ColorLightTokens.OnErrorContainer,
                    ColorLightTokens.Outline,
                    ColorLightTokens.OutlineVariant,
                    ColorLightTokens.Scrim,
                    ColorLightTokens.SurfaceBright,
                    ColorLightTokens.SurfaceDim,
                    ColorLightTokens.SurfaceContainer,
                    ColorLightTokens.SurfaceContainerHigh,
                    ColorLightTokens.SurfaceContainerHighest,
                    ColorLightTokens.SurfaceContainerLow,
                    ColorLightTokens.SurfaceContainerLowest,
                )
            1 ->
                true
            2 ->
                w1.s(w1.s.b)
            // A new UUID is generated on every call, so two invocations never share one.
            3 ->
                UUID.randomUUID()
            4 ->
                c0_2()
            5 ->
                l0_2()
            // The argument here is always 0.
            6 ->
                m3.f_2(0)
            else ->
                b1.j.a
        }
}
