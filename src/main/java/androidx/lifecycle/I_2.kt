package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** androidx's lifecycle coroutine helpers: a is lifecycleScope, d runs a block while the owner is started. */
object I_2 {
    @JvmStatic
    fun a(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    suspend fun d(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) =
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}
