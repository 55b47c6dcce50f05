/*
 * Events from SearchHelper; an implementer may leave out onOpened, which has an empty default.
 */
package search

interface SearchListener {
    fun onClosed()

    fun onQueryChanged(keyword: String)

    fun onOpened() {
    }

    fun onQuerySubmitted(keyword: String)
}
