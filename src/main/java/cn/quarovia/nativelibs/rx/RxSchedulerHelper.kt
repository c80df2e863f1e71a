/*
 * Provides reusable transformers that move subscription work off the main thread and deliver
 * results on the Android main thread. Each public function returns one shared singleton, cast to
 * the caller's item type. ioToMain subscribes on the io pool, while ioToMainFlowable and
 * newThreadToMain start a new thread for each subscription.
 */
package cn.quarovia.nativelibs.rx

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers

object RxSchedulerHelper {

    fun <T> ioToMain(): ObservableTransformer<T, T> {
        // The unchecked cast holds at runtime because generics are erased and the transformer only
        // changes threads, never the items themselves.
        return IoToMainTransformer as ObservableTransformer<T, T>
    }

    private object IoToMainTransformer : ObservableTransformer<Any, Any> {
        override fun apply(upstream: Observable<Any>): Observable<Any> {
            return upstream.subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        }
    }

    fun <T> ioToMainFlowable(): FlowableTransformer<T, T> {
        return IoToMainFlowableTransformer as FlowableTransformer<T, T>
    }

    private object IoToMainFlowableTransformer : FlowableTransformer<Any, Any> {
        override fun apply(upstream: Flowable<Any>): Flowable<Any> {
            // Despite the function's name, this subscribes on a new thread per subscription, not
            // on the io pool.
            return upstream.subscribeOn(Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        }
    }

    fun <T> newThreadToMain(): ObservableTransformer<T, T> {
        return NewThreadToMainTransformer as ObservableTransformer<T, T>
    }

    private object NewThreadToMainTransformer : ObservableTransformer<Any, Any> {
        override fun apply(upstream: Observable<Any>): Observable<Any> {
            return upstream.subscribeOn(Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        }
    }

}
