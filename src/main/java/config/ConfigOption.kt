/*
 * Names an option by its id; equal ids give equal options.
 */
package config

data class ConfigOption(val id: String)
