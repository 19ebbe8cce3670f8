/*
 * Holds one navigation entry's title text and its integer icon value.
 */
package app.navigation

data class NavigationItem(
    val title: String,
    val icon: Int
)
