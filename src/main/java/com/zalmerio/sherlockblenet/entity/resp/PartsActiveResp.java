/*
 * Response holder exposing auth_key and accessory_id as public fields.
 */
package com.zalmerio.sherlockblenet.entity.resp;

public class PartsActiveResp {
    public String auth_key;
    public String accessory_id;
}
