// Stand-in for RxAndroidBle 2's Timeout: a duration with its unit.
package com.polidea.rxandroidble2;

import java.util.concurrent.TimeUnit;

public class Timeout {
    public final long timeout;
    public final TimeUnit timeUnit;

    public Timeout(long timeout, TimeUnit timeUnit) {
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }
}
