package com.zalmerio.sherlock.pro.device;

/**
 * 没有设备了
 */
public class NoDeviceException extends Exception{
}
