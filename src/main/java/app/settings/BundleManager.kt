package app.settings

import com.app.data.model.BundleModel
import kotlin.reflect.KClass

/**
 * Typed settings over [SettingsClient], and the current server bundle ("url_endpoint", "api_key",
 * "sha1", "version_code"; "has_bundle" while one is set). A missing number reads 0, a missing
 * string the given default, else "".
 */
class BundleManager(private val client: SettingsClient) {

    @JvmOverloads
    fun <T : Any> get(key: String, clazz: KClass<T>, default: T? = null): T = read(key, clazz, default)

    @Suppress("UNCHECKED_CAST")
    @JvmOverloads
    fun <T : Any> read(key: String, clazz: KClass<T>, default: T? = null): T {
        val prefs = client.prefs
        return when (clazz) {
            Long::class -> prefs.getLong(key, default as Long? ?: 0L)
            Int::class -> prefs.getInt(key, default as Int? ?: 0)
            else -> prefs.getString(key, default as String? ?: "")
        } as T
    }

    fun <T : Any> readFrom(key: String, clazz: KClass<T>): T = read(key, clazz)

    fun put(key: String, value: Any) {
        val editor = client.prefs.edit()
        when (value) {
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun commit() {
        client.prefs.edit().commit()
    }

    fun saveBundle(bundle: BundleModel) {
        client.prefs.edit()
            .putString("url_endpoint", bundle.uri)
            .putString("api_key", bundle.apiKey)
            .putString("sha1", bundle.sha1)
            .putInt("version_code", bundle.versionCode)
            .putBoolean("has_bundle", true)
            .apply()
    }

    fun clearBundle() {
        client.prefs.edit()
            .remove("url_endpoint").remove("api_key").remove("sha1").remove("version_code")
            .putBoolean("has_bundle", false)
            .apply()
    }

    fun hasBundle(): Boolean = client.prefs.getBoolean("has_bundle", false)

    fun setHasBundle(hasBundle: Boolean) {
        client.prefs.edit().putBoolean("has_bundle", hasBundle).apply()
    }

    /** Number of saved server (not M3U) bundles, kept by the add and start-up use cases. */
    fun getServerCount(): Int = client.prefs.getInt("server_count", 0)

    // Splash ads, banners and pop-up ads are offered once a server bundle is set.
    fun isShowAd(): Boolean = hasBundle()

    fun isBannerEnabled(): Boolean = hasBundle()

    fun isEnabled(): Boolean = hasBundle()
}
