/*
 * Links brands to category and situation tags. setBrandSettingFromConfig parses the brand_setting
 * config value as JSON into the shared tag set and starts image downloads for the tags.
 * setBrandInformation then reads each brand's category_id and situation_id meta values and
 * attaches the brand code to each matching tag. Until a setting has been parsed, the getters
 * return empty lists and setBrandInformation does nothing, so the config call must come first.
 */
package com.talrevex.wang.helper;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Stream;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.talrevex.wang.model.backend.brand.BrandTag;
import com.talrevex.wang.model.backend.brand.BrandTagBean;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class BrandTagGetter {
    public static final String CONFIG_BRAND_SETTING = "brand_setting";
    public static final String BRAND_INFO_EXTERNAL_META_CATEGORY_ID = "category_id";
    public static final String BRAND_INFO_EXTERNAL_META_SITUATION_ID = "situation_id";

    /**
     * Used only to start Glide image requests.
     */
    private Context mContext;
    /**
     * Null until a non-empty brand_setting value is parsed. The getters read this tag set, and
     * setBrandInformation adds brand codes to it.
     */
    private BrandTag mBrandTag;

    public BrandTagGetter(Context context) {
        mContext = context;
    }

    private List<String> getBrandCategoryTagId(List<KeyValueBean> externalMeta) {
        return getTagIdFromExternalMeta(BRAND_INFO_EXTERNAL_META_CATEGORY_ID, externalMeta);
    }

    private List<String> getBrandSituationTagId(List<KeyValueBean> externalMeta) {
        return getTagIdFromExternalMeta(BRAND_INFO_EXTERNAL_META_SITUATION_ID, externalMeta);
    }

    /**
     * Takes the first meta entry with the given key and splits its value on commas, trimming
     * spaces around each comma. For example, "3, 5 ,7" gives ["3","5","7"], but outer spaces stay,
     * so " 3,5" gives [" 3","5"]. A missing key or an empty value gives a new empty list. The list
     * returned by Arrays.asList is fixed-size.
     */
    private List<String> getTagIdFromExternalMeta(String key, List<KeyValueBean> externalMeta) {
        KeyValueBean externalTagKeyBean = Stream.of(externalMeta).filter(keyValueBean ->
                TextUtils.equals(keyValueBean.getKey(), key)).findFirst()
                .orElse(new KeyValueBean());

        if (!TextUtils.isEmpty(externalTagKeyBean.getValue())) {
           return Arrays.asList(externalTagKeyBean.getValue().split("\\s*,\\s*"));
        }else {
            return new ArrayList<>();
        }
    }

    public List<BrandTagBean> getBrandCategoryTag() {
        if (mBrandTag == null)
            return new ArrayList<>();

        return mBrandTag.getCategory();
    }

    public List<BrandTagBean> getBrandSituationTag() {
        if (mBrandTag == null)
            return new ArrayList<>();

        return mBrandTag.getSituation();
    }

    /**
     * For every brand, adds its brand code to each tag whose tag_id appears in that brand's id
     * list for the tag's kind. Matching is exact string equality, so "03" does not match "3".
     */
    public void setBrandInformation(Map<Integer, BrandInformationBean> brandInfoMap) {
        if (mBrandTag == null)
            return;

        Stream.of(brandInfoMap.entrySet()).forEach(entry -> {
            BrandInformationBean brandInfo = entry.getValue();
            List<String> brandCategoryTagList = getBrandCategoryTagId(brandInfo.getExternal_meta());
            List<String> brandSituationTagId = getBrandSituationTagId(brandInfo.getExternal_meta());

            // For example, category ids ["3","5"] add the brand code to the category tags with ids
            // 3 and 5 only.
            Stream.of(mBrandTag.getCategory()).forEach(brandTagBean -> {
                if (brandCategoryTagList.contains(brandTagBean.getTag_id()))
                    brandTagBean.addBrandCode(brandInfo.getBrand_code());
            });

            Stream.of(mBrandTag.getSituation()).forEach(brandTagBean -> {
                if (brandSituationTagId.contains(brandTagBean.getTag_id()))
                    brandTagBean.addBrandCode(brandInfo.getBrand_code());
            });
        });
    }

    public void setBrandSettingFromConfig(BriefConfigResponse configResponse) {
        // Uses the first config entry keyed brand_setting. If there is none, or its value is
        // empty, the earlier tag set is kept along with any brand codes already added. A new value
        // replaces the tag set wholesale, dropping those codes, so setBrandInformation must be run
        // again afterwards.
        KeyValueBean brandSetting = Stream.of(configResponse.getData())
                .filter(keyValueBean -> TextUtils.equals(keyValueBean.getKey(), CONFIG_BRAND_SETTING))
                .findFirst()
                .orElse(new KeyValueBean());

        if (!TextUtils.isEmpty(brandSetting.getValue())) {
            mBrandTag = new Gson().fromJson(brandSetting.getValue(), BrandTag.class);

            //預先下載圖片
            Stream.concat(Stream.of(mBrandTag.getSituation()), Stream.of(mBrandTag.getCategory())).forEach(brandTagBean -> {
                RequestBuilder<File> normalRequest = Glide.with(mContext).downloadOnly();
                normalRequest.load(brandTagBean.getImage().getNormal());
                normalRequest.submit();
                RequestBuilder<File> selectedRequest = Glide.with(mContext).downloadOnly();
                selectedRequest.load(brandTagBean.getImage().getSelected());
                selectedRequest.submit();
            });
        }
    }
}
