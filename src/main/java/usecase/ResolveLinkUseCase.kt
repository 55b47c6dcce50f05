package usecase

import com.app.base.entity.AppResult
import com.app.data.model.LinkModel
import kotlinx.coroutines.flow.first
import remote.ApplicationConfig

/** Turns a link that needs decrypting into its play and download URLs, through the content server. */
class ResolveLinkUseCase(private val config: ApplicationConfig) : UseCase<LinkRequest, AppResult<LinkModel>>() {
    override suspend fun run(input: LinkRequest): AppResult<LinkModel> = config.resolveLink(input.linkModel!!).first()
}
