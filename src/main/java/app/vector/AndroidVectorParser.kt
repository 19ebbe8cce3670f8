package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.compose.foundation.text.f0_2
import org.xmlpull.v1.XmlPullParser
import res.XmlAttributes

/**
 * Parser state for vector assets. It wraps the [XmlPullParser] and accumulates the changing
 * configurations of the typed arrays read while parsing.
 */
class AndroidVectorParser(
    xmlParser: XmlResourceParser
) {

    val parser: XmlPullParser = xmlParser
    /**
     * This is the bitwise OR of every changing configuration seen so far. It only gains bits.
     */
    var config: Int = 0

    val buffer = f0_2('\u0000', 3).apply {
        b = FloatArray(64)
    }

    /**
     * Returns defaultValue when the parser's current element lacks the attribute. The array's
     * changing configurations are recorded either way.
     */
    fun getNamedFloat(array: TypedArray, name: String, index: Int, defaultValue: Float): Float {
        val value = if (XmlAttributes.hasAttribute(parser, name)) {
            array.getFloat(index, defaultValue)
        } else {
            defaultValue
        }
        addConfig(array.getChangingConfigurations())
        return value
    }

    /**
     * Add the configurations in [configs] described by [ActivityInfo.getChangingConfigurations]
     * or [TypedArray.getChangingConfigurations] to this list of configurations that this parser
     * accumulates over parsing.
     */
    fun addConfig(configs: Int) { config = (config or configs) }

    /**
     * The buffer is not compared, so equality depends only on the parser and the accumulated
     * config.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false

        if (parser != other.parser) return false
        return config == other.config
    }

    override fun hashCode(): Int {
        var result = parser.hashCode()
        result = 31 * result + config
        return result
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$parser, config=$config)"
    }

}
