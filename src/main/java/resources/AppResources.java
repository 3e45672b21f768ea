/*
 * Groups int constants by resource kind into nested holder classes, none of which can be
 * instantiated. Most groups hold single IDs; Styleable also holds int arrays of attribute IDs plus
 * index constants that give each entry's position, so code passing an array to
 * obtainStyledAttributes reads each value back by its index constant. Several Attr values reappear
 * inside those arrays, so a change to one must be mirrored in the other. Each int constant has a
 * literal initializer, so the Java compiler copies its value into calling classes, and edits take
 * effect there only after those callers are recompiled.
 */
package resources;

/**
 * Resources.
 */
public final class AppResources {

  /**
   * Private so the outer class serves only as a namespace for the nested groups.
   */
  private AppResources() {
  }

  /**
   * Attributes (IDs for {@link android.util.AttributeSet} values).
   */
  public static final class Attr {
  	
    /**
     * Values are written as plain decimal literals, so a typo produces no compile error; compare
     * against the Styleable arrays below, which repeat many of these numbers.
     */
    public static final int attrA = 2130903085;
    public static final int attrB = 2130903266;
    public static final int attrC = 2130903399;
    /**
     * attrD through attrI are six consecutive values, 2130903401 to 2130903406, and fill positions
     * 0 to 5 of styleableAttrsRange.
     */
    public static final int attrD = 2130903401;
    public static final int attrE = 2130903402;
    public static final int attrF = 2130903403;
    public static final int attrG = 2130903404;
    public static final int attrH = 2130903405;
    public static final int attrI = 2130903406;
    /**
     * attrJ, attrK and attrL (2130903408 to 2130903410) sit at positions 6 to 8 of
     * styleableAttrsSpec; the skipped value 2130903407 has no constant here but appears in
     * styleableAttrsRange.
     */
    public static final int attrJ = 2130903408;
    public static final int attrK = 2130903409;
    public static final int attrL = 2130903410;
    
    /**
     * Matches the first entry of styleableAttrsGroup, which styleableAttrsGroupH (0) selects.
     */
    public static final int attrM = 2130903482;
    /**
     * attrN to attrS occupy positions 1 to 6 of styleableAttrsLayout, in the same order as
     * declared here.
     */
    public static final int attrN = 2130903494;
    public static final int attrO = 2130903495;
    public static final int attrP = 2130903496;
    public static final int attrQ = 2130903541;
    public static final int attrR = 2130903550;
    public static final int attrS = 2130903551;
    
    /**
     * attrT is the second entry of styleableAttrsGroup (index 1); attrU is the last entry of
     * styleableAttrsSpec (index 9).
     */
    public static final int attrT = 2130903760;
    public static final int attrU = 2130903891;
   
   
    
    private Attr() {
    }
  }

  /**
   * Booleans.
   */
  public static final class Bool {
    /**
     * Four IDs with gaps between them (301, 302, 314, 316 in the last digits), so they cannot be
     * derived from one another by offset.
     */
    public static final int boolA = 2131034301;
    public static final int boolB = 2131034302;
    public static final int boolC = 2131034314;
    public static final int boolD = 2131034316;
    
    private Bool() {
    }
  }

  /**
   * Colors.
   */
  public static final class Color2 {
    /**
     * colorA to colorG form one consecutive run of seven values; colorH to colorV form a second
     * run of fifteen.
     */
    public static final int colorA = 2131099735;
    public static final int colorB = 2131099736;
    public static final int colorC = 2131099737;
    public static final int colorD = 2131099738;
    public static final int colorE = 2131099739;
    public static final int colorF = 2131099740;
    public static final int colorG = 2131099741;
    public static final int colorH = 2131099991;
    public static final int colorI = 2131099992;
    public static final int colorJ = 2131099993;
    public static final int colorK = 2131099994;
    public static final int colorL = 2131099995;
    public static final int colorM = 2131099996;
    public static final int colorN = 2131099997;
    public static final int colorO = 2131099998;
    public static final int colorP = 2131099999;
    public static final int colorQ = 2131100000;
    public static final int colorR = 2131100001;
    public static final int colorS = 2131100002;
    public static final int colorT = 2131100003;
    public static final int colorU = 2131100004;
    public static final int colorV = 2131100005;
    
