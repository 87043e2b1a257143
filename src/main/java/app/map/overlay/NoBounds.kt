/*
 * SchemeErrorEvent that holds only the scheme title, in the same shape as FileCorrupted.
 */
package app.map.overlay

data class NoBounds(val schemeTitle: String) : SchemeErrorEvent()
