package sync;

/**
 * Handed to print.PrintLayoutCallback with each web page export; the callbacks keep it, and
 * nothing locks on it, since the print adapter reports on the UI thread.
 */
public final class SyncLock {
}
