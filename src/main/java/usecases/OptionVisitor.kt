package usecases

import config.ConfigOption

// Returns false to stop the search.
fun interface OptionVisitor {
    /**
     * Called once per option until it returns false.
     */
    fun visit(option: ConfigOption): Boolean
}
