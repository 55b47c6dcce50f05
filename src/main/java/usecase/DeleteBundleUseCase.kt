package usecase

import local.BundleRepository

/** Deletes a saved bundle and its channels: 2 when it was deleted, 0 when there was none. */
class DeleteBundleUseCase(private val repository: BundleRepository) : UseCase<BundleRequest, Int>() {
    override suspend fun run(input: BundleRequest): Int = if (repository.delete(input.bundleId) > 0) 2 else 0
}
