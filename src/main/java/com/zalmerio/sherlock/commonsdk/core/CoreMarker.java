package com.zalmerio.sherlock.commonsdk.core;

/**
 * 核心层标志
 *
 */

public interface CoreMarker {
}
