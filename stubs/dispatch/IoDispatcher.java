// Stand-in for kotlinx-coroutines' IO dispatcher, used by app.topics.TopicsClient; not the real library: a
// thread pool that grows on demand.
package dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class IoDispatcher {

    public static final Executor dispatcher = Executors.newCachedThreadPool();

    private IoDispatcher() {
    }
}
