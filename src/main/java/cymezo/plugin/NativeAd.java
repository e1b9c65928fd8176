/*
 * Native ad plugin: initialized with ExtraParams, then shown and closed.
 */
package cymezo.plugin;

import cymezo.params.ExtraParams;

public interface NativeAd {
    void onInit(ExtraParams params);

    void onShow();

    void onClose();
}
