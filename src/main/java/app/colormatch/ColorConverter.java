/*
 * Converts packed sRGB colours to CIELAB: each 8-bit channel is linearised, mixed into XYZ
 * relative to the D65 white point, and then passed through the Lab pivot. White 0xFFFFFF gives L
 * 100, a 0 and b 0.
 */
package app.colormatch;

import app.palette.LabColor;

public final class ColorConverter {

   public static final double labPivot(double v) {
      // Takes the cube root above the threshold and uses the linear segment below it; v 1.0 gives
      // 1.0.
      return v > 0.008856 ? Math.pow(v, 0.3333333333333333) : (v * 903.3 + 16) / 116.0;
   }

   public static final double srgbToLinear(double v) {
      // For example, v 0.5 becomes ((0.555) / 1.055) ^ 2.4, about 0.214.
      return v > 0.04045 ? Math.pow((v + 0.055) / 1.055, 2.4) : v / 12.92;
   }

   public static final LabColor rgbToLab(int rgb) {
      double v = (double)(rgb >> 16 & 255) / 255.0;
      double lin_r = ColorConverter.srgbToLinear(v);
      double v1 = (double)(rgb >> 8 & 255) / 255.0;
      double lin_g = ColorConverter.srgbToLinear(v1);
      double v2 = (double)(rgb & 255) / 255.0;
      double lin_b = ColorConverter.srgbToLinear(v2);
      // l holds luminance Y and m holds Z, each divided by its white-point value so that white
      // reaches 1.
      double l = (lin_b * 0.072175 + (lin_g * 0.7151522 + lin_r * 0.2126729)) * 100.0 / 100.0;
      double m = (lin_b * 0.9503041 + (lin_g * 0.1191920 + lin_r * 0.0193339)) * 100.0 / 108.883;
      double labPivot = ColorConverter.labPivot(m);
      double labPivot1 = ColorConverter.labPivot(l);
      double labPivot2 = ColorConverter.labPivot(
         (lin_b * 0.1804375 + (lin_g * 0.3575761 + lin_r * 0.4124564)) * 100.0 / 95.047
      );
      return new LabColor(116.0 * labPivot1 - 16.0, 500.0 * (labPivot2 - labPivot1), (labPivot1 - labPivot) * 200.0);
   }
}
