/*
 * Value key of a Resources.Theme and a resource id, equal when both match.
 */
package app.resourcecache

import android.content.res.Resources

data class Key(
    val theme: Resources.Theme,
    val id: Int
)
