// Stand-in for the browser-tabs (androidx.browser) message relay, under the name app.pdf.ui.TaskRunnable's dead mode 4 imports;
// not the real library.
package tabs;

public class MessageRelay {

    public Callback callback;

    public interface Callback {

        void onMessage(String message);
    }
}
