/*
 * Enumerates binding event types, each carrying the string that getValue returns through
 * EventType. The session-id and create-binding steps have RQ and RS good/fail variants, while
 * confirm and pay have only RQ variants.
 */
package app.spay;

public enum BindingEventType implements EventType {
    RQ_BINDING_SESSION_ID("RQBindingSessionId"),
    RQ_GOOD_BINDING_SESSION_ID("RQGoodBindingSessionId"),
    RQ_FAIL_BINDING_SESSION_ID("RQFailBindingSessionId"),
    RS_GOOD_BINDING_SESSION_ID("RSGoodBindingSessionId"),
    RS_FAIL_BINDING_SESSION_ID("RSFailBindingSessionId"),
    RQ_CREATE_BINDING("RQCreateBinding"),
    RQ_GOOD_CREATE_BINDING("RQGoodCreateBinding"),
    RQ_FAIL_CREATE_BINDING("RQFailCreateBinding"),
    RS_GOOD_CREATE_BINDING("RSGoodCreateBinding"),
    RS_FAIL_CREATE_BINDING("RSFailCreateBinding"),
    RQ_CONFIRM_BINDING("RQConfirmBinding"),
    RQ_GOOD_CONFIRM_BINDING("RQGoodConfirmBinding"),
    RQ_FAIL_CONFIRM_BINDING("RQFailConfirmBinding"),
    RQ_PAY_BINDING("RQPayBinding"),
    RQ_GOOD_PAY_BINDING("RQGoodPayBinding"),
    RQ_FAIL_PAY_BINDING("RQFailPayBinding");

    /**
     * Set once per constant from its constructor argument and returned as is by getValue.
     */
    public final String value;

    BindingEventType(String str) {
        this.value = str;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
