/*
 * Which end of a date period is meant: start or end.
 */
package app.points;

public enum PeriodBound {
    START,
    END
}
