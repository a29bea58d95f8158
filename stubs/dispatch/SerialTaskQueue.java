// Stand-in for kotlinx-coroutines (not on this build's classpath): the queue of a dispatcher with limited parallelism, under the name app.pdf.ui.TaskRunnable's dead mode 1 imports;
// not the real library.
package dispatch;

import java.util.concurrent.ConcurrentLinkedQueue;

import dispatchcore.TaskDispatcher;

public class SerialTaskQueue {

    public final TaskDispatcher dispatcher;
    public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public SerialTaskQueue(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final Runnable nextTask() {
        return tasks.poll();
    }
}
