/*
 * Holds gallery constants and a static path list that PreviewAdapter points at its own list.
 */
package gallery;

import android.app.Application;

import java.util.ArrayList;

public abstract class GalleryApplication extends Application {

    public static final String FRAMES_FOLDER = "frames";

    public static ArrayList pendingPaths = new ArrayList();

    public static final int MAX_SELECTION = 10;
}
