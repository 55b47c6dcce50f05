package helper

import com.app.base.entity.AppResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Turns a blocking call into the flow a paged use case collects (it runs where the flow is collected). */
object RequestHelper {
    fun <T> execute(block: () -> AppResult<T>): Flow<AppResult<T>> = flow { emit(block()) }
}
