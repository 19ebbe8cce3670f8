/*
 * Maps theme attribute names to integer identifiers, with one public static field for each. The
 * values increase strictly in declaration order, from 2130968581 for actionBarPopupTheme up to
 * 2130969989 for toolbarStyle, but with gaps, so an identifier cannot be found by counting from a
 * neighbour.
 */
package resources;

/**
 * Declared abstract, so it cannot be instantiated directly and its fields are read through the
 * class name. The fields are not final, so they are not compile-time constants: they cannot serve
 * as switch case labels and any code may reassign them.
 */
public abstract class attr {
    public static int actionBarPopupTheme = 2130968581;
    public static int actionBarSize = 2130968582;
    public static int actionBarStyle = 2130968584;
    public static int actionBarTabBarStyle = 2130968585;
    public static int actionBarTabStyle = 2130968586;
    public static int actionBarTheme = 2130968588;
    public static int actionBarWidgetTheme = 2130968589;
    public static int actionDropDownStyle = 2130968591;
    public static int actionModePopupWindowStyle = 2130968603;
    public static int actionModeStyle = 2130968607;
    public static int actionOverflowButtonStyle = 2130968610;
    public static int actionOverflowMenuStyle = 2130968611;
    public static int alertDialogCenterButtons = 2130968634;
    public static int alertDialogStyle = 2130968635;
    public static int alertDialogTheme = 2130968636;
    public static int autoCompleteTextViewStyle = 2130968661;
    public static int buttonStyle = 2130968757;
    public static int checkboxStyle = 2130968786;
    public static int checkedTextViewStyle = 2130968797;
    public static int colorAccent = 2130968864;
    public static int colorButtonNormal = 2130968866;
    public static int colorControlActivated = 2130968868;
    public static int colorControlHighlight = 2130968869;
    public static int colorControlNormal = 2130968870;
    public static int colorPrimary = 2130968896;
    public static int colorPrimaryDark = 2130968898;
    public static int colorSwitchThumbNormal = 2130968920;
    /**
     * Here the values jump from 2130968920 to 2130969033, one of the larger gaps in the sequence.
     */
    public static int dialogTheme = 2130969033;
    public static int drawerArrowStyle = 2130969062;
    public static int dropDownListViewStyle = 2130969066;
    public static int editTextStyle = 2130969072;
    public static int imageButtonStyle = 2130969240;
    public static int listMenuViewStyle = 2130969396;
    public static int listPopupWindowStyle = 2130969397;
    public static int panelMenuListTheme = 2130969582;
    public static int radioButtonStyle = 2130969643;
    public static int ratingBarStyle = 2130969645;
    public static int searchViewStyle = 2130969686;
    public static int seekBarStyle = 2130969687;
    public static int spinnerStyle = 2130969746;
    public static int textColorSearchUrl = 2130969882;
    /**
     * toolbarNavigationButtonStyle and toolbarStyle are the last pair and differ by exactly one.
     */
    public static int toolbarNavigationButtonStyle = 2130969988;
    public static int toolbarStyle = 2130969989;
}
