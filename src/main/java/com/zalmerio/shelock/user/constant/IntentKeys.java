/*
 * Collects ten string keys, two fixed string values and four integer codes. As interface fields,
 * each is implicitly public static final and a compile-time constant, so code that uses them must
 * be recompiled after a change.
 */
package com.zalmerio.shelock.user.constant;

public interface IntentKeys {
    String C_CODE = "c_code";
    String MOBILE = "mobile";
    String C_MAIL = "c_mail";
    String CAPTCHA_TYPE = "captcha_type";
    String CHANGE_GESTURE = "change_gesture";
    String REGISTER = "register";
    String RESET_PWD_SESSION = "reset_pwd_session";
    String PWD_OPERATION_TYPE = "pwd_operation_type";
    String REGION = "region";
    String OP_TYPE = "op_type";
    String VALUE_1 = "1";
    String VALUE_3 = "3";
    int CODE_301 = 301;
    int CODE_302 = 302;
    int CODE_311 = 311;
    int CODE_312 = 312;
}
