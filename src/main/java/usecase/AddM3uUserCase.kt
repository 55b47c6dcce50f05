package usecase

import local.BundleRepository

/** Saves an M3U bundle with its channels; gives its row id, or -2. */
class AddM3uUserCase(private val repository: BundleRepository) : UseCase<M3uListHolder, Long>() {
    override suspend fun run(input: M3uListHolder): Long {
        val id = repository.insert(input.bundle, input.m3uList ?: ArrayList())
        return if (id > 0) id else -2L
    }
}
