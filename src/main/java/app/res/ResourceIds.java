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
        /**
         * The single-capital names are not consecutive. B is 2130903071 and C is 2130903073, so
         * 2130903072 has no field between them.
         */
        public static final int C = 2130903073;
        public static final int C0 = 2130903125;
        public static final int C1 = 2130903183;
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
        public static final int Ce = 2130903873;
        public static final int D = 2130903074;
        public static final int D0 = 2130903126;
        public static final int D1 = 2130903184;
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
        public static final int Ka = 2130903668;
        public static final int Kb = 2130903722;
        public static final int Kd = 2130903829;
        public static final int Ke = 2130903881;
        public static final int L1 = 2130903192;
        public static final int L2 = 2130903244;
        public static final int L3 = 2130903296;
        public static final int L4 = 2130903350;
        public static final int L5 = 2130903403;
        public static final int L7 = 2130903511;
        public static final int L8 = 2130903563;
        public static final int L9 = 2130903616;
        public static final int La = 2130903669;
        public static final int Lb = 2130903725;
        public static final int Lc = 2130903778;
        public static final int Ld = 2130903830;
        public static final int Le = 2130903882;
        public static final int M = 2130903083;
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
        public static final int T0 = 2130903145;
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
        public static final int Wc = 2130903789;
        public static final int Wd = 2130903841;
        public static final int We = 2130903893;
        public static final int X = 2130903094;
        public static final int X0 = 2130903149;
        public static final int X2 = 2130903256;
        public static final int X3 = 2130903308;
        public static final int X4 = 2130903362;
        public static final int X5 = 2130903416;
        public static final int X6 = 2130903468;
        public static final int X7 = 2130903523;
        public static final int X8 = 2130903575;
        public static final int X9 = 2130903628;
        public static final int Xa = 2130903681;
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
        public static final int Yc = 2130903791;
        public static final int Yd = 2130903843;
        public static final int Ye = 2130903895;
        public static final int Z0 = 2130903151;
        public static final int Z1 = 2130903206;
        public static final int Z2 = 2130903258;
        public static final int Z3 = 2130903310;
        public static final int Z5 = 2130903418;
        public static final int Z6 = 2130903470;
        public static final int Z7 = 2130903525;
        public static final int Z8 = 2130903577;
        public static final int Z9 = 2130903630;
        public static final int Za = 2130903683;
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
        public static final int ga = 2130903637;
        public static final int gc = 2130903747;
        public static final int gd = 2130903799;
        public static final int ge = 2130903851;
        /**
         * All Layout values stay below Integer.MAX_VALUE (2147483647). The largest here is gf =
         * 2130903903, so they remain positive ints and are safe to compare and sort as signed
         * values.
         */
        public static final int gf = 2130903903;
        // Theme attributes read by ui.theme.ThemeOverlays and app.elevation.ElevationOverlayProvider: the
        // linked material library's attrs, with generated ids outside the Layout range given here.
        public static final int theme = com.google.android.material.R.attr.theme;
        public static final int themeOverlay = com.google.android.material.R.attr.materialThemeOverlay;
        public static final int elevationOverlayEnabled = com.google.android.material.R.attr.elevationOverlayEnabled;
        public static final int elevationOverlayColor = com.google.android.material.R.attr.elevationOverlayColor;
        public static final int surfaceColor = com.google.android.material.R.attr.colorSurface;

/**
 * Holder for integer id constants grouped by kind in nested classes. Values in one group never
 * fall in another group's range: Layout uses 2130903050 to 2130903918, MenuIds 2130968576 to
 * 2130968578, and StringIds 2131034112 to 2131034328. A value therefore identifies its group.
 */
    /**
     * Layout ids. The class is final with a private constructor, so it is never instantiated and
     * the fields are only read statically.
     */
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

// Resource identifier constants, grouped in the Ids and Ints nested classes.
    /**
     * Holds the 0x7F06xxxx identifiers. Each name's hex suffix is the value: ID_7F06001A is
     * 0x7F060000 + 0x1A = 2131099648 + 26 = 2131099674. All values run from 0x7F060000 to
     * 0x7F060172 and share the upper half 0x7F06. They are unique within this class and never
     * equal an Ints value, whose upper half is 0x7F07.
     */
    public static final class Ids
    {
        /**
         * Declarations are not in numeric order, so finding a value means searching by name. When
         * adding an entry, compute the decimal from its hex suffix rather than from its
         * neighbours. The set has gaps, such as 0x7F06003B to 0x7F06003D and 0x7F060166 to
         * 0x7F060169, so callers must not step from one ID to the next by adding 1.
         */
        public static final int ID_7F06001A = 2131099674;
        public static final int ID_7F060051 = 2131099729;
        /**
         * This field is a blank final and is assigned in the static block below, so it is not a
         * compile-time constant. Callers read it at run time instead of having it inlined, and it
         * cannot be used as a switch case label or an annotation value. Initialised fields such as
         * ID_7F06001A can be used in both places.
         */
        public static final int ID_7F060085;
        public static final int ID_7F0600BC = 2131099836;
        public static final int ID_7F0600F0;
        public static final int ID_7F060124 = 2131099940;
        public static final int ID_7F060158 = 2131099992;
        public static final int ID_7F06001B = 2131099675;
        public static final int ID_7F060052 = 2131099730;
        public static final int ID_7F060086;
        public static final int ID_7F0600BD = 2131099837;
        public static final int ID_7F0600F1;
        public static final int ID_7F060125 = 2131099941;
        public static final int ID_7F060159 = 2131099993;
        public static final int ID_7F06001C = 2131099676;
        public static final int ID_7F060053 = 2131099731;
        public static final int ID_7F060087 = 2131099783;
        public static final int ID_7F0600BE = 2131099838;
        public static final int ID_7F0600F2;
        public static final int ID_7F060126 = 2131099942;
        public static final int ID_7F06015A = 2131099994;
        public static final int ID_7F06001D = 2131099677;
        public static final int ID_7F060054 = 2131099732;
        public static final int ID_7F060088 = 2131099784;
        public static final int ID_7F0600BF = 2131099839;
        public static final int ID_7F0600F3 = 2131099891;
        public static final int ID_7F060127 = 2131099943;
        public static final int ID_7F06015B = 2131099995;
        public static final int ID_7F06001E = 2131099678;
        public static final int ID_7F060055 = 2131099733;
        public static final int ID_7F060089;
        public static final int ID_7F0600C0 = 2131099840;
        public static final int ID_7F0600F4 = 2131099892;
        public static final int ID_7F060128 = 2131099944;
        public static final int ID_7F06015C = 2131099996;
        public static final int ID_7F06001F = 2131099679;
        public static final int ID_7F060056 = 2131099734;
        public static final int ID_7F06008A = 2131099786;
        public static final int ID_7F0600C1 = 2131099841;
        public static final int ID_7F0600F5 = 2131099893;
        public static final int ID_7F060129 = 2131099945;
        public static final int ID_7F06015D = 2131099997;
        public static final int ID_7F060020 = 2131099680;
        public static final int ID_7F060057 = 2131099735;
        public static final int ID_7F06008B;
        public static final int ID_7F0600C2 = 2131099842;
        public static final int ID_7F0600F6 = 2131099894;
        public static final int ID_7F06012A;
        public static final int ID_7F06015E = 2131099998;
        public static final int ID_7F060021 = 2131099681;
        public static final int ID_7F060058 = 2131099736;
        public static final int ID_7F06008C;
        public static final int ID_7F0600C3 = 2131099843;
        public static final int ID_7F0600F7 = 2131099895;
        public static final int ID_7F06012B = 2131099947;
        public static final int ID_7F06015F = 2131099999;
        public static final int ID_7F060022 = 2131099682;
        public static final int ID_7F060059 = 2131099737;
        public static final int ID_7F06008D = 2131099789;
        public static final int ID_7F0600C4 = 2131099844;
        public static final int ID_7F0600F8 = 2131099896;
        public static final int ID_7F06012C = 2131099948;
        public static final int ID_7F060160 = 2131100000;
        public static final int ID_7F060023 = 2131099683;
        public static final int ID_7F06005A = 2131099738;
        public static final int ID_7F06008E = 2131099790;
        public static final int ID_7F0600C5 = 2131099845;
        public static final int ID_7F0600F9 = 2131099897;
        public static final int ID_7F06012D = 2131099949;
        public static final int ID_7F060161 = 2131100001;
        public static final int ID_7F060024 = 2131099684;
        public static final int ID_7F06005B = 2131099739;
        public static final int ID_7F06008F = 2131099791;
        public static final int ID_7F0600C6 = 2131099846;
        public static final int ID_7F0600FA = 2131099898;
        public static final int ID_7F06012E = 2131099950;
        public static final int ID_7F060162 = 2131100002;
        public static final int ID_7F060025 = 2131099685;
        public static final int ID_7F06005C = 2131099740;
        public static final int ID_7F060090 = 2131099792;
        public static final int ID_7F0600C7 = 2131099847;
        public static final int ID_7F0600FB = 2131099899;
        public static final int ID_7F06012F = 2131099951;
        public static final int ID_7F060163 = 2131100003;
        public static final int ID_7F060026 = 2131099686;
        public static final int ID_7F06005D = 2131099741;
        public static final int ID_7F060091 = 2131099793;
        public static final int ID_7F0600C8 = 2131099848;
        public static final int ID_7F0600FC = 2131099900;
        public static final int ID_7F060130 = 2131099952;
        public static final int ID_7F060164 = 2131100004;
        public static final int ID_7F060027 = 2131099687;
        public static final int ID_7F06005E = 2131099742;
        public static final int ID_7F060095 = 2131099797;
        public static final int ID_7F0600C9 = 2131099849;
        public static final int ID_7F0600FD = 2131099901;
        public static final int ID_7F060131;
        public static final int ID_7F060165 = 2131100005;
        public static final int ID_7F060028 = 2131099688;
        public static final int ID_7F06005F;
        public static final int ID_7F060096 = 2131099798;
        public static final int ID_7F0600CA = 2131099850;
        public static final int ID_7F0600FE = 2131099902;
        public static final int ID_7F060132;
        public static final int ID_7F06016A = 2131100010;
        public static final int ID_7F060029 = 2131099689;
        public static final int ID_7F060060;
        public static final int ID_7F060097 = 2131099799;
        public static final int ID_7F0600CB = 2131099851;
        public static final int ID_7F0600FF = 2131099903;
        public static final int ID_7F060133 = 2131099955;
        public static final int ID_7F06016B = 2131100011;
        public static final int ID_7F06002A = 2131099690;
        public static final int ID_7F060061;
        public static final int ID_7F060098 = 2131099800;
        public static final int ID_7F0600CC = 2131099852;
        public static final int ID_7F060100;
        public static final int ID_7F060134;
        public static final int ID_7F06016C = 2131100012;
        public static final int ID_7F06002B = 2131099691;
        public static final int ID_7F060062 = 2131099746;
        public static final int ID_7F060099 = 2131099801;
        public static final int ID_7F0600CD = 2131099853;
        public static final int ID_7F060101;
        public static final int ID_7F060135 = 2131099957;
        public static final int ID_7F06016D = 2131100013;
        public static final int ID_7F06002C = 2131099692;
        public static final int ID_7F060063 = 2131099747;
        public static final int ID_7F06009A = 2131099802;
        public static final int ID_7F0600CE = 2131099854;
        public static final int ID_7F060102 = 2131099906;
        public static final int ID_7F060136 = 2131099958;
        public static final int ID_7F06016E = 2131100014;
        public static final int ID_7F06002D = 2131099693;
        public static final int ID_7F060064;
        public static final int ID_7F06009B = 2131099803;
        public static final int ID_7F0600CF = 2131099855;
        public static final int ID_7F060103 = 2131099907;
        public static final int ID_7F060137;
        public static final int ID_7F06016F = 2131100015;
        public static final int ID_7F06002E = 2131099694;
        public static final int ID_7F060065;
        public static final int ID_7F06009C = 2131099804;
        public static final int ID_7F0600D0 = 2131099856;
        public static final int ID_7F060104 = 2131099908;
        public static final int ID_7F060138 = 2131099960;
        public static final int ID_7F060170 = 2131100016;
        public static final int ID_7F06002F = 2131099695;
        public static final int ID_7F060066;
        public static final int ID_7F06009D = 2131099805;
        public static final int ID_7F0600D1 = 2131099857;
        public static final int ID_7F060105 = 2131099909;
        public static final int ID_7F060139;
        public static final int ID_7F060171 = 2131100017;
        public static final int ID_7F060030 = 2131099696;
        public static final int ID_7F060067;
        public static final int ID_7F06009E = 2131099806;
        public static final int ID_7F0600D2 = 2131099858;
        public static final int ID_7F060106 = 2131099910;
        public static final int ID_7F06013A = 2131099962;
        public static final int ID_7F060172 = 2131100018;
        public static final int ID_7F060031 = 2131099697;
        public static final int ID_7F060068;
        public static final int ID_7F06009F = 2131099807;
        public static final int ID_7F0600D3 = 2131099859;
        public static final int ID_7F060107 = 2131099911;
        public static final int ID_7F06013B = 2131099963;
        public static final int ID_7F060032 = 2131099698;
        public static final int ID_7F060069;
        public static final int ID_7F0600A0 = 2131099808;
        public static final int ID_7F0600D4 = 2131099860;
        public static final int ID_7F060108;
        public static final int ID_7F06013C = 2131099964;
        public static final int ID_7F060033 = 2131099699;
        public static final int ID_7F06006A = 2131099754;
        public static final int ID_7F0600A1;
        public static final int ID_7F0600D5 = 2131099861;
        public static final int ID_7F060109;
        public static final int ID_7F06013D = 2131099965;
        /**
         * This is the lowest value in the class: 0x7F060000 = 2131099648. It is declared in the
         * middle of the list, not first.
         */
        public static final int ID_7F060000 = 2131099648;
        public static final int ID_7F060034 = 2131099700;
        public static final int ID_7F06006B = 2131099755;
        public static final int ID_7F0600A2;
        public static final int ID_7F0600D6 = 2131099862;
        public static final int ID_7F06010A = 2131099914;
        public static final int ID_7F06013E = 2131099966;
        public static final int ID_7F060001 = 2131099649;
        public static final int ID_7F060035 = 2131099701;
        public static final int ID_7F06006C = 2131099756;
        public static final int ID_7F0600A3;
        public static final int ID_7F0600D7 = 2131099863;
        public static final int ID_7F06010B;
        public static final int ID_7F06013F;
        public static final int ID_7F060002 = 2131099650;
        public static final int ID_7F060036 = 2131099702;
        public static final int ID_7F06006D;
        public static final int ID_7F0600A4 = 2131099812;
        public static final int ID_7F0600D8 = 2131099864;
        public static final int ID_7F06010C = 2131099916;
        public static final int ID_7F060140;
        public static final int ID_7F060003 = 2131099651;
        public static final int ID_7F060037 = 2131099703;
        public static final int ID_7F06006E = 2131099758;
        public static final int ID_7F0600A5 = 2131099813;
        public static final int ID_7F0600D9;
        public static final int ID_7F06010D = 2131099917;
        public static final int ID_7F060141;
        public static final int ID_7F060004 = 2131099652;
        public static final int ID_7F060038 = 2131099704;
        public static final int ID_7F06006F = 2131099759;
        public static final int ID_7F0600A6 = 2131099814;
        public static final int ID_7F0600DA;
        public static final int ID_7F06010E = 2131099918;
        public static final int ID_7F060142 = 2131099970;
        public static final int ID_7F060005 = 2131099653;
        public static final int ID_7F060039 = 2131099705;
        public static final int ID_7F060070 = 2131099760;
        public static final int ID_7F0600A7 = 2131099815;
        public static final int ID_7F0600DB = 2131099867;
        public static final int ID_7F06010F = 2131099919;
        public static final int ID_7F060143;
        public static final int ID_7F060006 = 2131099654;
        public static final int ID_7F06003A = 2131099706;
        public static final int ID_7F060071;
        public static final int ID_7F0600A8 = 2131099816;
        public static final int ID_7F0600DC;
        public static final int ID_7F060110 = 2131099920;
        public static final int ID_7F060144 = 2131099972;
        public static final int ID_7F060007 = 2131099655;
        /**
         * This entry follows ID_7F06003A directly. No constants exist for 0x7F06003B to
         * 0x7F06003D.
         */
        public static final int ID_7F06003E = 2131099710;
        public static final int ID_7F060072;
        public static final int ID_7F0600A9 = 2131099817;
        public static final int ID_7F0600DD = 2131099869;
        public static final int ID_7F060111 = 2131099921;
        public static final int ID_7F060145 = 2131099973;
        public static final int ID_7F060008 = 2131099656;
        public static final int ID_7F06003F = 2131099711;
        public static final int ID_7F060073 = 2131099763;
        public static final int ID_7F0600AA = 2131099818;
        public static final int ID_7F0600DE = 2131099870;
        public static final int ID_7F060112 = 2131099922;
        public static final int ID_7F060146;
        public static final int ID_7F060009 = 2131099657;
        public static final int ID_7F060040 = 2131099712;
        public static final int ID_7F060074 = 2131099764;
        public static final int ID_7F0600AB = 2131099819;
        public static final int ID_7F0600DF = 2131099871;
        public static final int ID_7F060113 = 2131099923;
        public static final int ID_7F060147 = 2131099975;
        public static final int ID_7F06000A = 2131099658;
        public static final int ID_7F060041 = 2131099713;
        public static final int ID_7F060075 = 2131099765;
        public static final int ID_7F0600AC = 2131099820;
        public static final int ID_7F0600E0;
        public static final int ID_7F060114 = 2131099924;
        public static final int ID_7F060148 = 2131099976;
        public static final int ID_7F06000B = 2131099659;
        public static final int ID_7F060042 = 2131099714;
        public static final int ID_7F060076 = 2131099766;
        public static final int ID_7F0600AD = 2131099821;
        public static final int ID_7F0600E1;
        public static final int ID_7F060115 = 2131099925;
        public static final int ID_7F060149;
        public static final int ID_7F06000C = 2131099660;
        public static final int ID_7F060043 = 2131099715;
        public static final int ID_7F060077;
        public static final int ID_7F0600AE = 2131099822;
        public static final int ID_7F0600E2;
        public static final int ID_7F060116 = 2131099926;
        public static final int ID_7F06014A;
        public static final int ID_7F06000D = 2131099661;
        public static final int ID_7F060044 = 2131099716;
        public static final int ID_7F060078 = 2131099768;
        public static final int ID_7F0600AF;
        public static final int ID_7F0600E3 = 2131099875;
        public static final int ID_7F060117 = 2131099927;
        public static final int ID_7F06014B;
        public static final int ID_7F06000E = 2131099662;
        public static final int ID_7F060045 = 2131099717;
        public static final int ID_7F060079 = 2131099769;
        public static final int ID_7F0600B0;
        public static final int ID_7F0600E4 = 2131099876;
        public static final int ID_7F060118 = 2131099928;
        public static final int ID_7F06014C;
        public static final int ID_7F06000F = 2131099663;
        public static final int ID_7F060046 = 2131099718;
        public static final int ID_7F06007A = 2131099770;
        public static final int ID_7F0600B1;
        public static final int ID_7F0600E5 = 2131099877;
        public static final int ID_7F060119 = 2131099929;
        public static final int ID_7F06014D = 2131099981;
        public static final int ID_7F060010 = 2131099664;
        public static final int ID_7F060047 = 2131099719;
        public static final int ID_7F06007B = 2131099771;
        public static final int ID_7F0600B2;
        public static final int ID_7F0600E6 = 2131099878;
        public static final int ID_7F06011A = 2131099930;
        public static final int ID_7F06014E = 2131099982;
        public static final int ID_7F060011 = 2131099665;
        public static final int ID_7F060048 = 2131099720;
        public static final int ID_7F06007C;
        public static final int ID_7F0600B3 = 2131099827;
        public static final int ID_7F0600E7 = 2131099879;
        public static final int ID_7F06011B = 2131099931;
        public static final int ID_7F06014F = 2131099983;
        public static final int ID_7F060012 = 2131099666;
        public static final int ID_7F060049 = 2131099721;
        public static final int ID_7F06007D = 2131099773;
        public static final int ID_7F0600B4;
        public static final int ID_7F0600E8 = 2131099880;
        public static final int ID_7F06011C = 2131099932;
        public static final int ID_7F060150 = 2131099984;
        public static final int ID_7F060013 = 2131099667;
        public static final int ID_7F06004A = 2131099722;
        public static final int ID_7F06007E = 2131099774;
        public static final int ID_7F0600B5;
        public static final int ID_7F0600E9 = 2131099881;
        public static final int ID_7F06011D = 2131099933;
        public static final int ID_7F060151;
        public static final int ID_7F060014 = 2131099668;
        public static final int ID_7F06004B = 2131099723;
        public static final int ID_7F06007F = 2131099775;
        public static final int ID_7F0600B6;
        public static final int ID_7F0600EA = 2131099882;
        public static final int ID_7F06011E;
        public static final int ID_7F060152 = 2131099986;
        public static final int ID_7F060015 = 2131099669;
        public static final int ID_7F06004C = 2131099724;
        public static final int ID_7F060080 = 2131099776;
        public static final int ID_7F0600B7;
        public static final int ID_7F0600EB = 2131099883;
        public static final int ID_7F06011F = 2131099935;
        public static final int ID_7F060153 = 2131099987;
        public static final int ID_7F060016 = 2131099670;
        public static final int ID_7F06004D = 2131099725;
        public static final int ID_7F060081 = 2131099777;
        public static final int ID_7F0600B8 = 2131099832;
        public static final int ID_7F0600EC = 2131099884;
        public static final int ID_7F060120 = 2131099936;
        public static final int ID_7F060154 = 2131099988;
        public static final int ID_7F060017 = 2131099671;
        public static final int ID_7F06004E = 2131099726;
        public static final int ID_7F060082 = 2131099778;
        public static final int ID_7F0600B9;
        public static final int ID_7F0600ED;
        public static final int ID_7F060121 = 2131099937;
        public static final int ID_7F060155 = 2131099989;
        public static final int ID_7F060018 = 2131099672;
        public static final int ID_7F06004F = 2131099727;
        public static final int ID_7F060083 = 2131099779;
        public static final int ID_7F0600BA;
        public static final int ID_7F0600EE;
        public static final int ID_7F060122 = 2131099938;
        public static final int ID_7F060156;
        public static final int ID_7F060019 = 2131099673;
        public static final int ID_7F060050 = 2131099728;
        public static final int ID_7F060084 = 2131099780;
        public static final int ID_7F0600BB;
        public static final int ID_7F0600EF;
        public static final int ID_7F060123 = 2131099939;
        public static final int ID_7F060157 = 2131099991;

        /**
         * Each blank final declared above must be assigned exactly once here, or the class will
         * not compile. Assigning any of them a second time is also a compile error. Because these
         * values are read at run time, changing one takes effect in other classes without
         * recompiling them. Changing an initialised constant needs every user recompiled, because
         * its value was inlined.
         */
        static
        {
            // Same rule as the declarations: 0x7F060085 = 2131099648 + 133 = 2131099781. Likewise
            // 0x7F0600F0 = 2131099648 + 240 = 2131099888, and 0x7F06012A = 2131099648 + 298 =
            // 2131099946.
            ID_7F060085 = 2131099781;
            ID_7F0600F0 = 2131099888;
            ID_7F060086 = 2131099782;
            ID_7F0600F1 = 2131099889;
            ID_7F0600F2 = 2131099890;
            ID_7F060089 = 2131099785;
            ID_7F06008B = 2131099787;
            ID_7F06012A = 2131099946;
            ID_7F06008C = 2131099788;
            ID_7F060131 = 2131099953;
            ID_7F06005F = 2131099743;
            ID_7F060132 = 2131099954;
            ID_7F060060 = 2131099744;
            ID_7F060061 = 2131099745;
            ID_7F060100 = 2131099904;
            ID_7F060134 = 2131099956;
            ID_7F060101 = 2131099905;
            ID_7F060064 = 2131099748;
            ID_7F060137 = 2131099959;
            ID_7F060065 = 2131099749;
            ID_7F060066 = 2131099750;
            ID_7F060139 = 2131099961;
            ID_7F060067 = 2131099751;
            ID_7F060068 = 2131099752;
            ID_7F060069 = 2131099753;
            ID_7F060108 = 2131099912;
            ID_7F0600A1 = 2131099809;
            ID_7F060109 = 2131099913;
            ID_7F0600A2 = 2131099810;
            ID_7F0600A3 = 2131099811;
            ID_7F06010B = 2131099915;
            ID_7F06013F = 2131099967;
            ID_7F06006D = 2131099757;
            ID_7F060140 = 2131099968;
            ID_7F0600D9 = 2131099865;
            ID_7F060141 = 2131099969;
            ID_7F0600DA = 2131099866;
            ID_7F060143 = 2131099971;
            ID_7F060071 = 2131099761;
            ID_7F0600DC = 2131099868;
            ID_7F060072 = 2131099762;
            ID_7F060146 = 2131099974;
            ID_7F0600E0 = 2131099872;
            ID_7F0600E1 = 2131099873;
            ID_7F060149 = 2131099977;
            ID_7F060077 = 2131099767;
            ID_7F0600E2 = 2131099874;
            ID_7F06014A = 2131099978;
            ID_7F0600AF = 2131099823;
            ID_7F06014B = 2131099979;
            ID_7F0600B0 = 2131099824;
            ID_7F06014C = 2131099980;
            ID_7F0600B1 = 2131099825;
            ID_7F0600B2 = 2131099826;
            ID_7F06007C = 2131099772;
            ID_7F0600B4 = 2131099828;
            ID_7F0600B5 = 2131099829;
            ID_7F060151 = 2131099985;
            ID_7F0600B6 = 2131099830;
            ID_7F06011E = 2131099934;
            ID_7F0600B7 = 2131099831;
            ID_7F0600B9 = 2131099833;
            ID_7F0600ED = 2131099885;
            ID_7F0600BA = 2131099834;
            ID_7F0600EE = 2131099886;
            ID_7F060156 = 2131099990;
            ID_7F0600BB = 2131099835;
            ID_7F0600EF = 2131099887;
        }

        /**
         * The private constructor means the class can't be instantiated. It only carries static
         * fields.
         */
        private Ids()
        {
        }
    }

    /**
     * Holds the 0x7F07xxxx identifiers. The name-to-value rule is the same as in Ids: ID_7F070021
     * is 0x7F070000 + 0x21 = 2131165184 + 33 = 2131165217. Values run from 0x7F070007 to
     * 0x7F0700E7, and none of them equals an Ids value.
     */
    public static final class Ints
    {
        /**
         * Entries are interleaved rather than sorted. There are gaps, for example 0x7F070046 to
         * 0x7F070047, 0x7F07006E to 0x7F0700C1, and 0x7F0700DF to 0x7F0700E3. Any new value must
         * therefore come from its own hex suffix and not from its position in the list.
         */
        public static final int ID_7F070021 = 2131165217;
        public static final int ID_7F07005A = 2131165274;
        public static final int ID_7F070022 = 2131165218;
        public static final int ID_7F07005B = 2131165275;
        public static final int ID_7F070023 = 2131165219;
        public static final int ID_7F07005C = 2131165276;
        public static final int ID_7F070024 = 2131165220;
        public static final int ID_7F07005D = 2131165277;
        public static final int ID_7F070025 = 2131165221;
        public static final int ID_7F07005E = 2131165278;
        public static final int ID_7F070026 = 2131165222;
        public static final int ID_7F07005F = 2131165279;
        public static final int ID_7F070027 = 2131165223;
        /**
         * This is a blank final assigned in the static block below. It is read at run time and is
         * not valid as a switch case label or an annotation value.
         */
        public static final int ID_7F070060;
        public static final int ID_7F070028 = 2131165224;
        public static final int ID_7F070061 = 2131165281;
        public static final int ID_7F070029 = 2131165225;
        public static final int ID_7F070062 = 2131165282;
        public static final int ID_7F07002A = 2131165226;
        public static final int ID_7F070063 = 2131165283;
        public static final int ID_7F07002B = 2131165227;
        public static final int ID_7F070064;
        public static final int ID_7F07002C = 2131165228;
        public static final int ID_7F070065 = 2131165285;
        public static final int ID_7F07002D = 2131165229;
        public static final int ID_7F070066;
        public static final int ID_7F07002E = 2131165230;
        public static final int ID_7F070067;
        public static final int ID_7F07002F = 2131165231;
        public static final int ID_7F07006A = 2131165290;
        public static final int ID_7F070030 = 2131165232;
        public static final int ID_7F07006B = 2131165291;
        public static final int ID_7F070031 = 2131165233;
        public static final int ID_7F07006C = 2131165292;
        public static final int ID_7F070032 = 2131165234;
        public static final int ID_7F07006D = 2131165293;
        public static final int ID_7F070033 = 2131165235;
        public static final int ID_7F0700C2;
        public static final int ID_7F070034 = 2131165236;
        public static final int ID_7F0700C3 = 2131165379;
        public static final int ID_7F070035 = 2131165237;
        public static final int ID_7F0700C4;
        public static final int ID_7F070036 = 2131165238;
        public static final int ID_7F0700C5 = 2131165381;
        public static final int ID_7F070037 = 2131165239;
        public static final int ID_7F0700C6 = 2131165382;
        public static final int ID_7F070038 = 2131165240;
        public static final int ID_7F0700C7 = 2131165383;
        public static final int ID_7F070039 = 2131165241;
        public static final int ID_7F0700C8 = 2131165384;
        public static final int ID_7F07003A = 2131165242;
        public static final int ID_7F0700C9 = 2131165385;
        /**
         * This is the lowest value in Ints: 0x7F070007 = 2131165184 + 7 = 2131165191.
         */
        public static final int ID_7F070007 = 2131165191;
        public static final int ID_7F07003B = 2131165243;
        public static final int ID_7F0700CA;
        public static final int ID_7F070008 = 2131165192;
        public static final int ID_7F07003C = 2131165244;
        public static final int ID_7F0700CB;
        public static final int ID_7F070009 = 2131165193;
        public static final int ID_7F07003D = 2131165245;
        public static final int ID_7F0700CC = 2131165388;
        public static final int ID_7F07000A = 2131165194;
        public static final int ID_7F07003E = 2131165246;
        public static final int ID_7F0700CD;
        public static final int ID_7F07000B = 2131165195;
        public static final int ID_7F07003F = 2131165247;
        public static final int ID_7F0700CE = 2131165390;
        public static final int ID_7F07000C = 2131165196;
        public static final int ID_7F070040 = 2131165248;
        public static final int ID_7F0700CF = 2131165391;
        public static final int ID_7F07000D = 2131165197;
        public static final int ID_7F070041 = 2131165249;
        public static final int ID_7F0700D0 = 2131165392;
        public static final int ID_7F07000E = 2131165198;
        public static final int ID_7F070042 = 2131165250;
        public static final int ID_7F0700D1 = 2131165393;
        public static final int ID_7F07000F = 2131165199;
        public static final int ID_7F070043 = 2131165251;
        public static final int ID_7F0700D2;
        public static final int ID_7F070010 = 2131165200;
        public static final int ID_7F070044 = 2131165252;
        public static final int ID_7F0700D3 = 2131165395;
        public static final int ID_7F070011 = 2131165201;
        public static final int ID_7F070045 = 2131165253;
        public static final int ID_7F0700D4 = 2131165396;
        public static final int ID_7F070012 = 2131165202;
        public static final int ID_7F070048 = 2131165256;
        public static final int ID_7F0700D5 = 2131165397;
        public static final int ID_7F070013 = 2131165203;
        public static final int ID_7F070049 = 2131165257;
        public static final int ID_7F0700D6 = 2131165398;
        public static final int ID_7F070014 = 2131165204;
        public static final int ID_7F07004A = 2131165258;
        public static final int ID_7F0700D7 = 2131165399;
        public static final int ID_7F070015 = 2131165205;
        public static final int ID_7F07004B = 2131165259;
        public static final int ID_7F0700D8 = 2131165400;
        public static final int ID_7F070016 = 2131165206;
        public static final int ID_7F07004C = 2131165260;
        public static final int ID_7F0700D9 = 2131165401;
        public static final int ID_7F070017 = 2131165207;
        public static final int ID_7F070050 = 2131165264;
        public static final int ID_7F0700DA = 2131165402;
        public static final int ID_7F070018 = 2131165208;
        public static final int ID_7F070051 = 2131165265;
        public static final int ID_7F0700DB = 2131165403;
        public static final int ID_7F070019 = 2131165209;
        public static final int ID_7F070052 = 2131165266;
        public static final int ID_7F0700DC = 2131165404;
        public static final int ID_7F07001A = 2131165210;
        public static final int ID_7F070053 = 2131165267;
        public static final int ID_7F0700DD = 2131165405;
        public static final int ID_7F07001B = 2131165211;
        public static final int ID_7F070054 = 2131165268;
        public static final int ID_7F0700DE = 2131165406;
        public static final int ID_7F07001C = 2131165212;
        public static final int ID_7F070055 = 2131165269;
        /**
         * No constants exist for 0x7F0700DF to 0x7F0700E3, and none for 0x7F0700E5. Nothing lies
         * between this entry and ID_7F0700E6.
         */
        public static final int ID_7F0700E4 = 2131165412;
        public static final int ID_7F07001D = 2131165213;
        public static final int ID_7F070056 = 2131165270;
        public static final int ID_7F0700E6 = 2131165414;
        public static final int ID_7F07001E = 2131165214;
        public static final int ID_7F070057 = 2131165271;
        public static final int ID_7F0700E7 = 2131165415;
        public static final int ID_7F07001F = 2131165215;
        public static final int ID_7F070058 = 2131165272;
        public static final int ID_7F070020 = 2131165216;
        public static final int ID_7F070059 = 2131165273;

        /**
         * Assigns every blank final in Ints exactly once. A missed or repeated assignment is a
         * compile error.
         */
        static
        {
            // Same hex rule: 0x7F070060 = 2131165184 + 96 = 2131165280. Likewise 0x7F0700C2 =
            // 2131165184 + 194 = 2131165378.
            ID_7F070060 = 2131165280;
            ID_7F070064 = 2131165284;
            ID_7F070066 = 2131165286;
            ID_7F070067 = 2131165287;
            ID_7F0700C2 = 2131165378;
            ID_7F0700C4 = 2131165380;
            ID_7F0700CA = 2131165386;
            ID_7F0700CB = 2131165387;
            ID_7F0700CD = 2131165389;
            ID_7F0700D2 = 2131165394;
        }

        /**
         * The private constructor means the class can't be instantiated.
         */
        private Ints()
        {
        }
    }

