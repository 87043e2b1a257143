package app.spay;

/**
 * Pairs the HTTP client factory with the session observer. Neither is checked for null.
 */
public final class ClientContext {
    public final ScreenshotFileObserver session;
    public final HttpClientFactory transport;

    public ClientContext(HttpClientFactory httpClientFactory, ScreenshotFileObserver screenshotFileObserver) {
        this.transport = httpClientFactory;
        this.session = screenshotFileObserver;
    }
}
