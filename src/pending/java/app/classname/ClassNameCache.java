/*
 * Caches the Java class name for each KClassRef in a shared concurrent map. The name is resolved
 * through ColorResolver only when a key is missing from the map.
 */
package app.classname;

import java.util.concurrent.ConcurrentHashMap;

import classref.ColorResolver;
import classref.KClassRef;

public abstract class ClassNameCache {
    public static final ConcurrentHashMap<KClassRef, String> CACHE = new ConcurrentHashMap<>();

    public static final String getClassName(KClassRef kClass) {
        kClass.getClass();
        ConcurrentHashMap<KClassRef, String> cache = CACHE;
        String name = cache.get(kClass);
        // Two threads that miss at the same moment may both resolve the name; the later put simply
        // overwrites the earlier one.
        if (name == null) {
            name = ColorResolver.toJavaClass(kClass).getName();
            cache.put(kClass, name);
        }
        return name;
    }
}
