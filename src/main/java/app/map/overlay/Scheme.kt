/*
 * MapItemTag subclass that identifies a scheme item by a string id.
 */
package app.map.overlay

data class Scheme(val id: String) : MapItemTag()
