package usecase

import app.presentation.media.GroupRequest
import local.BundleRepository

/** The group names of the request's bundle. */
class GroupUseCase(private val repository: BundleRepository) : UseCase<GroupRequest, ArrayList<String>>() {
    override suspend fun run(input: GroupRequest): ArrayList<String> = repository.getGroups(input.groupId)
}
