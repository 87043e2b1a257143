// Stand-in for the Yandex login SDK 3.x YandexAuthResult, which the registry does not serve (only
// authsdk 2.1.0 is on the class path): a sign-in ends in Success (a token), Failure or Cancelled.
package com.yandex.authsdk;

public abstract class YandexAuthResult {
    private YandexAuthResult() {
    }

    public static final class Success extends YandexAuthResult {
        public final YandexAuthToken token;

        public Success(YandexAuthToken token) {
            this.token = token;
        }
    }

    public static final class Failure extends YandexAuthResult {
        public final YandexAuthException exception;

        public Failure(YandexAuthException exception) {
            this.exception = exception;
        }
    }

    public static final class Cancelled extends YandexAuthResult {
        public static final Cancelled INSTANCE = new Cancelled();

        private Cancelled() {
        }
    }
}
