package usecase

import com.app.base.entity.AppResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.ResultLiveData

/**
 * Base of the use cases: execute runs [run] off the main thread and sets, on the main thread, the
 * response to 0 (loading), then the output on data and the response to 1, or the response to 2
 * with the error's message.
 */
abstract class UseCase<I, O> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    protected abstract suspend fun run(input: I): O

    open fun execute(input: I, holder: ResultLiveData<O>) {
        scope.launch {
            holder.response?.value = AppResponse(0, null)
            try {
                val output = withContext(Dispatchers.IO) { run(input) }
                holder.data.value = output
                holder.response?.value = AppResponse(1, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                holder.response?.value = AppResponse(2, e.message)
            }
        }
    }

    fun cancel() {
        scope.coroutineContext.cancelChildren()
    }

    fun clear() {
        cancel()
    }
}
