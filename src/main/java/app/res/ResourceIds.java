package app.res;

// Resource identifiers: attributes, drawables and layouts.
public final class ResourceIds {
    /**
     * Holds only static constants in nested classes. The private constructor keeps the outer class
     * from being instantiated.
     */
    private ResourceIds() {}

    /**
     * Every field here has a constant initializer, so Java inlines each value into the classes
     * that read it at compile time. Changing a number means recompiling every user. A class
     * compiled earlier keeps the old value without any error.
     */
    public static final class Attr {
        private Attr() {}

        /**
         * Attr values start at 2130771968 and rise by exactly one per field, in declaration order,
         * through B = 2130771995. Code may only rely on that contiguity within this run.
         */
        public static final int a = 2130771968;
        public static final int b = 2130771969;
        public static final int c = 2130771970;
        public static final int d = 2130771971;
        public static final int e = 2130771972;
        public static final int f = 2130771973;
        public static final int g = 2130771974;
        public static final int h = 2130771975;
        public static final int i = 2130771976;
        public static final int j = 2130771977;
        public static final int k = 2130771978;
        public static final int l = 2130771979;
        public static final int m = 2130771980;
        public static final int n = 2130771981;
        public static final int o = 2130771982;
        public static final int p = 2130771983;
        public static final int q = 2130771984;
        public static final int r = 2130771985;
        public static final int s = 2130771986;
        public static final int t = 2130771987;
        public static final int u = 2130771988;
        public static final int v = 2130771989;
        public static final int w = 2130771990;
        public static final int x = 2130771991;
        public static final int y = 2130771992;
        public static final int z = 2130771993;
        /**
         * Field names are case-sensitive. A and a are separate constants with different values
         * (2130771994 and 2130771968). Any lookup that folds case would merge them.
         */
        public static final int A = 2130771994;
        public static final int B = 2130771995;
        /**
         * The run breaks here. B is 2130771995 and C is 2130771999, so 2130771996 to 2130771998
         * belong to no Attr field. Arithmetic over the whole class, such as base plus index, gives
         * wrong results past B.
         */
        public static final int C = 2130771999;
        public static final int D = 2130772000;
        public static final int E = 2130772001;
    }

    /**
     * Drawable starts at 2130837504, which is exactly 65536 above the Attr start of 2130771968.
     * The largest Attr value, 2130772001, is far below that start, so no Attr and Drawable field
     * share a number.
     */
    public static final class Drawable {
        /**
         * The private constructor keeps this constant holder from being instantiated.
         */
        private Drawable() {}

        /**
         * a, b and c are contiguous: 2130837504, 2130837505 and 2130837506.
         */
        public static final int a = 2130837504;
        public static final int b = 2130837505;
        public static final int c = 2130837506;
        /**
         * The numbering skips from 2130837506 to 2130837513 here. 2130837507 to 2130837512 are
         * unused, and from d onward the values again rise by one through s = 2130837528.
         */
        public static final int d = 2130837513;
        public static final int e = 2130837514;
        public static final int f = 2130837515;
        public static final int g = 2130837516;
        public static final int h = 2130837517;
        public static final int i = 2130837518;
        public static final int j = 2130837519;
        public static final int k = 2130837520;
        public static final int l = 2130837521;
        public static final int m = 2130837522;
        public static final int n = 2130837523;
        public static final int o = 2130837524;
        public static final int p = 2130837525;
        public static final int q = 2130837526;
        public static final int r = 2130837527;
        public static final int s = 2130837528;
    }

