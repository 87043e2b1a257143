/*
 * Northern and southern latitude hemispheres, each holding a sign: +1 for N, -1 for S.
 */
package app.coordinates;

public enum LatitudeDirection {
   N(1.0),
   S(-1.0);

   public final double sign;

   private LatitudeDirection(double sign) {
      this.sign = sign;
   }
}
