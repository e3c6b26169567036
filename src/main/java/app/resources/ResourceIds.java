/*
 * Supplies fixed int values that other code reads directly as ResourceIds.<Group>.<field>. The
 * values are grouped into public static nested classes, and none of them has a method or computes
 * anything. Each value comes from a field initializer, or is the int default 0 where a
 * StyleableIds field has none. A nested class runs these initializers once, when the JVM first
 * initializes it on first use. No field is final, so none is a compile-time constant and any code
 * can reassign a field or overwrite an array element at run time. The int ranges of the groups
 * never overlap, and StyleableIds adds small counters plus ascending int arrays, many of which
 * reuse AttrIds values.
 */
package app.resources;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated from outside, and it carries no state of its own. Each nested class is initialized
 * separately by the JVM. Reading AnimIds.anim_a, for instance, initializes AnimIds alone and
 * leaves the much larger StringIds and StyleableIds untouched until something first reads them.
 */
public final class ResourceIds {
    /**
     * Because this constructor is private, no other class can write new ResourceIds(), and nothing
     * here calls it either. No ResourceIds object ever exists, and all access goes through the
     * static nested classes.
     */
    private ResourceIds() {}

    /**
     * Holds fourteen values from 2130771968 to 2130771993, the lowest numbers held by any group in
     * this document. Because they are plain static fields, other classes read them at run time
     * instead of copying them into their own bytecode. A reassignment here is therefore seen by
     * every later reader.
     */
    public static final class AnimIds {
        /**
         * anim_a through anim_l form an unbroken run that rises by exactly 1 per field, from
         * 2130771968 to 2130771979. The field declared k places after anim_a therefore holds
         * 2130771968 + k for k from 0 to 11. For example, anim_e = 2130771968 + 4 = 2130771972.
         */
        public static int anim_a = 2130771968;
        public static int anim_b = 2130771969;
        public static int anim_c = 2130771970;
        public static int anim_d = 2130771971;
        public static int anim_e = 2130771972;
        public static int anim_f = 2130771973;
        public static int anim_g = 2130771974;
        public static int anim_h = 2130771975;
        public static int anim_i = 2130771976;
        public static int anim_j = 2130771977;
        public static int anim_k = 2130771978;
        public static int anim_l = 2130771979;
        /**
         * The run breaks here: anim_m is 2130771992, which is 13 above anim_l's 2130771979. No
         * field of this class holds any of the twelve values from 2130771980 to 2130771991. anim_n
         * then continues at anim_m + 1, so stepping by 1 from anim_a does not reach anim_m without
         * skipping.
         */
        public static int anim_m = 2130771992;
        public static int anim_n = 2130771993;

        /**
         * The private constructor keeps AnimIds from being instantiated. Like every group here it
         * only holds static fields, so an instance would carry no data.
         */
        private AnimIds() {}
    }

    /**
     * Holds the attr_ values, all between 2130968578 and 2130969167. Fields are declared in name
     * order: uppercase letters with suffixes up to 4, then lowercase letters with suffixes up to
     * 5. That is not numeric order, since attr_A = 2130968605 comes first yet attr_a = 2130968578,
     * declared far below, is smaller. Many of these values reappear as StyleableIds array entries,
     * while some entries in this range, such as 2130968596, match no field here.
     */
    public static final class AttrIds {
        /**
         * attr_A = 2130968605 sits right after attr_z = 2130968604 in value, so the lowercase run
         * carries on into the uppercase letters. StyleableIds.styleable_g1 lists 2130968604,
         * 2130968605 and 2130968606 in that same order.
         */
        public static int attr_A = 2130968605;
        public static int attr_A0 = 2130968697;
        public static int attr_A1 = 2130968807;
        public static int attr_A2 = 2130968875;
        public static int attr_A3 = 2130968985;
        public static int attr_A4 = 2130969080;
        /**
         * attr_B = 2130968606 and attr_C = 2130968608 leave 2130968607 without a field in this
         * class. StyleableIds.styleable_g1 still lists 2130968607 between them, so not every array
         * entry can be mapped back to an attr_ name.
         */
        public static int attr_B = 2130968606;
        public static int attr_B0 = 2130968698;
        public static int attr_B1 = 2130968809;
        public static int attr_B2 = 2130968876;
        public static int attr_B3 = 2130968986;
        public static int attr_B4 = 2130969081;
        public static int attr_C = 2130968608;
        public static int attr_C0 = 2130968699;
        public static int attr_C1 = 2130968810;
        public static int attr_C2 = 2130968878;
        public static int attr_C3 = 2130968987;
        public static int attr_C4 = 2130969082;
        public static int attr_D = 2130968609;
        public static int attr_D0 = 2130968700;
        public static int attr_D1 = 2130968811;
        public static int attr_D2 = 2130968879;
        public static int attr_D3 = 2130968988;
        public static int attr_D4 = 2130969083;
        public static int attr_E = 2130968610;
        public static int attr_E0 = 2130968701;
        public static int attr_E1 = 2130968813;
        public static int attr_E2 = 2130968880;
        public static int attr_E3 = 2130968989;
        public static int attr_E4 = 2130969084;
        public static int attr_F = 2130968611;
        public static int attr_F0 = 2130968702;
        public static int attr_F1 = 2130968814;
        public static int attr_F2 = 2130968881;
        public static int attr_F3 = 2130968990;
        public static int attr_F4 = 2130969085;
        public static int attr_G = 2130968612;
        public static int attr_G0 = 2130968703;
        public static int attr_G1 = 2130968816;
        public static int attr_G2 = 2130968882;
        public static int attr_G3 = 2130968991;
        public static int attr_G4 = 2130969091;
        public static int attr_H = 2130968614;
        public static int attr_H0 = 2130968704;
        public static int attr_H1 = 2130968817;
        public static int attr_H2 = 2130968883;
        public static int attr_H3 = 2130968992;
        public static int attr_H4 = 2130969092;
        /**
         * attr_I = 2130968616 is two above attr_H = 2130968614, another spot where 2130968615 has
         * no field. Neighbours in name order are mostly, but not always, 1 apart, so a value
         * cannot be derived from a name by counting.
         */
        public static int attr_I = 2130968616;
        public static int attr_I0 = 2130968705;
        public static int attr_I1 = 2130968818;
        public static int attr_I2 = 2130968885;
        public static int attr_I3 = 2130968997;
        public static int attr_I4 = 2130969103;
        public static int attr_J = 2130968617;
        public static int attr_J0 = 2130968706;
        public static int attr_J1 = 2130968819;
        public static int attr_J2 = 2130968886;
        public static int attr_J3 = 2130968998;
        public static int attr_J4 = 2130969104;
        public static int attr_K = 2130968618;
        public static int attr_K0 = 2130968707;
        public static int attr_K1 = 2130968820;
        public static int attr_K2 = 2130968887;
        public static int attr_K3 = 2130968999;
        public static int attr_K4 = 2130969105;
        public static int attr_L = 2130968619;
        public static int attr_L0 = 2130968708;
        public static int attr_L1 = 2130968821;
        public static int attr_L2 = 2130968888;
        public static int attr_L3 = 2130969000;
        public static int attr_L4 = 2130969106;
        /**
         * attr_M = 2130968620 is the single entry of StyleableIds.styleable_E3. attr_N =
         * 2130968621, declared a few fields below, appears in StyleableIds.styleable_G3.
         */
        public static int attr_M = 2130968620;
        public static int attr_M0 = 2130968709;
        public static int attr_M1 = 2130968822;
        public static int attr_M2 = 2130968889;
        public static int attr_M3 = 2130969002;
        public static int attr_M4 = 2130969107;
        public static int attr_N = 2130968621;
        public static int attr_N0 = 2130968710;
        public static int attr_N1 = 2130968823;
        public static int attr_N2 = 2130968890;
        public static int attr_N3 = 2130969003;
        public static int attr_N4 = 2130969108;
        public static int attr_O = 2130968622;
        public static int attr_O0 = 2130968712;
        public static int attr_O1 = 2130968826;
        public static int attr_O2 = 2130968892;
        public static int attr_O3 = 2130969007;
        public static int attr_O4 = 2130969109;
        /**
         * attr_P = 2130968629 is 7 above attr_O = 2130968622. attr_P and attr_Q (2130968630) are
         * the first two entries of StyleableIds.styleable_z8.
         */
        public static int attr_P = 2130968629;
        public static int attr_P0 = 2130968715;
        public static int attr_P1 = 2130968827;
        public static int attr_P2 = 2130968893;
        public static int attr_P3 = 2130969008;
        public static int attr_P4 = 2130969110;
        public static int attr_Q = 2130968630;
        public static int attr_Q0 = 2130968718;
        public static int attr_Q1 = 2130968828;
        public static int attr_Q2 = 2130968894;
        public static int attr_Q3 = 2130969010;
        public static int attr_Q4 = 2130969111;
        public static int attr_R = 2130968633;
        public static int attr_R0 = 2130968719;
        public static int attr_R1 = 2130968833;
        public static int attr_R2 = 2130968895;
        public static int attr_R3 = 2130969011;
        public static int attr_R4 = 2130969112;
        /**
         * attr_S to attr_W hold the consecutive values 2130968634 to 2130968638.
         * StyleableIds.styleable_J0 lists all five right after its first, smaller entry.
         */
        public static int attr_S = 2130968634;
        /**
         * attr_S0 to attr_X0 hold the six consecutive values 2130968720 to 2130968725. Both
         * StyleableIds.styleable_a and StyleableIds.styleable_nc contain that whole run, so a
         * change to any of these six numbers touches entries in both arrays' data only if those
         * arrays are edited too; the arrays store their own copies of the numbers, not references
         * to these fields.
         */
        public static int attr_S0 = 2130968720;
        public static int attr_S1 = 2130968834;
        public static int attr_S2 = 2130968896;
        public static int attr_S3 = 2130969012;
        public static int attr_S4 = 2130969113;
        public static int attr_T = 2130968635;
        public static int attr_T0 = 2130968721;
        public static int attr_T1 = 2130968835;
        public static int attr_T2 = 2130968897;
        public static int attr_T3 = 2130969013;
        public static int attr_T4 = 2130969114;
        public static int attr_U = 2130968636;
        public static int attr_U0 = 2130968722;
        public static int attr_U1 = 2130968836;
        public static int attr_U2 = 2130968899;
        public static int attr_U3 = 2130969027;
        public static int attr_U4 = 2130969115;
        public static int attr_V = 2130968637;
        public static int attr_V0 = 2130968723;
        public static int attr_V1 = 2130968839;
        public static int attr_V2 = 2130968902;
        public static int attr_V3 = 2130969028;
        public static int attr_V4 = 2130969116;
        public static int attr_W = 2130968638;
        public static int attr_W0 = 2130968724;
        public static int attr_W1 = 2130968840;
        public static int attr_W2 = 2130968903;
        public static int attr_W3 = 2130969029;
        public static int attr_W4 = 2130969117;
        /**
         * attr_X, attr_Y and attr_Z hold the three consecutive values 2130968640, 2130968641 and
         * 2130968642. StyleableIds.styleable_a begins with all three, and StyleableIds.styleable_J
         * begins with the first two.
         */
        public static int attr_X = 2130968640;
        public static int attr_X0 = 2130968725;
        public static int attr_X1 = 2130968843;
        public static int attr_X2 = 2130968906;
        public static int attr_X3 = 2130969030;
        public static int attr_X4 = 2130969118;
        public static int attr_Y = 2130968641;
        public static int attr_Y0 = 2130968727;
        public static int attr_Y1 = 2130968844;
        public static int attr_Y2 = 2130968907;
        public static int attr_Y3 = 2130969033;
        public static int attr_Y4 = 2130969119;
        public static int attr_Z = 2130968642;
        /**
         * attr_Z0 = 2130968737 is ten above attr_Y0 = 2130968727 and also appears in
         * StyleableIds.styleable_a. Nine values in between have no field here.
         */
        public static int attr_Z0 = 2130968737;
        public static int attr_Z1 = 2130968845;
        public static int attr_Z2 = 2130968908;
        public static int attr_Z3 = 2130969034;
        public static int attr_Z4 = 2130969120;
        /**
         * attr_a = 2130968578 is the lowest value in this class. attr_a through attr_r climb by 1
         * to 2130968595, then attr_s jumps to 2130968597, so 2130968596 has no field here even
         * though StyleableIds.styleable_g1 lists it. Assuming a constant step across the lowercase
         * run would put every field from attr_s to attr_z off by one.
         */
        public static int attr_a = 2130968578;
        public static int attr_a0 = 2130968643;
        public static int attr_a1 = 2130968742;
        public static int attr_a2 = 2130968846;
        public static int attr_a3 = 2130968909;
        public static int attr_a4 = 2130969035;
        /**
         * Only the lowercase letters a to w get a suffix-5 field, from attr_a5 to attr_w5. attr_x,
         * attr_y and attr_z stop at suffix 4, so any code that builds names from a letter and a
         * suffix must expect attr_x5, attr_y5 and attr_z5 to be absent.
         */
        public static int attr_a5 = 2130969121;
        public static int attr_b = 2130968579;
        public static int attr_b0 = 2130968644;
        public static int attr_b1 = 2130968747;
        public static int attr_b2 = 2130968849;
        public static int attr_b3 = 2130968910;
        public static int attr_b4 = 2130969038;
        public static int attr_b5 = 2130969122;
        public static int attr_c = 2130968580;
        public static int attr_c0 = 2130968645;
        public static int attr_c1 = 2130968748;
        public static int attr_c2 = 2130968850;
        public static int attr_c3 = 2130968911;
        public static int attr_c4 = 2130969039;
        public static int attr_c5 = 2130969123;
        public static int attr_d = 2130968581;
        public static int attr_d0 = 2130968646;
        public static int attr_d1 = 2130968749;
        public static int attr_d2 = 2130968851;
        public static int attr_d3 = 2130968912;
        public static int attr_d4 = 2130969041;
        public static int attr_d5 = 2130969124;
        public static int attr_e = 2130968582;
        public static int attr_e0 = 2130968647;
        public static int attr_e1 = 2130968750;
        public static int attr_e2 = 2130968852;
        public static int attr_e3 = 2130968913;
        public static int attr_e4 = 2130969042;
        public static int attr_e5 = 2130969125;
        public static int attr_f = 2130968583;
        public static int attr_f0 = 2130968652;
        public static int attr_f1 = 2130968751;
        public static int attr_f2 = 2130968853;
        public static int attr_f3 = 2130968915;
        public static int attr_f4 = 2130969043;
        public static int attr_f5 = 2130969126;
        public static int attr_g = 2130968584;
        public static int attr_g0 = 2130968654;
        public static int attr_g1 = 2130968752;
        public static int attr_g2 = 2130968854;
        public static int attr_g3 = 2130968916;
        public static int attr_g4 = 2130969045;
        public static int attr_g5 = 2130969127;
        public static int attr_h = 2130968585;
        public static int attr_h0 = 2130968655;
        public static int attr_h1 = 2130968753;
        public static int attr_h2 = 2130968855;
        public static int attr_h3 = 2130968918;
        public static int attr_h4 = 2130969046;
        public static int attr_h5 = 2130969131;
        public static int attr_i = 2130968586;
        public static int attr_i0 = 2130968656;
        public static int attr_i1 = 2130968754;
        public static int attr_i2 = 2130968856;
        public static int attr_i3 = 2130968919;
        public static int attr_i4 = 2130969047;
        public static int attr_i5 = 2130969132;
        public static int attr_j = 2130968587;
        public static int attr_j0 = 2130968657;
        public static int attr_j1 = 2130968763;
        public static int attr_j2 = 2130968857;
        public static int attr_j3 = 2130968921;
        public static int attr_j4 = 2130969052;
        public static int attr_j5 = 2130969133;
        public static int attr_k = 2130968588;
        public static int attr_k0 = 2130968658;
        public static int attr_k1 = 2130968768;
        public static int attr_k2 = 2130968858;
        public static int attr_k3 = 2130968925;
        public static int attr_k4 = 2130969058;
        public static int attr_k5 = 2130969142;
        public static int attr_l = 2130968589;
        public static int attr_l0 = 2130968660;
        public static int attr_l1 = 2130968769;
        public static int attr_l2 = 2130968859;
        /**
         * attr_l3 = 2130968953 is 28 above attr_k3 = 2130968925. It appears in
         * StyleableIds.styleable_T together with attr_m0, attr_n0, attr_Y2, attr_Z2, attr_e4 and
         * attr_f4.
         */
        public static int attr_l3 = 2130968953;
        public static int attr_l4 = 2130969060;
        public static int attr_l5 = 2130969144;
        public static int attr_m = 2130968590;
        public static int attr_m0 = 2130968661;
        public static int attr_m1 = 2130968770;
        public static int attr_m2 = 2130968860;
        public static int attr_m3 = 2130968954;
        public static int attr_m4 = 2130969061;
        public static int attr_m5 = 2130969150;
        public static int attr_n = 2130968591;
        public static int attr_n0 = 2130968662;
        public static int attr_n1 = 2130968772;
        public static int attr_n2 = 2130968862;
        public static int attr_n3 = 2130968955;
        public static int attr_n4 = 2130969062;
        public static int attr_n5 = 2130969158;
        public static int attr_o = 2130968592;
        public static int attr_o0 = 2130968663;
        public static int attr_o1 = 2130968773;
        public static int attr_o2 = 2130968863;
        public static int attr_o3 = 2130968956;
        public static int attr_o4 = 2130969063;
        public static int attr_o5 = 2130969159;
        public static int attr_p = 2130968593;
        public static int attr_p0 = 2130968664;
        public static int attr_p1 = 2130968774;
        public static int attr_p2 = 2130968864;
        public static int attr_p3 = 2130968959;
        public static int attr_p4 = 2130969064;
        public static int attr_p5 = 2130969160;
        public static int attr_q = 2130968594;
        public static int attr_q0 = 2130968665;
        public static int attr_q1 = 2130968775;
        public static int attr_q2 = 2130968865;
        public static int attr_q3 = 2130968967;
        public static int attr_q4 = 2130969065;
        public static int attr_q5 = 2130969161;
        public static int attr_r = 2130968595;
        public static int attr_r0 = 2130968666;
        /**
         * attr_r1 = 2130968777 and attr_S1 = 2130968834 are the two entries of
         * StyleableIds.styleable_Q. They are stored in numeric order even though attr_S1 is
         * declared earlier here.
         */
        public static int attr_r1 = 2130968777;
        public static int attr_r2 = 2130968866;
        public static int attr_r3 = 2130968969;
        public static int attr_r4 = 2130969066;
        public static int attr_r5 = 2130969162;
        public static int attr_s = 2130968597;
        public static int attr_s0 = 2130968667;
        public static int attr_s1 = 2130968780;
        public static int attr_s2 = 2130968867;
        public static int attr_s3 = 2130968970;
        public static int attr_s4 = 2130969067;
        public static int attr_s5 = 2130969163;
        public static int attr_t = 2130968598;
        public static int attr_t0 = 2130968678;
        public static int attr_t1 = 2130968800;
        public static int attr_t2 = 2130968868;
        public static int attr_t3 = 2130968971;
        public static int attr_t4 = 2130969069;
        public static int attr_t5 = 2130969164;
        public static int attr_u = 2130968599;
        public static int attr_u0 = 2130968682;
        public static int attr_u1 = 2130968801;
        public static int attr_u2 = 2130968869;
        public static int attr_u3 = 2130968972;
        public static int attr_u4 = 2130969070;
        public static int attr_u5 = 2130969165;
        public static int attr_v = 2130968600;
        public static int attr_v0 = 2130968683;
        public static int attr_v1 = 2130968802;
        public static int attr_v2 = 2130968870;
        public static int attr_v3 = 2130968973;
        public static int attr_v4 = 2130969071;
        public static int attr_v5 = 2130969166;
        public static int attr_w = 2130968601;
        public static int attr_w0 = 2130968684;
        public static int attr_w1 = 2130968803;
        public static int attr_w2 = 2130968871;
        public static int attr_w3 = 2130968974;
        public static int attr_w4 = 2130969072;
        /**
         * attr_w5 = 2130969167 is the highest value in this class. It is the final entry of
         * StyleableIds.styleable_g1, which ends on it.
         */
        public static int attr_w5 = 2130969167;
        public static int attr_x = 2130968602;
        public static int attr_x0 = 2130968694;
        public static int attr_x1 = 2130968804;
        public static int attr_x2 = 2130968872;
        public static int attr_x3 = 2130968975;
        public static int attr_x4 = 2130969077;
        public static int attr_y = 2130968603;
        public static int attr_y0 = 2130968695;
        public static int attr_y1 = 2130968805;
        public static int attr_y2 = 2130968873;
        /**
         * attr_y3 = 2130968983 and attr_z3 = 2130968984 start a run that continues through attr_A3
         * to attr_H3 (2130968985 to 2130968992): ten values rising by exactly 1.
         * StyleableIds.styleable_Ca lists exactly those ten numbers in that order.
         */
        public static int attr_y3 = 2130968983;
        public static int attr_y4 = 2130969078;
        public static int attr_z = 2130968604;
        public static int attr_z0 = 2130968696;
        public static int attr_z1 = 2130968806;
        public static int attr_z2 = 2130968874;
        public static int attr_z3 = 2130968984;
        public static int attr_z4 = 2130969079;

