/*
 * Groups integer resource ids by kind in nested holder classes, plus styleable arrays and their
 * index constants. Each STYLEABLE_ARRAY_n pairs with ARRAY_n_INDEX_k constants that give positions
 * in that array, and some array entries equal Attr values, so the arrays, the indices and Attr
 * must change together. No nested class can be instantiated; every field is public static and not
 * final, so any code can reassign it at runtime.
 */
package garnovio.res;

public final class AppResources {

    private AppResources() {
    }

    /**
     * Attribute ids; several of them reappear verbatim inside the styleable arrays below.
     */
    public static final class Attr {

        private Attr() {
        }

        /**
         * Same value as the fourth entry of STYLEABLE_ARRAY_1, which ARRAY_1_INDEX_3 addresses.
         */
        public static int ATTR_1 = 2130968621;

        /**
         * ATTR_2 and ATTR_9 through ATTR_12 equal the last five entries of STYLEABLE_ARRAY_3, in
         * that order.
         */
        public static int ATTR_2 = 2130968800;

        /**
         * ATTR_3 through ATTR_8 equal the first six entries of STYLEABLE_ARRAY_2, in the same
         * order.
         */
        public static int ATTR_3 = 2130968802;

        public static int ATTR_4 = 2130968803;

        public static int ATTR_5 = 2130968804;

        public static int ATTR_6 = 2130968805;

        public static int ATTR_7 = 2130968806;

        public static int ATTR_8 = 2130968807;

        public static int ATTR_9 = 2130968809;

        public static int ATTR_10 = 2130968810;

        public static int ATTR_11 = 2130968811;

        public static int ATTR_12 = 2130969142;

    }

    /**
     * Colour ids, read only through these static fields; none of them appears in the styleable
     * arrays.
     */
    public static final class Color2 {

        private Color2() {
        }

        public static int COLOR_1 = 2131099731;

        public static int COLOR_2 = 2131099732;

        public static int COLOR_3 = 2131099744;

        public static int COLOR_4 = 2131099746;

    }

    /**
     * Dimension ids in two consecutive runs: DIMEN_1 to DIMEN_7 rise by one each, then DIMEN_8 to
     * DIMEN_22 do the same from a higher start.
     */
    public static final class Dimen {

        private Dimen() {
        }

        public static int DIMEN_1 = 2131165267;

        public static int DIMEN_2 = 2131165268;

        public static int DIMEN_3 = 2131165269;

        public static int DIMEN_4 = 2131165270;

        public static int DIMEN_5 = 2131165271;

        public static int DIMEN_6 = 2131165272;

        public static int DIMEN_7 = 2131165273;

        public static int DIMEN_8 = 2131165286;

        public static int DIMEN_9 = 2131165287;

        public static int DIMEN_10 = 2131165288;

        public static int DIMEN_11 = 2131165289;

        public static int DIMEN_12 = 2131165290;

        public static int DIMEN_13 = 2131165291;

        public static int DIMEN_14 = 2131165292;

        public static int DIMEN_15 = 2131165293;

        public static int DIMEN_16 = 2131165294;

        public static int DIMEN_17 = 2131165295;

        public static int DIMEN_18 = 2131165296;

        public static int DIMEN_19 = 2131165297;

        public static int DIMEN_20 = 2131165298;

        public static int DIMEN_21 = 2131165299;

        public static int DIMEN_22 = 2131165300;

    }

    /**
     * ICON_1 to ICON_12 are twelve consecutive values, from 2131230875 to 2131230886.
     */
    public static final class Icon {

        private Icon() {
        }

        public static int ICON_1 = 2131230875;

        public static int ICON_2 = 2131230876;

        public static int ICON_3 = 2131230877;

        public static int ICON_4 = 2131230878;

        public static int ICON_5 = 2131230879;

        public static int ICON_6 = 2131230880;

        public static int ICON_7 = 2131230881;

        public static int ICON_8 = 2131230882;

        public static int ICON_9 = 2131230883;

        public static int ICON_10 = 2131230884;

        public static int ICON_11 = 2131230885;

        public static int ICON_12 = 2131230886;

    }

    /**
     * ID_1 and ID_2 hold the two highest values in this group, so numbering here does not follow
     * value order; refer to ids by name, not by position.
     */
    public static final class Id {

        private Id() {
        }

        public static int ID_1 = 2131296622;

        public static int ID_2 = 2131296623;

        public static int ID_3 = 2131296318;

        public static int ID_4 = 2131296320;

        public static int ID_5 = 2131296323;

        public static int ID_6 = 2131296331;

        public static int ID_7 = 2131296332;

        public static int ID_8 = 2131296347;

        public static int ID_9 = 2131296382;

        public static int ID_10 = 2131296405;

        public static int ID_11 = 2131296454;

        public static int ID_12 = 2131296469;

        public static int ID_13 = 2131296470;

        public static int ID_14 = 2131296478;

        public static int ID_15 = 2131296480;

        public static int ID_16 = 2131296487;

        public static int ID_17 = 2131296488;

        public static int ID_18 = 2131296508;

        public static int ID_19 = 2131296510;

        public static int ID_20 = 2131296511;

        public static int ID_21 = 2131296512;

        public static int ID_22 = 2131296554;

        public static int ID_23 = 2131296555;

        public static int ID_24 = 2131296614;

        public static int ID_25 = 2131296615;

        public static int ID_26 = 2131296616;

        public static int ID_27 = 2131296618;

        public static int ID_28 = 2131296619;

    }

    /**
     * Holds a single id, so INTEGER_1 is the whole group.
     */
    public static final class IntegerRes {

        private IntegerRes() {
        }

