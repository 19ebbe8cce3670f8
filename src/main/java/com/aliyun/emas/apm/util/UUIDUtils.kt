package com.aliyun.emas.apm.util

import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

internal object UUIDUtils {

    // match any character that isn't alphanumeric (i.e. characters A-Z, a-z, and 0-9)
    private val nonAlnumPattern:Pattern = Pattern.compile("[^\\p{Alnum}]")
    fun getUUID():String{
        val uuid: String = UUID.randomUUID().toString()
        // Drops the four hyphens, so a 36-character UUID becomes 32 lowercase hex characters.
        return nonAlnumPattern.matcher(uuid).replaceAll("").lowercase(Locale.ROOT)
    }

}
