package app.spay

/** The sheet's content before anything is posted (ScreenStateStore starts with it). */
object NoContent

/** The content that clears a finished payment (SPayMarker) from the sheet; nothing else does. */
object EmptyMarker : CardsContent()
