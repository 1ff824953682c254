// Stand-in for PermissionsDispatcher's @OnNeverAskAgain (permissions.dispatcher, not served for
// the support library here): marks the method called when the user denied the permissions and
// chose not to be asked again.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnNeverAskAgain {
    String[] value();
}
