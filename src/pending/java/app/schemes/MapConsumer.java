package app.schemes;

import java.util.Map;

import results.ActivityResultData;
import results.ResultCallback;

/**
 * Only checks its argument: kind 0 requires a Map, other kinds an ActivityResultData. Null or a
 * wrong type throws.
 */
public final class MapConsumer implements ResultCallback {
    public final int kind;

    public MapConsumer(int i) {
        kind = i;
    }

    @Override
    public final void onResult(Object it) {
        switch (kind) {
            case 0: {
                ((Map) it).getClass();
                break;
            }
            default: {
                ((ActivityResultData) it).getClass();
                break;
            }
        }
    }
}
