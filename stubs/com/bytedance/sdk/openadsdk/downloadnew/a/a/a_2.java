package com.bytedance.sdk.openadsdk.downloadnew.a.a;

/**
 * Stand-in for the ad SDK's download listener type, which the project only holds on to.
 */
public class a_2 {
}
