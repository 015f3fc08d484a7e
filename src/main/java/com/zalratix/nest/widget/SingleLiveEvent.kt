/*
 * A MutableLiveData that hands each value set to at most one observer call. setValue raises a
 * shared pending flag, and the wrapped observer atomically clears it before forwarding. A later
 * subscription therefore finds the flag cleared and gets nothing.
 */
package com.zalratix.nest.widget

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 只把每次设置的值分发一次的 LiveData（用于加载状态、错误提示等一次性事件），
 * 页面重建后重新订阅时不会再收到旧值
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, only the first one called receives the value.
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