        /**
         * The private constructor keeps AttrIds a pure holder of static fields with no instances.
         */
        private AttrIds() {}
    }

    /**
     * Holds just two values, bool_a = 2131034112 and bool_b = 2131034113, exactly one apart.
     * Neither number appears in any StyleableIds array.
     */
    public static final class BoolIds {
        public static int bool_a = 2131034112;
        public static int bool_b = 2131034113;

        private BoolIds() {}
    }

    /**
     * Holds the color_ values, between 2131099648 and 2131099771. In value order the lowercase
     * names come first: color_a to color_z cover 2131099648 to 2131099677 with holes, uppercase
     * follows from 2131099678, suffix 0 from 2131099712 and suffix 1 from 2131099765. No
     * StyleableIds array contains a value from this range.
     */
    public static final class ColorIds {
        /**
         * color_A = 2131099678 follows right after color_z = 2131099677 in value although it is
         * declared first. The uppercase names run to color_Z = 2131099711, and color_a0 picks up
         * at 2131099712.
         */
        public static int color_A = 2131099678;
        public static int color_A0 = 2131099739;
        public static int color_B = 2131099679;
        public static int color_B0 = 2131099740;
        public static int color_C = 2131099680;
        public static int color_C0 = 2131099741;
        public static int color_D = 2131099683;
        public static int color_D0 = 2131099742;
        public static int color_E = 2131099684;
        public static int color_E0 = 2131099743;
        public static int color_F = 2131099685;
        public static int color_F0 = 2131099744;
        public static int color_G = 2131099686;
        public static int color_G0 = 2131099745;
        public static int color_H = 2131099687;
        public static int color_H0 = 2131099746;
        public static int color_I = 2131099688;
        public static int color_I0 = 2131099747;
        public static int color_J = 2131099693;
        public static int color_J0 = 2131099748;
        public static int color_K = 2131099694;
        public static int color_K0 = 2131099749;
        public static int color_L = 2131099697;
        public static int color_L0 = 2131099750;
        public static int color_M = 2131099698;
        public static int color_M0 = 2131099751;
        public static int color_N = 2131099699;
        public static int color_N0 = 2131099752;
        public static int color_O = 2131099700;
        public static int color_O0 = 2131099753;
        public static int color_P = 2131099701;
        public static int color_P0 = 2131099754;
        public static int color_Q = 2131099702;
        public static int color_Q0 = 2131099755;
        public static int color_R = 2131099703;
        public static int color_R0 = 2131099756;
        public static int color_S = 2131099704;
        public static int color_S0 = 2131099757;
        public static int color_T = 2131099705;
        public static int color_T0 = 2131099758;
        public static int color_U = 2131099706;
        public static int color_U0 = 2131099759;
        public static int color_V = 2131099707;
        public static int color_V0 = 2131099760;
        public static int color_W = 2131099708;
        public static int color_W0 = 2131099761;
        public static int color_X = 2131099709;
        public static int color_X0 = 2131099762;
        public static int color_Y = 2131099710;
        public static int color_Y0 = 2131099763;
        public static int color_Z = 2131099711;
        public static int color_Z0 = 2131099764;
        /**
         * color_a = 2131099648 is the lowest value in the class. color_a to color_e rise by 1 to
         * 2131099652 before the first hole.
         */
        public static int color_a = 2131099648;
        public static int color_a0 = 2131099712;
        public static int color_a1 = 2131099765;
        public static int color_b = 2131099649;
        public static int color_b0 = 2131099713;
        public static int color_b1 = 2131099766;
        public static int color_c = 2131099650;
        public static int color_c0 = 2131099714;
        public static int color_c1 = 2131099767;
        public static int color_d = 2131099651;
        public static int color_d0 = 2131099715;
        public static int color_d1 = 2131099768;
        public static int color_e = 2131099652;
        public static int color_e0 = 2131099717;
        public static int color_e1 = 2131099769;
        /**
         * color_f = 2131099655 is 3 above color_e = 2131099652, leaving 2131099653 and 2131099654
         * unnamed. Similar holes follow color_y (2131099675 and 2131099676) and color_I
         * (2131099689 to 2131099692), so neighbouring names are not always 1 apart.
         */
        public static int color_f = 2131099655;
        public static int color_f0 = 2131099718;
        public static int color_f1 = 2131099770;
        public static int color_g = 2131099656;
        public static int color_g0 = 2131099719;
        public static int color_g1 = 2131099771;
        /**
         * color_h and every later lowercase letter have only the suffix-0 field. The suffix-1
         * series stops at color_g1 = 2131099771, the largest value in the class.
         */
        public static int color_h = 2131099657;
        public static int color_h0 = 2131099720;
        public static int color_i = 2131099658;
        public static int color_i0 = 2131099721;
        public static int color_j = 2131099659;
        public static int color_j0 = 2131099722;
        public static int color_k = 2131099660;
        public static int color_k0 = 2131099723;
        public static int color_l = 2131099661;
        public static int color_l0 = 2131099724;
        public static int color_m = 2131099662;
        public static int color_m0 = 2131099725;
        public static int color_n = 2131099663;
        public static int color_n0 = 2131099726;
        public static int color_o = 2131099664;
        public static int color_o0 = 2131099727;
        public static int color_p = 2131099665;
        public static int color_p0 = 2131099728;
        public static int color_q = 2131099666;
        public static int color_q0 = 2131099729;
        public static int color_r = 2131099667;
        public static int color_r0 = 2131099730;
        public static int color_s = 2131099668;
        public static int color_s0 = 2131099731;
        public static int color_t = 2131099669;
        public static int color_t0 = 2131099732;
        public static int color_u = 2131099670;
        public static int color_u0 = 2131099733;
        public static int color_v = 2131099671;
        public static int color_v0 = 2131099734;
        public static int color_w = 2131099672;
        public static int color_w0 = 2131099735;
        public static int color_x = 2131099673;
        public static int color_x0 = 2131099736;
        public static int color_y = 2131099674;
        public static int color_y0 = 2131099737;
        public static int color_z = 2131099677;
        public static int color_z0 = 2131099738;

        /**
         * The private constructor keeps ColorIds from being instantiated, and every member is
         * static.
         */
        private ColorIds() {}
    }

