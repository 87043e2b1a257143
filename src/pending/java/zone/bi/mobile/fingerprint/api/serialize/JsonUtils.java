/*
 * Converts JSON trees into normalized forms and creates ViewModel instances by reflection.
 * sortObjectKeys orders object keys with a KeyedComparator while keeping array order, and
 * canonicalize does the reverse, keeping object key order while removing duplicate array elements
 * and ordering the rest by their JSON text. Both recurse to every depth and build new containers
 * rather than changing the input; primitives, JsonNull and null are returned as they are.
 */
package zone.bi.mobile.fingerprint.api.serialize;

import app.sort.KeyedComparator;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.appmetrica.analytics.impl.pp_2;

import codec.CharCodec;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class JsonUtils {

    /**
     * Each call builds a separate Gson from a fresh builder with two of its fields set directly.
     */
    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.l = 3;
        gsonBuilder.i = false;
        return gsonBuilder.create();
    }

    public static JsonElement sortObjectKeys(JsonElement input) {
        if (input instanceof JsonObject) {
            JsonObject obj = (JsonObject) input;
            ArrayList<String> keys = new ArrayList<>(obj.keySet());
            // Key order depends entirely on KeyedComparator(14); values are processed recursively,
            // so nested objects are reordered at every level.
            keys.sort(new KeyedComparator(14));

            JsonObject sorted = new JsonObject();

            for (String key : keys) {
                JsonElement value = obj.get(key);
                sorted.add(key, sortObjectKeys(value));
            }

            return sorted;
        } else if (input instanceof JsonArray) {
            JsonArray array = (JsonArray) input;
            JsonArray sortedArray = new JsonArray();

            // Array elements keep their positions; only objects inside them are reordered.
            for (JsonElement element : array) {
                sortedArray.add(sortObjectKeys(element));
            }

            return sortedArray;
        } else {
            return input;
        }
    }

    public static JsonElement canonicalize(JsonElement input) {
        if (input instanceof JsonArray) {
            JsonArray arr = (JsonArray) input;
            HashMap<String, JsonElement> map = new HashMap<>();
            for (JsonElement elem : arr) {
                // Each element is canonicalized before being keyed by its compact JSON text, so
                // elements that serialize the same collapse into one entry: [[1,2],[2,1]] leaves
                // one element, because both inner arrays canonicalize to the same text.
                JsonElement canon = canonicalize(elem);
                Gson gson = new Gson();
                String key = gson.toJson(canon);
                map.put(key, canon);
            }
            java.util.LinkedList<String> keys = new java.util.LinkedList<>(map.keySet());
            // The remaining elements are ordered by their JSON text using KeyedComparator(13), not
            // by their position in the input.
            keys.sort(new KeyedComparator(13));
            JsonArray out = new JsonArray();
            for (String key : keys) {
                out.add(map.get(key));
            }
            return out;
        } else if (input instanceof JsonObject) {
            JsonObject obj = (JsonObject) input;
            JsonObject out = new JsonObject();
            ArrayList<String> keys = new ArrayList<>(obj.keySet());
            // Object keys keep their original order; only the values are canonicalized.
            for (String key : keys) {
                JsonElement value = obj.get(key);
                out.add(key, canonicalize(value));
            }
            return out;
        } else {
            return input;
        }
    }

    /**
     * Requires a declared no-argument constructor that is public; a missing or non-public one, or
     * an instantiation or access failure, is reported with a message from
     * CharCodec.appendClassName, after which null is returned, while an exception thrown by the
     * constructor itself propagates.
     */
    public static ViewModel instantiate(final Class<?> clazz) {
        Constructor<?> constructor;
        try {
            constructor = clazz.getDeclaredConstructor();
        } catch (final NoSuchMethodException e) {
            pp_2.k(CharCodec.appendClassName(clazz, "Cannot create an instance of "), e);
            return null;
        }
        if (!Modifier.isPublic(constructor.getModifiers())) {
            com.google.gson.internal.c_2.i(CharCodec.appendClassName(clazz, "Cannot create an instance of "));
            return null;
        }
        try {
            return (ViewModel) constructor.newInstance();
        } catch (final InstantiationException e) {
            pp_2.k(CharCodec.appendClassName(clazz, "Cannot create an instance of "), e);
        } catch (final IllegalAccessException e) {
            pp_2.k(CharCodec.appendClassName(clazz, "Cannot create an instance of "), e);
        } catch (final InvocationTargetException e) {
            // The InvocationTargetException itself, not its cause, is rethrown unchecked; the
            // throw keyword only lets the compiler see that this branch ends.
            throw sneakyThrow(e);
        }
        return null;
    }

    // Passes a checked exception on unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and no ClassCastException can replace
        // the original throwable.
        throw (T) thrown;
    }
}
