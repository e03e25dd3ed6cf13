/*
 * Runs the block on a new CountQuery, then wraps that query in a Config.
 */
package app.config

import dsl.DslFactory
import query.ConfigBuilder

object ConfigDsl : DslFactory<CountQuery> {
    override fun build(
        block: ConfigBuilder ): Config {
        val query = CountQuery()
        block.invoke(query)
        return Config(query)
    }
}
