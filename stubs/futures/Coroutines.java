// Stand-in for kotlinx-coroutines-guava's Deferred.asListenableFuture(), called by app.topics.TopicsClient;
// not the real library: the result wraps the running future.
package futures;

import java.util.concurrent.Future;

import results.TopicsResult;

public final class Coroutines {

    private Coroutines() {
    }

    public static TopicsResult toFuture(Future<Object> deferred) {
        return new TopicsResult(deferred);
    }
}
