// Stand-in for the ad SDK's client registry, read only by NativeWebViewClient kind 0 (dead ad code); not the
// real library: no registry is set up.
package client;

import util.ScreenUtil;

public final class AdClientRegistry {

    public static AdClientRegistry instance;

    public ScreenUtil screenUtil;
}
