package app.res;

/**
 * Holder for integer id constants grouped by kind in nested classes. Values in one group never
 * fall in another group's range: Layout uses 2130903050 to 2130903918, MenuIds 2130968576 to
 * 2130968578, and StringIds 2131034112 to 2131034328. A value therefore identifies its group.
 */
public final class ResourceIds {

    /**
     * Layout ids. The class is final with a private constructor, so it is never instantiated and
     * the fields are only read statically.
     */
    public static final class Layout {
        /**
         * This field and the other blank finals are assigned in the static block below, not here.
         * Java requires each one to be assigned exactly once there, or the class fails to compile.
         * Unlike the initialized fields, they are not compile-time constants. Callers read them at
         * run time, and they cannot be used as switch case labels or annotation values.
         */
        public static final int Be;
        public static final int C2;
        public static final int Cd;
        public static final int D2;
        public static final int G2;
        public static final int I1;
        public static final int J2;
        public static final int K9;
        public static final int Kc;
        public static final int L;
        public static final int L0;
        public static final int L6;
        public static final int M0;
        public static final int N0;
        public static final int O0;
        public static final int Qe;
        public static final int Rd;
        public static final int T;
        public static final int T1;
        public static final int Ud;
        public static final int Wb;
        public static final int X1;
        public static final int Xb;
        public static final int Yb;
        public static final int Z;
        public static final int Z4;
        public static final int Zb;
        public static final int b9;
        public static final int db;
        public static final int fa;
        public static final int g9;
        public static final int gb;
        /**
         * Fields with a literal initializer are compile-time constants that javac copies into
         * every class that uses them. Changing one value here only reaches callers once those
         * callers are recompiled. A stale caller keeps the old number with no error.
         */
        public static final int h = 2130903050;
        public static final int h0 = 2130903104;
        public static final int h1 = 2130903159;
        public static final int h2 = 2130903214;
        public static final int h3 = 2130903266;
        public static final int h4 = 2130903319;
        public static final int h5 = 2130903372;
        public static final int h6 = 2130903426;
        public static final int h7 = 2130903478;
        public static final int h8 = 2130903533;
        public static final int h9;
        public static final int ha = 2130903639;
        public static final int hb = 2130903692;
        public static final int hc = 2130903748;
        public static final int hd = 2130903800;
        public static final int he = 2130903852;
        public static final int hf = 2130903904;
        public static final int i = 2130903051;
        public static final int i0 = 2130903105;
        public static final int i1 = 2130903160;
        public static final int i2 = 2130903215;
        public static final int i3 = 2130903267;
        public static final int i4 = 2130903320;
        public static final int i5 = 2130903373;
        public static final int i6 = 2130903427;
        public static final int i7 = 2130903479;
        public static final int i8 = 2130903534;
        public static final int i9 = 2130903587;
        public static final int ia = 2130903640;
        public static final int ib = 2130903693;
        public static final int ic = 2130903749;
        public static final int id;
        public static final int ie = 2130903853;
        /**
         * Java reserves if as a keyword, so this member must keep a different spelling, and
         * callers refer to it as if_.
         */
        public static final int if_ = 2130903905;
        public static final int j = 2130903052;
        public static final int j0 = 2130903106;
        public static final int j1 = 2130903161;
        public static final int j2 = 2130903216;
        public static final int j3 = 2130903268;
        public static final int j4 = 2130903321;
        public static final int j5 = 2130903374;
        public static final int j6 = 2130903428;
        public static final int j7 = 2130903480;
        public static final int j8 = 2130903535;
        public static final int j9;
        public static final int ja = 2130903641;
        public static final int jb = 2130903694;
        public static final int jc = 2130903750;
        public static final int jd = 2130903802;
        public static final int je = 2130903854;
        public static final int jf = 2130903906;
        public static final int k = 2130903053;
        public static final int k0 = 2130903107;
        public static final int k1 = 2130903162;
        public static final int k2 = 2130903217;
        public static final int k3 = 2130903269;
        public static final int k4 = 2130903322;
        public static final int k5 = 2130903375;
        public static final int k6 = 2130903429;
        public static final int k7 = 2130903481;
        public static final int k8 = 2130903536;
        public static final int k9 = 2130903589;
        public static final int ka = 2130903642;
        public static final int kb = 2130903695;
        public static final int kc = 2130903751;
        public static final int kd = 2130903803;
        public static final int ke = 2130903855;
        public static final int kf = 2130903907;
        public static final int l = 2130903054;
        public static final int l0 = 2130903108;
        public static final int l1 = 2130903163;
        public static final int l2 = 2130903218;
        public static final int l3 = 2130903270;
        public static final int l4 = 2130903323;
        public static final int l5 = 2130903376;
        public static final int l6 = 2130903430;
        public static final int l7 = 2130903482;
        public static final int l8 = 2130903537;
        public static final int l9 = 2130903590;
        public static final int la = 2130903643;
        public static final int lb = 2130903696;
        public static final int lc = 2130903752;
        public static final int ld = 2130903804;
        public static final int le = 2130903856;
        public static final int lf = 2130903908;
        public static final int m = 2130903055;
        public static final int m0 = 2130903109;
        public static final int m1 = 2130903164;
        public static final int m2 = 2130903219;
        public static final int m3 = 2130903271;
        public static final int m4 = 2130903324;
        public static final int m5 = 2130903378;
        public static final int m6 = 2130903431;
        public static final int m7 = 2130903484;
        public static final int m8 = 2130903538;
        public static final int m9 = 2130903591;
        public static final int ma = 2130903644;
        public static final int mb = 2130903697;
        public static final int mc = 2130903753;
        public static final int md = 2130903805;
        public static final int me = 2130903857;
        public static final int mf = 2130903909;
        public static final int n = 2130903056;
        public static final int n0 = 2130903110;
        public static final int n1 = 2130903165;
        public static final int n2 = 2130903220;
        public static final int n3 = 2130903272;
        public static final int n4 = 2130903325;
        public static final int n5;
        public static final int n6 = 2130903432;
        public static final int n7 = 2130903485;
        public static final int n8 = 2130903539;
        public static final int n9 = 2130903592;
        public static final int na = 2130903645;
        public static final int nb = 2130903698;
        public static final int nc = 2130903754;
        public static final int nd = 2130903806;
        public static final int ne = 2130903858;
        public static final int nf = 2130903910;
        public static final int o = 2130903057;
        public static final int o0 = 2130903111;
        public static final int o1 = 2130903166;
        public static final int o2 = 2130903221;
        public static final int o3 = 2130903273;
        public static final int o4 = 2130903326;
        public static final int o5 = 2130903380;
        public static final int o6 = 2130903433;
        public static final int o7 = 2130903486;
        public static final int o8 = 2130903540;
        public static final int o9 = 2130903593;
        public static final int oa = 2130903646;
        public static final int ob = 2130903699;
        public static final int oc;
        public static final int od = 2130903807;
        public static final int oe = 2130903859;
        public static final int of = 2130903911;
        public static final int p = 2130903058;
        public static final int p0 = 2130903112;
        public static final int p1 = 2130903167;
        public static final int p2 = 2130903222;
        public static final int p3 = 2130903274;
        public static final int p4 = 2130903327;
        public static final int p5 = 2130903381;
        public static final int p6 = 2130903434;
        public static final int p7 = 2130903489;
        public static final int p8 = 2130903541;
        public static final int p9 = 2130903594;
        public static final int pa = 2130903647;
        public static final int pb = 2130903700;
        public static final int pc;
        public static final int pd = 2130903808;
        public static final int pe = 2130903860;
        public static final int pf = 2130903912;
        public static final int q = 2130903059;
        public static final int q0 = 2130903113;
        public static final int q1 = 2130903168;
        public static final int q2 = 2130903223;
        public static final int q3 = 2130903275;
        public static final int q4 = 2130903328;
        public static final int q5 = 2130903382;
        public static final int q6 = 2130903435;
        public static final int q7 = 2130903490;
        public static final int q8 = 2130903542;
        public static final int q9;
        public static final int qa = 2130903648;
        public static final int qb = 2130903701;
        public static final int qc;
        public static final int qd = 2130903809;
        public static final int qe = 2130903861;
        public static final int qf = 2130903913;
        public static final int r = 2130903060;
        public static final int r0 = 2130903114;
        public static final int r1 = 2130903169;
        public static final int r2 = 2130903224;
        public static final int r3 = 2130903276;
        public static final int r4 = 2130903329;
        public static final int r5 = 2130903383;
        public static final int r6 = 2130903436;
        public static final int r7 = 2130903491;
        public static final int r8 = 2130903543;
        public static final int r9;
        public static final int ra = 2130903649;
        public static final int rb = 2130903702;
        public static final int rc;
        public static final int rd = 2130903810;
        public static final int re = 2130903862;
        public static final int rf = 2130903914;
        public static final int s = 2130903062;
        public static final int s0;
        public static final int s1 = 2130903170;
        public static final int s2 = 2130903225;
        public static final int s3 = 2130903277;
        public static final int s4 = 2130903330;
        public static final int s5 = 2130903384;
        public static final int s6 = 2130903437;
        public static final int s7 = 2130903492;
        public static final int s8 = 2130903544;
        public static final int s9;
        public static final int sa = 2130903650;
        public static final int sb = 2130903703;
        public static final int sc;
        public static final int sd = 2130903811;
        public static final int se = 2130903863;
        public static final int sf = 2130903915;
        public static final int t = 2130903063;
        public static final int t0 = 2130903116;
        public static final int t1 = 2130903171;
        public static final int t2;
        public static final int t3 = 2130903278;
        public static final int t4 = 2130903331;
        public static final int t5 = 2130903385;
        public static final int t6 = 2130903438;
        public static final int t7 = 2130903493;
        public static final int t8 = 2130903545;
        public static final int t9 = 2130903598;
        public static final int ta = 2130903651;
        public static final int tb = 2130903704;
        public static final int tc = 2130903760;
        public static final int td = 2130903812;
        public static final int te = 2130903864;
        public static final int tf = 2130903916;
        public static final int u = 2130903064;
        public static final int u0 = 2130903117;
        public static final int u1 = 2130903172;
        public static final int u2;
        public static final int u3 = 2130903279;
        public static final int u4 = 2130903332;
        public static final int u5 = 2130903386;
        public static final int u6 = 2130903439;
        public static final int u7 = 2130903494;
        public static final int u8 = 2130903546;
        public static final int u9;
        public static final int ua = 2130903652;
        public static final int ub = 2130903706;
        public static final int uc = 2130903761;
        public static final int ud = 2130903813;
        public static final int ue = 2130903865;
        public static final int uf = 2130903917;
        public static final int v = 2130903065;
        public static final int v0 = 2130903118;
        public static final int v1 = 2130903173;
        public static final int v2 = 2130903228;
        public static final int v3 = 2130903280;
        public static final int v4;
        public static final int v5 = 2130903387;
        public static final int v6 = 2130903440;
        public static final int v7 = 2130903495;
        public static final int v8 = 2130903547;
        public static final int v9;
        public static final int va = 2130903653;
        public static final int vb = 2130903707;
        public static final int vc = 2130903762;
        public static final int vd = 2130903814;
        public static final int ve = 2130903866;
        public static final int vf = 2130903918;
        public static final int w = 2130903066;
        public static final int w0 = 2130903119;
        public static final int w1 = 2130903174;
        public static final int w2 = 2130903229;
        public static final int w3 = 2130903281;
        public static final int w4 = 2130903334;
        public static final int w5 = 2130903388;
        public static final int w6 = 2130903441;
        public static final int w7 = 2130903496;
        public static final int w8 = 2130903548;
        public static final int w9 = 2130903601;
        public static final int wa = 2130903654;
        public static final int wb = 2130903708;
        public static final int wc = 2130903763;
        public static final int wd = 2130903815;
        public static final int we = 2130903867;
        public static final int x = 2130903067;
        public static final int x0 = 2130903120;
        public static final int x1;
        public static final int x2;
        public static final int x3 = 2130903282;
        public static final int x4;
        public static final int x5 = 2130903389;
        public static final int x6 = 2130903442;
        public static final int x7 = 2130903497;
        public static final int x8 = 2130903549;
        public static final int x9 = 2130903602;
        public static final int xa = 2130903655;
        public static final int xb = 2130903709;
        public static final int xc = 2130903764;
        public static final int xd = 2130903816;
        public static final int xe = 2130903868;
        public static final int y = 2130903068;
        public static final int y0 = 2130903121;
        public static final int y1 = 2130903179;
        public static final int y2 = 2130903231;
        public static final int y3 = 2130903283;
        public static final int y4;
        public static final int y5 = 2130903390;
        public static final int y6 = 2130903443;
        public static final int y7 = 2130903498;
        public static final int y8 = 2130903550;
        public static final int y9 = 2130903603;
        public static final int ya = 2130903656;
        public static final int yb = 2130903710;
        public static final int yc = 2130903765;
        public static final int yd = 2130903817;
        public static final int ye;
        public static final int z = 2130903069;
        public static final int z0 = 2130903122;
        public static final int z1 = 2130903180;
        public static final int z2;
        public static final int z3 = 2130903284;
        public static final int z4 = 2130903338;
        public static final int z5 = 2130903391;
        public static final int z6 = 2130903444;
        public static final int z7 = 2130903499;
        public static final int z8 = 2130903551;
        public static final int z9 = 2130903604;
        public static final int za = 2130903657;
        public static final int zb = 2130903711;
        public static final int zc = 2130903766;
        public static final int zd = 2130903818;
        public static final int ze = 2130903870;

