/*
 * A two-argument suspend block whose work depends on variant. Variant 0 deletes the file at path
 * and reports success, variant 1 gathers the OS release, serial, SDK level, path and a DRM device
 * id into a DeviceInfo, and any other value URL-decodes path. create and invoke never reuse the
 * instance: each builds a fresh task with the same path and variant, and invoke runs it at once.
 * In the device branch a failed read leaves that value null rather than stopping the branch, while
 * cancellation is always rethrown.
 */
package app.network;

import android.media.MediaDrm;
import android.os.Build;
import android.util.Base64;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import ru.fp.sdk.corext.DeviceInfo;
import ru.fp.sdk.corext.DrmUuids;
import ru.fp.sdk.corext.LogUtils;

public final class DeviceInfoTask extends yf.j implements hg.p_2 {
    public final String path;
    /**
     * 0 and 1 are matched explicitly; every other value takes the default branch.
     */
    public final int variant;

    public DeviceInfoTask(String str, int i, wf.c_2 continuation) {
        super(2, continuation);
        this.variant = i;
        this.path = str;
    }

    @Override
    public final wf.c_2 create(Object obj, wf.c_2 continuation) {
        switch (this.variant) {
            case 0:
                return new DeviceInfoTask(this.path, 0, continuation);
            case 1:
                return new DeviceInfoTask(this.path, 1, continuation);
            default:
                // Any variant other than 0 or 1 becomes 2 in the copy, which still takes the
                // default branch.
                return new DeviceInfoTask(this.path, 2, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (this.variant) {
            case 0:
                // Only variant 0 goes through create; the other two build the copy directly, with
                // the same effect.
                return ((DeviceInfoTask) create((aj.a0_2) obj, (wf.c_2) continuation)).invokeSuspend(sf.b0_2.a);
            case 1:
                return new DeviceInfoTask(this.path, 1, (wf.c_2) continuation).invokeSuspend(sf.b0_2.a);
            default:
                return new DeviceInfoTask(this.path, 2, (wf.c_2) continuation).invokeSuspend(sf.b0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object serialResult;
        Object releaseResult;
        switch (this.variant) {
            case 0:
                sf.a_2.f(obj);
                // File.delete returns false rather than throwing when nothing was deleted, such as
                // for a missing file or a non-empty directory.
                return Boolean.valueOf(new File(this.path).delete());
            case 1:
                sf.a_2.f(obj);
                UUID uuid = DrmUuids.DRM_UUID;
                try {
                    releaseResult = Build.VERSION.RELEASE;
                } catch (CancellationException e) {
                    throw e;
                } catch (Throwable th) {
                    releaseResult = new sf.l_2(th);
                }
                // A failed read of RELEASE becomes null, so a DeviceInfo is still built.
                if (releaseResult instanceof sf.l_2) {
                    releaseResult = null;
                }
                String release = (String) releaseResult;
                try {
                    serialResult = Build.SERIAL;
                } catch (CancellationException e) {
                    throw e;
                } catch (Throwable th) {
                    serialResult = new sf.l_2(th);
                }
                if (serialResult instanceof sf.l_2) {
                    serialResult = null;
                }
                String serial = (String) serialResult;
                int sdkInt = Build.VERSION.SDK_INT;
                String deviceId = null;
                MediaDrm mediaDrm = null;
                try {
                    UUID drmUuid = DrmUuids.DRM_UUID;
                    // On devices without this DRM scheme no MediaDrm is opened and deviceId stays
                    // null.
                    if (MediaDrm.isCryptoSchemeSupported(drmUuid)) {
                        mediaDrm = new MediaDrm(drmUuid);
                        // Flag 2 is Base64.NO_WRAP, so the id is a single line with no trailing
                        // newline.
                        deviceId = Base64.encodeToString(mediaDrm.getPropertyByteArray("deviceUniqueId"), 2);
                    }
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception e) {
                    dj.o1_2 logFlow = LogUtils.logFlow;
                    // Each text is taken from its bytes, skipping the gaps given in the matching list.
                    byte[] tagBytes = {80, 91, -82, 97, -85, 69, 114, 91, 126, -127, 97, -22, -89, -15, 85, 109, -96,
                            -20, -115, -99, 115, -20, -88, 79, -29, 79, -32, 66, -20, 112, 110, 52, 22, -81, -78, 99, 27,
                            58, -118, -28, 101, 26, 103};
                    // The loop picks one byte, then skips the next gap: with gaps 2 and 2 the
                    // picked indices start 0, 3, 6. Once the gaps run out, every remaining byte is
                    // taken up to index 43, the array's length.
                    List tagGaps = fl.c_2.Y(new Integer[]{2, 2, 3, 4, 4, 4, 4, 4, 4, 2});
                    ArrayList tagPicked = new ArrayList<>();
                    int tagIndex = 0;
                    int tagGapIndex = 0;
                    while (tagIndex < 43) {
                        tagPicked.add(Byte.valueOf(tagBytes[tagIndex]));
                        tagIndex++;
                        if (tagGapIndex < tagGaps.size()) {
                            tagIndex += ((Number) tagGaps.get(tagGapIndex)).intValue();
                            tagGapIndex++;
                        }
                    }
                    String logTag = new String(tf.n_2.u1(tagPicked), xi.a_2.a);
                    StringBuilder builder = new StringBuilder();
                    byte[] prefixBytes = {103, 120, 64, 46, 101, 20, 96, -31, 116, -22, 114, 32, -48, 17, -125, 77, -53,
                            59, 20, 101, 62, -49, 98, -125, 100, -60, -51, -39, 105, -41, -35, 6, -47, 97, 23, 75, 4, 68,
                            -84, -100, -118, -32, 114, -27, 111, 80, 109, -96, -17, 60, -94, 32, 67, -63, 73, -102, -90,
                            12, 68, -74, 60, 32, 125, -62, 102, 57, -33, -15, -82, 97, 13, -19, 105, -123, 91, 108, -106,
                            57, 101, -15, -3, 100, -13, 123, 111, 50, 58, -9, 112, -83, 32, -85, 39, -26};
                    // The message prefix is picked the same way, walking up to index 94.
                    List prefixGaps = fl.c_2.Y(new Integer[]{3, 3, 2, 3, 3, 4, 3, 4, 3, 4, 3, 4, 2, 3, 2, 2, 4, 2, 2,
                            2, 2, 4, 3, 3});
                    ArrayList prefixPicked = new ArrayList<>();
                    int prefixIndex = 0;
                    int prefixGapIndex = 0;
                    while (prefixIndex < 94) {
                        prefixPicked.add(Byte.valueOf(prefixBytes[prefixIndex]));
                        prefixIndex++;
                        if (prefixGapIndex < prefixGaps.size()) {
                            prefixIndex += ((Number) prefixGaps.get(prefixGapIndex)).intValue();
                            prefixGapIndex++;
                        }
                    }
                    StringBuilder messageBuilder = builder.append(new String(tf.n_2.u1(prefixPicked), xi.a_2.a));
                    String message = e.getMessage();
                    // A null exception message adds nothing after the prefix, instead of adding
                    // the text null.
                    LogUtils.info(logTag, messageBuilder.append(message == null ? "" : message).toString());
                } finally {
                    // The release sits in finally so that the MediaDrm is freed whether the id was
                    // read or an exception was thrown.
                    if (mediaDrm != null) {
                        if (Build.VERSION.SDK_INT >= 28) {
                            mediaDrm.release();
                        } else {
                            mediaDrm.release();
                        }
                    }
                }
                // release, serial and deviceId may each be null here; sdkInt is read without a
                // guard.
                return new DeviceInfo(release, serial, sdkInt, this.path, deviceId);
            default:
                sf.a_2.f(obj);
                try {
                    // The charset is passed by name. UnsupportedEncodingException is a checked
                    // exception, so it is rethrown through sneakyThrow without wrapping.
                    return URLDecoder.decode(this.path, xi.a_2.a.name());
                } catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The method never
        // returns, and its RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
