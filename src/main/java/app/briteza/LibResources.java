/*
 * Holds resource IDs as compile-time int constants, grouped by resource type in nested holder
 * classes, plus styleable arrays of attribute IDs whose index constants give each attribute's
 * position in its array. Each decimal value is the hex in its field name read as a number:
 * 0x7f03002d = 0x7f000000 (2130706432) + 0x030000 (196608) + 0x2d (45) = 2130903085. None of the
 * classes can be instantiated or has behaviour. Because the int fields are constant expressions,
 * javac copies their values into every class that reads them, so a changed value reaches those
 * classes only after they are recompiled.
 */
package app.briteza;

/**
 * Resource ID constants, each named after its ID in hex. Styleable index constants are named
 * after their array and the attribute they index.
 */
public final class LibResources {

	private LibResources() {
	}

	/**
	 * Attribute IDs, all sharing the high bytes 0x7f03 and differing only in the low 16-bit entry,
	 * e.g. res_7f030167 = 0x7f030000 (2130903040) + 0x167 (359) = 2130903399.
	 */
	public static final class AttrRes {

		public static final int res_7f03002d = 2130903085;

		public static final int res_7f030167 = 2130903399;

		public static final int res_7f030169 = 2130903401;

		public static final int res_7f03016a = 2130903402;

		public static final int res_7f03016b = 2130903403;

		public static final int res_7f03016c = 2130903404;

		public static final int res_7f03016d = 2130903405;

		public static final int res_7f03016e = 2130903406;

		public static final int res_7f030170 = 2130903408;

		public static final int res_7f030171 = 2130903409;

		public static final int res_7f030172 = 2130903410;

		public static final int res_7f030353 = 2130903891;

		private AttrRes() {
		}
	}

	/**
	 * Color IDs with type byte 0x05, e.g. 0x7f0500bd = 0x7f050000 (2131034112) + 0xbd (189) =
	 * 2131034301.
	 */
	public static final class ColorRes {

		public static final int res_7f0500bd = 2131034301;

		public static final int res_7f0500be = 2131034302;

		public static final int res_7f0500ca = 2131034314;

		public static final int res_7f0500cc = 2131034316;

		private ColorRes() {
		}
	}

	/**
	 * String IDs in two consecutive runs, 0x57 to 0x5d and 0x157 to 0x165, so within a run each
	 * value is one more than the field before it.
	 */
	public static final class StringRes {

		public static final int res_7f060057 = 2131099735;

		public static final int res_7f060058 = 2131099736;

		public static final int res_7f060059 = 2131099737;

		public static final int res_7f06005a = 2131099738;

		public static final int res_7f06005b = 2131099739;

		public static final int res_7f06005c = 2131099740;

		public static final int res_7f06005d = 2131099741;

		public static final int res_7f060157 = 2131099991;

		public static final int res_7f060158 = 2131099992;

		public static final int res_7f060159 = 2131099993;

		public static final int res_7f06015a = 2131099994;

		public static final int res_7f06015b = 2131099995;

		public static final int res_7f06015c = 2131099996;

		public static final int res_7f06015d = 2131099997;

		public static final int res_7f06015e = 2131099998;

		public static final int res_7f06015f = 2131099999;

		public static final int res_7f060160 = 2131100000;

		public static final int res_7f060161 = 2131100001;

		public static final int res_7f060162 = 2131100002;

		public static final int res_7f060163 = 2131100003;

		public static final int res_7f060164 = 2131100004;

		public static final int res_7f060165 = 2131100005;

		private StringRes() {
		}
	}

	/**
	 * Twelve consecutive dimension IDs, entries 0xd3 through 0xde, decimal 2131165395 through
	 * 2131165406.
	 */
	public static final class DimenRes {

		public static final int res_7f0700d3 = 2131165395;

		public static final int res_7f0700d4 = 2131165396;

		public static final int res_7f0700d5 = 2131165397;

		public static final int res_7f0700d6 = 2131165398;

		public static final int res_7f0700d7 = 2131165399;

		public static final int res_7f0700d8 = 2131165400;

		public static final int res_7f0700d9 = 2131165401;

		public static final int res_7f0700da = 2131165402;

		public static final int res_7f0700db = 2131165403;

		public static final int res_7f0700dc = 2131165404;

