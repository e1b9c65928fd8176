package com.xiaomi.ad.mediation.mimonew;

/**
 * Stand-in for the ad library's start settings: debug and staging.
 */
public class MIMOAdSdkConfig {

    public final boolean debug;
    public final boolean staging;

    public MIMOAdSdkConfig(boolean debug, boolean staging) {
        this.debug = debug;
        this.staging = staging;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isStaging() {
        return staging;
    }

    public static class Builder {
        public boolean debug;
        public boolean staging;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setStaging(boolean staging) {
            this.staging = staging;
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig(debug, staging);
        }
    }
}
