/*
 * Device authentication request that gets its token from AppConfig through super(). Its two
 * constructors fill different fields, so a request built by one has null in the fields the other
 * fills.
 */
package com.zalmerio.sherlockblenet.entity.req;

import com.zalmerio.sherlockblenet.entity.SherlockRequest;

public class DeviceAuthReq extends SherlockRequest {
    private String mac_address; //蓝牙地址
    private String sn;      //设备SN
    private String sn_code;
    private String nonce;   //一次性随机数，字符串格式

    /**
     * Fills mac_address and sn, and leaves sn_code and nonce null.
     */
    public DeviceAuthReq(String mac_address, String sn) {
        super();
        this.mac_address = mac_address;
        this.sn = sn;
    }

    /**
     * Fills mac_address, sn_code and the one-time nonce, and leaves sn null.
     */
    public DeviceAuthReq(String mac_address, String sn_code, String nonce) {
        super();
        this.mac_address = mac_address;
        this.sn_code = sn_code;
        this.nonce = nonce;
    }

    /**
     * Exposes the token inherited from SherlockRequest, which has no accessor of its own.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getSn_code() {
        return sn_code;
    }

    public void setSn_code(String sn_code) {
        this.sn_code = sn_code;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
