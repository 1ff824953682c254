// Stand-in for MVPArms' FragmentScope (me.jessyan:arms, not served here): the scope of a fragment's
// Dagger component.
package com.jess.arms.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * FragmentScope: one instance per fragment component.
 */
@Scope
@Documented
@Retention(RUNTIME)
public @interface FragmentScope {
}
