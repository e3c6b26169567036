package com.ixvovo.mmrmnews;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.LinkBlockProgressListener;

/**
 * Shows the news list's progress dialog while the link of a tapped news item loads.
 */
class LinkBlockListener extends LinkBlockProgressListener {

    LinkBlockListener(BaseActivity host) {
        super(host);
    }
}