    private Color2() {
    }
  }

  /**
   * Dimensions.
   */
  public static final class Dimen {
    /**
     * Twelve consecutive values, dimenA at 2131165395 up to dimenL at 2131165406.
     */
    public static final int dimenA = 2131165395;
    public static final int dimenB = 2131165396;
    public static final int dimenC = 2131165397;
    public static final int dimenD = 2131165398;
    public static final int dimenE = 2131165399;
    public static final int dimenF = 2131165400;
    public static final int dimenG = 2131165401;
    public static final int dimenH = 2131165402;
    public static final int dimenI = 2131165403;
    public static final int dimenJ = 2131165404;
    public static final int dimenK = 2131165405;
    public static final int dimenL = 2131165406;
  
    
    private Dimen() {
    }
  }

  /**
   * Drawables.
   */
  public static final class Drawable2 {
    /**
     * The lowercase letters form one unbroken run of 26 values, 2131230750 to 2131230775, and
     * drawableUpperA continues it at 2131230776.
     */
    public static final int drawableLowerA = 2131230750;
    public static final int drawableLowerB = 2131230751;
    public static final int drawableLowerC = 2131230752;
    public static final int drawableLowerD = 2131230753;
    public static final int drawableLowerE = 2131230754;
    public static final int drawableLowerF = 2131230755;
    public static final int drawableLowerG = 2131230756;
    public static final int drawableLowerH = 2131230757;
    public static final int drawableLowerI = 2131230758;
    public static final int drawableLowerJ = 2131230759;
    public static final int drawableLowerK = 2131230760;
    public static final int drawableLowerL = 2131230761;
    public static final int drawableLowerM = 2131230762;
    public static final int drawableLowerN = 2131230763;
    public static final int drawableLowerO = 2131230764;
    public static final int drawableLowerP = 2131230765;
    public static final int drawableLowerQ = 2131230766;
    public static final int drawableLowerR = 2131230767;
    
    public static final int drawableLowerS = 2131230768;
    public static final int drawableLowerT = 2131230769;
    public static final int drawableLowerU = 2131230770;
    public static final int drawableLowerV = 2131230771;
    public static final int drawableLowerW = 2131230772;
    public static final int drawableLowerX = 2131230773;
    public static final int drawableLowerY = 2131230774;
    public static final int drawableLowerZ = 2131230775;
    
    /**
     * Only drawableUpperA to drawableUpperG are consecutive; from drawableUpperH on, the values
     * jump irregularly, for example 2131230782 to 2131230791.
     */
    public static final int drawableUpperA = 2131230776;
    public static final int drawableUpperB = 2131230777;
    public static final int drawableUpperC = 2131230778;
    public static final int drawableUpperD = 2131230779;
    public static final int drawableUpperE = 2131230780;
    public static final int drawableUpperF = 2131230781;
    public static final int drawableUpperG = 2131230782;
    public static final int drawableUpperH = 2131230791;
    public static final int drawableUpperI = 2131230793;
    public static final int drawableUpperJ = 2131230794;
    public static final int drawableUpperK = 2131230800;
    public static final int drawableUpperL = 2131230801;
    public static final int drawableUpperM = 2131230811;
    public static final int drawableUpperN = 2131230820;
    public static final int drawableUpperO = 2131230821;
    public static final int drawableUpperP = 2131230838;
    public static final int drawableUpperQ = 2131230865;
    public static final int drawableUpperR = 2131230882;
    public static final int drawableUpperS = 2131230898;
    public static final int drawableUpperT = 2131230914;
    public static final int drawableUpperU = 2131230915;
    public static final int drawableUpperV = 2131230921;
    public static final int drawableUpperW = 2131230923;
    public static final int drawableUpperX = 2131230934;
    public static final int drawableUpperY = 2131230935;
    public static final int drawableUpperZ = 2131230936;
    
    
    /**
     * The Alt run starts after a gap: drawableLowerAAlt to drawableLowerEAlt are consecutive, then
     * values skip, such as 2131231001 to 2131231026.
     */
    public static final int drawableLowerAAlt = 2131230997;
    public static final int drawableLowerBAlt = 2131230998;
    public static final int drawableLowerCAlt = 2131230999;
    public static final int drawableLowerDAlt = 2131231000;
    public static final int drawableLowerEAlt = 2131231001;
    public static final int drawableLowerFAlt = 2131231026;
    public static final int drawableLowerGAlt = 2131231027;
    public static final int drawableLowerHAlt = 2131231028;
    public static final int drawableLowerIAlt = 2131231077;
    public static final int drawableLowerJAlt = 2131231088;
    public static final int drawableLowerKAlt = 2131231089;
    public static final int drawableLowerLAlt = 2131231090;
    public static final int drawableLowerMAlt = 2131231091;
    public static final int drawableLowerNAlt = 2131231095;
    public static final int drawableLowerOAlt = 2131231097;
    public static final int drawableLowerPAlt = 2131231098;
    public static final int drawableLowerQAlt = 2131231099;
    public static final int drawableLowerRAlt = 2131231105;
    
