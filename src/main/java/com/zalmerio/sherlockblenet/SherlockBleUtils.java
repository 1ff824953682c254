/*
 * Has no members; the private constructor blocks creating instances.
 */
package com.zalmerio.sherlockblenet;

public final class SherlockBleUtils {
    private SherlockBleUtils() {
        // 不可实例化
    }
}
