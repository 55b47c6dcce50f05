package usecase

import cache.CacheManager
import remote.ApplicationConfig
import request.ResetCacheRequest
import request.ResetCacheState

/** Drops the cached pages (the server bundle changed), then reports a [ResetCacheState]. */
class ResetCacheUseCase(private val cacheManager: CacheManager, private val config: ApplicationConfig) :
    UseCase<ResetCacheRequest, ResetCacheState>() {
    override suspend fun run(input: ResetCacheRequest): ResetCacheState {
        cacheManager.clear()
        return ResetCacheState()
    }
}
