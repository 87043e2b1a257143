package app.schemes;

import ru.obtavia.app.ui.MainActivity;

/**
 * Holds the activity. Instances are passed to registerListener for type 0 updates.
 */
public final class MainActivityRef {
    public final MainActivity activity;

    public MainActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
