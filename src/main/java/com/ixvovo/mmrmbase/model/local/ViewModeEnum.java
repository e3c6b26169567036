package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a list shows its items: 102 map, 103 big cards, 104 list (also the ids of the view switch
 * buttons of BasicListToolbar).
 */
public class ViewModeEnum {
    public static final int VIEW_TYPE_MAP = 102;
    public static final int VIEW_TYPE_BIG = 103;
    public static final int VIEW_TYPE_LIST = 104;

    @IntDef({VIEW_TYPE_MAP, VIEW_TYPE_BIG, VIEW_TYPE_LIST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewTypeDef {
    }
}
