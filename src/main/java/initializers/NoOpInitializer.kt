/*
 * An Initializer with no dependencies whose initialize body is empty.
 */
package initializers

import app.rules.Initializer

class NoOpInitializer : Initializer {
    override fun initialize() {
        
    }
}
