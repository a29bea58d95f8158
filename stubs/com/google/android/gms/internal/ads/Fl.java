// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads, obfuscated name Fl) that only
// dead ad code reaches (a raw signal: TaskRunnable mode 3); not the real library.
package com.google.android.gms.internal.ads;

public class Fl {
}
