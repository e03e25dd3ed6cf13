/*
 * Maps each of the two backend environments to a fixed base URL through the url getter.
 */
package auth

enum class Env {
    /** Stage environment. */
    STAGE,

    /** Production environment.  */
    PROD;

    val url: String
        get() {
            return when (this) {
                STAGE -> "https://stage.backend.example"
                PROD -> "https://backend.example"
            }
        }

    companion object
}
