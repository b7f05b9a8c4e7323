/*
 * Disposes an Rx subscription when its lifecycle owner is destroyed. bind disposes it at once if
 * the owner is already destroyed. Otherwise it adds an observer that disposes on ON_DESTROY and
 * then removes itself.
 */
package app.rx.life

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

/** Ties calls to an activity or fragment: when it is destroyed the call is cancelled and its reply dropped. */
class LifecycleBinder private constructor(private val owner: LifecycleOwner) {

    fun bind(disposable: Disposable) {
        val lifecycle = owner.lifecycle
        // An owner that is already destroyed sends no further ON_DESTROY, so the call is cancelled
        // here.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            disposable.dispose()
            return
        }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose()
                    lifecycle.removeObserver(this)
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun create(owner: LifecycleOwner) = LifecycleBinder(owner)
    }
}
