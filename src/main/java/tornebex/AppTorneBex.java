/*
 * Holds a second set of the resource-id tables in AppResources, with each nested holder named with
 * a Compact suffix and holding the same values. AttrIdsCompact has no attrL, and
 * StyleableIdsCompact has no enumValueQ or extraAttrs. Every field is static but not final, so
 * values are read at run time and a write to one table is not mirrored in the other. The holder
 * classes have private constructors and contain only public static fields.
 */
package tornebex;

public final class AppTorneBex {
  /**
   * Private constructor keeps the outer class from being instantiated; the nested classes carry
   * all the data.
   */
  private AppTorneBex() {
  }

  /**
   * Same values as AppResources.AttrIds, minus attrL, which holds 2130969068 there. That number
   * appears nowhere in this file, since extraAttrs is absent too.
   */
  public final static class AttrIdsCompact {
    private AttrIdsCompact() {
    }

    public static int attrA = 2130968621;
    public static int attrB = 2130968800;
    public static int attrC = 2130968802;
    public static int attrD = 2130968803;
    public static int attrE = 2130968804;
    public static int attrF = 2130968805;
    public static int attrG = 2130968806;
    public static int attrH = 2130968807;
    /**
     * As in AppResources, 2130968808 has no field between attrH and attrI, yet it is the last
     * entry of layoutAttrs.
     */
    public static int attrI = 2130968809;
    public static int attrJ = 2130968810;
    public static int attrK = 2130968811;
    /**
     * attrM follows attrK directly because attrL is absent; the letters are kept rather than
     * renumbered.
     */
    public static int attrM = 2130969142;
  }

  public final static class BoolIdsCompact {
    private BoolIdsCompact() {
    }

    public static int boolA = 2131099731;
    public static int boolB = 2131099732;
    public static int boolC = 2131099744;
    public static int boolD = 2131099746;
  }

  /**
   * dimenA to dimenG and dimenH to dimenV are two consecutive runs, with a gap between 2131165273
   * and 2131165286.
   */
  public final static class DimenIdsCompact {
    private DimenIdsCompact() {
    }

    public static int dimenA = 2131165267;
    public static int dimenB = 2131165268;
    public static int dimenC = 2131165269;
    public static int dimenD = 2131165270;
    public static int dimenE = 2131165271;
    public static int dimenF = 2131165272;
    public static int dimenG = 2131165273;
    public static int dimenH = 2131165286;
    public static int dimenI = 2131165287;
    public static int dimenJ = 2131165288;
    public static int dimenK = 2131165289;
    public static int dimenL = 2131165290;
    public static int dimenM = 2131165291;
    public static int dimenN = 2131165292;
    public static int dimenO = 2131165293;
    public static int dimenP = 2131165294;
    public static int dimenQ = 2131165295;
    public static int dimenR = 2131165296;
    public static int dimenS = 2131165297;
    public static int dimenT = 2131165298;
    public static int dimenU = 2131165299;
    public static int dimenV = 2131165300;
  }

  public final static class ColorIdsCompact {
    private ColorIdsCompact() {
    }

    public static int colorA = 2131230875;
    public static int colorB = 2131230876;
    public static int colorC = 2131230877;
    public static int colorD = 2131230878;
    public static int colorE = 2131230879;
    public static int colorF = 2131230880;
    public static int colorG = 2131230881;
    public static int colorH = 2131230882;
    public static int colorI = 2131230883;
    public static int colorJ = 2131230884;
    public static int colorK = 2131230885;
    public static int colorL = 2131230886;
  }

  /**
   * Matches AppResources.ViewIds field for field. viewA to viewZ and then viewCapA to viewCapG
   * form one consecutive block from 2131296267 to 2131296299.
   */
  public final static class ViewIdsCompact {
    private ViewIdsCompact() {
    }

