/*
 * OkHttp interceptor that lets the session object prepare each outgoing request, sends it on, then
 * collects session values from the response. Set-Cookie headers are flattened into one string and
 * scanned with the session storage's regex; each match is sorted by the marker text it contains
 * and routed to the preferences store, the geo-sticky field or the device marker. Last, an
 * x-pod-sticky header, when present, replaces the token holder's token. The response itself is
 * returned untouched.
 */
package app.spay;

import java.util.List;

import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import app.text.CookieFilter;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SessionCookieInterceptor implements Interceptor {
    public final ScreenshotFileObserver session;

    public SessionCookieInterceptor(ScreenshotFileObserver screenshotFileObserver, Object spayHelper) {
        this.session = screenshotFileObserver;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        CookieKind idKey = CookieKind.ID_KEY;
        CookieKind kind = CookieKind.REFRESH_DATA;
        // getClass() here only forces a NullPointerException on a null chain.
        chain.getClass();
        Request originalRequest = chain.request();
        ScreenshotFileObserver screenshotFileObserver = this.session;
        // The prepared request, not originalRequest, is the one sent downstream.
        Request interceptedRequest = screenshotFileObserver.prepareRequest(originalRequest);
        PaymentUtils.readRequestBody(interceptedRequest);
        Response response = chain.proceed(interceptedRequest);
        PaymentUtils.readResponseBody(response);
        SessionStorage sessionStorage = screenshotFileObserver.storage;
        PreferencesStore preferencesStore = sessionStorage.preferences;
        // toMultimap keys are lowercase header names, so this lookup finds Set-Cookie in any case;
        // two headers a=1 and b=2 become the text [a=1, b=2], and with no header the list is null
        // and String.valueOf gives the text null.
        String valueOf = String.valueOf((List) response.headers().toMultimap().get("set-cookie"));
        Regex cookieRegistry = sessionStorage.cookieRegistry;
        cookieRegistry.getClass();
        if (valueOf.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + valueOf.length());
        }
        ru.evtatia.sdk.kassa.payments.paymentAuth.l1 cookieSource = new ru.evtatia.sdk.kassa.payments.paymentAuth.l1(15, cookieRegistry, valueOf);
        CookieFilter filter = CookieFilter.INSTANCE;
        // The sequence takes cookieSource as its seed supplier and CookieFilter as the next-step
        // function, and is fully collected into a list before any match is handled.
        for (MatchResult cookie1 : (List<MatchResult>) SequencesKt.toList(SequencesKt.generateSequence(cookieSource, filter))) {
            // Checks are case-sensitive (ignoreCase is false) and run in this order, so a match
            // containing both X-Sdk-Refresh-Data and X-Sdk-Id-Key is treated as refresh data.
            boolean containsIgnoreCase = StringsKt.contains(cookie1.getValue(), "X-Sdk-Refresh-Data", false);
            CookieMarker cookieMarker = CookieMarker.DEVICE_MARKER;
            Defaults defaults = Defaults.instance;
            Object res = containsIgnoreCase ? kind :
                    StringsKt.contains(cookie1.getValue(), "X-Sdk-Id-Key", false) ? idKey :
                            StringsKt.contains(cookie1.getValue(), "X-Geo-Sticky", false) ? defaults :
                                    StringsKt.contains(cookie1.getValue(), "X-SP-D-M", false) ? cookieMarker :
                                            null;
            // Matches with none of the four markers are skipped.
            if (res == null) continue;
            // The whole matched text is stored, not a parsed part of it.
            String value = cookie1.getValue();
            if (res instanceof CookieMarker) {
                if (((CookieMarker) res).equals(cookieMarker)) {
                    // A blank match keeps the previous deviceMarker instead of overwriting it, so
                    // a match made only of spaces leaves the stored marker as it was.
                    value = StringsKt.isBlank(value) ? null : value;
                    if (value == null) value = sessionStorage.deviceMarker;
                    sessionStorage.deviceMarker = value;
                }
                continue;
            }
            if (res instanceof Defaults) {
                if (((Defaults) res).equals(Defaults.instance)) {
                    // Overwritten on every geo-sticky match, so the last one in the header text
                    // wins.
                    sessionStorage.geoSticky = value;
                }
                continue;
            }
            if (res instanceof CookieKind) {
                if (((CookieKind) res).equals(kind)) {
                    // Persisted under the marker name as key; a later match of the same kind
                    // overwrites an earlier one.
                    preferencesStore.write("X-Sdk-Refresh-Data", value);
                } else if (((CookieKind) res).equals(idKey)) {
                    preferencesStore.write("X-Sdk-Id-Key", value);
                }
            }
        }
        TokenHolder tokenHolder = screenshotFileObserver.tokenHolder;
        String str = response.headers().get("x-pod-sticky");
        // Only a present header changes the token; otherwise the old token is kept.
        if (str != null) tokenHolder.token = str;
        return response;
    }
}
