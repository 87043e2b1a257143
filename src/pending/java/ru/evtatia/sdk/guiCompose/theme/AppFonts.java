package ru.evtatia.sdk.guiCompose.theme;

import fonts.FontSpec;
import fonts.FontWeightSpec;
import androidx.compose.ui.text.font.FontListFontFamily;

import java.util.Arrays;

import resources.ConstructorSubtitleKt;

import ru.obtavia.R;

public abstract class AppFonts {
    public static final FontListFontFamily RobotoFamily;
    public static final Typography DefaultTextStyle;

    static {
        // Four Roboto resources, lightest to boldest weight, form RobotoFamily, which ProvideTheme
        // uses when no font family is given.
        FontSpec[] fontSpecs = new FontSpec[4];
        fontSpecs[0] = ConstructorSubtitleKt.resourceFont(R.font.roboto_light, FontWeightSpec.light);
        fontSpecs[1] = ConstructorSubtitleKt.resourceFont(R.font.roboto_regular, FontWeightSpec.regular);
        fontSpecs[2] = ConstructorSubtitleKt.resourceFont(R.font.roboto_medium, FontWeightSpec.medium);
        fontSpecs[3] = ConstructorSubtitleKt.resourceFont(R.font.roboto_bold, FontWeightSpec.bold);
        RobotoFamily = new FontListFontFamily(Arrays.asList(fontSpecs));
        // Carries no font family and a 0L color.
        DefaultTextStyle = new Typography(null, 0L, 262143);
    }
}
