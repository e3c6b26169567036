package com.ixvovo.mmrmhome;

import com.ixvovo.mmrmbase.helper.LinkBlockProgressListener;

/**
 * Shows the home screen's progress dialog while the link of a clicked home ad loads.
 */
class HomeAdLinkListener extends LinkBlockProgressListener {

    HomeAdLinkListener(MainActivity host) {
        super(host);
    }
}
