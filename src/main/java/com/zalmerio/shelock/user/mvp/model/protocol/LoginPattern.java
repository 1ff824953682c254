/*
 * Counts pattern attempts against a fixed limit of five and records a logged-in flag. Callers
 * invoke retry after each attempt, then consult canRetry and getLeftRetry.
 */
package com.zalmerio.shelock.user.mvp.model.protocol;

public class LoginPattern {
    private int patternRetry;
    private boolean loggedIn;

    public void retry() {
        patternRetry++;
    }

    public boolean isRetried() {
        return patternRetry > 0;
    }

    public boolean canRetry() {

        return patternRetry < 5;
    }

    public int getLeftRetry() {
        // After two retries this returns 3; it reaches 0 exactly when canRetry turns false.
        return 5 - patternRetry;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
