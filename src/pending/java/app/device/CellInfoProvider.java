/*
 * Returns the telephony manager's current cell list, turning a null result into an empty list. It
 * also requests a fresh update, delivered later to a LocalScheme callback on cellInfoCallback, so
 * this call does not wait for the new data.
 */
package app.device;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import androidx.appcompat.widget.c0_2;

import java.util.ArrayList;
import java.util.List;

public final class CellInfoProvider extends c0_2 {
    public final SimpleExecutor cellInfoCallback = new SimpleExecutor(0);

    public CellInfoProvider(Context context, int i) {
        super(context, i);
    }

    @Override
    public final List a(TelephonyManager telephonyManager) {
        telephonyManager.requestCellInfoUpdate(this.cellInfoCallback, new LocalScheme());
        List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
        return allCellInfo == null ? new ArrayList<>() : allCellInfo;
    }
}
