/*
 * Shares one default-configured Gson instance, built once when the class loads.
 */
package app.spay;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class GsonHolder {
    public static final Gson gson = new GsonBuilder().create();
}
