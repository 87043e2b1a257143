package app.spay;

/**
 * Marker interface: implementing it only tags a type. It names the fraud check screen's actions
 * (FraudCheckViewModel.onAction) and the deny screen's shown and hidden actions (DenyBlockFragment).
 */
public interface ResultStateMarker {
    FraudCheckAction CONFIRM = FraudCheckAction.CONFIRM;
    FraudCheckAction CANCEL = FraudCheckAction.CANCEL;
    FraudCheckAction APPEARED = FraudCheckAction.APPEARED;
    FraudCheckAction DISAPPEARED = FraudCheckAction.DISAPPEARED;
    DenyBlockAction DENY_BLOCK_SHOWN = DenyBlockAction.SHOWN;
    DenyBlockAction DENY_BLOCK_HIDDEN = DenyBlockAction.HIDDEN;
}
