/*
 * Resume frame for PaletteRepository.loadPalette. It records the resumed value, ORs
 * Integer.MIN_VALUE into state and calls loadPalette with null and itself.
 */
package app.points2;

public final class ResumeSyncU extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PaletteRepository owner;
    public int state;
    public Object result;

    public ResumeSyncU(PaletteRepository paletteRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = paletteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadPalette(null, this);
    }
}
