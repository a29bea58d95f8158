// Stand-in for the ad SDK (com.google.android.gms.ads): its flag store, under the name app.pdf.ui.TaskRunnable's dead mode 2 imports;
// not the real library.
package adconfig;

public final class AdConfig {

    public static AdConfig instance;

    public Flags flags;

    public interface Flags {

        Object a(Object flag);
    }
}
