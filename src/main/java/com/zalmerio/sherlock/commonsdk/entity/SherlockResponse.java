/*
 * Generic server reply envelope: a status flag, message, typed payload and optional paging counts,
 * with helpers that classify the flag.
 */
package com.zalmerio.sherlock.commonsdk.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class SherlockResponse<T> implements Serializable {
    public String flag;
    public String msg;
    public T data;
    public Pagination pagination;

    public boolean isSuccess() {
        return TextUtils.equals(flag, "1");
    }

    public boolean isBadToken() {
        // TextUtils.equals is null-safe, so a null flag is neither success nor bad token.
        return TextUtils.equals(flag, "00000") || TextUtils.equals("20009", flag);
    }

    public class Pagination implements Serializable {
        public int current_page;
        public int per_page;
        public int total_count;
    }
}
