/*
 * Value pair of an amount message and a merchant name, compared, hashed and printed over both
 * fields.
 */
package app.spay;

public final class OrderData {
    public final ResourceMessage amount;
    public final MerchantName merchantName;

    public OrderData(ResourceMessage amount, MerchantName merchantName) {
        this.amount = amount;
        this.merchantName = merchantName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OrderData)) {
                return false;
            }
            OrderData orderData = (OrderData) obj;
            if (!this.amount.equals(orderData.amount) || !this.merchantName.equals(orderData.merchantName)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds the hash of the merchantName.value string to 31 times the amount hash. Both amount
        // and merchantName must be non-null here and in equals.
        return this.merchantName.value.hashCode() + (this.amount.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OrderData(amount=" + this.amount + ", merchantName=" + this.merchantName + ")";
    }
}