		public static final int res_7f0700dd = 2131165405;

		public static final int res_7f0700de = 2131165406;

		private DimenRes() {
		}
	}

	/**
	 * Drawable IDs with type byte 0x08, not listed in ID order: the first two, 0x190 and 0x191,
	 * come before 0x047, so look fields up by name rather than by position.
	 */
	public static final class DrawableRes {

		public static final int res_7f080190 = 2131231120;

		public static final int res_7f080191 = 2131231121;

		public static final int res_7f080047 = 2131230791;

		public static final int res_7f080049 = 2131230793;

		public static final int res_7f08004a = 2131230794;

		public static final int res_7f080050 = 2131230800;

		public static final int res_7f080051 = 2131230801;

		public static final int res_7f08005b = 2131230811;

		public static final int res_7f080064 = 2131230820;

		public static final int res_7f080076 = 2131230838;

		public static final int res_7f0800b2 = 2131230898;

		public static final int res_7f0800c2 = 2131230914;

		public static final int res_7f0800c3 = 2131230915;

		public static final int res_7f0800c9 = 2131230921;

		public static final int res_7f0800cb = 2131230923;

		public static final int res_7f0800d7 = 2131230935;

		public static final int res_7f0800d8 = 2131230936;

		public static final int res_7f080116 = 2131230998;

		public static final int res_7f080117 = 2131230999;

		public static final int res_7f080118 = 2131231000;

		public static final int res_7f080119 = 2131231001;

		public static final int res_7f080133 = 2131231027;

		public static final int res_7f080134 = 2131231028;

		public static final int res_7f080179 = 2131231097;

		public static final int res_7f08017a = 2131231098;

		public static final int res_7f08017b = 2131231099;

		public static final int res_7f080181 = 2131231105;

		public static final int res_7f080182 = 2131231106;

		private DrawableRes() {
		}
	}

	/**
	 * Single ID, 0x7f090014 = 0x7f090000 (2131296256) + 0x14 (20) = 2131296276.
	 */
	public static final class IdRes {

		public static final int res_7f090014 = 2131296276;

		private IdRes() {
		}
	}

	/**
	 * Layout IDs in three neighbouring pairs: 0x57/0x58, 0x5f/0x60 and 0x64/0x65.
	 */
	public static final class LayoutRes {

		public static final int res_7f0b0057 = 2131427415;

		public static final int res_7f0b0058 = 2131427416;

		public static final int res_7f0b005f = 2131427423;

		public static final int res_7f0b0060 = 2131427424;

		public static final int res_7f0b0064 = 2131427428;

		public static final int res_7f0b0065 = 2131427429;

		private LayoutRes() {
		}
	}

	public static final class MenuRes {

		public static final int res_7f0f013b = 2131689787;

		private MenuRes() {
		}
	}

	/**
	 * Style IDs with type byte 0x10, e.g. 0x7f100192 = 0x7f100000 (2131755008) + 0x192 (402) =
	 * 2131755410.
	 */
	public static final class StyleRes {

		public static final int res_7f100192 = 2131755410;

		public static final int res_7f100193 = 2131755411;

		public static final int res_7f100195 = 2131755413;

		public static final int res_7f100198 = 2131755416;

		public static final int res_7f10019a = 2131755418;

		public static final int res_7f100283 = 2131755651;

		public static final int res_7f100284 = 2131755652;

		private StyleRes() {
		}
	}

	/**
	 * Each array lists attribute IDs in ascending numeric order, framework IDs (top byte 0x01)
	 * before app IDs (0x7f), and is named after its first and last ID. An index constant named
	 * array_attr is that attribute's position, e.g. attrs_010101a5_7f0301bb_0101031f = 1 because
	 * 0x0101031f = 16843551 is that array's second entry. Arrays and indices are declared in mixed
	 * order, which does not change any value.
	 */
	public static final class StyleableRes {

		/**
		 * Two framework IDs; their indices 0 and 1 are declared at the end of this class.
		 */
		public static final int[] attrs_010101a5_01010514 = new int[] { 16843173, 16844052 };

		/**
		 * Five entries, three framework then two app IDs; the fourth, 2130903085, is the same ID
		 * as AttrRes.res_7f03002d.
		 */
		public static final int[] attrs_010101a5_7f0301bb = new int[] { 16843173, 16843551, 16844359,
				2130903085, 2130903483 };

