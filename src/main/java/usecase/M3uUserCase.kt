package usecase

import app.billing.M3uService
import com.app.data.repository.database.model.LocalM3uModel
import input.UriInput

/** Downloads and reads the playlist at the input uri. */
class M3uUserCase(private val m3uService: M3uService) : UseCase<UriInput, ArrayList<LocalM3uModel>>() {
    override suspend fun run(input: UriInput): ArrayList<LocalM3uModel> = m3uService.fetchPlaylist(input.uri)
}
