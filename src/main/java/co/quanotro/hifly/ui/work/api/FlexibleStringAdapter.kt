/*
 * Gson adapter that lets a String field take a JSON string or number. Serializing writes null as
 * JSON null and any other value as a string primitive. Reading turns whole numbers into integer
 * text, so an id sent as a number still lands in a String.
 */
package co.quanotro.hifly.ui.work.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class FlexibleStringAdapter : JsonSerializer<String?>,
    JsonDeserializer<String?> {

    override fun serialize(src: String?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return if (src == null) {
            JsonNull.INSTANCE
        } else {
            JsonPrimitive(src)
        }
    }

    // Accepts strings and numbers; whole numbers are written without a fractional part.
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): String? {
        if (json == null || json.isJsonNull) return null
        if (json.isJsonPrimitive) {
            val primitive = json.asJsonPrimitive
            return when {
                primitive.isString -> primitive.asString
                // The number is widened to Long and back. If nothing is lost, the integer text is
                // used: 3.0 gives "3". Otherwise 2.5 keeps the number's own text.
                primitive.isNumber -> {
                    val value = primitive.asNumber
                    val asDouble = value.toDouble()
                    if (value.toLong().toDouble() == asDouble) value.toLong().toString() else value.toString()
                }
                else -> primitive.toString()
            }
        }
        // JSON objects and arrays give null rather than failing the whole parse.
        return null
    }
}
