/*
 * SchemeErrorEvent that carries only the title of the affected scheme.
 */
package app.map.overlay

data class FileCorrupted(val schemeTitle: String) : SchemeErrorEvent()
