/*
 * Resume frame for PaletteRepository.loadPalettes. invokeSuspend keeps its argument in result,
 * sets only the sign bit of state (3 becomes -2147483645) and re-enters loadPalettes with itself.
 */
package app.points2;

public final class ResumeSyncR extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PaletteRepository owner;
    public int state;
    public Object result;

    public ResumeSyncR(PaletteRepository paletteRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = paletteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadPalettes(this);
    }
}
