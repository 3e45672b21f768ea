/*
 * Holds fixed int identifiers, split by kind into nested holder classes, and under Styleables
 * holds int arrays along with the index constants that pick entries out of them. The code has no
 * behaviour; callers only read its static fields. Each scalar is a static final int initialised
 * from a literal, so its value is compiled into every reading class. An edit here reaches a caller
 * only once that caller is rebuilt.
 */
package resources2;

public final class AppResources {
    /**
     * The private constructors here and in each nested class mean no instance is ever made; only
     * the static fields are used.
     */
    private AppResources() {
    }


    /**
     * Twelve ascending values, a to l; some of them reappear inside the Styleables arrays.
     */
    public static final class Attrs {
        public static final int a = 0x7f03002d;

        /**
         * Together with i, j, k and l, b fills positions 5 to 9 of Styleables.o, in that order.
         */
        public static final int b = 0x7f030167;

        public static final int c = 0x7f030169;

        public static final int d = 0x7f03016a;

        public static final int e = 0x7f03016b;

        public static final int f = 0x7f03016c;

        public static final int g = 0x7f03016d;

        public static final int h = 0x7f03016e;

        public static final int i = 0x7f030170;

        public static final int j = 0x7f030171;

        public static final int k = 0x7f030172;

        public static final int l = 0x7f030353;


        private Attrs() {
        }
    }


    /**
     * Four ascending values, where only a and b are adjacent.
     */
    public static final class Bools {
        public static final int a = 0x7f0500bd;

        public static final int b = 0x7f0500be;

        public static final int c = 0x7f0500ca;

        public static final int d = 0x7f0500cc;


        private Bools() {
        }
    }


    /**
     * Two consecutive runs totalling twenty-two values: seven from 0x7f060057 (a) to 0x7f06005d
     * (g), then fifteen from 0x7f060157 (h) to 0x7f060165 (v).
     */
    public static final class Colors {
        public static final int a = 0x7f060057;

        public static final int b = 0x7f060058;

        public static final int c = 0x7f060059;

        public static final int d = 0x7f06005a;

        public static final int e = 0x7f06005b;

        public static final int f = 0x7f06005c;

        public static final int g = 0x7f06005d;

        public static final int h = 0x7f060157;

        public static final int i = 0x7f060158;

        public static final int j = 0x7f060159;

        public static final int k = 0x7f06015a;

        public static final int l = 0x7f06015b;

        public static final int m = 0x7f06015c;

        public static final int n = 0x7f06015d;

        public static final int o = 0x7f06015e;

        public static final int p = 0x7f06015f;

        public static final int q = 0x7f060160;

        public static final int r = 0x7f060161;

        public static final int s = 0x7f060162;

        public static final int t = 0x7f060163;

        public static final int u = 0x7f060164;

        public static final int v = 0x7f060165;


        private Colors() {
        }
    }


    /**
     * Consecutive values from a at 0x7f0700d3 to l at 0x7f0700de, twelve in all.
     */
    public static final class Dimens {
        public static final int a = 0x7f0700d3;

        public static final int b = 0x7f0700d4;

        public static final int c = 0x7f0700d5;

        public static final int d = 0x7f0700d6;

        public static final int e = 0x7f0700d7;

        public static final int f = 0x7f0700d8;

        public static final int g = 0x7f0700d9;

        public static final int h = 0x7f0700da;

        public static final int i = 0x7f0700db;

        public static final int j = 0x7f0700dc;

        public static final int k = 0x7f0700dd;

        public static final int l = 0x7f0700de;


        private Dimens() {
        }
    }


    /**
     * a to z rise in value, yet A and B, declared first, hold 0x7f080190 and 0x7f080191, the
     * largest in the class.
     */
    public static final class Ids {
        public static final int A = 0x7f080190;

        public static final int B = 0x7f080191;

        public static final int a = 0x7f080047;

        public static final int b = 0x7f080049;

        public static final int c = 0x7f08004a;

        public static final int d = 0x7f080050;

        public static final int e = 0x7f080051;

        public static final int f = 0x7f08005b;

        public static final int g = 0x7f080064;

        public static final int h = 0x7f080076;

        public static final int i = 0x7f0800b2;

        public static final int j = 0x7f0800c2;

        public static final int k = 0x7f0800c3;

