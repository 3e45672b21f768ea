package app.res;

/**
 * Holder of integer code constants and integer table arrays, grouped in the
 * nested Codes class.
 */
public final class ResourceIds {

    /**
     * Codes is a static nested class, so it is initialized on its own, separately from
     * ResourceIds. This happens the first time code reads one of its fields that is not a
     * compile-time constant, such as a blank final code or any table. Reading an initialized code
     * like CODE_1 does not trigger it, because the value was already substituted at compile time.
     */
    public static final class Codes {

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
    }
}
