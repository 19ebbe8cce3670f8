/*
 * Parcelable user profile record, so it can travel in Bundles; only avatar may be null.
 */
package co.quanotro.hifly.base.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class userInfo(
    val avatar: String? = null,
    val createdAt: String,
    val email: String,
    val nickname: String,
    val phone: String,
    val status: String,
    val uid: String
) : Parcelable
