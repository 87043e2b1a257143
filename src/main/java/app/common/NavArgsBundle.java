package app.common;

import android.os.Bundle;

/** Reading of navigation arguments from a fragment's Bundle, shared by the *Args classes. */
public final class NavArgsBundle {
    private NavArgsBundle() {
    }

    /** Whether the bundle holds key, after giving it the class loader of the Args class that reads it. */
    public static boolean has(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    /** A required argument is missing or null: throws IllegalArgumentException with message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
