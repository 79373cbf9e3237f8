package config

// Later constants rank higher.
enum class OptionRank {
    /**
     * Declaration order sets the rank, so reordering changes which value an option resolves to.
     */
    OPTIONAL,
    REQUIRED
}
