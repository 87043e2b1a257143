/*
 * Static list of four pairs, each pairing a raw certificate resource ID with a short name. It is
 * built once when the class loads, and listOf keeps the array order.
 */
package app.spay;

import java.util.List;
import ru.obtavia.R;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class CertificateRegistry {
    public static final List certificates;

    static {
        Pair[] pairArr = {new Pair(Integer.valueOf(R.raw.spay_russian_trusted_sub_ca), "russian_trusted_sub_ca"), new Pair(Integer.valueOf(R.raw.spay_russian_trusted_root_ca), "russian_trusted_root_ca"), new Pair(Integer.valueOf(R.raw.spay_bank_cert), "bank_cert"), new Pair(Integer.valueOf(R.raw.spay_r11), "r11")};
        certificates = CollectionsKt.listOf(pairArr);
    }
}
