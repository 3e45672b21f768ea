package app.res;

// Resource identifier constants, grouped in the Ids and Ints nested classes.
public final class ResourceIds
{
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
}
