/*
 * Immutable pair of int prices named google and apple, with value-based equality, hashing and text
 * form.
 */
package app.entities;

public final class PricesEntity {
   public final int google;
   public final int apple;

   public PricesEntity(int google, int apple) {
      this.google = google;
      this.apple = apple;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PricesEntity)) {
         return false;
      } else {
         PricesEntity that = (PricesEntity)other;
         if (this.google != that.google) {
            return false;
         } else {
            return this.apple == that.apple;
         }
      }
   }

   public int hashCode() {
      // Integer.hashCode returns the value itself, so google=1 and apple=2 hash to 1*31 + 2 = 33.
      int hash = Integer.hashCode(this.google);
      return hash * 31 + Integer.hashCode(this.apple);
   }

   public String toString() {
      return "PricesEntity(google=" + this.google + ", apple=" + this.apple + ")";
   }
}
