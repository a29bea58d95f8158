// Stand-in for the ad SDK's version info, under the obfuscated name com.google.android.gms.internal.ads.B7 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package com.google.android.gms.internal.ads;

public class B7 {

    public String f;

    public static com.google.android.gms.internal.ads.B7 a() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
