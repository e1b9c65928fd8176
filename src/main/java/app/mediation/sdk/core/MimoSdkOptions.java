package app.mediation.sdk.core;

/**
 * The mediation's options that the adapters read.
 */
public class MimoSdkOptions {
    /**
     * Read when MediationSdkInitializer.init builds the config; changes made after that do not
     * reach it.
     */
    public boolean debug;
    public boolean staging;
}
