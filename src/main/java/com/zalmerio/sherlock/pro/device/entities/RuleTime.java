/*
 * Start and end strings of one time rule; ShareKey fills them with "HH:mm" times or second counts.
 */
package com.zalmerio.sherlock.pro.device.entities;

import java.io.Serializable;

public class RuleTime implements Serializable {
    public String start;
    public String end;

    @Override
    public String toString() {
        return "RuleTime{" +
                "start='" + start + '\'' +
                ", end='" + end + '\'' +
                '}';
    }
}
