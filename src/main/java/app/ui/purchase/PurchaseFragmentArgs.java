/*
 * Holds the purchase screen's two navigation arguments, a purchase data string and a PurchaseType.
 * It builds them from a Bundle with checks that throw instead of substituting defaults. Equality,
 * hashing and toString each use both fields.
 */
package app.ui.purchase;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.JvmStatic;

import androidx.navigation.NavArgs;

import ru.obtavia.app.models.PurchaseType;

public final class PurchaseFragmentArgs implements NavArgs {
    public final String purchaseData;
    public final PurchaseType purchaseType;

    public PurchaseFragmentArgs(String purchaseData, PurchaseType purchaseType) {
        this.purchaseData = purchaseData;
        this.purchaseType = purchaseType;
    }

    @JvmStatic
    public static final PurchaseFragmentArgs fromBundle(Bundle bundle) {
        PurchaseFragmentArgs result;
        // Checks run in order: purchase_data present, then non-null, then purchase_type present,
        // its class storable, and its value non-null; the first failure throws, so a bundle
        // missing both keys reports purchase_data.
        if (app.common.NavArgsBundle.has(bundle, PurchaseFragmentArgs.class, "purchase_data")) {
            String purchaseData = bundle.getString("purchase_data");
            if (purchaseData != null) {
                if (!bundle.containsKey("purchase_type")) {
                    throw new IllegalArgumentException("Required argument \"purchase_type\" is missing and does not have an android:defaultValue");
                } else if (!Parcelable.class.isAssignableFrom(PurchaseType.class) && !Serializable.class.isAssignableFrom(PurchaseType.class)) {
                    throw new UnsupportedOperationException(PurchaseType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                } else {
                    // A stored value of some other type fails this cast with ClassCastException.
                    PurchaseType purchaseType = (PurchaseType) bundle.get("purchase_type");
                    if (purchaseType == null) {
                        throw new IllegalArgumentException("Argument \"purchase_type\" is marked as non-null but was passed a null value.");
                    } else {
                        result = new PurchaseFragmentArgs(purchaseData, purchaseType);
                    }
                }
            } else {
                throw new IllegalArgumentException("Argument \"purchase_data\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"purchase_data\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PurchaseFragmentArgs) {
                PurchaseFragmentArgs that = (PurchaseFragmentArgs) other;
                // Data is compared with equals and type by reference; both fields are assumed
                // non-null, which fromBundle guarantees.
                if (!this.purchaseData.equals(that.purchaseData) || this.purchaseType != that.purchaseType) return false;
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: purchase data "a" has hash 97, which gives 97 * 31 = 3007 plus the type's hash.
        return this.purchaseType.hashCode() + (this.purchaseData.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PurchaseFragmentArgs(purchaseData=" + this.purchaseData + ", purchaseType=" + this.purchaseType + ")";
    }
}