    /**
     * Holds the dimen_ values, between 2131165184 and 2131165320. As in ColorIds, the lowercase
     * names hold the smallest values even though the uppercase ones are declared first.
     */
    public static final class DimenIds {
        public static int dimen_A = 2131165210;
        public static int dimen_A0 = 2131165270;
        public static int dimen_B = 2131165211;
        public static int dimen_B0 = 2131165271;
        public static int dimen_C = 2131165212;
        public static int dimen_C0 = 2131165272;
        public static int dimen_D = 2131165213;
        public static int dimen_D0 = 2131165273;
        public static int dimen_E = 2131165214;
        public static int dimen_E0 = 2131165274;
        public static int dimen_F = 2131165215;
        public static int dimen_F0 = 2131165275;
        public static int dimen_G = 2131165216;
        /**
         * dimen_G0 = 2131165277 is 2 above dimen_F0 = 2131165275, so 2131165276 has no field.
         * dimen_N0 = 2131165286 leaves 2131165284 and 2131165285 unnamed in the same way.
         */
        public static int dimen_G0 = 2131165277;
        public static int dimen_H = 2131165217;
        public static int dimen_H0 = 2131165278;
        public static int dimen_I = 2131165218;
        public static int dimen_I0 = 2131165279;
        public static int dimen_J = 2131165219;
        public static int dimen_J0 = 2131165280;
        public static int dimen_K = 2131165220;
        public static int dimen_K0 = 2131165281;
        public static int dimen_L = 2131165221;
        public static int dimen_L0 = 2131165282;
        public static int dimen_M = 2131165222;
        public static int dimen_M0 = 2131165283;
        public static int dimen_N = 2131165223;
        public static int dimen_N0 = 2131165286;
        public static int dimen_O = 2131165224;
        public static int dimen_O0 = 2131165287;
        public static int dimen_P = 2131165225;
        public static int dimen_P0 = 2131165288;
        public static int dimen_Q = 2131165226;
        public static int dimen_Q0 = 2131165289;
        public static int dimen_R = 2131165227;
        public static int dimen_R0 = 2131165290;
        public static int dimen_S = 2131165228;
        public static int dimen_S0 = 2131165291;
        public static int dimen_T = 2131165229;
        public static int dimen_T0 = 2131165292;
        public static int dimen_U = 2131165230;
        public static int dimen_U0 = 2131165293;
        public static int dimen_V = 2131165231;
        public static int dimen_V0 = 2131165294;
        /**
         * dimen_W = 2131165235 is the first break in a run that starts at dimen_a. dimen_a to
         * dimen_V rise by exactly 1 from 2131165184 to 2131165231, so each of those 48 fields
         * equals 2131165184 plus the letter's position, counting a to z and then A to V. For
         * example, dimen_C is at position 28, giving 2131165212. Values 2131165232 to 2131165234
         * have no field.
         */
        public static int dimen_W = 2131165235;
        public static int dimen_W0 = 2131165295;
        public static int dimen_X = 2131165236;
        public static int dimen_X0 = 2131165296;
        public static int dimen_Y = 2131165237;
        public static int dimen_Y0 = 2131165297;
        public static int dimen_Z = 2131165238;
        public static int dimen_Z0 = 2131165298;
        /**
         * dimen_a = 2131165184 is the lowest value in this class and the start of the 48-value run
         * described at dimen_W.
         */
        public static int dimen_a = 2131165184;
        public static int dimen_a0 = 2131165239;
        public static int dimen_a1 = 2131165299;
        public static int dimen_b = 2131165185;
        public static int dimen_b0 = 2131165240;
        public static int dimen_b1 = 2131165300;
        public static int dimen_c = 2131165186;
        public static int dimen_c0 = 2131165241;
        public static int dimen_c1 = 2131165301;
        public static int dimen_d = 2131165187;
        public static int dimen_d0 = 2131165242;
        public static int dimen_d1 = 2131165302;
        public static int dimen_e = 2131165188;
        public static int dimen_e0 = 2131165246;
        public static int dimen_e1 = 2131165303;
        public static int dimen_f = 2131165189;
        public static int dimen_f0 = 2131165247;
        public static int dimen_f1 = 2131165304;
        public static int dimen_g = 2131165190;
        public static int dimen_g0 = 2131165248;
        public static int dimen_g1 = 2131165305;
        public static int dimen_h = 2131165191;
        public static int dimen_h0 = 2131165249;
        public static int dimen_h1 = 2131165306;
        public static int dimen_i = 2131165192;
        public static int dimen_i0 = 2131165250;
        public static int dimen_i1 = 2131165307;
        public static int dimen_j = 2131165193;
        public static int dimen_j0 = 2131165251;
        public static int dimen_j1 = 2131165308;
        public static int dimen_k = 2131165194;
        public static int dimen_k0 = 2131165252;
        public static int dimen_k1 = 2131165309;
        public static int dimen_l = 2131165195;
        public static int dimen_l0 = 2131165253;
        public static int dimen_l1 = 2131165310;
        public static int dimen_m = 2131165196;
        public static int dimen_m0 = 2131165254;
        public static int dimen_m1 = 2131165311;
        public static int dimen_n = 2131165197;
        public static int dimen_n0 = 2131165255;
        public static int dimen_n1 = 2131165312;
        public static int dimen_o = 2131165198;
        public static int dimen_o0 = 2131165256;
        public static int dimen_o1 = 2131165313;
        public static int dimen_p = 2131165199;
        public static int dimen_p0 = 2131165257;
        public static int dimen_p1 = 2131165314;
        public static int dimen_q = 2131165200;
        public static int dimen_q0 = 2131165258;
        public static int dimen_q1 = 2131165315;
        public static int dimen_r = 2131165201;
        public static int dimen_r0 = 2131165259;
        public static int dimen_r1 = 2131165316;
        public static int dimen_s = 2131165202;
        public static int dimen_s0 = 2131165260;
        public static int dimen_s1 = 2131165317;
        public static int dimen_t = 2131165203;
        public static int dimen_t0 = 2131165261;
        public static int dimen_t1 = 2131165318;
        public static int dimen_u = 2131165204;
        public static int dimen_u0 = 2131165262;
        public static int dimen_u1 = 2131165319;
        public static int dimen_v = 2131165205;
        public static int dimen_v0 = 2131165263;
        public static int dimen_v1 = 2131165320;
        /**
         * dimen_w, dimen_x, dimen_y and dimen_z have no suffix-1 field. The suffix-1 series ends
         * at dimen_v1 = 2131165320, the largest value in the class.
         */
        public static int dimen_w = 2131165206;
        public static int dimen_w0 = 2131165264;
        public static int dimen_x = 2131165207;
        public static int dimen_x0 = 2131165267;
        public static int dimen_y = 2131165208;
        public static int dimen_y0 = 2131165268;
        public static int dimen_z = 2131165209;
        public static int dimen_z0 = 2131165269;

        private DimenIds() {}
    }

    /**
     * Holds the drawable_ values, between 2131230720 and 2131230890. They are laid out lowercase
     * first, then uppercase, then suffix 0 and suffix 1, with scattered holes that keep a value
     * from being computed from its name.
     */
    public static final class DrawableIds {
        public static int drawable_A = 2131230748;
        public static int drawable_A0 = 2131230809;
        public static int drawable_A1 = 2131230876;
        public static int drawable_B = 2131230749;
        public static int drawable_B0 = 2131230810;
        public static int drawable_B1 = 2131230877;
        public static int drawable_C = 2131230750;
        public static int drawable_C0 = 2131230811;
        public static int drawable_C1 = 2131230878;
        public static int drawable_D = 2131230751;
        public static int drawable_D0 = 2131230812;
        public static int drawable_D1 = 2131230879;
        public static int drawable_E = 2131230752;
        public static int drawable_E0 = 2131230813;
        public static int drawable_E1 = 2131230880;
        public static int drawable_F = 2131230753;
        public static int drawable_F0 = 2131230814;
        public static int drawable_F1 = 2131230881;
        public static int drawable_G = 2131230754;
        public static int drawable_G0 = 2131230815;
        public static int drawable_G1 = 2131230882;
        public static int drawable_H = 2131230755;
        public static int drawable_H0 = 2131230820;
        public static int drawable_H1 = 2131230883;
        public static int drawable_I = 2131230756;
        public static int drawable_I0 = 2131230821;
        public static int drawable_I1 = 2131230884;
        public static int drawable_J = 2131230757;
        public static int drawable_J0 = 2131230822;
        public static int drawable_J1 = 2131230885;
        public static int drawable_K = 2131230758;
        public static int drawable_K0 = 2131230823;
        public static int drawable_K1 = 2131230886;
        public static int drawable_L = 2131230759;
        public static int drawable_L0 = 2131230824;
        public static int drawable_L1 = 2131230887;
        public static int drawable_M = 2131230760;
        public static int drawable_M0 = 2131230825;
        /**
         * drawable_M1 = 2131230889 skips 2131230888. drawable_N1 = 2131230890 is the largest value
         * in the class. drawable_O through drawable_Z have no suffix-1 field.
         */
        public static int drawable_M1 = 2131230889;
        public static int drawable_N = 2131230761;
        public static int drawable_N0 = 2131230826;
        public static int drawable_N1 = 2131230890;
        public static int drawable_O = 2131230762;
        public static int drawable_O0 = 2131230827;
        public static int drawable_P = 2131230763;
        public static int drawable_P0 = 2131230828;
        public static int drawable_Q = 2131230764;
        public static int drawable_Q0 = 2131230829;
        public static int drawable_R = 2131230765;
        public static int drawable_R0 = 2131230830;
        public static int drawable_S = 2131230766;
        public static int drawable_S0 = 2131230831;
        public static int drawable_T = 2131230767;
        public static int drawable_T0 = 2131230832;
        public static int drawable_U = 2131230768;
        public static int drawable_U0 = 2131230833;
        public static int drawable_V = 2131230769;
        public static int drawable_V0 = 2131230834;
        public static int drawable_W = 2131230770;
        public static int drawable_W0 = 2131230835;
        public static int drawable_X = 2131230771;
        public static int drawable_X0 = 2131230836;
        public static int drawable_Y = 2131230772;
        public static int drawable_Y0 = 2131230837;
        public static int drawable_Z = 2131230773;
        public static int drawable_Z0 = 2131230838;
        /**
         * drawable_a = 2131230720 is the lowest value in the class, and drawable_a to drawable_d
         * rise by 1 to 2131230723.
         */
        public static int drawable_a = 2131230720;
        public static int drawable_a0 = 2131230774;
        public static int drawable_a1 = 2131230839;
        public static int drawable_b = 2131230721;
        public static int drawable_b0 = 2131230775;
        public static int drawable_b1 = 2131230840;
        public static int drawable_c = 2131230722;
        public static int drawable_c0 = 2131230776;
        public static int drawable_c1 = 2131230841;
        public static int drawable_d = 2131230723;
        public static int drawable_d0 = 2131230777;
        public static int drawable_d1 = 2131230842;
        /**
         * drawable_e = 2131230725 leaves 2131230724 unnamed, and drawable_j = 2131230731 later
         * leaves 2131230730 unnamed. Offsets from drawable_a therefore drift by one after each
         * hole.
         */
        public static int drawable_e = 2131230725;
        public static int drawable_e0 = 2131230778;
        public static int drawable_e1 = 2131230843;
        public static int drawable_f = 2131230726;
        public static int drawable_f0 = 2131230779;
        public static int drawable_f1 = 2131230844;
        public static int drawable_g = 2131230727;
        public static int drawable_g0 = 2131230780;
        public static int drawable_g1 = 2131230845;
        public static int drawable_h = 2131230728;
        public static int drawable_h0 = 2131230781;
        public static int drawable_h1 = 2131230846;
        public static int drawable_i = 2131230729;
        public static int drawable_i0 = 2131230782;
        public static int drawable_i1 = 2131230847;
        public static int drawable_j = 2131230731;
        public static int drawable_j0 = 2131230785;
        public static int drawable_j1 = 2131230848;
        public static int drawable_k = 2131230732;
        public static int drawable_k0 = 2131230786;
        public static int drawable_k1 = 2131230849;
        public static int drawable_l = 2131230733;
        public static int drawable_l0 = 2131230787;
        public static int drawable_l1 = 2131230850;
        public static int drawable_m = 2131230734;
        public static int drawable_m0 = 2131230788;
        public static int drawable_m1 = 2131230851;
        public static int drawable_n = 2131230735;
        public static int drawable_n0 = 2131230789;
        public static int drawable_n1 = 2131230852;
        public static int drawable_o = 2131230736;
        public static int drawable_o0 = 2131230793;
        public static int drawable_o1 = 2131230853;
        public static int drawable_p = 2131230737;
        public static int drawable_p0 = 2131230794;
        public static int drawable_p1 = 2131230854;
        public static int drawable_q = 2131230738;
        public static int drawable_q0 = 2131230795;
        public static int drawable_q1 = 2131230858;
        public static int drawable_r = 2131230739;
        public static int drawable_r0 = 2131230796;
        public static int drawable_r1 = 2131230859;
        public static int drawable_s = 2131230740;
        public static int drawable_s0 = 2131230797;
        public static int drawable_s1 = 2131230866;
        public static int drawable_t = 2131230741;
        public static int drawable_t0 = 2131230798;
        public static int drawable_t1 = 2131230867;
        public static int drawable_u = 2131230742;
        public static int drawable_u0 = 2131230799;
        public static int drawable_u1 = 2131230869;
        public static int drawable_v = 2131230743;
        public static int drawable_v0 = 2131230800;
        public static int drawable_v1 = 2131230870;
        public static int drawable_w = 2131230744;
        public static int drawable_w0 = 2131230801;
        public static int drawable_w1 = 2131230871;
        public static int drawable_x = 2131230745;
        public static int drawable_x0 = 2131230802;
        public static int drawable_x1 = 2131230872;
        public static int drawable_y = 2131230746;
        public static int drawable_y0 = 2131230803;
        public static int drawable_y1 = 2131230873;
        public static int drawable_z = 2131230747;
        public static int drawable_z0 = 2131230804;
        /**
         * drawable_z1 = 2131230875 is 2 above drawable_y1 = 2131230873. The suffix-1 run then
         * continues at drawable_A1 = 2131230876.
         */
        public static int drawable_z1 = 2131230875;

        /**
         * The private constructor prevents instances, and the group is read only through its
         * static fields.
         */
        private DrawableIds() {}
    }

