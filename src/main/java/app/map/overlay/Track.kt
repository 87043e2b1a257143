/*
 * MapItemTag subclass that identifies a track item by a string id.
 */
package app.map.overlay

data class Track(val id: String) : MapItemTag()
