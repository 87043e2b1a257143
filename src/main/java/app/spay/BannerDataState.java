/*
 * Banner state that carries a list of banner data and is compared and hashed by that list's
 * contents.
 */
package app.spay;

import java.util.ArrayList;

public final class BannerDataState extends BannerState {
    public final ArrayList bannerData;

    public BannerDataState(ArrayList bannerData) {
        this.bannerData = bannerData;
    }

    /**
     * Equal lists make equal states; a null list throws NullPointerException here against any
     * other instance and in hashCode.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BannerDataState) {
                BannerDataState bannerDataState = (BannerDataState) obj;
                if (!this.bannerData.equals(bannerDataState.bannerData)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.bannerData.hashCode();
    }

    public final String toString() {
        return "YesCardsYesHelpers(bannerData=" + this.bannerData + ")";
    }
}
