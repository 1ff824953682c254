// Stand-in for MVPArms' Preconditions (me.jessyan:arms, not served here). The project names it and
// its methods only by their obfuscated names: a(obj, msg) = checkNotNull, b(bool, msg) = checkState.
package com.jess.arms.c;

import android.support.annotation.Nullable;

/**
 * Preconditions.
 */
public final class i {

    private i() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * checkNotNull: returns the reference, or throws NullPointerException with the message.
     */
    public static <T> T a(@Nullable T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * checkState: throws IllegalStateException with the formatted message when the expression is
     * false.
     */
    public static void b(boolean expression, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (!expression) {
            String message = errorMessageArgs == null || errorMessageArgs.length == 0
                    ? String.valueOf(errorMessageTemplate)
                    : String.format(String.valueOf(errorMessageTemplate), errorMessageArgs);
            throw new IllegalStateException(message);
        }
    }
}
