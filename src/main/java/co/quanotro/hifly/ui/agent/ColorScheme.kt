package co.quanotro.hifly.ui.agent

/** A subtitle colour pair of the subtitle picker: the text colour and its outline, as "#RRGGBB". */
data class ColorScheme(val fontColor: String, val borderColor: String)
