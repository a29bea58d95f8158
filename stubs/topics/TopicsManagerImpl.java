// Stand-in for the ads-adservices library's TopicsManager implementation that topics.TopicsRequestBuilder
// extends; not the real library: the Topics ad service is not rebuilt, so a call observes no topics.
package topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

import java.util.Collections;

import kotlin.coroutines.Continuation;

public class TopicsManagerImpl extends TopicsProvider {

    public final TopicsManager manager;

    public TopicsManagerImpl(TopicsManager manager) {
        this.manager = manager;
    }

    public GetTopicsRequest buildRequest(TopicsRequest request) {
        return new GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build();
    }

    public static Object getTopics(TopicsManagerImpl manager, TopicsRequest request, Continuation continuation) {
        return new Topics(Collections.emptyList());
    }
}
