/*
 * Keeps a process-wide table from form item ids to the kind of FormItemView that renders them. Ids
 * and handler kinds are plain int constants. The static map is filled once when the class loads.
 * It can be read per id or as a whole, and it can be extended or overridden at run time through
 * putItemIdHandler.
 */
package com.ixvovo.mmrmbase.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * 設定 ItemId 對應 Handler 機制, Handler 代表 FormItemView
 */
public class FormItemIdHandler {

    /**
     * Item Handler
     */
    public static final int HANDLER_BUTTON = 1;
    public static final int HANDLER_EDIT_TEXT = 2;
    public static final int HANDLER_PASSWORD = 3;
    public static final int HANDLER_CHECK_BOX = 4;
    public static final int HANDLER_PICKER = 5;
    public static final int HANDLER_DATE_PICKER = 6;
    public static final int HANDLER_REFERRAL_CODE = 7;
    public static final int HANDLER_RECOMMEND_STORE = 8;
    public static final int HANDLER_SECURITY_QUESTION = 9;

    //共用
    public static final int ITEM_ID_NAME = 1;
    /**
     * Item ids and handler kinds are separate number spaces that both start at 1; ITEM_ID_MOBILE
     * and HANDLER_EDIT_TEXT are both 2 but mean different things.
     */
    public static final int ITEM_ID_MOBILE = 2;
    public static final int ITEM_ID_UPDATE_MOBILE = 3;
    public static final int ITEM_ID_PASSWORD = 4;
    public static final int ITEM_ID_PASSWORD_CONFIRM = 5;
    public static final int ITEM_ID_UPDATE_PASSWORD = 6;
    public static final int ITEM_ID_BIRTHDAY = 7;
    public static final int ITEM_ID_TERM = 8;
    public static final int ITEM_ID_SUBSCRIBE_INFO = 9; // 接收免費資訊
    public static final int ITEM_ID_GENDER = 10;
    public static final int ITEM_ID_EMAIL = 11;
    public static final int ITEM_ID_CITY = 12;
    public static final int ITEM_ID_ADDRESS = 13;
    /**
     * Takes 15 while ITEM_ID_FACEBOOK_BIND in the next group takes 14; ids stay unique across both
     * groups.
     */
    public static final int ITEM_ID_EINVOICE = 15;

    // 特殊客製化
    public static final int ITEM_ID_FACEBOOK_BIND = 14;                     // 綁定 fb 帳號
    public static final int ITEM_ID_SECURITY_QUESTION = 16;                 // 秘密問題
    public static final int ITEM_ID_SECURITY_QUESTION_ANSWER = 17;          // 秘密問題答案
    public static final int ITEM_ID_REFERRAL_CODE = 18;                     // 推薦碼
    public static final int ITEM_ID_RECOMMEND_BRAND = 20;                   // 推薦品牌
    public static final int ITEM_ID_RECOMMEND_STORE_PICKER = 21;            // 推薦門市(尚未選)
    public static final int ITEM_ID_RECOMMEND_STORE_INPUT = 22;             // 推薦門市(已選過)

    public @interface ItemIdHandlerDef {
    }

    // 自訂 Item Handler
    public static final int HANDLER_CUSTOM = 999;

    /**
     * Built as an anonymous HashMap subclass whose initializer block runs the puts below. Several
     * ids share one kind; for example, ITEM_ID_PASSWORD (4) and ITEM_ID_PASSWORD_CONFIRM (5) both
     * map to HANDLER_PASSWORD (3), and six ids map to HANDLER_EDIT_TEXT. HANDLER_CUSTOM has no
     * default entry and must be registered at run time.
     */
    private static Map<Integer, Integer> sItemIdHandlerMap = new HashMap<Integer, Integer>() {
        {
            put(ITEM_ID_PASSWORD, HANDLER_PASSWORD);
            put(ITEM_ID_PASSWORD_CONFIRM, HANDLER_PASSWORD);
            put(ITEM_ID_NAME, HANDLER_EDIT_TEXT);
            put(ITEM_ID_MOBILE, HANDLER_EDIT_TEXT);
            put(ITEM_ID_UPDATE_MOBILE, HANDLER_BUTTON);
            put(ITEM_ID_UPDATE_PASSWORD, HANDLER_BUTTON);
            put(ITEM_ID_BIRTHDAY, HANDLER_DATE_PICKER);
            put(ITEM_ID_GENDER, HANDLER_PICKER);
            put(ITEM_ID_EMAIL, HANDLER_EDIT_TEXT);
            put(ITEM_ID_FACEBOOK_BIND, HANDLER_BUTTON);
            put(ITEM_ID_CITY, HANDLER_PICKER);
            put(ITEM_ID_ADDRESS, HANDLER_EDIT_TEXT);
            put(ITEM_ID_SUBSCRIBE_INFO, HANDLER_CHECK_BOX);
            put(ITEM_ID_TERM, HANDLER_CHECK_BOX);
            put(ITEM_ID_SECURITY_QUESTION_ANSWER, HANDLER_EDIT_TEXT);
            put(ITEM_ID_SECURITY_QUESTION, HANDLER_SECURITY_QUESTION);
            put(ITEM_ID_RECOMMEND_BRAND, HANDLER_PICKER);
            put(ITEM_ID_RECOMMEND_STORE_PICKER, HANDLER_PICKER);
            put(ITEM_ID_REFERRAL_CODE, HANDLER_REFERRAL_CODE);
            put(ITEM_ID_RECOMMEND_STORE_INPUT, HANDLER_RECOMMEND_STORE);
            put(ITEM_ID_EINVOICE, HANDLER_EDIT_TEXT);
        }
    };

    /**
     * Returns null for an id with no entry, so a caller must check the result before unboxing it
     * to int; for example, id 19 gives null.
     */
    public static Integer getItemIdHandler(int itemId) {
        return sItemIdHandlerMap.get(itemId);
    }

    /**
     * Returns the live static map, not a copy, so writes through it change every later lookup.
     */
    public static Map<Integer, Integer> getItemIdHandlerMap() {
        return sItemIdHandlerMap;
    }

    /**
     * A second put for the same id replaces the earlier kind, so this can also override a default
     * mapping such as ITEM_ID_GENDER to HANDLER_PICKER.
     */
    public static void putItemIdHandler(int itemId, @ItemIdHandlerDef int itemHandler) {
        sItemIdHandlerMap.put(itemId, itemHandler);
    }

}