/**
 * Generated resource id constants, grouped by resource type.
 */
  /**
   * Each value in AnimatorIds is 0x7F0A0000 plus an entry number from 0 to 0xA, with no gaps, and
   * the field name spells that value in hex. For example, ID_7F0A0005 = 2130706432 (0x7F000000) +
   * 655360 (0x0A0000) + 5 = 2131361797. AnimatorIds, IntegerIds, LayoutIds and WidgetIds each use
   * a different second byte (0x0A, 0x09, 0x0B, 0x08), so no value in one of these classes equals a
   * value in another. All values in this file are far below Integer.MAX_VALUE (2147483647). They
   * are therefore positive, and signed int comparison orders them the same way as their hex
   * spelling.
   */
  public static final class AnimatorIds {
    public static final int ID_7F0A0000 = 2131361792;

    public static final int ID_7F0A0001 = 2131361793;

    public static final int ID_7F0A0002 = 2131361794;

    public static final int ID_7F0A0003 = 2131361795;

    public static final int ID_7F0A0004 = 2131361796;

    public static final int ID_7F0A0005 = 2131361797;

    public static final int ID_7F0A0006 = 2131361798;

    public static final int ID_7F0A0007 = 2131361799;

    public static final int ID_7F0A0008 = 2131361800;

    public static final int ID_7F0A0009 = 2131361801;

    public static final int ID_7F0A000A = 2131361802;

    /**
     * The class holds only static constants. The private constructor blocks instances, and final
     * blocks subclasses, so the numbers are only reached as ResourceIds.AnimatorIds.ID_... fields.
     */
    private AnimatorIds() {
    }
  }

  /**
   * IntegerIds values are 0x7F090000 plus an entry number from 0 to 0x14, with no gaps. For
   * example, ID_7F090000 = 2130706432 + 589824 (0x090000) = 2131296256, and ID_7F090014 =
   * 2131296256 + 20 = 2131296276.
   */
  public static final class IntegerIds {
    public static final int ID_7F090000 = 2131296256;

    public static final int ID_7F090001 = 2131296257;

    /**
     * This is a blank final assigned in a static block, so it is not a compile-time constant.
     * Callers read the field at run time, which triggers initialization of IntegerIds, instead of
     * copying the number into their own class files. It also cannot serve as a switch case label
     * or an annotation element value. Fields with an inline initializer, like ID_7F090001, are
     * constants: callers compiled against them keep the old number until they are recompiled.
     * Moving a field from one form to the other therefore changes what every caller does when the
     * value changes.
     */
    public static final int ID_7F090002;

    static {
      // This must stay the single assignment of ID_7F090002. Removing it, or assigning the field a
      // second time, is a compile error for a static final field.
      ID_7F090002 = 2131296258;
    }

    public static final int ID_7F090003 = 2131296259;

    public static final int ID_7F090004 = 2131296260;

    public static final int ID_7F090005 = 2131296261;

    public static final int ID_7F090006 = 2131296262;

    public static final int ID_7F090007 = 2131296263;

    public static final int ID_7F090008 = 2131296264;

    public static final int ID_7F090009 = 2131296265;

    public static final int ID_7F09000A = 2131296266;

    public static final int ID_7F09000B = 2131296267;

    public static final int ID_7F09000C = 2131296268;

    public static final int ID_7F09000D = 2131296269;

    /**
     * Same form as ID_7F090002: read at run time, not inlined into callers, and not usable as a
     * case label.
     */
    public static final int ID_7F09000E;

    static {
      ID_7F09000E = 2131296270;
    }

    public static final int ID_7F09000F = 2131296271;

    public static final int ID_7F090010 = 2131296272;

    public static final int ID_7F090011 = 2131296273;

    public static final int ID_7F090012 = 2131296274;

    public static final int ID_7F090013 = 2131296275;

    public static final int ID_7F090014 = 2131296276;

    /**
     * Private constructor: IntegerIds is never instantiated.
     */
    private IntegerIds() {
    }
  }

  /**
   * LayoutIds values are 0x7F0B0000 (2131427328) plus an entry number. For example, ID_7F0B001A =
   * 2131427328 + 26 (0x1A) = 2131427354. Entries run from 0x00 to 0x77, but 0x1C, 0x59 through
   * 0x5E, and 0x61 through 0x63 have no constant. Code that steps through the range assuming every
   * number in between is declared here will hit values that appear nowhere in this class.
   */
  public static final class LayoutIds {
    public static final int ID_7F0B001A = 2131427354;

    public static final int ID_7F0B001B = 2131427355;

    public static final int ID_7F0B001D = 2131427357;

    /**
     * This run of static-block fields, through ID_7F0B002C, is not made of compile-time constants.
     * Switch statements and annotations cannot use them, although they read the same as the inline
     * fields around them.
     */
    public static final int ID_7F0B001E;

    static {
      ID_7F0B001E = 2131427358;
    }

    public static final int ID_7F0B001F;

    static {
      ID_7F0B001F = 2131427359;
    }

    public static final int ID_7F0B0020;

    static {
      ID_7F0B0020 = 2131427360;
    }

    public static final int ID_7F0B0021;

    static {
      ID_7F0B0021 = 2131427361;
    }

    public static final int ID_7F0B0022;

    static {
      ID_7F0B0022 = 2131427362;
    }

    public static final int ID_7F0B0023;

    static {
      ID_7F0B0023 = 2131427363;
    }

    public static final int ID_7F0B0024 = 2131427364;

    public static final int ID_7F0B0025;

    static {
      ID_7F0B0025 = 2131427365;
    }

    public static final int ID_7F0B0026;

    static {
      ID_7F0B0026 = 2131427366;
    }

    public static final int ID_7F0B0027;

    static {
      ID_7F0B0027 = 2131427367;
    }

    public static final int ID_7F0B0028;

    static {
      ID_7F0B0028 = 2131427368;
    }

    public static final int ID_7F0B0029;

    static {
      ID_7F0B0029 = 2131427369;
    }

    public static final int ID_7F0B002A;

    static {
      ID_7F0B002A = 2131427370;
    }

    public static final int ID_7F0B002B;

    static {
      ID_7F0B002B = 2131427371;
    }

    public static final int ID_7F0B002C;

    static {
      ID_7F0B002C = 2131427372;
    }

    public static final int ID_7F0B002D = 2131427373;

    public static final int ID_7F0B002E = 2131427374;

    public static final int ID_7F0B002F = 2131427375;

    public static final int ID_7F0B0030 = 2131427376;

    public static final int ID_7F0B0031 = 2131427377;

    public static final int ID_7F0B0032;

    static {
      ID_7F0B0032 = 2131427378;
    }

    public static final int ID_7F0B0033;

    static {
      ID_7F0B0033 = 2131427379;
    }

    public static final int ID_7F0B0034;

    static {
      ID_7F0B0034 = 2131427380;
    }

    /**
     * From here on, declaration order stops following value order: entries 0x00 to 0x19 alternate
     * with entries 0x35 to 0x4D. Textual order has no effect on any value, because each field is
     * assigned a literal and nothing reads another field during class initialization.
     */
    public static final int ID_7F0B0000 = 2131427328;

    public static final int ID_7F0B0035 = 2131427381;

    public static final int ID_7F0B0001 = 2131427329;

    public static final int ID_7F0B0036;

    static {
      ID_7F0B0036 = 2131427382;
    }

    public static final int ID_7F0B0002 = 2131427330;

    public static final int ID_7F0B0037;

    static {
      ID_7F0B0037 = 2131427383;
    }

    public static final int ID_7F0B0003 = 2131427331;

    public static final int ID_7F0B0038;

    static {
      ID_7F0B0038 = 2131427384;
    }

    public static final int ID_7F0B0004 = 2131427332;

    public static final int ID_7F0B0039;

    static {
      ID_7F0B0039 = 2131427385;
    }

    public static final int ID_7F0B0005 = 2131427333;

    public static final int ID_7F0B003A = 2131427386;

    public static final int ID_7F0B0006 = 2131427334;

    public static final int ID_7F0B003B = 2131427387;

    public static final int ID_7F0B0007 = 2131427335;

    public static final int ID_7F0B003C = 2131427388;

    public static final int ID_7F0B0008 = 2131427336;

    public static final int ID_7F0B003D = 2131427389;

    public static final int ID_7F0B0009 = 2131427337;

    public static final int ID_7F0B003E = 2131427390;

    public static final int ID_7F0B000A = 2131427338;

    public static final int ID_7F0B003F = 2131427391;

    public static final int ID_7F0B000B = 2131427339;

    public static final int ID_7F0B0040 = 2131427392;

    public static final int ID_7F0B000C = 2131427340;

    public static final int ID_7F0B0041;

    static {
      ID_7F0B0041 = 2131427393;
    }

    public static final int ID_7F0B000D = 2131427341;

    public static final int ID_7F0B0042;

    static {
      ID_7F0B0042 = 2131427394;
    }

    public static final int ID_7F0B000E = 2131427342;

    public static final int ID_7F0B0043 = 2131427395;

    public static final int ID_7F0B000F = 2131427343;

    public static final int ID_7F0B0044;

    static {
      ID_7F0B0044 = 2131427396;
    }

    public static final int ID_7F0B0010 = 2131427344;

    public static final int ID_7F0B0045 = 2131427397;

    public static final int ID_7F0B0011 = 2131427345;

    public static final int ID_7F0B0046;

    static {
      ID_7F0B0046 = 2131427398;
    }

    public static final int ID_7F0B0012 = 2131427346;

    public static final int ID_7F0B0047 = 2131427399;

    public static final int ID_7F0B0013 = 2131427347;

    public static final int ID_7F0B0048 = 2131427400;

    public static final int ID_7F0B0014 = 2131427348;

    public static final int ID_7F0B0049;

    static {
      ID_7F0B0049 = 2131427401;
    }

    public static final int ID_7F0B0015 = 2131427349;

    public static final int ID_7F0B004A;

    static {
      ID_7F0B004A = 2131427402;
    }

    public static final int ID_7F0B0016 = 2131427350;

    public static final int ID_7F0B004B;

    static {
      ID_7F0B004B = 2131427403;
    }

    public static final int ID_7F0B0017 = 2131427351;

    public static final int ID_7F0B004C;

    static {
      ID_7F0B004C = 2131427404;
    }

    public static final int ID_7F0B0018 = 2131427352;

    public static final int ID_7F0B004D = 2131427405;

    public static final int ID_7F0B0019 = 2131427353;

    public static final int ID_7F0B004E;

    static {
      ID_7F0B004E = 2131427406;
    }

    public static final int ID_7F0B004F;

    static {
      ID_7F0B004F = 2131427407;
    }

    public static final int ID_7F0B0050 = 2131427408;

    public static final int ID_7F0B0051 = 2131427409;

    public static final int ID_7F0B0052 = 2131427410;

    public static final int ID_7F0B0053 = 2131427411;

    public static final int ID_7F0B0054 = 2131427412;

    public static final int ID_7F0B0055;

    static {
      ID_7F0B0055 = 2131427413;
    }

    public static final int ID_7F0B0056;

    static {
      ID_7F0B0056 = 2131427414;
    }

    public static final int ID_7F0B0057 = 2131427415;

    public static final int ID_7F0B0058 = 2131427416;

    /**
     * Entry numbers jump here, from 0x58 to 0x5F and from 0x60 to 0x64. Nothing is declared in
     * between.
     */
    public static final int ID_7F0B005F = 2131427423;

    public static final int ID_7F0B0060 = 2131427424;

    public static final int ID_7F0B0064 = 2131427428;

    public static final int ID_7F0B0065 = 2131427429;

    public static final int ID_7F0B0066 = 2131427430;

    public static final int ID_7F0B0067 = 2131427431;

    public static final int ID_7F0B0068 = 2131427432;

    public static final int ID_7F0B0069 = 2131427433;

    public static final int ID_7F0B006A = 2131427434;

    public static final int ID_7F0B006B = 2131427435;

    public static final int ID_7F0B006C = 2131427436;

    public static final int ID_7F0B006D = 2131427437;

    public static final int ID_7F0B006E = 2131427438;

    public static final int ID_7F0B006F = 2131427439;

    public static final int ID_7F0B0070 = 2131427440;

    public static final int ID_7F0B0071 = 2131427441;

    public static final int ID_7F0B0072 = 2131427442;

    public static final int ID_7F0B0073 = 2131427443;

    public static final int ID_7F0B0074 = 2131427444;

    public static final int ID_7F0B0075 = 2131427445;

    public static final int ID_7F0B0076 = 2131427446;

    public static final int ID_7F0B0077 = 2131427447;

    /**
     * Private constructor: LayoutIds is never instantiated.
     */
    private LayoutIds() {
    }
  }

  /**
   * StyleIds has a single field, assigned in a static block, so it is also read at run time rather
   * than inlined into callers.
   */
  public static final class StyleIds {
    public static final int ID_7F0F0000;

    static {
      ID_7F0F0000 = 2131623936;
    }

    /**
     * Private constructor: StyleIds is never instantiated.
     */
    private StyleIds() {
    }
  }

  /**
   * WidgetIds values are 0x7F080000 (2131230720) plus an entry number. For example, ID_7F08002F =
   * 2131230720 + 47 (0x2F) = 2131230767, and ID_7F0801A5 = 2131230720 + 421 (0x1A5) = 2131231141.
   * Entries are declared in an interleaved order that jumps between distant parts of the range.
   * Many entry numbers have no constant at all: 0x00 and 0x03 through 0x0D are among them.
   * Position in this class says nothing about value, and consecutive numbers cannot be assumed to
   * exist.
   */
  public static final class WidgetIds {
    public static final int ID_7F08002F = 2131230767;

    public static final int ID_7F080067 = 2131230823;

    public static final int ID_7F0800AD = 2131230893;

    /**
     * Like the other fields assigned in static blocks in this class, ID_7F0800EE is not a
     * compile-time constant, so it cannot be a case label. The inline-initialized fields next to
     * it can, which means a switch over widget ids can only list some of them as cases.
     */
    public static final int ID_7F0800EE;

    static {
      ID_7F0800EE = 2131230958;
    }

    public static final int ID_7F080126 = 2131231014;

    public static final int ID_7F080164 = 2131231076;

    public static final int ID_7F0801A5;

    static {
      ID_7F0801A5 = 2131231141;
    }

    public static final int ID_7F080030 = 2131230768;

    public static final int ID_7F080069;

    static {
      ID_7F080069 = 2131230825;
    }

    public static final int ID_7F0800AF = 2131230895;

    public static final int ID_7F0800EF;

    static {
      ID_7F0800EF = 2131230959;
    }

    public static final int ID_7F080128 = 2131231016;

    public static final int ID_7F080165 = 2131231077;

    public static final int ID_7F0801A9 = 2131231145;

    public static final int ID_7F080031 = 2131230769;

    public static final int ID_7F08006A = 2131230826;

    public static final int ID_7F0800B0 = 2131230896;

    public static final int ID_7F0800F1 = 2131230961;

    public static final int ID_7F080129 = 2131231017;

    public static final int ID_7F080166 = 2131231078;

    public static final int ID_7F0801AC = 2131231148;

    public static final int ID_7F080032 = 2131230770;

    public static final int ID_7F08006D = 2131230829;

    public static final int ID_7F0800B1 = 2131230897;

    public static final int ID_7F0800F2 = 2131230962;

    public static final int ID_7F08012A = 2131231018;

    public static final int ID_7F080167 = 2131231079;

    public static final int ID_7F0801AD = 2131231149;

    public static final int ID_7F080033 = 2131230771;

    public static final int ID_7F08006F = 2131230831;

    public static final int ID_7F0800B2 = 2131230898;

    public static final int ID_7F0800F3 = 2131230963;

    public static final int ID_7F08012B = 2131231019;

    public static final int ID_7F080168 = 2131231080;

    public static final int ID_7F0801AE = 2131231150;

    public static final int ID_7F080034 = 2131230772;

    public static final int ID_7F080070 = 2131230832;

    public static final int ID_7F0800B5 = 2131230901;

    public static final int ID_7F0800F4;

    static {
      ID_7F0800F4 = 2131230964;
    }

    public static final int ID_7F08012C = 2131231020;

    public static final int ID_7F080169 = 2131231081;

    public static final int ID_7F0801AF = 2131231151;

    public static final int ID_7F080035 = 2131230773;

    public static final int ID_7F080071 = 2131230833;

    public static final int ID_7F0800B6 = 2131230902;

    public static final int ID_7F0800F5 = 2131230965;

    public static final int ID_7F08012D = 2131231021;

    public static final int ID_7F08016B = 2131231083;

    public static final int ID_7F080036 = 2131230774;

    public static final int ID_7F080072 = 2131230834;

    public static final int ID_7F0800B7 = 2131230903;

    public static final int ID_7F0800F6;

    static {
      ID_7F0800F6 = 2131230966;
    }

    public static final int ID_7F08012E = 2131231022;

    public static final int ID_7F08016C = 2131231084;

    public static final int ID_7F080037 = 2131230775;

    public static final int ID_7F080073 = 2131230835;

    public static final int ID_7F0800BA = 2131230906;

    public static final int ID_7F0800F7;

    static {
      ID_7F0800F7 = 2131230967;
    }

    public static final int ID_7F080130 = 2131231024;

    public static final int ID_7F08016D = 2131231085;

    public static final int ID_7F080038 = 2131230776;

    public static final int ID_7F080074 = 2131230836;

    public static final int ID_7F0800BC = 2131230908;

    public static final int ID_7F0800F8;

    static {
      ID_7F0800F8 = 2131230968;
    }

    public static final int ID_7F080131 = 2131231025;

    public static final int ID_7F08016E = 2131231086;

    public static final int ID_7F080039 = 2131230777;

    public static final int ID_7F080075 = 2131230837;

    public static final int ID_7F0800BD = 2131230909;

    public static final int ID_7F0800F9;

    static {
      ID_7F0800F9 = 2131230969;
    }

    public static final int ID_7F080132 = 2131231026;

    public static final int ID_7F08016F = 2131231087;

    public static final int ID_7F08003A = 2131230778;

    public static final int ID_7F080076 = 2131230838;

    public static final int ID_7F0800BF = 2131230911;

    public static final int ID_7F0800FA = 2131230970;

    public static final int ID_7F080133 = 2131231027;

    public static final int ID_7F080170 = 2131231088;

    public static final int ID_7F08003B = 2131230779;

    public static final int ID_7F080077;

    static {
      ID_7F080077 = 2131230839;
    }

    public static final int ID_7F0800C1 = 2131230913;

    public static final int ID_7F0800FB;

    static {
      ID_7F0800FB = 2131230971;
    }

    public static final int ID_7F080134 = 2131231028;

    public static final int ID_7F080171 = 2131231089;

    public static final int ID_7F08003C = 2131230780;

    public static final int ID_7F080078 = 2131230840;

    public static final int ID_7F0800C2;

    static {
      ID_7F0800C2 = 2131230914;
    }

    public static final int ID_7F0800FC;

    static {
      ID_7F0800FC = 2131230972;
    }

    public static final int ID_7F080135 = 2131231029;

    public static final int ID_7F080172 = 2131231090;

    public static final int ID_7F08003D = 2131230781;

    public static final int ID_7F080079 = 2131230841;

    public static final int ID_7F0800C3 = 2131230915;

    public static final int ID_7F0800FD;

    static {
      ID_7F0800FD = 2131230973;
    }

    public static final int ID_7F080136;

    static {
      ID_7F080136 = 2131231030;
    }

    public static final int ID_7F080173 = 2131231091;

    public static final int ID_7F08003E = 2131230782;

    public static final int ID_7F08007D;

    static {
      ID_7F08007D = 2131230845;
    }

    public static final int ID_7F0800C5 = 2131230917;

    public static final int ID_7F0800FE;

    static {
      ID_7F0800FE = 2131230974;
    }

    public static final int ID_7F080137 = 2131231031;

    public static final int ID_7F080177 = 2131231095;

    public static final int ID_7F080040 = 2131230784;

    public static final int ID_7F08007E = 2131230846;

    public static final int ID_7F0800C6 = 2131230918;

    public static final int ID_7F0800FF;

    static {
      ID_7F0800FF = 2131230975;
    }

    public static final int ID_7F080138 = 2131231032;

    public static final int ID_7F080179 = 2131231097;

    public static final int ID_7F080041 = 2131230785;

    public static final int ID_7F08007F = 2131230847;

    public static final int ID_7F0800C7 = 2131230919;

    public static final int ID_7F080100 = 2131230976;

    public static final int ID_7F080139 = 2131231033;

    public static final int ID_7F08017A = 2131231098;

    public static final int ID_7F080042 = 2131230786;

    public static final int ID_7F080080 = 2131230848;

    public static final int ID_7F0800C8 = 2131230920;

    public static final int ID_7F080101 = 2131230977;

    public static final int ID_7F08013A = 2131231034;

    public static final int ID_7F08017B = 2131231099;

    public static final int ID_7F080043 = 2131230787;

    public static final int ID_7F080081;

    static {
      ID_7F080081 = 2131230849;
    }

    public static final int ID_7F0800C9 = 2131230921;

    public static final int ID_7F080102;

    static {
      ID_7F080102 = 2131230978;
    }

    public static final int ID_7F08013B = 2131231035;

    public static final int ID_7F08017D = 2131231101;

    public static final int ID_7F080044 = 2131230788;

    public static final int ID_7F080082 = 2131230850;

    public static final int ID_7F0800CA = 2131230922;

    public static final int ID_7F080103;

    static {
      ID_7F080103 = 2131230979;
    }

    public static final int ID_7F08013D = 2131231037;

    public static final int ID_7F08017E = 2131231102;

    public static final int ID_7F080045 = 2131230789;

    public static final int ID_7F080083 = 2131230851;

    public static final int ID_7F0800CB = 2131230923;

    public static final int ID_7F080104;

    static {
      ID_7F080104 = 2131230980;
    }

    public static final int ID_7F08013E = 2131231038;

    public static final int ID_7F08017F = 2131231103;

    public static final int ID_7F080046 = 2131230790;

    public static final int ID_7F080084 = 2131230852;

    public static final int ID_7F0800D0 = 2131230928;

    public static final int ID_7F080105;

    static {
      ID_7F080105 = 2131230981;
    }

    public static final int ID_7F08013F = 2131231039;

    public static final int ID_7F080180 = 2131231104;

    public static final int ID_7F080047 = 2131230791;

    public static final int ID_7F080085 = 2131230853;

    public static final int ID_7F0800D1 = 2131230929;

    public static final int ID_7F080106;

    static {
      ID_7F080106 = 2131230982;
    }

    public static final int ID_7F080140 = 2131231040;

    public static final int ID_7F080181 = 2131231105;

    public static final int ID_7F080048 = 2131230792;

    public static final int ID_7F080086 = 2131230854;

    public static final int ID_7F0800D2 = 2131230930;

    public static final int ID_7F080107 = 2131230983;

    public static final int ID_7F080141 = 2131231041;

    public static final int ID_7F080182 = 2131231106;

    public static final int ID_7F080049 = 2131230793;

    public static final int ID_7F080087 = 2131230855;

    public static final int ID_7F0800D3 = 2131230931;

    public static final int ID_7F080108 = 2131230984;

    public static final int ID_7F080142 = 2131231042;

    public static final int ID_7F080184 = 2131231108;

    /**
     * ID_7F080001 = 2131230720 + 1 = 2131230721 is the smallest value in WidgetIds. No constant
     * here has entry number 0.
     */
    public static final int ID_7F080001 = 2131230721;

    public static final int ID_7F08004A = 2131230794;

    public static final int ID_7F080088 = 2131230856;

    public static final int ID_7F0800D4;

    static {
      ID_7F0800D4 = 2131230932;
    }

    public static final int ID_7F080109;

    static {
      ID_7F080109 = 2131230985;
    }

    public static final int ID_7F080143 = 2131231043;

    public static final int ID_7F080185 = 2131231109;

    public static final int ID_7F080002 = 2131230722;

    public static final int ID_7F08004B = 2131230795;

    public static final int ID_7F080089 = 2131230857;

    public static final int ID_7F0800D5 = 2131230933;

    public static final int ID_7F08010A = 2131230986;

    public static final int ID_7F080144 = 2131231044;

    public static final int ID_7F080188 = 2131231112;

    public static final int ID_7F08000E = 2131230734;

    public static final int ID_7F08004C = 2131230796;

    public static final int ID_7F08008A = 2131230858;

    public static final int ID_7F0800D6 = 2131230934;

    public static final int ID_7F08010B;

    static {
      ID_7F08010B = 2131230987;
    }

    public static final int ID_7F080145 = 2131231045;

    public static final int ID_7F080189 = 2131231113;

    public static final int ID_7F080014 = 2131230740;

    public static final int ID_7F08004D = 2131230797;

    public static final int ID_7F08008B = 2131230859;

    public static final int ID_7F0800D7 = 2131230935;

    public static final int ID_7F08010C;

    static {
      ID_7F08010C = 2131230988;
    }

    public static final int ID_7F080146 = 2131231046;

    /**
     * From ID_7F08018A through ID_7F08018F, most values in the 0x18A to 0x18F stretch are
     * static-block fields; ID_7F080190 and later are inline again. Mixing the two forms is why
     * only some neighbouring ids behave as constants.
     */
    public static final int ID_7F08018A;

    static {
      ID_7F08018A = 2131231114;
    }

    public static final int ID_7F080015 = 2131230741;

    public static final int ID_7F08004E = 2131230798;

    public static final int ID_7F08008C;

    static {
      ID_7F08008C = 2131230860;
    }

    public static final int ID_7F0800D8 = 2131230936;

    public static final int ID_7F08010D;

    static {
      ID_7F08010D = 2131230989;
    }

    public static final int ID_7F080147 = 2131231047;

    public static final int ID_7F08018B;

    static {
      ID_7F08018B = 2131231115;
    }

    public static final int ID_7F080016 = 2131230742;

    public static final int ID_7F08004F = 2131230799;

    public static final int ID_7F08008D = 2131230861;

    public static final int ID_7F0800D9 = 2131230937;

    public static final int ID_7F08010E;

    static {
      ID_7F08010E = 2131230990;
    }

    public static final int ID_7F080148 = 2131231048;

    public static final int ID_7F08018C;

    static {
      ID_7F08018C = 2131231116;
    }

    public static final int ID_7F080018 = 2131230744;

    public static final int ID_7F080050 = 2131230800;

    public static final int ID_7F08008E;

    static {
      ID_7F08008E = 2131230862;
    }

    public static final int ID_7F0800DA = 2131230938;

    public static final int ID_7F08010F;

    static {
      ID_7F08010F = 2131230991;
    }

    public static final int ID_7F080149 = 2131231049;

    public static final int ID_7F08018D;

    static {
      ID_7F08018D = 2131231117;
    }

    public static final int ID_7F080019 = 2131230745;

    public static final int ID_7F080051 = 2131230801;

    public static final int ID_7F08008F;

    static {
      ID_7F08008F = 2131230863;
    }

    public static final int ID_7F0800DB = 2131230939;

    public static final int ID_7F080110 = 2131230992;

    public static final int ID_7F08014A = 2131231050;

    public static final int ID_7F08018E;

    static {
      ID_7F08018E = 2131231118;
    }

    public static final int ID_7F08001D = 2131230749;

    public static final int ID_7F080052 = 2131230802;

    public static final int ID_7F080090 = 2131230864;

    public static final int ID_7F0800DC = 2131230940;

    public static final int ID_7F080112 = 2131230994;

    public static final int ID_7F08014B = 2131231051;

    public static final int ID_7F08018F;

    static {
      ID_7F08018F = 2131231119;
    }

    public static final int ID_7F08001E = 2131230750;

    public static final int ID_7F080053 = 2131230803;

    public static final int ID_7F080091 = 2131230865;

    public static final int ID_7F0800DD;

    static {
      ID_7F0800DD = 2131230941;
    }

    public static final int ID_7F080115 = 2131230997;

    public static final int ID_7F08014C = 2131231052;

    public static final int ID_7F080190 = 2131231120;

    public static final int ID_7F08001F = 2131230751;

    public static final int ID_7F080054 = 2131230804;

    public static final int ID_7F080097 = 2131230871;

    public static final int ID_7F0800DE;

    static {
      ID_7F0800DE = 2131230942;
    }

    public static final int ID_7F080116 = 2131230998;

    public static final int ID_7F08014D;

    static {
      ID_7F08014D = 2131231053;
    }

    public static final int ID_7F080191 = 2131231121;

    public static final int ID_7F080020 = 2131230752;

    public static final int ID_7F080055 = 2131230805;

    public static final int ID_7F080098 = 2131230872;

    public static final int ID_7F0800DF;

    static {
      ID_7F0800DF = 2131230943;
    }

    public static final int ID_7F080117 = 2131230999;

    public static final int ID_7F08014E = 2131231054;

    public static final int ID_7F080192 = 2131231122;

    public static final int ID_7F080021 = 2131230753;

    public static final int ID_7F080058 = 2131230808;

    public static final int ID_7F080099 = 2131230873;

    public static final int ID_7F0800E0;

    static {
      ID_7F0800E0 = 2131230944;
    }

    public static final int ID_7F080118 = 2131231000;

    public static final int ID_7F080152 = 2131231058;

    public static final int ID_7F080193 = 2131231123;

    public static final int ID_7F080022 = 2131230754;

    public static final int ID_7F080059 = 2131230809;

    public static final int ID_7F08009A = 2131230874;

    public static final int ID_7F0800E1;

    static {
      ID_7F0800E1 = 2131230945;
    }

    public static final int ID_7F080119 = 2131231001;

    public static final int ID_7F080154 = 2131231060;

    public static final int ID_7F080195 = 2131231125;

    public static final int ID_7F080023 = 2131230755;

    public static final int ID_7F08005A = 2131230810;

    public static final int ID_7F08009B = 2131230875;

    public static final int ID_7F0800E2;

    static {
      ID_7F0800E2 = 2131230946;
    }

    public static final int ID_7F08011A = 2131231002;

    public static final int ID_7F080155;

    static {
      ID_7F080155 = 2131231061;
    }

    public static final int ID_7F080196 = 2131231126;

    public static final int ID_7F080024 = 2131230756;

    public static final int ID_7F08005B = 2131230811;

    public static final int ID_7F08009C = 2131230876;

    public static final int ID_7F0800E3;

    static {
      ID_7F0800E3 = 2131230947;
    }

    public static final int ID_7F08011B = 2131231003;

    public static final int ID_7F080156;

    static {
      ID_7F080156 = 2131231062;
    }

    public static final int ID_7F080197;

    static {
      ID_7F080197 = 2131231127;
    }

    public static final int ID_7F080025 = 2131230757;

    public static final int ID_7F08005C = 2131230812;

    public static final int ID_7F08009D = 2131230877;

    public static final int ID_7F0800E4;

    static {
      ID_7F0800E4 = 2131230948;
    }

    public static final int ID_7F08011C = 2131231004;

    public static final int ID_7F080157;

    static {
      ID_7F080157 = 2131231063;
    }

    public static final int ID_7F08019A = 2131231130;

    public static final int ID_7F080026 = 2131230758;

    public static final int ID_7F08005D = 2131230813;

    public static final int ID_7F08009E = 2131230878;

    public static final int ID_7F0800E5;

    static {
      ID_7F0800E5 = 2131230949;
    }

    public static final int ID_7F08011D = 2131231005;

    public static final int ID_7F08015A = 2131231066;

    public static final int ID_7F08019B = 2131231131;

    public static final int ID_7F080027 = 2131230759;

    public static final int ID_7F08005E = 2131230814;

    public static final int ID_7F08009F = 2131230879;

    public static final int ID_7F0800E6;

    static {
      ID_7F0800E6 = 2131230950;
    }

    public static final int ID_7F08011E = 2131231006;

    public static final int ID_7F08015C = 2131231068;

    public static final int ID_7F08019C = 2131231132;

    public static final int ID_7F080028 = 2131230760;

    public static final int ID_7F08005F = 2131230815;

    public static final int ID_7F0800A0 = 2131230880;

    public static final int ID_7F0800E7;

    static {
      ID_7F0800E7 = 2131230951;
    }

    public static final int ID_7F08011F = 2131231007;

    public static final int ID_7F08015D = 2131231069;

    public static final int ID_7F08019D = 2131231133;

    public static final int ID_7F080029 = 2131230761;

    public static final int ID_7F080060 = 2131230816;

    public static final int ID_7F0800A1 = 2131230881;

    public static final int ID_7F0800E8;

    static {
      ID_7F0800E8 = 2131230952;
    }

    public static final int ID_7F080120 = 2131231008;

    public static final int ID_7F08015E = 2131231070;

    public static final int ID_7F08019E = 2131231134;

    public static final int ID_7F08002A = 2131230762;

    public static final int ID_7F080061 = 2131230817;

    public static final int ID_7F0800A2 = 2131230882;

    public static final int ID_7F0800E9;

    static {
      ID_7F0800E9 = 2131230953;
    }

    public static final int ID_7F080121 = 2131231009;

    public static final int ID_7F08015F = 2131231071;

    public static final int ID_7F08019F = 2131231135;

    public static final int ID_7F08002B = 2131230763;

    public static final int ID_7F080063 = 2131230819;

    public static final int ID_7F0800A7 = 2131230887;

    public static final int ID_7F0800EA = 2131230954;

    public static final int ID_7F080122 = 2131231010;

    public static final int ID_7F080160 = 2131231072;

    public static final int ID_7F0801A0 = 2131231136;

    public static final int ID_7F08002C = 2131230764;

    public static final int ID_7F080064 = 2131230820;

    public static final int ID_7F0800A8 = 2131230888;

    public static final int ID_7F0800EB = 2131230955;

    public static final int ID_7F080123 = 2131231011;

    public static final int ID_7F080161 = 2131231073;

    public static final int ID_7F0801A1 = 2131231137;

    public static final int ID_7F08002D = 2131230765;

    public static final int ID_7F080065 = 2131230821;

    public static final int ID_7F0800A9 = 2131230889;

    public static final int ID_7F0800EC;

    static {
      ID_7F0800EC = 2131230956;
    }

    public static final int ID_7F080124 = 2131231012;

    public static final int ID_7F080162 = 2131231074;

    public static final int ID_7F0801A2 = 2131231138;

    public static final int ID_7F08002E = 2131230766;

    public static final int ID_7F080066 = 2131230822;

    public static final int ID_7F0800AA = 2131230890;

    public static final int ID_7F0800ED;

    static {
      ID_7F0800ED = 2131230957;
    }

    public static final int ID_7F080125 = 2131231013;

    public static final int ID_7F080163 = 2131231075;

    public static final int ID_7F0801A3 = 2131231139;

    /**
     * Private constructor: WidgetIds is never instantiated.
     */
    private WidgetIds() {
    }
  }

