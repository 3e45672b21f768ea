package app.res;

/**
 * Holds only static nested classes with numeric members. Nothing in it is ever instantiated.
 */
public final class ResourceIds {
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
