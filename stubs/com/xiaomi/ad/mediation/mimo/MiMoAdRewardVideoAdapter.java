package com.xiaomi.ad.mediation.mimo;

/**
 * Stand-in for one of the ad library's mediation adapters, which the project only registers by
 * class.
 */
public class MiMoAdRewardVideoAdapter {
}