// Resource identifier constants, named after their identifier values.
    /**
     * Every field in this table is a compile-time constant, so the Java compiler copies its value
     * into each class that reads it. Changing a value here has no effect on those readers until
     * they are recompiled too.
     */
    public static final class IdTableFirst {
        /**
         * Each name is the hexadecimal form of the field's own value. For example, 0x7F0F0000 is
         * 2130706432 + 983040 = 2131689472. If a value is edited, its name has to be edited with
         * it, or the name will point at the wrong number.
         */
        public static final int ID_7F0F0000 = 2131689472;
        public static final int ID_7F0F0001 = 2131689473;
        public static final int ID_7F0F0002 = 2131689474;
        public static final int ID_7F0F0003 = 2131689475;
        public static final int ID_7F0F0004 = 2131689476;
        public static final int ID_7F0F0005 = 2131689477;
        public static final int ID_7F0F0006 = 2131689478;
        public static final int ID_7F0F0007 = 2131689479;
        public static final int ID_7F0F0008 = 2131689480;
        public static final int ID_7F0F0009 = 2131689481;
        public static final int ID_7F0F000A = 2131689482;
        public static final int ID_7F0F000B = 2131689483;
        public static final int ID_7F0F000C = 2131689484;
        public static final int ID_7F0F000D = 2131689485;
        public static final int ID_7F0F000E = 2131689486;
        public static final int ID_7F0F000F = 2131689487;
        public static final int ID_7F0F0010 = 2131689488;
        public static final int ID_7F0F0011 = 2131689489;
        public static final int ID_7F0F0012 = 2131689490;
        public static final int ID_7F0F0013 = 2131689491;
        public static final int ID_7F0F0014 = 2131689492;
        public static final int ID_7F0F0015 = 2131689493;
        public static final int ID_7F0F0016 = 2131689494;
        public static final int ID_7F0F0017 = 2131689495;
        public static final int ID_7F0F0018 = 2131689496;
        public static final int ID_7F0F0019 = 2131689497;
        /**
         * The values are not contiguous. This field holds 2131689498 (0x7F0F001A), and the next
         * one jumps to 2131689504 (0x7F0F0020), a gap of 6. Code must not step from one constant
         * to the next by adding 1, or build an index from the distance to the first constant.
         */
        public static final int ID_7F0F001A = 2131689498;
        public static final int ID_7F0F0020 = 2131689504;
        public static final int ID_7F0F0021 = 2131689505;
        /**
         * There is another gap here. Offsets 0x22 through 0x25 have no field, so 2131689506
         * through 2131689509 are not named anywhere in this table.
         */
        public static final int ID_7F0F0026 = 2131689510;
        public static final int ID_7F0F0027 = 2131689511;
        public static final int ID_7F0F0028 = 2131689512;
        public static final int ID_7F0F002A = 2131689514;
        public static final int ID_7F0F002B = 2131689515;
        public static final int ID_7F0F002E = 2131689518;
        public static final int ID_7F0F002F = 2131689519;
        public static final int ID_7F0F0030 = 2131689520;
        public static final int ID_7F0F0031 = 2131689521;
        public static final int ID_7F0F0032 = 2131689522;
        public static final int ID_7F0F0033 = 2131689523;
        /**
         * This value stands alone. The fields on either side are 2131689523 (0x7F0F0033) and
         * 2131689542 (0x7F0F0046), so nothing in this table names the values between them.
         */
        public static final int ID_7F0F003B = 2131689531;
        public static final int ID_7F0F0046 = 2131689542;
        public static final int ID_7F0F0047 = 2131689543;
        public static final int ID_7F0F0048 = 2131689544;
        public static final int ID_7F0F0049 = 2131689545;
        public static final int ID_7F0F004A = 2131689546;
        public static final int ID_7F0F004B = 2131689547;
        public static final int ID_7F0F004C = 2131689548;
        public static final int ID_7F0F004D = 2131689549;
        public static final int ID_7F0F004E = 2131689550;
        public static final int ID_7F0F004F = 2131689551;
        public static final int ID_7F0F0050 = 2131689552;
        public static final int ID_7F0F0051 = 2131689553;
        public static final int ID_7F0F0052 = 2131689554;
        public static final int ID_7F0F0053 = 2131689555;
        public static final int ID_7F0F0054 = 2131689556;
        public static final int ID_7F0F0055 = 2131689557;
        public static final int ID_7F0F0056 = 2131689558;
        public static final int ID_7F0F0057 = 2131689559;
        public static final int ID_7F0F0058 = 2131689560;
        public static final int ID_7F0F0059 = 2131689561;
        public static final int ID_7F0F005A = 2131689562;
        public static final int ID_7F0F005B = 2131689563;
        public static final int ID_7F0F005C = 2131689564;
        public static final int ID_7F0F005D = 2131689565;
        public static final int ID_7F0F005E = 2131689566;
        public static final int ID_7F0F005F = 2131689567;
        public static final int ID_7F0F0060 = 2131689568;
        public static final int ID_7F0F0061 = 2131689569;
        public static final int ID_7F0F0062 = 2131689570;
        public static final int ID_7F0F0063 = 2131689571;
        public static final int ID_7F0F0064 = 2131689572;
        public static final int ID_7F0F0065 = 2131689573;
        public static final int ID_7F0F0066 = 2131689574;
        public static final int ID_7F0F0067 = 2131689575;
        public static final int ID_7F0F0068 = 2131689576;
        public static final int ID_7F0F0069 = 2131689577;
        public static final int ID_7F0F006A = 2131689578;
        public static final int ID_7F0F006B = 2131689579;
        public static final int ID_7F0F006C = 2131689580;
        public static final int ID_7F0F006D = 2131689581;
        public static final int ID_7F0F006E = 2131689582;
        public static final int ID_7F0F006F = 2131689583;
        public static final int ID_7F0F0070 = 2131689584;
        public static final int ID_7F0F0071 = 2131689585;
        public static final int ID_7F0F0072 = 2131689586;
        public static final int ID_7F0F0073 = 2131689587;
        public static final int ID_7F0F0074 = 2131689588;
        public static final int ID_7F0F0075 = 2131689589;
        /**
         * After ID_7F0F0075 (2131689589), offsets 0x76 through 0x7B are skipped. The run picks up
         * again here at 2131689596.
         */
        public static final int ID_7F0F007C = 2131689596;
        public static final int ID_7F0F007D = 2131689597;
        public static final int ID_7F0F007E = 2131689598;
        public static final int ID_7F0F007F = 2131689599;
        public static final int ID_7F0F0080 = 2131689600;
        /**
         * The last two fields sit far beyond the dense run that ends at 0x7F0F0080. 0xBD is 189,
         * so the value is 2131689472 + 189 = 2131689661. Likewise 0x13B is 315, giving 2131689787
         * on the next line. The range between these fields is mostly empty.
         */
        public static final int ID_7F0F00BD = 2131689661;
        public static final int ID_7F0F013B = 2131689787;

        /**
         * The private constructor means no instance of this holder is ever created inside or
         * outside the class. Its constants are read only through the class name.
         */
        private IdTableFirst() {
        }
    }

    // Fields without an initializer are assigned elsewhere; they are named after a neighbouring identifier.
    public static final class IdTableSecond {
        /**
         * This table is not in value order. The fields are listed in repeating groups of 13, and
         * within each group the values mostly rise. Across groups they interleave, so the first
         * field, 2131755035 (0x7F10001B), is not the smallest. Anything that needs these values
         * sorted must sort them itself rather than rely on the order in which they are declared.
         */
        public static final int ID_7F10001B = 2131755035;
        public static final int ID_7F100070 = 2131755120;
        public static final int ID_7F100082 = 2131755138;
        public static final int ID_7F1000B7 = 2131755191;
        public static final int ID_7F1000EB = 2131755243;
        public static final int ID_7F100125 = 2131755301;
        public static final int ID_7F100183 = 2131755395;
        /**
         * Declaration order and value order part ways here. 0x7F100208 (2131755528) is declared
         * before 0x7F1001BF (2131755455), which is smaller by 73.
         */
        public static final int ID_7F100208 = 2131755528;
        public static final int ID_7F1001BF = 2131755455;
        public static final int ID_7F1001F5 = 2131755509;
        public static final int ID_7F10025C = 2131755612;
        public static final int ID_7F100290 = 2131755664;
        public static final int ID_7F1002C3 = 2131755715;
        public static final int ID_7F1002F8 = 2131755768;
        public static final int ID_7F10001C = 2131755036;
        public static final int ID_7F100071 = 2131755121;
        public static final int ID_7F100083 = 2131755139;
        public static final int ID_7F1000B8 = 2131755192;
        /**
         * A name of the form ID_AFTER_X holds exactly X + 1. 0x7F1000EB is 2131755243, so this
         * field is 2131755244, which is 0x7F1000EC. The name follows the neighbour rather than
         * this field's own hexadecimal value, so a search for 7F1000EC will not find it.
         */
        public static final int ID_AFTER_7F1000EB = 2131755244;
        public static final int ID_7F100126 = 2131755302;
        public static final int ID_7F100184 = 2131755396;
        public static final int ID_7F100209 = 2131755529;
        public static final int ID_7F1001C0 = 2131755456;
        public static final int ID_7F1001F6 = 2131755510;
        public static final int ID_7F10025D = 2131755613;
        public static final int ID_7F100291 = 2131755665;
        public static final int ID_7F1002C5 = 2131755717;
        public static final int ID_7F10001D = 2131755037;
        public static final int ID_7F100072 = 2131755122;
        public static final int ID_7F100084 = 2131755140;
        public static final int ID_7F1000B9 = 2131755193;
        public static final int ID_7F1000ED = 2131755245;
        public static final int ID_7F100112 = 2131755282;
        public static final int ID_7F100185 = 2131755397;
        public static final int ID_7F10020A = 2131755530;
        public static final int ID_7F1001C2 = 2131755458;
        public static final int ID_7F1001F7 = 2131755511;
        public static final int ID_7F10025E = 2131755614;
        public static final int ID_7F100292 = 2131755666;
        public static final int ID_7F1002C6 = 2131755718;
        public static final int ID_7F10001E = 2131755038;
        public static final int ID_7F100073 = 2131755123;
        public static final int ID_7F100085 = 2131755141;
        public static final int ID_7F1000BA = 2131755194;
        public static final int ID_7F1000EE = 2131755246;
        public static final int ID_7F100113 = 2131755283;
        public static final int ID_7F100186 = 2131755398;
        public static final int ID_7F10020B = 2131755531;
        public static final int ID_7F1001C3 = 2131755459;
        public static final int ID_7F1001F8 = 2131755512;
        public static final int ID_7F10025F = 2131755615;
        public static final int ID_7F100293 = 2131755667;
        public static final int ID_7F1002C7 = 2131755719;
        public static final int ID_7F10001F = 2131755039;
        public static final int ID_7F100074 = 2131755124;
        public static final int ID_7F100086 = 2131755142;
        public static final int ID_7F1000BB = 2131755195;
        public static final int ID_7F1000EF = 2131755247;
        public static final int ID_7F100114 = 2131755284;
        public static final int ID_7F100187 = 2131755399;
        public static final int ID_7F10020C = 2131755532;
        public static final int ID_7F1001C6 = 2131755462;
        public static final int ID_7F1001F9 = 2131755513;
        public static final int ID_7F100260 = 2131755616;
        public static final int ID_7F100294 = 2131755668;
        public static final int ID_7F1002C8 = 2131755720;
        public static final int ID_7F100020 = 2131755040;
        public static final int ID_7F100048 = 2131755080;
        public static final int ID_7F100087 = 2131755143;
        public static final int ID_7F1000BC = 2131755196;
        public static final int ID_7F1000F0 = 2131755248;
        public static final int ID_7F100115 = 2131755285;
        public static final int ID_7F100188 = 2131755400;
        public static final int ID_7F10020D = 2131755533;
        public static final int ID_7F1001C4 = 2131755460;
        public static final int ID_7F100201 = 2131755521;
        public static final int ID_7F100261 = 2131755617;
        public static final int ID_7F100295 = 2131755669;
        public static final int ID_7F1002C9 = 2131755721;
        public static final int ID_7F100021 = 2131755041;
        public static final int ID_7F100049 = 2131755081;
        public static final int ID_7F100088 = 2131755144;
        public static final int ID_7F1000BD = 2131755197;
        public static final int ID_7F1000F1 = 2131755249;
        public static final int ID_7F100116 = 2131755286;
        public static final int ID_7F100189 = 2131755401;
        public static final int ID_7F10020E = 2131755534;
        public static final int ID_7F1001C5 = 2131755461;
        public static final int ID_7F1001FA = 2131755514;
        public static final int ID_7F100262 = 2131755618;
        public static final int ID_7F100296 = 2131755670;
        public static final int ID_7F1002CA = 2131755722;
        public static final int ID_7F100022 = 2131755042;
        public static final int ID_7F10004A = 2131755082;
        public static final int ID_7F10008A = 2131755146;
        public static final int ID_7F1000BE = 2131755198;
        public static final int ID_7F1000F2 = 2131755250;
        public static final int ID_7F100117 = 2131755287;
        public static final int ID_7F10018A = 2131755402;
        public static final int ID_7F10020F = 2131755535;
        public static final int ID_7F1001C8 = 2131755464;
        public static final int ID_7F1001FB = 2131755515;
        public static final int ID_7F100263 = 2131755619;
        public static final int ID_7F100297 = 2131755671;
        public static final int ID_7F1002CB = 2131755723;
        public static final int ID_7F100023 = 2131755043;
        public static final int ID_7F10004E = 2131755086;
        public static final int ID_7F10008B = 2131755147;
        public static final int ID_7F1000BF = 2131755199;
        public static final int ID_7F1000F3 = 2131755251;
        public static final int ID_7F10015C = 2131755356;
        public static final int ID_7F10018B = 2131755403;
        public static final int ID_7F100210 = 2131755536;
        public static final int ID_7F1001C9 = 2131755465;
        public static final int ID_7F1001FC = 2131755516;
        public static final int ID_7F100264 = 2131755620;
        public static final int ID_7F100298 = 2131755672;
        public static final int ID_7F1002CC = 2131755724;
        public static final int ID_7F100024 = 2131755044;
        public static final int ID_7F10004B = 2131755083;
        public static final int ID_7F10008C = 2131755148;
        public static final int ID_7F1000C0 = 2131755200;
        public static final int ID_7F1000F4 = 2131755252;
        public static final int ID_7F10015D = 2131755357;
        public static final int ID_7F10018C = 2131755404;
        public static final int ID_7F100211 = 2131755537;
        public static final int ID_7F1001CA = 2131755466;
        public static final int ID_7F1001FD = 2131755517;
        public static final int ID_7F100265 = 2131755621;
        public static final int ID_7F100299 = 2131755673;
        public static final int ID_7F1002CD = 2131755725;
        public static final int ID_7F100025 = 2131755045;
        public static final int ID_7F10004C = 2131755084;
        public static final int ID_7F10008D = 2131755149;
        public static final int ID_7F1000C1 = 2131755201;
        public static final int ID_7F1000F5 = 2131755253;
        public static final int ID_7F10015E = 2131755358;
        public static final int ID_7F10018D = 2131755405;
        public static final int ID_7F100212 = 2131755538;
        public static final int ID_7F1001CD = 2131755469;
        public static final int ID_7F1001FE = 2131755518;
        public static final int ID_7F100266 = 2131755622;
        public static final int ID_7F10029A = 2131755674;
        public static final int ID_7F1002CE = 2131755726;
        public static final int ID_7F100026 = 2131755046;
        public static final int ID_7F10004D = 2131755085;
        public static final int ID_7F10008E = 2131755150;
        public static final int ID_7F1000C2 = 2131755202;
        public static final int ID_7F1000F6 = 2131755254;
        public static final int ID_7F10015F = 2131755359;
        public static final int ID_7F10018E = 2131755406;
        public static final int ID_7F100213 = 2131755539;
        public static final int ID_7F1001CB = 2131755467;
        public static final int ID_7F1001FF = 2131755519;
        public static final int ID_7F100267 = 2131755623;
        /**
         * ID_AFTER_7F10029A is 0x29A + 1 = 0x29B (2131755675), and ID_BEFORE_7F10029D is 0x29D - 1
         * = 0x29C (2131755676). The two neighbour-style names refer to different values and sit
         * side by side. Neither of them is the same as ID_7F10029D (2131755677).
         */
        public static final int ID_AFTER_7F10029A = 2131755675;
        public static final int ID_7F1002CF = 2131755727;
        public static final int ID_7F100027 = 2131755047;
        public static final int ID_7F10004F = 2131755087;
        public static final int ID_7F10008F = 2131755151;
        public static final int ID_7F1000C3 = 2131755203;
        public static final int ID_7F1000F7 = 2131755255;
        public static final int ID_7F100160 = 2131755360;
        public static final int ID_7F10018F = 2131755407;
        public static final int ID_7F100214 = 2131755540;
        public static final int ID_7F1001CC = 2131755468;
        public static final int ID_7F100200 = 2131755520;
        public static final int ID_7F100268 = 2131755624;
        /**
         * A name of the form ID_BEFORE_X holds exactly X - 1. Here 2131755677 - 1 = 2131755676.
         */
        public static final int ID_BEFORE_7F10029D = 2131755676;
        public static final int ID_7F1002D0 = 2131755728;
        public static final int ID_7F100028 = 2131755048;
        public static final int ID_7F100050 = 2131755088;
        public static final int ID_7F100090 = 2131755152;
        public static final int ID_7F1000C4 = 2131755204;
        public static final int ID_7F1000F8 = 2131755256;
        public static final int ID_7F100161 = 2131755361;
        public static final int ID_7F100190 = 2131755408;
        public static final int ID_7F100215 = 2131755541;
        public static final int ID_7F1001CE = 2131755470;
        public static final int ID_7F100202 = 2131755522;
        public static final int ID_7F100269 = 2131755625;
        public static final int ID_7F10029D = 2131755677;
        public static final int ID_7F1002D1 = 2131755729;
        public static final int ID_7F100029 = 2131755049;
        public static final int ID_7F100051 = 2131755089;
        public static final int ID_7F100091 = 2131755153;
        public static final int ID_7F1000C5 = 2131755205;
        public static final int ID_7F1000F9 = 2131755257;
        public static final int ID_7F100157 = 2131755351;
        public static final int ID_7F100191 = 2131755409;
        public static final int ID_7F100216 = 2131755542;
        public static final int ID_7F1001CF = 2131755471;
        public static final int ID_7F100203 = 2131755523;
        public static final int ID_7F10026A = 2131755626;
        public static final int ID_7F10029E = 2131755678;
        public static final int ID_7F1002D2 = 2131755730;
        public static final int ID_7F10002A = 2131755050;
        public static final int ID_7F100055 = 2131755093;
        public static final int ID_7F100092 = 2131755154;
        public static final int ID_7F1000C6 = 2131755206;
        public static final int ID_7F1000FA = 2131755258;
        public static final int ID_7F100158 = 2131755352;
        public static final int ID_7F100192 = 2131755410;
        public static final int ID_7F100217 = 2131755543;
        public static final int ID_7F1001D0 = 2131755472;
        public static final int ID_7F100204 = 2131755524;
        public static final int ID_7F10026B = 2131755627;
        public static final int ID_7F10029F = 2131755679;
        public static final int ID_7F1002D3 = 2131755731;
        public static final int ID_7F10002B = 2131755051;
        public static final int ID_7F100052 = 2131755090;
        public static final int ID_7F100097 = 2131755159;
        public static final int ID_7F1000C7 = 2131755207;
        public static final int ID_7F1000FB = 2131755259;
        public static final int ID_7F100159 = 2131755353;
        public static final int ID_7F100193 = 2131755411;
        public static final int ID_7F100218 = 2131755544;
        public static final int ID_7F1001D1 = 2131755473;
        public static final int ID_7F100205 = 2131755525;
        public static final int ID_7F10026C = 2131755628;
        public static final int ID_7F1002A0 = 2131755680;
        public static final int ID_7F1002D4 = 2131755732;
        public static final int ID_7F10002C = 2131755052;
        public static final int ID_7F100053 = 2131755091;
        public static final int ID_7F100093 = 2131755155;
        public static final int ID_7F1000C8 = 2131755208;
        public static final int ID_7F1000FC = 2131755260;
        public static final int ID_7F10015A = 2131755354;
        public static final int ID_7F100195 = 2131755413;
        public static final int ID_7F100219 = 2131755545;
        public static final int ID_7F1001D2 = 2131755474;
        public static final int ID_7F100206 = 2131755526;
        public static final int ID_7F10026D = 2131755629;
        public static final int ID_7F1002A1 = 2131755681;
        public static final int ID_7F1002D5 = 2131755733;
        public static final int ID_7F10002D = 2131755053;
        public static final int ID_7F100054 = 2131755092;
        public static final int ID_7F100094 = 2131755156;
        public static final int ID_7F1000C9 = 2131755209;
        public static final int ID_7F1000FD = 2131755261;
        public static final int ID_7F10015B = 2131755355;
        public static final int ID_7F100198 = 2131755416;
        public static final int ID_7F10021A = 2131755546;
        /**
         * 0x7F1001D2 is 2131755474, so this field is 2131755475 (0x7F1001D3). The next field in
         * value order is ID_7F1001D4 (2131755476), which appears in the following group.
         */
        public static final int ID_AFTER_7F1001D2 = 2131755475;
        public static final int ID_7F10023A = 2131755578;
        public static final int ID_7F10026E = 2131755630;
        public static final int ID_7F1002A2 = 2131755682;
        public static final int ID_7F1002D6 = 2131755734;
        public static final int ID_7F10002E = 2131755054;
        public static final int ID_7F100056 = 2131755094;
        public static final int ID_7F100095 = 2131755157;
        public static final int ID_7F1000CA = 2131755210;
        public static final int ID_7F1000FE = 2131755262;
        public static final int ID_7F100162 = 2131755362;
        public static final int ID_7F10019A = 2131755418;
        public static final int ID_7F10021B = 2131755547;
        public static final int ID_7F1001D4 = 2131755476;
        public static final int ID_7F10023B = 2131755579;
        public static final int ID_7F10026F = 2131755631;
        public static final int ID_7F1002A3 = 2131755683;
        public static final int ID_7F1002D7 = 2131755735;
        public static final int ID_7F10002F = 2131755055;
        public static final int ID_7F100057 = 2131755095;
        public static final int ID_7F100096 = 2131755158;
        public static final int ID_7F1000CB = 2131755211;
        public static final int ID_7F1000FF = 2131755263;
        public static final int ID_7F100163 = 2131755363;
        public static final int ID_AFTER_7F10019A = 2131755419;
        public static final int ID_7F10021C = 2131755548;
        public static final int ID_7F1001D5 = 2131755477;
        public static final int ID_7F10023C = 2131755580;
        public static final int ID_7F100270 = 2131755632;
        /**
         * Two neighbour-style names appear in a row here. ID_AFTER_7F1002A3 is 2131755684
         * (0x7F1002A4), and ID_AFTER_7F1002D7 is 2131755736 (0x7F1002D8).
         */
        public static final int ID_AFTER_7F1002A3 = 2131755684;
        public static final int ID_AFTER_7F1002D7 = 2131755736;
        public static final int ID_7F100030 = 2131755056;
        public static final int ID_7F100058 = 2131755096;
        public static final int ID_7F100098 = 2131755160;
        public static final int ID_7F1000CC = 2131755212;
        public static final int ID_7F100100 = 2131755264;
        public static final int ID_7F100164 = 2131755364;
        public static final int ID_7F10019D = 2131755421;
        public static final int ID_7F10021D = 2131755549;
        public static final int ID_7F1001D6 = 2131755478;
        public static final int ID_7F10023D = 2131755581;
        public static final int ID_7F100271 = 2131755633;
        public static final int ID_7F1002A5 = 2131755685;
        public static final int ID_7F1002D9 = 2131755737;
        public static final int ID_7F100031 = 2131755057;
        public static final int ID_7F100059 = 2131755097;
        public static final int ID_7F100099 = 2131755161;
        public static final int ID_7F1000CD = 2131755213;
        public static final int ID_7F100101 = 2131755265;
        public static final int ID_7F100165 = 2131755365;
        public static final int ID_7F10019E = 2131755422;
        public static final int ID_7F10021E = 2131755550;
        public static final int ID_7F1001D7 = 2131755479;
        public static final int ID_7F10023E = 2131755582;
        public static final int ID_7F100272 = 2131755634;
        public static final int ID_7F1002A6 = 2131755686;
        /**
         * 0x7F1002D9 is 2131755737, so this field is 2131755738 (0x7F1002DA). ID_BEFORE_7F1002DC
         * in the next group is 2131755739 (0x7F1002DB). Together they fill the two values between
         * ID_7F1002D9 and ID_7F1002DC.
         */
        public static final int ID_AFTER_7F1002D9 = 2131755738;
        public static final int ID_7F100032 = 2131755058;
        public static final int ID_7F10005E = 2131755102;
        public static final int ID_7F10009A = 2131755162;
        public static final int ID_7F1000CE = 2131755214;
        public static final int ID_7F100102 = 2131755266;
        /**
         * 0x7F100165 is 2131755365, so this field is 2131755366 (0x7F100166). It sits between
         * ID_7F100165 and ID_7F100167.
         */
        public static final int ID_AFTER_7F100165 = 2131755366;
        public static final int ID_7F10019F = 2131755423;
        public static final int ID_7F10021F = 2131755551;
        public static final int ID_7F1001D8 = 2131755480;
        public static final int ID_7F10023F = 2131755583;
        public static final int ID_7F100273 = 2131755635;
        public static final int ID_7F1002A7 = 2131755687;
        public static final int ID_BEFORE_7F1002DC = 2131755739;
        public static final int ID_7F100033 = 2131755059;
        public static final int ID_7F10005A = 2131755098;
        public static final int ID_7F10009B = 2131755163;
        public static final int ID_7F1000CF = 2131755215;
        public static final int ID_7F100103 = 2131755267;
        public static final int ID_7F100167 = 2131755367;
        public static final int ID_7F1001A0 = 2131755424;
        public static final int ID_7F100220 = 2131755552;
        public static final int ID_7F1001D9 = 2131755481;
        public static final int ID_7F100240 = 2131755584;
        public static final int ID_7F100274 = 2131755636;
        public static final int ID_7F1002A8 = 2131755688;
        public static final int ID_7F1002DC = 2131755740;
        public static final int ID_7F100034 = 2131755060;
        public static final int ID_7F10005B = 2131755099;
        public static final int ID_7F10009C = 2131755164;
        public static final int ID_7F1000D0 = 2131755216;
        public static final int ID_7F100104 = 2131755268;
        public static final int ID_7F100168 = 2131755368;
        public static final int ID_7F1001A1 = 2131755425;
        public static final int ID_7F100221 = 2131755553;
        public static final int ID_7F1001DA = 2131755482;
        public static final int ID_7F100241 = 2131755585;
        public static final int ID_7F100275 = 2131755637;
        public static final int ID_7F1002A9 = 2131755689;
        public static final int ID_7F1002DD = 2131755741;
        /**
         * This is the smallest value in this table, 0x7F100000 = 2130706432 + 1048576 =
         * 2131755008. It is declared well after many larger values, so code that treats the first
         * declared field as the lowest value gets 2131755035 instead.
         */
        public static final int ID_7F100000 = 2131755008;
        public static final int ID_7F100035 = 2131755061;
        public static final int ID_7F10005C = 2131755100;
        public static final int ID_7F10009D = 2131755165;
        public static final int ID_7F1000D1 = 2131755217;
        public static final int ID_7F100105 = 2131755269;
        public static final int ID_7F100169 = 2131755369;
        public static final int ID_7F1001A2 = 2131755426;
        public static final int ID_7F100222 = 2131755554;
        public static final int ID_7F1001DB = 2131755483;
        public static final int ID_7F100242 = 2131755586;
        public static final int ID_7F100276 = 2131755638;
        public static final int ID_7F1002AA = 2131755690;
        public static final int ID_7F1002DE = 2131755742;
        public static final int ID_7F100001 = 2131755009;
        public static final int ID_7F100036 = 2131755062;
        public static final int ID_7F10005D = 2131755101;
        public static final int ID_7F10009E = 2131755166;
        public static final int ID_7F1000D2 = 2131755218;
        public static final int ID_7F100106 = 2131755270;
        public static final int ID_7F10016A = 2131755370;
        public static final int ID_7F1001A3 = 2131755427;
        public static final int ID_7F100223 = 2131755555;
        public static final int ID_7F1001DC = 2131755484;
        public static final int ID_7F100243 = 2131755587;
        public static final int ID_7F100277 = 2131755639;
        public static final int ID_7F1002AB = 2131755691;
        public static final int ID_7F1002DF = 2131755743;
        public static final int ID_7F100002 = 2131755010;
        public static final int ID_7F100037 = 2131755063;
        public static final int ID_7F10005F = 2131755103;
        public static final int ID_7F10009F = 2131755167;
        public static final int ID_7F1000D3 = 2131755219;
        public static final int ID_7F100107 = 2131755271;
        public static final int ID_7F10016B = 2131755371;
        public static final int ID_7F1001A4 = 2131755428;
        public static final int ID_7F100224 = 2131755556;
        public static final int ID_7F1001DD = 2131755485;
        /**
         * 0x7F100243 is 2131755587, so this field is 2131755588 (0x7F100244). Its neighbour in
         * value order, ID_7F100245 (2131755589), follows on the next group's matching line.
         */
        public static final int ID_AFTER_7F100243 = 2131755588;
        public static final int ID_7F100278 = 2131755640;
        public static final int ID_7F1002AC = 2131755692;
        public static final int ID_7F1002E0 = 2131755744;
        public static final int ID_7F100003 = 2131755011;
        public static final int ID_7F100038 = 2131755064;
        public static final int ID_7F100060 = 2131755104;
        public static final int ID_7F1000A0 = 2131755168;
        public static final int ID_7F1000D4 = 2131755220;
        public static final int ID_7F100108 = 2131755272;
        public static final int ID_7F10016C = 2131755372;
        public static final int ID_7F1001A5 = 2131755429;
        public static final int ID_7F100225 = 2131755557;
        public static final int ID_7F1001DE = 2131755486;
        public static final int ID_7F100245 = 2131755589;
        public static final int ID_7F100279 = 2131755641;
        public static final int ID_7F1002AD = 2131755693;
        public static final int ID_7F1002E1 = 2131755745;
        public static final int ID_7F100004 = 2131755012;
        public static final int ID_7F100039 = 2131755065;
        public static final int ID_7F100061 = 2131755105;
        public static final int ID_7F1000A1 = 2131755169;
        public static final int ID_7F1000D5 = 2131755221;
        public static final int ID_7F100109 = 2131755273;
        public static final int ID_7F10016D = 2131755373;
        /**
         * ID_AFTER_7F1001A5 is 2131755430 (0x7F1001A6), and ID_BEFORE_7F1001A8 on the next group's
         * matching line is 2131755431 (0x7F1001A7). They cover the two values between ID_7F1001A5
         * and ID_7F1001A8.
         */
        public static final int ID_AFTER_7F1001A5 = 2131755430;
        public static final int ID_7F100226 = 2131755558;
        public static final int ID_7F1001DF = 2131755487;
        public static final int ID_7F10024B = 2131755595;
        public static final int ID_7F10027A = 2131755642;
        public static final int ID_7F1002AE = 2131755694;
        public static final int ID_7F1002E2 = 2131755746;
        public static final int ID_7F100005 = 2131755013;
        public static final int ID_7F10003A = 2131755066;
        public static final int ID_7F100062 = 2131755106;
        public static final int ID_7F1000A2 = 2131755170;
        public static final int ID_7F1000D6 = 2131755222;
        public static final int ID_7F10010F = 2131755279;
        public static final int ID_7F10016E = 2131755374;
        public static final int ID_BEFORE_7F1001A8 = 2131755431;
        public static final int ID_7F100227 = 2131755559;
        public static final int ID_7F1001E7 = 2131755495;
        public static final int ID_7F10024C = 2131755596;
        public static final int ID_7F10027B = 2131755643;
        public static final int ID_7F1002AF = 2131755695;
        public static final int ID_7F1002E3 = 2131755747;
        public static final int ID_7F100006 = 2131755014;
        public static final int ID_7F10003B = 2131755067;
        public static final int ID_7F100063 = 2131755107;
        public static final int ID_7F1000A3 = 2131755171;
        public static final int ID_7F1000D7 = 2131755223;
        public static final int ID_7F10010A = 2131755274;
        public static final int ID_7F10016F = 2131755375;
        public static final int ID_7F1001A8 = 2131755432;
        public static final int ID_7F100228 = 2131755560;
        public static final int ID_7F1001E0 = 2131755488;
        public static final int ID_7F100246 = 2131755590;
        public static final int ID_7F10027C = 2131755644;
        /**
         * 0x7F1002AF is 2131755695, so this field is 2131755696 (0x7F1002B0). Likewise,
         * ID_AFTER_7F1002B1 further down is 2131755698 (0x7F1002B2).
         */
        public static final int ID_AFTER_7F1002AF = 2131755696;
        public static final int ID_7F1002E4 = 2131755748;
        public static final int ID_7F100007 = 2131755015;
        public static final int ID_7F10003C = 2131755068;
        public static final int ID_7F100068 = 2131755112;
        public static final int ID_7F1000A4 = 2131755172;
        public static final int ID_7F1000D8 = 2131755224;
        public static final int ID_7F10010B = 2131755275;
        public static final int ID_7F100170 = 2131755376;
        public static final int ID_7F1001A9 = 2131755433;
        public static final int ID_7F100229 = 2131755561;
        public static final int ID_7F1001E1 = 2131755489;
        public static final int ID_7F100247 = 2131755591;
        public static final int ID_7F10027D = 2131755645;
        public static final int ID_7F1002B1 = 2131755697;
        public static final int ID_7F1002E5 = 2131755749;
        /**
         * There is no ID_7F100008 in this group. The values jump from 2131755015 (0x7F100007) to
         * 2131755017 (0x7F100009).
         */
        public static final int ID_7F100009 = 2131755017;
        public static final int ID_7F10003D = 2131755069;
        public static final int ID_7F100064 = 2131755108;
        public static final int ID_7F1000A5 = 2131755173;
        public static final int ID_7F1000D9 = 2131755225;
        public static final int ID_7F10010C = 2131755276;
        public static final int ID_7F100171 = 2131755377;
        public static final int ID_7F1001AA = 2131755434;
        public static final int ID_7F10022A = 2131755562;
        public static final int ID_7F1001E2 = 2131755490;
        public static final int ID_7F100248 = 2131755592;
        public static final int ID_7F10027E = 2131755646;
        public static final int ID_AFTER_7F1002B1 = 2131755698;
        public static final int ID_7F1002E6 = 2131755750;
        public static final int ID_7F10000A = 2131755018;
        public static final int ID_7F10003E = 2131755070;
        public static final int ID_7F100065 = 2131755109;
        public static final int ID_7F1000A6 = 2131755174;
        public static final int ID_7F1000DA = 2131755226;
        public static final int ID_7F10010D = 2131755277;
        public static final int ID_7F100172 = 2131755378;

/**
 * Holder for int constants, grouped by kind into nested classes that are never instantiated.
 */
    // Style resource ids.
        /**
         * This field and the others declared without an initializer are blank finals that get
         * their value in the static block below. So they are not compile-time constants. Readers
         * load them at run time, the first read triggers initialization of this class, and none of
         * them can appear as a switch case label.
         */
        public static final int RES_2131755244;
        /**
         * Every id equals the number in its own field name, e.g. RES_2131755675 holds 2131755675.
         * A new or changed field must keep name and value in step, or lookups by name will hit a
         * different resource.
         */
        public static final int RES_2131755675;
        public static final int RES_2131755676;
        public static final int RES_2131755475;
        public static final int RES_2131755420;
        public static final int RES_2131755684;
        public static final int RES_2131755736;
        public static final int RES_2131755738;
        public static final int RES_2131755366;
        public static final int RES_2131755739;
        public static final int RES_2131755588;
        public static final int RES_2131755430;
        public static final int RES_2131755431;
        public static final int RES_2131755696;
        public static final int RES_2131755702;
        /**
         * Fields given their value in the declaration are compile-time constants. The compiler
         * copies the number into every class that reads them, and they can serve as switch case
         * labels. A changed value here only reaches such readers once they are recompiled too.
         */
        public static final int RES_2131755435 = 2131755435;
        public static final int RES_2131755563 = 2131755563;
        public static final int RES_2131755491 = 2131755491;
        public static final int RES_2131755593 = 2131755593;
        public static final int RES_2131755647 = 2131755647;
        /**
         * Unlike its initialized neighbours, this one is a blank final whose value comes from the
         * static block, so it is read at run time rather than copied into callers.
         */
        public static final int RES_2131755698;
        public static final int RES_2131755751 = 2131755751;
        /**
         * Declaration order is not numeric order: this field holds 2131755019 and comes after
         * 2131755751. Nothing may rely on the fields being sorted. All ids here fall between
         * 2131755019 and 2131755767, below Integer.MAX_VALUE of 2147483647, so every one is a
         * positive int.
         */
        public static final int RES_2131755019 = 2131755019;
        public static final int RES_2131755071 = 2131755071;
        public static final int RES_2131755110 = 2131755110;
        public static final int RES_2131755180 = 2131755180;
        public static final int RES_2131755227 = 2131755227;
        public static final int RES_2131755278 = 2131755278;
        public static final int RES_2131755379 = 2131755379;
        public static final int RES_2131755436 = 2131755436;
        public static final int RES_2131755564 = 2131755564;
        public static final int RES_2131755492 = 2131755492;
        public static final int RES_2131755594 = 2131755594;
        public static final int RES_2131755648 = 2131755648;
        public static final int RES_2131755699 = 2131755699;
        public static final int RES_2131755752 = 2131755752;
        public static final int RES_2131755020 = 2131755020;
        public static final int RES_2131755072 = 2131755072;
        public static final int RES_2131755111 = 2131755111;
        public static final int RES_2131755181 = 2131755181;
        public static final int RES_2131755228 = 2131755228;
        public static final int RES_2131755280 = 2131755280;
        public static final int RES_2131755380 = 2131755380;
        public static final int RES_2131755437 = 2131755437;
        public static final int RES_2131755565 = 2131755565;
        public static final int RES_2131755493 = 2131755493;
        public static final int RES_2131755597 = 2131755597;
        public static final int RES_2131755649 = 2131755649;
        public static final int RES_2131755700;
        public static final int RES_2131755753 = 2131755753;
        public static final int RES_2131755021 = 2131755021;
        public static final int RES_2131755073 = 2131755073;
        public static final int RES_2131755134 = 2131755134;
        public static final int RES_2131755175 = 2131755175;
        public static final int RES_2131755229 = 2131755229;
        public static final int RES_2131755281 = 2131755281;
        public static final int RES_2131755381 = 2131755381;
        public static final int RES_2131755438 = 2131755438;
        public static final int RES_2131755566 = 2131755566;
        public static final int RES_2131755494 = 2131755494;
        public static final int RES_2131755598 = 2131755598;
        public static final int RES_2131755650 = 2131755650;
        public static final int RES_2131755701 = 2131755701;
        public static final int RES_2131755754 = 2131755754;
        public static final int RES_2131755022 = 2131755022;
        public static final int RES_2131755074 = 2131755074;
        public static final int RES_2131755135 = 2131755135;
        public static final int RES_2131755176 = 2131755176;
        public static final int RES_2131755230 = 2131755230;
        public static final int RES_2131755288 = 2131755288;
        public static final int RES_2131755382 = 2131755382;
        public static final int RES_2131755439 = 2131755439;
        public static final int RES_2131755567 = 2131755567;
        public static final int RES_2131755496 = 2131755496;
        public static final int RES_2131755599 = 2131755599;
        public static final int RES_2131755651 = 2131755651;
        public static final int RES_2131755703;
        public static final int RES_2131755755 = 2131755755;
        public static final int RES_2131755024 = 2131755024;
        public static final int RES_2131755075 = 2131755075;
        public static final int RES_2131755136 = 2131755136;
        public static final int RES_2131755177 = 2131755177;
        public static final int RES_2131755231 = 2131755231;
        public static final int RES_2131755289 = 2131755289;
        public static final int RES_2131755383 = 2131755383;
        public static final int RES_2131755440 = 2131755440;
        public static final int RES_2131755568 = 2131755568;
        public static final int RES_2131755497 = 2131755497;
        public static final int RES_2131755600 = 2131755600;
        public static final int RES_2131755652 = 2131755652;
        public static final int RES_2131755704;
        public static final int RES_2131755756 = 2131755756;
        public static final int RES_2131755023 = 2131755023;
        public static final int RES_2131755076 = 2131755076;
        public static final int RES_2131755125 = 2131755125;
        public static final int RES_2131755178 = 2131755178;
        public static final int RES_2131755232 = 2131755232;
        public static final int RES_2131755290 = 2131755290;
        public static final int RES_2131755384 = 2131755384;
        public static final int RES_2131755441 = 2131755441;
        public static final int RES_2131755569 = 2131755569;
        public static final int RES_2131755498 = 2131755498;
        public static final int RES_2131755601 = 2131755601;
        public static final int RES_2131755653;
        public static final int RES_2131755705;
        public static final int RES_2131755757 = 2131755757;
        public static final int RES_2131755025 = 2131755025;
        public static final int RES_2131755077 = 2131755077;
        public static final int RES_2131755126 = 2131755126;
        public static final int RES_2131755179 = 2131755179;
        public static final int RES_2131755233 = 2131755233;
        public static final int RES_2131755291 = 2131755291;
        public static final int RES_2131755385 = 2131755385;
        public static final int RES_2131755442 = 2131755442;
        public static final int RES_2131755570 = 2131755570;
        public static final int RES_2131755506 = 2131755506;
        public static final int RES_2131755602 = 2131755602;
        public static final int RES_2131755654;
        public static final int RES_2131755706 = 2131755706;
        public static final int RES_2131755758 = 2131755758;
        public static final int RES_2131755026 = 2131755026;
        public static final int RES_2131755078 = 2131755078;
        public static final int RES_2131755127 = 2131755127;
        public static final int RES_2131755182 = 2131755182;
        public static final int RES_2131755234 = 2131755234;
        public static final int RES_2131755292 = 2131755292;
        public static final int RES_2131755386 = 2131755386;
        public static final int RES_2131755443 = 2131755443;
        public static final int RES_2131755571 = 2131755571;
        public static final int RES_2131755499 = 2131755499;
        public static final int RES_2131755603 = 2131755603;
        public static final int RES_2131755655;
        public static final int RES_2131755707;
        public static final int RES_2131755759;
        public static final int RES_2131755027 = 2131755027;
        public static final int RES_2131755079 = 2131755079;
        public static final int RES_2131755128 = 2131755128;
        public static final int RES_2131755183 = 2131755183;
        public static final int RES_2131755235 = 2131755235;
        public static final int RES_2131755293 = 2131755293;
        public static final int RES_2131755387 = 2131755387;
        public static final int RES_2131755444 = 2131755444;
        public static final int RES_2131755572 = 2131755572;
        public static final int RES_2131755500 = 2131755500;
        public static final int RES_2131755604 = 2131755604;
        public static final int RES_2131755656;
        public static final int RES_2131755708 = 2131755708;
        public static final int RES_2131755760 = 2131755760;
        public static final int RES_2131755028 = 2131755028;
        public static final int RES_2131755113 = 2131755113;
        public static final int RES_2131755129 = 2131755129;
        public static final int RES_2131755184 = 2131755184;
        public static final int RES_2131755236 = 2131755236;
        public static final int RES_2131755294 = 2131755294;
        public static final int RES_2131755388 = 2131755388;
        public static final int RES_2131755445 = 2131755445;
        public static final int RES_2131755573 = 2131755573;
        public static final int RES_2131755501 = 2131755501;
        public static final int RES_2131755605 = 2131755605;
        public static final int RES_2131755657;
        public static final int RES_2131755709 = 2131755709;
        public static final int RES_2131755761 = 2131755761;
        public static final int RES_2131755029 = 2131755029;
        public static final int RES_2131755114 = 2131755114;
        public static final int RES_2131755130 = 2131755130;
        public static final int RES_2131755185 = 2131755185;
        public static final int RES_2131755237;
        public static final int RES_2131755295 = 2131755295;
        public static final int RES_2131755389 = 2131755389;
        public static final int RES_2131755446 = 2131755446;
        public static final int RES_2131755450 = 2131755450;
        public static final int RES_2131755502 = 2131755502;
        public static final int RES_2131755606 = 2131755606;
        public static final int RES_2131755658;
        public static final int RES_2131755710;
        public static final int RES_2131755762 = 2131755762;
        public static final int RES_2131755030 = 2131755030;
        public static final int RES_2131755115 = 2131755115;
        public static final int RES_2131755131 = 2131755131;
        public static final int RES_2131755186 = 2131755186;
        public static final int RES_2131755238 = 2131755238;
        public static final int RES_2131755296 = 2131755296;
        public static final int RES_2131755390 = 2131755390;
        public static final int RES_2131755447 = 2131755447;
        public static final int RES_2131755451 = 2131755451;
        public static final int RES_2131755503 = 2131755503;
        public static final int RES_2131755607 = 2131755607;
        public static final int RES_2131755659;
        public static final int RES_2131755711;
        public static final int RES_2131755763;
        public static final int RES_2131755031 = 2131755031;
        public static final int RES_2131755116 = 2131755116;
        public static final int RES_2131755132 = 2131755132;
        public static final int RES_2131755187 = 2131755187;
        public static final int RES_2131755239 = 2131755239;
        public static final int RES_2131755297 = 2131755297;
        public static final int RES_2131755391 = 2131755391;
        public static final int RES_2131755448 = 2131755448;
        public static final int RES_2131755452 = 2131755452;
        public static final int RES_2131755504 = 2131755504;
        public static final int RES_2131755608 = 2131755608;
        public static final int RES_2131755660 = 2131755660;
        public static final int RES_2131755712 = 2131755712;
        public static final int RES_2131755764 = 2131755764;
        public static final int RES_2131755032 = 2131755032;
        public static final int RES_2131755117 = 2131755117;
        public static final int RES_2131755133 = 2131755133;
        public static final int RES_2131755188 = 2131755188;
        public static final int RES_2131755240 = 2131755240;
        public static final int RES_2131755298 = 2131755298;
        public static final int RES_2131755392 = 2131755392;
        public static final int RES_2131755449 = 2131755449;
        public static final int RES_2131755453 = 2131755453;
        public static final int RES_2131755505 = 2131755505;
        public static final int RES_2131755609 = 2131755609;
        public static final int RES_2131755661;
        public static final int RES_2131755716 = 2131755716;
        public static final int RES_2131755765 = 2131755765;
        public static final int RES_2131755033 = 2131755033;
        public static final int RES_2131755118 = 2131755118;
        public static final int RES_2131755145 = 2131755145;
        public static final int RES_2131755189 = 2131755189;
        public static final int RES_2131755241;
        public static final int RES_2131755299 = 2131755299;
        public static final int RES_2131755393 = 2131755393;
        public static final int RES_2131755574 = 2131755574;
        public static final int RES_2131755454 = 2131755454;
        public static final int RES_2131755507 = 2131755507;
        public static final int RES_2131755610 = 2131755610;
        public static final int RES_2131755662;
        public static final int RES_2131755713 = 2131755713;
        public static final int RES_2131755766 = 2131755766;
        public static final int RES_2131755034 = 2131755034;
        public static final int RES_2131755119 = 2131755119;
        public static final int RES_2131755137 = 2131755137;
        public static final int RES_2131755190 = 2131755190;
        public static final int RES_2131755242 = 2131755242;
        public static final int RES_2131755300 = 2131755300;
        public static final int RES_2131755394 = 2131755394;
        public static final int RES_2131755527 = 2131755527;
        public static final int RES_2131755457 = 2131755457;
        public static final int RES_2131755508 = 2131755508;
        public static final int RES_2131755611 = 2131755611;
        public static final int RES_2131755663;
        public static final int RES_2131755714 = 2131755714;
        public static final int RES_2131755767;

        static {
            // Each blank final in this class must be assigned here exactly once. Leaving one out,
            // or assigning one twice, stops the class from compiling. The order of the assignments
            // is free because no value depends on another.
            RES_2131755244 = 2131755244;
            RES_2131755675 = 2131755675;
            RES_2131755676 = 2131755676;
            RES_2131755475 = 2131755475;
            RES_2131755420 = 2131755420;
            RES_2131755684 = 2131755684;
            RES_2131755736 = 2131755736;
            RES_2131755738 = 2131755738;
            RES_2131755366 = 2131755366;
            RES_2131755739 = 2131755739;
            RES_2131755588 = 2131755588;
            RES_2131755430 = 2131755430;
            RES_2131755431 = 2131755431;
            RES_2131755696 = 2131755696;
            RES_2131755702 = 2131755702;
            RES_2131755698 = 2131755698;
            RES_2131755700 = 2131755700;
            RES_2131755703 = 2131755703;
            RES_2131755704 = 2131755704;
            RES_2131755653 = 2131755653;
            RES_2131755705 = 2131755705;
            RES_2131755654 = 2131755654;
            RES_2131755655 = 2131755655;
            RES_2131755707 = 2131755707;
            RES_2131755759 = 2131755759;
            RES_2131755656 = 2131755656;
            RES_2131755657 = 2131755657;
            RES_2131755237 = 2131755237;
            RES_2131755658 = 2131755658;
            RES_2131755710 = 2131755710;
            RES_2131755659 = 2131755659;
            RES_2131755711 = 2131755711;
            RES_2131755763 = 2131755763;
            RES_2131755661 = 2131755661;
            RES_2131755241 = 2131755241;
            RES_2131755662 = 2131755662;
            RES_2131755663 = 2131755663;
            RES_2131755767 = 2131755767;
        }

        /**
         * The private constructor keeps the class from being instantiated; it only carries static
         * fields.
         */
        private IdTableSecond() {}
    }


    // Attribute indices into styleable arrays.
    public static final class Codes {
        /**
         * Each value is a zero-based position within one styleable array, not a global number.
         * Values therefore repeat across fields: ATTR_650, ATTR_962 and ATTR_446 all hold 39, each
         * for its own array. The number in a field's name is not the index either; ATTR_130 holds
         * 2.
         */
        public static final int ATTR_26 = 25;
        public static final int ATTR_130 = 2;
        public static final int ATTR_182 = 54;
        public static final int ATTR_234 = 106;
        public static final int ATTR_286;
        public static final int ATTR_338;
        public static final int ATTR_390;
        public static final int ATTR_442 = 35;
        public static final int ATTR_494 = 87;
        public static final int ATTR_546 = 29;
        public static final int ATTR_598 = 81;
        public static final int ATTR_650 = 39;
        public static final int ATTR_702 = 91;
        public static final int ATTR_754;
        public static final int ATTR_806;
        public static final int ATTR_858 = 1;
        public static final int ATTR_910 = 19;
        public static final int ATTR_962 = 39;
        /**
         * ATTR_1014 through ATTR_1018 hold 0, 1, 2, 3 and 4. Names that step by one here hold
         * indices that step by one.
         */
        public static final int ATTR_1014 = 0;
        public static final int ATTR_1066;
        public static final int ATTR_1118 = 15;
        public static final int ATTR_1170;
        public static final int ATTR_1222;
        public static final int ATTR_1326 = 3;
        public static final int ATTR_1378;
        public static final int ATTR_1430;
        public static final int ATTR_1482 = 6;
        public static final int ATTR_1534 = 7;
        /**
         * In this run, ATTR_26 to ATTR_29 hold 25 to 28, one less than the name's number. That
         * relation does not hold in general: ATTR_31 holds 0 and ATTR_33 holds 0.
         */
        public static final int ATTR_27 = 26;
        /**
         * ATTR_79 holds 0 and ATTR_80 to ATTR_82 follow with 1 to 3, so this group counts from the
         * start of its own array, independent of ATTR_27 just above.
         */
        public static final int ATTR_79 = 0;
        public static final int ATTR_131 = 3;
        public static final int ATTR_183 = 55;
        public static final int ATTR_235 = 107;
        public static final int ATTR_287;
        public static final int ATTR_339;
        public static final int ATTR_391;
        public static final int ATTR_443 = 36;
        public static final int ATTR_495 = 88;
        public static final int ATTR_547 = 30;
        public static final int ATTR_599 = 82;
        public static final int ATTR_651 = 40;
        public static final int ATTR_703 = 92;
        public static final int ATTR_755;
        public static final int ATTR_859 = 2;
        public static final int ATTR_963 = 40;
        public static final int ATTR_1015 = 1;
        public static final int ATTR_1067;
        public static final int ATTR_1119 = 16;
        public static final int ATTR_1171;
        public static final int ATTR_1223;
        public static final int ATTR_1275;
        public static final int ATTR_1327 = 4;
        public static final int ATTR_1379;
        public static final int ATTR_1431;
        public static final int ATTR_1483 = 7;
        public static final int ATTR_1535 = 8;
        public static final int ATTR_28 = 27;
        public static final int ATTR_80 = 1;
        public static final int ATTR_132 = 4;
        public static final int ATTR_184 = 56;
        public static final int ATTR_236 = 108;
        public static final int ATTR_340;
        public static final int ATTR_444 = 37;
        public static final int ATTR_496 = 89;
        public static final int ATTR_548 = 31;
        public static final int ATTR_600 = 83;
        public static final int ATTR_652 = 41;
        public static final int ATTR_704 = 93;
        public static final int ATTR_756;
        /**
         * ATTR_808 and ATTR_912 both hold 0. Each is the first slot of its own array, and the
         * values that follow under the same step in names count up from there, 1, 2, 3 and so on.
         */
        public static final int ATTR_808 = 0;
        public static final int ATTR_860 = 3;
        public static final int ATTR_912 = 0;
        public static final int ATTR_964 = 41;
        public static final int ATTR_1016 = 2;
        public static final int ATTR_1120 = 17;
        public static final int ATTR_1172;
        public static final int ATTR_1224;
        public static final int ATTR_1276;
        public static final int ATTR_1380;
        public static final int ATTR_1432;
        public static final int ATTR_1484 = 8;
        public static final int ATTR_1536 = 9;
        public static final int ATTR_29 = 28;
        public static final int ATTR_81 = 2;
        public static final int ATTR_133 = 5;
        public static final int ATTR_185 = 57;
        public static final int ATTR_237 = 109;
        public static final int ATTR_289;
        public static final int ATTR_341;
        public static final int ATTR_393;
        public static final int ATTR_445 = 38;
        public static final int ATTR_497 = 90;
        public static final int ATTR_549 = 32;
        public static final int ATTR_601 = 84;
        public static final int ATTR_653 = 42;
        public static final int ATTR_705 = 94;
        public static final int ATTR_757;
        public static final int ATTR_809 = 1;
        public static final int ATTR_861 = 4;
        public static final int ATTR_913 = 1;
        public static final int ATTR_965 = 42;
        public static final int ATTR_1017 = 3;
        public static final int ATTR_1069;
        public static final int ATTR_1121 = 18;
        public static final int ATTR_1173;
        public static final int ATTR_1277;
        public static final int ATTR_1329 = 0;
        public static final int ATTR_1381;
        public static final int ATTR_1433;
        public static final int ATTR_1485 = 9;
        public static final int ATTR_82 = 3;
        public static final int ATTR_134 = 6;
        public static final int ATTR_186 = 58;
        public static final int ATTR_238 = 110;
        public static final int ATTR_290;
        public static final int ATTR_342;
        public static final int ATTR_394;
        public static final int ATTR_446 = 39;
        public static final int ATTR_498 = 91;
        public static final int ATTR_550 = 33;
        public static final int ATTR_602 = 85;
        public static final int ATTR_654 = 43;
        public static final int ATTR_706 = 95;
        public static final int ATTR_810 = 2;
        public static final int ATTR_862 = 5;
        public static final int ATTR_914 = 2;
        public static final int ATTR_966 = 43;
        public static final int ATTR_1018 = 4;
        public static final int ATTR_1070;
        public static final int ATTR_1122 = 19;
        public static final int ATTR_1174;
        public static final int ATTR_1226 = 0;
        public static final int ATTR_1278;
        public static final int ATTR_1330 = 1;
        public static final int ATTR_1382;
        public static final int ATTR_1434;
        public static final int ATTR_1486 = 10;
        /**
         * ATTR_1538 holds 0, while the earlier ATTR_1534 to ATTR_1536 hold 7 to 9. The two groups
         * index different arrays even though their names lie close together.
         */
        public static final int ATTR_1538 = 0;
        public static final int ATTR_31 = 0;
        public static final int ATTR_135 = 7;
        public static final int ATTR_187 = 59;
        public static final int ATTR_239 = 111;
        public static final int ATTR_291;
        public static final int ATTR_343;
        public static final int ATTR_447 = 40;
        public static final int ATTR_499 = 92;
        public static final int ATTR_551 = 34;
        public static final int ATTR_603 = 86;
        public static final int ATTR_655 = 44;
        public static final int ATTR_707 = 96;
        public static final int ATTR_759;
        public static final int ATTR_811 = 3;
        public static final int ATTR_863 = 6;
        public static final int ATTR_915 = 3;
        public static final int ATTR_967 = 44;
        public static final int ATTR_1071;
        public static final int ATTR_1123 = 20;
        public static final int ATTR_1175;
        public static final int ATTR_1227 = 1;
        public static final int ATTR_1279;
        public static final int ATTR_1383;
        public static final int ATTR_1435;
        public static final int ATTR_1487 = 11;
        public static final int ATTR_1539 = 1;
        public static final int ATTR_84;
        public static final int ATTR_136 = 8;
        public static final int ATTR_188 = 60;
        public static final int ATTR_240 = 112;
        public static final int ATTR_292;
        public static final int ATTR_344;
        public static final int ATTR_396 = 0;
        public static final int ATTR_448 = 41;
        public static final int ATTR_500 = 93;
        public static final int ATTR_552 = 35;
        public static final int ATTR_604 = 87;
        public static final int ATTR_656 = 45;
        public static final int ATTR_708 = 97;
        public static final int ATTR_760;
        public static final int ATTR_812 = 4;
        public static final int ATTR_864 = 7;
        public static final int ATTR_916 = 4;
        public static final int ATTR_968 = 45;
        public static final int ATTR_1020;
        public static final int ATTR_1072;
        public static final int ATTR_1124 = 21;
        public static final int ATTR_1176;
        public static final int ATTR_1228 = 2;
        public static final int ATTR_1280;
        public static final int ATTR_1332 = 0;
        public static final int ATTR_1384;
        public static final int ATTR_1436;
        public static final int ATTR_1488 = 12;
        public static final int ATTR_1540 = 2;
        public static final int ATTR_33 = 0;
        public static final int ATTR_85;
        public static final int ATTR_137 = 9;
        public static final int ATTR_189 = 61;
        public static final int ATTR_241 = 113;
        public static final int ATTR_293;
        public static final int ATTR_345;
        public static final int ATTR_397 = 1;
        public static final int ATTR_449 = 42;
        public static final int ATTR_501 = 94;
        public static final int ATTR_553 = 36;
        public static final int ATTR_605 = 88;
        public static final int ATTR_657 = 46;
        public static final int ATTR_709 = 98;
        public static final int ATTR_813 = 5;
        public static final int ATTR_865 = 8;
        public static final int ATTR_917 = 5;
        public static final int ATTR_969 = 46;
        public static final int ATTR_1073;
        public static final int ATTR_1125 = 22;
        public static final int ATTR_1177;
        public static final int ATTR_1229 = 3;
        public static final int ATTR_1281;
        public static final int ATTR_1333 = 1;
        public static final int ATTR_1385;
        public static final int ATTR_1437;
        public static final int ATTR_1489 = 13;
        public static final int ATTR_1541 = 3;
        public static final int ATTR_138 = 10;
        public static final int ATTR_190 = 62;
        public static final int ATTR_242 = 114;
        public static final int ATTR_294;
        public static final int ATTR_346;
        public static final int ATTR_398 = 2;
        public static final int ATTR_450 = 43;
        public static final int ATTR_502 = 95;
        public static final int ATTR_554 = 37;
        public static final int ATTR_606 = 89;
        public static final int ATTR_658 = 47;
        public static final int ATTR_710 = 99;
        public static final int ATTR_762;
        public static final int ATTR_814 = 6;
        public static final int ATTR_866 = 9;
        public static final int ATTR_918 = 6;
        public static final int ATTR_970 = 47;
        public static final int ATTR_1022;
        public static final int ATTR_1074 = 5;
        public static final int ATTR_1178;
        public static final int ATTR_1230 = 4;
        public static final int ATTR_1282;
        public static final int ATTR_1334 = 2;
        public static final int ATTR_1386;
        public static final int ATTR_1438;
        public static final int ATTR_1490 = 14;
        public static final int ATTR_1542 = 4;
        /**
         * ATTR_87 holds 0, while the nearby ATTR_82 holds 3. Nearness of names says nothing about
         * which array an index belongs to.
         */
        public static final int ATTR_87 = 0;
        public static final int ATTR_139 = 11;
        public static final int ATTR_191 = 63;
        public static final int ATTR_243 = 115;
        public static final int ATTR_295;
        public static final int ATTR_347;
        public static final int ATTR_399 = 3;
        public static final int ATTR_451 = 44;
        public static final int ATTR_503 = 96;
        public static final int ATTR_555 = 38;
        public static final int ATTR_659 = 48;
        public static final int ATTR_711 = 100;
        public static final int ATTR_763;
        public static final int ATTR_815 = 7;
        public static final int ATTR_867 = 10;
        public static final int ATTR_919 = 7;
        public static final int ATTR_971 = 48;
        public static final int ATTR_1023;
        public static final int ATTR_1075 = 6;
        public static final int ATTR_1127 = 0;
        public static final int ATTR_1179;
        public static final int ATTR_1283;
        public static final int ATTR_1335 = 3;
        public static final int ATTR_1387;
        public static final int ATTR_1439;
        public static final int ATTR_1491 = 15;
        public static final int ATTR_36 = 0;
        public static final int ATTR_88 = 1;
        public static final int ATTR_140 = 12;
        public static final int ATTR_192 = 64;
        public static final int ATTR_244 = 116;
        public static final int ATTR_296;
        public static final int ATTR_348;
        public static final int ATTR_400 = 4;
        public static final int ATTR_452 = 45;
        public static final int ATTR_504 = 97;
        public static final int ATTR_556 = 39;
        /**
         * ATTR_608 and ATTR_609 hold 0 and 1, while ATTR_604 to ATTR_606 hold 87 to 89. An index
         * from one group is never valid against the other group's array.
         */
        public static final int ATTR_608 = 0;
        public static final int ATTR_660 = 49;
        public static final int ATTR_712 = 101;
        public static final int ATTR_764;
        public static final int ATTR_816 = 8;
        public static final int ATTR_868 = 11;
        public static final int ATTR_920 = 8;
        public static final int ATTR_972 = 49;
        public static final int ATTR_1024;
        public static final int ATTR_1076 = 7;
        public static final int ATTR_1128 = 1;
        public static final int ATTR_1180;
        public static final int ATTR_1232;
        public static final int ATTR_1284;
        public static final int ATTR_1336 = 4;
        public static final int ATTR_1388;
        public static final int ATTR_1440;
        public static final int ATTR_1492 = 16;
        /**
         * ATTR_1544 holds 0 again, after ATTR_1538 to ATTR_1542 reached 4, so a drop back to 0
         * marks the first slot of another array.
         */
        public static final int ATTR_1544 = 0;
        public static final int ATTR_37 = 1;
        public static final int ATTR_89 = 2;
        public static final int ATTR_141 = 13;
        public static final int ATTR_193 = 65;
        public static final int ATTR_245 = 117;
        public static final int ATTR_297;
        public static final int ATTR_349;
        public static final int ATTR_453 = 46;
        public static final int ATTR_505 = 98;
        public static final int ATTR_557 = 40;
        public static final int ATTR_609 = 1;
        public static final int ATTR_661 = 50;
        public static final int ATTR_713 = 102;
        public static final int ATTR_765;
        public static final int ATTR_817 = 9;
        public static final int ATTR_869 = 12;
        public static final int ATTR_921 = 9;
        public static final int ATTR_973 = 50;
        public static final int ATTR_1025;
        public static final int ATTR_1077;
        public static final int ATTR_1129 = 2;
        public static final int ATTR_1181;
        public static final int ATTR_1337 = 5;
        public static final int ATTR_1441;
        public static final int ATTR_1493 = 17;
        public static final int ATTR_1545 = 1;
        public static final int ATTR_38 = 2;
        public static final int ATTR_90 = 3;
        public static final int ATTR_142 = 14;
        public static final int ATTR_194 = 66;
        public static final int ATTR_246 = 118;
        public static final int ATTR_298;
        public static final int ATTR_350;
        public static final int ATTR_402 = 0;
        public static final int ATTR_454 = 47;
        public static final int ATTR_506 = 99;
        public static final int ATTR_558 = 41;
        public static final int ATTR_662 = 51;
        public static final int ATTR_714 = 103;
        public static final int ATTR_766;
        public static final int ATTR_818 = 10;
        public static final int ATTR_870 = 13;
        public static final int ATTR_974 = 51;
        public static final int ATTR_1026;
        public static final int ATTR_1078;
        public static final int ATTR_1130 = 3;
        public static final int ATTR_1182;
        public static final int ATTR_1234;
        public static final int ATTR_1286 = 0;
        public static final int ATTR_1390;
        public static final int ATTR_1442;
        public static final int ATTR_1494 = 18;
        public static final int ATTR_1546 = 2;
        public static final int ATTR_39 = 3;
        public static final int ATTR_143 = 15;
        public static final int ATTR_195 = 67;
        public static final int ATTR_247 = 119;
        public static final int ATTR_299;
        public static final int ATTR_351;
        public static final int ATTR_403 = 1;
        public static final int ATTR_455 = 48;
        public static final int ATTR_507 = 100;
        public static final int ATTR_559 = 42;
        /**
         * ATTR_611 holds 0 and ATTR_612 holds 1, a separate count from ATTR_608 and ATTR_609,
         * which also hold 0 and 1.
         */
        public static final int ATTR_611 = 0;
        public static final int ATTR_663 = 52;
        public static final int ATTR_715 = 104;
        public static final int ATTR_767;
        public static final int ATTR_819 = 11;
        public static final int ATTR_871 = 14;
        public static final int ATTR_923 = 0;
        public static final int ATTR_975 = 52;
        public static final int ATTR_1027;
        public static final int ATTR_1131 = 4;
        public static final int ATTR_1183;
        public static final int ATTR_1235;
        public static final int ATTR_1287 = 1;
        public static final int ATTR_1339 = 0;
        public static final int ATTR_1391;
        public static final int ATTR_1443;
        public static final int ATTR_1495 = 19;
        public static final int ATTR_1547 = 3;
        public static final int ATTR_40 = 4;
        public static final int ATTR_92 = 0;
        public static final int ATTR_144 = 16;
        public static final int ATTR_196 = 68;
        public static final int ATTR_248 = 120;
        public static final int ATTR_300;
        public static final int ATTR_352;
        public static final int ATTR_404 = 2;
        public static final int ATTR_456 = 49;
        public static final int ATTR_508 = 101;
        public static final int ATTR_560 = 43;
        public static final int ATTR_612 = 1;
        public static final int ATTR_664 = 53;
        public static final int ATTR_716 = 105;
        public static final int ATTR_768;
        public static final int ATTR_872 = 15;
        public static final int ATTR_924 = 1;
        public static final int ATTR_976 = 53;
        public static final int ATTR_1028;
        public static final int ATTR_1080;
        public static final int ATTR_1132 = 5;
        public static final int ATTR_1184;
        public static final int ATTR_1288;
        public static final int ATTR_1392;
        public static final int ATTR_1444;
        public static final int ATTR_1496 = 20;
        public static final int ATTR_1548 = 4;
        public static final int ATTR_41 = 5;
        public static final int ATTR_93 = 1;
        public static final int ATTR_145 = 17;
        public static final int ATTR_197 = 69;
        /**
         * Used as an array index, a value must be below that array's length. ATTR_249, at 121, is
         * the largest index in this class and needs an array of at least 122 entries. Anything
         * shorter throws ArrayIndexOutOfBoundsException.
         */
        public static final int ATTR_249 = 121;
        /**
         * ATTR_301 holds 12, while the other names in this step of the pattern have no value
         * written here. Its index belongs to an array of at least 13 entries.
         */
        public static final int ATTR_301 = 12;
        public static final int ATTR_353;
        public static final int ATTR_405 = 3;
        public static final int ATTR_457 = 50;

/**
 * Holds only nested groups of codes. Because the class is final, it cannot be subclassed to add or
 * shadow codes.
 */
    /**
     * Values here are not unique. For example, code3 and code9 are both 2, and code4 and code10
     * are both 54. A lookup from a value back to a name therefore cannot pick a single field. Two
     * names that share a value also cannot both appear as cases in one switch, because that would
     * be a duplicate case label.
     */
        /**
         * A field given a literal is a constant variable. javac copies its value into every class
         * that reads it, so a changed number reaches those callers only after they are recompiled
         * too. Every value written here lies between 0 and 126, so each one fits in a byte.
         */
        public static final int code1 = 102;
        public static final int code2 = 44;
        public static final int code3 = 2;
        public static final int code4 = 54;
        public static final int code5 = 106;
        /**
         * This field has no initializer, so it is not a constant variable. Readers fetch it at run
         * time once Codes is initialized, and it is never inlined. It also cannot serve as a case
         * label or inside another constant expression, unlike the literal-valued fields around it.
         */
        public static final int code6;
        public static final int code7 = 0;
        public static final int code8 = 16;
        public static final int code9 = 2;
        public static final int code10 = 54;
        public static final int code11;
        public static final int code12;
        public static final int code13 = 6;
        public static final int code14;
        public static final int code15 = 0;
        public static final int code16;
        /**
         * 0b0 is a binary literal for zero. It has the same value as code7 and code15, and it is a
         * constant variable just like the decimal entries.
         */
        public static final int code17 = 0b0;
        public static final int code18;
        public static final int code19;
        public static final int code20 = 21;
        public static final int code21 = 2;
        public static final int code22 = 18;
        public static final int code23 = 70;
        public static final int code24 = 122;
        public static final int code25;
        public static final int code26 = 51;
        public static final int code27 = 103;
        public static final int code28 = 45;
        public static final int code29 = 3;
        public static final int code30 = 55;
        public static final int code31 = 107;
        public static final int code32;
        public static final int code33 = 1;
        public static final int code34 = 17;
        public static final int code35 = 3;
        public static final int code36 = 55;
        public static final int code37;
        public static final int code38 = 7;
        public static final int code39;
        public static final int code40 = 1;
        public static final int code41;
        public static final int code42;
        public static final int code43 = 22;
        public static final int code44 = 0;
        public static final int code45 = 0b0;
        public static final int code46 = 3;
        public static final int code47 = 19;
        public static final int code48 = 71;
        public static final int code49 = 123;
        public static final int code50 = 0b0;
        public static final int code51;
        public static final int code52 = 0;
        public static final int code53 = 52;
        public static final int code54 = 104;
        public static final int code55 = 46;
        public static final int code56 = 4;
        public static final int code57 = 56;
        public static final int code58 = 108;
        public static final int code59;
        public static final int code60 = 18;
        public static final int code61 = 4;
        public static final int code62 = 56;
        public static final int code63;
        public static final int code64;
        public static final int code65 = 8;
        public static final int code66;
        public static final int code67 = 0;
        public static final int code68 = 0b0;
        public static final int code69;
        public static final int code70;
        public static final int code71 = 23;
        public static final int code72 = 1;
        public static final int code73 = 1;
        public static final int code74 = 20;
        public static final int code75 = 72;
        public static final int code76 = 124;
        public static final int code77;
        public static final int code78 = 1;
        public static final int code79 = 53;
        public static final int code80 = 105;
        public static final int code81 = 47;
        public static final int code82 = 5;
        public static final int code83 = 57;
        public static final int code84 = 109;
        public static final int code85;
        public static final int code86 = 0;
        public static final int code87 = 19;
        public static final int code88 = 5;
        public static final int code89 = 57;
        public static final int code90;
        public static final int code91;
        public static final int code92;
        public static final int code93 = 0b0;
        public static final int code94;
        public static final int code95 = 1;
        public static final int code96;
        public static final int code97;
        public static final int code98 = 24;
        public static final int code99 = 2;
        public static final int code100 = 0;
        public static final int code101 = 21;
        public static final int code102 = 73;
        public static final int code103 = 125;
        public static final int code104 = 0b0;
        public static final int code105 = 38;
        public static final int code106 = 2;
        public static final int code107 = 54;
        public static final int code108 = 106;
        public static final int code109 = 48;
        public static final int code110 = 6;
        public static final int code111 = 58;
        public static final int code112 = 110;
        public static final int code113;
        public static final int code114 = 1;
        public static final int code115 = 6;
        public static final int code116 = 58;
        public static final int code117;
        public static final int code118 = 0;
        public static final int code119 = 1;
        public static final int code120;
        public static final int code121 = 2;
        public static final int code122;
        public static final int code123;
        public static final int code124 = 25;
        public static final int code125 = 0;
        public static final int code126 = 1;
        public static final int code127 = 22;
        public static final int code128 = 74;
        public static final int code129 = 126;
        public static final int code130 = 1;
        public static final int code131;
        public static final int code132 = 3;
        public static final int code133 = 55;
        public static final int code134 = 107;
        public static final int code135 = 49;
        public static final int code136 = 7;
        public static final int code137 = 59;
        public static final int code138;
        public static final int code139 = 2;
        public static final int code140 = 0;
        public static final int code141 = 7;
        public static final int code142 = 59;
        public static final int code143;
        public static final int code144;
        public static final int code145 = 1;
        public static final int code146 = 0;
        public static final int code147 = 2;
        public static final int code148;
        public static final int code149 = 3;
        public static final int code150;
        public static final int code151;
        public static final int code152 = 26;
        public static final int code153 = 0;
        public static final int code154 = 1;
        public static final int code155 = 2;
        public static final int code156 = 23;
        public static final int code157 = 75;
        public static final int code158 = 2;
        public static final int code159;
        public static final int code160 = 4;
        public static final int code161 = 56;
        public static final int code162 = 108;
        public static final int code163 = 50;
        public static final int code164 = 8;
        public static final int code165 = 60;
        public static final int code166 = 0;
        public static final int code167 = 13;
        public static final int code168 = 3;
        public static final int code169 = 1;
        public static final int code170 = 8;
        public static final int code171 = 60;
        public static final int code172;
        public static final int code173;
        public static final int code174 = 2;
        public static final int code175 = 1;
        public static final int code176 = 3;
        public static final int code177;
        public static final int code178 = 4;
        public static final int code179;
        public static final int code180;
        public static final int code181 = 27;
        public static final int code182 = 2;
        public static final int code183 = 3;
        public static final int code184 = 24;
        public static final int code185 = 76;
        public static final int code186;
        public static final int code187;
        public static final int code188;
        public static final int code189 = 5;
        public static final int code190 = 57;
        public static final int code191 = 51;
        public static final int code192 = 9;
        public static final int code193 = 61;
        public static final int code194 = 1;
        public static final int code195 = 14;
        public static final int code196 = 4;
        public static final int code197 = 2;
        public static final int code198 = 9;
        public static final int code199 = 61;
        public static final int code200;
        public static final int code201 = 3;
        public static final int code202 = 4;
        public static final int code203;
        public static final int code204 = 5;
        public static final int code205;
        public static final int code206;
        public static final int code207 = 28;
        public static final int code208 = 0;
        public static final int code209 = 3;
        public static final int code210 = 4;
        public static final int code211 = 25;
        public static final int code212 = 77;
        public static final int code213;
        public static final int code214 = 4;
        public static final int code215 = 6;
        public static final int code216 = 58;
        public static final int code217 = 0;
        public static final int code218 = 52;
        public static final int code219 = 10;
        public static final int code220 = 62;
        public static final int code221;
        public static final int code222 = 5;
        public static final int code223 = 3;
        public static final int code224 = 10;
        public static final int code225 = 62;
        public static final int code226;
        public static final int code227;
        public static final int code228 = 4;
        public static final int code229 = 0;
        public static final int code230 = 5;
        public static final int code231;
        public static final int code232 = 6;
        public static final int code233 = 11;
        public static final int code234;
        public static final int code235 = 29;
        public static final int code236 = 1;
        public static final int code237 = 4;
        public static final int code238 = 5;
        public static final int code239 = 26;
        public static final int code240 = 78;
        public static final int code241;
        public static final int code242 = 5;
        public static final int code243;
        public static final int code244 = 7;
        public static final int code245 = 59;
        public static final int code246 = 1;
        public static final int code247 = 53;
        public static final int code248 = 11;
        public static final int code249 = 63;
        public static final int code250 = 0;
        public static final int code251;
        public static final int code252 = 6;
        public static final int code253 = 4;
        public static final int code254 = 11;
        public static final int code255 = 63;
        public static final int code256;
        public static final int code257;
        public static final int code258 = 5;
        public static final int code259 = 1;
        public static final int code260 = 6;
        public static final int code261;
        public static final int code262 = 7;
        public static final int code263;
        public static final int code264;
        public static final int code265 = 2;
        public static final int code266 = 5;
        public static final int code267 = 6;
        public static final int code268 = 27;
        public static final int code269 = 79;
        public static final int code270;
        public static final int code271 = 6;
        public static final int code272;
        public static final int code273 = 8;
        public static final int code274 = 60;
        public static final int code275 = 2;
        public static final int code276 = 54;
        public static final int code277 = 12;
        public static final int code278 = 64;
        public static final int code279 = 1;
        public static final int code280 = 7;
        public static final int code281 = 5;
        public static final int code282 = 12;
        public static final int code283 = 64;
        public static final int code284 = 17;
        public static final int code285 = 2;
        public static final int code286 = 7;
        public static final int code287;
        public static final int code288 = 8;
        public static final int code289 = 13;
        public static final int code290;
        public static final int code291;
        public static final int code292 = 6;
        public static final int code293 = 28;
        public static final int code294 = 80;
        public static final int code295;
        public static final int code296 = 7;
        public static final int code297;
        public static final int code298 = 9;
        public static final int code299 = 61;
        public static final int code300 = 3;
        public static final int code301 = 55;
        public static final int code302 = 13;
        public static final int code303 = 65;
        public static final int code304 = 2;
        public static final int code305;
        public static final int code306 = 8;
        public static final int code307 = 6;
        public static final int code308 = 13;
        public static final int code309 = 65;
        public static final int code310 = 18;
        public static final int code311;
        public static final int code312 = 0;
        public static final int code313 = 3;
        public static final int code314 = 8;
        public static final int code315;
        public static final int code316 = 9;
        public static final int code317;
        public static final int code318;
        public static final int code319;
        public static final int code320 = 0;
        public static final int code321 = 7;
        public static final int code322 = 0;
        public static final int code323 = 29;
        public static final int code324 = 81;
        public static final int code325;
        public static final int code326 = 8;
        public static final int code327;
        public static final int code328 = 10;
        public static final int code329 = 62;
        public static final int code330 = 4;
        public static final int code331 = 56;
        public static final int code332 = 14;
        public static final int code333 = 66;
        public static final int code334 = 3;
        public static final int code335 = 7;
        public static final int code336 = 14;
        public static final int code337 = 66;
        public static final int code338;
        public static final int code339;
        public static final int code340 = 1;
        public static final int code341 = 4;
        public static final int code342 = 9;
        public static final int code343;
        public static final int code344 = 10;
        public static final int code345 = 15;
        public static final int code346;
        public static final int code347;
        public static final int code348 = 1;
        public static final int code349 = 1;
        public static final int code350 = 30;
        public static final int code351 = 82;
        public static final int code352;
        public static final int code353 = 9;
        public static final int code354;
        public static final int code355 = 11;
        public static final int code356 = 63;
        public static final int code357 = 5;
        public static final int code358 = 57;
        public static final int code359 = 15;
        public static final int code360 = 67;
        public static final int code361 = 4;
        public static final int code362;
        public static final int code363;
        public static final int code364 = 8;
        public static final int code365 = 15;
        public static final int code366;
        public static final int code367;
        public static final int code368 = 2;
        public static final int code369 = 5;
        public static final int code370 = 10;
        public static final int code371;
        public static final int code372 = 11;
        public static final int code373;
        public static final int code374;
        public static final int code375 = 2;
        public static final int code376 = 0;
        public static final int code377 = 2;
        public static final int code378 = 31;
        public static final int code379 = 83;
        public static final int code380 = 10;
        public static final int code381;
        public static final int code382 = 12;
        public static final int code383 = 64;
        public static final int code384 = 6;
        public static final int code385 = 58;
        public static final int code386 = 16;
        public static final int code387 = 68;
        public static final int code388 = 5;
        public static final int code389;
        public static final int code390;
        public static final int code391 = 9;
        public static final int code392 = 16;
        public static final int code393 = 0;
        public static final int code394 = 3;
        public static final int code395 = 6;
        public static final int code396 = 11;
        public static final int code397;
        public static final int code398 = 12;
        public static final int code399;
        public static final int code400;
        public static final int code401;
        public static final int code402 = 3;
        public static final int code403 = 1;
        public static final int code404 = 3;
        public static final int code405 = 32;
        public static final int code406 = 84;
        public static final int code407;
        public static final int code408 = 11;
        public static final int code409;
        public static final int code410 = 13;
        public static final int code411 = 65;
        public static final int code412 = 7;
        public static final int code413 = 59;
        public static final int code414 = 17;
        public static final int code415 = 69;
        public static final int code416 = 6;
        public static final int code417;
        public static final int code418 = 10;
        public static final int code419 = 17;
        public static final int code420 = 1;
        public static final int code421;
        public static final int code422 = 0;
        public static final int code423 = 4;
        public static final int code424 = 7;
        public static final int code425;
        public static final int code426 = 13;
        public static final int code427;
        public static final int code428;
        public static final int code429 = 4;
        public static final int code430 = 2;
        public static final int code431 = 4;
        public static final int code432 = 33;
        public static final int code433 = 85;
        public static final int code434;
        public static final int code435 = 12;
        public static final int code436 = 14;
        public static final int code437 = 66;
        public static final int code438 = 8;
        public static final int code439 = 60;
        public static final int code440 = 18;
        public static final int code441 = 70;
        public static final int code442 = 0;
        public static final int code443 = 11;
        public static final int code444 = 18;
        public static final int code445 = 2;
        public static final int code446;
        public static final int code447 = 1;
        public static final int code448 = 5;
        public static final int code449 = 8;
        public static final int code450;
        public static final int code451;
        public static final int code452;
        public static final int code453 = 52;
        public static final int code454;
        public static final int code455 = 5;
        public static final int code456 = 3;
        public static final int code457 = 5;
        public static final int code458 = 34;
        public static final int code459 = 86;
        public static final int code460;
        public static final int code461;
        public static final int code462 = 15;
        public static final int code463 = 67;
        public static final int code464 = 9;
        public static final int code465 = 61;
        public static final int code466 = 19;
        public static final int code467 = 71;
        public static final int code468 = 0;
        public static final int code469 = 1;
        public static final int code470 = 0;
        public static final int code471 = 19;
        public static final int code472 = 3;
        public static final int code473;
        public static final int code474 = 2;
        public static final int code475 = 9;
        public static final int code476;
        public static final int code477;
        public static final int code478;
        public static final int code479 = 53;
        public static final int code480 = 6;
        public static final int code481 = 4;
        public static final int code482 = 6;
        public static final int code483 = 35;
        public static final int code484 = 87;
        public static final int code485;
        public static final int code486;
        public static final int code487 = 16;
        public static final int code488 = 68;
        public static final int code489 = 10;
        public static final int code490 = 62;
        public static final int code491 = 20;
        public static final int code492 = 72;
        public static final int code493 = 1;
        public static final int code494 = 2;
        public static final int code495 = 1;
        public static final int code496 = 0;
        public static final int code497 = 20;
        public static final int code498 = 4;
        public static final int code499 = 3;
        public static final int code500 = 0;
        public static final int code501 = 10;
        public static final int code502;
        public static final int code503;
        public static final int code504;
        public static final int code505;
        public static final int code506 = 0;
        public static final int code507 = 7;
        public static final int code508 = 5;
        public static final int code509 = 7;
        public static final int code510 = 36;
        public static final int code511 = 88;
        public static final int code512;
        public static final int code513;
        public static final int code514;
        public static final int code515 = 17;
        public static final int code516 = 69;
        public static final int code517 = 11;
        public static final int code518 = 63;
        public static final int code519 = 21;
        public static final int code520 = 73;
        public static final int code521 = 2;
        public static final int code522 = 3;
        public static final int code523 = 2;
        public static final int code524 = 1;
        public static final int code525 = 21;
        public static final int code526 = 5;
        public static final int code527 = 0;
        public static final int code528 = 4;
        public static final int code529 = 1;
        public static final int code530 = 11;
        public static final int code531;
        public static final int code532;
        public static final int code533;
        public static final int code534;
        public static final int code535 = 1;
        public static final int code536 = 8;
        public static final int code537 = 8;
        public static final int code538 = 37;
        public static final int code539 = 89;
        public static final int code540;
        public static final int code541;
        public static final int code542;
        public static final int code543 = 18;
        public static final int code544 = 70;
        public static final int code545 = 12;
        public static final int code546 = 64;
        public static final int code547 = 22;
        public static final int code548 = 74;
        public static final int code549 = 3;
        public static final int code550 = 4;
        public static final int code551 = 3;
        public static final int code552 = 2;
        public static final int code553 = 22;
        public static final int code554 = 6;
        public static final int code555;
        public static final int code556 = 5;
        public static final int code557 = 0;
        public static final int code558;
        public static final int code559;
        public static final int code560;
        public static final int code561 = 2;
        public static final int code562 = 9;
        public static final int code563 = 0;
        public static final int code564 = 9;
        public static final int code565 = 38;
        public static final int code566 = 90;
        public static final int code567;
        public static final int code568;
        public static final int code569 = 19;
        public static final int code570 = 71;
        public static final int code571 = 13;
        public static final int code572 = 65;
        public static final int code573 = 23;
        public static final int code574 = 75;
        public static final int code575 = 4;
        public static final int code576 = 5;
        public static final int code577 = 4;
        public static final int code578 = 3;
        public static final int code579 = 23;
        public static final int code580 = 7;
        public static final int code581;
        public static final int code582 = 0;
        public static final int code583 = 0;
        public static final int code584 = 1;
        public static final int code585 = 0;
        public static final int code586;
        public static final int code587;
        public static final int code588;
        public static final int code589 = 3;
        public static final int code590 = 10;
        public static final int code591 = 1;
        public static final int code592 = 10;
        public static final int code593 = 39;
        public static final int code594 = 91;
        public static final int code595;
        public static final int code596;
        public static final int code597;
        public static final int code598 = 20;
        public static final int code599 = 72;
        public static final int code600 = 14;
        public static final int code601 = 66;
        public static final int code602 = 24;
        public static final int code603 = 76;
        public static final int code604 = 5;
        public static final int code605 = 6;
        public static final int code606 = 5;
        public static final int code607 = 4;
        public static final int code608 = 24;
        public static final int code609 = 8;
        public static final int code610;
        public static final int code611 = 0;
        public static final int code612 = 1;
        public static final int code613 = 1;
        public static final int code614 = 2;
        public static final int code615 = 1;
        public static final int code616;
        public static final int code617;
        public static final int code618 = 4;
        public static final int code619 = 11;
        public static final int code620 = 11;
        public static final int code621 = 40;
        public static final int code622 = 92;
        public static final int code623;
        public static final int code624;
        public static final int code625;
        public static final int code626 = 21;
        public static final int code627 = 73;
        public static final int code628 = 15;
        public static final int code629 = 67;
        public static final int code630 = 25;
        public static final int code631 = 77;
        public static final int code632 = 6;
        public static final int code633 = 6;
        public static final int code634 = 5;
        public static final int code635 = 25;
        public static final int code636;
        public static final int code637 = 1;
        public static final int code638 = 2;
        public static final int code639 = 2;
        public static final int code640 = 3;
        public static final int code641 = 2;
        public static final int code642;
        public static final int code643;
        public static final int code644;
        public static final int code645 = 5;
        public static final int code646 = 12;
        public static final int code647 = 0;
        public static final int code648 = 12;
        public static final int code649 = 41;
        public static final int code650 = 93;
        public static final int code651;
        public static final int code652;
        public static final int code653;
        public static final int code654 = 22;
        public static final int code655 = 74;
        public static final int code656 = 16;
        public static final int code657 = 68;
        public static final int code658 = 26;
        public static final int code659 = 78;
        public static final int code660 = 7;
        public static final int code661 = 0;
        public static final int code662 = 7;
        public static final int code663 = 6;
        public static final int code664 = 26;
        public static final int code665 = 0;
        public static final int code666;
        public static final int code667 = 2;
        public static final int code668 = 3;
        public static final int code669 = 4;
        public static final int code670;
        public static final int code671;
        public static final int code672;
        public static final int code673 = 6;
        public static final int code674 = 13;
        public static final int code675 = 1;
        public static final int code676 = 13;
        public static final int code677 = 42;
        public static final int code678 = 94;
        public static final int code679;
        public static final int code680;
        public static final int code681;
        public static final int code682 = 23;
        public static final int code683 = 75;
        public static final int code684 = 17;
        public static final int code685 = 69;
        public static final int code686 = 27;
        public static final int code687 = 79;
        public static final int code688 = 8;
        public static final int code689 = 1;
        public static final int code690 = 8;
        public static final int code691 = 7;
        public static final int code692 = 27;
        public static final int code693 = 1;
        public static final int code694;
        public static final int code695 = 3;
        public static final int code696 = 4;
        public static final int code697 = 0;
        public static final int code698 = 5;
        public static final int code699;
        public static final int code700;
        public static final int code701;
        public static final int code702;
        public static final int code703 = 7;
        public static final int code704 = 14;
        public static final int code705 = 2;
        public static final int code706 = 14;
        public static final int code707 = 43;
        public static final int code708 = 95;
        public static final int code709;
        public static final int code710;
        public static final int code711 = 24;
        public static final int code712 = 76;
        public static final int code713 = 18;
        public static final int code714 = 70;
        public static final int code715 = 28;
        public static final int code716 = 80;
        public static final int code717 = 2;
        public static final int code718 = 9;
        public static final int code719 = 8;
        public static final int code720 = 28;
        public static final int code721 = 2;
        public static final int code722;
        public static final int code723 = 4;
        public static final int code724 = 5;
        public static final int code725 = 6;
        public static final int code726;
        public static final int code727;
        public static final int code728;
        public static final int code729 = 8;
        public static final int code730 = 15;
        public static final int code731 = 3;
        public static final int code732 = 15;
        public static final int code733 = 44;
        public static final int code734 = 96;
        public static final int code735;
        public static final int code736;
        public static final int code737;
        public static final int code738 = 25;
        public static final int code739 = 77;
        public static final int code740 = 19;
        public static final int code741 = 71;
        public static final int code742 = 29;
        public static final int code743 = 81;
        public static final int code744 = 0;
        public static final int code745 = 3;
        public static final int code746 = 10;
        public static final int code747 = 9;
        public static final int code748 = 29;
        public static final int code749 = 3;
        public static final int code750;
        public static final int code751 = 5;
        public static final int code752 = 0;
        public static final int code753 = 7;
        public static final int code754;
        public static final int code755;
        public static final int code756;
        public static final int code757;
        public static final int code758 = 9;
        public static final int code759 = 16;
        public static final int code760 = 16;
        public static final int code761 = 45;
        public static final int code762 = 97;
        public static final int code763;
        public static final int code764;
        public static final int code765;
        public static final int code766 = 26;
        public static final int code767 = 78;
        public static final int code768 = 20;
        public static final int code769 = 72;
        public static final int code770 = 30;
        public static final int code771 = 82;
        public static final int code772 = 1;
        public static final int code773 = 4;
        public static final int code774 = 11;

/**
 * Holder of integer code constants and integer table arrays, grouped in the
 * nested Codes class.
 */
    /**
     * Codes is a static nested class, so it is initialized on its own, separately from
     * ResourceIds. This happens the first time code reads one of its fields that is not a
     * compile-time constant, such as a blank final code or any table. Reading an initialized code
     * like CODE_1 does not trigger it, because the value was already substituted at compile time.
     */

        /**
         * Fields that have an initializer, like this one, are compile-time constants. javac copies
         * their numbers into every class that reads them. After changing a value, recompile every
         * user, or callers keep the old number without any error.
         */
        public static final int CODE_1 = 10;
        public static final int CODE_2 = 30;
        public static final int CODE_3 = 6;
        /**
         * Values are not unique. CODE_4, CODE_31 and CODE_68 are all 0, CODE_1 and CODE_11 are
         * both 10, and CODE_12 and CODE_14 are both 17. So a number cannot be mapped back to a
         * single name, and one switch cannot list two equal-valued names as separate cases.
         * Declaration order also does not follow value order.
         */
        public static final int CODE_4 = 0;
        /**
         * Blank finals such as this one get their value once, while Codes is being initialized,
         * and the compiler requires exactly one assignment on every path. They are not
         * compile-time constants, so callers read the current field at run time, and they cannot
         * be used as switch case labels or annotation values. Giving one an initializer turns it
         * into an inlined constant, with the recompile rule described for CODE_1.
         */
        public static final int CODE_5;
        public static final int CODE_6 = 8;
        public static final int CODE_7;
        public static final int CODE_8;
        public static final int CODE_9;
        public static final int CODE_10;
        public static final int CODE_11 = 10;
        public static final int CODE_12 = 17;
        public static final int CODE_13;
        public static final int CODE_14 = 17;
        public static final int CODE_15 = 46;
        public static final int CODE_16 = 98;
        public static final int CODE_17;
        public static final int CODE_18;
        public static final int CODE_19;
        public static final int CODE_20 = 27;
        public static final int CODE_21 = 79;
        public static final int CODE_22 = 21;
        public static final int CODE_23 = 73;
        public static final int CODE_24 = 31;
        public static final int CODE_25 = 83;
        public static final int CODE_26 = 2;
        public static final int CODE_27 = 5;
        public static final int CODE_28 = 12;
        public static final int CODE_29 = 11;
        public static final int CODE_30 = 31;
        public static final int CODE_31 = 0;
        public static final int CODE_32;
        public static final int CODE_33 = 7;
        public static final int CODE_34 = 1;
        public static final int CODE_35;
        public static final int CODE_36 = 9;
        public static final int CODE_37;
        public static final int CODE_38;
        public static final int CODE_39;
        public static final int CODE_40;
        public static final int CODE_41 = 18;
        public static final int CODE_42;
        public static final int CODE_43 = 18;
        public static final int CODE_44 = 47;
        public static final int CODE_45 = 99;
        public static final int CODE_46;
        public static final int CODE_47;
        public static final int CODE_48;
        public static final int CODE_49 = 28;
        public static final int CODE_50 = 80;
        public static final int CODE_51 = 22;
        public static final int CODE_52 = 74;
        public static final int CODE_53 = 32;
        public static final int CODE_54 = 84;
        public static final int CODE_55 = 3;
        public static final int CODE_56 = 6;
        public static final int CODE_57 = 13;
        public static final int CODE_58 = 12;
        public static final int CODE_59 = 32;
        public static final int CODE_60 = 1;
        public static final int CODE_61;
        public static final int CODE_62 = 8;
        public static final int CODE_63;
        public static final int CODE_64 = 10;
        public static final int CODE_65;
        public static final int CODE_66;
        public static final int CODE_67;
        public static final int CODE_68 = 0;
        public static final int CODE_69 = 19;
        public static final int CODE_70;
        public static final int CODE_71 = 19;
        public static final int CODE_72 = 48;
        public static final int CODE_73 = 100;
        public static final int CODE_74;
        public static final int CODE_75;
        public static final int CODE_76;
        public static final int CODE_77 = 29;
        public static final int CODE_78 = 81;
        public static final int CODE_79 = 23;
        public static final int CODE_80 = 75;
        public static final int CODE_81 = 33;
        public static final int CODE_82 = 85;
        public static final int CODE_83 = 4;
        public static final int CODE_84 = 7;
        public static final int CODE_85 = 14;
        public static final int CODE_86 = 13;
        public static final int CODE_87 = 33;
        public static final int CODE_88;
        public static final int CODE_89 = 9;
        public static final int CODE_90 = 0;
        public static final int CODE_91;
        public static final int CODE_92 = 11;
        public static final int CODE_93;
        public static final int CODE_94;
        public static final int CODE_95;
        public static final int CODE_96 = 0;
        public static final int CODE_97 = 1;
        public static final int CODE_98 = 20;
        public static final int CODE_99;
        public static final int CODE_100 = 20;
        public static final int CODE_101 = 49;
        public static final int CODE_102 = 101;
        public static final int CODE_103;
        public static final int CODE_104;
        public static final int CODE_105;
        public static final int CODE_106 = 30;
        public static final int CODE_107 = 82;
        public static final int CODE_108 = 24;
        public static final int CODE_109 = 76;
        public static final int CODE_110 = 34;
        public static final int CODE_111 = 86;
        public static final int CODE_112 = 5;
        public static final int CODE_113 = 8;
        public static final int CODE_114 = 15;
        public static final int CODE_115 = 14;
        public static final int CODE_116 = 34;
        public static final int CODE_117;
        public static final int CODE_118;
        public static final int CODE_119 = 10;
        public static final int CODE_120 = 1;
        public static final int CODE_121;
        public static final int CODE_122 = 12;
        public static final int CODE_123;
        public static final int CODE_124;
        public static final int CODE_125;
        public static final int CODE_126 = 1;
        public static final int CODE_127 = 2;
        public static final int CODE_128 = 21;
        public static final int CODE_129;
        public static final int CODE_130 = 21;
        public static final int CODE_131 = 50;
        public static final int CODE_132 = 102;
        public static final int CODE_133;
        public static final int CODE_134;
        public static final int CODE_135;
        public static final int CODE_136 = 31;
        public static final int CODE_137 = 83;
        public static final int CODE_138 = 25;
        public static final int CODE_139 = 77;
        public static final int CODE_140 = 35;
        public static final int CODE_141 = 87;
        public static final int CODE_142 = 6;
        public static final int CODE_143 = 9;
        public static final int CODE_144 = 16;
        public static final int CODE_145 = 15;
        public static final int CODE_146 = 35;
        public static final int CODE_147;
        public static final int CODE_148;
        public static final int CODE_149 = 11;
        public static final int CODE_150 = 2;
        public static final int CODE_151;
        public static final int CODE_152 = 13;
        public static final int CODE_153;
        public static final int CODE_154;
        public static final int CODE_155 = 2;
        public static final int CODE_156 = 3;
        public static final int CODE_157 = 22;
        public static final int CODE_158;
        public static final int CODE_159 = 51;
        public static final int CODE_160 = 103;
        public static final int CODE_161;
        public static final int CODE_162;
        public static final int CODE_163;
        public static final int CODE_164 = 32;
        public static final int CODE_165 = 84;
        public static final int CODE_166 = 26;
        public static final int CODE_167 = 78;
        public static final int CODE_168 = 36;
        public static final int CODE_169 = 88;
        public static final int CODE_170 = 7;
        public static final int CODE_171 = 17;
        public static final int CODE_172 = 16;
        public static final int CODE_173 = 36;
        public static final int CODE_174;
        public static final int CODE_175;
        public static final int CODE_176 = 12;
        public static final int CODE_177;
        public static final int CODE_178 = 14;
        public static final int CODE_179 = 0;
        public static final int CODE_180;
        public static final int CODE_181;
        public static final int CODE_182 = 3;
        public static final int CODE_183 = 4;
        public static final int CODE_184 = 23;
        public static final int CODE_185;
        public static final int CODE_186 = 0;
        public static final int CODE_187 = 52;
        public static final int CODE_188 = 104;
        public static final int CODE_189;
        public static final int CODE_190;
        public static final int CODE_191;
        public static final int CODE_192 = 33;
        public static final int CODE_193 = 85;
        public static final int CODE_194 = 27;
        public static final int CODE_195 = 79;
        public static final int CODE_196 = 37;
        public static final int CODE_197 = 89;
        public static final int CODE_198;
        public static final int CODE_199 = 17;
        public static final int CODE_200 = 37;
        public static final int CODE_201;
        public static final int CODE_202;
        public static final int CODE_203 = 13;
        public static final int CODE_204;
        public static final int CODE_205;
        public static final int CODE_206 = 15;
        public static final int CODE_207 = 1;
        public static final int CODE_208;
        public static final int CODE_209;
        public static final int CODE_210 = 4;
        public static final int CODE_211 = 5;
        public static final int CODE_212 = 24;
        public static final int CODE_213;
        public static final int CODE_214 = 1;
        public static final int CODE_215 = 53;
        public static final int CODE_216 = 105;
        public static final int CODE_217;
        public static final int CODE_218;
        public static final int CODE_219;
        public static final int CODE_220 = 34;
        public static final int CODE_221 = 86;
        public static final int CODE_222 = 28;
        public static final int CODE_223 = 80;
        public static final int CODE_224 = 38;
        public static final int CODE_225 = 90;
        public static final int CODE_226 = 0;
        public static final int CODE_227;
        public static final int CODE_228 = 0;
        public static final int CODE_229 = 18;
        public static final int CODE_230 = 38;
        public static final int CODE_231;
        public static final int CODE_232 = 14;
        public static final int CODE_233;
        public static final int CODE_234;
        public static final int CODE_235 = 16;
        public static final int CODE_236 = 2;
        public static final int CODE_237;
        public static final int CODE_238;
        public static final int CODE_239 = 5;
        public static final int CODE_240 = 6;
        /**
         * final fixes only the array reference; the elements stay writable. Every reader shares
         * the same array, so a write through any caller is seen by all others. A caller that needs
         * to change entries locally should work on a copy, for example from clone(). Reading any
         * table initializes Codes, which runs every field assignment in it, not just the one for
         * that table.
         */
        public static final int[] TABLE_1;
        public static final int[] TABLE_2;
        public static final int[] TABLE_3;
        public static final int[] TABLE_4;
        public static final int[] TABLE_5;
        public static final int[] TABLE_6;
        public static final int[] TABLE_7;
        public static final int[] TABLE_8;
        public static final int[] TABLE_9;
        public static final int[] TABLE_10;
        public static final int[] TABLE_11;
        public static final int[] TABLE_12;
        public static final int[] TABLE_13;
        public static final int[] TABLE_14;
        public static final int[] TABLE_15;
        public static final int[] TABLE_16;
        public static final int[] TABLE_17;
        public static final int[] TABLE_18;
        public static final int[] TABLE_19;
        public static final int[] TABLE_20;
        public static final int[] TABLE_21;
        public static final int[] TABLE_22;
        public static final int[] TABLE_23;
        public static final int[] TABLE_24;
        public static final int[] TABLE_25;
        public static final int[] TABLE_26;
        public static final int[] TABLE_27;
        public static final int[] TABLE_28;
        public static final int[] TABLE_29;
        public static final int[] TABLE_30;
        public static final int[] TABLE_31;
        public static final int[] TABLE_32;
        public static final int[] TABLE_33;
        public static final int[] TABLE_34;
        public static final int[] TABLE_35;
        public static final int[] TABLE_36;
        public static final int[] TABLE_37;
        public static final int[] TABLE_38;
        public static final int[] TABLE_39;
        public static final int[] TABLE_40;
        public static final int[] TABLE_41;
        public static final int[] TABLE_42;
        public static final int[] TABLE_43;
        public static final int[] TABLE_44;
        public static final int[] TABLE_45;
        public static final int[] TABLE_46;
        public static final int[] TABLE_47;
        public static final int[] TABLE_48;
        public static final int[] TABLE_49;
        public static final int[] TABLE_50;
        public static final int[] TABLE_51;
        public static final int[] TABLE_52;
        public static final int[] TABLE_53;
        public static final int[] TABLE_54;
        public static final int[] TABLE_55;
        public static final int[] TABLE_56;
        public static final int[] TABLE_57;
        public static final int[] TABLE_58;
        public static final int[] TABLE_59;
        public static final int[] TABLE_60;
        public static final int[] TABLE_61;
        public static final int[] TABLE_62;
        public static final int[] TABLE_63;
        public static final int[] TABLE_64;
        public static final int[] TABLE_65;
        public static final int[] TABLE_66;
        public static final int[] TABLE_67;
        public static final int[] TABLE_68;
        public static final int[] TABLE_69;
        public static final int[] TABLE_70;
        public static final int[] TABLE_71;
        public static final int[] TABLE_72;
        public static final int[] TABLE_73;
        public static final int[] TABLE_74;
        public static final int[] TABLE_75;
        public static final int[] TABLE_76;
        public static final int[] TABLE_77;
        public static final int[] TABLE_78;
        public static final int[] TABLE_79;
        public static final int[] TABLE_80;
        public static final int[] TABLE_81;
        public static final int[] TABLE_82;
        public static final int[] TABLE_83;
        public static final int[] TABLE_84;
        public static final int[] TABLE_85;
        public static final int[] TABLE_86;
        public static final int[] TABLE_87;
        public static final int[] TABLE_88;
        public static final int[] TABLE_89;
        public static final int[] TABLE_90;
        public static final int[] TABLE_91;
        public static final int[] TABLE_92;
        public static final int[] TABLE_93;
        public static final int[] TABLE_94;
        public static final int[] TABLE_95;
        public static final int[] TABLE_96;
        public static final int[] TABLE_97;
        public static final int[] TABLE_98;
        public static final int[] TABLE_99;
        public static final int[] TABLE_100;
        public static final int[] TABLE_101;
        public static final int[] TABLE_102;
        public static final int[] TABLE_103;
        public static final int[] TABLE_104;
        public static final int[] TABLE_105;
        public static final int[] TABLE_106;
        public static final int[] TABLE_107;
        public static final int[] TABLE_108;
        public static final int[] TABLE_109;
        public static final int[] TABLE_110;
        public static final int[] TABLE_111;
        public static final int[] TABLE_112;
        public static final int[] TABLE_113;
        public static final int[] TABLE_114;
        public static final int[] TABLE_115;
        public static final int[] TABLE_116;
        public static final int[] TABLE_117;
        public static final int[] TABLE_118;
        public static final int[] TABLE_119;
        public static final int[] TABLE_120;
        public static final int[] TABLE_121;
        public static final int[] TABLE_122;
        public static final int[] TABLE_123;
        public static final int[] TABLE_124;

        static {
            // The k-th blank index above, in declaration order, is Styleables.resIdk, and TABLE_k is
            // Styleables.attrsk, the array that those indices point into.
            ATTR_286 = Styleables.resId1;
            ATTR_338 = Styleables.resId2;
            ATTR_390 = Styleables.resId3;
            ATTR_754 = Styleables.resId4;
            ATTR_806 = Styleables.resId5;
            ATTR_1066 = Styleables.resId6;
            ATTR_1170 = Styleables.resId7;
            ATTR_1222 = Styleables.resId8;
            ATTR_1378 = Styleables.resId9;
            ATTR_1430 = Styleables.resId10;
            ATTR_287 = Styleables.resId11;
            ATTR_339 = Styleables.resId12;
            ATTR_391 = Styleables.resId13;
            ATTR_755 = Styleables.resId14;
            ATTR_1067 = Styleables.resId15;
            ATTR_1171 = Styleables.resId16;
            ATTR_1223 = Styleables.resId17;
            ATTR_1275 = Styleables.resId18;
            ATTR_1379 = Styleables.resId19;
            ATTR_1431 = Styleables.resId20;
            ATTR_340 = Styleables.resId21;
            ATTR_756 = Styleables.resId22;
            ATTR_1172 = Styleables.resId23;
            ATTR_1224 = Styleables.resId24;
            ATTR_1276 = Styleables.resId25;
            ATTR_1380 = Styleables.resId26;
            ATTR_1432 = Styleables.resId27;
            ATTR_289 = Styleables.resId28;
            ATTR_341 = Styleables.resId29;
            ATTR_393 = Styleables.resId30;
            ATTR_757 = Styleables.resId31;
            ATTR_1069 = Styleables.resId32;
            ATTR_1173 = Styleables.resId33;
            ATTR_1277 = Styleables.resId34;
            ATTR_1381 = Styleables.resId35;
            ATTR_1433 = Styleables.resId36;
            ATTR_290 = Styleables.resId37;
            ATTR_342 = Styleables.resId38;
            ATTR_394 = Styleables.resId39;
            ATTR_1070 = Styleables.resId40;
            ATTR_1174 = Styleables.resId41;
            ATTR_1278 = Styleables.resId42;
            ATTR_1382 = Styleables.resId43;
            ATTR_1434 = Styleables.resId44;
            ATTR_291 = Styleables.resId45;
            ATTR_343 = Styleables.resId46;
            ATTR_759 = Styleables.resId47;
            ATTR_1071 = Styleables.resId48;
            ATTR_1175 = Styleables.resId49;
            ATTR_1279 = Styleables.resId50;
            ATTR_1383 = Styleables.resId51;
            ATTR_1435 = Styleables.resId52;
            ATTR_84 = Styleables.resId53;
            ATTR_292 = Styleables.resId54;
            ATTR_344 = Styleables.resId55;
            ATTR_760 = Styleables.resId56;
            ATTR_1020 = Styleables.resId57;
            ATTR_1072 = Styleables.resId58;
            ATTR_1176 = Styleables.resId59;
            ATTR_1280 = Styleables.resId60;
            ATTR_1384 = Styleables.resId61;
            ATTR_1436 = Styleables.resId62;
            ATTR_85 = Styleables.resId63;
            ATTR_293 = Styleables.resId64;
            ATTR_345 = Styleables.resId65;
            ATTR_1073 = Styleables.resId66;
            ATTR_1177 = Styleables.resId67;
            ATTR_1281 = Styleables.resId68;
            ATTR_1385 = Styleables.resId69;
            ATTR_1437 = Styleables.resId70;
            ATTR_294 = Styleables.resId71;
            ATTR_346 = Styleables.resId72;
            ATTR_762 = Styleables.resId73;
            ATTR_1022 = Styleables.resId74;
            ATTR_1178 = Styleables.resId75;
            ATTR_1282 = Styleables.resId76;
            ATTR_1386 = Styleables.resId77;
            ATTR_1438 = Styleables.resId78;
            ATTR_295 = Styleables.resId79;
            ATTR_347 = Styleables.resId80;
            ATTR_763 = Styleables.resId81;
            ATTR_1023 = Styleables.resId82;
            ATTR_1179 = Styleables.resId83;
            ATTR_1283 = Styleables.resId84;
            ATTR_1387 = Styleables.resId85;
            ATTR_1439 = Styleables.resId86;
            ATTR_296 = Styleables.resId87;
            ATTR_348 = Styleables.resId88;
            ATTR_764 = Styleables.resId89;
            ATTR_1024 = Styleables.resId90;
            ATTR_1180 = Styleables.resId91;
            ATTR_1232 = Styleables.resId92;
            ATTR_1284 = Styleables.resId93;
            ATTR_1388 = Styleables.resId94;
            ATTR_1440 = Styleables.resId95;
            ATTR_297 = Styleables.resId96;
            ATTR_349 = Styleables.resId97;
            ATTR_765 = Styleables.resId98;
            ATTR_1025 = Styleables.resId99;
            ATTR_1077 = Styleables.resId100;
            ATTR_1181 = Styleables.resId101;
            ATTR_1441 = Styleables.resId102;
            ATTR_298 = Styleables.resId103;
            ATTR_350 = Styleables.resId104;
            ATTR_766 = Styleables.resId105;
            ATTR_1026 = Styleables.resId106;
            ATTR_1078 = Styleables.resId107;
            ATTR_1182 = Styleables.resId108;
            ATTR_1234 = Styleables.resId109;
            ATTR_1390 = Styleables.resId110;
            ATTR_1442 = Styleables.resId111;
            ATTR_299 = Styleables.resId112;
            ATTR_351 = Styleables.resId113;
            ATTR_767 = Styleables.resId114;
            ATTR_1027 = Styleables.resId115;
            ATTR_1183 = Styleables.resId116;
            ATTR_1235 = Styleables.resId117;
            ATTR_1391 = Styleables.resId118;
            ATTR_1443 = Styleables.resId119;
            ATTR_300 = Styleables.resId120;
            ATTR_352 = Styleables.resId121;
            ATTR_768 = Styleables.resId122;
            ATTR_1028 = Styleables.resId123;
            ATTR_1080 = Styleables.resId124;
            ATTR_1184 = Styleables.resId125;
            ATTR_1288 = Styleables.resId126;
            ATTR_1392 = Styleables.resId127;
            ATTR_1444 = Styleables.resId128;
            ATTR_353 = Styleables.resId129;
            code6 = Styleables.resId130;
            code11 = Styleables.resId131;
            code12 = Styleables.resId132;
            code14 = Styleables.resId133;
            code16 = Styleables.resId134;
            code18 = Styleables.resId135;
            code19 = Styleables.resId136;
            code25 = Styleables.resId137;
            code32 = Styleables.resId138;
            code37 = Styleables.resId139;
            code39 = Styleables.resId140;
            code41 = Styleables.resId141;
            code42 = Styleables.resId142;
            code51 = Styleables.resId143;
            code59 = Styleables.resId144;
            code63 = Styleables.resId145;
            code64 = Styleables.resId146;
            code66 = Styleables.resId147;
            code69 = Styleables.resId148;
            code70 = Styleables.resId149;
            code77 = Styleables.resId150;
            code85 = Styleables.resId151;
            code90 = Styleables.resId152;
            code91 = Styleables.resId153;
            code92 = Styleables.resId154;
            code94 = Styleables.resId155;
            code96 = Styleables.resId156;
            code97 = Styleables.resId157;
            code113 = Styleables.resId158;
            code117 = Styleables.resId159;
            code120 = Styleables.resId160;
            code122 = Styleables.resId161;
            code123 = Styleables.resId162;
            code131 = Styleables.resId163;
            code138 = Styleables.resId164;
            code143 = Styleables.resId165;
            code144 = Styleables.resId166;
            code148 = Styleables.resId167;
            code150 = Styleables.resId168;
            code151 = Styleables.resId169;
            code159 = Styleables.resId170;
            code172 = Styleables.resId171;
            code173 = Styleables.resId172;
            code177 = Styleables.resId173;
            code179 = Styleables.resId174;
            code180 = Styleables.resId175;
            code186 = Styleables.resId176;
            code187 = Styleables.resId177;
            code188 = Styleables.resId178;
            code200 = Styleables.resId179;
            code203 = Styleables.resId180;
            code205 = Styleables.resId181;
            code206 = Styleables.resId182;
            code213 = Styleables.resId183;
            code221 = Styleables.resId184;
            code226 = Styleables.resId185;
            code227 = Styleables.resId186;
            code231 = Styleables.resId187;
            code234 = Styleables.resId188;
            code241 = Styleables.resId189;
            code243 = Styleables.resId190;
            code251 = Styleables.resId191;
            code256 = Styleables.resId192;
            code257 = Styleables.resId193;
            code261 = Styleables.resId194;
            code263 = Styleables.resId195;
            code264 = Styleables.resId196;
            code270 = Styleables.resId197;
            code272 = Styleables.resId198;
            code287 = Styleables.resId199;
            code290 = Styleables.resId200;
            code291 = Styleables.resId201;
            code295 = Styleables.resId202;
            code297 = Styleables.resId203;
            code305 = Styleables.resId204;
            code311 = Styleables.resId205;
            code315 = Styleables.resId206;
            code317 = Styleables.resId207;
            code318 = Styleables.resId208;
            code319 = Styleables.resId209;
            code325 = Styleables.resId210;
            code327 = Styleables.resId211;
            code338 = Styleables.resId212;
            code339 = Styleables.resId213;
            code343 = Styleables.resId214;
            code346 = Styleables.resId215;
            code347 = Styleables.resId216;
            code352 = Styleables.resId217;
            code354 = Styleables.resId218;
            code362 = Styleables.resId219;
            code363 = Styleables.resId220;
            code366 = Styleables.resId221;
            code367 = Styleables.resId222;
            code371 = Styleables.resId223;
            code373 = Styleables.resId224;
            code374 = Styleables.resId225;
            code381 = Styleables.resId226;
            code389 = Styleables.resId227;
            code390 = Styleables.resId228;
            code397 = Styleables.resId229;
            code399 = Styleables.resId230;
            code400 = Styleables.resId231;
            code401 = Styleables.resId232;
            code407 = Styleables.resId233;
            code409 = Styleables.resId234;
            code417 = Styleables.resId235;
            code421 = Styleables.resId236;
            code425 = Styleables.resId237;
            code427 = Styleables.resId238;
            code428 = Styleables.resId239;
            code434 = Styleables.resId240;
            code446 = Styleables.resId241;
            code450 = Styleables.resId242;
            code451 = Styleables.resId243;
            code452 = Styleables.resId244;
            code454 = Styleables.resId245;
            code460 = Styleables.resId246;
            code461 = Styleables.resId247;
            code473 = Styleables.resId248;
            code476 = Styleables.resId249;
            code477 = Styleables.resId250;
            code478 = Styleables.resId251;
            code485 = Styleables.resId252;
            code486 = Styleables.resId253;
            code502 = Styleables.resId254;
            code503 = Styleables.resId255;
            code504 = Styleables.resId256;
            code505 = Styleables.resId257;
            code512 = Styleables.resId258;
            code513 = Styleables.resId259;
            code514 = Styleables.resId260;
            code531 = Styleables.resId261;
            code532 = Styleables.resId262;
            code533 = Styleables.resId263;
            code534 = Styleables.resId264;
            code540 = Styleables.resId265;
            code541 = Styleables.resId266;
            code542 = Styleables.resId267;
            code555 = Styleables.resId268;
            code558 = Styleables.resId269;
            code559 = Styleables.resId270;
            code560 = Styleables.resId271;
            code567 = Styleables.resId272;
            code568 = Styleables.resId273;
            code581 = Styleables.resId274;
            code586 = Styleables.resId275;
            code587 = Styleables.resId276;
            code588 = Styleables.resId277;
            code595 = Styleables.resId278;
            code596 = Styleables.resId279;
            code597 = Styleables.resId280;
            code610 = Styleables.resId281;
            code616 = Styleables.resId282;
            code617 = Styleables.resId283;
            code623 = Styleables.resId284;
            code624 = Styleables.resId285;
            code625 = Styleables.resId286;
            code636 = Styleables.resId287;
            code642 = Styleables.resId288;
            code643 = Styleables.resId289;
            code644 = Styleables.resId290;
            code651 = Styleables.resId291;
            code652 = Styleables.resId292;
            code653 = Styleables.resId293;
            code666 = Styleables.resId294;
            code670 = Styleables.resId295;
            code671 = Styleables.resId296;
            code672 = Styleables.resId297;
            code679 = Styleables.resId298;
            code680 = Styleables.resId299;
            code681 = Styleables.resId300;
            code694 = Styleables.resId301;
            code699 = Styleables.resId302;
            code700 = Styleables.resId303;
            code701 = Styleables.resId304;
            code702 = Styleables.resId305;
            code709 = Styleables.resId306;
            code710 = Styleables.resId307;
            code722 = Styleables.resId308;
            code726 = Styleables.resId309;
            code727 = Styleables.resId310;
            code728 = Styleables.resId311;
            code735 = Styleables.resId312;
            code736 = Styleables.resId313;
            code737 = Styleables.resId314;
            code750 = Styleables.resId315;
            code754 = Styleables.resId316;
            code755 = Styleables.resId317;
            code756 = Styleables.resId318;
            code757 = Styleables.resId319;
            code763 = Styleables.resId320;
            code764 = Styleables.resId321;
            code765 = Styleables.resId322;
            CODE_5 = Styleables.resId323;
            CODE_7 = Styleables.resId324;
            CODE_8 = Styleables.resId325;
            CODE_9 = Styleables.resId326;
            CODE_10 = Styleables.resId327;
            CODE_13 = Styleables.resId328;
            CODE_17 = Styleables.resId329;
            CODE_18 = Styleables.resId330;
            CODE_19 = Styleables.resId331;
            CODE_32 = Styleables.resId332;
            CODE_35 = Styleables.resId333;
            CODE_37 = Styleables.resId334;
            CODE_38 = Styleables.resId335;
            CODE_39 = Styleables.resId336;
            CODE_40 = Styleables.resId337;
            CODE_42 = Styleables.resId338;
            CODE_46 = Styleables.resId339;
            CODE_47 = Styleables.resId340;
            CODE_48 = Styleables.resId341;
            CODE_61 = Styleables.resId342;
            CODE_63 = Styleables.resId343;
            CODE_65 = Styleables.resId344;
            CODE_66 = Styleables.resId345;
            CODE_67 = Styleables.resId346;
            CODE_70 = Styleables.resId347;
            CODE_74 = Styleables.resId348;
            CODE_75 = Styleables.resId349;
            CODE_76 = Styleables.resId350;
            CODE_88 = Styleables.resId351;
            CODE_91 = Styleables.resId352;
            CODE_93 = Styleables.resId353;
            CODE_94 = Styleables.resId354;
            CODE_95 = Styleables.resId355;
            CODE_99 = Styleables.resId356;
            CODE_103 = Styleables.resId357;
            CODE_104 = Styleables.resId358;
            CODE_105 = Styleables.resId359;
            CODE_117 = Styleables.resId360;
            CODE_118 = Styleables.resId361;
            CODE_121 = Styleables.resId362;
            CODE_123 = Styleables.resId363;
            CODE_124 = Styleables.resId364;
            CODE_125 = Styleables.resId365;
            CODE_129 = Styleables.resId366;
            CODE_133 = Styleables.resId367;
            CODE_134 = Styleables.resId368;
            CODE_135 = Styleables.resId369;
            CODE_147 = Styleables.resId370;
            CODE_148 = Styleables.resId371;
            CODE_151 = Styleables.resId372;
            CODE_153 = Styleables.resId373;
            CODE_154 = Styleables.resId374;
            CODE_158 = Styleables.resId375;
            CODE_161 = Styleables.resId376;
            CODE_162 = Styleables.resId377;
            CODE_163 = Styleables.resId378;
            CODE_174 = Styleables.resId379;
            CODE_175 = Styleables.resId380;
            CODE_177 = Styleables.resId381;
            CODE_180 = Styleables.resId382;
            CODE_181 = Styleables.resId383;
            CODE_185 = Styleables.resId384;
            CODE_189 = Styleables.resId385;
            CODE_190 = Styleables.resId386;
            CODE_191 = Styleables.resId387;
            CODE_198 = Styleables.resId388;
            CODE_201 = Styleables.resId389;
            CODE_202 = Styleables.resId390;
            CODE_204 = Styleables.resId391;
            CODE_205 = Styleables.resId392;
            CODE_208 = Styleables.resId393;
            CODE_209 = Styleables.resId394;
            CODE_213 = Styleables.resId395;
            CODE_217 = Styleables.resId396;
            CODE_218 = Styleables.resId397;
            CODE_219 = Styleables.resId398;
            CODE_227 = Styleables.resId399;
            CODE_231 = Styleables.resId400;
            CODE_233 = Styleables.resId401;
            CODE_234 = Styleables.resId402;
            CODE_237 = Styleables.resId403;
            CODE_238 = Styleables.resId404;
            TABLE_1 = Styleables.attrs1;
            TABLE_2 = Styleables.attrs2;
            TABLE_3 = Styleables.attrs3;
            TABLE_4 = Styleables.attrs4;
            TABLE_5 = Styleables.attrs5;
            TABLE_6 = Styleables.attrs6;
            TABLE_7 = Styleables.attrs7;
            TABLE_8 = Styleables.attrs8;
            TABLE_9 = Styleables.attrs9;
            TABLE_10 = Styleables.attrs10;
            TABLE_11 = Styleables.attrs11;
            TABLE_12 = Styleables.attrs12;
            TABLE_13 = Styleables.attrs13;
            TABLE_14 = Styleables.attrs14;
            TABLE_15 = Styleables.attrs15;
            TABLE_16 = Styleables.attrs16;
            TABLE_17 = Styleables.attrs17;
            TABLE_18 = Styleables.attrs18;
            TABLE_19 = Styleables.attrs19;
            TABLE_20 = Styleables.attrs20;
            TABLE_21 = Styleables.attrs21;
            TABLE_22 = Styleables.attrs22;
            TABLE_23 = Styleables.attrs23;
            TABLE_24 = Styleables.attrs24;
            TABLE_25 = Styleables.attrs25;
            TABLE_26 = Styleables.attrs26;
            TABLE_27 = Styleables.attrs27;
            TABLE_28 = Styleables.attrs28;
            TABLE_29 = Styleables.attrs29;
            TABLE_30 = Styleables.attrs30;
            TABLE_31 = Styleables.attrs31;
            TABLE_32 = Styleables.attrs32;
            TABLE_33 = Styleables.attrs33;
            TABLE_34 = Styleables.attrs34;
            TABLE_35 = Styleables.attrs35;
            TABLE_36 = Styleables.attrs36;
            TABLE_37 = Styleables.attrs37;
            TABLE_38 = Styleables.attrs38;
            TABLE_39 = Styleables.attrs39;
            TABLE_40 = Styleables.attrs40;
            TABLE_41 = Styleables.attrs41;
            TABLE_42 = Styleables.attrs42;
            TABLE_43 = Styleables.attrs43;
            TABLE_44 = Styleables.attrs44;
            TABLE_45 = Styleables.attrs45;
            TABLE_46 = Styleables.attrs46;
            TABLE_47 = Styleables.attrs47;
            TABLE_48 = Styleables.attrs48;
            TABLE_49 = Styleables.attrs49;
            TABLE_50 = Styleables.attrs50;
            TABLE_51 = Styleables.attrs51;
            TABLE_52 = Styleables.attrs52;
            TABLE_53 = Styleables.attrs53;
            TABLE_54 = Styleables.attrs54;
            TABLE_55 = Styleables.attrs55;
            TABLE_56 = Styleables.attrs56;
            TABLE_57 = Styleables.attrs57;
            TABLE_58 = Styleables.attrs58;
            TABLE_59 = Styleables.attrs59;
            TABLE_60 = Styleables.attrs60;
            TABLE_61 = Styleables.attrs61;
            TABLE_62 = Styleables.attrs62;
            TABLE_63 = Styleables.attrs63;
            TABLE_64 = Styleables.attrs64;
            TABLE_65 = Styleables.attrs65;
            TABLE_66 = Styleables.attrs66;
            TABLE_67 = Styleables.attrs67;
            TABLE_68 = Styleables.attrs68;
            TABLE_69 = Styleables.attrs69;
            TABLE_70 = Styleables.attrs70;
            TABLE_71 = Styleables.attrs71;
            TABLE_72 = Styleables.attrs72;
            TABLE_73 = Styleables.attrs73;
            TABLE_74 = Styleables.attrs74;
            TABLE_75 = Styleables.attrs75;
            TABLE_76 = Styleables.attrs76;
            TABLE_77 = Styleables.attrs77;
            TABLE_78 = Styleables.attrs78;
            TABLE_79 = Styleables.attrs79;
            TABLE_80 = Styleables.attrs80;
            TABLE_81 = Styleables.attrs81;
            TABLE_82 = Styleables.attrs82;
            TABLE_83 = Styleables.attrs83;
            TABLE_84 = Styleables.attrs84;
            TABLE_85 = Styleables.attrs85;
            TABLE_86 = Styleables.attrs86;
            TABLE_87 = Styleables.attrs87;
            TABLE_88 = Styleables.attrs88;
            TABLE_89 = Styleables.attrs89;
            TABLE_90 = Styleables.attrs90;
            TABLE_91 = Styleables.attrs91;
            TABLE_92 = Styleables.attrs92;
            TABLE_93 = Styleables.attrs93;
            TABLE_94 = Styleables.attrs94;
            TABLE_95 = Styleables.attrs95;
            TABLE_96 = Styleables.attrs96;
            TABLE_97 = Styleables.attrs97;
            TABLE_98 = Styleables.attrs98;
            TABLE_99 = Styleables.attrs99;
            TABLE_100 = Styleables.attrs100;
            TABLE_101 = Styleables.attrs101;
            TABLE_102 = Styleables.attrs102;
            TABLE_103 = Styleables.attrs103;
            TABLE_104 = Styleables.attrs104;
            TABLE_105 = Styleables.attrs105;
            TABLE_106 = Styleables.attrs106;
            TABLE_107 = Styleables.attrs107;
            TABLE_108 = Styleables.attrs108;
            TABLE_109 = Styleables.attrs109;
            TABLE_110 = Styleables.attrs110;
            TABLE_111 = Styleables.attrs111;
            TABLE_112 = Styleables.attrs112;
            TABLE_113 = Styleables.attrs113;
            TABLE_114 = Styleables.attrs114;
            TABLE_115 = Styleables.attrs115;
            TABLE_116 = Styleables.attrs116;
            TABLE_117 = Styleables.attrs117;
            TABLE_118 = Styleables.attrs118;
            TABLE_119 = Styleables.attrs119;
            TABLE_120 = Styleables.attrs120;
            TABLE_121 = Styleables.attrs121;
            TABLE_122 = Styleables.attrs122;
            TABLE_123 = Styleables.attrs123;
            TABLE_124 = Styleables.attrs124;
        }
    }

