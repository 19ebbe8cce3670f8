/*
 * Exposes an application ID string as a property of each WXConstants instance.
 */
package co.quanotro.hifly.wxapi

class WXConstants {
    val appID = ""
}