		public static final int attrs_010101a5_7f0301bb_010101a5 = 0;

		public static final int attrs_010101a5_7f0301bb_0101031f = 1;

		public static final int attrs_010101a5_7f0301bb_01010647 = 2;

		public static final int attrs_010101a5_7f0301bb_7f03002d = 3;

		public static final int attrs_010101a5_7f0301bb_7f0301bb = 4;

		/**
		 * Indices 0 to 6 into the seven-entry array declared just below; as compile-time constants
		 * they can appear before that declaration.
		 */
		public static final int attrs_7f030169_7f03016f_7f030169 = 0;

		public static final int attrs_7f030169_7f03016f_7f03016a = 1;

		/**
		 * Seven consecutive IDs, so index n holds 2130903401 + n; index 6 gives 2130903407
		 * (0x7f03016f).
		 */
		public static final int[] attrs_7f030169_7f03016f = new int[] { 2130903401, 2130903402, 2130903403,
				2130903404, 2130903405, 2130903406, 2130903407 };

		public static final int attrs_7f030169_7f03016f_7f03016b = 2;

		public static final int attrs_7f030169_7f03016f_7f03016c = 3;

		public static final int attrs_7f030169_7f03016f_7f03016d = 4;

		public static final int attrs_7f030169_7f03016f_7f03016e = 5;

		public static final int attrs_7f030169_7f03016f_7f03016f = 6;

		/**
		 * Index 0 of attrs_01010532_7f030353, which is declared further down; indices 1 to 9
		 * follow in array order.
		 */
		public static final int attrs_01010532_7f030353_01010532 = 0;

		/**
		 * Twelve framework IDs with gaps, so the indices below are not the low hex digits:
		 * 0x01010201 (16843265) sits at index 6, right after 0x010101a4 at index 5.
		 */
		public static final int[] attrs_0101019d_01010513 = new int[] { 16843165, 16843166, 16843169,
				16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049,
				16844050, 16844051 };

		public static final int attrs_01010532_7f030353_01010533 = 1;

		public static final int attrs_01010532_7f030353_0101053f = 2;

		public static final int attrs_01010532_7f030353_0101056f = 3;

		public static final int attrs_01010532_7f030353_01010570 = 4;

		public static final int attrs_01010532_7f030353_7f030167 = 5;

		public static final int attrs_01010532_7f030353_7f030170 = 6;

		public static final int attrs_01010532_7f030353_7f030171 = 7;

		public static final int attrs_01010532_7f030353_7f030172 = 8;

		public static final int attrs_01010532_7f030353_7f030353 = 9;

		public static final int attrs_0101019d_01010513_0101019d = 0;

		public static final int attrs_010101a5_01010514_010101a5 = 0;

		public static final int attrs_010101a5_01010514_01010514 = 1;

		/**
		 * Ten entries, five framework IDs then five app attribute IDs; index 5 is 2130903399, the
		 * same ID as AttrRes.res_7f030167.
		 */
		public static final int[] attrs_01010532_7f030353 = new int[] { 16844082, 16844083, 16844095,
				16844143, 16844144, 2130903399, 2130903408, 2130903409, 2130903410,
				2130903891 };

		public static final int attrs_0101019d_01010513_0101019e = 1;

		public static final int attrs_0101019d_01010513_010101a1 = 2;

		public static final int attrs_0101019d_01010513_010101a2 = 3;

		public static final int attrs_0101019d_01010513_010101a3 = 4;

		public static final int attrs_0101019d_01010513_010101a4 = 5;

		public static final int attrs_0101019d_01010513_01010201 = 6;

		public static final int attrs_0101019d_01010513_0101020b = 7;

		public static final int attrs_0101019d_01010513_01010510 = 8;

		public static final int attrs_0101019d_01010513_01010511 = 9;

		public static final int attrs_0101019d_01010513_01010512 = 10;

		/**
		 * Last index of the twelve-entry array, equal to its length minus one; an entry added to
		 * the array needs its own index constant here.
		 */
		public static final int attrs_0101019d_01010513_01010513 = 11;

		private StyleableRes() {
		}
	}
}
