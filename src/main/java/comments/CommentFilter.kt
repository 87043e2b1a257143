package comments

/** The comment list's sort orders, in the order the comments screen's spinner offers them. */
enum class CommentFilter {
    NEW_FIRST,
    OLD_FIRST,
    POSITIVE_FIRST,
    NEGATIVE_FIRST,
}
