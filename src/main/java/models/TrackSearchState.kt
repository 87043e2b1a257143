package models

/** The tracks list's search: tracks whose name contains [query]; a null query matches every track. */
data class TrackSearchState(@JvmField val query: String?)
