/*
 * Adds no members to TimeCurve.
 */
package app.scheme2;

public interface DurationProvider extends TimeCurve {
}
