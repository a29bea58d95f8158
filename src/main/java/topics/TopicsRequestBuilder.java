/*
 * Turns a TopicsRequest into the platform's GetTopicsRequest. Variant 1 builds it here, setting
 * both the SDK name and the observation flag. Any other variant uses the TopicsManagerImpl
 * version.
 */
package topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

import kotlin.jvm.internal.Intrinsics;

/** Topics manager variant; variant 1 also sets the observation flag on requests. */
public final class TopicsRequestBuilder extends TopicsManagerImpl {

    public final int variant;

    public TopicsRequestBuilder(TopicsManager manager, int variant) {
        super(manager);
        this.variant = variant;
    }

    @Override
    public GetTopicsRequest buildRequest(TopicsRequest request) {
        switch (variant) {
            case 1:
                {
                    // A null request fails at once, before any builder is made.
                    Intrinsics.checkNotNullParameter(request, "request");
                    final GetTopicsRequest getTopicsRequest =
                            new GetTopicsRequest.Builder()
                                .setAdsSdkName(request.adsSdkName)
                                .setShouldRecordObservation(request.shouldRecordObservation)
                                .build();
                    // Throws if build() returned null, so callers never receive a null request.
                    Intrinsics.checkNotNullExpressionValue(getTopicsRequest, "Builder()\n            .s…ion)\n            .build()");
                    return getTopicsRequest;
                }
            default:
                return super.buildRequest(request);
        }
    }
}
