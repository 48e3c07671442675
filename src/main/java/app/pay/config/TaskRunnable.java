/*
 * Runs one of four tasks chosen by kind, using first and second as that task's operands. Kind 0
 * fetches pay SDK configuration from a remote gateway and applies it to a PaySdkConfig. Kind 1
 * re-enables a View. Kind 2 runs a data report RPC and stores the outcome in a static field of
 * DataHolder. Kind 3 delivers one queued post through an EventDispatcher. The operands are cast on
 * each run, so operands of the wrong type fail with ClassCastException only when run() executes.
 */
package app.pay.config;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.io.PrintWriter;
import java.io.StringWriter;

import module.ModuleInfo;

import datareport.DataHolder;

import sdk.config.SdkConfigProvider;

import app.webdav2.WebDavDataSource;
import webdav.QueuedPost;
import app.webdav2.PostQueue;
import webdav.EventDispatcher;

public final class TaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * PaySdkConfig for kind 0, DataHolder for kind 2, EventDispatcher for the default branch; not
     * read by kind 1.
     */
    public final Object first;
    /**
     * Context for kind 0, View for kind 1, PostQueue for the default branch; not read by kind 2.
     */
    public final Object second;

    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds a default-branch task that pairs the dispatcher with a newly created PostQueue as its
     * source of posts.
     */
    public TaskRunnable(EventDispatcher bus) {
        kind = 3;
        first = bus;
        second = new PostQueue();
    }

    @Override
    public void run() {
        // Any kind other than 0, 1 or 2 takes the default branch, not just 3.
        switch (kind) {
            case 0:
                // Any failure while fetching or applying is swallowed, so this branch never throws
                // out of run().
                try {
                    ModuleInfo provider = new SdkConfigProvider(0);
                    Context context = (Context) second;
                    if (context != null) {
                        TextUtils.isEmpty("https://mobilegw.alipay.com/mgw.htm");
                    }
                    WebDavDataSource config = provider.requestConfig(context, "", "https://mobilegw.alipay.com/mgw.htm", true);
                    // Only a non-null result is applied: the config string is stored first, and
                    // onConfigUpdated is called after that.
                    if (config != null) {
                        PaySdkConfig.updateConfig((PaySdkConfig) first, (String) config.config);
                        PaySdkConfig.onConfigUpdated((PaySdkConfig) first);
                    }
                } catch (Throwable e) {
                    // ignored
                }
                break;
            case 1:
                ((View) second).setEnabled(true);
                break;
            case 2:
                try {
                    // The result is kept in a static field, so the most recent kind 2 run
                    // overwrites any earlier result.
                    DataHolder.reportResult = ((DataHolder) first).reportService.a();
                } catch (Throwable e) {
                    // On failure a new result marked unsuccessful is stored, and its resultCode
                    // holds the message prefix plus the full stack trace text.
                    DataHolder.reportResult = new DataReportResult();
                    DataHolder.reportResult.success = false;
                    StringWriter traceWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(traceWriter));
                    DataHolder.reportResult.resultCode = "static data rpc upload error, " + traceWriter.toString();
                    // The stack trace is rendered a second time; the result is unused.
                    StringWriter unusedWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(unusedWriter));
                    unusedWriter.toString();
                }
                break;
            default:
                // Each run takes exactly one post, and an empty queue is treated as an error
                // rather than a no-op.
                QueuedPost pendingPost = ((PostQueue) second).poll();
                if (pendingPost != null) {
                    ((EventDispatcher) first).deliver(pendingPost);
                    return;
                } else {
                    throw new IllegalStateException("No pending post available");
                }
        }
    }
}
