/*
 * Marker for pack states, made Serializable so states can be stored or passed as serialized
 * values.
 */
package app.tracking;

import java.io.Serializable;

public interface PackState extends Serializable {
}