    /**
     * Holds the id_ values, between 2131296300 and 2131296651, the widest spread of any
     * single-value group here. The suffix-2 series exists only for lowercase letters.
     */
    public static final class IdIds {
        public static int id_A = 2131296334;
        public static int id_A0 = 2131296462;
        public static int id_A1 = 2131296554;
        public static int id_B = 2131296335;
        public static int id_B0 = 2131296465;
        public static int id_B1 = 2131296555;
        public static int id_C = 2131296336;
        public static int id_C0 = 2131296469;
        public static int id_C1 = 2131296558;
        public static int id_D = 2131296337;
        public static int id_D0 = 2131296470;
        public static int id_D1 = 2131296559;
        /**
         * id_E = 2131296347 is 10 above id_D = 2131296337, one of the larger holes in this group.
         * Nine values in between have no field.
         */
        public static int id_E = 2131296347;
        public static int id_E0 = 2131296471;
        public static int id_E1 = 2131296560;
        public static int id_F = 2131296348;
        public static int id_F0 = 2131296475;
        public static int id_F1 = 2131296561;
        public static int id_G = 2131296357;
        public static int id_G0 = 2131296478;
        public static int id_G1 = 2131296562;
        public static int id_H = 2131296358;
        public static int id_H0 = 2131296479;
        public static int id_H1 = 2131296563;
        public static int id_I = 2131296359;
        public static int id_I0 = 2131296480;
        public static int id_I1 = 2131296564;
        public static int id_J = 2131296360;
        public static int id_J0 = 2131296484;
        public static int id_J1 = 2131296565;
        public static int id_K = 2131296361;
        public static int id_K0 = 2131296486;
        public static int id_K1 = 2131296566;
        public static int id_L = 2131296362;
        public static int id_L0 = 2131296487;
        public static int id_L1 = 2131296567;
        public static int id_M = 2131296363;
        public static int id_M0 = 2131296488;
        public static int id_M1 = 2131296568;
        public static int id_N = 2131296364;
        public static int id_N0 = 2131296490;
        public static int id_N1 = 2131296569;
        public static int id_O = 2131296365;
        public static int id_O0 = 2131296491;
        public static int id_O1 = 2131296570;
        public static int id_P = 2131296366;
        public static int id_P0 = 2131296496;
        public static int id_P1 = 2131296571;
        public static int id_Q = 2131296367;
        public static int id_Q0 = 2131296498;
        public static int id_Q1 = 2131296572;
        public static int id_R = 2131296368;
        public static int id_R0 = 2131296501;
        public static int id_R1 = 2131296575;
        public static int id_S = 2131296369;
        public static int id_S0 = 2131296505;
        public static int id_S1 = 2131296582;
        public static int id_T = 2131296370;
        public static int id_T0 = 2131296507;
        public static int id_T1 = 2131296585;
        public static int id_U = 2131296371;
        public static int id_U0 = 2131296508;
        public static int id_U1 = 2131296586;
        public static int id_V = 2131296372;
        public static int id_V0 = 2131296510;
        public static int id_V1 = 2131296587;
        public static int id_W = 2131296373;
        public static int id_W0 = 2131296511;
        public static int id_W1 = 2131296590;
        public static int id_X = 2131296374;
        public static int id_X0 = 2131296512;
        public static int id_X1 = 2131296591;
        public static int id_Y = 2131296375;
        public static int id_Y0 = 2131296516;
        public static int id_Y1 = 2131296592;
        public static int id_Z = 2131296376;
        public static int id_Z0 = 2131296517;
        public static int id_Z1 = 2131296593;
        /**
         * id_a to id_g run from 2131296300 to 2131296306, but id_h jumps to 2131296310. Further
         * holes come before id_o (2131296317 unnamed), id_r (2131296321 and 2131296322 unnamed)
         * and id_x (2131296329 and 2131296330 unnamed), so an id's value cannot be computed from
         * its letter.
         */
        public static int id_a = 2131296300;
        public static int id_a0 = 2131296377;
        public static int id_a1 = 2131296518;
        public static int id_a2 = 2131296594;
        public static int id_b = 2131296301;
        public static int id_b0 = 2131296378;
        public static int id_b1 = 2131296519;
        public static int id_b2 = 2131296599;
        public static int id_c = 2131296302;
        public static int id_c0 = 2131296379;
        public static int id_c1 = 2131296520;
        public static int id_c2 = 2131296601;
        public static int id_d = 2131296303;
        public static int id_d0 = 2131296380;
        public static int id_d1 = 2131296521;
        public static int id_d2 = 2131296602;
        public static int id_e = 2131296304;
        public static int id_e0 = 2131296381;
        public static int id_e1 = 2131296522;
        public static int id_e2 = 2131296604;
        public static int id_f = 2131296305;
        public static int id_f0 = 2131296382;
        public static int id_f1 = 2131296523;
        public static int id_f2 = 2131296614;
        public static int id_g = 2131296306;
        public static int id_g0 = 2131296383;
        public static int id_g1 = 2131296524;
        public static int id_g2 = 2131296615;
        /**
         * id_h = 2131296310 follows id_g = 2131296306, so 2131296307 to 2131296309 have no field
         * in this class.
         */
        public static int id_h = 2131296310;
        public static int id_h0 = 2131296393;
        public static int id_h1 = 2131296525;
        public static int id_h2 = 2131296616;
        public static int id_i = 2131296311;
        public static int id_i0 = 2131296396;
        public static int id_i1 = 2131296526;
        public static int id_i2 = 2131296618;
        public static int id_j = 2131296312;
        public static int id_j0 = 2131296403;
        public static int id_j1 = 2131296527;
        public static int id_j2 = 2131296619;
        public static int id_k = 2131296313;
        public static int id_k0 = 2131296405;
        public static int id_k1 = 2131296528;
        public static int id_k2 = 2131296620;
        public static int id_l = 2131296314;
        public static int id_l0 = 2131296410;
        public static int id_l1 = 2131296529;
        public static int id_l2 = 2131296621;
        public static int id_m = 2131296315;
        public static int id_m0 = 2131296411;
        public static int id_m1 = 2131296530;
        public static int id_m2 = 2131296622;
        public static int id_n = 2131296316;
        public static int id_n0 = 2131296415;
        public static int id_n1 = 2131296531;
        public static int id_n2 = 2131296623;
        public static int id_o = 2131296318;
        public static int id_o0 = 2131296416;
        public static int id_o1 = 2131296532;
        public static int id_o2 = 2131296624;
        public static int id_p = 2131296319;
        public static int id_p0 = 2131296417;
        public static int id_p1 = 2131296533;
        public static int id_p2 = 2131296625;
        public static int id_q = 2131296320;
        public static int id_q0 = 2131296420;
        public static int id_q1 = 2131296534;
        public static int id_q2 = 2131296627;
        public static int id_r = 2131296323;
        public static int id_r0 = 2131296421;
        public static int id_r1 = 2131296536;
        public static int id_r2 = 2131296628;
        public static int id_s = 2131296324;
        public static int id_s0 = 2131296443;
        public static int id_s1 = 2131296537;
        public static int id_s2 = 2131296633;
        public static int id_t = 2131296325;
        public static int id_t0 = 2131296444;
        public static int id_t1 = 2131296538;
        public static int id_t2 = 2131296634;
        public static int id_u = 2131296326;
        public static int id_u0 = 2131296445;
        public static int id_u1 = 2131296542;
        public static int id_u2 = 2131296637;
        public static int id_v = 2131296327;
        public static int id_v0 = 2131296446;
        public static int id_v1 = 2131296543;
        public static int id_v2 = 2131296638;
        public static int id_w = 2131296328;
        public static int id_w0 = 2131296447;
        public static int id_w1 = 2131296546;
        public static int id_w2 = 2131296648;
        public static int id_x = 2131296331;
        public static int id_x0 = 2131296454;
        public static int id_x1 = 2131296547;
        public static int id_x2 = 2131296650;
        public static int id_y = 2131296332;
        public static int id_y0 = 2131296456;
        public static int id_y1 = 2131296548;
        /**
         * id_y2 = 2131296651 is the largest value in the class. id_z has no suffix-2 field, so the
         * suffix-2 series ends here.
         */
        public static int id_y2 = 2131296651;
        public static int id_z = 2131296333;
        public static int id_z0 = 2131296459;
        /**
         * id_z1 = 2131296553 is the last field declared, but it is not the largest value.
         * Declaration order and numeric order differ throughout this group.
         */
        public static int id_z1 = 2131296553;

        private IdIds() {}
    }

    /**
     * Holds nine values that rise by exactly 1 from integer_a = 2131361792 to integer_i =
     * 2131361800. integer_a plus the letter's position gives each field; for example, integer_e =
     * 2131361792 + 4 = 2131361796.
     */
    public static final class IntegerIds {
        public static int integer_a = 2131361792;
        public static int integer_b = 2131361793;
        public static int integer_c = 2131361794;
        public static int integer_d = 2131361795;
        public static int integer_e = 2131361796;
        public static int integer_f = 2131361797;
        public static int integer_g = 2131361798;
        public static int integer_h = 2131361799;
        public static int integer_i = 2131361800;

        private IntegerIds() {}
    }

    /**
     * Holds the layout_ values, between 2131492864 and 2131492924. Unlike most groups here it has
     * no suffixed names, only single letters.
     */
    public static final class LayoutIds {
        public static int layout_A = 2131492890;
        public static int layout_B = 2131492891;
        public static int layout_C = 2131492892;
        public static int layout_D = 2131492893;
        public static int layout_E = 2131492894;
        public static int layout_F = 2131492895;
        /**
         * layout_G = 2131492905 breaks the run. layout_a to layout_z (2131492864 to 2131492889)
         * and layout_A to layout_F (2131492890 to 2131492895) climb by 1, then nine values,
         * 2131492896 to 2131492904, have no field before layout_G to layout_Z climb by 1 again up
         * to 2131492924.
         */
        public static int layout_G = 2131492905;
        public static int layout_H = 2131492906;
        public static int layout_I = 2131492907;
        public static int layout_J = 2131492908;
        public static int layout_K = 2131492909;
        public static int layout_L = 2131492910;
        public static int layout_M = 2131492911;
        public static int layout_N = 2131492912;
        public static int layout_O = 2131492913;
        public static int layout_P = 2131492914;
        public static int layout_Q = 2131492915;
        public static int layout_R = 2131492916;
        public static int layout_S = 2131492917;
        public static int layout_T = 2131492918;
        public static int layout_U = 2131492919;
        public static int layout_V = 2131492920;
        public static int layout_W = 2131492921;
        public static int layout_X = 2131492922;
        public static int layout_Y = 2131492923;
        public static int layout_Z = 2131492924;
        /**
         * layout_a = 2131492864 is the lowest value in the class. layout_z = 2131492889 is exactly
         * 25 above it, confirming the unbroken lowercase run.
         */
        public static int layout_a = 2131492864;
        public static int layout_b = 2131492865;
        public static int layout_c = 2131492866;
        public static int layout_d = 2131492867;
        public static int layout_e = 2131492868;
        public static int layout_f = 2131492869;
        public static int layout_g = 2131492870;
        public static int layout_h = 2131492871;
        public static int layout_i = 2131492872;
        public static int layout_j = 2131492873;
        public static int layout_k = 2131492874;
        public static int layout_l = 2131492875;
        public static int layout_m = 2131492876;
        public static int layout_n = 2131492877;
        public static int layout_o = 2131492878;
        public static int layout_p = 2131492879;
        public static int layout_q = 2131492880;
        public static int layout_r = 2131492881;
        public static int layout_s = 2131492882;
        public static int layout_t = 2131492883;
        public static int layout_u = 2131492884;
        public static int layout_v = 2131492885;
        public static int layout_w = 2131492886;
        public static int layout_x = 2131492887;
        public static int layout_y = 2131492888;
        public static int layout_z = 2131492889;

        /**
         * The private constructor prevents instances of LayoutIds.
         */
        private LayoutIds() {}
    }

    /**
     * Holds the mipmap_ values, between 2131755008 and 2131755151. The first 78 values have no
     * holes, and the uppercase suffix-0 names then spread out unevenly.
     */
    public static final class MipmapIds {
        public static int mipmap_A = 2131755034;
        /**
         * mipmap_A0 = 2131755086, mipmap_B0 = 2131755093 and mipmap_C0 = 2131755101 are 7 and 8
         * apart. mipmap_D0 through mipmap_Y0 then rise by 1 from 2131755102 to 2131755123.
         */
        public static int mipmap_A0 = 2131755086;
        public static int mipmap_B = 2131755035;
        public static int mipmap_B0 = 2131755093;
        public static int mipmap_C = 2131755036;
        public static int mipmap_C0 = 2131755101;
        public static int mipmap_D = 2131755037;
        public static int mipmap_D0 = 2131755102;
        public static int mipmap_E = 2131755038;
        public static int mipmap_E0 = 2131755103;
        public static int mipmap_F = 2131755039;
        public static int mipmap_F0 = 2131755104;
        public static int mipmap_G = 2131755040;
        public static int mipmap_G0 = 2131755105;
        public static int mipmap_H = 2131755041;
        public static int mipmap_H0 = 2131755106;
        public static int mipmap_I = 2131755042;
        public static int mipmap_I0 = 2131755107;
        public static int mipmap_J = 2131755043;
        public static int mipmap_J0 = 2131755108;
        public static int mipmap_K = 2131755044;
        public static int mipmap_K0 = 2131755109;
        public static int mipmap_L = 2131755045;
        public static int mipmap_L0 = 2131755110;
        public static int mipmap_M = 2131755046;
        public static int mipmap_M0 = 2131755111;
        public static int mipmap_N = 2131755047;
        public static int mipmap_N0 = 2131755112;
        public static int mipmap_O = 2131755048;
        public static int mipmap_O0 = 2131755113;
        public static int mipmap_P = 2131755049;
        public static int mipmap_P0 = 2131755114;
        public static int mipmap_Q = 2131755050;
        public static int mipmap_Q0 = 2131755115;
        public static int mipmap_R = 2131755051;
        public static int mipmap_R0 = 2131755116;
        public static int mipmap_S = 2131755052;
        public static int mipmap_S0 = 2131755117;
        public static int mipmap_T = 2131755053;
        public static int mipmap_T0 = 2131755118;
        public static int mipmap_U = 2131755054;
        public static int mipmap_U0 = 2131755119;
        public static int mipmap_V = 2131755055;
        public static int mipmap_V0 = 2131755120;
        public static int mipmap_W = 2131755056;
        public static int mipmap_W0 = 2131755121;
        public static int mipmap_X = 2131755057;
        public static int mipmap_X0 = 2131755122;
        public static int mipmap_Y = 2131755058;
        public static int mipmap_Y0 = 2131755123;
        public static int mipmap_Z = 2131755059;
        /**
         * mipmap_Z0 = 2131755150 is 27 above mipmap_Y0 = 2131755123. mipmap_a1 = 2131755151
         * directly follows it, is the largest value in the class and is the only suffix-1 field.
         */
        public static int mipmap_Z0 = 2131755150;
        /**
         * mipmap_a to mipmap_z, then mipmap_A to mipmap_Z, then mipmap_a0 to mipmap_z0 rise by
         * exactly 1 from 2131755008 to 2131755085. That is 78 values, each 2131755008 plus its
         * position in that order. For example, mipmap_A = 2131755008 + 26 = 2131755034, and
         * mipmap_a0 = 2131755008 + 52 = 2131755060.
         */
        public static int mipmap_a = 2131755008;
        public static int mipmap_a0 = 2131755060;
        public static int mipmap_a1 = 2131755151;
        public static int mipmap_b = 2131755009;
        public static int mipmap_b0 = 2131755061;
        public static int mipmap_c = 2131755010;
        public static int mipmap_c0 = 2131755062;
        public static int mipmap_d = 2131755011;
        public static int mipmap_d0 = 2131755063;
        public static int mipmap_e = 2131755012;
        public static int mipmap_e0 = 2131755064;
        public static int mipmap_f = 2131755013;
        public static int mipmap_f0 = 2131755065;
        public static int mipmap_g = 2131755014;
        public static int mipmap_g0 = 2131755066;
        public static int mipmap_h = 2131755015;
        public static int mipmap_h0 = 2131755067;
        public static int mipmap_i = 2131755016;
        public static int mipmap_i0 = 2131755068;
        public static int mipmap_j = 2131755017;
        public static int mipmap_j0 = 2131755069;
        public static int mipmap_k = 2131755018;
        public static int mipmap_k0 = 2131755070;
        public static int mipmap_l = 2131755019;
        public static int mipmap_l0 = 2131755071;
        public static int mipmap_m = 2131755020;
        public static int mipmap_m0 = 2131755072;
        public static int mipmap_n = 2131755021;
        public static int mipmap_n0 = 2131755073;
        public static int mipmap_o = 2131755022;
        public static int mipmap_o0 = 2131755074;
        public static int mipmap_p = 2131755023;
        public static int mipmap_p0 = 2131755075;
        public static int mipmap_q = 2131755024;
        public static int mipmap_q0 = 2131755076;
        public static int mipmap_r = 2131755025;
        public static int mipmap_r0 = 2131755077;
        public static int mipmap_s = 2131755026;
        public static int mipmap_s0 = 2131755078;
        public static int mipmap_t = 2131755027;
        public static int mipmap_t0 = 2131755079;
        public static int mipmap_u = 2131755028;
        public static int mipmap_u0 = 2131755080;
        public static int mipmap_v = 2131755029;
        public static int mipmap_v0 = 2131755081;
        public static int mipmap_w = 2131755030;
        public static int mipmap_w0 = 2131755082;
        public static int mipmap_x = 2131755031;
        public static int mipmap_x0 = 2131755083;
        public static int mipmap_y = 2131755032;
        public static int mipmap_y0 = 2131755084;
        public static int mipmap_z = 2131755033;
        public static int mipmap_z0 = 2131755085;

        /**
         * The private constructor keeps MipmapIds from being instantiated.
         */
        private MipmapIds() {}
    }

