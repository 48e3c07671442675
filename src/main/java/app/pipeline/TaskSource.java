/*
 * Supplies task keys one at a time or in batches. defaultTask is one shared key that wraps a fresh
 * Object.
 */
package app.pipeline;

import core.TaskKey;

import java.util.ArrayList;
import java.util.List;

public interface TaskSource {
    TaskKey nextItem();

    static TaskKey defaultTask = createDefaultTask();

    ArrayList batch(List items);

    static TaskKey createDefaultTask() {
        return new TaskKey(new Object());
    }

}
