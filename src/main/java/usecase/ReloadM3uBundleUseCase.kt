package usecase

import app.billing.BillingManager
import local.BundleRepository

/** Downloads an M3U bundle's playlist again and puts its channels in place of the saved ones: 1 when done. */
class ReloadM3uBundleUseCase(private val billingManager: BillingManager, private val repository: BundleRepository) :
    UseCase<BundleRequest, Int>() {
    override suspend fun run(input: BundleRequest): Int {
        repository.replaceChannels(input.bundleId, billingManager.fetchPlaylist(input.uri))
        return 1
    }
}