    /**
     * Holds the string_ values, between 2131820544 and 2131820915, in the largest single-value
     * group here. Value order and name order disagree even among single letters, so a string_
     * value cannot be derived from its name.
     */
    public static final class StringIds {
        public static int string_A = 2131820571;
        public static int string_A0 = 2131820619;
        /**
         * string_A1 = 2131820675 starts an uppercase suffix-1 run that climbs by 1 to string_Z1 =
         * 2131820700. The lowercase suffix-1 names string_a1 to string_z1 sit below it, from
         * 2131820649 to 2131820674, with a few swapped neighbours such as string_m1 and string_n1.
         */
        public static int string_A1 = 2131820675;
        public static int string_A2 = 2131820731;
        public static int string_A3 = 2131820783;
        public static int string_A4 = 2131820829;
        public static int string_A5 = 2131820891;
        public static int string_B = 2131820572;
        /**
         * string_B0 = 2131820616 is smaller than string_A0 = 2131820619, declared just above. The
         * suffix-0 values are not in name order, and string_E0 = 2131820631 even lands after
         * string_F0 = 2131820627.
         */
        public static int string_B0 = 2131820616;
        public static int string_B1 = 2131820676;
        public static int string_B2 = 2131820732;
        public static int string_B3 = 2131820784;
        public static int string_B4 = 2131820840;
        public static int string_B5 = 2131820892;
        public static int string_C = 2131820573;
        public static int string_C0 = 2131820617;
        public static int string_C1 = 2131820677;
        public static int string_C2 = 2131820733;
        public static int string_C3 = 2131820785;
        public static int string_C4 = 2131820841;
        public static int string_C5 = 2131820893;
        public static int string_D = 2131820574;
        public static int string_D0 = 2131820618;
        public static int string_D1 = 2131820678;
        public static int string_D2 = 2131820734;
        public static int string_D3 = 2131820786;
        public static int string_D4 = 2131820842;
        public static int string_D5 = 2131820894;
        public static int string_E = 2131820575;
        public static int string_E0 = 2131820631;
        public static int string_E1 = 2131820679;
        public static int string_E2 = 2131820735;
        public static int string_E3 = 2131820787;
        public static int string_E4 = 2131820843;
        public static int string_E5 = 2131820895;
        public static int string_F = 2131820576;
        public static int string_F0 = 2131820627;
        public static int string_F1 = 2131820680;
        public static int string_F2 = 2131820736;
        public static int string_F3 = 2131820788;
        public static int string_F4 = 2131820844;
        public static int string_F5 = 2131820896;
        public static int string_G = 2131820577;
        public static int string_G0 = 2131820628;
        public static int string_G1 = 2131820681;
        public static int string_G2 = 2131820737;
        public static int string_G3 = 2131820789;
        public static int string_G4 = 2131820845;
        public static int string_G5 = 2131820897;
        public static int string_H = 2131820578;
        public static int string_H0 = 2131820629;
        public static int string_H1 = 2131820682;
        public static int string_H2 = 2131820738;
        public static int string_H3 = 2131820790;
        public static int string_H4 = 2131820846;
        public static int string_H5 = 2131820898;
        public static int string_I = 2131820579;
        public static int string_I0 = 2131820630;
        public static int string_I1 = 2131820683;
        /**
         * string_I2 = 2131820744 breaks the climb of the uppercase suffix-2 names, which otherwise
         * rise from 2131820731 at string_A2. string_J2 = 2131820739 takes the next slot after
         * string_H2 = 2131820738.
         */
        public static int string_I2 = 2131820744;
        public static int string_I3 = 2131820791;
        public static int string_I4 = 2131820847;
        public static int string_I5 = 2131820899;
        public static int string_J = 2131820580;
        public static int string_J0 = 2131820632;
        public static int string_J1 = 2131820684;
        public static int string_J2 = 2131820739;
        public static int string_J3 = 2131820792;
        public static int string_J4 = 2131820848;
        public static int string_J5 = 2131820900;
        public static int string_K = 2131820581;
        public static int string_K0 = 2131820633;
        public static int string_K1 = 2131820685;
        public static int string_K2 = 2131820740;
        public static int string_K3 = 2131820793;
        public static int string_K4 = 2131820849;
        public static int string_K5 = 2131820901;
        public static int string_L = 2131820582;
        public static int string_L0 = 2131820634;
        public static int string_L1 = 2131820686;
        public static int string_L2 = 2131820741;
        public static int string_L3 = 2131820794;
        public static int string_L4 = 2131820850;
        public static int string_L5 = 2131820902;
        public static int string_M = 2131820583;
        public static int string_M0 = 2131820635;
        public static int string_M1 = 2131820687;
        public static int string_M2 = 2131820742;
        public static int string_M3 = 2131820795;
        public static int string_M4 = 2131820851;
        public static int string_M5 = 2131820903;
        public static int string_N = 2131820584;
        public static int string_N0 = 2131820636;
        public static int string_N1 = 2131820688;
        public static int string_N2 = 2131820743;
        public static int string_N3 = 2131820796;
        public static int string_N4 = 2131820857;
        public static int string_N5 = 2131820904;
        public static int string_O = 2131820585;
        public static int string_O0 = 2131820637;
        public static int string_O1 = 2131820689;
        public static int string_O2 = 2131820745;
        public static int string_O3 = 2131820797;
        public static int string_O4 = 2131820858;
        public static int string_O5 = 2131820905;
        public static int string_P = 2131820586;
        public static int string_P0 = 2131820638;
        public static int string_P1 = 2131820690;
        public static int string_P2 = 2131820746;
        public static int string_P3 = 2131820798;
        public static int string_P4 = 2131820852;
        public static int string_P5 = 2131820906;
        public static int string_Q = 2131820587;
        public static int string_Q0 = 2131820639;
        public static int string_Q1 = 2131820691;
        public static int string_Q2 = 2131820747;
        public static int string_Q3 = 2131820799;
        public static int string_Q4 = 2131820853;
        public static int string_Q5 = 2131820907;
        public static int string_R = 2131820588;
        public static int string_R0 = 2131820640;
        public static int string_R1 = 2131820692;
        public static int string_R2 = 2131820748;
        public static int string_R3 = 2131820800;
        public static int string_R4 = 2131820854;
        public static int string_R5 = 2131820908;
        public static int string_S = 2131820589;
        public static int string_S0 = 2131820645;
        public static int string_S1 = 2131820693;
        public static int string_S2 = 2131820749;
        public static int string_S3 = 2131820801;
        public static int string_S4 = 2131820855;
        public static int string_S5 = 2131820910;
        public static int string_T = 2131820590;
        public static int string_T0 = 2131820641;
        public static int string_T1 = 2131820694;
        public static int string_T2 = 2131820750;
        public static int string_T3 = 2131820802;
        public static int string_T4 = 2131820856;
        public static int string_T5 = 2131820911;
        public static int string_U = 2131820591;
        public static int string_U0 = 2131820642;
        public static int string_U1 = 2131820695;
        public static int string_U2 = 2131820751;
        public static int string_U3 = 2131820803;
        public static int string_U4 = 2131820859;
        public static int string_U5 = 2131820912;
        public static int string_V = 2131820592;
        public static int string_V0 = 2131820643;
        public static int string_V1 = 2131820696;
        public static int string_V2 = 2131820752;
        public static int string_V3 = 2131820804;
        public static int string_V4 = 2131820860;
        public static int string_V5 = 2131820913;
        public static int string_W = 2131820593;
        public static int string_W0 = 2131820644;
        public static int string_W1 = 2131820697;
        public static int string_W2 = 2131820753;
        public static int string_W3 = 2131820805;
        public static int string_W4 = 2131820861;
        public static int string_W5 = 2131820914;
        public static int string_X = 2131820594;
        public static int string_X0 = 2131820646;
        public static int string_X1 = 2131820698;
        public static int string_X2 = 2131820754;
        public static int string_X3 = 2131820806;
        public static int string_X4 = 2131820862;
        public static int string_X5 = 2131820915;
        public static int string_Y = 2131820595;
        public static int string_Y0 = 2131820647;
        public static int string_Y1 = 2131820699;
        public static int string_Y2 = 2131820755;
        public static int string_Y3 = 2131820807;
        public static int string_Y4 = 2131820863;
        /**
         * string_Y and string_Z stop at suffix 4, so there is no string_Y5 or string_Z5. The
         * suffix-5 series ends at string_X5 = 2131820915, the largest value in the class, and
         * string_S5 = 2131820910 leaves 2131820909 unnamed just before it.
         */
        public static int string_Z = 2131820596;
        public static int string_Z0 = 2131820648;
        public static int string_Z1 = 2131820700;
        public static int string_Z2 = 2131820756;
        public static int string_Z3 = 2131820830;
        public static int string_Z4 = 2131820864;
        /**
         * string_a = 2131820544 is the lowest value in the class. string_b = 2131820545 follows,
         * but string_c = 2131820547 leaves 2131820546 without a field.
         */
        public static int string_a = 2131820544;
        public static int string_a0 = 2131820597;
        public static int string_a1 = 2131820649;
        public static int string_a2 = 2131820701;
        public static int string_a3 = 2131820757;
        public static int string_a4 = 2131820831;
        public static int string_a5 = 2131820865;
        public static int string_b = 2131820545;
        public static int string_b0 = 2131820598;
        public static int string_b1 = 2131820650;
        public static int string_b2 = 2131820702;
        public static int string_b3 = 2131820758;
        public static int string_b4 = 2131820832;
        public static int string_b5 = 2131820866;
        public static int string_c = 2131820547;
        public static int string_c0 = 2131820599;
        public static int string_c1 = 2131820651;
        public static int string_c2 = 2131820704;
        public static int string_c3 = 2131820759;
        public static int string_c4 = 2131820833;
        public static int string_c5 = 2131820867;
        public static int string_d = 2131820548;
        public static int string_d0 = 2131820600;
        public static int string_d1 = 2131820652;
        public static int string_d2 = 2131820705;
        public static int string_d3 = 2131820760;
        public static int string_d4 = 2131820836;
        public static int string_d5 = 2131820868;
        public static int string_e = 2131820549;
        public static int string_e0 = 2131820601;
        public static int string_e1 = 2131820653;
        public static int string_e2 = 2131820706;
        public static int string_e3 = 2131820761;
        public static int string_e4 = 2131820837;
        public static int string_e5 = 2131820869;
        public static int string_f = 2131820550;
        public static int string_f0 = 2131820602;
        public static int string_f1 = 2131820654;
        public static int string_f2 = 2131820707;
        public static int string_f3 = 2131820762;
        public static int string_f4 = 2131820838;
        public static int string_f5 = 2131820870;
        public static int string_g = 2131820551;
        public static int string_g0 = 2131820603;
        public static int string_g1 = 2131820655;
        public static int string_g2 = 2131820708;
        public static int string_g3 = 2131820763;
        public static int string_g4 = 2131820808;
        public static int string_g5 = 2131820871;
        public static int string_h = 2131820552;
        public static int string_h0 = 2131820604;
        public static int string_h1 = 2131820656;
        public static int string_h2 = 2131820709;
        public static int string_h3 = 2131820764;
        public static int string_h4 = 2131820809;
        public static int string_h5 = 2131820872;
        public static int string_i = 2131820553;
        public static int string_i0 = 2131820605;
        public static int string_i1 = 2131820657;
        public static int string_i2 = 2131820710;
        public static int string_i3 = 2131820765;
        public static int string_i4 = 2131820810;
        public static int string_i5 = 2131820873;
        public static int string_j = 2131820554;
        public static int string_j0 = 2131820620;
        public static int string_j1 = 2131820658;
        public static int string_j2 = 2131820711;
        public static int string_j3 = 2131820766;
        public static int string_j4 = 2131820811;
        public static int string_j5 = 2131820874;
        public static int string_k = 2131820555;
        public static int string_k0 = 2131820621;
        public static int string_k1 = 2131820659;
        public static int string_k2 = 2131820712;
        public static int string_k3 = 2131820767;
        public static int string_k4 = 2131820812;
        public static int string_k5 = 2131820875;
        /**
         * string_l = 2131820557 is declared before string_m = 2131820556 yet is one larger. Name
         * order and value order are swapped even within the single-letter run.
         */
        public static int string_l = 2131820557;
        public static int string_l0 = 2131820622;
        public static int string_l1 = 2131820660;
        public static int string_l2 = 2131820713;
        public static int string_l3 = 2131820768;
        public static int string_l4 = 2131820815;
        public static int string_l5 = 2131820876;
        public static int string_m = 2131820556;
        public static int string_m0 = 2131820623;
        public static int string_m1 = 2131820666;
        public static int string_m2 = 2131820714;
        public static int string_m3 = 2131820769;
        public static int string_m4 = 2131820813;
        public static int string_m5 = 2131820877;
        public static int string_n = 2131820558;
        public static int string_n0 = 2131820624;
        public static int string_n1 = 2131820667;
        public static int string_n2 = 2131820715;
        public static int string_n3 = 2131820770;
        public static int string_n4 = 2131820814;
        public static int string_n5 = 2131820878;
        public static int string_o = 2131820559;
        public static int string_o0 = 2131820625;
        public static int string_o1 = 2131820661;
        public static int string_o2 = 2131820716;
        public static int string_o3 = 2131820771;
        public static int string_o4 = 2131820816;
        public static int string_o5 = 2131820879;
        public static int string_p = 2131820560;
        public static int string_p0 = 2131820626;
        public static int string_p1 = 2131820662;
        public static int string_p2 = 2131820720;
        public static int string_p3 = 2131820772;
        public static int string_p4 = 2131820817;
        public static int string_p5 = 2131820880;
        public static int string_q = 2131820561;
        public static int string_q0 = 2131820606;
        public static int string_q1 = 2131820663;
        public static int string_q2 = 2131820721;
        public static int string_q3 = 2131820773;
        public static int string_q4 = 2131820820;
        public static int string_q5 = 2131820881;
        public static int string_r = 2131820562;
        public static int string_r0 = 2131820607;
        public static int string_r1 = 2131820664;
        public static int string_r2 = 2131820722;
        public static int string_r3 = 2131820774;
        public static int string_r4 = 2131820818;
        public static int string_r5 = 2131820882;
        public static int string_s = 2131820563;
        public static int string_s0 = 2131820608;
        public static int string_s1 = 2131820665;
        public static int string_s2 = 2131820723;
        public static int string_s3 = 2131820775;
        public static int string_s4 = 2131820819;
        public static int string_s5 = 2131820883;
        public static int string_t = 2131820564;
        public static int string_t0 = 2131820612;
        public static int string_t1 = 2131820668;
        public static int string_t2 = 2131820724;
        public static int string_t3 = 2131820776;
        public static int string_t4 = 2131820822;
        public static int string_t5 = 2131820884;
        public static int string_u = 2131820565;
        public static int string_u0 = 2131820609;
        public static int string_u1 = 2131820669;
        public static int string_u2 = 2131820725;
        public static int string_u3 = 2131820777;
        public static int string_u4 = 2131820823;
        public static int string_u5 = 2131820885;
        public static int string_v = 2131820566;
        public static int string_v0 = 2131820610;
        public static int string_v1 = 2131820670;
        public static int string_v2 = 2131820726;
        public static int string_v3 = 2131820778;
        public static int string_v4 = 2131820824;
        public static int string_v5 = 2131820886;
        public static int string_w = 2131820567;
        public static int string_w0 = 2131820611;
        public static int string_w1 = 2131820671;
        public static int string_w2 = 2131820727;
        public static int string_w3 = 2131820779;
        public static int string_w4 = 2131820827;
        public static int string_w5 = 2131820887;
        public static int string_x = 2131820568;
        public static int string_x0 = 2131820613;
        public static int string_x1 = 2131820672;
        public static int string_x2 = 2131820728;
        public static int string_x3 = 2131820780;
        public static int string_x4 = 2131820825;
        public static int string_x5 = 2131820888;
        public static int string_y = 2131820569;
        public static int string_y0 = 2131820614;
        public static int string_y1 = 2131820673;
        public static int string_y2 = 2131820729;
        public static int string_y3 = 2131820781;
        public static int string_y4 = 2131820826;
        public static int string_y5 = 2131820889;
        public static int string_z = 2131820570;
        public static int string_z0 = 2131820615;
        public static int string_z1 = 2131820674;
        public static int string_z2 = 2131820730;
        public static int string_z3 = 2131820782;
        public static int string_z4 = 2131820828;
        public static int string_z5 = 2131820890;

