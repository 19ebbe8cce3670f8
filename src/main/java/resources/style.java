/*
 * Maps four style names to integer identifiers; Theme_AppCompat_Empty and Theme_AppCompat_Light
 * are consecutive.
 */
package resources;

public abstract class style {
    public static int Base_Widget_AppCompat_DrawerArrowToggle = 2131951837;
    public static int Theme_AppCompat_CompactMenu = 2131952197;
    public static int Theme_AppCompat_Empty = 2131952209;
    public static int Theme_AppCompat_Light = 2131952210;
}
