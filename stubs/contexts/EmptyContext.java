// Stand-in for kotlinx-coroutines (not on this build's classpath): the empty coroutine context, under the name app.pdf.ui.TaskRunnable's dead mode 1 imports;
// not the real library.
package contexts;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContext {

    public static final CoroutineContext INSTANCE = EmptyCoroutineContext.INSTANCE;

    private EmptyContext() {
    }
}
