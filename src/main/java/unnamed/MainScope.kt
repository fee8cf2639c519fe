package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** A scope on the main thread for work that is not tied to one screen. */
object MainScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {
    val instance: CoroutineScope get() = this
}
