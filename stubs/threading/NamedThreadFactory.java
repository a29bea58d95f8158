// Stand-in for the androidx.arch.core thread factory of app.concurrent.ExecutorHolder's disk-IO pool; not the
// real library: numbered threads under one name.
package threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    private final int kind;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "disk_io_" + kind + "_" + count.getAndIncrement());
    }
}
