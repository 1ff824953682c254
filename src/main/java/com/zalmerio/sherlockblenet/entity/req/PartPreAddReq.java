/*
 * Request with four public fields, all set by its single constructor, plus the token that super()
 * reads from AppConfig.
 */
package com.zalmerio.sherlockblenet.entity.req;

import com.zalmerio.sherlockblenet.entity.SherlockRequest;

public class PartPreAddReq extends SherlockRequest {
    public String mac_address;
    public String sn;
    public String name;
    public String auth_code;

    public PartPreAddReq(String mac_address, String sn, String name, String auth_code) {
        super();
        this.mac_address = mac_address;
        this.sn = sn;
        this.name = name;
        this.auth_code = auth_code;
    }
}
