// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads, obfuscated name zy) that only
// dead ad code reaches (a queued signal: TaskRunnable mode 3); not the real library.
package com.google.android.gms.internal.ads;

public class zy {
}
