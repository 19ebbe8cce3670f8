/*
 * Copies the tab icon and tab title view ids from R into static fields.
 */
package app.ui;

public abstract class TabItemIds {
	public static int iv_tab_icon = R.id.iv_tab_icon;
	public static int tv_tab_title = R.id.tv_tab_title;
}
