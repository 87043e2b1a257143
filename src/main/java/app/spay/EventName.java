/*
 * Analytics event names. Each constant carries the string that eventName() returns, for example
 * "TouchCard" for TOUCH_CARD.
 */
package app.spay;

public enum EventName implements CategoryEvent {
    TOUCH_CARD("TouchCard"),
    LC_LIST_CARD_VIEW_APPEARED("LCListCardViewAppeared"),
    LC_LIST_CARD_VIEW_DISAPPEARED("LCListCardViewDisappeared");

    public final String value;

    EventName(String str) {
        this.value = str;
    }

    @Override
    public final String eventName() {
        return this.value;
    }
}
