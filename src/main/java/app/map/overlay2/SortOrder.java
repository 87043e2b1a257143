/*
 * Three ascending sort keys: name, creation date or distance.
 */
package app.map.overlay2;

public enum SortOrder {
    NAME_ASC,
    CREATION_DATE_ASC,
    DISTANCE_ASC
}
