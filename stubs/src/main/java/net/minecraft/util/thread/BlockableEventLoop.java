// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: work queued for a side's next tick.
package net.minecraft.util.thread;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class BlockableEventLoop {

    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** (host) Runs on this side's next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** (host) */
    public boolean hasTasks() {
        return !tasks.isEmpty();
    }

    /** (host) Runs the work queued before this call; work it queues waits for the next tick. */
    protected void runQueuedTasks() {
        for (int n = tasks.size(); n > 0; n--) {
            tasks.poll().run();
        }
    }
}
