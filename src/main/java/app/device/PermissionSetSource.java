/*
 * Supplies a set of permissions as an untyped HashSet.
 */
package app.device;

import java.util.HashSet;

public interface PermissionSetSource {
    HashSet getPermissions();
}
