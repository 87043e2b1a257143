/*
 * Holds the point screen's navigation arguments: a point id and a float latitude and longitude.
 * fromBundle rebuilds them from a Bundle with per-key defaults, and instances are compared by
 * value.
 */
package app.point.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;



public final class PointFragmentArgs implements NavArgs {

   public final String argPointId;
   public final float argLatitude;
   public final float argLongitude;

   public PointFragmentArgs(float argLatitude, float argLongitude, String argPointId) {
      this.argPointId = argPointId;
      this.argLatitude = argLatitude;
      this.argLongitude = argLongitude;
   }

   @JvmStatic
   public static final PointFragmentArgs fromBundle(Bundle arg) {
      String id = "";
      // Set before any read, since a Bundle unparcels its contents lazily on first access.
      arg.setClassLoader(PointFragmentArgs.class.getClassLoader());
      // A missing id yields the empty string, while an id that is present but null is rejected.
      if (arg.containsKey("argPointId")) {
         id = arg.getString("argPointId");
         if (id == null) {
            throw new IllegalArgumentException(
               "Argument \"argPointId\" is marked as non-null but was passed a null value."
            );
         }
      }

      // Each missing coordinate key falls back to 1000.0F on its own.
      float latitude = arg.containsKey("argLatitude") ? arg.getFloat("argLatitude") : 1000.0F;
      float longitude = arg.containsKey("argLongitude") ? arg.getFloat("argLongitude") : 1000.0F;
      return new PointFragmentArgs(latitude, longitude, id);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PointFragmentArgs) {
            PointFragmentArgs args = (PointFragmentArgs)other;
            // Float.compare treats NaN as equal to itself and 0.0F as different from -0.0F, which
            // matches Float.hashCode.
            if (this.argPointId.equals(args.argPointId) && Float.compare(this.argLatitude, args.argLatitude) == 0 && Float.compare(this.argLongitude, args.argLongitude) == 0) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Combines as (id hash * 31 + latitude hash) * 31 + longitude hash, which is consistent with
      // equals.
      return Float.hashCode(this.argLongitude)
         + (this.argPointId.hashCode() * 31 + Float.hashCode(this.argLatitude)) * 31;
   }

   @Override
   public final String toString() {
      // Produces, for example, PointFragmentArgs(argPointId=p1, argLatitude=1.5,
      // argLongitude=2.0).
      StringBuilder sb = new StringBuilder("PointFragmentArgs(argPointId=");
      sb.append(this.argPointId);
      sb.append(", argLatitude=");
      sb.append(this.argLatitude);
      sb.append(", argLongitude=");
      return sb.append(this.argLongitude).append(")").toString();
   }
}
