/*
 * List provider over banner data. getItems returns the stored ArrayList itself, so changes made
 * through either reference show in both. Equality and hash follow the list contents.
 */
package app.spay;

import java.util.ArrayList;
import java.util.List;

public final class NoMoneyYesHelpers extends ListProvider {
    public final ArrayList bannerData;

    public NoMoneyYesHelpers(ArrayList arrayList) {
        this.bannerData = arrayList;
    }

    @Override
    public final List getItems() {
        return this.bannerData;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof NoMoneyYesHelpers) && this.bannerData.equals(((NoMoneyYesHelpers) obj).bannerData);
    }

    public final int hashCode() {
        return this.bannerData.hashCode();
    }

    public final String toString() {
        return "NoMoneyYesHelpers(bannerData=" + this.bannerData + ")";
    }
}