    public static final int drawableLowerSAlt = 2131231106;
    public static final int drawableLowerTAlt = 2131231120;
    public static final int drawableLowerUAlt = 2131231121;
    public static final int drawableLowerVAlt = 2131231125;
    
    private Drawable2() {
    }
  }



  /**
   * Fonts.
   */
  public static final class Font {
    /**
     * Single ID in its own holder class.
     */
    public static final int fontId = 2131296276;
   
    private Font() {
    }
  }

  /**
   * Integers.
   */
  public static final class Integer {
    /**
     * Inside AppResources, the simple name Integer refers to this nested class rather than
     * java.lang.Integer, so code here that needs the standard class must use its full name.
     */
    public static final int integerA = 2131427357;
    public static final int integerB = 2131427415;
    public static final int integerC = 2131427416;
    public static final int integerD = 2131427423;
    public static final int integerE = 2131427424;
    public static final int integerF = 2131427428;
    public static final int integerG = 2131427429;
    
    
    private Integer() {
    }
  }

  /**
   * Interpolators.
   */
  public static final class Interpolator {
    /**
     * Values are ascending but not contiguous, from 2131755410 to 2131755768.
     */
    public static final int interpolatorA = 2131755410;
    public static final int interpolatorB = 2131755411;
    public static final int interpolatorC = 2131755413;
    public static final int interpolatorD = 2131755416;
    public static final int interpolatorE = 2131755418;
    public static final int interpolatorF = 2131755651;
    public static final int interpolatorG = 2131755652;
    public static final int interpolatorH = 2131755768;
   
    private Interpolator() {
    }
  }

  /**
   * Layouts.
   */
  public static final class Layout {
    /**
     * Only one ID in this group.
     */
    public static final int layoutA = 2131689787;
   

    private Layout() {
    }
  }

  /**
   * Styleable attribute arrays and the indices into them. Usage:
   * <code>obtainStyledAttributes(AttributeSet, int[])</code>.
   */
  public static final class Styleable {
    
    private Styleable() {
    }

    /**
     * All arrays in this class are in ascending order; a new ID should go in sorted position, with
     * every later index constant shifted up by one. Index 3 equals attrA, while 2130903483 has no
     * matching Attr constant.
     */
    public static final int[] styleableAttrsBase = { 16843173, 16843551, 16844359, 2130903085, 2130903483 };
    
    /**
     * Each index constant is the position of one element in the array above: styleableAttrsBaseB
     * is 0, selecting 16843173, and styleableAttrsBaseE is 3, selecting attrA. Reordering the
     * array without renumbering these would make reads return the wrong attribute.
     */
    public static final int styleableAttrsBaseB = 0;
    public static final int styleableAttrsBaseC = 1;
    public static final int styleableAttrsBaseD = 2;
    public static final int styleableAttrsBaseE = 3;
    public static final int styleableAttrsBaseF = 4;
    
    
    /**
     * Two entries, attrM then attrT, selected by the two index constants that follow.
     */
    public static final int[] styleableAttrsGroup = { 2130903482, 2130903760 };
    
