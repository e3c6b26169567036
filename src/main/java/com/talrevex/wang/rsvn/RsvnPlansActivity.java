/*
 * Shows the reservation plans for the booking choices held in TempRsvn and moves the user on from
 * there. onCreate sets up the title bar and starts requestPlans, which sends the store code, the
 * day and the adult and child counts. plansCallback fills the list through showPlans only when the
 * reply is marked done and holds plans. Tapping a plan saves it in TempRsvn and passes the
 * pay-info route to LoginChecker.loginCheck. The next button clears the chosen plan, writes
 * summary rows with buildMeta and opens the result route. Back presses are swallowed, so leaving
 * the screen goes through one of these two paths.
 */
package com.talrevex.wang.rsvn;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.gms.common.util.CollectionUtils;
import com.talrevex.wang.adapter.RsvnPlansAdapter;
import com.talrevex.wang.helper.TempRsvn;
import com.talrevex.wang.util.DateUtils;
import com.talrevex.wang.api.ApiClient;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingPlansBody;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingPlansResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnProgram;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

@Route(path = "/app/rsvn_plans")
public class RsvnPlansActivity extends BaseActivity {

    /**
     * Filled in by RsvnPlansActivity_ViewBinding from R.id.list.
     */
    @BindView(R.id.list)
    RecyclerView mList;

    /**
     * Created afresh in showPlans, so it stays null when no plans arrive.
     */
    private RsvnPlansAdapter adapter;

    private void setupNavBar() {
        setNavTitleText(R.string.rsvnplans_title);
        setNavBackVisibility(false);
    }

    /**
     * Builds the ordered key/value rows stored with TempRsvn.setMeta. Each label is a string
     * resource and each value is read from the current TempRsvn selections, so those selections
     * must already be set before this runs.
     */
    private void buildMeta() {
        List<KeyValueBean> meta = new ArrayList<>();

        KeyValueBean brand = new KeyValueBean();
        brand.setKey(getString(R.string.rsvnresult_brand));
        brand.setValue(TempRsvn.getInstance().getSelectBrand().getTitle());
        meta.add(brand);

        KeyValueBean store = new KeyValueBean();
        store.setKey(getString(R.string.rsvnresult_store));
        store.setValue(TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreName());
        meta.add(store);

        KeyValueBean address = new KeyValueBean();
        address.setKey(getString(R.string.rsvnresult_address));
        address.setValue(TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreAddress());
        meta.add(address);

        KeyValueBean phone = new KeyValueBean();
        phone.setKey(getString(R.string.rsvnresult_phone));
        phone.setValue(TempRsvn.getInstance().getSelectStore().getStoreListData().getStoreTel());
        meta.add(phone);

        KeyValueBean date = new KeyValueBean();
        date.setKey(getString(R.string.rsvnresult_date));
        // This row formats the date together with the selected time, while the request body sends
        // the date alone.
        date.setValue(DateUtils.format(TempRsvn.getInstance().getSelectDate(), TempRsvn.getInstance().getSelectTime()));
        meta.add(date);

        KeyValueBean qty = new KeyValueBean();
        qty.setKey(getString(R.string.rsvnresult_qty));
        // The adult and child counts fill the two placeholders of rsvnresult_people in that order;
        // for example 2 adults and 1 child give the format with 2 then 1.
        qty.setValue(getString(R.string.rsvnresult_people, TempRsvn.getInstance().getSelectAdult(), TempRsvn.getInstance().getSelectChild()));
        meta.add(qty);

        KeyValueBean table = new KeyValueBean();
        table.setKey(getString(R.string.rsvnresult_table));
        table.setValue(TempRsvn.getInstance().getSelectRsvnslot().getRvtb_name());
        meta.add(table);

        KeyValueBean plans = new KeyValueBean();
        plans.setKey(getString(R.string.rsvnresult_plans));
        plans.setValue(getString(R.string.rsvnresult_nornal));
        meta.add(plans);

        // The dining row is added only when the selected level has a non-empty title, so the
        // number of rows can differ by one.
        if (!TextUtils.isEmpty(TempRsvn.getInstance().getSelectLevel().getRvpl_title())) {
            KeyValueBean dining = new KeyValueBean();
            dining.setKey(getString(R.string.rsvnresult_dining));
            dining.setValue(TempRsvn.getInstance().getSelectLevel().getRvpl_title());
            meta.add(dining);
        }

        KeyValueBean dollar = new KeyValueBean();
        dollar.setKey(getString(R.string.rsvnresult_dollar));
        dollar.setValue(getString(R.string.rsvnresult_dollarunit, String.valueOf(TempRsvn.getInstance().getSelectPlans().getRvpg_amt())));
        meta.add(dollar);

        TempRsvn.getInstance().setMeta(meta);
    }