        static {
            // The first read of any blank final above runs this block, because that read triggers
            // initialization of Layout. Reads of the literal-initialized fields are inlined and do
            // not trigger it. No assignment here reads another field, so the order of these lines
            // can change freely. Each value still has to match the field's name exactly, because
            // nothing checks the pairing. For example, swapping the values of Xb and Yb,
            // 2130903737 and 2130903738, still compiles but silently exchanges the two ids.
            Be = 2130903872;
            C2 = 2130903235;
            Cd = 2130903821;
            D2 = 2130903236;
            G2 = 2130903239;
            I1 = 2130903189;
            J2 = 2130903242;
            K9 = 2130903615;
            Kc = 2130903777;
            L = 2130903082;
            L0 = 2130903137;
            L6 = 2130903456;
            M0 = 2130903138;
            N0 = 2130903139;
            O0 = 2130903140;
            Qe = 2130903887;
            Rd = 2130903836;
            T = 2130903090;
            T1 = 2130903200;
            Ud = 2130903839;
            Wb = 2130903736;
            X1 = 2130903204;
            Xb = 2130903737;
            Yb = 2130903738;
            Z = 2130903096;
            Z4 = 2130903364;
            Zb = 2130903739;
            b9 = 2130903580;
            db = 2130903687;
            fa = 2130903636;
            g9 = 2130903585;
            gb = 2130903691;
            h9 = 2130903586;
            id = 2130903801;
            j9 = 2130903588;
            n5 = 2130903379;
            oc = 2130903755;
            pc = 2130903756;
            q9 = 2130903595;
            qc = 2130903757;
            r9 = 2130903596;
            rc = 2130903758;
            s0 = 2130903115;
            s9 = 2130903597;
            sc = 2130903759;
            t2 = 2130903226;
            u2 = 2130903227;
            u9 = 2130903599;
            v4 = 2130903333;
            v9 = 2130903600;
            x1 = 2130903178;
            x2 = 2130903230;
            x4 = 2130903335;
            y4 = 2130903336;
            ye = 2130903869;
            z2 = 2130903232;
        }

