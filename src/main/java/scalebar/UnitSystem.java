/*
 * Names which scale bar units to show: metres only, miles only, or both.
 */
package scalebar;

public enum UnitSystem {
    METERS_ONLY,
    MILES_ONLY,
    BOTH
}
