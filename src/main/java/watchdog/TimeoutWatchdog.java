/*
 * Runs a thread, started by the constructor, that waits up to timeoutMs on a latch with a count of
 * one. If the wait expires or is interrupted, it cancels the target and sets timedOut. Counting
 * the latch down first stops the cancel, and the target is held weakly, so a collected target is
 * skipped.
 */
package watchdog;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {
  public final WeakReference<Cancellable> target;
  public final long timeoutMs;
  public final CountDownLatch latch;
  public boolean timedOut;

  public TimeoutWatchdog(Cancellable target, long timeoutMs) {
    this.target = new WeakReference<>(target);
    this.timeoutMs = timeoutMs;
    this.latch = new CountDownLatch(1);
    this.timedOut = false;
    this.start();
  }

  @Override
  public void run() {
    try {
      // await returns false when the timeout passes before the count reaches zero.
      if (!this.latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
        Cancellable cancellable = this.target.get();
        if (cancellable != null) {
          cancellable.cancel();
          this.timedOut = true;
        }
      }
    } catch (InterruptedException e) {
      // An interrupt is treated the same as a timeout.
      Cancellable cancellable = this.target.get();
      if (cancellable != null) {
        cancellable.cancel();
        this.timedOut = true;
      }
    }

  }
}
