package com.xiaomi.ad.mediation.toutiao;

/**
 * Stand-in for one of the ad library's mediation adapters, which the project only registers by
 * class.
 */
public class ToutiaoAdFullScreenInterstitialAdapter {
}
