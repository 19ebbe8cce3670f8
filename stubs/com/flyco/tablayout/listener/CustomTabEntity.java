// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib): one tab of a
// CommonTabLayout - its title and selected/unselected icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
