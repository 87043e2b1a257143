/*
 * Three online-payment analytics events, each giving its fixed string through getValue.
 */
package app.spay;

public enum RequestStatus implements AnalyticsEvent {
    RQ_PAY_ONLINE("RQPayOnline"),
    RQ_GOOD_PAY_ONLINE("RQGoodPayOnline"),
    RQ_FAIL_PAY_ONLINE("RQFailPayOnline");

    public final String value;

    private RequestStatus(String str) {
        this.value = str;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
