/*
 * Holds the single required newsId argument of the news-details screen, read from a Bundle by
 * fromBundle. It has value semantics: two instances are equal exactly when their newsId strings
 * are equal.
 */
package app.ui.newsdetails;

import android.os.Bundle;

import kotlin.jvm.JvmStatic;

import androidx.navigation.NavArgs;

import app.text.CharCodec;

public final class NewsDetailsFragmentArgs implements NavArgs {
    public NewsDetailsFragmentArgs(String newsId) {
        this.newsId = newsId;
    }

    @JvmStatic
    public static final NewsDetailsFragmentArgs fromBundle(Bundle bundle) {
        // The "newsId" key must be present and its value non-null. Otherwise
        // IllegalArgumentException is thrown.
        if (app.common.NavArgsBundle.has(bundle, NewsDetailsFragmentArgs.class, "newsId")) {
            String newsId = bundle.getString("newsId");
            if (newsId != null) {
                return new NewsDetailsFragmentArgs(newsId);
            }
            throw new IllegalArgumentException("Argument \"newsId\" is marked as non-null but was passed a null value.");
        } else {
            throw new IllegalArgumentException("Required argument \"newsId\" is missing and does not have an android:defaultValue");
        }
    }

    /**
     * Equality looks only at newsId. An instance of another class is never equal, even if it
     * carries the same id.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof NewsDetailsFragmentArgs) {
            NewsDetailsFragmentArgs other2 = (NewsDetailsFragmentArgs) other;
            if (newsId.equals(other2.newsId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This uses the same single field as equals, so equal instances always produce the same hash.
     */
    public final int hashCode() {
        return newsId.hashCode();
    }

    public final String toString() {
        return CharCodec.concat("NewsDetailsFragmentArgs(newsId=", newsId, ")");
    }

    /**
     * fromBundle guarantees this is non-null. The constructor itself does no check, and equals and
     * hashCode call methods on this field directly.
     */
    public final String newsId;
}
