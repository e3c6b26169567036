package com.ixvovo.mmrmcms;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.helper.LinkBlockProgressListener;

/**
 * Shows the fragment's progress dialog while a clicked link loads.
 */
class LinkClickCallback extends LinkBlockProgressListener {

    LinkClickCallback(BaseFragment host) {
        super(host);
    }
}
