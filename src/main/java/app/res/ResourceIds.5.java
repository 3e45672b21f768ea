package app.res;

// Resource identifier constants, named after their identifier values.
public final class ResourceIds {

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
    }

}
