package app.spay;

/** An analytics event of the SDK's requests, sent as its value. */
public interface AnalyticsEvent {
    String getValue();
}
