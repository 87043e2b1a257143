package app.device;

public enum CellConnectionStatus {
    @wd.JsonName("Primary")
    Primary,
    @wd.JsonName("Secondary")
    Secondary,
    @wd.JsonName("None")
    None
}
