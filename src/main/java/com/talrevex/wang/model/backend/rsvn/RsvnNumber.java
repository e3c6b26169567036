/*
 * Holds one table reservation as the backend sends it and builds display values from it. Text
 * fields read through getters that turn null into an empty string. Flag fields are "T"/"F" strings
 * that the boolean helpers compare. Counts, dates and payment states become localized text through
 * Android string resources and DateUtils. The two service maps start empty and are filled by
 * RsvnNumberQryResponse.Data.getRsvnnumber, which builds them from this object's rvpn_service and
 * rvnm_service strings.
 */
package com.talrevex.wang.model.backend.rsvn;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Stream;

import com.talrevex.wang.util.DateUtils;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmpayment.model.backend.PaymentInfo;
import com.wowprimeapp.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class RsvnNumber
{
    /**
     * Backend flag values. getCanUpdate, getCanCancel and isReserveCancel test for TRUE. canModify
     * tests for FALSE, so null or any other value counts differently in the two cases.
     */
    private static final String TRUE = "T";
    private static final String FALSE = "F";

    private String rvnm_code;
    private String rvnm_id;
    private String rvnm_name;
    private String rvnm_mobile;
    private String d_rvnm; // 用餐日期
    private String t_rvnm; // 用餐時間
    private String rvnm_man; // 用餐人數
    private String rvnm_man1; // 大人人數
    private String rvnm_man2; // 小孩人數
    private String rvnm_title;
    private String rvtb_id; // 桌號
    private String rvnm_service1;
    private String rvnm_service2;
    private String rvnm_source; // 來源
    private String rvnm_note;
    private String stor_id; // 分店代號
    private String stor_name; // 分店名稱
    private String part_id1;
    private String part_qty1;
    private String cardNumber;
    private String brnd_id;
    private String is_cancel; // 是否取消
    private String is_arrive;
    private String is_confirm;
    private String can_cancel;
    private String can_update;
    private String reserv_link;

    private String rvpl_title1; // 方案名稱
    private String rvpn_service1;
    private String rvpn_service2;
    private String rvtb_name;
    private RsvnProgram plans;

    private BrandInformationBean brandInformationBean;
    private StoreInformationBean storeInformationBean;
    private boolean isNormalReserve;
    private PaymentInfo paymentInfo;

    /**
     * Keyed by service id in the order of the plan's service list. Both maps stay null until
     * getRsvnnumber in the response's Data sets them.
     */
    private Map<String, TrueFalseService> trueFalseService;
    private Map<String, MultipleSelectService> multipleSelectService;

    public BrandInformationBean getBrandInformationBean()
    {
        return brandInformationBean;
    }

    public void setBrandInformationBean(BrandInformationBean brandInformationBean)
    {
        this.brandInformationBean = brandInformationBean;
    }

    public StoreInformationBean getStoreInformationBean()
    {
        return storeInformationBean;
    }

    public void setStoreInformationBean(StoreInformationBean storeInformationBean)
    {
        this.storeInformationBean = storeInformationBean;
    }

    public boolean isNormalReserve()
    {
        return isNormalReserve;
    }

    public void setNormalReserve(boolean normalReserve)
    {
        isNormalReserve = normalReserve;
    }

    public PaymentInfo getPaymentInfo()
    {
        return paymentInfo;
    }

    public void setPaymentInfo(PaymentInfo paymentInfo)
    {
        this.paymentInfo = paymentInfo;
    }

    public RsvnProgram getPlans()
    {
        return plans;
    }

    public void setPlans(RsvnProgram plans)
    {
        this.plans = plans;
    }

    /**
     * Lenient integer parse that never throws. Unparsable input gives 0 and prints the stack
     * trace. Integer.parseInt throws NumberFormatException for null as well, so null also gives 0.
     * For example "3" gives 3, while "", null and "abc" all give 0.
     */
    public static int parseInt(String source)
    {
        int result = 0;

        try
        {
            result = Integer.parseInt(source);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * True only when can_update is exactly "T". Null, "F" or any other text gives false.
     */
    public boolean getCanUpdate()
    {
        return TextUtils.equals(can_update, TRUE);
    }

    public boolean getCanCancel()
    {
        return TextUtils.equals(can_cancel, TRUE);
    }

    /**
     * False only when both flags are exactly "F". A missing flag therefore allows modification
     * here, even though getCanCancel or getCanUpdate would report it as false. For example,
     * can_cancel null and can_update "F" gives true.
     */
    public boolean canModify()
    {
        return !TextUtils.equals(can_cancel, FALSE) || !TextUtils.equals(can_update, FALSE);
    }

    /**
     * This and the other String getters below that test for null return an empty string in place
     * of null.
     */
    public String getBrnd_id()
    {
        return brnd_id == null ? "" : brnd_id;
    }

    public void setBrnd_id(String brnd_id)
    {
        this.brnd_id = brnd_id;
    }

    public String getRvnm_code()
    {
        return rvnm_code == null ? "" : rvnm_code;
    }

    public void setRvnm_code(String rvnm_code)
    {
        this.rvnm_code = rvnm_code;
    }

    public String getRvnm_id()
    {
        return rvnm_id == null ? "" : rvnm_id;
    }

    public void setRvnm_id(String rvnm_id)
    {
        this.rvnm_id = rvnm_id;
    }

    public Map<String, TrueFalseService> getTrueFalseService()
    {
        return trueFalseService;
    }

    public void setTrueFalseService(Map<String, TrueFalseService> trueFalseService)
    {
        this.trueFalseService = trueFalseService;
    }

    public Map<String, MultipleSelectService> getMultipleSelectService()
    {
        return multipleSelectService;
    }

    public void setMultipleSelectService(Map<String, MultipleSelectService> multipleSelectService)
    {
        this.multipleSelectService = multipleSelectService;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber()
    {
        return cardNumber == null ? "" : cardNumber;
    }

    public String getRvnm_name()
    {
        return rvnm_name == null ? "" : rvnm_name;
    }

    public void setRvnm_name(String rvnm_name)
    {
        this.rvnm_name = rvnm_name;
    }

    public String getRvnm_mobile()
    {
        return rvnm_mobile == null ? "" : rvnm_mobile;
    }

    public void setRvnm_mobile(String rvnm_mobile)
    {
        this.rvnm_mobile = rvnm_mobile;
    }

    public String getD_rvnm()
    {
        return d_rvnm == null ? "" : d_rvnm;
    }

    public void setD_rvnm(String d_rvnm)
    {
        this.d_rvnm = d_rvnm;
    }

    public String getT_rvnm()
    {
        return t_rvnm == null ? "" : t_rvnm;
    }

    public void setT_rvnm(String t_rvnm)
    {
        this.t_rvnm = t_rvnm;
    }

    public String getRvnm_title()
    {
        return rvnm_title == null ? "" : rvnm_title;
    }

    public void setRvnm_title(String rvnm_title)
    {
        this.rvnm_title = rvnm_title;
    }

    public String getRvnm_man()
    {
        return rvnm_man == null ? "" : rvnm_man;
    }

    public void setRvnm_man(String rvnm_man)
    {
        this.rvnm_man = rvnm_man;
    }

    public void setRvnm_man1(String rvnm_man1)
    {
        this.rvnm_man1 = rvnm_man1;
    }

    public void setRvnm_man2(String rvnm_man2)
    {
        this.rvnm_man2 = rvnm_man2;
    }

    public String getRvtb_id()
    {
        return rvtb_id == null ? "" : rvtb_id;
    }

    public void setRvtb_id(String rvtb_id)
    {
        this.rvtb_id = rvtb_id;
    }

    public String getRvnm_service1()
    {
        return rvnm_service1 == null ? "" : rvnm_service1;
    }

    public void setRvnm_service1(String rvnm_service1)
    {
        this.rvnm_service1 = rvnm_service1;
    }

    public String getRvnm_service2()
    {
        return rvnm_service2 == null ? "" : rvnm_service2;
    }

    public void setRvnm_service2(String rvnm_service2)
    {
        this.rvnm_service2 = rvnm_service2;
    }

    public String getRvnm_source()
    {
        return rvnm_source == null ? "" : rvnm_source;
    }

    public void setRvnm_source(String rvnm_source)
    {
        this.rvnm_source = rvnm_source;
    }

    public String getRvnm_note()
    {
        return rvnm_note == null ? "" : rvnm_note;
    }

    public void setRvnm_note(String rvnm_note)
    {
        this.rvnm_note = rvnm_note;
    }

    public String getStor_id()
    {
        return stor_id == null ? "" : stor_id;
    }

    public void setStor_id(String stor_id)
    {
        this.stor_id = stor_id;
    }

    public String getStor_name()
    {
        return stor_name == null ? "" : stor_name;
    }

    public void setStor_name(String stor_name)
    {
        this.stor_name = stor_name;
    }

    public String getPart_id1()
    {
        return part_id1 == null ? "" : part_id1;
    }

    public void setPart_id1(String part_id1)
    {
        this.part_id1 = part_id1;
    }

    public String getPart_qty1()
    {
        return part_qty1 == null ? "" : part_qty1;
    }

    public void setPart_qty1(String part_qty1)
    {
        this.part_qty1 = part_qty1;
    }

    public String getIs_cancel()
    {
        return is_cancel == null ? "" : is_cancel;
    }

    public void setIs_cancel(String is_cancel)
    {
        this.is_cancel = is_cancel;
    }

    public String getIs_arrive()
    {
        return is_arrive == null ? "" : is_arrive;
    }

    public void setIs_arrive(String is_arrive)
    {
        this.is_arrive = is_arrive;
    }

    public String getIs_confirm()
    {
        return is_confirm == null ? "" : is_confirm;
    }

    public void setIs_confirm(String is_confirm)
    {
        this.is_confirm = is_confirm;
    }

    public String getReservLink()
    {
        return reserv_link == null ? "" : reserv_link;
    }

    public String getAdultNum()
    {
        return rvnm_man1 == null ? "" : rvnm_man1;
    }

    /**
     * Returns an empty string when the adult count is zero, negative or not a number, because
     * parseInt maps bad input to 0. For example "2" is formatted into g_rsvn_adult, while "0" or
     * null gives "".
     */
    public String getAdultNumText(Context context)
    {
        return parseInt(rvnm_man1) > 0 ? context.getString(R.string.g_rsvn_adult, getAdultNum()) : "";
    }

    public String getChildNum()
    {
        return rvnm_man2 == null ? "" : rvnm_man2;
    }

    /**
     * Same rule as getAdultNumText, using the child count and g_rsvn_child.
     */
    public String getChildNumText(Context context)
    {
        return parseInt(rvnm_man2) > 0 ? context.getString(R.string.g_rsvn_child, getChildNum()) : "";
    }

    public String getRvtb_name()
    {
        return rvtb_name == null ? "" : rvtb_name;
    }

    /**
     * Only the brand bean is null-checked. Its small feature image is dereferenced without a
     * check.
     */
    public String getBrandImageURL()
    {
        return brandInformationBean != null ? brandInformationBean.getFeature_image_small().getUrl() : "";
    }

    public String getBrandName()
    {
        return brandInformationBean != null ? brandInformationBean.getTitle() : "";
    }

    public String getStoreName()
    {
        return storeInformationBean != null ? storeInformationBean.getTitle() : "";
    }

    public String getRvpl_title1()
    {
        return rvpl_title1 == null ? "" : rvpl_title1;
    }

    public void setRvpl_title1(String rvpl_title1)
    {
        this.rvpl_title1 = rvpl_title1;
    }

    public String getRvpn_service1()
    {
        return rvpn_service1 == null ? "" : rvpn_service1;
    }

    public void setRvpn_service1(String rvpn_service1)
    {
        this.rvpn_service1 = rvpn_service1;
    }

    public String getRvpn_service2()
    {
        return rvpn_service2 == null ? "" : rvpn_service2;
    }

    public void setRvpn_service2(String rvpn_service2)
    {
        this.rvpn_service2 = rvpn_service2;
    }

    public void setRvtb_name(String rvtb_name)
    {
        this.rvtb_name = rvtb_name;
    }

    /**
     * Passes the raw d_rvnm field, which may be null, to DateUtils.parseDate. getRsvnDateTime
     * passes the null-safe getters instead.
     */
    public Calendar getRsvnDate()
    {
        return DateUtils.parseDate(d_rvnm, DateUtils.DATE_FORMAT);
    }

    public boolean isReserveCancel()
    {
        return TextUtils.equals(is_cancel, TRUE);
    }

    /**
     * Reads the status from the paymentInfo argument, not this object's paymentInfo field. A Java
     * switch on a null String throws NullPointerException, so pay_status must be non-null, and so
     * must redeem_status when pay_status is "paid". A status with no matching case gives an empty
     * string. For example "paid" with "redeemed" gives g_rsvn_redeemed, and "paid" with an
     * unlisted redeem status gives "".
     */
    public String getPayStatusName(Context context, PaymentInfo paymentInfo)
    {
        String text = "";

        switch (paymentInfo.getPay_status())
        {
            case "refund": // 線上付款-已退款
                text = context.getString(R.string.g_rsvn_refund);
                break;
            case "paid": // 線上付款-已結帳
                String redeem_status = paymentInfo.getRedeem_status(); // 兌換狀態

                switch (redeem_status)
                {
                    case "available": // 可兌換
                    case "notyet": // 未兌換
                    case "not_redeemed": // 未兌換
                        text = context.getString(R.string.g_rsvn_paid);
                        break;
                    case "redeemed": // 已兌換
                        text = context.getString(R.string.g_rsvn_redeemed);
                        break;
                    case "obsolete": // 已註銷
                        text = context.getString(R.string.g_rsvn_obsolete);
                        break;
                    case "refund": // 已退款
                        text = context.getString(R.string.g_rsvn_refund);
                        break;
                }

                break;
            case "unpaid": // 線上付款-未結帳
            case "pay_init": // 線上付款-已申請
                text = context.getString(R.string.g_rsvn_unpaid);
                break;
            case "unrefund": // 線上付款-未退款
            case "refund_init": // 線上付款-已退款中
                text = context.getString(R.string.g_rsvn_unrefund);
                break;
        }

        return text;
    }

    /**
     * Parses the date and the time separately, formats each with DateUtils' default date and time
     * formats, and joins them with a single space.
     */
    public String getDinningTimeText()
    {
        String date = DateUtils.formatDate(getRsvnDate());
        String time = DateUtils.formatTime(getRsvnTime());

        return String.format("%s %s", date, time);
    }

    /**
     * Joins the date and time strings with no separator, so DateUtils.DATETIME_FORMAT must
     * describe exactly that joined text. getApproachingReservation relies on this value to compare
     * and order reservations.
     */
    public Calendar getRsvnDateTime()
    {
        return DateUtils.parseDate(getD_rvnm() + getT_rvnm(), DateUtils.DATETIME_FORMAT);
    }

    public Calendar getRsvnTime()
    {
        return DateUtils.parseDate(t_rvnm, DateUtils.TIME_FORMAT);
    }

    /**
     * Same pattern as getPayStatusName: a null refund_apply_status throws, and an unlisted status
     * gives "".
     */
    public String getRefundApplyStatusName(Context context, PaymentInfo paymentInfo)
    {
        String text = "";

        switch (paymentInfo.getRefund_apply_status())
        {
            case "system_refund": // 系統自動退款
                text = context.getString(R.string.g_rsvn_systemrefund);
                break;
            case "manual_refund": // 管理者手動退款
                text = context.getString(R.string.g_rsvn_manualrefund);
                break;
            case "refund_apply": // 申請退款
                text = context.getString(R.string.g_rsvn_apply);
                break;
            case "refund_reject": // 退款被拒絕
                text = context.getString(R.string.g_rsvn_reject);
                break;
        }

        return text;
    }

    /**
     * Differs from getDinningTimeText only in formatting the date with DATE_DISPLAY_FORMAT.
     */
    public String getRecentReservationText()
    {
        String date = DateUtils.formatDate(getRsvnDate(), DateUtils.DATE_DISPLAY_FORMAT);
        String time = DateUtils.formatTime(getRsvnTime());

        return String.format("%s %s", date, time);
    }

    /**
     * Returns the whole seconds left in a ten-minute window that starts at the payment's creation
     * time. It returns 0 once the window has passed or when the creation time cannot be parsed.
     * For example, created at 12:00:00 with now at 12:07:30 gives a deadline of 12:10:00 and a
     * result of 150.
     */
    public int getCountdownTime(Context context, PaymentInfo paymentInfo)
    {
        try
        {
            // The date pattern comes from the g_datetime string resource. created_datetime must
            // match it, otherwise ParseException leads to a result of 0.
            SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.g_datetime));
            Calendar now = Calendar.getInstance();
            Calendar createdTime = Calendar.getInstance();

            createdTime.setTime(dateFormat.parse(paymentInfo.getCreated_datetime()));
            createdTime.add(Calendar.MINUTE, 10);

            if (createdTime.after(now))
                return (int) (createdTime.getTimeInMillis() - now.getTimeInMillis()) / 1000;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return 0;
    }

    public String getPeopleText(Context context)
    {
        // Keeps only the non-empty adult and child texts. For example, 2 adults and 0 children
        // give only the adult text, and if both are empty an empty string goes into the format.
        List<String> peopleNumbers = Stream.of(Arrays.asList(getAdultNumText(context), getChildNumText(context)))
                .filterNot(TextUtils::isEmpty)
                .toList();

        String text = TextUtils.join(" ", peopleNumbers);

        // Fills g_rsvn_peopleformat with the space-joined counts and the table name.
        return context.getString(R.string.g_rsvn_peopleformat, text, getRvtb_name());
    }
}
