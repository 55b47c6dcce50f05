/*
 * Carries screen settings through a Parcel. writeToParcel writes type, title, subtitle, startIndex
 * and parentTag, then four switches as ints. CREATOR reads them back in the same order. The nested
 * Builder starts from its defaults, and build() passes every value positionally to the
 * constructor. Each named factory in the Builder's companion returns the same plain Builder for
 * the given type.
 */
package core

import android.os.Parcel
import android.os.Parcelable

/**
 * What a list or detail fragment shows and how: its type code, title, subtitle, the first index,
 * the tag of the fragment it was pushed over, and the paging, refresh, header and title switches.
 * Fragments get it as the "configure_model" argument.
 */
class ConfigureModel(
    val type: Int,
    val title: String?,
    val subtitle: String?,
    val startIndex: Int,
    val parentTag: String?,
    val loadMore: Boolean,
    val refresh: Boolean,
    val showHeader: Boolean,
    val showTitle: Boolean,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(startIndex)
        dest.writeString(parentTag)
        // Each switch is written as 1 or 0. The reader treats only 1 as true.
        dest.writeInt(if (loadMore) 1 else 0)
        dest.writeInt(if (refresh) 1 else 0)
        dest.writeInt(if (showHeader) 1 else 0)
        dest.writeInt(if (showTitle) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Every switch starts on; the screens turn off what they don't want.
     */
    class Builder(private val type: Int) {
        private var title: String? = null
        private var subtitle: String? = null
        /**
         * startIndex defaults to 0. title, subtitle and parentTag default to null.
         */
        private var startIndex = 0
        private var parentTag: String? = null
        private var loadMore = true
        private var refresh = true
        private var showHeader = true
        private var showTitle = true

        fun setTitle(title: String?) = apply { this.title = title }

        fun setSubtitle(subtitle: String?) = apply { this.subtitle = subtitle }

        fun setStartIndex(startIndex: Int) = apply { this.startIndex = startIndex }

        fun setParentTag(parentTag: String?) = apply { this.parentTag = parentTag }

        fun setLoadMore(loadMore: Boolean) = apply { this.loadMore = loadMore }

        fun setRefresh(refresh: Boolean) = apply { this.refresh = refresh }

        fun setShowHeader(showHeader: Boolean) = apply { this.showHeader = showHeader }

        fun setShowTitle(showTitle: Boolean) = apply { this.showTitle = showTitle }

        /**
         * The arguments are positional and must follow the constructor order. Swapping two
         * booleans here would compile and silently mix up the switches.
         */
        fun build() = ConfigureModel(type, title, subtitle, startIndex, parentTag, loadMore, refresh, showHeader, showTitle)

        companion object {
            fun newBuilder(type: Int) = Builder(type)

            // This and the two factories below return exactly what newBuilder returns; no default
            // differs between them.
            fun newHomeBuilder(type: Int) = newBuilder(type)

            fun newBundlesBuilder(type: Int) = newBuilder(type)

            fun newFavoritesBuilder(type: Int) = newBuilder(type)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfigureModel> {
            // Kotlin evaluates arguments left to right, so the reads run in the written order. The
            // four readInt() == 1 checks become loadMore, refresh, showHeader and showTitle.
            override fun createFromParcel(source: Parcel) = ConfigureModel(
                source.readInt(), source.readString(), source.readString(), source.readInt(), source.readString(),
                source.readInt() == 1, source.readInt() == 1, source.readInt() == 1, source.readInt() == 1
            )

            override fun newArray(size: Int) = arrayOfNulls<ConfigureModel>(size)
        }
    }
}
