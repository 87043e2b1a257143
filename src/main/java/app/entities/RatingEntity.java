/*
 * Immutable rating summary of a float average and an int count, with value-based equality, hashing
 * and text form.
 */
package app.entities;

public final class RatingEntity {
   public final float average;
   public final int count;

   /**
    * Arguments come count first, the reverse of the field order; a call passing a float average
    * first does not compile, but two ints are accepted in either order.
    */
   public RatingEntity(int count, float average) {
      this.average = average;
      this.count = count;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RatingEntity)) {
         return false;
      } else {
         RatingEntity that = (RatingEntity)other;
         // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, matching
         // Float.hashCode.
         if (Float.compare(this.average, that.average) != 0) {
            return false;
         } else {
            return this.count == that.count;
         }
      }
   }

   public int hashCode() {
      int hash = Float.hashCode(this.average);
      return hash * 31 + Integer.hashCode(this.count);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RatingEntity(average=");
      builder.append(this.average);
      builder.append(", count=");
      builder.append(this.count);
      builder.append(")");
      return builder.toString();
   }
}
