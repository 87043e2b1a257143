package app.schemes;

import java.util.Map;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Only checks its argument: kind 0 requires a Map, other kinds an ActivityResult. Null or a
 * wrong type throws.
 */
public final class MapConsumer implements ActivityResultCallback {
    public final int kind;

    public MapConsumer(int i) {
        kind = i;
    }

    @Override
    public final void onActivityResult(Object it) {
        switch (kind) {
            case 0: {
                ((Map) it).getClass();
                break;
            }
            default: {
                ((ActivityResult) it).getClass();
                break;
            }
        }
    }
}
