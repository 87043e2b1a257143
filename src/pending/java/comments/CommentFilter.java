package comments;

/** The order a scheme's comments are listed in; the comments screen's filter spinner offers them in this order. */
public enum CommentFilter {
    NEW_FIRST,
    OLD_FIRST,
    POSITIVE_FIRST,
    NEGATIVE_FIRST
}
