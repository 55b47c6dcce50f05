/*
 * Because this is a UseCase, the clear and the count run off the main thread. The count takes the
 * bundles whose isM3u() is 0 and is stored under server_count, the same key AddUserCase writes.
 */
package usecase

import app.settings.BundleManager
import cache.CacheManager
import input.InitCacheInput
import input.InitCacheResult
import local.BundleRepository

/** Start-up: starts with no cached pages and counts the saved server bundles. */
class InitCacheUserCase(
    private val cacheManager: CacheManager,
    private val bundleManager: BundleManager,
    private val repository: BundleRepository,
) : UseCase<InitCacheInput, InitCacheResult>() {
    override suspend fun run(input: InitCacheInput): InitCacheResult {
        cacheManager.clear()
        bundleManager.put("server_count", repository.bundles.count { it.isM3u() == 0 })
        return InitCacheResult()
    }
}
