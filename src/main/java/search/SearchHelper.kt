/*
 * The setters only store values: setupMenu reads the colour and hint once while it builds the
 * SearchView, so those must be set before it. The listener is looked up at each event, so it may
 * be set or changed later. setupMenu keeps the item it finds for collapse and handleBack, and both
 * do nothing until an item has been found. All four callbacks return true even when no listener is
 * set, so the events count as handled.
 */
package search

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.appcompat.widget.SearchView

/**
 * Puts a collapsible SearchView on a menu item and reports its events to the listener.
 */
class SearchHelper(private val activity: Activity) {
    /**
     * 0 means untinted: the icon keeps its own colour unless setIconColor was given a non-zero
     * value.
     */
    private var iconColor = 0
    private var hint: String? = null
    private var listener: SearchListener? = null
    private var menuItem: MenuItem? = null

    fun setIconColor(@ColorInt color: Int) {
        iconColor = color
    }

    fun setHint(hint: String) {
        this.hint = hint
    }

    fun setListener(listener: SearchListener) {
        this.listener = listener
    }

    fun setupMenu(menu: Menu, @IdRes itemId: Int) {
        val item = menu.findItem(itemId) ?: return
        menuItem = item
        // mutate gives this item its own drawable state, so the tint does not spread to other
        // users of the same icon.
        if (iconColor != 0) item.icon?.mutate()?.setTint(iconColor)
        val searchView = SearchView(activity)
        searchView.queryHint = hint
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        item.actionView = searchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                listener?.onQuerySubmitted(query)
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                listener?.onQueryChanged(newText)
                return true
            }
        })
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                listener?.onOpened()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                listener?.onClosed()
                return true
            }
        })
    }

    fun collapse() {
        menuItem?.collapseActionView()
    }

    // True when the press closed an open search.
    fun handleBack(): Boolean = menuItem?.let { it.isActionViewExpanded && it.collapseActionView() } == true
}
