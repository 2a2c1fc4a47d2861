package app.ads.reward;

/**
 * Holds the optional listener that is told when a rewarded ad has loaded.
 */
public abstract class RewardedAdBase {
    public interface LoadListener {
        void onAdLoaded();
    }

    protected LoadListener loadListener;

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
