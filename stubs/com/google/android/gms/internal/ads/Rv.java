// Stand-in for the ad SDK's overlay event, under the obfuscated name com.google.android.gms.internal.ads.Rv that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package com.google.android.gms.internal.ads;

public class Rv {

    public int a;
    public String b;
}
