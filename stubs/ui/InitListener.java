// Stand-in for the ad SDK's initialisation-complete listener that SplashActivity hands to MobileAds; not the
// real library: no ad work follows the initialisation.
package ui;

public class InitListener {

    public void onInitializationComplete() {
    }
}
