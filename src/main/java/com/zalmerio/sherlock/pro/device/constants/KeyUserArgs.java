/*
 * An argument key name and the two user-type codes, 1 and 2.
 */
package com.zalmerio.sherlock.pro.device.constants;

public interface KeyUserArgs {
    String keyUserIdArg = "arg_key_user_id";
    int userTypeOne = 1;
    int userTypeTwo = 2;
}
