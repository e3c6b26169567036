package com.ixvovo.mmrmhome;

import com.ixvovo.mmrmbase.helper.LinkBlockProgressListener;

/**
 * Shows the home screen's progress dialog while the link of a clicked modal ad loads.
 */
class ModalAdLinkListener extends LinkBlockProgressListener {

    ModalAdLinkListener(MainActivity host) {
        super(host);
    }
}
