/*
 * Event code strings, each holding exactly the text of its name after EVENT_, so EVENT_S041 is
 * S041. They are grouped out of numeric order, and several numbers in the S001 to S058 range have
 * no constant: 7 to 10, 21 to 26, 30 to 32 and 35 to 37. As interface fields they are implicitly
 * public static final, so callers read them without implementing the interface.
 */
package com.zalmerio.sherlock.commonsdk.constants;

public interface EventCodes {
    String EVENT_S041 = "S041";
    String EVENT_S042 = "S042";
    String EVENT_S043 = "S043";
    String EVENT_S044 = "S044";
    String EVENT_S045 = "S045";

    String EVENT_S048 = "S048";
    String EVENT_S049 = "S049";

    String EVENT_S050 = "S050";
    String EVENT_S051 = "S051";
    String EVENT_S052 = "S052";
    String EVENT_S053 = "S053";
    String EVENT_S054 = "S054";
    String EVENT_S055 = "S055";
    String EVENT_S056 = "S056";
    String EVENT_S057 = "S057";
    String EVENT_S058 = "S058";

    String EVENT_S001 = "S001";
    String EVENT_S002 = "S002";
    String EVENT_S003 = "S003";
    String EVENT_S004 = "S004";
    String EVENT_S005 = "S005";
    String EVENT_S006 = "S006";

    String EVENT_S046 = "S046";
    String EVENT_S047 = "S047";

    String EVENT_S011 = "S011";
    String EVENT_S012 = "S012";
    String EVENT_S013 = "S013";
    String EVENT_S014 = "S014";
    String EVENT_S015 = "S015";
    String EVENT_S016 = "S016";
    String EVENT_S017 = "S017";
    String EVENT_S018 = "S018";
    String EVENT_S019 = "S019";
    String EVENT_S020 = "S020";
    String EVENT_S027 = "S027";
    String EVENT_S028 = "S028";
    String EVENT_S029 = "S029";

    String EVENT_S033 = "S033";
    String EVENT_S034 = "S034";

    String EVENT_S038 = "S038";
    String EVENT_S039 = "S039";
    String EVENT_S040 = "S040";

}
