package commentlist;

import comments.CommentFilter;

/** CommentFilter ordinal -> the label case TitleResourceAdapter switches on (1 old, 2 positive, 3 negative; 0 new first). */
public final class CommentFilterSwitchMap {
    public static final int[] commentFilterOrdinals = new int[CommentFilter.values().length];

    static {
        commentFilterOrdinals[CommentFilter.OLD_FIRST.ordinal()] = 1;
        commentFilterOrdinals[CommentFilter.POSITIVE_FIRST.ordinal()] = 2;
        commentFilterOrdinals[CommentFilter.NEGATIVE_FIRST.ordinal()] = 3;
    }

    private CommentFilterSwitchMap() {
    }
}
