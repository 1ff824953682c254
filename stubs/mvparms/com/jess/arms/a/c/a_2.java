// Stand-in for MVPArms' ActivityScope (me.jessyan:arms, not served here): the scope of an
// activity's Dagger component. The project names it by its obfuscated name com.jess.arms.a.c.a_2.
package com.jess.arms.a.c;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * ActivityScope: one instance per activity component.
 */
@Scope
@Documented
@Retention(RUNTIME)
public @interface a_2 {
}
