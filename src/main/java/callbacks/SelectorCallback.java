package callbacks;

/**
 * A callback chosen by kind, over a receiver and an argument. Its one maker is the scale bar's
 * {@code ScaleBarPainter.fontMetricsCache} (kind 22, with neither), which nothing reads, so no
 * caller tells what a kind does: it holds what it is made with.
 */
public final class SelectorCallback {

    public final int kind;
    public final Object receiver;
    public final Object argument;

    public SelectorCallback(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }
}
