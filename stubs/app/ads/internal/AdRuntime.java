// Stand-in for the ad SDK's runtime singleton whose crash reporter TaskRunnable mode 2 (dead ad code) calls;
// not the real library: no runtime is set up.
package app.ads.internal;

public final class AdRuntime {

    public static AdRuntime instance;

    public Reporter reporter;

    public interface Reporter {

        void i(String where, Throwable error);
    }
}
