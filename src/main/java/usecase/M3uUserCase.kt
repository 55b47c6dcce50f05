package usecase

import app.billing.BillingManager
import com.app.data.repository.database.model.LocalM3uModel
import input.UriInput

/** Downloads and reads the playlist at the input uri. */
class M3uUserCase(private val billingManager: BillingManager) : UseCase<UriInput, ArrayList<LocalM3uModel>>() {
    override suspend fun run(input: UriInput): ArrayList<LocalM3uModel> = billingManager.fetchPlaylist(input.uri)
}
