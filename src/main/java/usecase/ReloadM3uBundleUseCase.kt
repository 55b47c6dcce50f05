package usecase

import app.billing.M3uService
import local.BundleRepository

/** Downloads an M3U bundle's playlist again and puts its channels in place of the saved ones: 1 when done. */
class ReloadM3uBundleUseCase(private val m3uService: M3uService, private val repository: BundleRepository) :
    UseCase<BundleRequest, Int>() {
    override suspend fun run(input: BundleRequest): Int {
        repository.replaceChannels(input.bundleId, m3uService.fetchPlaylist(input.uri))
        return 1
    }
}
