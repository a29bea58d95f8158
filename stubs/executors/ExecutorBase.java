// Stand-in for androidx.arch.core's TaskExecutor base class that the copied app.concurrent executors extend
// (no member of it is used); not the real library.
package executors;

public abstract class ExecutorBase {
}
