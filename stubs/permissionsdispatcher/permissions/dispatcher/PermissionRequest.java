// Stand-in for PermissionsDispatcher's PermissionRequest (permissions.dispatcher, not served for the
// support library here).
package permissions.dispatcher;

public interface PermissionRequest {

    /** Asks the system for the permissions again. */
    void proceed();

    /** Gives up; the denied handler runs. */
    void cancel();
}
