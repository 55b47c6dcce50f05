package usecase

import cache.CacheManager
import com.app.data.model.AppVideoModel
import result.ResultLiveData

/**
 * Marks or unmarks favourite videos (kept by [CacheManager]) and sets the favourite flag of the
 * videos a list shows.
 */
class FavoriteUseCase(private val cacheManager: CacheManager) : UseCase<FavoriteInput, AppVideoModel>() {

    // The view models reuse one input, so each call works on a copy of it.
    override fun execute(input: FavoriteInput, holder: ResultLiveData<AppVideoModel>) {
        super.execute(FavoriteInput(input.video, input.isFavorite), holder)
    }

    override suspend fun run(input: FavoriteInput): AppVideoModel {
        val video = input.video
        video.isFavorite = input.isFavorite
        cacheManager.setFavorite(video, input.isFavorite)
        return video
    }

    /** The index of the video with this id in list (its flag set to favorite), or -1. */
    fun findPosition(list: ArrayList<AppVideoModel>?, videoId: Long?, favorite: Boolean): Int {
        val index = list?.indexOfFirst { it.id == videoId } ?: -1
        if (index >= 0) list!![index].isFavorite = favorite
        return index
    }

    /** Sets each video's favourite flag from what is marked. */
    fun refreshFavoriteFlags(list: ArrayList<AppVideoModel>?) {
        list?.forEach { it.isFavorite = cacheManager.isFavorite(it) }
    }

    /** The favourite videos, for the Favorites tab. */
    fun getFavorites(): ArrayList<AppVideoModel> = cacheManager.favorites
}
