// Stand-in for kotlinx-coroutines' CoroutineScope(...) and async(...), called by app.topics.TopicsClient; not
// the real library: a scope is its executor, and async runs the block there as a future.
package scopes;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class FlowBuilders {

    private FlowBuilders() {
    }

    public static Executor createScope(Executor dispatcher) {
        return dispatcher;
    }

    public static Future<Object> startAsync(Executor scope, Callable<Object> block) {
        FutureTask<Object> task = new FutureTask<>(block);
        scope.execute(task);
        return task;
    }
}
