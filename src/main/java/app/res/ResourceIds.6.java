package app.res;

/**
 * Holder for int constants, grouped by kind into nested classes that are never instantiated.
 */
public final class ResourceIds {

    // Style resource ids.
    public static final class IdTableSecond {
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
    }
}
