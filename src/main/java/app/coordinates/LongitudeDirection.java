/*
 * Eastern and western longitude hemispheres, each holding a sign: +1 for E, -1 for W.
 */
package app.coordinates;

public enum LongitudeDirection {
   W(-1.0),
   E(1.0);

   public final double sign;

   private LongitudeDirection(double sign) {
      this.sign = sign;
   }
}
