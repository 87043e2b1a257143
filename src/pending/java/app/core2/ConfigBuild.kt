package app.core2

import config.ConfigBuilder
import setup.ConfigBlock

/** Builds a config: runs the block on a new builder and returns the builder. */
class ConfigBuild(private val block: ConfigBlock) : () -> ConfigBuilder {
    override fun invoke(): ConfigBuilder {
        val builder = ConfigBuilder()
        block.invoke(builder)
        return builder
    }
}