    public static int viewCapA = 2131296293;
    public static int viewCapB = 2131296294;
    public static int viewCapC = 2131296295;
    public static int viewCapD = 2131296296;
    public static int viewCapE = 2131296297;
    public static int viewCapF = 2131296298;
    public static int viewCapG = 2131296299;
    public static int viewCapH = 2131296318;
    public static int viewCapI = 2131296320;
    public static int viewCapJ = 2131296323;
    public static int viewCapK = 2131296331;
    public static int viewCapL = 2131296332;
    public static int viewCapM = 2131296347;
    public static int viewCapN = 2131296382;
    public static int viewCapO = 2131296405;
    public static int viewCapP = 2131296424;
    public static int viewCapQ = 2131296454;
    public static int viewCapR = 2131296469;
    public static int viewCapS = 2131296470;
    public static int viewCapT = 2131296478;
    public static int viewCapU = 2131296480;
    public static int viewCapV = 2131296487;
    public static int viewCapW = 2131296488;
    public static int viewCapX = 2131296508;
    public static int viewCapY = 2131296510;
    public static int viewCapZ = 2131296511;
    public static int viewA = 2131296267;
    public static int viewA0 = 2131296512;
    public static int viewB = 2131296268;
    public static int viewB0 = 2131296554;
    public static int viewC = 2131296269;
    public static int viewC0 = 2131296555;
    public static int viewD = 2131296270;
    public static int viewD0 = 2131296605;
    public static int viewE = 2131296271;
    public static int viewE0 = 2131296606;
    public static int viewF = 2131296272;
    public static int viewF0 = 2131296607;
    public static int viewG = 2131296273;
    public static int viewG0 = 2131296608;
    public static int viewH = 2131296274;
    public static int viewH0 = 2131296612;
    public static int viewI = 2131296275;
    public static int viewI0 = 2131296614;
    public static int viewJ = 2131296276;
    public static int viewJ0 = 2131296615;
    public static int viewK = 2131296277;
    public static int viewK0 = 2131296616;
    public static int viewL = 2131296278;
    public static int viewL0 = 2131296618;
    public static int viewM = 2131296279;
    public static int viewM0 = 2131296619;
    public static int viewN = 2131296280;
    public static int viewN0 = 2131296622;
    public static int viewO = 2131296281;
    public static int viewO0 = 2131296623;
    public static int viewP = 2131296282;
    public static int viewQ = 2131296283;
    public static int viewR = 2131296284;
    public static int viewS = 2131296285;
    public static int viewT = 2131296286;
    public static int viewU = 2131296287;
    public static int viewV = 2131296288;
    public static int viewW = 2131296289;
    public static int viewX = 2131296290;
    public static int viewY = 2131296291;
    public static int viewZ = 2131296292;
  }

  public final static class IntegerIdsCompact {
    private IntegerIdsCompact() {
    }

    public static int integerA = 2131361800;
  }

  public final static class LayoutIdsCompact {
    private LayoutIdsCompact() {
    }

    public static int layoutA = 2131492900;
    public static int layoutB = 2131492905;
    public static int layoutC = 2131492906;
    public static int layoutD = 2131492913;
    public static int layoutE = 2131492914;
    public static int layoutF = 2131492918;
    public static int layoutG = 2131492919;
  }

  public final static class StringIdsCompact {
    private StringIdsCompact() {
    }

    public static int stringA = 2131755151;
  }

  /**
   * Values step by 1 to 3, except for the jump of 110 from styleE to styleF.
   */
  public final static class StyleIdsCompact {
    private StyleIdsCompact() {
    }

    public static int styleA = 2131820795;
    public static int styleB = 2131820796;
    public static int styleC = 2131820798;
    public static int styleD = 2131820801;
    public static int styleE = 2131820803;
    public static int styleF = 2131820913;
    public static int styleG = 2131820914;
  }

  /**
   * Has the same arrays and zero-based runs as AppResources.StyleableIds, less extraAttrs and
   * enumValueQ. intB to intF span colorAttrs, intH to intN layoutAttrs, intP to intY textAttrs,
   * enumValueA to enumValueL viewAttrs, and enumValueN and enumValueO themeAttrs.
   */
  public final static class StyleableIdsCompact {
    private StyleableIdsCompact() {
    }

    public static int enumValueA;
    public static int enumValueB = 1;
    public static int enumValueC = 2;
    public static int enumValueD = 3;
    public static int enumValueE = 4;
    public static int enumValueF = 5;
    public static int enumValueG = 6;
    public static int enumValueH = 7;
    public static int enumValueI = 8;
    public static int enumValueJ = 9;
    public static int enumValueK = 10;
    public static int enumValueL = 11;
    /**
     * Left at Java's default of 0 to start its run, like enumValueA, intB, intH and intP.
     */
    public static int enumValueN;
    public static int enumValueO = 1;
    public static int intB;
    public static int intC = 1;
    public static int intD = 2;
    public static int intE = 3;
    public static int intF = 4;
    public static int intH;
    public static int intI = 1;
    public static int intJ = 2;
    public static int intK = 3;
    public static int intL = 4;
    public static int intM = 5;
    public static int intN = 6;
    /**
     * Worked example: textAttrs[intP] is textAttrs[0], which is 16844082, and textAttrs[intY] is
     * textAttrs[9], which is 2130969142, the value of attrM.
     */
    public static int intP;
    public static int intQ = 1;
    public static int intR = 2;
    public static int intS = 3;
    public static int intT = 4;
    public static int intU = 5;
    public static int intV = 6;
    public static int intW = 7;
    public static int intX = 8;
    public static int intY = 9;
    /**
     * These initializers create arrays separate from those in AppResources. The contents are equal
     * now, but an element written in one is not seen in the other.
     */
    public static int[] colorAttrs = {16843173, 16843551, 16844359, 2130968621, 2130968838};
    /**
     * The seventh entry, 2130968808, is at position intN = 6.
     */
    public static int[] layoutAttrs = {2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807,
        2130968808};
    public static int[] textAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968800, 2130968809,
        2130968810, 2130968811, 2130969142};
    /**
     * Twelve ascending entries, with enumValueL = 11 as the last position. Inserting an entry
     * shifts the later positions, so the run would need another field to stay aligned.
     */
    public static int[] viewAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
        16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * This is the last array here; with no extraAttrs, no field in this class holds 2130969068.
     */
    public static int[] themeAttrs = {16843173, 16844052};
  }
}
