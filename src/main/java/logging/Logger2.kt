/*
 * Sends log calls through Tree objects: each level method funnels into prepareLog, which takes the
 * thread's pending tag, builds the final text and passes it to the subclass's log. Forest
 * overrides every level method to loop over treeArray, which is volatile and separate from the
 * trees list. Because of those overrides, Forest's own log is reached only if prepareLog is called
 * on the Forest directly, and it then throws.
 */
package logging

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

object Logger2 {
    abstract class Tree {
        /**
         * A per-thread tag; popTag clears it, so a tag that has been set applies only to the next
         * prepareLog call on that thread.
         */
        val explicitTag = ThreadLocal<String>()

        open fun debug(message: String?, vararg args: Any?) = prepareLog(Log.DEBUG, null, message, *args)
        open fun error(message: String?, vararg args: Any?) = prepareLog(Log.ERROR, null, message, *args)
        open fun errorThrowable(t: Throwable?) = prepareLog(Log.ERROR, t, null)
        open fun errorMessage(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.ERROR, t, message, *args)
        open fun warn(message: String?, vararg args: Any?) = prepareLog(Log.WARN, null, message, *args)
        open fun warnThrowable(t: Throwable?) = prepareLog(Log.WARN, t, null)

        fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
            // The pending tag is taken before any early return.
            val tag: String? = popTag()

            var message = message
            // A null or empty message together with a throwable logs only the stack trace. Args
            // are formatted only when present, so error("%d tiles", 3) gives "3 tiles".
            if (message.isNullOrEmpty()) {
                if (t == null) return // Swallow message if it's null and there's no throwable.
                message = getStackTraceString(t)
            } else {
                if (args.isNotEmpty()) message = String.format(message, *args)
                if (t != null) message += "\n" + getStackTraceString(t)
            }

            this.log(tag, priority, message, t)
        }

        open fun popTag(): String? {
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            return tag
        }

        /**
         * Renders the throwable's full printStackTrace output, including causes, into a string.
         */
        private fun getStackTraceString(t: Throwable): String {
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            t.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        abstract fun log(tag: String?, priority: Int, message: String, t: Throwable?)
    }

    class Forest : Tree() {
        override fun debug(message: String?, vararg args: Any?) {
            treeArray.forEach { it.debug(message, *args) }
        }

        override fun error(message: String?, vararg args: Any?) {
            treeArray.forEach { it.error(message, *args) }
        }

        override fun errorThrowable(t: Throwable?) {
            treeArray.forEach { it.errorThrowable(t) }
        }

        override fun errorMessage(t: Throwable?, message: String?, vararg args: Any?) {
            treeArray.forEach { it.errorMessage(t, message, *args) }
        }

        override fun warn(message: String?, vararg args: Any?) {
            treeArray.forEach { it.warn(message, *args) }
        }

        override fun warnThrowable(t: Throwable?) {
            treeArray.forEach { it.warnThrowable(t) }
        }

        override fun log(tag: String?, priority: Int, message: String, t: Throwable?) {
            throw AssertionError()
        }
    }

    val forest = Forest()
    val trees = arrayListOf<Tree>()

    /**
     * Forest reads this array, not trees, so this array must be replaced to change where Forest
     * sends logs.
     */
    @Volatile var treeArray = arrayOf<Tree>()
}
