package app.resources2;

public final class R {
    private R() {
    }

    public static final class Attr {
        public static int a=2130968621;
        public static int b=2130968800;
        public static int c=2130968802;
        public static int d=2130968803;
        public static int e=2130968804;
        public static int f=2130968805;
        public static int g=2130968806;
        public static int h=2130968807;
        public static int i=2130968809;
        public static int j=2130968810;
        public static int k=2130968811;
        public static int l=2130969142;

        private Attr() {
        }
    }

    public static final class Bool {
        public static int a=2131099731;
        public static int b=2131099732;
        public static int c=2131099744;
        public static int d=2131099746;

        private Bool() {
        }
    }

    public static final class Dimen {
        public static int a=2131165267;
        public static int b=2131165268;
        public static int c=2131165269;
        public static int d=2131165270;
        public static int e=2131165271;
        public static int f=2131165272;
        public static int g=2131165273;
        public static int h=2131165286;
        public static int i=2131165287;
        public static int j=2131165288;
        public static int k=2131165289;
        public static int l=2131165290;
        public static int m=2131165291;
        public static int n=2131165292;
        public static int o=2131165293;
        public static int p=2131165294;
        public static int q=2131165295;
        public static int r=2131165296;
        public static int s=2131165297;
        public static int t=2131165298;
        public static int u=2131165299;
        public static int v=2131165300;

        private Dimen() {
        }
    }

    public static final class Drawable2 {
        public static int a=2131230875;
        public static int b=2131230876;
        public static int c=2131230877;
        public static int d=2131230878;
        public static int e=2131230879;
        public static int f=2131230880;
        public static int g=2131230881;
        public static int h=2131230882;
        public static int i=2131230883;
        public static int j=2131230884;
        public static int k=2131230885;
        public static int l=2131230886;

        private Drawable2() {
        }
    }

    public static final class Id {
        public static int A=2131296293;
        public static int B=2131296294;
        public static int C=2131296295;
        public static int D=2131296296;
        public static int E=2131296297;
        public static int F=2131296298;
        public static int G=2131296299;
        public static int H=2131296318;
        public static int I=2131296320;
        public static int J=2131296323;
        public static int K=2131296331;
        public static int L=2131296332;
        public static int M=2131296347;
        public static int N=2131296382;
        public static int O=2131296405;
        public static int P=2131296424;
        public static int Q=2131296454;
        public static int R=2131296469;
        public static int S=2131296470;
        public static int T=2131296478;
        public static int U=2131296480;
        public static int V=2131296487;
        public static int W=2131296488;
        public static int X=2131296508;
        public static int Y=2131296510;
        public static int Z=2131296511;
        public static int a=2131296267;
        public static int a0=2131296512;
        public static int b=2131296268;
        public static int b0=2131296554;
        public static int c=2131296269;
        public static int c0=2131296555;
        public static int d=2131296270;
        public static int d0=2131296605;
        public static int e=2131296271;
        public static int e0=2131296606;
        public static int f=2131296272;
        public static int f0=2131296607;
        public static int g=2131296273;
        public static int g0=2131296608;
        public static int h=2131296274;
        public static int h0=2131296612;
        public static int i=2131296275;
        public static int i0=2131296614;
        public static int j=2131296276;
        public static int j0=2131296615;
        public static int k=2131296277;
        public static int k0=2131296616;
        public static int l=2131296278;
        public static int l0=2131296618;
        public static int m=2131296279;
        public static int m0=2131296619;
        public static int n=2131296280;
        public static int n0=2131296622;
        public static int o=2131296281;
        public static int o0=2131296623;
        public static int p=2131296282;
        public static int q=2131296283;
        public static int r=2131296284;
        public static int s=2131296285;
        public static int t=2131296286;
        public static int u=2131296287;
        public static int v=2131296288;
        public static int w=2131296289;
        public static int x=2131296290;
        public static int y=2131296291;
        public static int z=2131296292;

        private Id() {
        }
    }

    public static final class Integer {
        public static int a=2131361800;

        private Integer() {
        }
    }

    public static final class Layout {
        public static int a=2131492900;
        public static int b=2131492905;
        public static int c=2131492906;
        public static int d=2131492913;
        public static int e=2131492914;
        public static int f=2131492918;
        public static int g=2131492919;

        private Layout() {
        }
    }

    public static final class Raw {
        public static int a=2131755151;

        private Raw() {
        }
    }

    public static final class String {
        public static int a=2131820795;
        public static int b=2131820796;
        public static int c=2131820798;
        public static int d=2131820801;
        public static int e=2131820803;
        public static int f=2131820913;
        public static int g=2131820914;

        private String() {
        }
    }

    public static final class Styleable {
        public static int[] a = { 16843173, 16843551, 16844359, 2130968621, 2130968838 };
        public static int b;
        public static int c;
        public static int d;
        public static int e;
        public static int f;
        public static int[] g = { 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808 };
        public static int h;
        public static int i;
        public static int j;
        public static int k;
        public static int l;
        public static int m;
        public static int n;
        public static int[] o = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968800, 2130968809, 2130968810, 2130968811,
            2130969142 };
        public static int p;
        public static int q;
        public static int r;
        public static int s;
        public static int t;
        public static int u;
        public static int v;
        public static int w;
        public static int x;
        public static int y;
        public static int[] z = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050,
            16844051 };
        public static int A;
        public static int B;
        public static int C;
        public static int D;
        public static int E;
        public static int F;
        public static int G;
        public static int H;
        public static int I;
        public static int J;
        public static int K;
        public static int L;
        public static int[] M = { 16843173, 16844052 };
        public static int N;
        public static int O;

        static {
            b = 0;
            c = 1;
            d = 2;
            e = 3;
            f = 4;
            h = 0;
            i = 1;
            j = 2;
            k = 3;
            l = 4;
            m = 5;
            n = 6;
            p = 0;
            q = 1;
            r = 2;
            s = 3;
            t = 4;
            u = 5;
            v = 6;
            w = 7;
            x = 8;
            y = 9;
            A = 0;
            B = 1;
            C = 2;
            D = 3;
            E = 4;
            F = 5;
            G = 6;
            H = 7;
            I = 8;
            J = 9;
            K = 10;
            L = 11;
            N = 0;
            O = 1;
        }

        private Styleable() {
        }
    }
}
