/*
 * String constants for message codes. Every value is a string, one of them is non-numeric, and
 * they are not in numeric order.
 */
package com.zalmerio.sherlockdb.codes;

public interface MessageCodes {
    String CODE_0 = "0";
    String CODE_M1 = "m1";
    String CODE_101 = "101";
    String CODE_102 = "102";
    String CODE_501 = "501";
    String CODE_201 = "201";
    String CODE_302 = "302";
    String CODE_801 = "801";
    String CODE_901 = "901";
    String CODE_401 = "401";
    String CODE_601 = "601";
}