    /**
     * Field names are sorted by character code: single capitals first, then capital-plus-digit and
     * capital-plus-letter names, then the lowercase groups. Values do not follow that order. For
     * example, A is 2130903070 while a, declared much later, is 2130903043. Nothing may assume
     * that declaration order and numeric order agree.
     */
    public static final class Layout {
        /**
         * Within one leading letter, values grow along the suffix sequence, digits 0 to 9 then a
         * to e or f. For example, A, A0, A1 and A2 are 2130903070, 2130903123, 2130903181 and
         * 2130903233. The steps between them are not uniform, so no entry can be computed from its
         * neighbours.
         */
        public static final int A = 2130903070;
        /**
         * The digit-suffixed names share a pattern across letters. A0, B0 and C0 are 2130903123,
         * 2130903124 and 2130903125. Gaps do occur, for example I0 = 2130903131 but J0 =
         * 2130903135, so counting from one letter to the next is not reliable.
         */
        public static final int A0 = 2130903123;
        public static final int A1 = 2130903181;
        public static final int A2 = 2130903233;
        public static final int A3 = 2130903285;
        public static final int A4 = 2130903339;
        public static final int A5 = 2130903392;
        public static final int A6 = 2130903445;
        public static final int A7 = 2130903500;
        public static final int A8 = 2130903552;
        public static final int A9 = 2130903605;
        public static final int Aa = 2130903658;
        public static final int Ab = 2130903712;
        public static final int Ac = 2130903767;
        public static final int Ad = 2130903819;
        public static final int Ae = 2130903871;
        /**
         * As with Attr, the one-character names here are case-sensitive. Layout.B and Layout.b are
         * different constants: 2130903071 and 2130903044.
         */
        public static final int B = 2130903071;
        public static final int B0 = 2130903124;
        public static final int B1 = 2130903182;
        public static final int B2 = 2130903234;
        public static final int B3 = 2130903286;
        public static final int B4 = 2130903340;
        public static final int B5 = 2130903393;
        public static final int B6 = 2130903446;
        public static final int B7 = 2130903501;
        public static final int B8 = 2130903553;
        public static final int B9 = 2130903606;
        public static final int Ba = 2130903659;
        public static final int Bb = 2130903713;
        public static final int Bc = 2130903768;
        public static final int Bd = 2130903820;
        public static final int Be;
        /**
         * The single-capital names are not consecutive. B is 2130903071 and C is 2130903073, so
         * 2130903072 has no field between them.
         */
        public static final int C = 2130903073;
        public static final int C0 = 2130903125;
        public static final int C1 = 2130903183;
        public static final int C2;
        public static final int C3 = 2130903287;
        public static final int C4 = 2130903341;
        public static final int C5 = 2130903394;
        public static final int C6 = 2130903447;
        public static final int C7 = 2130903502;
        public static final int C8 = 2130903554;
        public static final int C9 = 2130903607;
        public static final int Ca = 2130903660;
        public static final int Cb = 2130903714;
        public static final int Cc = 2130903769;
        public static final int Cd;
        public static final int Ce = 2130903873;
        public static final int D = 2130903074;
        public static final int D0 = 2130903126;
        public static final int D1 = 2130903184;
        public static final int D2;
        public static final int D3 = 2130903288;
        public static final int D4 = 2130903342;
        public static final int D5 = 2130903395;
        public static final int D6 = 2130903448;
        public static final int D7 = 2130903503;
        public static final int D8 = 2130903555;
        public static final int D9 = 2130903608;
        public static final int Da = 2130903661;
        public static final int Db = 2130903715;
        public static final int Dc = 2130903770;
        public static final int Dd = 2130903822;
        public static final int De = 2130903874;
        public static final int E = 2130903075;
        public static final int E0 = 2130903127;
        public static final int E1 = 2130903185;
        public static final int E2 = 2130903237;
        public static final int E3 = 2130903289;
        public static final int E4 = 2130903343;
        public static final int E5 = 2130903396;
        public static final int E6 = 2130903449;
        public static final int E7 = 2130903504;
        public static final int E8 = 2130903556;
        public static final int E9 = 2130903609;
        public static final int Ea = 2130903662;
        public static final int Eb = 2130903716;
        public static final int Ec = 2130903771;
        public static final int Ed = 2130903823;
        public static final int Ee = 2130903875;
        public static final int F = 2130903076;
        public static final int F0 = 2130903128;
        public static final int F1 = 2130903186;
        public static final int F2 = 2130903238;
        public static final int F3 = 2130903290;
        public static final int F4 = 2130903344;
        public static final int F5 = 2130903397;
        public static final int F6 = 2130903450;
        public static final int F7 = 2130903505;
        public static final int F8 = 2130903557;
        public static final int F9 = 2130903610;
        public static final int Fa = 2130903663;
        public static final int Fb = 2130903717;
        public static final int Fc = 2130903772;
        public static final int Fd = 2130903824;
        public static final int Fe = 2130903876;
        public static final int G = 2130903077;
        public static final int G0 = 2130903129;
        public static final int G1 = 2130903187;
        public static final int G2;
        public static final int G3 = 2130903291;
        public static final int G4 = 2130903345;
        public static final int G5 = 2130903398;
        public static final int G6 = 2130903451;
        public static final int G7 = 2130903506;
        public static final int G8 = 2130903558;
        public static final int G9 = 2130903611;
        public static final int Ga = 2130903664;
        public static final int Gb = 2130903718;
        public static final int Gc = 2130903773;
        public static final int Gd = 2130903825;
        public static final int Ge = 2130903877;
        public static final int H = 2130903078;
        public static final int H0 = 2130903130;
        public static final int H1 = 2130903188;
        public static final int H2 = 2130903240;
        public static final int H3 = 2130903292;
        public static final int H4 = 2130903346;
        public static final int H5 = 2130903399;
        public static final int H6 = 2130903452;
        public static final int H7 = 2130903507;
        public static final int H8 = 2130903559;
        public static final int H9 = 2130903612;
        public static final int Ha = 2130903665;
        public static final int Hb = 2130903719;
        public static final int Hc = 2130903774;
        public static final int Hd = 2130903826;
        public static final int He = 2130903878;
        public static final int I = 2130903079;
        public static final int I0 = 2130903131;
        public static final int I1;
        public static final int I2 = 2130903241;
        public static final int I3 = 2130903293;
        public static final int I4 = 2130903347;
        public static final int I5 = 2130903400;
        public static final int I6 = 2130903453;
        public static final int I7 = 2130903508;
        public static final int I8 = 2130903560;
        public static final int I9 = 2130903613;
        public static final int Ia = 2130903666;
        public static final int Ib = 2130903720;
        public static final int Ic = 2130903775;
        public static final int Id = 2130903827;
        public static final int Ie = 2130903879;
        public static final int J = 2130903080;
        public static final int J0 = 2130903135;
        public static final int J1 = 2130903190;
        public static final int J2;
        public static final int J3 = 2130903294;
        public static final int J4 = 2130903348;
        public static final int J5 = 2130903401;
        public static final int J6 = 2130903454;
        public static final int J7 = 2130903509;
        public static final int J8 = 2130903561;
        public static final int J9 = 2130903614;
        public static final int Ja = 2130903667;
        public static final int Jb = 2130903721;
        public static final int Jc = 2130903776;
        public static final int Jd = 2130903828;
        public static final int Je = 2130903880;
        public static final int K = 2130903081;
        public static final int K0 = 2130903136;
        public static final int K1 = 2130903191;
        public static final int K2 = 2130903243;
        public static final int K3 = 2130903295;
        public static final int K4 = 2130903349;
        public static final int K5 = 2130903402;
        public static final int K6 = 2130903455;
        public static final int K7 = 2130903510;
        public static final int K8 = 2130903562;
        public static final int K9;
        public static final int Ka = 2130903668;
        public static final int Kb = 2130903722;
        public static final int Kc;
        public static final int Kd = 2130903829;
        public static final int Ke = 2130903881;
        public static final int L;
        public static final int L0;
        public static final int L1 = 2130903192;
        public static final int L2 = 2130903244;
        public static final int L3 = 2130903296;
        public static final int L4 = 2130903350;
        public static final int L5 = 2130903403;
        public static final int L6;
        public static final int L7 = 2130903511;
        public static final int L8 = 2130903563;
        public static final int L9 = 2130903616;
        public static final int La = 2130903669;
        public static final int Lb = 2130903725;
        public static final int Lc = 2130903778;
        public static final int Ld = 2130903830;
        public static final int Le = 2130903882;
        public static final int M = 2130903083;
        public static final int M0;
        public static final int M1 = 2130903193;
        public static final int M2 = 2130903245;
        public static final int M3 = 2130903297;
        public static final int M4 = 2130903351;
        public static final int M5 = 2130903404;
        public static final int M6 = 2130903457;
        public static final int M7 = 2130903512;
        public static final int M8 = 2130903564;
        public static final int M9 = 2130903617;
        public static final int Ma = 2130903670;
        public static final int Mb = 2130903726;
        public static final int Mc = 2130903779;
        public static final int Md = 2130903831;
        public static final int Me = 2130903883;
        public static final int N = 2130903084;
        public static final int N0;
        public static final int N1 = 2130903194;
        public static final int N2 = 2130903246;
        public static final int N3 = 2130903298;
        public static final int N4 = 2130903352;
        public static final int N5 = 2130903405;
        public static final int N6 = 2130903458;
        public static final int N7 = 2130903513;
        public static final int N8 = 2130903565;
        public static final int N9 = 2130903618;
        public static final int Na = 2130903671;
        public static final int Nb = 2130903727;
        public static final int Nc = 2130903780;
        public static final int Nd = 2130903832;
        public static final int Ne = 2130903884;
        public static final int O = 2130903085;
        public static final int O0;
        public static final int O1 = 2130903195;
        public static final int O2 = 2130903247;
        public static final int O3 = 2130903299;
        public static final int O4 = 2130903353;
        public static final int O5 = 2130903406;
        public static final int O6 = 2130903459;
        public static final int O7 = 2130903514;
        public static final int O8 = 2130903566;
        public static final int O9 = 2130903619;
        public static final int Oa = 2130903672;
        public static final int Ob = 2130903728;
        public static final int Oc = 2130903781;
        public static final int Od = 2130903833;
        public static final int Oe = 2130903885;
        public static final int P = 2130903086;
        public static final int P0 = 2130903141;
        public static final int P1 = 2130903196;
        public static final int P2 = 2130903248;
        public static final int P3 = 2130903300;
        public static final int P4 = 2130903354;
        public static final int P5 = 2130903408;
        public static final int P6 = 2130903460;
        public static final int P7 = 2130903515;
        public static final int P8 = 2130903567;
        public static final int P9 = 2130903620;
        public static final int Pa = 2130903673;
        public static final int Pb = 2130903729;
        public static final int Pc = 2130903782;
        public static final int Pd = 2130903834;
        public static final int Pe = 2130903886;
        public static final int Q = 2130903087;
        public static final int Q0 = 2130903142;
        public static final int Q1 = 2130903197;
        public static final int Q2 = 2130903249;
        public static final int Q3 = 2130903301;
        public static final int Q4 = 2130903355;
        public static final int Q5 = 2130903409;
        public static final int Q6 = 2130903461;
        public static final int Q7 = 2130903516;
        public static final int Q8 = 2130903568;
        public static final int Q9 = 2130903621;
        public static final int Qa = 2130903674;
        public static final int Qb = 2130903730;
        public static final int Qc = 2130903783;
        public static final int Qd = 2130903835;
        public static final int Qe;
        public static final int R = 2130903088;
        public static final int R0 = 2130903143;
        public static final int R1 = 2130903198;
        public static final int R2 = 2130903250;
        public static final int R3 = 2130903302;
        public static final int R4 = 2130903356;
        public static final int R5 = 2130903410;
        public static final int R6 = 2130903462;
        public static final int R7 = 2130903517;
        public static final int R8 = 2130903569;
        public static final int R9 = 2130903622;
        public static final int Ra = 2130903675;
        public static final int Rb = 2130903731;
        public static final int Rc = 2130903784;
        public static final int Rd;
        public static final int Re = 2130903888;
        public static final int S = 2130903089;
        public static final int S0 = 2130903144;
        public static final int S1 = 2130903199;
        public static final int S2 = 2130903251;
        public static final int S3 = 2130903303;
        public static final int S4 = 2130903357;
        public static final int S5 = 2130903411;
        public static final int S6 = 2130903463;
        public static final int S7 = 2130903518;
        public static final int S8 = 2130903570;
        public static final int S9 = 2130903623;
        public static final int Sa = 2130903676;
        public static final int Sb = 2130903732;
        public static final int Sc = 2130903785;
        public static final int Sd = 2130903837;
        public static final int Se = 2130903889;
        public static final int T;
        public static final int T0 = 2130903145;
        public static final int T1;
        public static final int T2 = 2130903252;
        public static final int T3 = 2130903304;
        public static final int T4 = 2130903358;
        public static final int T5 = 2130903412;
        public static final int T6 = 2130903464;
        public static final int T7 = 2130903519;
        public static final int T8 = 2130903571;
        public static final int T9 = 2130903624;
        public static final int Ta = 2130903677;
        public static final int Tb = 2130903733;
        public static final int Tc = 2130903786;
        public static final int Td = 2130903838;
        public static final int Te = 2130903890;
        public static final int U = 2130903091;
        public static final int U0 = 2130903146;
        public static final int U1 = 2130903201;
        public static final int U2 = 2130903253;
        public static final int U3 = 2130903305;
        public static final int U4 = 2130903359;
        public static final int U5 = 2130903413;
        public static final int U6 = 2130903465;
        public static final int U7 = 2130903520;
        public static final int U8 = 2130903572;
        public static final int U9 = 2130903625;
        public static final int Ua = 2130903678;
        public static final int Ub = 2130903734;
        public static final int Uc = 2130903787;
        public static final int Ud;
        public static final int Ue = 2130903891;
        public static final int V = 2130903092;
        public static final int V0 = 2130903147;
        public static final int V1 = 2130903202;
        public static final int V2 = 2130903254;
        public static final int V3 = 2130903306;
        public static final int V4 = 2130903360;
        public static final int V5 = 2130903414;
        public static final int V6 = 2130903466;
        public static final int V7 = 2130903521;
        public static final int V8 = 2130903573;
        public static final int V9 = 2130903626;
        public static final int Va = 2130903679;
        public static final int Vb = 2130903735;
        public static final int Vc = 2130903788;
        public static final int Vd = 2130903840;
        public static final int Ve = 2130903892;
        public static final int W = 2130903093;
        public static final int W0 = 2130903148;
        public static final int W1 = 2130903203;
        public static final int W2 = 2130903255;
        public static final int W3 = 2130903307;
        public static final int W4 = 2130903361;
        public static final int W5 = 2130903415;
        public static final int W6 = 2130903467;
        public static final int W7 = 2130903522;
        public static final int W8 = 2130903574;
        public static final int W9 = 2130903627;
        public static final int Wa = 2130903680;
        public static final int Wb;
        public static final int Wc = 2130903789;
        public static final int Wd = 2130903841;
        public static final int We = 2130903893;
        public static final int X = 2130903094;
        public static final int X0 = 2130903149;
        public static final int X1;
        public static final int X2 = 2130903256;
        public static final int X3 = 2130903308;
        public static final int X4 = 2130903362;
        public static final int X5 = 2130903416;
        public static final int X6 = 2130903468;
        public static final int X7 = 2130903523;
        public static final int X8 = 2130903575;
        public static final int X9 = 2130903628;
        public static final int Xa = 2130903681;
        public static final int Xb;
        public static final int Xc = 2130903790;
        public static final int Xd = 2130903842;
        public static final int Xe = 2130903894;
        public static final int Y = 2130903095;
        public static final int Y0 = 2130903150;
        public static final int Y1 = 2130903205;
        public static final int Y2 = 2130903257;
        public static final int Y3 = 2130903309;
        public static final int Y4 = 2130903363;
        public static final int Y5 = 2130903417;
        public static final int Y6 = 2130903469;
        public static final int Y7 = 2130903524;
        public static final int Y8 = 2130903576;
        public static final int Y9 = 2130903629;
        public static final int Ya = 2130903682;
        public static final int Yb;
        public static final int Yc = 2130903791;
        public static final int Yd = 2130903843;
        public static final int Ye = 2130903895;
        public static final int Z;
        public static final int Z0 = 2130903151;
        public static final int Z1 = 2130903206;
        public static final int Z2 = 2130903258;
        public static final int Z3 = 2130903310;
        public static final int Z4;
        public static final int Z5 = 2130903418;
        public static final int Z6 = 2130903470;
        public static final int Z7 = 2130903525;
        public static final int Z8 = 2130903577;
        public static final int Z9 = 2130903630;
        public static final int Za = 2130903683;
        public static final int Zb;
        public static final int Zc = 2130903792;
        public static final int Zd = 2130903844;
        public static final int Ze = 2130903896;
        /**
         * The lowercase single-letter names run from 2130903043 upward: a, b and c are 2130903043,
         * 2130903044 and 2130903045. These are the smallest Layout values shown, below every
         * capital-letter name.
         */
        public static final int a = 2130903043;
        /**
         * A lowercase name with a digit suffix keeps the column pattern of the capitals, one step
         * past the Z entry. Z0 is 2130903151 and a0 is 2130903097, so the jump from capitals to
         * lowercase is not a fixed offset either.
         */
        public static final int a0 = 2130903097;
        public static final int a1 = 2130903152;
        public static final int a2 = 2130903207;
        public static final int a3 = 2130903259;
        public static final int a4 = 2130903311;
        public static final int a5 = 2130903365;
        public static final int a6 = 2130903419;
        public static final int a7 = 2130903471;
        public static final int a8 = 2130903526;
        public static final int a9 = 2130903579;
        public static final int aa = 2130903631;
        public static final int ab = 2130903684;
        public static final int ac = 2130903740;
        public static final int ad = 2130903793;
        public static final int ae = 2130903845;
        /**
         * The lowercase groups add an f suffix, which the capital groups do not have. af =
         * 2130903897 is one more than Ze = 2130903896, so the f column continues directly after
         * the e column of Z.
         */
        public static final int af = 2130903897;
        public static final int b = 2130903044;
        public static final int b0 = 2130903098;
        public static final int b1 = 2130903153;
        public static final int b2 = 2130903208;
        public static final int b3 = 2130903260;
        public static final int b4 = 2130903312;
        public static final int b5 = 2130903366;
        public static final int b6 = 2130903420;
        public static final int b7 = 2130903472;
        public static final int b8 = 2130903527;
        public static final int b9;
        public static final int ba = 2130903632;
        public static final int bb = 2130903685;
        public static final int bc = 2130903741;
        public static final int bd = 2130903794;
        public static final int be = 2130903846;
        public static final int bf = 2130903898;
        public static final int c = 2130903045;
        public static final int c0 = 2130903099;
        public static final int c1 = 2130903154;
        public static final int c2 = 2130903209;
        public static final int c3 = 2130903261;
        public static final int c4 = 2130903313;
        public static final int c5 = 2130903367;
        public static final int c6 = 2130903421;
        public static final int c7 = 2130903473;
        public static final int c8 = 2130903528;
        public static final int c9 = 2130903581;
        public static final int ca = 2130903633;
        public static final int cb = 2130903686;
        public static final int cc = 2130903742;
        public static final int cd = 2130903795;
        public static final int ce = 2130903847;
        public static final int cf = 2130903899;
        public static final int d = 2130903046;
        public static final int d0 = 2130903100;
        public static final int d1 = 2130903155;
        public static final int d2 = 2130903210;
        public static final int d3 = 2130903262;
        public static final int d4 = 2130903314;
        public static final int d5 = 2130903368;
        public static final int d6 = 2130903422;
        public static final int d7 = 2130903474;
        public static final int d8 = 2130903529;
        public static final int d9 = 2130903582;
        public static final int da = 2130903634;
        public static final int db;
        public static final int dc = 2130903743;
        public static final int dd = 2130903796;
        public static final int de = 2130903848;
        public static final int df = 2130903900;
        public static final int e = 2130903047;
        public static final int e0 = 2130903101;
        public static final int e1 = 2130903156;
        public static final int e2 = 2130903211;
        public static final int e3 = 2130903263;
        public static final int e4 = 2130903315;
        public static final int e5 = 2130903369;
        public static final int e6 = 2130903423;
        public static final int e7 = 2130903475;
        public static final int e8 = 2130903530;
        public static final int e9 = 2130903583;
        public static final int ea = 2130903635;
        public static final int eb = 2130903688;
        public static final int ec = 2130903744;
        public static final int ed = 2130903797;
        public static final int ee = 2130903849;
        public static final int ef = 2130903901;
        public static final int f = 2130903048;
        public static final int f0 = 2130903102;
        public static final int f1 = 2130903157;
        public static final int f2 = 2130903212;
        public static final int f3 = 2130903264;
        public static final int f4 = 2130903317;
        public static final int f5 = 2130903370;
        public static final int f6 = 2130903424;
        public static final int f7 = 2130903476;
        public static final int f8 = 2130903531;
        public static final int f9 = 2130903584;
        public static final int fa;
        public static final int fb = 2130903689;
        public static final int fc = 2130903746;
        public static final int fd = 2130903798;
        public static final int fe = 2130903850;
        public static final int ff = 2130903902;
        public static final int g = 2130903049;
        public static final int g0 = 2130903103;
        public static final int g1 = 2130903158;
        public static final int g2 = 2130903213;
        public static final int g3 = 2130903265;
        public static final int g4 = 2130903318;
        public static final int g5 = 2130903371;
        public static final int g6 = 2130903425;
        public static final int g7 = 2130903477;
        public static final int g8 = 2130903532;
        public static final int g9;
        public static final int ga = 2130903637;
        public static final int gb;
        public static final int gc = 2130903747;
        public static final int gd = 2130903799;
        public static final int ge = 2130903851;
        /**
         * All Layout values stay below Integer.MAX_VALUE (2147483647). The largest here is gf =
         * 2130903903, so they remain positive ints and are safe to compare and sort as signed
         * values.
         */
        public static final int gf = 2130903903;
    }
}
