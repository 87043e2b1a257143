/*
 * Immutable pair of a latitude hemisphere and a longitude hemisphere. Equality, hashing and the
 * text form are all built over both fields.
 */
package app.coordinates;

public final class CardinalDirections {
   public final LatitudeDirection cardinalDirectionsLat;
   public final LongitudeDirection cardinalDirectionsLng;

   public CardinalDirections(LatitudeDirection latitudeDirection, LongitudeDirection lng) {
      super();
      this.cardinalDirectionsLat = latitudeDirection;
      this.cardinalDirectionsLng = lng;
   }

   // A set bit in mask takes that direction from source instead of the given one.
   public static CardinalDirections copy$default(CardinalDirections source, LatitudeDirection latitude, LongitudeDirection longitude, int mask) {
      // Bit 1 is latitude and bit 2 is longitude. Mask 3 copies both, so the result equals source;
      // mask 0 keeps both arguments; higher bits are ignored.
      if ((mask & 1) != 0) {
         latitude = source.cardinalDirectionsLat;
      }

      if ((mask & 2) != 0) {
         longitude = source.cardinalDirectionsLng;
      }

      return new CardinalDirections(latitude, longitude);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof CardinalDirections) {
         CardinalDirections directions = (CardinalDirections)other;
         // Enum constants exist once each, so == matches equal directions.
         return this.cardinalDirectionsLat == directions.cardinalDirectionsLat && this.cardinalDirectionsLng == directions.cardinalDirectionsLng;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Both fields must be non-null here. Combining them as 31 * latitude hash + longitude hash
      // keeps equal pairs hashing alike, in line with equals.
      return this.cardinalDirectionsLat.hashCode() * 31 + this.cardinalDirectionsLng.hashCode();
   }

   @Override
   public String toString() {
      return "CardinalDirections(cardinalDirectionsLat=" + this.cardinalDirectionsLat + ", cardinalDirectionsLng=" + this.cardinalDirectionsLng + ")";
   }
}
