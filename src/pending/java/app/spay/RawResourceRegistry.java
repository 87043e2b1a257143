/*
 * Holds a static list pairing two raw resource ids with short string names, built once when the
 * class initializes.
 */
package app.spay;

import java.util.List;

import ru.obtavia.R;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class RawResourceRegistry {

    public static final List rawFiles;

    static {
        rawFiles = CollectionsKt.listOf(
                new Pair(Integer.valueOf(R.raw.spay_ift_test_ext_g2_phone_auth), "ift_test_ext_g2"),
                new Pair(Integer.valueOf(R.raw.spay_r11), "r11"));
    }
}
