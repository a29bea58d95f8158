// Stand-in for the ad SDK (com.google.android.gms.ads): the JavaScript interface of its tagging library, under the name app.pdf.ui.TaskRunnable's dead mode 2 imports;
// not the real library.
package adtags;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.mt;

public class TaggingLibraryJsInterface {

    public Context context;
    public WebView webView;
    public mt extraAppender;
    public mt signalAppender;
    public ClickListener clickListener;

    public interface ClickListener {

        void a(String url, Object extras);
    }
}
