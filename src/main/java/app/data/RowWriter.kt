package app.data

import android.content.ContentValues

/**
 * Writes a row's values under a key (CallbackDispatcher's kind 27 stores the value under KEY and passes it
 * on). Nothing in the tree implements it or creates that kind.
 */
interface RowWriter {
    fun writeValues(values: ContentValues, value: String)

    companion object {
        const val KEY = "value"
    }
}
