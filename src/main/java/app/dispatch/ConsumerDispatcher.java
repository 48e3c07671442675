/*
 * Routes each consumed value to one of several handlers, chosen by the integer kind fixed at
 * construction. Kinds 0 and 3 pass the value straight to a listener-style call on the target. Kind
 * 1 schedules work on the target's executor. Kind 2 stores a capture request on the target holder
 * and registers a completion callback. Any other kind ignores the value.
 */
package app.dispatch;

import app.pipeline.CameraSessionHolder;

import app.pipeline.CaptureResult2;

import app.thread.ThreadChecker;

import future.FutureCallbacks;

import future.exec.DirectExecutor;

import capture.CaptureListeners;

import app.util.CommonUtils;

import pairs.ResultConsumer;

import propagation.CancellablePropagation;

/**
 * Forwards a consumed value to the target object, handled according to {@code kind}.
 */
public final class ConsumerDispatcher implements ResultConsumer {
   public final Object target;
   /**
    * Values 0 to 3 pick a branch; every other value, such as 4 or -1, falls to the default branch.
    */
   public final int kind;

   public ConsumerDispatcher(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      int currentKind = this.kind;
      Object currentTarget = this.target;
      switch(currentKind) {
      case 0:
         ((IdRes)currentTarget).onCaptureResult((CaptureResult2)value);
         break;
      case 1:
         PathPickerTask task = (PathPickerTask)currentTarget;
         PathPickerTask.RequestTask requestTask = (PathPickerTask.RequestTask)value;
         // only schedule work when the request has not been cancelled
         if (!((TaskConfig)requestTask.getHolder().config).cancelled) {
            // The runnable is built from the task, the request and the constant 16, then handed to
            // the task's own executor.
            androidx.appcompat.app.Oooo0_2 runnable = new androidx.appcompat.app.Oooo0_2(task, requestTask, 16);
            task.executor.execute(runnable);
         }
         break;
      case 2:
         RequestHolder holder = (RequestHolder)currentTarget;
         CaptureRequest2 request = (CaptureRequest2)value;
         // The checks run before the assignment, so a failed check leaves holder.request
         // unchanged.
         ThreadChecker.assertMainThread();
         CommonUtils.checkState("Cannot handle multi-image capture.", request.outputs.size() == 1);
         CommonUtils.checkState("Already has an existing request.", holder.request == null);
         // The holder keeps one request at a time, so a second call while this field is non-null
         // fails the check above.
         holder.request = request;
         JsonUtils callback = new JsonUtils(holder, request);
         DirectExecutor executor = CommonUtils.getBaseInstance();
         CancellablePropagation requestPropagation = request.propagation;
         // The callback is attached to the request's propagation and invoked through the executor
         // from getBaseInstance.
         requestPropagation.addCallback(new FutureCallbacks.FutureCallback<>(requestPropagation, callback), executor);
         break;
      case 3:
         ((CaptureListeners.CaptureListener)currentTarget).onCaptureEvent((CameraSessionHolder.CaptureEvent)value);
         break;
      default:
         androidx.fragment.app.o00oO0o_2 fragmentTarget = (androidx.fragment.app.o00oO0o_2) currentTarget;
         // The consumed value is not used on this path.
         fragmentTarget.o00Ooo.OooO00o();
         break;
      }
   }
}
