/*
 * Wraps one nullable value; equality and toString follow that value.
 */
package config

data class ResultValue(val value: Any?)
