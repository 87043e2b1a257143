package app.device;

/** An attribute that could not be read because the app lacks a permission. */
public final class PermissionException extends AttributeException {
    public final Permission permission;

    public PermissionException(Permission permission) {
        super("permission " + permission.name() + " was not granted", "", -1);
        this.permission = permission;
    }
}
