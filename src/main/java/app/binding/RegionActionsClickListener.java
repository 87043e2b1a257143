/*
 * Handles the buttons of the region actions screen, chosen by index. 0 launches RegionLoadJob with
 * argument 2 in the view model scope. 1 opens a bottom sheet for the loaded region. Any other
 * index builds a share link for the region and hands it to the system share chooser. Sharing packs
 * the region's points as float pairs in URL-safe Base64 with padding removed, then adds the region
 * color and name as query parameters. Failures are shown as toasts, with a separate message when
 * the region has more than 150 points.
 */
package app.binding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.callbacks.CallbackDispatcher;
import app.map.overlay2.MapColor;
import encoding.ByteUtils;
import app.colors.ColorFormatKt;
import app.log.Logger;
import app.models.AppEventBase;
import app.models.BadRequestException;
import app.models.Failure2;
import app.models.Success;
import app.models.UnknownException;
import app.models.region.RegionPoint;
import app.models.region.RegionWithPoints;
import app.ui.helpers.ViewUtils;

import java.util.Iterator;
import java.util.List;

import ru.obtavia.R;
import ru.obtavia.app.map.dialogs.RegionActionsFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RegionActionsClickListener implements View.OnClickListener {
    public final int index;
    public final RegionActionsFragment fragment;

    public RegionActionsClickListener(RegionActionsFragment regionActionsFragment, int index) {
        this.index = index;
        this.fragment = regionActionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        RegionActionsFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                RegionViewModel state = fragment.getState();
                state.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(state), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegionLoadJob(state, 2));
                return;
            }
            case 1: {
                // Does nothing while stateReader holds null, so the sheet opens only once a region
                // value is present.
                RegionWithPoints regionWithPoints = (RegionWithPoints) fragment.getState().stateReader.getValue();
                if (regionWithPoints != null) {
                    app.ui.helpers.BottomSheetsKt.showBottomSheet(fragment, (kotlin.jvm.functions.Function1) new CallbackDispatcher(8, fragment, regionWithPoints));
                }
                return;
            }
            default: {
                RegionWithPoints regionWithPoints2 = (RegionWithPoints) fragment.getState().stateReader.getValue();
                if (regionWithPoints2 != null) {
                    String colorCode = regionWithPoints2.region.getColor();
                    // A region without a color is not shared at all, and no message is shown.
                    if (colorCode != null) {
                        MapColor.Companion.getClass();
                        MapColor regionColor = MapColor.Companion.parse(colorCode);
                        Context requireContext = fragment.requireContext();
                        requireContext.getClass();
                        String formatColorHex = ColorFormatKt.formatColorHex(regionColor, requireContext);
                        RegionViewModel state2 = fragment.getState();
                        state2.getClass();
                        // This reads state, a separate field from the stateReader checked above; a
                        // null value here leads to the generic error toast.
                        RegionWithPoints regionWithPoints3 = (RegionWithPoints) state2.state.getValue();
                        AppEventBase shareResult;
                        if (regionWithPoints3 == null) {
                            shareResult = new Failure2(new UnknownException(""));
                        } else {
                            String str = regionWithPoints3.region.getName();
                            List regionPoints = regionWithPoints3.points;
                            // More than 150 points fails with BadRequestException, which selects
                            // the too-large toast below; exactly 150 points is still shared.
                            if (regionPoints.size() > 150) {
                                shareResult = new Failure2(new BadRequestException(""));
                            } else {
                                // Each point takes 8 bytes: two floats
                                byte[] bytes = new byte[regionPoints.size() * 8];
                                // Points are written in list order, latitude at offset and
                                // longitude at offset + 4, each narrowed from double to float;
                                // three points fill a 24-byte buffer.
                                Iterator iterator = regionPoints.iterator();
                                int offset = 0;
                                while (iterator.hasNext()) {
                                    RegionPoint point = (RegionPoint) iterator.next();
                                    ByteUtils.putFloat((float) point.getLatitude(), bytes, offset);
                                    ByteUtils.putFloat((float) point.getLongitude(), bytes, offset + 4);
                                    offset += 8;
                                }
                                String encodedPoints = null;
                                try {
                                    // The URL-safe alphabet uses - and _ instead of + and /, so
                                    // the text can sit in a query string. One point is 8 bytes,
                                    // which encodes to 12 characters ending in one '=' that is
                                    // then stripped.
                                    kotlin.io.encoding.Base64 urlSafe = kotlin.io.encoding.Base64.Default.getUrlSafe();
                                    String base64 = urlSafe.encode(bytes, 0, bytes.length);
                                    // Drop the trailing '=' padding
                                    int end = base64.length();
                                    while (end > 0 && base64.charAt(end - 1) == '=') {
                                        end--;
                                    }
                                    encodedPoints = base64.subSequence(0, end).toString();
                                } catch (Exception e) {
                                }
                                // Any exception during encoding leaves encodedPoints null and
                                // reports the generic error.
                                if (encodedPoints == null) {
                                    shareResult = new Failure2(new UnknownException(""));
                                } else {
                                    // The share text is the region name, a newline, then the link;
                                    // appendQueryParameter percent-encodes each value, so a name
                                    // with spaces or a color string stays a valid query.
                                    Uri build = new Uri.Builder().scheme("https").authority("maps.example").appendPath("share").appendPath("area").appendQueryParameter("area", encodedPoints).appendQueryParameter("c", formatColorHex).appendQueryParameter("title", str).build();
                                    shareResult = new Success(str + "\n" + build);
                                }
                            }
                        }
                        if (shareResult instanceof Success) {
                            String str2 = (String) ((Success) shareResult).value;
                            str2.getClass();
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.putExtra("android.intent.extra.TEXT", str2);
                            // Passing a null title lets the chooser use its default title.
                            Intent createChooser = Intent.createChooser(intent, null);
                            try {
                                fragment.startActivity(createChooser);
                            } catch (ActivityNotFoundException e) {
                                // When no app can handle the share, the exception is recorded in
                                // Crashlytics and a toast is shown, so the click does not crash
                                // the screen.
                                FirebaseCrashlytics.getInstance().recordException(e);
                                String string = fragment.getString(R.string.error_intent_not_safe);
                                string.getClass();
                                ViewUtils.showToast(fragment, string);
                            }
                        } else if (shareResult instanceof Failure2) {
                            String string2 = fragment.getString(((Failure2) shareResult).error instanceof BadRequestException ? R.string.region_share_too_large_message : R.string.region_share_error_message);
                            string2.getClass();
                            ViewUtils.showToast(fragment, string2);
                        } else {
                            // shareResult is always Success or Failure2 at this point, so the code
                            // above never reaches this branch.
                            Logger.logUnknownState();
                        }
                    }
                }
                return;
            }
        }
    }
}
