// Stand-in for the ad SDK's app.sdk.ad.core.AdCache (SDK not served): the loaded ads, none here.
package app.sdk.ad.core;

public class AdCache {
}
