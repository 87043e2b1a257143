package app.spay;

import android.content.Context;

/**
 * Mutable view flags, all false until set; holds the context passed in.
 */
public final class ViewFlags {
    public final Context context;
    public boolean hasError;
    public boolean isDone;
    public boolean isEnabled;
    public boolean isLoading;
    /** Whether the payment may use a refresh token (read when that feature is on). */
    public boolean refreshTokenAvailable;

    public ViewFlags(final Context context, final FeatureSettings settings) {
        this.context = context;
    }
}
