/*
 * Runs the inbox screen: onCreate picks the starting inbox type, builds the list and the tabs,
 * then loads that type. The field mInboxType is shared state: loadMessages chooses its request
 * from it, tab selection rewrites it and reloads, and InboxCallback drops any reply for a type no
 * longer selected. Each load clears the list and shows the progress dialog, which is closed when
 * the request is done. A tap goes to openMessage, which may send a read mark and then follows the
 * row's link.
 */
package com.ixvovo.mmrmmessage;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.google.android.material.tabs.TabLayout;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseBundleKey;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxResponse;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxResponse;
import com.ixvovo.mmrmmessage.adapter.MessageListRecyclerAdapter;
import com.ixvovo.mmrmmessage.model.local.MessageListData;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxBody;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxResponse;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageBody;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageResponse;
import com.ixvovo.mmrmmessage.network.MessageAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's inbox in three tabs: public messages (20), private messages (21) and notifications
 * (22); the extra "message_inbox_type" picks the first tab. A guest sees the public messages only.
 * Tapping a message marks it read (private messages and notifications) and opens its link.
 */
@Route(path = "/message/messagehome")
public class MessageHomeActivity extends BaseActivity {

    /**
     * These codes double as the tab tags and the row types; openMessage sends a read mark only for
     * rows whose type is not 20.
     */
    public static final int INBOX_TYPE_PUBLIC = 20;
    public static final int INBOX_TYPE_PRIVATE = 21;
    public static final int INBOX_TYPE_NOTIFICATION = 22;

    private TabLayout mTabLayout;
    private MessageListRecyclerAdapter mAdapter;
    /**
     * Set from the intent extra, forced to public for a guest in setupTabs, then rewritten on
     * every tab selection.
     */
    private int mInboxType = INBOX_TYPE_PUBLIC;

