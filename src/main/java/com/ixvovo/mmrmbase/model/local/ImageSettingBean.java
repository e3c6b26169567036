package com.ixvovo.mmrmbase.model.local;

/**
 * Image settings of a screen in the images config (assets Images.json.txt): the width:height
 * ratio of its images.
 */
public class ImageSettingBean {

    private SizeRatio size_ratio;

    public SizeRatio getSize_ratio() {
        return size_ratio == null ? new SizeRatio() : size_ratio;
    }

    public static class SizeRatio {
        private int width;
        private int height;

        /**
         * "width:height" for a ConstraintLayout dimension ratio; "" when not set.
         */
        public String getDimenRatio() {
            if (width <= 0 || height <= 0) {
                return "";
            }
            return width + ":" + height;
        }
    }
}
