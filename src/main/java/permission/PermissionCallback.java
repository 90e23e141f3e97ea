/*
 * A single request may call both methods: first with the granted permissions, then with the denied
 * ones.
 */
package permission;

import java.util.List;

/** What became of a permission request: the permissions granted (all: every one asked), or those denied (never: the user said not to ask again). */
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
