package app.res;

/**
 * Generated resource id constants, grouped by resource type.
 */
public final class ResourceIds {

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
}
