package app.concurrent;

import java.util.concurrent.Executor;

public final class ModeExecutor implements Executor {
    public final int mode;

    public ModeExecutor(int mode) {
        this.mode = mode;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        int mode = this.mode;
        // Any nonzero mode runs the command at once on the calling thread; zero posts it to the
        // main looper.
        if (mode != 0) {
            command.run();
        } else {
            ThreadHub.getInstance().postToMain(command);
        }
    }
}
