/*
 * Tracks progress for one album. updateTotalSize sums the timestamp field of its pages into
 * totalSize and album.dateModified. flush posts the album to the host at most once per second, and
 * completeTask posts it with state 5 once that sum equals dateAdded. After completion the
 * Scheduler, which must be a TaskManager, drops the album and starts the next waiting task. host
 * must be a TaskPoster, or the casts throw.
 */
package app.render2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import cancel.Cancellable;
import dispatch.Dispatcher;
import app.model.Album;
import app.model.Page;
import app.task.TaskManager;
import app.util.CommonUtils;

public final class TaskRunner implements Dispatcher.Observer, Cancellable.CancelListener {
    public long lastFlushTime;
    public final Album task;
    public final TaskHost host;
    public volatile AtomicBoolean flushing;
    public final CommonUtils resourcePool;
    public long totalSize;
    public final ArrayList pending;
    public final ExecutorService executor;
    public final Scheduler scheduler;

    public TaskRunner(ExecutorService executorService, TaskPoster taskPoster, Album task, CommonUtils resourcePool, Scheduler scheduler) {
        // Because the clock starts at construction, a flush within the first second posts nothing.
        this.lastFlushTime = System.currentTimeMillis();
        this.flushing = new AtomicBoolean(false);
        this.executor = executorService;
        this.host = taskPoster;
        this.task = task;
        this.resourcePool = resourcePool;
        this.scheduler = scheduler;
        this.pending = new ArrayList();
    }

    public final void updateTotalSize() {
        this.totalSize = 0L;
        Iterator it = this.task.pages.iterator();
        while (it.hasNext()) {
            // Pages with 300 and 700 give 1000; an empty page list gives 0.
            this.totalSize = ((Page) it.next()).timestamp + this.totalSize;
        }
        this.task.dateModified = this.totalSize;
    }

    public final void completeTask() {
        updateTotalSize();
        Album album = this.task;
        // Only an exact match counts as done. With dateAdded 1000 and a sum of 1000, the album
        // moves to state 5, while a sum of 999 posts nothing and changes nothing.
        if (album.dateModified == album.dateAdded) {
            album.pageCount = 5;
            ((TaskPoster) this.host).post(album);
            Scheduler scheduler = this.scheduler;
            if (scheduler != null) {
                TaskManager taskManager = (TaskManager) scheduler;
                // runningTasks is keyed by path and tasks holds the album itself, so both are
                // cleared before the search for the next task.
                taskManager.runningTasks.remove(album.path);
                taskManager.tasks.remove(album);
                // Start the first remaining task that is in state 3
                Iterator it = taskManager.tasks.iterator();
                while (it.hasNext()) {
                    Album album2 = (Album) it.next();
                    if (album2.pageCount == 3) {
                        taskManager.submit(album2);
                        return;
                    }
                }
            }
        }
    }

    // Posts progress at most once per second
    public final void flush() {
        // This unlocked check lets concurrent callers return at once, instead of waiting on the
        // lock, while another thread flushes.
        if (!this.flushing.get()) {
            synchronized (this) {
                if (!this.flushing.get()) {
                    this.flushing.set(true);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The comparison is strictly greater: with the last flush at 10000, a call at
                    // 11000 posts nothing and one at 11001 posts.
                    if (currentTimeMillis - this.lastFlushTime > 1000) {
                        updateTotalSize();
                        ((TaskPoster) this.host).post(this.task);
                        this.lastFlushTime = currentTimeMillis;
                    }
                    this.flushing.set(false);
                }
            }
        }
    }

    public interface Scheduler {
    }
}
