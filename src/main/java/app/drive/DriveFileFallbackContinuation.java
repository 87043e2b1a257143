/*
 * Carries state for a suspended addRoute call; invokeSuspend records the resumed value and calls
 * owner.addRoute again with this object, passing null and false in place of its ordinary
 * arguments.
 */
package app.drive;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

// Suspend state of YandexDiskStorage.addRoute.
public final class DriveFileFallbackContinuation extends ContinuationImpl {
    public final YandexDiskStorage owner;
    public Object result;
    public int label;
    public File file;
    public YandexDiskStorage fallback;
    public boolean flag;
    public YandexDiskStorage source;

    public DriveFileFallbackContinuation(YandexDiskStorage owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the label by its sign bit without touching the resume point in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return owner.addRoute(null, false, this);
    }
}
