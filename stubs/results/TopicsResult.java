// Stand-in for the ListenableFuture of topics that app.topics.TopicsClient returns; not the real library:
// it holds the future of the call.
package results;

import java.util.concurrent.Future;

public final class TopicsResult {

    public final Future<Object> future;

    public TopicsResult(Future<Object> future) {
        this.future = future;
    }
}
