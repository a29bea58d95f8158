// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads, obfuscated name mt) that only
// dead ad code reaches (a click-URL signal appender: NativeWebViewClient kind 0, TaskRunnable mode 2); not the real library.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

public interface mt {

    Uri a(Uri uri, Context context, View view, Activity activity) throws N4_2;
}
