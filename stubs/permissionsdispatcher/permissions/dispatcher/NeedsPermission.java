// Stand-in for PermissionsDispatcher's @NeedsPermission (permissions.dispatcher, not served for
// the support library here): marks the method that needs the listed runtime permissions; the
// dispatcher calls it once they are granted.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value();
}
