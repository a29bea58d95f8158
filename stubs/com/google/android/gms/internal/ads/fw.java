// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads, obfuscated name fw) that only
// dead ad code reaches (the signal converter: TaskRunnable mode 3); not the real library.
package com.google.android.gms.internal.ads;

public final class fw {

    private fw() {
    }

    public static zy S(Fl raw) {
        throw new UnsupportedOperationException("no ad signal is converted by this stand-in");
    }
}
