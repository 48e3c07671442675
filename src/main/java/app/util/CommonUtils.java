package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.google.android.material.resources.MaterialAttributes;

import java.util.concurrent.Future;

import threadpool.ThreadPoolManager;
import threadpool.ThreadPriority;
import threadpool.task.VoidTask3;

public class CommonUtils {

    public static void logError(String str, String str2) {
        Log.e("SecurityComp10200303: ".concat(str), str2);
    }

    public static void checkArgumentWithMessage(boolean z, String str) {
        if (!z) {
            // A null message becomes the text "null".
            throw new IllegalArgumentException(String.valueOf(str));
        }
    }

    public static void submitTask(Runnable runnable) {
        ThreadPriority threadPriority = ThreadPriority.NORMAL_THREAD;
        VoidTask3 voidTask3 = new VoidTask3(runnable, 3);
        Object obj = ThreadPoolManager.LOCK;
        ThreadPoolManager manager = ThreadPoolManager.Holder.INSTANCE;
        // Submitting after shutdown fails fast instead of queuing.
        if (!ThreadPoolManager.RUNNING.get()) {
            throw new RuntimeException("Thread pool has been shutdown");
        }
        // The id is stored only after submission, so the task may already be running while taskId
        // is unset. A null future leaves it unregistered.
        Future future = manager.submit(voidTask3, threadPriority);
        if (future != null) {
            synchronized (ThreadPoolManager.LOCK) {
                int andIncrement;
                // Task ids wrap around to 0 before reaching Integer.MAX_VALUE.
                if (manager.taskIdCounter.get() < 2147483637) {
                    andIncrement = manager.taskIdCounter.getAndIncrement();
                } else {
                    manager.taskIdCounter.set(0);
                    andIncrement = 0;
                }
                manager.futures.put(andIncrement, future);
                if (andIncrement >= 0) {
                    voidTask3.taskId = andIncrement;
                }
            }
        }
    }

    public static int resolveAttrValue(Context context, int i, int i2) {
        TypedValue typedValue = MaterialAttributes.resolve(context, i);
        // A resource id takes precedence over inline data. An unresolved attribute yields the
        // default i2.
        Integer valueOf = typedValue != null ? Integer.valueOf(typedValue.resourceId != 0 ? ContextCompat.getColor(context, typedValue.resourceId) : typedValue.data) : null;
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return i2;
    }

    public static Drawable loadDrawable(Context context, int i) {
        return AppCompatResources.getDrawable(context, i);
    }

    public static void checkState(String str, boolean z) {
        if (!z) {
            throw new IllegalStateException(str);
        }
    }
}
