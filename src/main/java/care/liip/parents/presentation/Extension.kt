package care.liip.parents.presentation

import android.util.Log

/**
 * Writes [message] to logcat under [tag] at [priority] (a Log.VERBOSE..Log.ASSERT value).
 */
fun log(priority: Int = Log.DEBUG, tag: String = "LiipParents", message: String) {
    Log.println(priority, tag, message)
}

/**
 * Writes [message] to logcat at debug level, tagged with the name of [clazz].
 */
fun log(clazz: Class<*>, message: String) {
    log(Log.DEBUG, clazz.name, message)
}
