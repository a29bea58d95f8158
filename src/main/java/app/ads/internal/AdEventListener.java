/*
 * Callback pair that an ad uses to report that it has loaded and that it has closed.
 */
package app.ads.internal;

public interface AdEventListener {

    void onAdLoaded();

    void onAdClosed();
}
