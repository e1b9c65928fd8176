package com.xiaomi.ad.mediation.internal.track;

import android.content.Context;

/**
 * Stand-in for the ad library's tracked start action.
 */
public class InitAction {
    public final String dcid;
    public final String dsp;
    public final String placementId;
    public final String action;

    public InitAction(Builder builder) {
        dcid = builder.dcid;
        dsp = builder.dsp;
        placementId = builder.placementId;
        action = builder.action;
    }

    @Override
    public String toString() {
        return action + " dsp=" + dsp + " dcid=" + dcid + " placement=" + placementId;
    }

    public static class Builder {
        public String dcid;
        public String dsp;
        public String placementId;
        public String action;

        public Builder(Context context) {
        }

        public Builder dcid(String dcid) {
            this.dcid = dcid;
            return this;
        }

        public Builder dsp(String dsp) {
            this.dsp = dsp;
            return this;
        }

        public Builder placementid(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public InitAction build() {
            return new InitAction(this);
        }
    }
}
