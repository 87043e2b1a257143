package app.spay;

import java.util.List;

import ru.obtavia.R;

public abstract class RawResourceRegistry {

    public static final List rawFiles;

    static {
        rawFiles = fl.c_2.Y(
                new sf.k_2(Integer.valueOf(R.raw.spay_ift_test_ext_g2_phone_auth), "ift_test_ext_g2"),
                new sf.k_2(Integer.valueOf(R.raw.spay_r11), "r11"));
    }
}
