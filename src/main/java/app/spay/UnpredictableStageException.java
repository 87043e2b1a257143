package app.spay;

/**
 * IllegalStateException type plus a shared instance whose message reports an unpredictable stage.
 */
public final class UnpredictableStageException extends IllegalStateException {
    public static final UnpredictableStageException unpredictableStage = new UnpredictableStageException("Unpredictable stage");

    public UnpredictableStageException(String str) {
        super(str);
    }
}
