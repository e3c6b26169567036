package com.ixvovo.mmrmbrand;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.LinkBlockProgressListener;

/**
 * Shows the brand home's progress dialog while the link of a clicked news item loads.
 */
class NewsLinkCallback extends LinkBlockProgressListener {

    NewsLinkCallback(BaseActivity host) {
        super(host);
    }
}
