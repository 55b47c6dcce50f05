package core

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A stack of fragments pushed into one container over the screen's tabs. Each push hides the
 * fragment it was pushed over; each pop removes the top one and shows that fragment again.
 */
class FragmentHelper(private val activity: FragmentActivity) {
    private val fragments = ArrayList<Fragment>()
    private var container: View? = null

    fun setContainer(container: View?) {
        this.container = container
    }

    fun addFragment(tag: String, @IdRes containerId: Int, className: String, parentTag: String?, args: Bundle?) {
        val manager = activity.supportFragmentManager
        val fragment = manager.fragmentFactory.instantiate(activity.classLoader, className)
        fragment.arguments = args
        val transaction = manager.beginTransaction()
        fragments.lastOrNull { it.tag == parentTag }?.let { transaction.hide(it) }
        transaction.add(containerId, fragment, tag).commit()
        fragments.add(fragment)
    }

    /**
     * Removes the top fragment and shows the one below it. The removal is committed, so its view
     * stays in the container (hasFragments()) until the main loop runs; the caller then sets up
     * the toolbar for the new top, or leaves list mode when none is left. Returns false for that
     * reason: the press is never finished here.
     */
    fun popBackStack(): Boolean {
        if (fragments.isEmpty()) return false
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.remove(fragments.removeAt(fragments.size - 1))
        fragments.lastOrNull()?.let { transaction.show(it) }
        transaction.commit()
        return false
    }

    // True while the container still holds a fragment's view.
    fun hasFragments(): Boolean = ((container as? ViewGroup)?.childCount ?: 0) > 0

    fun getBackStackCount(): Int = fragments.size

    fun getCurrentTag(): String? = fragments.lastOrNull()?.tag

    fun getLatestFragment(): Fragment? = fragments.lastOrNull()

    fun getFragments(): ArrayList<Fragment> = fragments
}
