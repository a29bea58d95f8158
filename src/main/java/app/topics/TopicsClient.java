/*
 * Builds a Topics client only when QueryHelper reports a high enough value on SDK 30 or later, and
 * otherwise returns null, so callers must check for null. getTopics starts the request in a new
 * scope on the IO dispatcher and converts the started job with Coroutines.toFuture.
 */
package app.topics;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import contexts.CoroutineContextType;

import dispatch.IoDispatcher;

import futures.Coroutines;

import results.TopicsResult;

import scopes.DispatcherRegistry;
import scopes.FlowBuilders;

import topics.TopicsProvider;
import topics.TopicsRequest;
import topics.TopicsRequestBuilder;

import app.util.QueryHelper;

public final class TopicsClient {
    public final TopicsProvider impl;

    public TopicsClient(TopicsProvider impl) {
        this.impl = impl;
    }

    public static final TopicsClient create(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        TopicsRequestBuilder topicsRequestBuilder = null;
        // The query runs only on SDK 30 and up and counts as 0 below it. A result of 5 or more
        // builds the request builder with 1, exactly 4 builds it with 0, and anything lower leaves
        // it null.
        if ((sdkInt >= 30 ? QueryHelper.INSTANCE.getQueryResult() : 0) >= 5) {
            Object systemService = context.getSystemService(TopicsManager.class);
            topicsRequestBuilder = new TopicsRequestBuilder((TopicsManager) systemService, 1);
        } else {
            if ((sdkInt >= 30 ? QueryHelper.INSTANCE.getQueryResult() : 0) == 4) {
                Object systemService2 = context.getSystemService(TopicsManager.class);
                topicsRequestBuilder = new TopicsRequestBuilder((TopicsManager) systemService2, 0);
            }
        }
        if (topicsRequestBuilder != null) {
            return new TopicsClient(topicsRequestBuilder);
        }
        return null;
    }

    public TopicsResult getTopics(TopicsRequest topicsRequest) {
        CoroutineContextType sharedContext = DispatcherRegistry.sharedContext;
        // The caller's thread is not blocked here; the request itself runs on the IO dispatcher.
        return Coroutines.toFuture(FlowBuilders.startAsync(FlowBuilders.createScope(IoDispatcher.dispatcher), new TopicsClient$getTopics$1(this, topicsRequest, null)));
    }
}
