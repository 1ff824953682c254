// Stand-in for MVPArms' Preconditions (me.jessyan:arms, not served here): argument and state checks.
package com.jess.arms.utils;

import android.support.annotation.Nullable;

public final class Preconditions {

    private Preconditions() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * Returns the reference, or throws NullPointerException with the message.
     */
    public static <T> T checkNotNull(@Nullable T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Throws IllegalStateException with the formatted message when the expression is
     * false.
     */
    public static void checkState(boolean expression, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (!expression) {
            String message = errorMessageArgs == null || errorMessageArgs.length == 0
                    ? String.valueOf(errorMessageTemplate)
                    : String.format(String.valueOf(errorMessageTemplate), errorMessageArgs);
            throw new IllegalStateException(message);
        }
    }
}
