// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads, obfuscated name J_2) that only
// dead ad code reaches (an ad error (code, message, domain): NativeWebViewClient kind 0); not the real library.
package com.google.android.gms.internal.ads;

public class J_2 {

    public final int code;
    public final String message;
    public final String domain;

    public J_2(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public static J_2 L(int code, String message, String domain) {
        return new J_2(code, message, domain);
    }
}
