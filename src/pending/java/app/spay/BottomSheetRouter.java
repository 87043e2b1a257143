/*
 * Keeps the two constructor arguments as final fields and declares no methods of its own.
 */
package app.spay;

public final class BottomSheetRouter implements ConfigProvider {

    public final bz.t1_2 device;
    public final com.google.android.material.bottomsheet.b_2 bottomSheet;


    public BottomSheetRouter(bz.t1_2 device, com.google.android.material.bottomsheet.b_2 bottomSheet) {
        this.device = device;
        this.bottomSheet = bottomSheet;
    }
}
