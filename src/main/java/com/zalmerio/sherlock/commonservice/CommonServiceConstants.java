/*
 * Uninstantiable holder: a private constructor and no members.
 */
package com.zalmerio.sherlock.commonservice;

public final class CommonServiceConstants {
    private CommonServiceConstants() {

    }
}
