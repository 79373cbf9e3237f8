/*
 * Read access to options that hold one value per OptionRank: plain, defaulted and rank-specific
 * lookups, an option's ranks and top rank, listing, membership and a visitor search.
 */
package config

import usecases.OptionVisitor

interface ConfigSource {
    fun retrieveOption(option: ConfigOption): Any?

    fun retrieveOption(option: ConfigOption, defaultValue: Any?): Any?

    fun retrieveOptionWithPriority(option: ConfigOption, priority: OptionRank): Any?

    fun getPriorities(option: ConfigOption): Set<*>

    fun getOptionPriority(option: ConfigOption): OptionRank

    fun listOptions(): Set<*>

    fun containsOption(option: ConfigOption): Boolean

    fun findOptions(visitor: OptionVisitor)
}
