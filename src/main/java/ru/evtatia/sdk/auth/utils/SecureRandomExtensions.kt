/*
 * Draws a uniform Int in [from, until) from a SecureRandom and rejects empty ranges.
 */
package ru.evtatia.sdk.auth.utils

import java.security.SecureRandom

internal fun SecureRandom.checkedNextInt(from: Int, until: Int) =
    if (until > from) {
        // For example, from 3 and until 7 gives nextInt(4) + 3, a value in 3..6.
        nextInt(until - from) + from
    } else {
        throw IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").")
    }
