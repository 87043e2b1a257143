/*
 * Wraps a downstream collector and rewrites each value according to kind. Kind 0 turns a list into
 * a KdTree. Any other kind turns a DownloadingState into a marker key and forwards it only when
 * progress is Loading and a scheme is set.
 */
package app.backup3

import app.colormatch.KdTree
import app.models.DownloadingState
import app.models.Loading as SchemeMarkerData
import kotlinx.coroutines.flow.FlowCollector

internal class SchemeFilterCollector(private val delegate: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        var value2: Any?
        when (kind) {
            0 -> {
                value2 = null
                // A null or non-list value makes this cast throw.
                val listOrNull = value as List<*>
                if (listOrNull.isNotEmpty()) {
                    value2 = KdTree(listOrNull) as Any
                }
                // An empty list is passed on as null.
                delegate.emit(value2)
            }
            else -> {
                val state = value as DownloadingState
                value2 = if (state.progress !is SchemeMarkerData) {
                    null as Any?
                } else {
                    val scheme = state.scheme
                    // A scheme with id 7 yields the key "scheme_marker|7".
                    if (scheme != null) {
                        "scheme_marker|" + scheme.id
                    } else {
                        null as String?
                    }
                }
                // Unlike kind 0, this branch never sends null downstream; the value is simply
                // dropped.
                if (value2 != null) {
                    delegate.emit(value2)
                }
            }
        }
    }
}
