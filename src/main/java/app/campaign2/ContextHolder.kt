package app.campaign2

/**
 * The content part of the latest campaigns context; null until a context carried one.
 */
internal class ContextHolder {
    var content: Map<String, Any?>? = null
}
