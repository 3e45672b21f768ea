package app.resources;

/**
 * Resource identifiers.
 */
public final class R {

  private R() {}

  /** Attributes. */
  public static final class Attr {

    private Attr() {}

    public static final int attrA = 0x7f03002d;

    public static final int attrB = 0x7f030167;

    public static final int attrC = 0x7f030169;

    public static final int attrD = 0x7f03016a;

    public static final int attrE = 0x7f03016b;

    public static final int attrF = 0x7f03016c;

    public static final int attrG = 0x7f03016d;

    public static final int attrH = 0x7f03016e;

    public static final int attrI = 0x7f030170;

    public static final int attrJ = 0x7f030171;

    public static final int attrK = 0x7f030172;

    public static final int attrL = 0x7f030353;
  }

  /** Booleans. */
  public static final class Bool {

    private Bool() {}

    public static final int boolA = 0x7f0500bd;

    public static final int boolB = 0x7f0500be;

    public static final int boolC = 0x7f0500ca;

    public static final int boolD = 0x7f0500cc;
  }

  /** Colors. */
  public static final class Color2 {

    private Color2() {}

    public static final int colorA = 0x7f060057;

    public static final int colorB = 0x7f060058;

    public static final int colorC = 0x7f060059;

    public static final int colorD = 0x7f06005a;

    public static final int colorE = 0x7f06005b;

    public static final int colorF = 0x7f06005c;

    public static final int colorG = 0x7f06005d;

    public static final int colorH = 0x7f060157;

    public static final int colorI = 0x7f060158;

    public static final int colorJ = 0x7f060159;

    public static final int colorK = 0x7f06015a;

    public static final int colorL = 0x7f06015b;

    public static final int colorM = 0x7f06015c;

    public static final int colorN = 0x7f06015d;

    public static final int colorO = 0x7f06015e;

    public static final int colorP = 0x7f06015f;

    public static final int colorQ = 0x7f060160;

    public static final int colorR = 0x7f060161;

    public static final int colorS = 0x7f060162;

    public static final int colorT = 0x7f060163;

    public static final int colorU = 0x7f060164;

    public static final int colorV = 0x7f060165;
  }

  /** Dimens. */
  public static final class Dimen {

    private Dimen() {}

    public static final int dimenA = 0x7f0700d3;

    public static final int dimenB = 0x7f0700d4;

    public static final int dimenC = 0x7f0700d5;

    public static final int dimenD = 0x7f0700d6;

    public static final int dimenE = 0x7f0700d7;

    public static final int dimenF = 0x7f0700d8;

    public static final int dimenG = 0x7f0700d9;

    public static final int dimenH = 0x7f0700da;

    public static final int dimenI = 0x7f0700db;

    public static final int dimenJ = 0x7f0700dc;

    public static final int dimenK = 0x7f0700dd;

    public static final int dimenL = 0x7f0700de;
  }

  /** Ids. */
  public static final class Id {

    private Id() {}

    public static final int idA = 0x7f08001e;

    public static final int idB = 0x7f08001f;

    public static final int idC = 0x7f080020;

    public static final int idD = 0x7f080021;

    public static final int idE = 0x7f080022;

    public static final int idF = 0x7f080023;

    public static final int idG = 0x7f080024;

    public static final int idH = 0x7f080025;

    public static final int idI = 0x7f080026;

    public static final int idJ = 0x7f080027;

    public static final int idK = 0x7f080028;

    public static final int idL = 0x7f080029;

    public static final int idM = 0x7f08002a;

    public static final int idN = 0x7f08002b;

    public static final int idO = 0x7f08002c;

    public static final int idP = 0x7f08002d;

    public static final int idQ = 0x7f08002e;

    public static final int idR = 0x7f08002f;

    public static final int idS = 0x7f080030;

    public static final int idT = 0x7f080031;

    public static final int idU = 0x7f080032;

    public static final int idV = 0x7f080033;

    public static final int idW = 0x7f080034;

    public static final int idX = 0x7f080035;

    public static final int idY = 0x7f080036;

    public static final int idZ = 0x7f080037;

    public static final int idCapA = 0x7f080038;

    public static final int idCapB = 0x7f080039;

    public static final int idCapC = 0x7f08003a;

    public static final int idCapD = 0x7f08003b;

    public static final int idCapE = 0x7f08003c;

    public static final int idCapF = 0x7f08003d;

    public static final int idCapG = 0x7f08003e;

    public static final int idCapH = 0x7f080047;

    public static final int idCapI = 0x7f080049;

    public static final int idCapJ = 0x7f08004a;

    public static final int idCapK = 0x7f080050;

    public static final int idCapL = 0x7f080051;

    public static final int idCapM = 0x7f08005b;

    public static final int idCapN = 0x7f080064;

    public static final int idCapO = 0x7f080076;

    public static final int idCapP = 0x7f080091;

    public static final int idCapQ = 0x7f0800b2;

