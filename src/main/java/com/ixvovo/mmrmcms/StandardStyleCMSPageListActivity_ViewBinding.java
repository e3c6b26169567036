/*
 * Binds StandardStyleCMSPageListActivity's chapter RecyclerView from a root view and clears it on
 * unbind, which throws if called a second time.
 */
package com.ixvovo.mmrmcms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StandardStyleCMSPageListActivity_ViewBinding implements Unbinder {
	private StandardStyleCMSPageListActivity target;

	public StandardStyleCMSPageListActivity_ViewBinding(StandardStyleCMSPageListActivity target, View source) {
		this.target = target;

		// Throws when cms_chapter_list is missing or is not a RecyclerView.
		target.mCMSChapterList = Utils.findRequiredViewAsType(source, R.id.cms_chapter_list, "field 'mCMSChapterList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		StandardStyleCMSPageListActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mCMSChapterList = null;
	}
}
