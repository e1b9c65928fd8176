package adsdk.config;

/**
 * The settings of one ad position; a banner plugin keeps one, the SDK sets none yet.
 */
public class AdSettings {
}
