package uimodels

import comments.CommentFilter

/** The options the comments screen's order spinner offers: the sort orders, in ordinal order. */
object ContextColors {
    @JvmField
    val values: List<CommentFilter> = CommentFilter.entries
}
