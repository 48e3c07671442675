// Stand-in for HMS Core's com.huawei.hmf.tasks.OnSuccessListener (HMS is not served): the
// listener a Task calls with its result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
