package app.spay;

/** The merchant's name as the card list shows it (empty when the server gave none). */
public final class MerchantName implements UiText {
    public final String value;

    public MerchantName(String name) {
        this.value = name;
    }
}
