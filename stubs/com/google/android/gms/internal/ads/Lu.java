// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads, obfuscated name Lu) that only
// dead ad code reaches (the native-ad bridge around a WebView: NativeWebViewClient kind 1); not the real library.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public abstract class Lu {

    public Xu b;

    public abstract WebView a();
}
