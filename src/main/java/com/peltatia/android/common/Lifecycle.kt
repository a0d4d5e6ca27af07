package com.peltatia.android.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A screen with a view observes for as long as that view lives, so observers set up for each new view don't pile up. */
private val LifecycleOwner.viewOwner: LifecycleOwner
    get() = (this as? Fragment)?.takeIf { it.view != null }?.viewLifecycleOwner ?: this

/**
 * Before a fragment's view exists, the fragment itself is the owner.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) =
    liveData.observe(viewOwner, Observer(block))

/**
 * Same JVM signature as the extension above, hence the other name.
 */
@JvmName("observeWith")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) = owner.observe(liveData, block)

/** Observes with the owner in scope, e.g. `liveData.observe { }` inside a screen. */
context(owner: LifecycleOwner)
/**
 * The context parameter compiles to a leading owner argument, which clashes on the JVM with
 * observe above.
 */
@JvmName("observeInScope")
fun <T> LiveData<T>.observe(block: (T) -> Unit) = owner.observe(this, block)

/** Null values are skipped. */
fun <T> LifecycleOwner.observeNonNull(liveData: LiveData<T>, block: (T & Any) -> Unit) =
    liveData.observe(viewOwner) { it?.let(block) }

context(owner: LifecycleOwner)
/**
 * Same clash as observeInScope, with observeNonNull.
 */
@JvmName("observeNonNullInScope")
fun <T> LiveData<T>.observeNonNull(block: (T & Any) -> Unit) = owner.observeNonNull(this, block)

/** Takes the first value only, then stops observing. */
fun <T> LifecycleOwner.observeOnce(liveData: LiveData<T>, block: (T) -> Unit) {
    liveData.observe(viewOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            // Removed before block runs, so a value set from block is not delivered here as well.
            liveData.removeObserver(this)
            block(value)
        }
    })
}

/** Runs [block] now when the screen is resumed, otherwise the next time it is. */
fun Fragment.onResumed(block: () -> Unit) {
    // When already resumed, block runs at once and no observer is added.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return block()
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // Removed first, so block runs once.
            lifecycle.removeObserver(this)
            block()
        }
    })
}

val Fragment.isViewCreated: Boolean get() = view != null

/**
 * Each value is delivered once: an observer that registers later (e.g. after a rotation) does
 * not get it again.
 */
fun <T> MutableLiveData<T>.singleEvent(): LiveData<T> = object : MediatorLiveData<T>() {
    // One flag for all observers: the first to see a value uses it up, and the others get nothing.
    private var pending = false
    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    init {
        // pending is set before value, so the wrappers see the new value as pending.
        addSource(this@singleEvent) { pending = true; value = it }
    }

    // The observer is wrapped; the map lets removeObserver find the wrapper from the caller's
    // observer.
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
        super.observe(owner, Observer<T> { if (pending) { pending = false; observer.onChanged(it) } }.also { wrappers[observer] = it })

    override fun removeObserver(observer: Observer<in T>) {
        // A call made with a wrapper itself, as LiveData's own removal does, drops it from the map
        // by value.
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer.also { wrappers.values.remove(it) }
        super.removeObserver(wrapper)
    }
}

/** Launches [block] in [scope] with [running] true while it runs. */
fun launchRequest(scope: CoroutineScope, running: MutableLiveData<Boolean>, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launch {
        // LiveData values are set on the main thread, so scope needs a main dispatcher.
        running.value = true
        try {
            block()
        } finally {
            // Reset also when block throws or the job is cancelled.
            running.value = false
        }
    }

/** True while both are true. */
fun and(first: LiveData<Boolean>, second: LiveData<Boolean>): LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
    // Both current values are read on each change, and a missing value counts as false. There is
    // no value until a source emits.
    val update = { _: Boolean -> value = first.value == true && second.value == true }
    addSource(first, update)
    addSource(second, update)
}

/**
 * Same JVM signature as the function above, hence the other name.
 */
@JvmName("andWith")
infix fun LiveData<Boolean>.and(other: LiveData<Boolean>) = and(this, other)
