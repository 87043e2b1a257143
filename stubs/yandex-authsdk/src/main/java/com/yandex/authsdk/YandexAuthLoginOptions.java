// Stand-in for the Yandex login SDK 3.x YandexAuthLoginOptions, which the registry does not serve
// (only authsdk 2.1.0 is on the class path). Holds the login type the sign-in is asked to use.
package com.yandex.authsdk;

import com.yandex.authsdk.internal.strategy.LoginType;

public final class YandexAuthLoginOptions {
    public final LoginType loginType;

    public YandexAuthLoginOptions(LoginType loginType) {
        this.loginType = loginType;
    }
}