        /**
         * The private constructor keeps StringIds a static-only holder.
         */
        private StringIds() {}
    }

    /**
     * Mixes two kinds of field. The int fields hold small non-negative numbers from 0 to 126, many
     * repeated across fields (styleable_L, styleable_c and styleable_L0 all hold 1), and those
     * with no initializer hold 0. The int[] fields list values in ascending order, mixing numbers
     * from the AttrIds range with smaller numbers that belong to no group in this document. The
     * arrays are public, non-final and mutable, so a write to one element is seen by every reader
     * of that array for the rest of the run.
     */
    public static final class StyleableIds {
        /**
         * styleable_A = 25 lies in a run that starts at styleable_b (0, since it has no
         * initializer) and climbs by 1 through styleable_c = 1 and styleable_z = 24, then
         * styleable_A = 25, up to styleable_D = 28. That run spans 0 to 28, the same span as the
         * positions of the 29-entry array styleable_a.
         */
        public static int styleable_A = 25;
        /**
         * styleable_A0 = 3 is equal to styleable_F0 and styleable_N0. With so many repeats, a
         * number read from one of these fields cannot be turned back into a field name, and two
         * fields comparing equal does not mean they are the same field.
         */
        public static int styleable_A0 = 3;
        /**
         * styleable_A1 and styleable_A6 both hold 19. The same pairing holds for every uppercase
         * letter: the suffix-1 and suffix-6 fields are equal, climbing by 1 from 19 at A to 44 at
         * Z, so B1 and B6 are 20 and Z1 and Z6 are 44. Each is still a separate variable, so
         * reassigning one leaves its partner unchanged.
         */
        public static int styleable_A1 = 19;
        /**
         * styleable_A2 = 71 continues a run that begins at styleable_a2 = 45: a2 to z2 rise from
         * 45 to 70, and A2 to Z2 from 71 to 96. Each field is 45 plus its position, so
         * styleable_c2 = 47 and styleable_A2 = 45 + 26 = 71. The suffix-7 fields repeat these
         * numbers exactly, for example styleable_A7 = 71.
         */
        public static int styleable_A2 = 71;
        public static int styleable_A3 = 123;
        public static int styleable_A4 = 34;
        public static int styleable_A5 = 86;
        public static int styleable_A6 = 19;
        public static int styleable_A7 = 71;
        /**
         * styleable_A8 has no initializer, so it holds the int default 0, as do styleable_C0,
         * styleable_F, styleable_b and every other int field here declared without a value. No
         * field in this class sets 0 explicitly. A field reading 0 is therefore one of these
         * uninitialized ones, unless some code has reassigned it.
         */
        public static int styleable_A8;
        public static int styleable_A9 = 8;
        public static int styleable_Aa = 7;
        public static int styleable_Ab = 1;
        public static int styleable_Ac = 12;
        public static int styleable_B = 26;
        public static int styleable_B1 = 20;
        public static int styleable_B2 = 72;
        public static int styleable_B3 = 124;
        public static int styleable_B4 = 35;
        public static int styleable_B5 = 87;
        public static int styleable_B6 = 20;
        public static int styleable_B7 = 72;
        public static int styleable_B8 = 1;
        public static int styleable_Ba = 8;
        public static int styleable_Bb = 2;
        public static int styleable_Bc = 13;
        public static int styleable_C = 27;
        public static int styleable_C0;
        public static int styleable_C1 = 21;
        public static int styleable_C2 = 73;
        public static int styleable_C3 = 125;
        public static int styleable_C4 = 36;
        public static int styleable_C5 = 88;
        public static int styleable_C6 = 21;
        public static int styleable_C7 = 73;
        public static int styleable_C8 = 2;
        public static int styleable_C9;
        public static int styleable_Cb = 3;
        public static int styleable_Cc = 14;
        /**
         * styleable_D = 28 ends the run that begins at styleable_b = 0. styleable_E is an array,
         * not an int, so that letter sequence carries on with no int field named styleable_E.
         */
        public static int styleable_D = 28;
        public static int styleable_D0 = 1;
        public static int styleable_D1 = 22;
        public static int styleable_D2 = 74;
        /**
         * styleable_D3 = 126 is the largest number any int field in this class holds. It ends the
         * run that starts at styleable_a3 = 97. styleable_g1 has 127 entries, so its positions run
         * from 0 to 126, the same top value.
         */
        public static int styleable_D3 = 126;
        public static int styleable_D4 = 37;
        public static int styleable_D5 = 89;
        public static int styleable_D6 = 22;
        public static int styleable_D7 = 74;
        public static int styleable_D8 = 3;
        public static int styleable_D9 = 1;
        public static int styleable_Da;
        public static int styleable_Db = 4;
        public static int styleable_Dc = 15;
        public static int styleable_E0 = 2;
        public static int styleable_E1 = 23;
        public static int styleable_E2 = 75;
        public static int styleable_E4 = 38;
        public static int styleable_E5 = 90;
        public static int styleable_E6 = 23;
        public static int styleable_E7 = 75;
        public static int styleable_E8 = 4;
        public static int styleable_E9 = 2;
        public static int styleable_Ea = 1;
        public static int styleable_Eb = 5;
        public static int styleable_Ec = 16;
        /**
         * styleable_F has no initializer and reads 0, like styleable_H, styleable_K, styleable_R
         * and styleable_U. So not every uppercase single-letter int field is part of a counting
         * run.
         */
        public static int styleable_F;
        public static int styleable_F0 = 3;
        public static int styleable_F1 = 24;
        public static int styleable_F2 = 76;
        public static int styleable_F3;
        public static int styleable_F4 = 39;
        public static int styleable_F5 = 91;
        public static int styleable_F6 = 24;
        public static int styleable_F7 = 76;
        public static int styleable_F8 = 5;
        public static int styleable_F9 = 3;
        public static int styleable_Fa = 2;
        public static int styleable_Fc = 17;
        public static int styleable_G0 = 4;
        public static int styleable_G1 = 25;
        public static int styleable_G2 = 77;
        public static int styleable_G4 = 40;
        public static int styleable_G5 = 92;
        public static int styleable_G6 = 25;
        public static int styleable_G7 = 77;
        public static int styleable_G8 = 6;
        public static int styleable_Ga = 3;
        public static int styleable_Gb;
        public static int styleable_Gc = 18;
        public static int styleable_H;
        public static int styleable_H0 = 5;
        public static int styleable_H1 = 26;
        public static int styleable_H2 = 78;
        public static int styleable_H3;
        public static int styleable_H4 = 41;
        public static int styleable_H5 = 93;
        public static int styleable_H6 = 26;
        public static int styleable_H7 = 78;
        public static int styleable_H8 = 7;
        public static int styleable_H9;
        public static int styleable_Ha = 4;
        public static int styleable_Hc = 19;
        public static int styleable_I0 = 6;
        public static int styleable_I1 = 27;
        public static int styleable_I2 = 79;
        public static int styleable_I3 = 1;
        public static int styleable_I4 = 42;
        public static int styleable_I5 = 94;
        public static int styleable_I6 = 27;
        public static int styleable_I7 = 79;
        public static int styleable_I9 = 1;
        public static int styleable_Ia = 5;
        public static int styleable_Ib;
        public static int styleable_Ic = 20;
        public static int styleable_J1 = 28;
        public static int styleable_J2 = 80;
        public static int styleable_J3 = 2;
        public static int styleable_J4 = 43;
        public static int styleable_J5 = 95;
        public static int styleable_J6 = 28;
        public static int styleable_J7 = 80;
        public static int styleable_J8;
        public static int styleable_Ja = 6;
        public static int styleable_Jb = 1;
        public static int styleable_Jc = 21;
        public static int styleable_K;
        public static int styleable_K0;
        public static int styleable_K1 = 29;
        public static int styleable_K2 = 81;
        public static int styleable_K3 = 3;
        public static int styleable_K4 = 44;
        public static int styleable_K5 = 96;
        public static int styleable_K6 = 29;
        public static int styleable_K7 = 81;
        public static int styleable_K8 = 1;
        public static int styleable_K9;
        public static int styleable_Ka = 7;
        public static int styleable_Kb = 2;
        public static int styleable_Kc = 22;
        /**
         * styleable_L = 1 starts a second short run, L to P, that climbs 1, 2, 3, 4, 5. These
         * numbers repeat those of styleable_c to styleable_g, so equal values appear under
         * unrelated names.
         */
        public static int styleable_L = 1;
        public static int styleable_L0 = 1;
        public static int styleable_L1 = 30;
        public static int styleable_L2 = 82;
        public static int styleable_L3 = 4;
        public static int styleable_L4 = 45;
        public static int styleable_L5 = 97;
        public static int styleable_L6 = 30;
        public static int styleable_L7 = 82;
        public static int styleable_L8 = 2;
        public static int styleable_L9 = 1;
        public static int styleable_La = 8;
        public static int styleable_Lb = 3;
        public static int styleable_Lc = 23;
        public static int styleable_M = 2;
        public static int styleable_M0 = 2;
        public static int styleable_M1 = 31;
        public static int styleable_M2 = 83;
        public static int styleable_M4 = 46;
        public static int styleable_M5 = 98;
        public static int styleable_M6 = 31;
        public static int styleable_M7 = 83;
        public static int styleable_M8 = 3;
        public static int styleable_M9 = 2;
        public static int styleable_Ma = 9;
        public static int styleable_Mb = 4;
        public static int styleable_Mc = 24;
        public static int styleable_N = 3;
        public static int styleable_N0 = 3;
        public static int styleable_N1 = 32;
        public static int styleable_N2 = 84;
        public static int styleable_N3;
        public static int styleable_N4 = 47;
        public static int styleable_N5 = 99;
        public static int styleable_N6 = 32;
        public static int styleable_N7 = 84;
        public static int styleable_N8 = 4;
        public static int styleable_Nb = 5;
        public static int styleable_Nc = 25;
        public static int styleable_O = 4;
        public static int styleable_O0 = 4;
        public static int styleable_O1 = 33;
        public static int styleable_O2 = 85;
        public static int styleable_O3 = 1;
        public static int styleable_O4 = 48;
        public static int styleable_O5 = 100;
        public static int styleable_O6 = 33;
        public static int styleable_O7 = 85;
        public static int styleable_O8 = 5;
        public static int styleable_O9;
        public static int styleable_Oa;
        public static int styleable_Ob = 6;
        public static int styleable_Oc = 26;
        public static int styleable_P = 5;
        public static int styleable_P0 = 5;
        public static int styleable_P1 = 34;
        public static int styleable_P2 = 86;
        public static int styleable_P3 = 2;
        public static int styleable_P4 = 49;
        public static int styleable_P5 = 101;
        public static int styleable_P6 = 34;
        public static int styleable_P7 = 86;
        public static int styleable_P8 = 6;
        public static int styleable_P9 = 1;
        public static int styleable_Pa = 1;
        public static int styleable_Pb = 7;
        public static int styleable_Pc = 27;
        public static int styleable_Q0 = 6;
        public static int styleable_Q1 = 35;
        public static int styleable_Q2 = 87;
        public static int styleable_Q3 = 3;
        public static int styleable_Q4 = 50;
        public static int styleable_Q5 = 102;
        public static int styleable_Q6 = 35;
        public static int styleable_Q7 = 87;
        public static int styleable_Q9 = 2;
        public static int styleable_Qa = 2;
        public static int styleable_Qb = 8;
        public static int styleable_Qc = 28;
        public static int styleable_R;
        public static int styleable_R0 = 7;
        public static int styleable_R1 = 36;
        public static int styleable_R2 = 88;
        public static int styleable_R4 = 51;
        public static int styleable_R5 = 103;
        public static int styleable_R6 = 36;
        public static int styleable_R7 = 88;
        public static int styleable_R8;
        public static int styleable_R9 = 3;
        public static int styleable_Rb = 9;
        public static int styleable_Rc = 29;
        public static int styleable_S = 1;
        public static int styleable_S0 = 8;
        public static int styleable_S1 = 37;
        public static int styleable_S2 = 89;
        public static int styleable_S3;
        public static int styleable_S4 = 52;
        public static int styleable_S5 = 104;
        public static int styleable_S6 = 37;
        public static int styleable_S7 = 89;
        public static int styleable_S8 = 1;
        public static int styleable_S9 = 4;
        public static int styleable_Sa;
        public static int styleable_Sb = 10;
        public static int styleable_T0 = 9;
        public static int styleable_T1 = 38;
        public static int styleable_T2 = 90;
        public static int styleable_T3 = 1;
        public static int styleable_T4 = 53;
        public static int styleable_T5 = 105;
        public static int styleable_T6 = 38;
        public static int styleable_T7 = 90;
        public static int styleable_T8 = 2;
        public static int styleable_T9 = 5;
        public static int styleable_Tb = 11;
        public static int styleable_Tc;
        public static int styleable_U;
        public static int styleable_U0 = 10;
        public static int styleable_U1 = 39;
        public static int styleable_U2 = 91;
        public static int styleable_U3 = 2;
        public static int styleable_U4 = 54;
        public static int styleable_U5 = 106;
        public static int styleable_U6 = 39;
        public static int styleable_U7 = 91;
        public static int styleable_U8 = 3;
        public static int styleable_Ua;
        public static int styleable_Ub = 12;
        public static int styleable_Uc = 1;
        public static int styleable_V = 1;
        public static int styleable_V0 = 11;
        public static int styleable_V1 = 40;
        public static int styleable_V2 = 92;
        public static int styleable_V3 = 3;
        public static int styleable_V4 = 55;
        public static int styleable_V5 = 107;
        public static int styleable_V6 = 40;
        public static int styleable_V7 = 92;
        public static int styleable_V8 = 4;
        public static int styleable_V9;
        public static int styleable_Va = 1;
        public static int styleable_Vb = 13;
        public static int styleable_Vc = 2;
        public static int styleable_W = 2;
        public static int styleable_W0 = 12;
        public static int styleable_W1 = 41;
        public static int styleable_W2 = 93;
        public static int styleable_W3 = 4;
        public static int styleable_W4 = 56;
        public static int styleable_W5 = 108;
        public static int styleable_W6 = 41;
        public static int styleable_W7 = 93;
        public static int styleable_W8 = 5;
        public static int styleable_W9 = 1;
        public static int styleable_Wc = 3;
        public static int styleable_X = 3;
        public static int styleable_X0 = 13;
        public static int styleable_X1 = 42;
        public static int styleable_X2 = 94;
        public static int styleable_X3 = 5;
        public static int styleable_X4 = 57;
        public static int styleable_X5 = 109;
        public static int styleable_X6 = 42;
        public static int styleable_X7 = 94;
        public static int styleable_X8 = 6;
        public static int styleable_X9 = 2;
        public static int styleable_Xa;
        public static int styleable_Xb;
        public static int styleable_Xc = 4;
        public static int styleable_Y = 4;
        public static int styleable_Y0 = 14;
        public static int styleable_Y1 = 43;
        public static int styleable_Y2 = 95;
        public static int styleable_Y3 = 6;
        public static int styleable_Y4 = 58;
        public static int styleable_Y5 = 110;
        public static int styleable_Y6 = 43;
        public static int styleable_Y7 = 95;
        public static int styleable_Y8 = 7;
        public static int styleable_Y9 = 3;
        public static int styleable_Ya = 1;
        public static int styleable_Yb = 1;
        public static int styleable_Z = 5;
        public static int styleable_Z0 = 15;
        public static int styleable_Z1 = 44;
        public static int styleable_Z2 = 96;
        public static int styleable_Z3 = 7;
        public static int styleable_Z4 = 59;
        public static int styleable_Z5 = 111;
        public static int styleable_Z6 = 44;
        public static int styleable_Z7 = 96;
        public static int styleable_Z8 = 8;
        public static int styleable_Z9 = 4;
        public static int styleable_Za = 2;
        public static int styleable_Zb = 2;
        public static int styleable_Zc;
        public static int styleable_a0 = 6;
        public static int styleable_a1 = 16;
        public static int styleable_a2 = 45;
        /**
         * styleable_a3 = 97 starts the 30-field run a3 to z3, then A3 to D3, which rises by
         * exactly 1 to 126. It directly continues the suffix-2 run that ended at styleable_Z2 =
         * 96, so suffixes 2 and 3 together cover 45 to 126 without a gap. The suffix-8 fields from
         * a8 to y8 repeat the numbers 97 to 121.
         */
        public static int styleable_a3 = 97;
        public static int styleable_a4 = 8;
        public static int styleable_a5 = 60;
        public static int styleable_a6 = 112;
        public static int styleable_a7 = 45;
        public static int styleable_a8 = 97;
        public static int styleable_a9 = 9;
        public static int styleable_aa = 5;
        public static int styleable_ab = 3;
        public static int styleable_ac = 3;
        public static int styleable_ad = 1;
        /**
         * styleable_b is declared with no value and so holds 0, the bottom of the run that climbs
         * to styleable_D = 28. Its neighbour styleable_a is an int array rather than an int, so
         * the letter a has no int counterpart.
         */
        public static int styleable_b;
        public static int styleable_b0 = 7;
        public static int styleable_b1 = 17;
        public static int styleable_b2 = 46;
        public static int styleable_b3 = 98;
        public static int styleable_b4 = 9;
        public static int styleable_b5 = 61;
        public static int styleable_b6 = 113;
        public static int styleable_b7 = 46;
        public static int styleable_b8 = 98;
        public static int styleable_ba = 6;
        public static int styleable_bb = 4;
        public static int styleable_bc = 4;
        public static int styleable_bd = 2;
        public static int styleable_c = 1;
        public static int styleable_c1 = 18;
        public static int styleable_c2 = 47;
        public static int styleable_c3 = 99;
        public static int styleable_c4 = 10;
        public static int styleable_c5 = 62;
        public static int styleable_c6 = 114;
        public static int styleable_c7 = 47;
        public static int styleable_c8 = 99;
        public static int styleable_c9;
        public static int styleable_ca = 7;
        public static int styleable_cb = 5;
        public static int styleable_cc = 5;
        public static int styleable_d = 2;
        public static int styleable_d0;
        public static int styleable_d1 = 19;
        public static int styleable_d2 = 48;
        public static int styleable_d3 = 100;
        public static int styleable_d4 = 11;
        public static int styleable_d5 = 63;
        public static int styleable_d7 = 48;
        public static int styleable_d8 = 100;
        public static int styleable_d9 = 1;
        public static int styleable_da = 8;
        public static int styleable_db = 6;
        public static int styleable_dc = 6;
        public static int styleable_dd;
        /**
         * styleable_e = 3 shows the single lowercase run at a mid-point: styleable_b, c, d and e
         * read 0, 1, 2 and 3. Inserting a field into that run would not shift the others, since
         * every value is written out literally.
         */
        public static int styleable_e = 3;
        public static int styleable_e0 = 1;
        public static int styleable_e1 = 20;
        public static int styleable_e2 = 49;
        public static int styleable_e3 = 101;
        public static int styleable_e4 = 12;
        public static int styleable_e5 = 64;
        public static int styleable_e6;
        public static int styleable_e7 = 49;
        public static int styleable_e8 = 101;
        public static int styleable_e9 = 2;
        public static int styleable_ea = 9;
        public static int styleable_eb = 7;
        public static int styleable_ec = 7;
        public static int styleable_ed = 1;
        public static int styleable_f = 4;
        public static int styleable_f0 = 2;
        public static int styleable_f1 = 21;
        public static int styleable_f2 = 50;
        public static int styleable_f3 = 102;
        public static int styleable_f4 = 13;
        public static int styleable_f5 = 65;
        public static int styleable_f6 = 1;
        public static int styleable_f7 = 50;
        public static int styleable_f8 = 102;
        public static int styleable_f9 = 3;
        public static int styleable_fa = 10;
        public static int styleable_fb = 8;
        public static int styleable_fc = 8;
        public static int styleable_fd = 2;
        public static int styleable_g = 5;
        public static int styleable_g0 = 3;
        public static int styleable_g2 = 51;
        public static int styleable_g3 = 103;
        public static int styleable_g4 = 14;
        public static int styleable_g5 = 66;
        public static int styleable_g7 = 51;
        public static int styleable_g8 = 103;
        public static int styleable_g9 = 4;
        public static int styleable_ga = 11;
        public static int styleable_gb = 9;
        public static int styleable_gc = 9;
        public static int styleable_h = 6;
        public static int styleable_h0 = 4;
        public static int styleable_h1;
        public static int styleable_h2 = 52;
        public static int styleable_h3 = 104;
        public static int styleable_h4 = 15;
        public static int styleable_h5 = 67;
        public static int styleable_h6;
        public static int styleable_h7 = 52;
        public static int styleable_h8 = 104;
        public static int styleable_h9 = 5;
        public static int styleable_ha = 12;
        public static int styleable_hb = 10;
        public static int styleable_hc = 10;
        public static int styleable_i = 7;
        public static int styleable_i0 = 5;
        public static int styleable_i1 = 1;
        public static int styleable_i2 = 53;
        public static int styleable_i3 = 105;
        public static int styleable_i4 = 16;
        public static int styleable_i5 = 68;
        public static int styleable_i6 = 1;
        public static int styleable_i7 = 53;
        public static int styleable_i8 = 105;
        public static int styleable_i9 = 6;
        public static int styleable_ia = 13;
        public static int styleable_ib = 11;
        public static int styleable_ic = 11;
        public static int styleable_j = 8;
        public static int styleable_j1 = 2;
        public static int styleable_j2 = 54;
        public static int styleable_j3 = 106;
        public static int styleable_j4 = 17;
        public static int styleable_j5 = 69;
        public static int styleable_j6 = 2;
        public static int styleable_j7 = 54;
        public static int styleable_j8 = 106;
        public static int styleable_j9 = 7;
        public static int styleable_ja = 14;
        public static int styleable_jb = 12;
        public static int styleable_jc = 12;
        public static int styleable_k = 9;
        public static int styleable_k0;
        public static int styleable_k1 = 3;
        public static int styleable_k2 = 55;
        public static int styleable_k3 = 107;
        public static int styleable_k4 = 18;
        public static int styleable_k5 = 70;
        public static int styleable_k6 = 3;
        public static int styleable_k7 = 55;
        public static int styleable_k8 = 107;
        public static int styleable_k9 = 8;
        public static int styleable_ka = 15;
        public static int styleable_kb = 13;
        public static int styleable_kc = 13;
        public static int styleable_l = 10;
        public static int styleable_l0 = 1;
        public static int styleable_l1 = 4;
        public static int styleable_l2 = 56;
        public static int styleable_l3 = 108;
        public static int styleable_l4 = 19;
        public static int styleable_l5 = 71;
        public static int styleable_l6 = 4;
        public static int styleable_l7 = 56;
        public static int styleable_l8 = 108;
        public static int styleable_l9 = 9;
        public static int styleable_la = 16;
        public static int styleable_lb = 14;
        public static int styleable_lc = 14;
        public static int styleable_m = 11;
        public static int styleable_m1 = 5;
        public static int styleable_m2 = 57;
        public static int styleable_m3 = 109;
        public static int styleable_m4 = 20;
        public static int styleable_m5 = 72;
        public static int styleable_m6 = 5;
        public static int styleable_m7 = 57;
        public static int styleable_m8 = 109;
        public static int styleable_m9 = 10;
        public static int styleable_ma = 17;
        public static int styleable_mb = 15;
        public static int styleable_mc = 15;
        public static int styleable_n = 12;
        public static int styleable_n0;
        public static int styleable_n1 = 6;
        public static int styleable_n2 = 58;
        public static int styleable_n3 = 110;
        public static int styleable_n4 = 21;
        public static int styleable_n5 = 73;
        public static int styleable_n6 = 6;
        public static int styleable_n7 = 58;
        public static int styleable_n8 = 110;
        public static int styleable_n9 = 11;
        public static int styleable_na = 18;
        public static int styleable_nb = 16;
        public static int styleable_o = 13;
        public static int styleable_o0 = 1;
        public static int styleable_o1 = 7;
        public static int styleable_o2 = 59;
        public static int styleable_o3 = 111;
        public static int styleable_o4 = 22;
        public static int styleable_o5 = 74;
        public static int styleable_o6 = 7;
        public static int styleable_o7 = 59;
        public static int styleable_o8 = 111;
        public static int styleable_oa = 19;
        public static int styleable_oc;
        public static int styleable_p = 14;
        public static int styleable_p0 = 2;
        public static int styleable_p1 = 8;
        public static int styleable_p2 = 60;
        /**
         * styleable_p3 = 112 and styleable_p8 = 112 are equal, like all suffix-3/suffix-8 pairs
         * from a to y. styleable_z8 breaks the pattern because it is an array while styleable_z3 =
         * 122.
         */
        public static int styleable_p3 = 112;
        public static int styleable_p4 = 23;
        public static int styleable_p5 = 75;
        public static int styleable_p6 = 8;
        public static int styleable_p7 = 60;
        public static int styleable_p8 = 112;
        public static int styleable_p9;
        public static int styleable_pa = 20;
        public static int styleable_pb;
        public static int styleable_pc = 1;
        public static int styleable_q = 15;
        public static int styleable_q0 = 3;
        public static int styleable_q1 = 9;
        public static int styleable_q2 = 61;
        public static int styleable_q3 = 113;
        public static int styleable_q4 = 24;
        public static int styleable_q5 = 76;
        public static int styleable_q6 = 9;
        public static int styleable_q7 = 61;
        public static int styleable_q8 = 113;
        public static int styleable_q9 = 1;
        public static int styleable_qa = 21;
        public static int styleable_qb = 1;
        public static int styleable_qc = 2;
        public static int styleable_r = 16;
        public static int styleable_r1 = 10;
        public static int styleable_r2 = 62;
        public static int styleable_r3 = 114;
        public static int styleable_r4 = 25;
        public static int styleable_r5 = 77;
        public static int styleable_r6 = 10;
        public static int styleable_r7 = 62;
        public static int styleable_r8 = 114;
        public static int styleable_ra = 22;
        public static int styleable_rb = 2;
        public static int styleable_rc = 3;
        public static int styleable_s = 17;
        public static int styleable_s0;
        public static int styleable_s1 = 11;
        public static int styleable_s2 = 63;
        public static int styleable_s3 = 115;
        public static int styleable_s4 = 26;
        public static int styleable_s5 = 78;
        public static int styleable_s6 = 11;
        public static int styleable_s7 = 63;
        public static int styleable_s8 = 115;
        public static int styleable_s9;
        public static int styleable_sc = 4;
        public static int styleable_t = 18;
        public static int styleable_t0 = 1;
        public static int styleable_t1 = 12;
        public static int styleable_t2 = 64;
        public static int styleable_t3 = 116;
        public static int styleable_t4 = 27;
        public static int styleable_t5 = 79;
        public static int styleable_t6 = 12;
        public static int styleable_t7 = 64;
        public static int styleable_t8 = 116;
        public static int styleable_t9 = 1;
        public static int styleable_ta;
        public static int styleable_tb;
        public static int styleable_tc = 5;
        public static int styleable_u = 19;
        public static int styleable_u0 = 2;
        public static int styleable_u1 = 13;
        public static int styleable_u2 = 65;
        public static int styleable_u3 = 117;
        public static int styleable_u4 = 28;
        public static int styleable_u5 = 80;
        public static int styleable_u6 = 13;
        public static int styleable_u7 = 65;
        public static int styleable_u8 = 117;
        public static int styleable_u9 = 2;
        public static int styleable_ua = 1;
        public static int styleable_ub = 1;
        public static int styleable_uc = 6;
        public static int styleable_v = 20;
        public static int styleable_v0 = 3;
        public static int styleable_v1 = 14;
        public static int styleable_v2 = 66;
        public static int styleable_v3 = 118;
        public static int styleable_v4 = 29;
        public static int styleable_v5 = 81;
        public static int styleable_v6 = 14;
        public static int styleable_v7 = 66;
        public static int styleable_v8 = 118;
        public static int styleable_v9 = 3;
        public static int styleable_va = 2;
        public static int styleable_vb = 2;
        public static int styleable_vc = 7;
        public static int styleable_w = 21;
        public static int styleable_w1 = 15;
        public static int styleable_w2 = 67;
        public static int styleable_w3 = 119;
        public static int styleable_w4 = 30;
        public static int styleable_w5 = 82;
        public static int styleable_w6 = 15;
        public static int styleable_w7 = 67;
        public static int styleable_w8 = 119;
        public static int styleable_w9 = 4;
        public static int styleable_wa = 3;
        public static int styleable_wb = 3;
        public static int styleable_wc = 8;
        public static int styleable_x = 22;
        public static int styleable_x0;
        public static int styleable_x1 = 16;
        public static int styleable_x2 = 68;
        public static int styleable_x3 = 120;
        public static int styleable_x4 = 31;
        public static int styleable_x5 = 83;
        public static int styleable_x6 = 16;
        public static int styleable_x7 = 68;
        public static int styleable_x8 = 120;
        public static int styleable_x9 = 5;
        public static int styleable_xa = 4;
        public static int styleable_xb = 4;
        public static int styleable_xc = 9;
        public static int styleable_y = 23;
        public static int styleable_y0 = 1;
        public static int styleable_y1 = 17;
        public static int styleable_y2 = 69;
        public static int styleable_y3 = 121;
        public static int styleable_y4 = 32;
        public static int styleable_y5 = 84;
        public static int styleable_y6 = 17;
        public static int styleable_y7 = 69;
        public static int styleable_y8 = 121;
        public static int styleable_y9 = 6;
        public static int styleable_ya = 5;
        public static int styleable_yc = 10;
        public static int styleable_z = 24;
        public static int styleable_z0 = 2;
        public static int styleable_z1 = 18;
        public static int styleable_z2 = 70;
        public static int styleable_z3 = 122;
        public static int styleable_z4 = 33;
        public static int styleable_z5 = 85;
        public static int styleable_z6 = 18;
        public static int styleable_z7 = 70;
        public static int styleable_z9 = 7;
        public static int styleable_za = 6;
        public static int styleable_zb;
        public static int styleable_zc = 11;
        /**
         * Holds 29 ascending entries, every one the value of an AttrIds field. It starts with
         * attr_X, attr_Y and attr_Z, takes the run attr_S0 to attr_X0, and ends with attr_S4 =
         * 2130969113 and attr_b5 = 2130969122. Being a mutable public array, any element write
         * changes what every reader sees.
         */
        public static int[] styleable_a = {2130968640, 2130968641, 2130968642, 2130968720, 2130968721, 2130968722,
                2130968723, 2130968724, 2130968725, 2130968737, 2130968750, 2130968751, 2130968775, 2130968816,
                2130968817, 2130968818, 2130968819, 2130968820, 2130968833, 2130968836, 2130968918, 2130968956,
                2130968998, 2130969002, 2130969003, 2130969063, 2130969066, 2130969113, 2130969122};
        /**
         * Holds a single number, 16842931, which falls outside every group in this document.
         * styleable_B9 also starts with 16842931, but the two are separate arrays, so editing one
         * leaves the other unchanged.
         */
        public static int[] styleable_E = {16842931};
        /**
         * Holds the single number 16843071, which also appears inside the larger arrays
         * styleable_R3 and styleable_g6.
         */
        public static int[] styleable_G = {16843071};
        /**
         * Built as new int[0], so its length is 0. A loop over it runs zero times, and reading any
         * index throws ArrayIndexOutOfBoundsException.
         */
        public static int[] styleable_I = new int[0];
        /**
         * Holds six AttrIds values: attr_X, attr_Y, attr_y0 (2130968695), attr_G1 (2130968816),
         * attr_r4 (2130969066) and attr_b5 (2130969122). All of them except attr_y0 are also
         * entries of styleable_a.
         */
        public static int[] styleable_J = {2130968640, 2130968641, 2130968695, 2130968816, 2130969066, 2130969122};
        /**
         * Holds attr_r1 and attr_S1 in ascending numeric order, even though AttrIds declares
         * attr_S1 first.
         */
        public static int[] styleable_Q = {2130968777, 2130968834};
        /**
         * Starts with 16842994, a number from no group here, then lists attr_m0, attr_n0, attr_Y2,
         * attr_Z2, attr_l3, attr_e4 and attr_f4. These rise from 2130968661 to 2130969043.
         */
        public static int[] styleable_T = {16842994, 2130968661, 2130968662, 2130968907, 2130968908, 2130968953,
                2130969042, 2130969043};
        /**
         * Holds six numbers below every group's range. styleable_yb holds exactly the same six in
         * the same order, but the two are distinct array objects, so writing to one does not alter
         * the other.
         */
        public static int[] styleable_c0 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * Holds two numbers from no group here. The second, 16843161, is also the first entry of
         * styleable_m0 and the only entry of styleable_Fb.
         */
        public static int[] styleable_j0 = {16842960, 16843161};
        /**
         * Holds four ascending numbers that are all outside the AttrIds range, led by 16843161 as
         * in styleable_j0.
         */
        public static int[] styleable_m0 = {16843161, 16843849, 16843850, 16843851};
        /**
         * Pairs one small number, 16843033, with attr_k4 (2130969058), attr_Q4 (2130969111) and
         * attr_R4 (2130969112).
         */
        public static int[] styleable_r0 = {16843033, 2130969058, 2130969111, 2130969112};
        /**
         * Pairs 16843074 with attr_N4, attr_O4 and attr_P4, three AttrIds values that rise by 1
         * from 2130969108. styleable_Hb also contains 16843074.
         */
        public static int[] styleable_w0 = {16843074, 2130969108, 2130969109, 2130969110};
        /**
         * Holds seven numbers, all below the AttrIds range. Its first, 16842804, also leads
         * styleable_J0.
         */
        public static int[] styleable_B0 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        /**
         * Holds 22 ascending entries. Several in the AttrIds range have no AttrIds field:
         * 2130968759 to 2130968762, 2130968764 to 2130968767, 2130968776 and 2130969094 fall
         * between declared values. Its last four numbers are shared with styleable_Wb, apart from
         * 2130968839 and 2130968902, which only this array has.
         */
        public static int[] styleable_J0 = {16842804, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638,
                2130968759, 2130968760, 2130968761, 2130968762, 2130968764, 2130968765, 2130968766, 2130968767,
                2130968776, 2130968780, 2130968801, 2130968810, 2130968839, 2130968902, 2130969077, 2130969094};
        /**
         * Holds 127 ascending entries, the longest array here: two small numbers, then mostly
         * AttrIds values from attr_a = 2130968578 up to attr_w5 = 2130969167. It includes
         * 2130968596 and 2130968607, which no AttrIds field holds, and it skips attr_n =
         * 2130968591 although it lists its neighbours.
         */
        public static int[] styleable_g1 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581,
                2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589,
                2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
                2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
                2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968616, 2130968617, 2130968618,
                2130968619, 2130968633, 2130968652, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658,
                2130968664, 2130968665, 2130968682, 2130968683, 2130968699, 2130968700, 2130968701, 2130968702,
                2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968709, 2130968727, 2130968747,
                2130968748, 2130968749, 2130968752, 2130968754, 2130968769, 2130968770, 2130968772, 2130968773,
                2130968774, 2130968818, 2130968828, 2130968903, 2130968904, 2130968905, 2130968906, 2130968909,
                2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917,
                2130968973, 2130968974, 2130968975, 2130968997, 2130968999, 2130969010, 2130969011, 2130969012,
                2130969013, 2130969030, 2130969033, 2130969034, 2130969035, 2130969046, 2130969047, 2130969071,
                2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085,
                2130969091, 2130969092, 2130969123, 2130969124, 2130969125, 2130969126, 2130969144, 2130969158,
                2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166,
                2130969167};
        /**
         * Holds only attr_M = 2130968620.
         */
        public static int[] styleable_E3 = {2130968620};
        /**
         * Holds three numbers from no group here, then attr_N = 2130968621 and 2130968838, which
         * no AttrIds field holds. Its first entry, 16843173, also opens styleable_o9.
         */
        public static int[] styleable_G3 = {16843173, 16843551, 16844359, 2130968621, 2130968838};
        /**
         * Holds 16843015, then 2130968659, which has no AttrIds field, then attr_r0 = 2130968666
         * and attr_s0 = 2130968667.
         */
        public static int[] styleable_M3 = {16843015, 2130968659, 2130968666, 2130968667};
        /**
         * Opens with 25 numbers below the AttrIds range, then AttrIds-range values. From
         * 2130968843 to 2130968900 it lists every number without a gap, including many with no
         * AttrIds field, such as 2130968847. The ascending order holds across the whole array.
         */
        public static int[] styleable_R3 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
                16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
                16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968646,
                2130968647, 2130968648, 2130968678, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690,
                2130968712, 2130968715, 2130968716, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785,
                2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793,
                2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968815, 2130968841, 2130968843,
                2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851,
                2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859,
                2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867,
                2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875,
                2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883,
                2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891,
                2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899,
                2130968900};
        /**
         * Holds attr_Q0 = 2130968718 and 2130968995, which no AttrIds field holds.
         */
        public static int[] styleable_d6 = {2130968718, 2130968995};
        /**
         * Resembles styleable_R3 in shape, small numbers first and then a long AttrIds-range
         * stretch, but the two differ. This one skips 2130968861, 2130968884 and 2130968899, which
         * styleable_R3 lists, and it continues past 2130968900 up to 2130969138.
         */
        public static int[] styleable_g6 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
                16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
                16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
                16843770, 16843840, 2130968625, 2130968626, 2130968646, 2130968647, 2130968648, 2130968678,
                2130968711, 2130968715, 2130968716, 2130968746, 2130968758, 2130968781, 2130968782, 2130968783,
                2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791,
                2130968792, 2130968793, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968815,
                2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850,
                2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858,
                2130968859, 2130968860, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867,
                2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875,
                2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883,
                2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892,
                2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968900, 2130968947,
                2130968948, 2130968976, 2130968993, 2130968996, 2130969006, 2130969136, 2130969138};
        /**
         * Holds eight AttrIds values: attr_P, attr_Q, attr_c0, attr_B0, attr_j1, attr_E1, attr_g4
         * and attr_J4, ascending from 2130968629 to 2130969104.
         */
        public static int[] styleable_z8 = {2130968629, 2130968630, 2130968645, 2130968698, 2130968763, 2130968813,
                2130969045, 2130969104};
        /**
         * Holds seven consecutive numbers from 2130968802 to 2130968808. The first six are
         * attr_v1, attr_w1, attr_x1, attr_y1, attr_z1 and attr_A1, while 2130968808 has no AttrIds
         * field because attr_B1 is 2130968809.
         */
        public static int[] styleable_I8 = {2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807,
                2130968808};
        /**
         * Holds five small numbers, then attr_t1, attr_B1, attr_C1, attr_D1 and attr_k5 =
         * 2130969142.
         */
        public static int[] styleable_Q8 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968800, 2130968809,
                2130968810, 2130968811, 2130969142};
        /**
         * Holds twelve ascending numbers, none of them in the range of any group here.
         */
        public static int[] styleable_b9 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Holds two small numbers. The first, 16843173, also opens styleable_G3.
         */
        public static int[] styleable_o9 = {16843173, 16844052};
        /**
         * Holds five small numbers, then attr_f1, attr_h1, attr_k3 and attr_c4, rising from
         * 2130968751 to 2130969039.
         */
        public static int[] styleable_r9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968751, 2130968753,
                2130968925, 2130969039};
        /**
         * Holds four small numbers. 16842931 matches the single entry of styleable_E, and 16842996
         * and 16842997 also occur in styleable_R3 and styleable_g6.
         */
        public static int[] styleable_B9 = {16842931, 16842996, 16842997, 16843137};
        /**
         * Holds two consecutive small numbers, 16843436 and 16843437, from no group here.
         */
        public static int[] styleable_G9 = {16843436, 16843437};
        /**
         * Holds attr_w0 = 2130968684, attr_O1 = 2130968826 and attr_P1 = 2130968827.
         */
        public static int[] styleable_J9 = {2130968684, 2130968826, 2130968827};
        /**
         * Holds six small numbers. The first five also appear in styleable_U9, while its last,
         * 16843232, does not, since styleable_U9 jumps from 16843231 to 16843233.
         */
        public static int[] styleable_N9 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        /**
         * Holds 23 entries: 13 small numbers, then the ten AttrIds values attr_n, attr_F, attr_G,
         * attr_O, attr_R0, attr_L1, attr_M1, attr_p3, attr_b4 and attr_g5. Those rise from
         * 2130968591 to 2130969127.
         */
        public static int[] styleable_U9 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
                16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968612,
                2130968622, 2130968719, 2130968821, 2130968822, 2130968959, 2130969038, 2130969127};
        /**
         * Holds 16842926 (also in styleable_g1), then six consecutive small numbers from 16843052
         * to 16843057, then attr_L3 = 2130969000 and attr_m4 = 2130969061.
         */
        public static int[] styleable_sa = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
                2130969000, 2130969061};
        /**
         * Lists attr_y3, attr_z3 and attr_A3 to attr_H3 in that order: the ten consecutive values
         * 2130968983 to 2130968992.
         */
        public static int[] styleable_Ca = {2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988,
                2130968989, 2130968990, 2130968991, 2130968992};
        /**
         * Holds two small numbers and attr_q3 = 2130968967. 16843126 also appears in styleable_sb.
         */
        public static int[] styleable_Na = {16843126, 16843465, 2130968967};
        /**
         * Holds only attr_l4 = 2130969060.
         */
        public static int[] styleable_Ra = {2130969060};
        /**
         * Holds attr_r3 = 2130968969 and attr_u3 = 2130968972.
         */
        public static int[] styleable_Ta = {2130968969, 2130968972};
        /**
         * Holds four small numbers, then thirteen values that each match an AttrIds field, from
         * attr_x0 = 2130968694 up to attr_m5 = 2130969150.
         */
        public static int[] styleable_Wa = {16842970, 16843039, 16843296, 16843364, 2130968694, 2130968710,
                2130968742, 2130968814, 2130968823, 2130968840, 2130969007, 2130969008, 2130969028, 2130969029,
                2130969062, 2130969067, 2130969150};
        /**
         * Holds attr_o0, attr_L0 and attr_U3, in ascending order from 2130968663 to 2130969027.
         */
        public static int[] styleable_ob = {2130968663, 2130968708, 2130969027};
        /**
         * Holds four small numbers and attr_J3 = 2130968998, the same AttrIds value found in
         * styleable_a and styleable_nc.
         */
        public static int[] styleable_sb = {16842930, 16843126, 16843131, 16843362, 2130968998};
        /**
         * Same six numbers, in the same order, as styleable_c0, held in a separate array object.
         */
        public static int[] styleable_yb = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * Holds the single number 16843161, which styleable_j0 and styleable_m0 also contain.
         */
        public static int[] styleable_Fb = {16843161};
        /**
         * Holds three small numbers, then eleven AttrIds values: attr_d4, attr_j4, attr_t4,
         * attr_u4, attr_w4, attr_K4, attr_L4, attr_M4, attr_h5, attr_i5 and attr_j5.
         */
        public static int[] styleable_Hb = {16843044, 16843045, 16843074, 2130969041, 2130969052, 2130969069,
                2130969070, 2130969072, 2130969105, 2130969106, 2130969107, 2130969131, 2130969132, 2130969133};
        /**
         * Holds twelve small numbers, then attr_u1, attr_C1, attr_x4 and 2130969094. That last
         * number has no AttrIds field and also ends styleable_J0.
         */
        public static int[] styleable_Wb = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
                16843106, 16843107, 16843108, 16843692, 16844165, 2130968801, 2130968810, 2130969077, 2130969094};
        /**
         * Holds 30 ascending entries: two small numbers, then AttrIds-range values including
         * attr_S0 to attr_X0 and the run attr_S4 to attr_a5 (2130969113 to 2130969121). 2130968926
         * is the only entry with no AttrIds field.
         */
        public static int[] styleable_nc = {16842927, 16843072, 2130968660, 2130968696, 2130968697, 2130968720,
                2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968918, 2130968919, 2130968921,
                2130968926, 2130968954, 2130968955, 2130968998, 2130969063, 2130969064, 2130969065, 2130969113,
                2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121};
        /**
         * Holds two small numbers, then attr_s3, attr_t3 and attr_I4. Its second entry, 16842970,
         * also opens styleable_Wa.
         */
        public static int[] styleable_Sc = {16842752, 16842970, 2130968970, 2130968971, 2130969103};
        /**
         * Holds one small number and the consecutive pair attr_a0 = 2130968643 and attr_b0 =
         * 2130968644.
         */
        public static int[] styleable_Yc = {16842964, 2130968643, 2130968644};
        /**
         * Holds three numbers from no group here: 16842960, also found in styleable_j0, and the
         * consecutive pair 16842994 and 16842995.
         */
        public static int[] styleable_cd = {16842960, 16842994, 16842995};

        /**
         * The private constructor ends the class. As with every group, no instance is ever
         * created, and all arrays and counters live in static fields shared by the whole program.
         */
        private StyleableIds() {}
    }
}
