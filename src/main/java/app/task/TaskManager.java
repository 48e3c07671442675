/*
 * Loads saved tasks through DatabaseHelper at construction, then accepts submitted Albums under a
 * limit of two entries in runningTasks. An Album under that limit gets a TaskRunner, stored by its
 * path, and its work goes to a two-thread pool. Other Albums are only posted to the TaskPoster.
 * The pageCount value posted through scheduler marks each step. Albums without a positive
 * totalSize run as one Dispatcher job, and the rest run as one Cancellable per page.
 */
package app.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.Album;
import app.model.Page;
import app.render2.TaskHost;
import app.render2.TaskPoster;
import app.render2.TaskRunner;
import app.util.CommonUtils;

import app.image.DatabaseHelper;

import app.core.Dispatcher;

import app.dispatch.TaskDispatcher;

import app.worker.Cancellable;

/**
 * 任务调度器
 */

public final class TaskManager implements TaskDispatcher, TaskRunner.Scheduler {

    public static TaskManager instance;

    // 通用工具
    public final CommonUtils store = new CommonUtils();
    // 任务列表
    public final ArrayList tasks;
    // 任务并发池
    public final ConcurrentHashMap<String, Object> runningTasks;
    // 任务IO调度
    public final ExecutorService executor;
    // 调度
    public final TaskPoster scheduler;

    public TaskManager(final Context context) {
        // 1.数据库初始化及任务列表装载
        DatabaseHelper helper = new DatabaseHelper(context, store);
        Object[] args = {4, 5};
        // Executes the state-update SQL with bind values 4 and 5 before the tasks are read, so the
        // loaded list reflects the rewritten rows.
        helper.database.execSQL(DatabaseHelper.UPDATE_STATE_SQL, args);
        helper.loadTasks();
        this.tasks = helper.loadTasks();
        // 2.初始化并发池及线程池
        this.runningTasks = new ConcurrentHashMap<>();
        // Two threads, matching the limit of two entries in runningTasks that submit checks.
        this.executor = Executors.newFixedThreadPool(2);
        // 3.初始化任务调度
        this.scheduler = new TaskPoster(this, helper);
    }

    public final void submit(Album task){
        ConcurrentHashMap<String, Object> map = runningTasks;
        // The size is read once, so a check and the later put are two separate steps.
        int size = map.size();
        store.getClass();
        // 并发检查
        if (size >= 2){
            // 加入等待队列
            task.pageCount = 3;
            // The task is only posted, with pageCount 3. No runner is created or stored, so
            // runningTasks does not grow.
            scheduler.post(task);
        } else {
            // 执行任务
            TaskRunner runner = new TaskRunner(executor, scheduler, task, store, this);
            // Keyed by path, so a second Album with the same path replaces the earlier runner in
            // the map.
            map.put(task.path, runner);
            task.pageCount = 1;
            // 提交任务
            scheduler.post(task);
            Album runnerTask = runner.task;
            long totalSize = runnerTask.totalSize;
            ExecutorService runnerExecutor = runner.executor;
            TaskHost host = runner.host;
            // A totalSize of zero or less sends the whole Album as a single Dispatcher job instead
            // of per-page work.
            if (totalSize <= 0L) {
                runnerExecutor.submit(new Dispatcher(host, runnerTask, runner));
            } else {
                // 按页提交
                for (Page page : runnerTask.pages) {
                    // Each page gets its own Cancellable, which is also kept in runner.workers so
                    // the runner holds every page job it submitted.
                    Cancellable worker = new Cancellable(page, runner.host, runner.store, runner.task, runner);
                    runnerExecutor.submit(worker);
                    runner.workers.add(worker);
                }
                // The paged Album is posted a second time: first with pageCount 1 when it is
                // registered, then with 2 once all its pages are queued.
                runnerTask.pageCount = 2;
                ((TaskPoster) host).post(runnerTask);
            }
        }
    }
}