    @Override
    protected int getContentView() {
        return R.layout.message_activity_message_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Read before setupTabs, because addTab selects the tab whose type equals this value;
            // e.g. a member opened with 22 gets three tabs and the third is selected.
            mInboxType = getIntent().getExtras().getInt(BaseBundleKey.MESSAGE_INBOX_TYPE, INBOX_TYPE_PUBLIC);
        }
        setNavTitleText(R.string.messagehome_title);
        setOnErrorViewClickListener(v -> loadMessages());
        // setupList must come first: loadMessages clears mAdapter, which is created there.
        setupList();
        setupTabs();
        loadMessages();
    }

    private void setupList() {
        RecyclerView recyclerView = findViewById(R.id.message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, layoutManager.getOrientation()));
        mAdapter = new MessageListRecyclerAdapter(mContext);
        mAdapter.setOnMessageClickListener(this::openMessage);
        recyclerView.setAdapter(mAdapter);
    }

    private void setupTabs() {
        mTabLayout = findViewById(R.id.message_type_tab);
        // A guest only gets the public tab, so a private or notification extra is reset here;
        // otherwise loadMessages would still request a member inbox that has no tab.
        if (!MemberHelper.isLogin(mContext)) {
            mInboxType = INBOX_TYPE_PUBLIC;
        }
        addTab(R.string.messagehome_optionpublic, INBOX_TYPE_PUBLIC);
        if (MemberHelper.isLogin(mContext)) {
            addTab(R.string.messagehome_optionprivate, INBOX_TYPE_PRIVATE);
            addTab(R.string.messagehome_optionnotification, INBOX_TYPE_NOTIFICATION);
        }
        // Registered after the tabs are added, so the initial selection fires no load; onCreate's
        // own loadMessages call makes the first request.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag holds the inbox type set by addTab; reselecting the current tab does
                // nothing, as onTabReselected is empty.
                mInboxType = (int) tab.getTag();
                loadMessages();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void addTab(int titleResId, int inboxType) {
        TabLayout.Tab tab = mTabLayout.newTab().setText(titleResId).setTag(inboxType);
        mTabLayout.addTab(tab, inboxType == mInboxType);
    }

    private void loadMessages() {
        // Clears the old tab's rows at once so they never show under the new tab while the request
        // runs.
        mAdapter.setDataList(new ArrayList<>());
        showProgressDialog();
        switch (mInboxType) {
            case INBOX_TYPE_PRIVATE:
                // Public and private inboxes go through the CMS provider; without one nothing is
                // requested and the dialog just opened is closed here.
                if (getCMSSearchProvider() != null) {
                    getCMSSearchProvider().memberMessageInbox(new MemberMessageInboxBody.Params(), new InboxCallback<MemberMessageInboxResponse>(INBOX_TYPE_PRIVATE) {
                        @Override
                        List<MessageListData> toDataList(MemberMessageInboxResponse response) {
                            return Stream.of(response.getData()).map(bean -> new MessageListData(INBOX_TYPE_PRIVATE, bean)).toList();
                        }
                    });
                } else {
                    dismissProgressDialog();
                }
                break;
            case INBOX_TYPE_NOTIFICATION:
                // Notifications go through MessageAPI with the member's token, and their callback
                // is wrapped in ApiCallbackWrapper with the context, unlike the two CMS requests.
                MessageAPI.getInstance().notificationMessageInbox(
                        new NotificationMessageInboxBody(new NotificationMessageInboxBody.Params(0), MemberHelper.getMemberAccessToken(mContext)),
                        new ApiCallbackWrapper<>(mContext, new InboxCallback<NotificationMessageInboxResponse>(INBOX_TYPE_NOTIFICATION) {
                            @Override
                            List<MessageListData> toDataList(NotificationMessageInboxResponse response) {
                                // Each notification row keeps the type reported by its bean, which
                                // openMessage later sends back with the read mark.
                                return Stream.of(response.getData()).map(MessageListData::new).toList();
                            }
                        }));
                break;
            default:
                if (getCMSSearchProvider() != null) {
                    getCMSSearchProvider().publicMessageInbox(new PublicMessageInboxBody.Params(), new InboxCallback<PublicMessageInboxResponse>(INBOX_TYPE_PUBLIC) {
                        @Override
                        List<MessageListData> toDataList(PublicMessageInboxResponse response) {
                            return Stream.of(response.getData()).map(bean -> new MessageListData(INBOX_TYPE_PUBLIC, bean)).toList();
                        }
                    });
                } else {
                    dismissProgressDialog();
                }
                break;
        }
    }

    private void openMessage(int position, MessageListData data) {
        // Public rows and rows already read send no request. The read mark runs alongside the link
        // opening below, not before it; on success the row is flagged and redrawn so its title
        // loses the bold, while the failure callback here does nothing and the row stays unread.
        if (data.getType() != INBOX_TYPE_PUBLIC && !data.isRead()) {
            MessageAPI.getInstance().readMessage(
                    new ReadMessageBody(new ReadMessageBody.Params(data.getId(), data.getType()), MemberHelper.getMemberAccessToken(mContext)),
                    new ApiCallbackWrapper<>(mContext, new RequestCallback<ReadMessageResponse>() {
                        @Override
                        public void onRequestSuccess(ReadMessageResponse response) {
                            data.setRead(true);
                            mAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onRequestFailure(boolean isServerError, String code, String message) {
                        }

                        @Override
                        public void onRequestDone(String tag) {
                        }
                    }));
        }
        LinkBlockHelper.LinkBlockLoadListener loadListener = new LinkBlockHelper.LinkBlockLoadListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }
        };
        // A CMS link block takes priority over a scheme string; a row with neither opens nothing.
        // Both loaders show the progress dialog while they load.
        if (data.getLinkBean() != null) {
            LinkBlockHelper.linkBlock(mContext, data.getLinkBean(), loadListener);
        } else if (!TextUtils.isEmpty(data.getLink())) {
            SchemeHelper.openScheme(mContext, data.getLink(), new SchemeHelper.SchemeLoadListener() {
                @Override
                public void onStartLoad() {
                    showProgressDialog();
                }

                @Override
                public void onFinishLoad() {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Shows the messages of one inbox type, if that tab is still the selected one when they come.
     */
    private abstract class InboxCallback<T> implements RequestCallback<T> {

        private final int inboxType;

        InboxCallback(int inboxType) {
            this.inboxType = inboxType;
        }

        abstract List<MessageListData> toDataList(T response);

        @Override
        public void onRequestSuccess(T response) {
            // The error view is cleared for every reply, even one that is then dropped as stale.
            setErrorStatus(false);
            // E.g. the private inbox is requested, the user switches to notifications, mInboxType
            // becomes 22, and the late reply of type 21 is ignored instead of overwriting the new
            // list.
            if (inboxType == mInboxType) {
                List<MessageListData> dataList = toDataList(response);
                mAdapter.setDataList(dataList);
                // An empty inbox shows the empty state rather than a blank list.
                setEmptyStatus(dataList.isEmpty());
            }
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            // A stale failure shows neither the dialog nor the error view.
            if (inboxType == mInboxType) {
                Utility.showRequestFailureDialog(mContext, isServerError, message);
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Runs for stale replies too, because every request opened the dialog in loadMessages.
            dismissProgressDialog();
        }
    }
}