        public static int INTEGER_1 = 2131361800;

    }

    /**
     * Layout ids come in three consecutive pairs: LAYOUT_1 and LAYOUT_2, LAYOUT_3 and LAYOUT_4,
     * LAYOUT_5 and LAYOUT_6.
     */
    public static final class Layout {

        private Layout() {
        }

        public static int LAYOUT_1 = 2131492905;

        public static int LAYOUT_2 = 2131492906;

        public static int LAYOUT_3 = 2131492913;

        public static int LAYOUT_4 = 2131492914;

        public static int LAYOUT_5 = 2131492918;

        public static int LAYOUT_6 = 2131492919;

    }

    public static final class Strings {

        private Strings() {
        }

        public static int STRING_1 = 2131755151;

    }

    public static final class Style {

        private Style() {
        }

        public static int STYLE_1 = 2131820795;

        public static int STYLE_2 = 2131820796;

        public static int STYLE_3 = 2131820798;

        public static int STYLE_4 = 2131820801;

        public static int STYLE_5 = 2131820803;

        public static int STYLE_6 = 2131820913;

        public static int STYLE_7 = 2131820914;

    }

    /**
     * Attribute arrays and the index constants that address them; an index only means something
     * with its own array, e.g. ARRAY_4_INDEX_11 = 11 is the last slot of the twelve-entry
     * STYLEABLE_ARRAY_4 but is out of range for the two-entry STYLEABLE_ARRAY_5.
     */
    public static final class Styleable {

        private Styleable() {
        }

        // Attribute indices into STYLEABLE_ARRAY_4
        public static int ARRAY_4_INDEX_0 = 0;

        /**
         * Each index equals its own numeric suffix, so ARRAY_4_INDEX_k holds k.
         */
        public static int ARRAY_4_INDEX_1 = 1;

        public static int ARRAY_4_INDEX_2 = 2;

        public static int ARRAY_4_INDEX_3 = 3;

        public static int ARRAY_4_INDEX_4 = 4;

        public static int ARRAY_4_INDEX_5 = 5;

        public static int ARRAY_4_INDEX_6 = 6;

        public static int ARRAY_4_INDEX_7 = 7;

        public static int ARRAY_4_INDEX_8 = 8;

        public static int ARRAY_4_INDEX_9 = 9;

        public static int ARRAY_4_INDEX_10 = 10;

        public static int ARRAY_4_INDEX_11 = 11;

        /**
         * Five entries, addressed by ARRAY_1_INDEX_0 to ARRAY_1_INDEX_4; entries ascend, so
         * inserting a value shifts the position every later index constant must hold.
         */
        public static int[] STYLEABLE_ARRAY_1 = { 16843173, 16843551, 16844359, 2130968621, 2130968838 };

        /**
         * Seven entries for ARRAY_2_INDEX_0 to ARRAY_2_INDEX_6; the last, 2130968808, has no
         * matching Attr constant.
         */
        public static int[] STYLEABLE_ARRAY_2 = { 2130968802, 2130968803, 2130968804, 2130968805, 2130968806,
                2130968807, 2130968808 };

        // Attribute indices into STYLEABLE_ARRAY_1
        public static int ARRAY_1_INDEX_0 = 0;

        public static int ARRAY_1_INDEX_1 = 1;

        public static int ARRAY_1_INDEX_2 = 2;

        public static int ARRAY_1_INDEX_3 = 3;

        public static int ARRAY_1_INDEX_4 = 4;

        /**
         * Ten entries for ARRAY_3_INDEX_0 to ARRAY_3_INDEX_9; e.g. ARRAY_3_INDEX_5 = 5 reads
         * 2130968800, the same value as Attr.ATTR_2.
         */
        public static int[] STYLEABLE_ARRAY_3 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968800,
                2130968809, 2130968810, 2130968811, 2130969142 };

        /**
         * Twelve entries, one for each ARRAY_4_INDEX constant; none of them equals an Attr value.
         */
        public static int[] STYLEABLE_ARRAY_4 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

        // Attribute indices into STYLEABLE_ARRAY_2
        public static int ARRAY_2_INDEX_0 = 0;

        public static int ARRAY_2_INDEX_1 = 1;

        public static int ARRAY_2_INDEX_2 = 2;

        public static int ARRAY_2_INDEX_3 = 3;

        public static int ARRAY_2_INDEX_4 = 4;

        public static int ARRAY_2_INDEX_5 = 5;

        public static int ARRAY_2_INDEX_6 = 6;

        // Attribute indices into STYLEABLE_ARRAY_5
        public static int ARRAY_5_INDEX_0 = 0;

        public static int ARRAY_5_INDEX_1 = 1;

        // Attribute indices into STYLEABLE_ARRAY_3
        public static int ARRAY_3_INDEX_0 = 0;

        public static int ARRAY_3_INDEX_1 = 1;

        public static int ARRAY_3_INDEX_2 = 2;

        public static int ARRAY_3_INDEX_3 = 3;

        public static int ARRAY_3_INDEX_4 = 4;

        public static int ARRAY_3_INDEX_5 = 5;

        public static int ARRAY_3_INDEX_6 = 6;

        public static int ARRAY_3_INDEX_7 = 7;

        public static int ARRAY_3_INDEX_8 = 8;

        public static int ARRAY_3_INDEX_9 = 9;

        /**
         * Two entries for ARRAY_5_INDEX_0 and ARRAY_5_INDEX_1; its first value is also the first
         * entry of STYLEABLE_ARRAY_1.
         */
        public static int[] STYLEABLE_ARRAY_5 = { 16843173, 16844052 };

    }

}
