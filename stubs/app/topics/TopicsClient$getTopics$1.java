// Stand-in for the suspend lambda that the ads-adservices library compiled for TopicsClient.getTopics; not
// the real library: the block asks the client's topics manager for the request's topics.
package app.topics;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import topics.TopicsManagerImpl;
import topics.TopicsRequest;

public final class TopicsClient$getTopics$1 implements Callable<Object> {

    public final TopicsClient client;
    public final TopicsRequest request;

    /**
     * The continuation is ignored, so nothing suspends and the work runs only when call() is
     * invoked.
     */
    public TopicsClient$getTopics$1(TopicsClient client, TopicsRequest request, Continuation continuation) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final Object call() {
        return TopicsManagerImpl.getTopics((TopicsManagerImpl) client.impl, request, null);
    }
}
