/*
 * Holds one visitor record as strings and implements Serializable for Java serialization.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

import java.io.Serializable;

public class VisitorInfo implements Serializable {
    public String user_id;
    public String user_name;
    public String user_pic;
    public String mobile;
    public String identity;
    public String from_user_id;
    public String visitor_alias;
    public String status;
    public String notify;
    public String offline;

    public String mac_address;
    public String skey_id;
    public String name;

    /**
     * Leaves every field null, for instances filled field by field.
     */
    public VisitorInfo() {

    }

    /**
     * Takes skey_id, name and mac_address in that order and sets only those three; user_id,
     * identity, status and the rest remain null.
     */
    public VisitorInfo(String skey_id, String name, String mac_address) {
        this.mac_address = mac_address;
        this.skey_id = skey_id;
        this.name = name;
    }
}
