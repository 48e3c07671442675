/*
 * Callback that receives a task once that task has completed.
 */
package app.task.base;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
