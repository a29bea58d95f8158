// Stand-in for the package-private touch state of androidx.appcompat's ListPopupWindow (its popup, handler
// and delayed resize runnable), which the dead mode 1 of app.ads.internal.StickerTouchListener reads under
// this obfuscated name; not the real library: nothing builds one.
package m;

import android.os.Handler;
import android.widget.PopupWindow;

public class ActionPopup {

    public PopupWindow popupWindow;
    public Handler handler;
    public Runnable delayedRunnable;
}