    public static final int idCapR = 0x7f0800c2;

    public static final int idCapS = 0x7f0800c3;

    public static final int idCapT = 0x7f0800c9;

    public static final int idCapU = 0x7f0800cb;

    public static final int idCapV = 0x7f0800d7;

    public static final int idCapW = 0x7f0800d8;

    public static final int idCapX = 0x7f080116;

    public static final int idCapY = 0x7f080117;

    public static final int idCapZ = 0x7f080118;

    public static final int idA0 = 0x7f080119;

    public static final int idB0 = 0x7f080133;

    public static final int idC0 = 0x7f080134;

    public static final int idD0 = 0x7f080170;

    public static final int idE0 = 0x7f080171;

    public static final int idF0 = 0x7f080172;

    public static final int idG0 = 0x7f080173;

    public static final int idH0 = 0x7f080177;

    public static final int idI0 = 0x7f080179;

    public static final int idJ0 = 0x7f08017a;

    public static final int idK0 = 0x7f08017b;

    public static final int idL0 = 0x7f080181;

    public static final int idM0 = 0x7f080182;

    public static final int idN0 = 0x7f080190;

    public static final int idO0 = 0x7f080191;
  }

  /** Integers. */
  public static final class Integer {

    private Integer() {}

    public static final int integerA = 0x7f090014;
  }

  /** Layouts. */
  public static final class Layout {

    private Layout() {}

    public static final int layoutA = 0x7f0b001d;

    public static final int layoutB = 0x7f0b0057;

    public static final int layoutC = 0x7f0b0058;

    public static final int layoutD = 0x7f0b005f;

    public static final int layoutE = 0x7f0b0060;

    public static final int layoutF = 0x7f0b0064;

    public static final int layoutG = 0x7f0b0065;
  }

  /** Mipmaps. */
  public static final class Mipmap {

    private Mipmap() {}

    public static final int mipmapA = 0x7f0f013b;
  }

  /** Strings. */
  public static final class Str {

    private Str() {}

    public static final int stringA = 0x7f100192;

    public static final int stringB = 0x7f100193;

    public static final int stringC = 0x7f100195;

    public static final int stringD = 0x7f100198;

    public static final int stringE = 0x7f10019a;

    public static final int stringF = 0x7f100283;

    public static final int stringG = 0x7f100284;
  }

  /** Styleable values. */
  public static final class Styleable {

    private Styleable() {}

    public static final int[] styleableArrayA =
        new int[] {
          0x010101a5,
          0x0101031f,
          0x01010647,
          0x7f03002d,
          0x7f0301bb,
        };

    public static final int styleableB = 0;

    public static final int styleableC = 1;

    public static final int styleableD = 2;

    public static final int styleableE = 3;

    public static final int styleableF = 4;

    public static final int styleableCapA = 0;

    public static final int styleableCapB = 1;

    public static final int styleableCapC = 2;

    public static final int styleableCapD = 3;

    public static final int styleableCapE = 4;

    public static final int styleableCapF = 5;

    public static final int styleableCapG = 6;

    public static final int styleableCapH = 7;

    public static final int styleableCapI = 8;

    public static final int styleableCapJ = 9;

    public static final int styleableCapK = 10;

    public static final int styleableCapL = 11;

    public static final int[] styleableArrayG =
        new int[] {
          0x7f030169,
          0x7f03016a,
          0x7f03016b,
          0x7f03016c,
          0x7f03016d,
          0x7f03016e,
          0x7f03016f,
        };

    public static final int styleableCapN = 0;

    public static final int styleableCapO = 1;

    public static final int[] styleableArrayO =
        new int[] {
          0x01010532,
          0x01010533,
          0x0101053f,
          0x0101056f,
          0x01010570,
          0x7f030167,
          0x7f030170,
          0x7f030171,
          0x7f030172,
          0x7f030353,
        };

    public static final int styleableH = 0;

    public static final int styleableI = 1;

    public static final int styleableJ = 2;

    public static final int styleableK = 3;

    public static final int styleableL = 4;

    public static final int styleableM = 5;

    public static final int styleableN = 6;

    public static final int styleableP = 0;

    public static final int styleableQ = 1;

    public static final int styleableR = 2;

    public static final int styleableS = 3;

    public static final int styleableT = 4;

    public static final int styleableU = 5;

    public static final int styleableV = 6;

    public static final int styleableW = 7;

    public static final int styleableX = 8;

    public static final int styleableY = 9;

    public static final int[] styleableArrayZ =
        new int[] {
          0x0101019d,
          0x0101019e,
          0x010101a1,
          0x010101a2,
          0x010101a3,
          0x010101a4,
          0x01010201,
          0x0101020b,
          0x01010510,
          0x01010511,
          0x01010512,
          0x01010513,
        };

    public static final int[] styleableArrayM =
        new int[] {
          0x010101a5,
          0x01010514,
        };
  }
}
