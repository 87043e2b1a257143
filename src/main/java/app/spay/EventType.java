package app.spay;

/** An analytics event type of the card binding, sent as its value. */
public interface EventType {
    String getValue();
}
