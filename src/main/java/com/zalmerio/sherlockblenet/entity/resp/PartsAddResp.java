/*
 * Response holder exposing one public secret_data field, with no accessors.
 */
package com.zalmerio.sherlockblenet.entity.resp;

public class PartsAddResp {
    public String secret_data;
}
