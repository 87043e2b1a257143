package app.points2;

public final class ResumeSyncU extends yf.c_2 {
    public final PaletteRepository owner;
    public int state;
    public Object result;

    public ResumeSyncU(PaletteRepository paletteRepository, yf.c_2 continuation) {
        super(continuation);
        this.owner = paletteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadPalette that this call resumes a suspension rather than starting
        // fresh.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadPalette(null, this);
    }
}
