package com.elderex.scanner.base;

import androidx.lifecycle.Lifecycle;

/**
 * Lifecycle state of the activity ActivityTracker records as current; the application's activity
 * callbacks keep it up to date.
 */
public final class TaskRunner {
    public static volatile Lifecycle.State currentState = Lifecycle.State.INITIALIZED;
}
