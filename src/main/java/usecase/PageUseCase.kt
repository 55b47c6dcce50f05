package usecase

import app.domain.DataSource
import com.app.base.entity.AppResponse
import com.app.base.entity.AppResult
import input.PageInput
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.PagingInfo
import repository.BaseRepository
import result.PagingCallback
import result.ResultResponseLiveData

/**
 * Loads the pages of one list through the fetcher the view model sets, keeping them in its page
 * cache when the paging info enables it.
 *
 * The refresh and cache-only flags apply to the next execute only.
 * Each execute: refresh drops the cached pages first; cache-only serves a cached page without
 * fetching; a fetched page is cached, told to the paging callback and set on the holder's data;
 * a failed fetch falls back to the cached page, else its result goes to data with response 2.
 * A cached page only reaches the paging callback (fromNetwork false), not the holder's data.
 */
class PageUseCase<T, R : BaseRepository>(private val repository: R, private val dataSource: DataSource<T>) {

    interface Fetcher<T, R> {
        fun fetch(repository: R, input: PageInput): Flow<AppResult<T>>
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var job: Job? = null
    private var fetcher: Fetcher<T, R>? = null
    private var refresh = false
    private var cacheOnly = false
    private var pagingInfo: PagingInfo? = null
    private var pagingCallback: PagingCallback<T>? = null

    fun setFetcher(fetcher: Fetcher<T, R>) {
        this.fetcher = fetcher
    }

    fun setRefresh(refresh: Boolean) {
        this.refresh = refresh
    }

    fun setCacheOnly(cacheOnly: Boolean) {
        this.cacheOnly = cacheOnly
    }

    fun setPagingInfo(pagingInfo: PagingInfo) {
        this.pagingInfo = pagingInfo
    }

    fun setPagingCallback(pagingCallback: PagingCallback<T>) {
        this.pagingCallback = pagingCallback
    }

    /** Starts loading the input's page; a load still running for this list is cancelled. */
    fun execute(input: PageInput, holder: ResultResponseLiveData<T>) {
        val page = input.page
        val size = input.pageSize
        val query = input.query
        val refresh = refresh
        val cacheOnly = cacheOnly
        this.refresh = false
        this.cacheOnly = false
        val info = pagingInfo
        val useCache = info?.isCacheEnabled == true
        job?.cancel()
        job = scope.launch {
            holder.response?.value = AppResponse(0, null)
            if (refresh) dataSource.clear()
            val cached = if (useCache) dataSource.getPage(page, size, query) else null
            if (cacheOnly && cached != null) {
                deliverCached(cached, page, size, info, holder)
                return@launch
            }
            val result = try {
                withContext(Dispatchers.IO) { fetcher!!.fetch(repository, input).first() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppResult<T>(500, e.message)
            }
            if (result.isResultOnlineOk) {
                val items = result.datas ?: ArrayList()
                if (useCache) {
                    dataSource.putPage(page, size, query, items)
                    info?.setHasCache(true)
                }
                val more = hasMore(items.size, page, size, info)
                info?.setHasMore(more)
                info?.setLoading(false)
                pagingCallback?.onPageLoaded(items, page, true, more)
                holder.data.value = result
                holder.response?.value = AppResponse(1, null)
            } else if (cached != null) {
                deliverCached(cached, page, size, info, holder)
            } else {
                info?.setHasMore(false)
                info?.setLoading(false)
                holder.data.value = result
                holder.response?.value = AppResponse(2, result.msg)
            }
        }
    }

    private fun deliverCached(items: ArrayList<T>, page: Int, size: Int, info: PagingInfo?, holder: ResultResponseLiveData<T>) {
        val more = hasMore(items.size, page, size, info)
        info?.setHasCache(true)
        info?.setHasMore(more)
        info?.setLoading(false)
        pagingCallback?.onPageLoaded(items, page, false, more)
        holder.response?.value = AppResponse(1, null)
    }

    // A full page may be followed by another one, unless the page limit (0 = none) is reached.
    private fun hasMore(count: Int, page: Int, size: Int, info: PagingInfo?): Boolean {
        val max = info?.maxPage ?: 0
        return count >= size && (max <= 0 || page + 1 < max)
    }

    fun clear() {
        scope.coroutineContext.cancelChildren()
    }
}