        /**
         * Prevents instantiation, since the class only holds static constants.
         */
        private Layout() {
        }
    }

    /**
     * Three consecutive values: a is 2130968576, b is a plus 1, and c is a plus 2. All are
     * compile-time constants, so they can be used as switch case labels, and they are inlined into
     * callers.
     */
    public static final class MenuIds {
        public static final int a = 2130968576;
        public static final int b = 2130968577;
        public static final int c = 2130968578;

        /**
         * Prevents instantiation, since the class only holds static constants.
         */
        private MenuIds() {
        }
    }

    /**
     * String ids. Several simple names also appear in Layout with different values, for example L,
     * C2, T and Z. A bare name after a static import of both classes is ambiguous and will not
     * compile, so such uses must be qualified as Layout.L or StringIds.L.
     */
    public static final class StringIds {
        public static final int A = 2131034142;
        public static final int A0 = 2131034206;
        public static final int A1 = 2131034258;
        public static final int A2 = 2131034311;
        public static final int B = 2131034143;
        public static final int B0 = 2131034207;
        public static final int B1 = 2131034259;
        public static final int B2 = 2131034312;
        public static final int C = 2131034144;
        public static final int C0 = 2131034208;
        public static final int C1 = 2131034260;
        public static final int C2 = 2131034313;
        public static final int D = 2131034145;
        public static final int D0 = 2131034209;
        public static final int D1 = 2131034261;
        public static final int D2 = 2131034314;
        public static final int E = 2131034146;
        public static final int E0 = 2131034210;
        public static final int E1 = 2131034262;
        public static final int E2 = 2131034315;
        public static final int F = 2131034147;
        public static final int F0 = 2131034211;
        public static final int F1 = 2131034263;
        public static final int F2 = 2131034316;
        public static final int G = 2131034148;
        public static final int G0 = 2131034212;
        public static final int G1 = 2131034264;
        public static final int G2 = 2131034317;
        public static final int H = 2131034149;
        public static final int H0 = 2131034213;
        public static final int H1 = 2131034265;
        public static final int H2 = 2131034318;
        public static final int I = 2131034150;
        public static final int I0 = 2131034214;
        public static final int I1 = 2131034266;
        public static final int I2 = 2131034319;
        public static final int J = 2131034151;
        public static final int J0 = 2131034215;
        public static final int J1 = 2131034267;
        public static final int J2 = 2131034320;
        public static final int K = 2131034152;
        public static final int K0 = 2131034216;
        public static final int K1 = 2131034268;
        public static final int K2 = 2131034321;
        public static final int L = 2131034153;
        public static final int L0 = 2131034217;
        public static final int L1 = 2131034269;
        public static final int L2 = 2131034322;
        public static final int M = 2131034154;
        public static final int M0 = 2131034218;
        public static final int M1 = 2131034270;
        public static final int M2 = 2131034323;
        public static final int N = 2131034155;
        public static final int N0 = 2131034219;
        public static final int N1 = 2131034271;
        public static final int N2 = 2131034324;
        public static final int O = 2131034156;
        public static final int O0 = 2131034220;
        public static final int O1 = 2131034272;
        public static final int O2 = 2131034325;
        public static final int P = 2131034157;
        public static final int P0 = 2131034221;
        public static final int P1 = 2131034273;
        public static final int P2 = 2131034326;
        /**
         * Blank final like the others listed here. It is assigned in the static block below, so it
         * is not a compile-time constant and cannot serve as a case label or annotation value.
         */
        public static final int Q;
        public static final int Q0 = 2131034222;
        public static final int Q1 = 2131034274;
        public static final int Q2 = 2131034327;
        public static final int R = 2131034171;
        public static final int R0 = 2131034223;
        public static final int R1 = 2131034275;
        public static final int R2 = 2131034328;
        public static final int S = 2131034172;
        public static final int S0 = 2131034224;
        public static final int S1 = 2131034276;
        public static final int T = 2131034173;
        public static final int T0 = 2131034225;
        public static final int T1 = 2131034277;
        public static final int U = 2131034174;
        public static final int U0 = 2131034226;
        public static final int U1;
        public static final int V = 2131034175;
        public static final int V0 = 2131034227;
        public static final int V1 = 2131034279;
        public static final int W = 2131034176;
        public static final int W0 = 2131034228;
        public static final int W1 = 2131034280;
        public static final int X = 2131034177;
        public static final int X0 = 2131034229;
        public static final int X1 = 2131034281;
        public static final int Y = 2131034178;
        public static final int Y0 = 2131034230;
        public static final int Y1 = 2131034282;
        public static final int Z = 2131034179;
        public static final int Z0 = 2131034231;
        public static final int Z1 = 2131034283;
        public static final int a = 2131034112;
        public static final int a0 = 2131034180;
        public static final int a1 = 2131034232;
        public static final int a2 = 2131034284;
        public static final int b = 2131034113;
        public static final int b0 = 2131034181;
        public static final int b1 = 2131034233;
        public static final int b2 = 2131034285;
        public static final int c = 2131034114;
        public static final int c0 = 2131034182;
        public static final int c1 = 2131034234;
        public static final int c2 = 2131034286;
        public static final int d = 2131034115;
        public static final int d0 = 2131034183;
        public static final int d1 = 2131034235;
        public static final int d2 = 2131034287;
        public static final int e = 2131034116;
        public static final int e0 = 2131034184;
        public static final int e1 = 2131034236;
        public static final int e2 = 2131034288;
        public static final int f = 2131034119;
        public static final int f0 = 2131034185;
        public static final int f1 = 2131034237;
        public static final int f2 = 2131034289;
        public static final int g = 2131034120;
        public static final int g0 = 2131034186;
        public static final int g1 = 2131034238;
        public static final int g2 = 2131034290;
        public static final int h = 2131034121;
        public static final int h0 = 2131034187;
        public static final int h1 = 2131034239;
        public static final int h2 = 2131034291;
        public static final int i = 2131034122;
        public static final int i0 = 2131034188;
        public static final int i1;
        public static final int i2 = 2131034292;
        public static final int j = 2131034123;
        public static final int j0 = 2131034189;
        public static final int j1;
        public static final int j2 = 2131034293;
        public static final int k = 2131034124;
        public static final int k0 = 2131034190;
        public static final int k1;
        public static final int k2 = 2131034294;
        public static final int l = 2131034125;
        public static final int l0 = 2131034191;
        public static final int l1;
        public static final int l2 = 2131034295;
        public static final int m = 2131034126;
        public static final int m0 = 2131034192;
        public static final int m1;
        public static final int m2;
        public static final int n = 2131034127;
        public static final int n0 = 2131034193;
        public static final int n1 = 2131034245;
        public static final int n2;
        public static final int o = 2131034128;
        public static final int o0 = 2131034194;
        public static final int o1 = 2131034246;
        public static final int o2 = 2131034298;
        public static final int p = 2131034129;
        public static final int p0 = 2131034195;
        public static final int p1 = 2131034247;
        public static final int p2 = 2131034299;
        public static final int q = 2131034130;
        public static final int q0 = 2131034196;
        public static final int q1;
        public static final int q2;
        public static final int r = 2131034131;
        public static final int r0 = 2131034197;
        public static final int r1 = 2131034249;
        public static final int r2 = 2131034301;
        public static final int s = 2131034132;
        public static final int s0;
        public static final int s1 = 2131034250;
        public static final int s2 = 2131034302;
        public static final int t = 2131034133;
        public static final int t0;
        public static final int t1 = 2131034251;
        public static final int t2 = 2131034304;
        public static final int u = 2131034134;
        public static final int u0;
        public static final int u1 = 2131034252;
        public static final int u2 = 2131034305;
        public static final int v = 2131034135;
        public static final int v0;
        public static final int v1 = 2131034253;
        public static final int v2 = 2131034306;
        public static final int w = 2131034136;
        public static final int w0;
        public static final int w1 = 2131034254;
        public static final int w2 = 2131034307;
        public static final int x = 2131034137;
        public static final int x0;
        public static final int x1 = 2131034255;
        public static final int x2 = 2131034308;
        public static final int y = 2131034138;
        public static final int y0;
        public static final int y1 = 2131034256;
        public static final int y2 = 2131034309;
        public static final int z = 2131034141;
        public static final int z0;
        public static final int z1 = 2131034257;
        public static final int z2 = 2131034310;

        static {
            // Runs on the first read of any blank final in StringIds. Each field is assigned once.
            // The order is free because no line reads another field, but each value must stay
            // paired with its own name. For example, i1 through m1 take 2131034240 through
            // 2131034244 in name order, and shifting one line's value would silently give that
            // name its neighbor's id.
            Q = 2131034170;
            U1 = 2131034278;
            i1 = 2131034240;
            j1 = 2131034241;
            k1 = 2131034242;
            l1 = 2131034243;
            m1 = 2131034244;
            m2 = 2131034296;
            n2 = 2131034297;
            q1 = 2131034248;
            q2 = 2131034300;
            s0 = 2131034198;
            t0 = 2131034199;
            u0 = 2131034200;
            v0 = 2131034201;
            w0 = 2131034202;
            x0 = 2131034203;
            y0 = 2131034204;
            z0 = 2131034205;
        }

        /**
         * Prevents instantiation, since the class only holds static constants.
         */
        private StringIds() {
        }
    }
}
