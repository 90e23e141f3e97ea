/*
 * Every Observer callback is a no-op, so subclasses override only what they need. Errors are
 * dropped unless onError is overridden.
 */
package util

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** An Rx observer that does nothing unless a subclass overrides the events it needs. */
abstract class BaseObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    /**
     * T & Any makes onNext's value non-null even when T is nullable.
     */
    override fun onNext(t: T & Any) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
