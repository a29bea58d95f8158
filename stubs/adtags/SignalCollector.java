// Stand-in for the ad SDK (com.google.android.gms.ads): its signal collector, under the name app.pdf.ui.TaskRunnable's dead mode 3 imports;
// not the real library.
package adtags;

import com.google.android.gms.internal.ads.vt;

public class SignalCollector {

    public final vt signalQueue = new vt();
}
