/*
 * The same no-op Observer, with T bounded by Any so onNext's value is non-null. Errors are dropped
 * unless a subclass overrides onError.
 */
package utils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** An Rx observer that ignores what its subclass does not override. */
abstract class BaseObserver<T : Any> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
