// Stand-in for PermissionsDispatcher's @RuntimePermissions (permissions.dispatcher, not served for
// the support library here): marks a fragment or activity whose permission methods a
// <Class>PermissionsDispatcher class dispatches.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
