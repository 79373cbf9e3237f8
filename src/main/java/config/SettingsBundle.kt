/*
 * Answers ConfigSource queries from a map of option to per-rank values, where the highest
 * OptionRank present gives an option's value. Only the defaulted lookup, getPriorities and
 * containsOption tolerate an unknown option; the other per-option queries throw
 * IllegalArgumentException.
 */
package config

import usecases.OptionVisitor

// Holds each option's values by rank. The highest rank present is the option's value.
class SettingsBundle(private val options: Map<ConfigOption, Map<OptionRank, Any?>>) : ConfigSource {

    private fun ranks(option: ConfigOption): Map<OptionRank, Any?> {
        return options[option] ?: throw IllegalArgumentException("Option does not exist: $option")
    }

    override fun retrieveOption(option: ConfigOption): Any? {
        val ranks = ranks(option)
        // max() follows enum declaration order, so REQUIRED outranks OPTIONAL; an empty rank map
        // makes max() throw NoSuchElementException.
        return ranks[ranks.keys.max()]
    }

    /**
     * Checks membership first, so a missing option gives the default instead of the exception from
     * ranks().
     */
    override fun retrieveOption(option: ConfigOption, defaultValue: Any?): Any? {
        return if (containsOption(option)) retrieveOption(option) else defaultValue
    }

    override fun retrieveOptionWithPriority(option: ConfigOption, priority: OptionRank): Any? {
        val ranks = ranks(option)
        // Separates a missing rank, which throws, from a rank stored with a null value, which
        // returns null.
        if (!ranks.containsKey(priority)) {
            throw IllegalArgumentException("Option does not exist: $option with priority=$priority")
        }
        return ranks[priority]
    }

    override fun getPriorities(option: ConfigOption): Set<*> {
        return options[option]?.keys ?: emptySet<OptionRank>()
    }

    override fun getOptionPriority(option: ConfigOption): OptionRank {
        return ranks(option).keys.max()
    }

    override fun listOptions(): Set<*> {
        return options.keys
    }

    override fun containsOption(option: ConfigOption): Boolean {
        return options.containsKey(option)
    }

    override fun findOptions(visitor: OptionVisitor) {
        for (option in options.keys) {
            if (!visitor.visit(option)) {
                return
            }
        }
    }

    companion object {
        @JvmField
        val EMPTY = SettingsBundle(emptyMap())
    }
}