/**
 * Holds only static nested classes with numeric members. Nothing in it is ever instantiated.
 */
    /**
     * Groups the string identifiers. Unlike the Styleables members, these are full identifiers and
     * not positions in an array.
     */
    public static final class StringIds2 {
        /**
         * These are also compile-time constants and are copied into callers, so changing one
         * requires recompiling every class that uses it. The five values are consecutive, running
         * from 0x7f120002 to 0x7f120006.
         */
        public static final int stringId1 = 0x7f120002;
        public static final int stringId2 = 0x7f120003;
        public static final int stringId3 = 0x7f120004;
        public static final int stringId4 = 0x7f120005;
        public static final int stringId5 = 0x7f120006;
        /**
         * The private constructor keeps the class from being instantiated. Its members are all
         * static, so an instance would serve no purpose.
         */
        private StringIds2() { }
    }

    /**
     * The members pair small integer indices with arrays of attribute values. An index on its own
     * means nothing: it has to be read against the array it was made for.
     */
    public static final class Styleables {
        /**
         * Each initializer here is a compile-time constant, so javac copies the number into every
         * class that reads it. If one of these values changes and its callers are not recompiled,
         * those callers keep using the old position. Each value is a position in one of the
         * attribute arrays below, so it must stay below that array's length.
         */
        public static final int resId1 = 0x000A;
        /**
         * Many names below share a value, such as 0x0002 or 0x0000. Equal numbers make two names
         * interchangeable only if they index the same array, because the same position in
         * different arrays reaches different entries.
         */
        public static final int resId2 = 0x0013;
        public static final int resId3 = 0x000F;
        public static final int resId4 = 0x0001;
        public static final int resId5 = 0x0002;
        public static final int resId6 = 0x0008;
        public static final int resId7 = 0x0002;
        public static final int resId8 = 0x000A;
        public static final int resId9 = 0x000E;
        public static final int resId10 = 0x0015;
        public static final int resId11 = 0x000B;
        public static final int resId12 = 0x0014;
        public static final int resId13 = 0x0010;
        public static final int resId14 = 0x0002;
        public static final int resId15 = 0x0009;
        public static final int resId16 = 0x0003;
        public static final int resId17 = 0x000B;
        public static final int resId18 = 0x0000;
        public static final int resId19 = 0x000F;
        public static final int resId20 = 0x0016;
        public static final int resId21 = 0x0015;
        public static final int resId22 = 0x0003;
        public static final int resId23 = 0x0004;
        public static final int resId24 = 0x000C;
        public static final int resId25 = 0x0001;
        public static final int resId26 = 0x0010;
        public static final int resId27 = 0x0017;
        public static final int resId28 = 0x0000;
        public static final int resId29 = 0x0016;
        public static final int resId30 = 0x0000;
        public static final int resId31 = 0x0004;
        public static final int resId32 = 0x0000;
        public static final int resId33 = 0x0005;
        public static final int resId34 = 0x0002;
        public static final int resId35 = 0x0011;
        public static final int resId36 = 0x0018;
        public static final int resId37 = 0x0001;
        public static final int resId38 = 0x0017;
        public static final int resId39 = 0x0001;
        public static final int resId40 = 0x0001;
        public static final int resId41 = 0x0006;
        public static final int resId42 = 0x0003;
        public static final int resId43 = 0x0012;
        public static final int resId44 = 0x0019;
        public static final int resId45 = 0x0002;
        public static final int resId46 = 0x0018;
        public static final int resId47 = 0x0000;
        public static final int resId48 = 0x0002;
        public static final int resId49 = 0x0007;
        public static final int resId50 = 0x0004;
        public static final int resId51 = 0x0013;
        public static final int resId52 = 0x001A;
        public static final int resId53 = 0x0000;
        public static final int resId54 = 0x0003;
        public static final int resId55 = 0x0019;
        public static final int resId56 = 0x0001;
        public static final int resId57 = 0x0000;
        public static final int resId58 = 0x0003;
        public static final int resId59 = 0x0008;
        public static final int resId60 = 0x0005;
        public static final int resId61 = 0x0014;
        public static final int resId62 = 0x001B;
        public static final int resId63 = 0x0001;
        public static final int resId64 = 0x0004;
        public static final int resId65 = 0x001A;
        public static final int resId66 = 0x0004;
        public static final int resId67 = 0x0009;
        public static final int resId68 = 0x0006;
        public static final int resId69 = 0x0015;
        public static final int resId70 = 0x001C;
        public static final int resId71 = 0x0005;
        public static final int resId72 = 0x001B;
        public static final int resId73 = 0x0000;
        public static final int resId74 = 0x0000;
        public static final int resId75 = 0x000A;
        public static final int resId76 = 0x0007;
        public static final int resId77 = 0x0016;
        public static final int resId78 = 0x001D;
        public static final int resId79 = 0x0006;
        public static final int resId80 = 0x001C;
        public static final int resId81 = 0x0001;
        public static final int resId82 = 0x0001;
        public static final int resId83 = 0x000B;
        public static final int resId84 = 0x0008;
        public static final int resId85 = 0x0017;
        public static final int resId86 = 0x001E;
        public static final int resId87 = 0x0007;
        public static final int resId88 = 0x001D;
        public static final int resId89 = 0x0002;
        public static final int resId90 = 0x0002;
        public static final int resId91 = 0x000C;
        public static final int resId92 = 0x0000;
        public static final int resId93 = 0x0009;
        public static final int resId94 = 0x0018;
        public static final int resId95 = 0x001F;
        public static final int resId96 = 0x0008;
        public static final int resId97 = 0x001E;
        public static final int resId98 = 0x0003;
        public static final int resId99 = 0x0003;
        public static final int resId100 = 0x0008;
        public static final int resId101 = 0x000D;
        public static final int resId102 = 0x0020;
        public static final int resId103 = 0x0009;
        public static final int resId104 = 0x001F;
        public static final int resId105 = 0x0004;
        public static final int resId106 = 0x0004;
        public static final int resId107 = 0x0009;
        public static final int resId108 = 0x000E;
        public static final int resId109 = 0x0000;
        public static final int resId110 = 0x0000;
        public static final int resId111 = 0x0021;
        public static final int resId112 = 0x000A;
        public static final int resId113 = 0x0020;
        public static final int resId114 = 0x0005;
        public static final int resId115 = 0x0005;
        public static final int resId116 = 0x000F;
        public static final int resId117 = 0x0001;
        public static final int resId118 = 0x0001;
        public static final int resId119 = 0x0022;
        public static final int resId120 = 0x000B;
        public static final int resId121 = 0x0021;
        public static final int resId122 = 0x0006;
        public static final int resId123 = 0x0006;
        public static final int resId124 = 0x0000;
        public static final int resId125 = 0x0010;
        public static final int resId126 = 0x0002;
        public static final int resId127 = 0x0002;
        public static final int resId128 = 0x0023;
        public static final int resId129 = 0x0022;
        public static final int resId130 = 0x0007;
        public static final int resId131 = 0x0007;
        public static final int resId132 = 0x0001;
        public static final int resId133 = 0x0011;
        public static final int resId134 = 0x0003;
        public static final int resId135 = 0x0003;
        public static final int resId136 = 0x0024;
        public static final int resId137 = 0x0023;
        public static final int resId138 = 0x0008;
        public static final int resId139 = 0x0008;
        public static final int resId140 = 0x0012;
        public static final int resId141 = 0x0004;
        public static final int resId142 = 0x0025;
        public static final int resId143 = 0x0024;
        public static final int resId144 = 0x0009;
        public static final int resId145 = 0x0009;
        public static final int resId146 = 0x0000;
        public static final int resId147 = 0x0013;
        public static final int resId148 = 0x0005;
        public static final int resId149 = 0x0026;
        public static final int resId150 = 0x0025;
        public static final int resId151 = 0x000A;
        public static final int resId152 = 0x000A;
        public static final int resId153 = 0x0001;
        public static final int resId154 = 0x0014;
        public static final int resId155 = 0x0001;
        public static final int resId156 = 0x0006;
        public static final int resId157 = 0x0027;
        public static final int resId158 = 0x000B;
        public static final int resId159 = 0x000B;
        public static final int resId160 = 0x0002;
        public static final int resId161 = 0x0007;
        public static final int resId162 = 0x0028;
        public static final int resId163 = 0x0027;
        public static final int resId164 = 0x000C;
        public static final int resId165 = 0x000C;
        public static final int resId166 = 0x0000;
        public static final int resId167 = 0x0003;
        public static final int resId168 = 0x0008;
        public static final int resId169 = 0x0029;
        public static final int resId170 = 0x0028;
        public static final int resId171 = 0x000D;
        public static final int resId172 = 0x0001;
        public static final int resId173 = 0x0004;
        public static final int resId174 = 0x0009;
        public static final int resId175 = 0x002A;
        public static final int resId176 = 0x0000;
        public static final int resId177 = 0x0003;
        public static final int resId178 = 0x0029;
        public static final int resId179 = 0x000E;
        public static final int resId180 = 0x0005;
        public static final int resId181 = 0x000A;
        public static final int resId182 = 0x002B;
        public static final int resId183 = 0x0001;
        public static final int resId184 = 0x000F;
        public static final int resId185 = 0x000F;
        public static final int resId186 = 0x0000;
        public static final int resId187 = 0x0006;
        public static final int resId188 = 0x002C;
        public static final int resId189 = 0x0002;
        public static final int resId190 = 0x0000;
        public static final int resId191 = 0x0010;
        public static final int resId192 = 0x0010;
        public static final int resId193 = 0x0001;
        public static final int resId194 = 0x0007;
        public static final int resId195 = 0x000C;
        public static final int resId196 = 0x002D;
        public static final int resId197 = 0x0003;
        public static final int resId198 = 0x0001;
        public static final int resId199 = 0x0008;
        public static final int resId200 = 0x002E;
        public static final int resId201 = 0x0000;
        public static final int resId202 = 0x0004;
        public static final int resId203 = 0x0002;
        public static final int resId204 = 0x0000;
        public static final int resId205 = 0x0000;
        public static final int resId206 = 0x0009;
        // Assigned in the static block below.
        public static final int resId207;
        public static final int resId208;
        public static final int resId209;
        public static final int resId210;
        public static final int resId211;
        public static final int resId212;
        public static final int resId213;
        public static final int resId214;
        public static final int resId215;
        public static final int resId216;
        public static final int resId217;
        public static final int resId218;
        public static final int resId219;
        public static final int resId220;
        public static final int resId221;
        public static final int resId222;
        public static final int resId223;
        public static final int resId224;
        public static final int resId225;
        public static final int resId226;
        public static final int resId227;
        public static final int resId228;
        public static final int resId229;
        public static final int resId230;
        public static final int resId231;
        public static final int resId232;
        public static final int resId233;
        public static final int resId234;
        public static final int resId235;
        public static final int resId236;
        public static final int resId237;
        public static final int resId238;
        public static final int resId239;
        public static final int resId240;
        public static final int resId241;
        public static final int resId242;
        public static final int resId243;
        public static final int resId244;
        public static final int resId245;
        public static final int resId246;
        public static final int resId247;
        public static final int resId248;
        public static final int resId249;
        public static final int resId250;
        public static final int resId251;
        public static final int resId252;
        public static final int resId253;
        public static final int resId254;
        public static final int resId255;
        public static final int resId256;
        public static final int resId257;
        public static final int resId258;
        public static final int resId259;
        public static final int resId260;
        public static final int resId261;
        public static final int resId262;
        public static final int resId263;
        public static final int resId264;
        public static final int resId265;
        public static final int resId266;
        public static final int resId267;
        public static final int resId268;
        public static final int resId269;
        public static final int resId270;
        public static final int resId271;
        public static final int resId272;
        public static final int resId273;
        public static final int resId274;
        public static final int resId275;
        public static final int resId276;
        public static final int resId277;
        public static final int resId278;
        public static final int resId279;
        public static final int resId280;
        public static final int resId281;
        public static final int resId282;
        public static final int resId283;
        public static final int resId284;
        public static final int resId285;
        public static final int resId286;
        public static final int resId287;
        public static final int resId288;
        public static final int resId289;
        public static final int resId290;
        public static final int resId291;
        public static final int resId292;
        public static final int resId293;
        public static final int resId294;
        public static final int resId295;
        public static final int resId296;
        public static final int resId297;
        public static final int resId298;
        public static final int resId299;
        public static final int resId300;
        public static final int resId301;
        public static final int resId302;
        public static final int resId303;
        public static final int resId304;
        public static final int resId305;
        public static final int resId306;
        public static final int resId307;
        public static final int resId308;
        public static final int resId309;
        public static final int resId310;
        public static final int resId311;
        public static final int resId312;
        public static final int resId313;
        public static final int resId314;
        public static final int resId315;
        public static final int resId316;
        public static final int resId317;
        public static final int resId318;
        public static final int resId319;
        public static final int resId320;
        public static final int resId321;
        public static final int resId322;
        public static final int resId323;
        public static final int resId324;
        public static final int resId325;
        public static final int resId326;
        public static final int resId327;
        public static final int resId328;
        public static final int resId329;
        public static final int resId330;
        public static final int resId331;
        public static final int resId332;
        public static final int resId333;
        public static final int resId334;
        public static final int resId335;
        public static final int resId336;
        public static final int resId337;
        public static final int resId338;
        public static final int resId339;
        public static final int resId340;
        public static final int resId341;
        public static final int resId342;
        public static final int resId343;
        public static final int resId344;
        public static final int resId345;
        public static final int resId346;
        public static final int resId347;
        public static final int resId348;
        public static final int resId349;
        public static final int resId350;
        public static final int resId351;
        public static final int resId352;
        public static final int resId353;
        public static final int resId354;
        public static final int resId355;
        public static final int resId356;
        public static final int resId357;
        public static final int resId358;
        public static final int resId359;
        public static final int resId360;
        public static final int resId361;
        public static final int resId362;
        public static final int resId363;
        public static final int resId364;
        public static final int resId365;
        public static final int resId366;
        public static final int resId367;
        public static final int resId368;
        public static final int resId369;
        public static final int resId370;
        public static final int resId371;
        public static final int resId372;
        public static final int resId373;
        public static final int resId374;
        public static final int resId375;
        public static final int resId376;
        public static final int resId377;
        public static final int resId378;
        public static final int resId379;
        public static final int resId380;
        public static final int resId381;
        public static final int resId382;
        public static final int resId383;
        public static final int resId384;
        public static final int resId385;
        public static final int resId386;
        public static final int resId387;
        public static final int resId388;
        public static final int resId389;
        public static final int resId390;
        public static final int resId391;
        public static final int resId392;
        public static final int resId393;
        public static final int resId394;
        public static final int resId395;
        public static final int resId396;
        public static final int resId397;
        public static final int resId398;
        public static final int resId399;
        public static final int resId400;
        public static final int resId401;
        public static final int resId402;
        public static final int resId403;
        public static final int resId404;
        public static final int[] attrs1;
        public static final int[] attrs2;
        public static final int[] attrs3;
        public static final int[] attrs4;
        public static final int[] attrs5;
        public static final int[] attrs6;
        public static final int[] attrs7;
        public static final int[] attrs8;
        public static final int[] attrs9;
        public static final int[] attrs10;
        public static final int[] attrs11;
        public static final int[] attrs12;
        public static final int[] attrs13;
        public static final int[] attrs14;
        public static final int[] attrs15;
        public static final int[] attrs16;
        public static final int[] attrs17;
        public static final int[] attrs18;
        public static final int[] attrs19;
        public static final int[] attrs20;
        public static final int[] attrs21;
        public static final int[] attrs22;
        public static final int[] attrs23;
        public static final int[] attrs24;
        public static final int[] attrs25;
        public static final int[] attrs26;
        public static final int[] attrs27;
        public static final int[] attrs28;
        public static final int[] attrs29;
        public static final int[] attrs30;
        public static final int[] attrs31;
        public static final int[] attrs32;
        public static final int[] attrs33;
        public static final int[] attrs34;
        public static final int[] attrs35;
        public static final int[] attrs36;
        public static final int[] attrs37;
        public static final int[] attrs38;
        public static final int[] attrs39;
        public static final int[] attrs40;
        public static final int[] attrs41;
        public static final int[] attrs42;
        public static final int[] attrs43;
        public static final int[] attrs44;
        public static final int[] attrs45;
        public static final int[] attrs46;
        public static final int[] attrs47;
        public static final int[] attrs48;
        public static final int[] attrs49;
        public static final int[] attrs50;
        public static final int[] attrs51;
        public static final int[] attrs52;
        public static final int[] attrs53;
        public static final int[] attrs54;
        public static final int[] attrs55;
        public static final int[] attrs56;
        public static final int[] attrs57;
        public static final int[] attrs58;
        public static final int[] attrs59;
        public static final int[] attrs60;
        public static final int[] attrs61;
        public static final int[] attrs62;
        public static final int[] attrs63;
        public static final int[] attrs64;
        public static final int[] attrs65;
        public static final int[] attrs66;
        public static final int[] attrs67;
        public static final int[] attrs68;
        public static final int[] attrs69;
        public static final int[] attrs70;
        public static final int[] attrs71;
        public static final int[] attrs72;
        public static final int[] attrs73;
        public static final int[] attrs74;
        public static final int[] attrs75;
        public static final int[] attrs76;
        public static final int[] attrs77;
        public static final int[] attrs78;
        public static final int[] attrs79;
        public static final int[] attrs80;
        public static final int[] attrs81;
        public static final int[] attrs82;
        public static final int[] attrs83;
        public static final int[] attrs84;
        public static final int[] attrs85;
        public static final int[] attrs86;
        public static final int[] attrs87;
        public static final int[] attrs88;
        public static final int[] attrs89;
        public static final int[] attrs90;
        public static final int[] attrs91;
        public static final int[] attrs92;
        public static final int[] attrs93;
        public static final int[] attrs94;
        public static final int[] attrs95;
        public static final int[] attrs96;
        public static final int[] attrs97;
        public static final int[] attrs98;
        public static final int[] attrs99;
        public static final int[] attrs100;
        public static final int[] attrs101;
        public static final int[] attrs102;
        public static final int[] attrs103;
        public static final int[] attrs104;
        public static final int[] attrs105;
        public static final int[] attrs106;
        public static final int[] attrs107;
        public static final int[] attrs108;
        public static final int[] attrs109;
        public static final int[] attrs110;
        public static final int[] attrs111;
        public static final int[] attrs112;
        public static final int[] attrs113;
        public static final int[] attrs114;
        public static final int[] attrs115;
        public static final int[] attrs116;
        public static final int[] attrs117;
        public static final int[] attrs118;
        public static final int[] attrs119;
        public static final int[] attrs120;
        public static final int[] attrs121;
        public static final int[] attrs122;
        public static final int[] attrs123;
        public static final int[] attrs124;

        // Further attribute indices and the attribute id arrays they index into
        static {
            // These assignments run once, when Styleables is first initialized. Unlike the
            // initializers above, they are not compile-time constants, so every caller reads them
            // at run time and none of them can be used as a switch case label.
            resId207 = 0x000E;
            resId208 = 0x002F;
            resId209 = 0x0001;
            resId210 = 0x0005;
            resId211 = 0x0003;
            resId212 = 0x0013;
            resId213 = 0x0001;
            resId214 = 0x000A;
            resId215 = 0x0030;
            resId216 = 0x0002;
            resId217 = 0x0006;
            resId218 = 0x0004;
            resId219 = 0x0000;
            resId220 = 0x0000;
            resId221 = 0x0014;
            resId222 = 0x0002;
            resId223 = 0x000B;
            resId224 = 0x0031;
            resId225 = 0x0003;
            resId226 = 0x0005;
            resId227 = 0x0001;
            resId228 = 0x0001;
            resId229 = 0x000C;
            resId230 = 0x0000;
            resId231 = 0x0032;
            resId232 = 0x0004;
            resId233 = 0x0000;
            resId234 = 0x0006;
            resId235 = 0x0002;
            resId236 = 0x0000;
            resId237 = 0x000D;
            resId238 = 0x0033;
            resId239 = 0x0005;
            resId240 = 0x0001;
            resId241 = 0x0001;
            resId242 = 0x0000;
            resId243 = 0x000E;
            resId244 = 0x0000;
            resId245 = 0x0006;
            resId246 = 0x0002;
            resId247 = 0x0000;
            resId248 = 0x0002;
            resId249 = 0x000F;
            resId250 = 0x0000;
            resId251 = 0x0001;
            resId252 = 0x0003;
            resId253 = 0x0000;
            resId254 = 0x0000;
            resId255 = 0x0010;
            resId256 = 0x0002;
            resId257 = 0x0036;
            resId258 = 0x0004;
            resId259 = 0x0001;
            resId260 = 0x0000;
            resId261 = 0x0011;
            resId262 = 0x0000;
            resId263 = 0x0003;
            resId264 = 0x0037;
            resId265 = 0x0005;
            resId266 = 0x0002;
            resId267 = 0x0001;
            resId268 = 0x0001;
            resId269 = 0x0001;
            resId270 = 0x0004;
            resId271 = 0x0038;
            resId272 = 0x0006;
            resId273 = 0x0003;
            resId274 = 0x0002;
            resId275 = 0x0002;
            resId276 = 0x0005;
            resId277 = 0x0039;
            resId278 = 0x0007;
            resId279 = 0x0004;
            resId280 = 0x0000;
            resId281 = 0x0003;
            resId282 = 0x0006;
            resId283 = 0x003A;
            resId284 = 0x0008;
            resId285 = 0x0005;
            resId286 = 0x0001;
            resId287 = 0x0004;
            resId288 = 0x0000;
            resId289 = 0x0007;
            resId290 = 0x003B;
            resId291 = 0x0009;
            resId292 = 0x0006;
            resId293 = 0x0002;
            resId294 = 0x0005;
            resId295 = 0x0001;
            resId296 = 0x0008;
            resId297 = 0x003C;
            resId298 = 0x000A;
            resId299 = 0x0007;
            resId300 = 0x0003;
            resId301 = 0x0006;
            resId302 = 0x0000;
            resId303 = 0x0002;
            resId304 = 0x0009;
            resId305 = 0x003D;
            resId306 = 0x0008;
            resId307 = 0x0004;
            resId308 = 0x0007;
            resId309 = 0x0001;
            resId310 = 0x0003;
            resId311 = 0x000A;
            resId312 = 0x0000;
            resId313 = 0x0009;
            resId314 = 0x0005;
            resId315 = 0x0008;
            resId316 = 0x0002;
            resId317 = 0x0004;
            resId318 = 0x000B;
            resId319 = 0x0000;
            resId320 = 0x0001;
            resId321 = 0x000A;
            resId322 = 0x0006;
            resId323 = 0x0001;
            resId324 = 0x0003;
            resId325 = 0x0005;
            resId326 = 0x000C;
            resId327 = 0x0001;
            resId328 = 0x0000;
            resId329 = 0x0002;
            resId330 = 0x000B;
            resId331 = 0x0007;
            resId332 = 0x0000;
            resId333 = 0x0002;
            resId334 = 0x0004;
            resId335 = 0x0006;
            resId336 = 0x000D;
            resId337 = 0x0002;
            resId338 = 0x0001;
            resId339 = 0x0003;
            resId340 = 0x000C;
            resId341 = 0x0008;
            resId342 = 0x0001;
            resId343 = 0x0003;
            resId344 = 0x0005;
            resId345 = 0x0007;
            resId346 = 0x000E;
            resId347 = 0x0002;
            resId348 = 0x0004;
            resId349 = 0x000D;
            resId350 = 0x0009;
            resId351 = 0x0002;
            resId352 = 0x0004;
            resId353 = 0x0006;
            resId354 = 0x0008;
            resId355 = 0x000F;
            resId356 = 0x0003;
            resId357 = 0x0005;
            resId358 = 0x000E;
            resId359 = 0x000A;
            resId360 = 0x0000;
            resId361 = 0x0003;
            resId362 = 0x0005;
            resId363 = 0x0007;
            resId364 = 0x0009;
            resId365 = 0x0010;
            resId366 = 0x0004;
            resId367 = 0x0006;
            resId368 = 0x000F;
            resId369 = 0x000B;
            resId370 = 0x0001;
            resId371 = 0x0004;
            resId372 = 0x0006;
            resId373 = 0x000A;
            resId374 = 0x0011;
            resId375 = 0x0005;
            resId376 = 0x0007;
            resId377 = 0x0010;
            resId378 = 0x000C;
            resId379 = 0x0002;
            resId380 = 0x0005;
            resId381 = 0x0007;
            resId382 = 0x000B;
            resId383 = 0x0012;
            resId384 = 0x0006;
            resId385 = 0x0008;
            resId386 = 0x0011;
            resId387 = 0x000D;
            // The largest value here is 0x003D (61), so the array it targets must hold at least 62
            // entries. Any other index needs an array with at least one more entry than its own
            // value.
            resId388 = 0x0000;
            resId389 = 0x0003;
            resId390 = 0x0006;
            resId391 = 0x0000;
            resId392 = 0x0008;
            resId393 = 0x000C;
            resId394 = 0x0013;
            resId395 = 0x0007;
            resId396 = 0x0009;
            resId397 = 0x0012;
            resId398 = 0x000E;
            resId399 = 0x0001;
            resId400 = 0x0007;
            resId401 = 0x0001;
            resId402 = 0x0009;
            resId403 = 0x000D;
            resId404 = 0x0014;
            // Positions count from zero and the entries rise strictly. This array holds 29
            // entries, so only indices 0 through 28 (0x0000 to 0x001C) are valid. Inserting an
            // entry moves every later entry up by one place, so any index that pointed past the
            // insertion point must be raised by one to keep reaching the same value.
            attrs1 = new int[]{2130903103, 2130903110, 2130903111, 2130903252, 2130903253, 2130903254, 2130903255,
                    2130903256, 2130903257, 2130903293, 2130903309, 2130903310, 2130903334, 2130903420, 2130903426,
                    2130903432, 2130903433, 2130903436, 2130903446, 2130903465, 2130903576, 2130903635, 2130903678,
                    2130903685, 2130903686, 2130903767, 2130903770, 2130903856, 2130903866};
            // This array has a single entry, so 0 is its only valid index. The same value also
            // opens attrs38, but the two arrays are edited independently.
            attrs2 = new int[]{16842931};
            attrs3 = new int[]{16843071};
            // This array is empty, so no index can point into it. Reading element 0, or any other
            // element, throws ArrayIndexOutOfBoundsException. Only its length of zero carries
            // information.
            attrs4 = new int[0];
            attrs5 = new int[]{2130903103, 2130903110, 2130903217, 2130903420, 2130903770, 2130903866};
            attrs6 = new int[]{2130903354, 2130903452};
            // Within each array the values ascend, so every entry in the smaller band (around 16.8
            // million) comes before every entry in the larger band (around 2.13 billion). New
            // entries have to be placed where that order puts them, not appended at the end.
            attrs7 = new int[]{16842994, 2130903160, 2130903161, 2130903565, 2130903566, 2130903632, 2130903730, 2130903732};
            attrs8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            attrs9 = new int[]{16842960, 16843161};
            attrs10 = new int[]{16843161, 16843849, 16843850, 16843851};
            attrs11 = new int[]{16842964, 16843919, 16844096, 2130903334, 2130903355, 2130903555, 2130903556, 2130903761};
            attrs12 = new int[]{2130903755, 2130903756, 2130903758, 2130903759};
            attrs13 = new int[]{2130903553, 2130903554};
            attrs14 = new int[]{16843033, 2130903746, 2130903854, 2130903855};
            attrs15 = new int[]{16843074, 2130903851, 2130903852, 2130903853};
            attrs16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
            attrs17 = new int[]{16842804, 2130903097, 2130903098, 2130903099, 2130903100, 2130903101, 2130903318, 2130903319,
                    2130903320, 2130903321, 2130903323, 2130903324, 2130903325, 2130903326, 2130903337, 2130903378,
                    2130903400, 2130903409, 2130903489, 2130903558, 2130903809, 2130903837};
            // This array is far longer than any index assigned in this class can reach. Its later
            // entries can therefore only be read by positions computed elsewhere, not through
            // these named indices.
            attrs18 = new int[]{16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048,
                    2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057,
                    2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065,
                    2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073,
                    2130903074, 2130903075, 2130903079, 2130903080, 2130903081, 2130903082, 2130903083, 2130903096,
                    2130903136, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903162, 2130903163,
                    2130903178, 2130903185, 2130903223, 2130903224, 2130903225, 2130903226, 2130903227, 2130903228,
                    2130903229, 2130903236, 2130903237, 2130903243, 2130903265, 2130903306, 2130903307, 2130903308,
                    2130903311, 2130903313, 2130903328, 2130903329, 2130903331, 2130903332, 2130903333, 2130903432,
                    2130903445, 2130903561, 2130903562, 2130903563, 2130903564, 2130903567, 2130903568, 2130903569,
                    2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903656, 2130903657,
                    2130903658, 2130903677, 2130903679, 2130903691, 2130903693, 2130903694, 2130903695, 2130903712,
                    2130903713, 2130903714, 2130903715, 2130903742, 2130903743, 2130903777, 2130903820, 2130903822,
                    2130903823, 2130903824, 2130903826, 2130903827, 2130903828, 2130903829, 2130903832, 2130903833,
                    2130903868, 2130903869, 2130903870, 2130903871, 2130903897, 2130903906, 2130903907, 2130903908,
                    2130903909, 2130903910, 2130903911, 2130903912, 2130903913, 2130903914, 2130903915};
            attrs19 = new int[]{2130903104, 2130903114, 2130903116, 2130903434, 2130903604, 2130903639, 2130903896};
            attrs20 = new int[]{2130903112, 2130903334, 2130903365, 2130903366, 2130903367, 2130903368, 2130903369,
                    2130903427, 2130903650, 2130903652, 2130903653};
            attrs21 = new int[]{2130903112, 2130903334, 2130903457, 2130903460, 2130903462, 2130903463, 2130903466,
                    2130903478, 2130903479, 2130903480, 2130903486, 2130903611};
            attrs22 = new int[]{16843840, 2130903112, 2130903123, 2130903124, 2130903125, 2130903126, 2130903127, 2130903129,
                    2130903130, 2130903131, 2130903414, 2130903718, 2130903721};
            attrs23 = new int[]{2130903084};
            attrs24 = new int[]{16843071, 16843072, 2130903166, 2130903167, 2130903168, 2130903170, 2130903171, 2130903172,
                    2130903258, 2130903259, 2130903260, 2130903261, 2130903262};
            attrs25 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903181, 2130903182,
                    2130903183, 2130903184, 2130903186, 2130903187, 2130903188, 2130903190, 2130903191, 2130903192,
                    2130903193, 2130903194, 2130903195, 2130903196, 2130903201, 2130903202, 2130903203, 2130903205,
                    2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903346,
                    2130903425, 2130903437, 2130903441, 2130903702, 2130903718, 2130903721, 2130903727, 2130903834,
                    2130903838};
            attrs26 = new int[]{2130903180, 2130903197, 2130903198, 2130903199, 2130903716, 2130903733, 2130903734};
            attrs27 = new int[]{2130903894};
            attrs28 = new int[]{2130903598, 2130903717};
            attrs29 = new int[]{2130903220, 2130903221, 2130903263, 2130903356, 2130903357, 2130903358, 2130903359,
                    2130903360, 2130903361, 2130903362, 2130903607, 2130903707, 2130903709, 2130903762, 2130903856,
                    2130903857, 2130903867};
            attrs30 = new int[]{2130903497, 2130903498};
            attrs31 = new int[]{16843173, 16843551, 16844359, 2130903085, 2130903483};
            attrs32 = new int[]{16843015, 2130903158, 2130903164, 2130903165};
            attrs33 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                    16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                    16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903088,
                    2130903118, 2130903119, 2130903120, 2130903174, 2130903248, 2130903317, 2130903380, 2130903381,
                    2130903382, 2130903383, 2130903384, 2130903385, 2130903386, 2130903387, 2130903388, 2130903389,
                    2130903390, 2130903391, 2130903392, 2130903394, 2130903395, 2130903396, 2130903397, 2130903398,
                    2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506,
                    2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514,
                    2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522,
                    2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903529, 2130903530,
                    2130903531, 2130903532, 2130903533, 2130903534, 2130903535, 2130903536, 2130903537, 2130903538,
                    2130903539, 2130903540, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547,
                    2130903548, 2130903549, 2130903626, 2130903627, 2130903664, 2130903671, 2130903885, 2130903886,
                    2130903898};
            attrs34 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
                    16843071, 16843072, 16843699, 16843700, 16843840, 2130903118, 2130903119, 2130903120, 2130903174,
                    2130903245, 2130903248, 2130903380, 2130903381, 2130903382, 2130903383, 2130903384, 2130903385,
                    2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391, 2130903392, 2130903394,
                    2130903395, 2130903396, 2130903397, 2130903398, 2130903491, 2130903499, 2130903500, 2130903501,
                    2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509,
                    2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517,
                    2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525,
                    2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532, 2130903533,
                    2130903534, 2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903542,
                    2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903552};
            attrs35 = new int[]{2130903250, 2130903675};
            attrs36 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                    16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                    16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                    2130903088, 2130903118, 2130903119, 2130903120, 2130903174, 2130903248, 2130903305, 2130903317,
                    2130903380, 2130903381, 2130903382, 2130903383, 2130903384, 2130903385, 2130903386, 2130903387,
                    2130903388, 2130903389, 2130903390, 2130903391, 2130903392, 2130903394, 2130903395, 2130903396,
                    2130903397, 2130903398, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504,
                    2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512,
                    2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520,
                    2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528,
                    2130903529, 2130903530, 2130903531, 2130903532, 2130903533, 2130903534, 2130903535, 2130903536,
                    2130903537, 2130903538, 2130903539, 2130903540, 2130903542, 2130903543, 2130903544, 2130903545,
                    2130903546, 2130903547, 2130903548, 2130903549, 2130903626, 2130903627, 2130903664, 2130903671,
                    2130903885, 2130903886};
            attrs37 = new int[]{2130903482, 2130903760};
            attrs38 = new int[]{16842931, 2130903494, 2130903495, 2130903496, 2130903541, 2130903550, 2130903551};
            attrs39 = new int[]{2130903095, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903292,
                    2130903294, 2130903295};
            attrs40 = new int[]{2130903093, 2130903094, 2130903117, 2130903222, 2130903322, 2130903413, 2130903741,
                    2130903841};
            attrs41 = new int[]{2130903334, 2130903363, 2130903425, 2130903727, 2130903731};
            attrs42 = new int[]{2130903121, 2130903122};
            attrs43 = new int[]{16842766, 2130903112, 2130903113, 2130903135, 2130903334, 2130903346, 2130903370, 2130903371,
                    2130903425, 2130903435, 2130903606, 2130903684, 2130903702, 2130903718, 2130903721, 2130903727,
                    2130903892};
            attrs44 = new int[]{2130903121};
            attrs45 = new int[]{2130903474, 2130903559};
            attrs46 = new int[]{2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406, 2130903407};
            attrs47 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903399, 2130903408, 2130903409,
                    2130903410, 2130903891};
            attrs48 = new int[]{16843017, 16843264, 2130903411};
            attrs49 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                    16844049, 16844050, 16844051};
            attrs50 = new int[]{16843173, 16844052};
            attrs51 = new int[]{2130903087, 2130903152, 2130903264, 2130903284, 2130903648, 2130903703, 2130903704,
                    2130903706, 2130903900};
            attrs52 = new int[]{2130903650, 2130903652, 2130903653};
            attrs53 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                    16843560, 16843770, 16843840, 2130903286, 2130903412, 2130903626, 2130903628, 2130903885,
                    2130903886};
            attrs54 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                    16843840, 2130903286, 2130903412, 2130903626, 2130903628, 2130903885, 2130903886, 2130903902,
                    2130903903, 2130903904, 2130903905};
            attrs55 = new int[]{2130903286, 2130903317, 2130903412, 2130903481, 2130903628, 2130903664, 2130903666,
                    2130903667, 2130903668, 2130903669, 2130903735, 2130903885};
            attrs56 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                    16843840, 2130903286, 2130903412, 2130903626, 2130903628, 2130903885, 2130903886, 2130903901,
                    2130903902, 2130903903, 2130903904};
            attrs57 = new int[]{2130903412, 2130903628, 2130903629, 2130903630, 2130903641, 2130903643, 2130903644,
                    2130903888, 2130903889, 2130903890};
            attrs58 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                    2130903118, 2130903119, 2130903120, 2130903174, 2130903248, 2130903499, 2130903500, 2130903501,
                    2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509,
                    2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517,
                    2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525,
                    2130903526, 2130903527, 2130903528, 2130903529, 2130903531, 2130903532, 2130903533, 2130903534,
                    2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903542, 2130903543,
                    2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903605, 2130903609,
                    2130903612, 2130903616};
            attrs59 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903310, 2130903312, 2130903610,
                    2130903726};
            attrs60 = new int[]{16842931, 16842996, 16842997, 16843137};
            attrs61 = new int[]{16843436, 16843437};
            attrs62 = new int[]{2130903105, 2130903106, 2130903107, 2130903108};
            attrs63 = new int[]{2130903579, 2130903580, 2130903581, 2130903582, 2130903583};
            attrs64 = new int[]{16843296};
            attrs65 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903112, 2130903113,
                    2130903272, 2130903334, 2130903436, 2130903438, 2130903439, 2130903440, 2130903442, 2130903443,
                    2130903702, 2130903718, 2130903721, 2130903763, 2130903764};
            attrs66 = new int[]{2130903179, 2130903716, 2130903734};
            attrs67 = new int[]{16843277, 2130903296, 2130903297, 2130903298, 2130903299, 2130903692, 2130903916, 2130903917,
                    2130903918};
            attrs68 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903458, 2130903467, 2130903468, 2130903475,
                    2130903476, 2130903480};
            attrs69 = new int[]{16843237, 2130903169, 2130903181, 2130903183, 2130903702, 2130903718, 2130903721, 2130903757,
                    2130903763, 2130903764};
            attrs70 = new int[]{2130903164, 2130903893};
            // Same contents as attrs70, but this is a separate array object. Writing into one does
            // not change the other, so a change meant for both has to be made in both places.
            attrs71 = new int[]{2130903164, 2130903893};
            attrs72 = new int[]{2130903718, 2130903721};
            // Both the two-entry array here and the three-entry array after it end with the same
            // two values, but they sit at different positions: 0 and 1 here, and 1 and 2 in the
            // next array. An index written for one array is therefore off by one in the other.
            attrs73 = new int[]{16844159, 2130903558};
            attrs74 = new int[]{16842804, 16844159, 2130903558};
            attrs75 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
            attrs76 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                    16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903086, 2130903251,
                    2130903442, 2130903443, 2130903640, 2130903725, 2130903873};
            attrs77 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903683, 2130903765};
            attrs78 = new int[]{2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622};
            attrs79 = new int[]{2130903088, 2130903317, 2130903625, 2130903627, 2130903664, 2130903885};
            attrs80 = new int[]{2130903642, 2130903645};
            attrs81 = new int[]{2130903091, 2130903285, 2130903491, 2130903623, 2130903626, 2130903728};
            attrs82 = new int[]{2130903300, 2130903492};
            attrs83 = new int[]{2130903806, 2130903807, 2130903808};
            attrs84 = new int[]{16842964, 16842973, 16843039, 2130903334, 2130903419, 2130903457, 2130903459, 2130903461,
                    2130903462, 2130903463, 2130903464, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471,
                    2130903472, 2130903473, 2130903477, 2130903480, 2130903611};
            attrs85 = new int[]{2130903209, 2130903805};
            attrs86 = new int[]{2130903314, 2130903315, 2130903316, 2130903557, 2130903601, 2130903608, 2130903631,
                    2130903637, 2130903646, 2130903874, 2130903875, 2130903876};
            attrs87 = new int[]{16843126, 16843465, 2130903647};
            attrs88 = new int[]{2130903754};
            attrs89 = new int[]{16843065, 2130903207, 2130903208, 2130903416, 2130903447, 2130903448, 2130903449, 2130903450,
                    2130903451, 2130903454, 2130903560, 2130903613, 2130903878};
            attrs90 = new int[]{16842972, 16843551, 2130903530, 2130903626, 2130903898};
            attrs91 = new int[]{2130903598};
            attrs92 = new int[]{2130903614, 2130903895};
            attrs93 = new int[]{2130903649, 2130903655};
            attrs94 = new int[]{16842948, 16842987, 16842993, 2130903372, 2130903373, 2130903374, 2130903375, 2130903376,
                    2130903493, 2130903701, 2130903740, 2130903747};
            attrs95 = new int[]{2130903453};
            attrs96 = new int[]{2130903128};
            attrs97 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903210, 2130903244, 2130903301, 2130903415,
                    2130903444, 2130903490, 2130903688, 2130903689, 2130903710, 2130903711, 2130903766, 2130903774,
                    2130903899};
            attrs98 = new int[]{2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903273, 2130903274,
                    2130903275, 2130903276, 2130903277};
            attrs99 = new int[]{2130903718, 2130903721, 2130903763, 2130903764};
            attrs100 = new int[]{16842788, 16843078, 16843486, 16843487, 2130903417, 2130903418, 2130903484, 2130903485,
                    2130903842, 2130903843, 2130903844, 2130903848, 2130903849, 2130903850, 2130903878, 2130903879,
                    2130903880, 2130903881};
            attrs101 = new int[]{2130903737, 2130903738, 2130903739};
            attrs102 = new int[]{16843039, 2130903077, 2130903089, 2130903109, 2130903112, 2130903113, 2130903334, 2130903602};
            attrs103 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903678};
            attrs104 = new int[]{16842960, 2130903249};
            // Identical contents to attrs8, held as a separate array, so the two can drift apart
            // if only one is edited.
            attrs105 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            attrs106 = new int[]{16843161};
            attrs107 = new int[]{2130903302};
            attrs108 = new int[]{16843044, 16843045, 16843074, 2130903729, 2130903744, 2130903775, 2130903776, 2130903778,
                    2130903845, 2130903846, 2130903847, 2130903877, 2130903882, 2130903883};
            attrs109 = new int[]{2130903893};
            attrs110 = new int[]{16842754, 16842994, 16843087};
            attrs111 = new int[]{2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785,
                    2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793,
                    2130903794, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903802,
                    2130903803, 2130903804};
            attrs112 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                    16843108, 16843692, 16844165, 2130903400, 2130903409, 2130903809, 2130903837};
            attrs113 = new int[]{2130903835};
            // This is the longest array whose length reaches the top of the index range used
            // above: it has 62 entries, so its highest valid index is 61 (0x003D), which is also
            // the largest index assigned in this class. Adding or removing an entry anywhere
            // before an indexed position changes which value that index reaches.
            attrs114 = new int[]{16842766, 16842906, 16843088, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145,
                    2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903278, 2130903279,
                    2130903280, 2130903281, 2130903282, 2130903283, 2130903338, 2130903339, 2130903340, 2130903341,
                    2130903342, 2130903343, 2130903347, 2130903348, 2130903349, 2130903350, 2130903351, 2130903352,
                    2130903353, 2130903421, 2130903422, 2130903423, 2130903424, 2130903428, 2130903429, 2130903430,
                    2130903431, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903672, 2130903673,
                    2130903674, 2130903680, 2130903681, 2130903682, 2130903718, 2130903721, 2130903749, 2130903750,
                    2130903751, 2130903752, 2130903753, 2130903771, 2130903772, 2130903773};
            attrs115 = new int[]{16842804, 2130903344, 2130903345};
            attrs116 = new int[]{16842927, 16843072, 2130903159, 2130903218, 2130903219, 2130903252, 2130903253, 2130903254,
                    2130903255, 2130903256, 2130903257, 2130903576, 2130903577, 2130903603, 2130903611, 2130903633,
                    2130903634, 2130903678, 2130903767, 2130903768, 2130903769, 2130903856, 2130903858, 2130903859,
                    2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865};
            attrs117 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903112};
            attrs118 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                    16843770, 16843840};
            attrs119 = new int[]{16842960, 2130903102, 2130903246, 2130903247, 2130903330, 2130903492, 2130903624, 2130903664,
                    2130903748, 2130903884};
            attrs120 = new int[]{2130903249, 2130903697, 2130903698, 2130903699, 2130903700};
            attrs121 = new int[]{16842752, 16842970, 2130903651, 2130903654, 2130903839};
            attrs122 = new int[]{16842964, 2130903112, 2130903113};
            attrs123 = new int[]{16842948};
            attrs124 = new int[]{16842960, 16842994, 16842995};
        }

        /**
         * The private constructor blocks instances. All state lives in the static members, which
         * are set by their initializers and by the static block above.
         */
        private Styleables() { }
    }
}
