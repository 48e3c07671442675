// Stand-in for HMS Core's com.huawei.hmf.tasks.OnCompleteListener (HMS is not served): the
// listener a Task calls once it is complete.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
