/*
 * Pairs a Uri with an int of flags, both fixed when the request is built.
 */
package app.media.link;

import android.net.Uri;

public final class UriRequest {

    public final Uri uri;

    public final int flags;

    public UriRequest(Uri uri, int flags) {
        this.flags = flags;
        this.uri = uri;
    }
}
