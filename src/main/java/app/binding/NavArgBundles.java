package app.binding;

import android.os.Bundle;

/** Bundle reads of generated navigation-argument code. */
final class NavArgBundles {
    private NavArgBundles() {
    }

    /** Sets the args class's class loader on the bundle, then tells whether it holds the key. */
    static boolean hasKey(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
