// Stand-in for kotlinx-coroutines' Dispatchers, read by app.topics.TopicsClient; not the real library: no
// shared dispatcher is set up.
package scopes;

import contexts.CoroutineContextType;

public final class DispatcherRegistry {

    public static CoroutineContextType sharedContext;

    private DispatcherRegistry() {
    }
}
