/*
 * Saved state for a suspended ContentRepository.exportFile call, with file and trackWithPoints
 * slots for the owner. On resume it stores the result, sets label's top bit, and re-enters
 * exportFile with itself.
 */
package app.network;

import app.models.TrackWithPoints;

import java.io.File;

public final class ResumeWithFileA extends yf.c_2 {
    public File file;
    public Object result;
    public int label;
    public TrackWithPoints trackWithPoints;
    public final ContentRepository owner;

    public ResumeWithFileA(ContentRepository contentRepository, yf.c_2 continuation) {
        super(continuation);
        this.owner = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.exportFile(null, this);
    }
}
