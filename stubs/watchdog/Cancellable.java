// Stand-in for the ad SDK's advertising-id client that watchdog.TimeoutWatchdog cancels on timeout; not the
// real library: just the one member the watchdog calls.
package watchdog;

public interface Cancellable {

    void cancel();
}