    /**
     * Runs on the next button. The stored plan is set to null before buildMeta runs, and the
     * result route is opened with rsvn_result set to 1.
     */
    @OnClick(R.id.btn_next)
    void btnNext() {

        TempRsvn.getInstance().setSelectPlans(null);

        buildMeta();

        Postcard request = ARouter.getInstance().build(getString(R.string.router_app_rsvn_result));
        request.withInt("rsvn_result", 1);
        request.navigation(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupNavBar();

        // Plans are fetched on every onCreate, because nothing is restored from
        // savedInstanceState.
        requestPlans();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_rsvn_plans;
    }

    /**
     * Only an isdone value of "T" with a non-empty rsvnprogram list reaches showPlans. Any other
     * reply, or a failure, leaves the list without an adapter.
     */
    private RequestCallback plansCallback = new RequestCallback<RsvnBookingPlansResponse>() {
        @Override
        public void onRequestSuccess(RsvnBookingPlansResponse response) {

            if (response.getPayload().getIsdone().equals("T")) {
                List<RsvnProgram> data = response.getPayload().getData().getRsvnprogram();

                if (!CollectionUtils.isEmpty(data)) {
                    showPlans(data);
                }
            }
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {

        }

        // Closes the dialog opened in requestPlans. The failure handler is empty, so this is the
        // only cleanup after a request.
        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }
    };

    /**
     * Opens the progress dialog and then posts the booking-plans body. The date is formatted with
     * PATTERN_DATE only, and the store code and the adult and child counts come from TempRsvn.
     */
    private void requestPlans() {

        showProgressDialog();

        RsvnBookingPlansBody plansBody = new RsvnBookingPlansBody(new RsvnBookingPlansBody.RequestBody(TempRsvn.getInstance().getSelectStore().getStoreCode(),
                DateUtils.format(TempRsvn.getInstance().getSelectDate(), DateUtils.PATTERN_DATE), TempRsvn.getInstance().getSelectAdult(), TempRsvn.getInstance().getSelectChild()));

        ApiClient.getInstance()
                .getBookingPlans(plansBody, new ApiCallbackWrapper(mContext, plansCallback));
    }

    /**
     * Builds a vertical list with a divider drawable and a new adapter with its footer turned off,
     * then adds all the plans at once.
     */
    private void showPlans(List<RsvnProgram> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

        adapter = new RsvnPlansAdapter(mContext);
        adapter.setFooterState(false);
        // A plan tap stores that program in TempRsvn before LoginChecker.loginCheck is given the
        // pay-info route.
        adapter.setOnPlanClickListener(rsvnProgram -> {
            TempRsvn.getInstance().setSelectPlans(rsvnProgram);
            LoginChecker.loginCheck(this.mContext, mContext.getString(R.string.router_app_rsvn_pay_info));

        });

        adapter.addAll(data);
        mList.setAdapter(adapter);
        mList.addItemDecoration(dividerItemDecoration);
        mList.setLayoutManager(layoutManager);
    }

    /**
     * Left empty without calling super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
