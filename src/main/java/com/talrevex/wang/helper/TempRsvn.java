/*
 * Keeps the reservation a user is building as one shared, process-wide object: contact details,
 * party size, date and time, store, brand, services, level, plan, slot and payment info. Setters
 * store values as given. Most getters replace a null field with an empty string, empty list or new
 * blank object, but the date, time, store, brand and payment getters return the raw field and can
 * give null. Party sizes are stored as strings and parsed on demand, and the ForRequestBody
 * methods turn gender and the service lists into request strings. clear() and setInstance() swap
 * the object that getInstance() hands out.
 */
package com.talrevex.wang.helper;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.talrevex.wang.model.backend.rsvn.RsvnLevel;
import com.talrevex.wang.model.backend.rsvn.RsvnProgram;
import com.talrevex.wang.model.backend.rsvn.RsvnSelectLevel;
import com.talrevex.wang.model.backend.rsvn.RsvnSlot;
import com.talrevex.wang.model.backend.rsvn.RvpnSelectService;
import com.talrevex.wang.model.local.StoreListInfo;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmpayment.model.backend.PaymentInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TempRsvn {


    private String mobile;
    private String name;
    private String gender;
    private String note;

    /**
     * Party sizes are kept as the text the caller set; getIntSelectAdult and getIntSelectChild
     * parse them.
     */
    private String selectAdult;
    private String selectChild;
    private Calendar selectDate;
    private Calendar selectTime;
    private StoreListInfo selectStore;
    private BrandInformationBean selectBrand;

    private List<KeyValueBean> meta;

    /**
     * selectService1 entries count when isNeed() is true, while selectService2 entries count by
     * their quantity.
     */
    private List<RvpnSelectService> selectService1;
    private List<RvpnSelectService> selectService2;

    private  String rvnm_id;

    private RsvnSelectLevel selectLevel;
    private RsvnProgram selectPlans;
    private RsvnSlot selectRsvnslot;

    private PaymentInfo paymentInfo;
    private List<RsvnLevel> mRsvnLevel;


    private final String MALE = "MR";
    private final String FAMALE = "MS";

    /**
     * The public constructor allows standalone objects besides the shared one, for example one
     * built elsewhere and installed with setInstance.
     */
    public TempRsvn(){

    }
    private volatile static TempRsvn instance;

    public static TempRsvn getInstance() {
        if (instance == null) {
            synchronized (TempRsvn.class) {
                if (instance == null) {
                    instance = new TempRsvn();
                }
            }
        }
        return instance;
    }

    /**
     * Drops only the static reference, so the next getInstance() builds a fresh, empty object
     * while anyone still holding the old one keeps its data. This happens whichever object clear()
     * is called on.
     */
    public void clear() {
        instance = null;
    }


    /**
     * Replaces the shared object without locking; passing null has the same effect as clear().
     */
    public static void setInstance(TempRsvn instance) {
        TempRsvn.instance = instance;
    }

    public String getGender() {
        return this.gender == null ? "": this.gender;
    }

    /**
     * Only the exact value M maps to MR, and anything else maps to MS. For example, M gives MR,
     * while F, m or an unset gender each give MS.
     */
    public String getGenderForRequestBody() {
        if (TextUtils.equals("M", getGender())) {
            return MALE;
        } else {
            return FAMALE;
        }
    }

    /**
     * Returns 0 when the text is null, empty or not a whole number, because Integer.parseInt
     * throws NumberFormatException in each of those cases. For example, 2 gives 2 and a blank
     * value gives 0.
     */
    public int getIntSelectAdult() {
        try {
            return Integer.parseInt(selectAdult);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getIntSelectChild() {
        try {
            return Integer.parseInt(selectChild);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A null field yields a new empty list that is not stored, so adding to the returned list does
     * not change this object. The other list getters behave the same way.
     */
    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getMobile() {
        return mobile == null ? "": mobile;
    }

    public String getName() {
        return name == null ? "": name;
    }

    public String getNote() {
        return note == null ? "": note;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public List<RsvnLevel> getRsvnLevel() {
        return mRsvnLevel == null ? new ArrayList<>() : mRsvnLevel;
    }

    public String getRvnm_id() {
        return rvnm_id == null ? "" : rvnm_id;
    }

    public String getSelectAdult() {
        return selectAdult == null ? "": selectAdult;
    }

    public BrandInformationBean getSelectBrand() {
        return selectBrand;
    }

    public String getSelectChild() {
        return selectChild == null ? "":selectChild;
    }

    public Calendar getSelectDate() {
        return selectDate;
    }

    /**
     * A null level yields a new blank RsvnSelectLevel on each call that is not kept, and the plan
     * and slot getters below behave the same way.
     */
    public RsvnSelectLevel getSelectLevel() {
        return selectLevel == null ? new RsvnSelectLevel() : selectLevel;
    }

    public RsvnProgram getSelectPlans() {
        return selectPlans == null ? new RsvnProgram() : selectPlans;
    }

    public RsvnSlot getSelectRsvnslot() {
        return selectRsvnslot == null ? new RsvnSlot() : selectRsvnslot;
    }

    public List<RvpnSelectService> getSelectService1() {
        return selectService1 == null ? new ArrayList<>() : selectService1;
    }

    /**
     * Joins the rvpn_service1 values of entries whose isNeed() is true with commas, then cuts the
     * trailing comma. For example, A needed, B not and C needed give A,C. An empty list, or one
     * with nothing needed, gives an empty string.
     */
    public String getSelectService1ForRequestBody() {
        String result = "";
        if (!CollectionUtils.isEmpty(getSelectService1())) {
            for (int i = 0; i < getSelectService1().size(); i++) {
                if (getSelectService1().get(i).isNeed()) {
                    result = result + getSelectService1().get(i).getRvpn_service1() + ",";
                }
            }
            if (!TextUtils.isEmpty(result)) {
                return result.substring(0, result.length() - 1);
            }
        }
        return result;
    }

    public List<RvpnSelectService> getSelectService2() {
        return selectService2 == null ? new ArrayList<>() : selectService2;
    }

    /**
     * For example, X with quantity 2, Y with 0 and Z with 1 give X,X,Z. A quantity that is not an
     * integer string makes Integer.valueOf throw NumberFormatException, and it is not caught here.
     */
    public String getSelectService2ForRequestBody() {
        String result = "";
        if (!CollectionUtils.isEmpty(getSelectService2())) {
            for (int i = 0; i < getSelectService2().size(); i++) {
                if (Integer.valueOf(getSelectService2().get(i).getQty()) > 0) {
                    // the service id is repeated once per ordered quantity
                    for (int j = 0; j < Integer.valueOf(getSelectService2().get(i).getQty()); j++) {
                        result = result + getSelectService2().get(i).getRvpn_service1() + ",";
                    }
                }
            }
            if (!TextUtils.isEmpty(result)) {
                return result.substring(0, result.length() - 1);
            }
        }
        return result;
    }

    public StoreListInfo getSelectStore() {
        return selectStore;
    }

    public Calendar getSelectTime() {
        return selectTime;
    }

    /**
     * Uses the parsed counts, so an unparsable value counts as 0. For example, 2 adults and a
     * blank child count give 2.
     */
    public int getTotalPeople() {
        return getIntSelectAdult() + getIntSelectChild();
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void setRsvnLevel(List<RsvnLevel> rsvnLevel) {
        mRsvnLevel = rsvnLevel;
    }

    public void setRvnm_id(String rvnm_id) {
        this.rvnm_id = rvnm_id;
    }

    public void setSelectAdult(String selectAdult) {
        this.selectAdult = selectAdult;
    }

    public void setSelectBrand(BrandInformationBean selectBrand) {
        this.selectBrand = selectBrand;
    }

    public void setSelectChild(String selectChild) {
        this.selectChild = selectChild;
    }

    public void setSelectDate(Calendar selectDate) {
        this.selectDate = selectDate;
    }

    public void setSelectLevel(RsvnSelectLevel selectLevel) {
        this.selectLevel = selectLevel;
    }

    public void setSelectPlans(RsvnProgram selectPlans) {
        this.selectPlans = selectPlans;
    }

    public void setSelectRsvnslot(RsvnSlot selectRsvnslot) {
        this.selectRsvnslot = selectRsvnslot;
    }

    public void setSelectService1(List<RvpnSelectService> selectService1) {
        this.selectService1 = selectService1;
    }

    public void setSelectService2(List<RvpnSelectService> selectService2) {
        this.selectService2 = selectService2;
    }

    public void setSelectStore(StoreListInfo selectStore) {
        this.selectStore = selectStore;
    }

    public void setSelectTime(Calendar selectTime) {
        this.selectTime = selectTime;
    }
}
