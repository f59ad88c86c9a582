package com.rentelin.carnaval.ui.menu;

/**
 * One method per entry of the More menu, in the order of AppUtilities.getMenuItemTitleList.
 */
public interface MenuItemListDialogFragmentListener {

    void onTicketFragmentSelected();

    void onOCTVFragmentSelected();

    void onOCRadioFragmentSelected();

    void onShareFragmentSelected();

    void onRateFragmentSelected();

    void onContactFragmentSelected();
}
