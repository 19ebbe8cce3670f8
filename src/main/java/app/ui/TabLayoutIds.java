package app.ui;

/**
 * Copies the bottom, left, right and top tab layout resource ids from R into static, non-final
 * fields.
 */
public abstract class TabLayoutIds {
	public static int layout_tab_bottom = R.layout.layout_tab_bottom;
	public static int layout_tab_left = R.layout.layout_tab_left;
	public static int layout_tab_right = R.layout.layout_tab_right;
	public static int layout_tab_top = R.layout.layout_tab_top;
	
}
