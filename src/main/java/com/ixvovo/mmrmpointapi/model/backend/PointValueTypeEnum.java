package com.ixvovo.mmrmpointapi.model.backend;

/**
 * value_type of a point history query: gained ("positive") or spent ("negative") points.
 */
public class PointValueTypeEnum {

    public static final String POSITIVE = "positive";
    public static final String NEGATIVE = "negative";

    public @interface PointValueTypeEnumDef {
    }
}
