package com.rentelin.carnaval.ui.ocradio;

import com.rentelin.carnaval.R;
import com.rentelin.carnaval.ui.octv.OCTVFragment;

/**
 * The radio's live page in a web view.
 */
public class OCRadioFragment extends OCTVFragment {

    @Override
    protected int getUrlId() {
        return R.string.ocradio_url;
    }
}