        public static final int l = 0x7f0800c9;

        public static final int m = 0x7f0800cb;

        public static final int n = 0x7f0800d7;

        public static final int o = 0x7f0800d8;

        public static final int p = 0x7f080116;

        public static final int q = 0x7f080117;

        public static final int r = 0x7f080118;

        public static final int s = 0x7f080119;

        public static final int t = 0x7f080133;

        public static final int u = 0x7f080134;

        public static final int v = 0x7f080179;

        public static final int w = 0x7f08017a;

        public static final int x = 0x7f08017b;

        public static final int y = 0x7f080181;

        public static final int z = 0x7f080182;


        private Ids() {
        }
    }


    public static final class Integers {
        public static final int a = 0x7f090014;


        private Integers() {
        }
    }


    /**
     * Three adjacent pairs of values: a and b, c and d, e and f.
     */
    public static final class Layouts {
        public static final int a = 0x7f0b0057;

        public static final int b = 0x7f0b0058;

        public static final int c = 0x7f0b005f;

        public static final int d = 0x7f0b0060;

        public static final int e = 0x7f0b0064;

        public static final int f = 0x7f0b0065;


        private Layouts() {
        }
    }


    public static final class Strings {
        public static final int a = 0x7f0f013b;


        private Strings() {
        }
    }


    /**
     * Seven values in ascending order, with f and g far above the first five.
     */
    public static final class Styles {
        public static final int a = 0x7f100192;

        public static final int b = 0x7f100193;

        public static final int c = 0x7f100195;

        public static final int d = 0x7f100198;

        public static final int e = 0x7f10019a;

        public static final int f = 0x7f100283;

        public static final int g = 0x7f100284;


        private Styles() {
        }
    }


    /**
     * The int[] fields are in ascending order, and each scalar names a position inside one of
     * them; a position only works while it is less than that array's length.
     */
    public static final class Styleables {
        /**
         * A to L take 0 to 11, so they cover all twelve entries of z, and z[L] is the final one.
         */
        public static final int A = 0;

        public static final int B = 1;

        public static final int C = 2;

        public static final int D = 3;

        public static final int E = 4;

        public static final int F = 5;

        public static final int G = 6;

        public static final int H = 7;

        public static final int I = 8;

        public static final int J = 9;

        public static final int K = 10;

        public static final int L = 11;

        /**
         * N = 0 and O = 1 are the only valid positions in M, which has two entries.
         */
        public static final int N = 0;

        public static final int O = 1;

        /**
         * Five entries at positions b to f (0 to 4); a[e], at e = 3, equals Attrs.a.
         */
        public static final int[] a = {
                0x10101a5, 0x101031f, 0x1010647, 0x7f03002d, 0x7f0301bb
        };

        public static final int b = 0;

        public static final int c = 1;

        public static final int d = 2;

        public static final int e = 3;

        public static final int f = 4;

        /**
         * Seven entries at positions h to n (0 to 6); entries 0 to 5 equal Attrs.c to Attrs.h, and
         * the seventh matches no Attrs field.
         */
        public static final int[] g = {
                0x7f030169, 0x7f03016a, 0x7f03016b, 0x7f03016c, 0x7f03016d, 0x7f03016e, 0x7f03016f
        };

        public static final int h = 0;

        public static final int i = 1;

        public static final int j = 2;

        public static final int k = 3;

        public static final int l = 4;

        public static final int m = 5;

        public static final int n = 6;

        /**
         * Ten entries at positions p to y (0 to 9); o[u], at u = 5, is Attrs.b, and positions 6 to
         * 9 hold Attrs.i to Attrs.l.
         */
        public static final int[] o = {
                0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f030167, 0x7f030170, 0x7f030171, 0x7f030172, 0x7f030353
        };

        public static final int p = 0;

        public static final int q = 1;

        public static final int r = 2;

        public static final int s = 3;

        public static final int t = 4;

        public static final int u = 5;

        public static final int v = 6;

        public static final int w = 7;

        public static final int x = 8;

        public static final int y = 9;

        public static final int[] z = {
                0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513
        };

        /**
         * Two entries; M[N] equals a[b], both being 0x10101a5.
         */
        public static final int[] M = {
                0x10101a5, 0x1010514
        };


        private Styleables() {
        }
    }
}
