package ru.evtatia.sdk.auth.qrAuth.navigation;

import c6.m_2;

import x.i_2;

/**
 * Every call narrows through Number.intValue, so fractions are truncated toward zero, for example
 * 2.9 becomes 2, and longs outside int range wrap.
 */
public final class NavigationIntUtils {
    // Only the number is read; the remaining arguments are not used.
    public static final int requireIntValue(Number requireIntValue, i_2 scope, String str, m_2 entry, String key) {
        return requireIntValue.intValue();
    }
}
