package com.xiaomi.ad.common.util;

/**
 * Stand-in for the ad library's time units: a is one second in milliseconds.
 */
public final class j {
    public static final int a = 1000;
}
