package com.xiaomi.ad.mediation;

/**
 * Stand-in for the ad library's error.
 */
public class MMAdError {
    public static final int NO_POSITION = -100;

    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static MMAdError noPosition() {
        return new MMAdError(NO_POSITION, "no position id");
    }
}
