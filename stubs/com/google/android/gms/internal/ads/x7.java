// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads, obfuscated name x7) that only
// dead ad code reaches (the ad flags: TaskRunnable mode 2, TaggedHolder's overlay role); not the real library.
package com.google.android.gms.internal.ads;

public final class x7 {

    public static Object Xa;
    public static Object za;

    private x7() {
    }
}
