/*
 * Holds one lazily created scheduler whose single background thread runs submitted tasks one after
 * another in submission order, beside a list of registered reporters.
 */
package app.telemetry.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the analytics' background work on one thread and keeps the reporters that registered.
 */
public final class TaskScheduler {

    public static volatile TaskScheduler instance;

    /**
     * Copy-on-write, so the list can be read while another thread registers.
     */
    public final List<Object> reporters = new CopyOnWriteArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskScheduler getInstance() {
        // Double-checked locking: the volatile field lets the second check see a fully built
        // instance, and the lock keeps two threads from creating two.
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    public void register(Object reporter) {
        reporters.add(reporter);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
