// Stand-in for PermissionsDispatcher's PermissionRequest (permissions.dispatcher, not served for
// the support library here), with the obfuscated member names the project calls and implements.
package permissions.dispatcher;

public interface PermissionRequest {

    /** proceed(): asks the system for the permissions again. */
    void a();

    /** cancel(): gives up; the denied handler runs. */
    void b();
}
