/*
 * Holds a remote task's state string and async task id, with flag checks that compare the state
 * against the three constants. Identity rests only on the id, so one task reported at different
 * states counts as a single equal object.
 */
package com.elderex.scanner.sync.ali;

import android.text.TextUtils;

import java.util.Objects;

public class AliTaskState {
    static final String TAG = "AliTaskState";
    private String state;
    private String async_task_id;


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAsync_task_id() {
        return async_task_id;
    }

    public void setAsync_task_id(String async_task_id) {
        this.async_task_id = async_task_id;
    }

    public static final String state_failed = "Failed";
    public static final String state_succeed = "Succeed";
    public static final String state_running = "Running";

    /**
     * Comparison is case-sensitive, and a null state matches none of the three checks, so an unset
     * state reads as neither running, succeeded nor failed.
     */
    public boolean isRunning() {
        return TextUtils.equals(state, state_running);
    }

    public boolean isSucceed() {
        return TextUtils.equals(state, state_succeed);
    }

    public boolean isFailed() {
        return TextUtils.equals(state, state_failed);
    }

    @Override
    public String toString() {
        return "AliTaskState{" +
                "state='" + state + '\'' +
                ", async_task_id='" + async_task_id + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object object) {
        // State is ignored: a Running and a Succeed instance with the same id are equal, so a set
        // keeps only the first one added.
        if(this == object) {
            return true;
        } else if(object instanceof AliTaskState) {
            AliTaskState obj = (AliTaskState)object;
            return Objects.equals(this.async_task_id, obj.async_task_id);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the id; a null id hashes to 0.
        return Objects.hashCode(this.async_task_id);
    }
}
