package usecase

import app.ads.BundleValidator
import com.app.base.entity.AppResult
import com.app.data.model.BundleModel
import input.UriInput
import kotlinx.coroutines.flow.first

/** Checks a server bundle's URL at its server, which answers with the bundle (api key, sha1, version code). */
class ValidatorUserCase(private val bundleValidator: BundleValidator) : UseCase<UriInput, AppResult<BundleModel>>() {
    override suspend fun run(input: UriInput): AppResult<BundleModel> = bundleValidator.validate(input.uri).first()
}
