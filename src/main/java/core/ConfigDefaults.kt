/*
 * Each helper calls view.getConfig() afresh and passes its arguments on unchanged, so nothing is
 * cached: a view whose config changes is read at call time. Results, defaults and exceptions, such
 * as IllegalArgumentException from SettingsBundle for an unknown option, are exactly those of the
 * returned config.
 */
package core

import config.ConfigOption
import config.ConfigView
import config.OptionRank
import usecases.OptionVisitor

// Answers each ConfigSource call of a view from the view's own config.
object ConfigDefaults {

    @JvmStatic
    fun retrieveOption(view: ConfigView, option: ConfigOption): Any? {
        return view.getConfig().retrieveOption(option)
    }

    @JvmStatic
    fun retrieveOption(view: ConfigView, option: ConfigOption, defaultValue: Any?): Any? {
        // The config decides whether the default is used; SettingsBundle returns it only for an
        // absent option.
        return view.getConfig().retrieveOption(option, defaultValue)
    }

    @JvmStatic
    fun retrieveOptionWithPriority(view: ConfigView, option: ConfigOption, priority: OptionRank): Any? {
        return view.getConfig().retrieveOptionWithPriority(option, priority)
    }

    @JvmStatic
    fun getPriorities(view: ConfigView, option: ConfigOption): Set<*> {
        return view.getConfig().getPriorities(option)
    }

    @JvmStatic
    fun getOptionPriority(view: ConfigView, option: ConfigOption): OptionRank {
        return view.getConfig().getOptionPriority(option)
    }

    @JvmStatic
    fun listOptions(view: ConfigView): Set<*> {
        return view.getConfig().listOptions()
    }

    @JvmStatic
    fun containsOption(view: ConfigView, option: ConfigOption): Boolean {
        return view.getConfig().containsOption(option)
    }

    @JvmStatic
    fun findOptions(view: ConfigView, visitor: OptionVisitor) {
        view.getConfig().findOptions(visitor)
    }
}
