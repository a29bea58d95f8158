// Stand-in for the ad SDK's search-ad request parameters that BackgroundTask mode 0 (dead ad code) reads;
// not the real library.
package app.ads.internal;

import java.util.TreeMap;

public class AdRequestParams {

    public String query;
    public String pubId;
    public String mappVersion;
    public final TreeMap<String, String> extras = new TreeMap<>();
}