    public static final int styleableAttrsGroupH = 0;
    public static final int styleableAttrsGroupI = 1;
  
    /**
     * Index 0 holds 16842931, which falls below the Attr range; indices 1 to 6 repeat attrN to
     * attrS.
     */
    public static final int[] styleableAttrsLayout = { 16842931, 2130903494, 2130903495, 2130903496, 2130903541, 2130903550, 2130903551 };
    /**
     * styleableAttrsLayoutK to styleableAttrsLayoutQ run 0 to 6 and match the seven array slots
     * one for one.
     */
    public static final int styleableAttrsLayoutK = 0;
    public static final int styleableAttrsLayoutL = 1;
    public static final int styleableAttrsLayoutM = 2;
    public static final int styleableAttrsLayoutN = 3;
    public static final int styleableAttrsLayoutO = 4;
    public static final int styleableAttrsLayoutP = 5;
    public static final int styleableAttrsLayoutQ = 6;
    
    
    
    
    /**
     * Seven consecutive values; index 6, 2130903407, is the only one without a named Attr
     * constant.
     */
    public static final int[] styleableAttrsRange = { 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406, 2130903407 };
    /**
     * styleableAttrsRangeS (0) selects attrD and styleableAttrsRangeY (6) selects the unnamed
     * 2130903407.
     */
    public static final int styleableAttrsRangeS = 0;
    public static final int styleableAttrsRangeT = 1;
    public static final int styleableAttrsRangeU = 2;
    public static final int styleableAttrsRangeV = 3;
    public static final int styleableAttrsRangeW = 4;
    public static final int styleableAttrsRangeX = 5;
    public static final int styleableAttrsRangeY = 6;
    
    
    /**
     * Five IDs below the Attr range come first (indices 0 to 4), then attrC, attrJ, attrK, attrL
     * and attrU at indices 5 to 9.
     */
    public static final int[] styleableAttrsSpec = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903399, 2130903408, 2130903409, 2130903410, 2130903891 };
    public static final int styleableAttrsSpecA = 0;
    public static final int styleableAttrsSpecB = 1;
    public static final int styleableAttrsSpecC = 2;
    public static final int styleableAttrsSpecD = 3;
    public static final int styleableAttrsSpecE = 4;
    /**
     * Index 5 is the first position holding an Attr value, attrC.
     */
    public static final int styleableAttrsSpecF = 5;
    public static final int styleableAttrsSpecG = 6;
    public static final int styleableAttrsSpecH = 7;
    public static final int styleableAttrsSpecI = 8;
    public static final int styleableAttrsSpecJ = 9;
    
    
    /**
     * Twelve IDs, none of them among the Attr constants, indexed 0 to 11 by styleableAttrsExtraL
     * to styleableAttrsExtraW.
     */
    public static final int[] styleableAttrsExtra = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int styleableAttrsExtraL = 0;
    public static final int styleableAttrsExtraM = 1;
    public static final int styleableAttrsExtraN = 2;
    public static final int styleableAttrsExtraO = 3;
    public static final int styleableAttrsExtraP = 4;
    public static final int styleableAttrsExtraQ = 5;
    public static final int styleableAttrsExtraR = 6;
    public static final int styleableAttrsExtraS = 7;
    public static final int styleableAttrsExtraT = 8;
    public static final int styleableAttrsExtraU = 9;
    public static final int styleableAttrsExtraV = 10;
    public static final int styleableAttrsExtraW = 11;
    
    
    /**
     * Its first element, 16843173, is also the first element of styleableAttrsBase, so both arrays
     * read that attribute at index 0.
     */
    public static final int[] styleableAttrsPair = { 16843173, 16844052 };
    public static final int styleableAttrsPairY = 0;
    public static final int styleableAttrsPairZ = 1;
    
    

   
  }
  
}
