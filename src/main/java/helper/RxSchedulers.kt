/*
 * A reusable transformer for compose(): the upstream subscribes on Rx's io threads, and downstream
 * callbacks run on the Android main thread.
 */
package helper

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Thread switches for Rx chains. */
object RxSchedulers {
    /** Works on the io threads, delivers on the main thread. */
    @JvmStatic
    fun <T> ioToMain(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
