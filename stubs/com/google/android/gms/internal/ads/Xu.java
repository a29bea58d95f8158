// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads, obfuscated name Xu) that only
// dead ad code reaches (the no-op native-ad bridge: NativeWebViewClient kind 1); not the real library.
package com.google.android.gms.internal.ads;

public class Xu {

    public final Object session;

    public Xu(Object session) {
        this.session = session;
    }
}
