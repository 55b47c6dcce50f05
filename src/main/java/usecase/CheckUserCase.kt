package usecase

import input.UriInput
import local.BundleRepository

/** Whether a bundle uri is saved already: -1 saved, -3 not yet, -2 the check failed. */
class CheckUserCase(private val repository: BundleRepository) : UseCase<UriInput, Long>() {
    override suspend fun run(input: UriInput): Long = try {
        if (repository.findByUri(input.uri) > 0) -1L else -3L
    } catch (e: Exception) {
        -2L
    }
}
