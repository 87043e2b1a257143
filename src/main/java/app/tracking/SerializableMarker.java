/*
 * Empty marker interface that only adds Serializable.
 */
package app.tracking;

import java.io.Serializable;

public interface SerializableMarker extends Serializable {
}
