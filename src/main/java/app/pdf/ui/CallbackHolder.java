package app.pdf.ui;

import android.view.KeyEvent;

/**
 * Holds an optional callback; EMPTY shares one instance with a null callback.
 */
public final class CallbackHolder implements h3.e {
    public static final CallbackHolder EMPTY = new CallbackHolder();

    public Object callback;

    public CallbackHolder() {
    }

    public CallbackHolder(KeyEvent.Callback callback) {
        this.callback = callback;
    }
}
