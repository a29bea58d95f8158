// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads, obfuscated name vt) that only
// dead ad code reaches (the queue of collected signals: TaskRunnable mode 3); not the real library.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public class vt {

    public final ArrayDeque<zy> a = new ArrayDeque<>();
}
