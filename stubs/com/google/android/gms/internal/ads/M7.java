// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads, obfuscated name M7) that only
// dead ad code reaches (the flag holding the search-ad host: BackgroundTask mode 0); not the real library.
package com.google.android.gms.internal.ads;

public abstract class M7 {

    public static M7 d;

    public abstract Object t();
}
