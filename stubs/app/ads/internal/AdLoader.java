// Stand-in for the ad SDK's search-ad loader state that the dead ad branches of BackgroundTask (mode 0),
// NativeWebViewClient (kind 0) and StickerTouchListener (mode 0) use; not the real library: nothing builds
// one, and it loads no ad.
package app.ads.internal;

import android.content.Context;
import android.os.RemoteException;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.J_2;
import com.google.android.gms.internal.ads.M4_2;
import com.google.android.gms.internal.ads.mt;

import java.util.concurrent.Future;

public class AdLoader {

    public Context context;
    public WebView webView;
    public M4_2 adResponse;
    public Future responseFuture;
    public AdRequestParams requestParams;
    public Listener listener;
    public mt urlProcessor;
    public String baseUrl;
    public int adHeight;

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final void setAdHeight(int height) {
        adHeight = height;
    }

    // The remote ad listener.
    public interface Listener {

        void onAdFailed(J_2 error) throws RemoteException;

        void onAdFailedWithCode(int code) throws RemoteException;

        void onAdResized() throws RemoteException;

        void onAdClicked() throws RemoteException;

        void onAdLeftApplication() throws RemoteException;
    }
}
