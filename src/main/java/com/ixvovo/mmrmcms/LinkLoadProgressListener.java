package com.ixvovo.mmrmcms;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.LinkBlockProgressListener;

/**
 * Shows the activity's progress dialog while a clicked link loads.
 */
class LinkLoadProgressListener extends LinkBlockProgressListener {

    LinkLoadProgressListener(BaseActivity host) {
        super(host);
    }
}
