/*
 * MapItemTag subclass that identifies a map item by a string id.
 */
package app.map.overlay

data class Point(val id: String) : MapItemTag()
