package app.data

/**
 * Where the comment screen keeps its unsent draft; CommentViewModel takes it as its fourth
 * dependency and calls no member of it yet.
 */
interface DraftStore
