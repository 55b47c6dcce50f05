package usecase

import app.settings.BundleManager
import local.BundleRepository

/** Saves a server bundle and counts the saved server bundles; gives its row id, or -2. */
class AddUserCase(private val repository: BundleRepository, private val bundleManager: BundleManager) :
    UseCase<M3uListHolder, Long>() {
    override suspend fun run(input: M3uListHolder): Long {
        val id = repository.insert(input.bundle, null)
        if (id <= 0) return -2L
        bundleManager.put("server_count", repository.bundles.count { it.isM3u() == 0 })
        return id
    }
}
