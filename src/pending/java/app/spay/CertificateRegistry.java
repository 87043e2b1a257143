package app.spay;

import java.util.List;
import ru.obtavia.R;

public abstract class CertificateRegistry {
    public static final List certificates;

    static {
        // Pairs each raw certificate resource with a name. The list is built once, when the class
        // loads.
        sf.k_2[] pairArr = {new sf.k_2(Integer.valueOf(R.raw.spay_russian_trusted_sub_ca), "russian_trusted_sub_ca"), new sf.k_2(Integer.valueOf(R.raw.spay_russian_trusted_root_ca), "russian_trusted_root_ca"), new sf.k_2(Integer.valueOf(R.raw.spay_bank_cert), "bank_cert"), new sf.k_2(Integer.valueOf(R.raw.spay_r11), "r11")};
        certificates = fl.c_2.Y(pairArr);
    }
}
