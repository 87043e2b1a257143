package app.spay;

/** The merchant's name as the card list shows it (empty when the server gave none). */
public final class MerchantName implements UiText {
    public final String name;

    public MerchantName(String name) {
        this.name = name;
    }
}
