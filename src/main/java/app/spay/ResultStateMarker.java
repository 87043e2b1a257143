package app.spay;

/**
 * Marker interface: implementing it only tags a type. It names the deny screen's shown and hidden
 * actions (DenyBlockFragment).
 */
public interface ResultStateMarker {
    DenyBlockAction DENY_BLOCK_SHOWN = DenyBlockAction.SHOWN;
    DenyBlockAction DENY_BLOCK_HIDDEN = DenyBlockAction.HIDDEN;
}
