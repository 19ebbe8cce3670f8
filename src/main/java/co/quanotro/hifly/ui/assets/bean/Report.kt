/*
 * Four required fields, an Int client_time and three strings, compared by value.
 */
package co.quanotro.hifly.ui.assets.bean

data class Report(val client_time: Int,val di: String,val event_name: String,val properties: String)
