// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads, obfuscated name N4_2) that only
// dead ad code reaches (the failure of processing ad data, caught by BackgroundTask, NativeWebViewClient, TaskRunnable); not the real library.
package com.google.android.gms.internal.ads;

public class N4_2 extends Exception {

    public N4_2(String message) {
        super(message);
    }
}
