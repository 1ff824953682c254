// Stand-in for LitePal's Column annotation (org.litepal.guolindev:core, not served here): marks a
// field's column constraints; the stand-in's table builder reads unique.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /**
     * The column gets a UNIQUE constraint when its table is created.
     */
    boolean unique() default false;
}
