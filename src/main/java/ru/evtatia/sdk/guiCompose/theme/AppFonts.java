/*
 * Builds, once when the class is first used, a Roboto family from four resource fonts paired with
 * light, normal, medium and bold weights, plus a default Typography; ProvideTheme falls back to
 * RobotoFamily when it is given no family.
 */
package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontListFontFamily;

import java.util.Arrays;


import ru.obtavia.R;

public abstract class AppFonts {
    public static final FontListFontFamily RobotoFamily;
    public static final Typography DefaultTextStyle;

    static {
        Font[] fontSpecs = new Font[4];
        fontSpecs[0] = ResourceFonts.resourceFont(R.font.roboto_light, FontWeight.Companion.getLight());
        fontSpecs[1] = ResourceFonts.resourceFont(R.font.roboto_regular, FontWeight.Companion.getNormal());
        fontSpecs[2] = ResourceFonts.resourceFont(R.font.roboto_medium, FontWeight.Companion.getMedium());
        fontSpecs[3] = ResourceFonts.resourceFont(R.font.roboto_bold, FontWeight.Companion.getBold());
        // Compose matches a requested FontWeight against these four entries when choosing which
        // resource to draw with.
        RobotoFamily = new FontListFontFamily(Arrays.asList(fontSpecs));
        DefaultTextStyle = new Typography(null, 0L, 262143);
    }
}
