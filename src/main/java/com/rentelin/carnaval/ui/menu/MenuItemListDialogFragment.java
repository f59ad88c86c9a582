/*
 * Builds the More bottom sheet in onCreateView by inflating one row per entry of two parallel
 * lists, titles and icons, that AppUtilities returns for the host activity. Each row's click
 * handler captures its index, and onItemClicked maps that index to one of six listener methods.
 * The listener has to be set with setListener before a tap; without one, taps do nothing.
 */
package com.rentelin.carnaval.ui.menu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rentelin.carnaval.AppUtilities;
import com.rentelin.carnaval.R;

import java.util.List;

/**
 * The More menu: a bottom sheet with one row per entry of AppUtilities.getMenuItemTitleList and
 * getMenuItemIconList. A tap calls the listener's method for that row; the listener dismisses.
 */
public class MenuItemListDialogFragment extends BottomSheetDialogFragment {

    /**
     * A plain field, not saved in the instance state, so a fragment the system recreates has no
     * listener until setListener is called again.
     */
    private MenuItemListDialogFragmentListener mListener;

    public void setListener(MenuItemListDialogFragmentListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_menu_item_list_dialog, container, false);
        // Rows are appended here in list order, so the row at index i shows titles[i] and
        // icons[i].
        LinearLayout list = root.findViewById(R.id.list);

        List<String> titles = AppUtilities.getMenuItemTitleList(getActivity());
        List<Drawable> icons = AppUtilities.getMenuItemIconList(getActivity());
        // The loop runs over titles and reads icons with the same index, so the icon list must
        // have at least as many entries as the title list.
        for (int i = 0; i < titles.size(); i++) {
            // Inflated with the list as parent but not attached (false), so the row gets the
            // list's layout params; addView below attaches it.
            View item = inflater.inflate(R.layout.fragment_menu_item_list_dialog_item, list, false);
            ((TextView) item.findViewById(R.id.text)).setText(titles.get(i));
            ((ImageView) item.findViewById(R.id.icon)).setImageDrawable(icons.get(i));
            // A final copy of i, because the anonymous listener can capture only effectively final
            // locals and the loop variable keeps changing.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(position);
                }
            });
            list.addView(item);
        }
        return root;
    }

    /**
     * Positions follow AppUtilities.getMenuItemTitleList.
     */
    private void onItemClicked(int position) {
        // With no listener set, the tap is ignored and the sheet stays open.
        if (mListener == null)
            return;
        // Positions above 5 match no case and do nothing.
        switch (position) {
            case 0:
                mListener.onTicketFragmentSelected();
                break;
            case 1:
                mListener.onOCTVFragmentSelected();
                break;
            case 2:
                mListener.onOCRadioFragmentSelected();
                break;
            case 3:
                mListener.onShareFragmentSelected();
                break;
            case 4:
                mListener.onRateFragmentSelected();
                break;
            case 5:
                mListener.onContactFragmentSelected();
                break;
        }
    }
}
