/*
 * Holds the state of a suspended getTopics call so the call can resume. When the awaited result
 * arrives, it stores the result, sets the top bit of state and calls getTopics again, passing
 * itself as the continuation.
 */
package topics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TopicsResumeState extends ContinuationImpl {
    public TopicsManagerImpl delegate;
    public Object result;
    public int state;
    public final TopicsManagerImpl manager;

    public TopicsResumeState(TopicsManagerImpl manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return TopicsManagerImpl.getTopics(this.manager, null, this);
    }
}
