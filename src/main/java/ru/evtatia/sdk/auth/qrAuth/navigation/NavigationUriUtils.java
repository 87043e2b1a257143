/*
 * Decodes a percent-escaped string with Android's Uri.decode, ignoring the name and Json
 * arguments.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation;

import android.net.Uri;

import kotlinx.serialization.json.Json;

public final class NavigationUriUtils {
    public static final String decodeUri(String str, String name, Json options) {
        return Uri.decode(str);
    }
}
