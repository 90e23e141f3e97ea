/*
 * Both functions return a transformer that sets subscribeOn to io and observeOn to main. ioMain
 * delegates, so either can be used with compose.
 */
package base

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Rx helpers: work on the io threads, results on the main thread. */
object RxUtils {
    @JvmStatic
    fun <T> applySchedulers(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> ioMain(): ObservableTransformer<T, T> = applySchedulers()
}
