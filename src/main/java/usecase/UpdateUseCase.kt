package usecase

import com.app.base.entity.AppResult
import com.app.data.model.BaseModel
import kotlinx.coroutines.flow.first
import remote.ApplicationConfig

/** Reports a video's view to the content server; the reply's msg tells the new count. */
class UpdateUseCase(private val config: ApplicationConfig) : UseCase<ViewCountRequest, AppResult<BaseModel>>() {
    override suspend fun run(input: ViewCountRequest): AppResult<BaseModel> = config.updateViewCount(input).first()
}
