/*
 * MapItemTag subclass keyed by a string id, in the same shape as Point.
 */
package app.map.overlay

data class Region(val id: String) : MapItemTag()
