// Stand-in for kotlinx-coroutines (not on this build's classpath): a coroutine dispatcher, under the name app.pdf.ui.TaskRunnable's dead mode 1 imports;
// not the real library.
package dispatchcore;

import dispatch.SerialTaskQueue;

public interface TaskDispatcher {

    boolean needsDispatch();

    void dispatch(SerialTaskQueue queue, Runnable task);
}
