package app.spay;

/**
 * Marker interface: implementing it only tags a type. It names the fraud check screen's actions
 * (FraudCheckViewModel.onAction).
 */
public interface ResultStateMarker {
    FraudCheckAction CONFIRM = FraudCheckAction.CONFIRM;
    FraudCheckAction CANCEL = FraudCheckAction.CANCEL;
    FraudCheckAction APPEARED = FraudCheckAction.APPEARED;
    FraudCheckAction DISAPPEARED = FraudCheckAction.DISAPPEARED;
}
