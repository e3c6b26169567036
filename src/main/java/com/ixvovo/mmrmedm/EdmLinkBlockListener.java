package com.ixvovo.mmrmedm;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.helper.LinkBlockProgressListener;

/**
 * Shows the EDM page's progress dialog while the link of the tapped EDM loads.
 */
class EdmLinkBlockListener extends LinkBlockProgressListener {

    EdmLinkBlockListener(BaseFragment host) {
        super(host);
    }
}
