// Stand-in for the ad SDK's app.sdk.ad.core.AdFilter (SDK not served): which ad kinds may show.
package app.sdk.ad.core;

public interface AdFilter {
    boolean allowSplash();

    boolean allowBanner();

    boolean allowVideo();

    boolean allowInterstitial();
}
