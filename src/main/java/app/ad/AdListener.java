package app.ad;

/**
 * The common type of the ad plugins: each loads, shows and says whether it has an ad ready.
 */
public abstract class AdListener {
    public abstract void onLoad();

    public abstract void onShow();

    /**
     * Returns a boxed Boolean, so a caller that unboxes it must allow for null.
     */
    public abstract Boolean isLoaded();
}
