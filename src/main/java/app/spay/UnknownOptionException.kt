/*
 * An exception whose message embeds the unrecognised option string it carries.
 */
package app.spay

data class UnknownFeatureOption(val option: String) : IllegalStateException("Unknown option: $option")
