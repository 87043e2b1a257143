/*
 * Connection roles a cell can have, each serialized by Gson under its own name.
 */
package app.device;

public enum CellConnectionStatus {
    @com.google.gson.annotations.SerializedName("Primary")
    Primary,
    @com.google.gson.annotations.SerializedName("Secondary")
    Secondary,
    @com.google.gson.annotations.SerializedName("None")
    None
}
