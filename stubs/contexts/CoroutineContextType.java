// Stand-in for the kotlinx-coroutines dispatcher type that app.topics.TopicsClient reads into a local; not
// the real library: no member of it is used.
package contexts;

public interface CoroutineContextType {
}
