/*
 * Holds int constants grouped into nested classes named anim, attr, color, dimen, drawable, id,
 * layout, string and style, plus a styleable class of int arrays with companion index constants.
 * Each of those nine classes gives all its values one upper 16-bit half that no other class uses,
 * and no value repeats within a class, so no two of these plain constants hold the same number.
 * The styleable arrays are built from attr values written out as literals. Each index constant
 * gives the position of one of those values in its array. Nothing here computes anything or
 * changes state.
 */
package app.resources;

/**
 * Serves only as a namespace: it has no members besides the nested classes, so every reference
 * takes the form R2.kind.field, for example R2.color.res_7f070000.
 */
public final class R2 {
    /**
     * The six values here run without a gap from 2130968581 to 2130968586, hexadecimal 0x7F040005
     * to 0x7F04000A. Their shared upper half 0x7F04 keeps them apart from the values of every
     * other nested class.
     */
    public static final class anim {
        /**
         * Each field is static final and initialised from a literal, so it is a compile-time
         * constant. javac copies 2130968581 into any class that reads it, and a changed value
         * reaches those callers only after they are recompiled. The same holds for every int field
         * in R2, but not for the styleable arrays.
         */
        public static final int res_7f050005 = 2130968581;
        public static final int res_7f050006 = 2130968582;
        public static final int res_7f050007 = 2130968583;
        public static final int res_7f050008 = 2130968584;
        public static final int res_7f050009 = 2130968585;
        public static final int res_7f05000a = 2130968586;
    }

    /**
     * Twelve values from 2130771968 to 2130771979 with no gap, declared out of order; declaration
     * order has no effect on lookups. All twelve appear again as literals in the three styleable
     * arrays, each exactly once. Renumbering one here therefore leaves its array entry stale
     * unless both are edited together.
     */
    public static final class attr {
        /**
         * 2130771978 is the fifth element, index 4, of styleable.attrs_7f010006, which is why
         * attrs_7f010006_7f01000a equals 4.
         */
        public static final int res_7f01000a = 2130771978;
        /**
         * The lowest attr value, 2130771968, opens styleable.attrs_7f010000 at index 0.
         */
        public static final int res_7f010000 = 2130771968;
        public static final int res_7f010006 = 2130771974;
        public static final int res_7f01000b = 2130771979;
        public static final int res_7f010005 = 2130771973;
        public static final int res_7f010001 = 2130771969;
        public static final int res_7f010002 = 2130771970;
        public static final int res_7f010007 = 2130771975;
        public static final int res_7f010008 = 2130771976;
        public static final int res_7f010004 = 2130771972;
        public static final int res_7f010009 = 2130771977;
        public static final int res_7f010003 = 2130771971;
    }

    /**
     * Twenty-six values from 2131099648 through 2131099673, upper half 0x7F06, with every number
     * in between present exactly once.
     */
    public static final class color {
        public static final int res_7f070000 = 2131099648;
        public static final int res_7f070005 = 2131099653;
        public static final int res_7f070006 = 2131099654;
        public static final int res_7f070007 = 2131099655;
        public static final int res_7f070008 = 2131099656;
        public static final int res_7f070009 = 2131099657;
        public static final int res_7f07000a = 2131099658;
        public static final int res_7f07000b = 2131099659;
        public static final int res_7f07000c = 2131099660;
        public static final int res_7f070002 = 2131099650;
        public static final int res_7f070003 = 2131099651;
        public static final int res_7f070001 = 2131099649;
        public static final int res_7f070004 = 2131099652;
        /**
         * Offset 14 from the base 2131099648. The block from offset 13 to 25 is listed in shuffled
         * order, so position in the listing says nothing about value.
         */
        public static final int res_7f07000e = 2131099662;
        public static final int res_7f07000d = 2131099661;
        public static final int res_7f070011 = 2131099665;
        public static final int res_7f070018 = 2131099672;
        public static final int res_7f070019 = 2131099673;
        public static final int res_7f070010 = 2131099664;
        public static final int res_7f07000f = 2131099663;
        public static final int res_7f070014 = 2131099668;
        public static final int res_7f070015 = 2131099669;
        public static final int res_7f070012 = 2131099666;
        public static final int res_7f070013 = 2131099667;
        public static final int res_7f070017 = 2131099671;
        public static final int res_7f070016 = 2131099670;
    }

    /**
     * Twenty-two values from 2131165184 through 2131165205, upper half 0x7F07. Again they form a
     * run with no gaps, listed out of numeric order.
     */
    public static final class dimen {
        /**
         * 2131165203 is the base 2131165184 plus 19.
         */
        public static final int res_7f080013 = 2131165203;
        public static final int res_7f080005 = 2131165189;
        public static final int res_7f080006 = 2131165190;
        public static final int res_7f080004 = 2131165188;
        public static final int res_7f080003 = 2131165187;
        public static final int res_7f080008 = 2131165192;
        public static final int res_7f080007 = 2131165191;
        public static final int res_7f080001 = 2131165185;
        public static final int res_7f080002 = 2131165186;
        public static final int res_7f080000 = 2131165184;
        public static final int res_7f08000b = 2131165195;
        public static final int res_7f08000a = 2131165194;
        public static final int res_7f080009 = 2131165193;
        public static final int res_7f08000c = 2131165196;
        public static final int res_7f08000d = 2131165197;
        public static final int res_7f08000e = 2131165198;
        public static final int res_7f08000f = 2131165199;
        public static final int res_7f080010 = 2131165200;
        public static final int res_7f080011 = 2131165201;
        public static final int res_7f080012 = 2131165202;
        public static final int res_7f080014 = 2131165204;
        /**
         * Offset 21, 2131165205, the highest dimen value.
         */
        public static final int res_7f080015 = 2131165205;
    }

    /**
     * The drawable values are not one run. Their offsets from the base 2130837504 are 12 to 29,
     * 33, 46, 47, 59 to 67, 87, and 98 to 180, for 114 fields in all. The lowest and highest
     * values therefore do not bound a complete range of declared drawables.
     */
    public static final class drawable {
        /**
         * Offset 64: 2130837504 + 64 = 2130837568, the first of four consecutive values ending at
         * 2130837571.
         */
        public static final int res_7f020040 = 2130837568;
        public static final int res_7f020041 = 2130837569;
        public static final int res_7f020042 = 2130837570;
        public static final int res_7f020043 = 2130837571;
        /**
         * Offset 87 stands alone; neither 2130837590 nor 2130837592 has a field in this class.
         */
        public static final int res_7f020057 = 2130837591;
        public static final int res_7f020062 = 2130837602;
        public static final int res_7f020063 = 2130837603;
        public static final int res_7f020064 = 2130837604;
        public static final int res_7f020065 = 2130837605;
        public static final int res_7f020066 = 2130837606;
        public static final int res_7f020067 = 2130837607;
        public static final int res_7f020068 = 2130837608;
        public static final int res_7f020069 = 2130837609;
        public static final int res_7f02006a = 2130837610;
        public static final int res_7f02006b = 2130837611;
        public static final int res_7f02006c = 2130837612;
        public static final int res_7f02006d = 2130837613;
        public static final int res_7f02006e = 2130837614;
        public static final int res_7f02006f = 2130837615;
        public static final int res_7f020070 = 2130837616;
        public static final int res_7f020071 = 2130837617;
        public static final int res_7f020072 = 2130837618;
        public static final int res_7f020073 = 2130837619;
        public static final int res_7f020074 = 2130837620;
        public static final int res_7f020075 = 2130837621;
        public static final int res_7f020076 = 2130837622;
        /**
         * Offset 12, 2130837516, is the lowest drawable value, yet it is declared in the middle of
         * the list. The listing order follows neither value nor name.
         */
        public static final int res_7f02000c = 2130837516;
        public static final int res_7f020091 = 2130837649;
        public static final int res_7f020092 = 2130837650;
        public static final int res_7f020093 = 2130837651;
        public static final int res_7f020094 = 2130837652;
        public static final int res_7f020095 = 2130837653;
        public static final int res_7f020096 = 2130837654;
        public static final int res_7f020097 = 2130837655;
        public static final int res_7f020098 = 2130837656;
        public static final int res_7f020099 = 2130837657;
        public static final int res_7f02009a = 2130837658;
        public static final int res_7f02009b = 2130837659;
        public static final int res_7f02009c = 2130837660;
        public static final int res_7f02009d = 2130837661;
        public static final int res_7f02009e = 2130837662;
        public static final int res_7f02009f = 2130837663;
        public static final int res_7f0200a0 = 2130837664;
        public static final int res_7f0200a1 = 2130837665;
        public static final int res_7f0200a2 = 2130837666;
        public static final int res_7f0200a3 = 2130837667;
        public static final int res_7f0200a4 = 2130837668;
        public static final int res_7f0200a5 = 2130837669;
        public static final int res_7f0200a6 = 2130837670;
        public static final int res_7f0200a7 = 2130837671;
        public static final int res_7f0200a8 = 2130837672;
        public static final int res_7f0200a9 = 2130837673;
        public static final int res_7f0200aa = 2130837674;
        /**
         * Offsets 119 to 144 continue the run from 98 to 118 that ends at 2130837622, but they are
         * declared after offsets 145 to 170.
         */
        public static final int res_7f020077 = 2130837623;
        public static final int res_7f020078 = 2130837624;
        public static final int res_7f020079 = 2130837625;
        public static final int res_7f02007a = 2130837626;
        public static final int res_7f02007b = 2130837627;
        public static final int res_7f02007c = 2130837628;
        public static final int res_7f02007d = 2130837629;
        public static final int res_7f02007e = 2130837630;
        public static final int res_7f02007f = 2130837631;
        public static final int res_7f020080 = 2130837632;
        public static final int res_7f020081 = 2130837633;
        public static final int res_7f020082 = 2130837634;
        public static final int res_7f020083 = 2130837635;
        public static final int res_7f020084 = 2130837636;
        public static final int res_7f020085 = 2130837637;
        public static final int res_7f020086 = 2130837638;
        public static final int res_7f020087 = 2130837639;
        public static final int res_7f020088 = 2130837640;
        public static final int res_7f020089 = 2130837641;
        public static final int res_7f02008a = 2130837642;
        public static final int res_7f02008b = 2130837643;
        public static final int res_7f02008c = 2130837644;
        public static final int res_7f02008d = 2130837645;
        public static final int res_7f02008e = 2130837646;
        public static final int res_7f02008f = 2130837647;
        public static final int res_7f020090 = 2130837648;
        /**
         * Offset 13, the value just above the lowest, placed far from it in the listing.
         */
        public static final int res_7f02000d = 2130837517;
        public static final int res_7f0200ab = 2130837675;
        public static final int res_7f0200ac = 2130837676;
        public static final int res_7f0200ad = 2130837677;
        public static final int res_7f0200ae = 2130837678;
        public static final int res_7f0200af = 2130837679;
        public static final int res_7f0200b0 = 2130837680;
        public static final int res_7f0200b1 = 2130837681;
        public static final int res_7f0200b2 = 2130837682;
        public static final int res_7f0200b3 = 2130837683;
        public static final int res_7f0200b4 = 2130837684;
        /**
         * Offsets 14 to 29 follow here in ascending order, completing the run that begins with
         * offset 12.
         */
        public static final int res_7f02000e = 2130837518;
        public static final int res_7f02000f = 2130837519;
        public static final int res_7f020010 = 2130837520;
        public static final int res_7f020011 = 2130837521;
        public static final int res_7f020012 = 2130837522;
        public static final int res_7f020013 = 2130837523;
        public static final int res_7f020014 = 2130837524;
        public static final int res_7f020015 = 2130837525;
        public static final int res_7f020016 = 2130837526;
        public static final int res_7f020017 = 2130837527;
        public static final int res_7f020018 = 2130837528;
        public static final int res_7f020019 = 2130837529;
        public static final int res_7f02001a = 2130837530;
        public static final int res_7f02001b = 2130837531;
        public static final int res_7f02001c = 2130837532;
        public static final int res_7f02001d = 2130837533;
        /**
         * Offset 33, 2130837537, stands apart; offsets 30 to 32 have no drawable field.
         */
        public static final int res_7f020021 = 2130837537;
        public static final int res_7f02002e = 2130837550;
        public static final int res_7f02002f = 2130837551;
        /**
         * Offsets 59 to 63 lead into 64 to 67, which are declared at the top of the class;
         * together they form a run of nine.
         */
        public static final int res_7f02003b = 2130837563;
        public static final int res_7f02003c = 2130837564;
        public static final int res_7f02003d = 2130837565;
        public static final int res_7f02003e = 2130837566;
        public static final int res_7f02003f = 2130837567;
    }

    /**
     * Values range from 2131296256 to 2131296413 under upper half 0x7F09. Counted from that base,
     * the offsets fall into four groups: 0 to 17, 40 to 46, 69 alone, and 114 to 157, seventy
     * fields in all.
     */
    public static final class id {
        public static final int res_7f0a0073 = 2131296371;
        public static final int res_7f0a0075 = 2131296373;
        public static final int res_7f0a0074 = 2131296372;
        public static final int res_7f0a0079 = 2131296377;
        public static final int res_7f0a0078 = 2131296376;
        public static final int res_7f0a0081 = 2131296385;
        public static final int res_7f0a0082 = 2131296386;
        public static final int res_7f0a0088 = 2131296392;
        public static final int res_7f0a007f = 2131296383;
        public static final int res_7f0a007c = 2131296380;
        public static final int res_7f0a007e = 2131296382;
        public static final int res_7f0a007d = 2131296381;
        public static final int res_7f0a008a = 2131296394;
        public static final int res_7f0a008b = 2131296395;
        public static final int res_7f0a007b = 2131296379;
        public static final int res_7f0a007a = 2131296378;
        public static final int res_7f0a008c = 2131296396;
        public static final int res_7f0a0087 = 2131296391;
        public static final int res_7f0a0091 = 2131296401;
        public static final int res_7f0a008d = 2131296397;
        public static final int res_7f0a0089 = 2131296393;
        public static final int res_7f0a008e = 2131296398;
        public static final int res_7f0a0090 = 2131296400;
        public static final int res_7f0a008f = 2131296399;
        public static final int res_7f0a0085 = 2131296389;
        public static final int res_7f0a0086 = 2131296390;
        /**
         * The lowest id, equal to the base 2131296256 with offset 0.
         */
        public static final int res_7f0a0000 = 2131296256;
        public static final int res_7f0a0092 = 2131296402;
        public static final int res_7f0a0093 = 2131296403;
        public static final int res_7f0a0094 = 2131296404;
        public static final int res_7f0a0095 = 2131296405;
        public static final int res_7f0a0096 = 2131296406;
        public static final int res_7f0a0072 = 2131296370;
        public static final int res_7f0a0076 = 2131296374;
        public static final int res_7f0a0097 = 2131296407;
        public static final int res_7f0a0098 = 2131296408;
        public static final int res_7f0a0099 = 2131296409;
        public static final int res_7f0a009c = 2131296412;
        public static final int res_7f0a009d = 2131296413;
        public static final int res_7f0a009a = 2131296410;
        public static final int res_7f0a009b = 2131296411;
        public static final int res_7f0a0080 = 2131296384;
        public static final int res_7f0a0077 = 2131296375;
        /**
         * From here to the end of the class the ids come mostly from the low run of offsets 0 to
         * 17, mixed with the 40 to 46 block and two entries from the high run.
         */
        public static final int res_7f0a0008 = 2131296264;
        public static final int res_7f0a0083 = 2131296387;
        public static final int res_7f0a000c = 2131296268;
        public static final int res_7f0a0009 = 2131296265;
        public static final int res_7f0a000a = 2131296266;
        public static final int res_7f0a000f = 2131296271;
        public static final int res_7f0a002a = 2131296298;
        public static final int res_7f0a002c = 2131296300;
        public static final int res_7f0a0028 = 2131296296;
        public static final int res_7f0a0029 = 2131296297;
        public static final int res_7f0a002e = 2131296302;
        public static final int res_7f0a002d = 2131296301;
        public static final int res_7f0a002b = 2131296299;
        public static final int res_7f0a0001 = 2131296257;
        public static final int res_7f0a000d = 2131296269;
        public static final int res_7f0a0003 = 2131296259;
        public static final int res_7f0a0010 = 2131296272;
        /**
         * Offset 69, 2131296325, is the only id between the 40 to 46 run and the 114 to 157 run.
         */
        public static final int res_7f0a0045 = 2131296325;
        public static final int res_7f0a0002 = 2131296258;
        public static final int res_7f0a0004 = 2131296260;
        public static final int res_7f0a0006 = 2131296262;
        public static final int res_7f0a0007 = 2131296263;
        public static final int res_7f0a0084 = 2131296388;
        public static final int res_7f0a0011 = 2131296273;
        public static final int res_7f0a0005 = 2131296261;
        public static final int res_7f0a000b = 2131296267;
        public static final int res_7f0a000e = 2131296270;
    }

    /**
     * Twenty-one layout values in three runs of offsets from 2130903040: 4 to 6, 12 to 17, and 27
     * to 38.
     */
    public static final class layout {
        public static final int res_7f030004 = 2130903044;
        public static final int res_7f030005 = 2130903045;
        public static final int res_7f030006 = 2130903046;
        public static final int res_7f03000c = 2130903052;
        public static final int res_7f03000d = 2130903053;
        public static final int res_7f03000e = 2130903054;
        public static final int res_7f03000f = 2130903055;
        public static final int res_7f030010 = 2130903056;
        public static final int res_7f030011 = 2130903057;
        /**
         * Offset 27, 2130903067, starts the last run after the gap that follows 2130903057.
         */
        public static final int res_7f03001b = 2130903067;
        public static final int res_7f03001c = 2130903068;
        public static final int res_7f03001d = 2130903069;
        public static final int res_7f03001e = 2130903070;
        public static final int res_7f03001f = 2130903071;
        public static final int res_7f030020 = 2130903072;
        public static final int res_7f030021 = 2130903073;
        public static final int res_7f030022 = 2130903074;
        public static final int res_7f030023 = 2130903075;
        public static final int res_7f030024 = 2130903076;
        public static final int res_7f030025 = 2130903077;
        public static final int res_7f030026 = 2130903078;
    }

    /**
     * 109 values from 2131034112 through 2131034220, upper half 0x7F05, with no gaps. The listing
     * is unordered, so finding the neighbour of a given value means searching by number rather
     * than by position.
     */
    public static final class string {
        public static final int res_7f06004c = 2131034188;
        public static final int res_7f06001d = 2131034141;
        public static final int res_7f06004f = 2131034191;
        public static final int res_7f06001b = 2131034139;
        public static final int res_7f06001c = 2131034140;
        public static final int res_7f06004e = 2131034190;
        public static final int res_7f06001f = 2131034143;
        public static final int res_7f060051 = 2131034193;
        public static final int res_7f06002a = 2131034154;
        public static final int res_7f060029 = 2131034153;
        public static final int res_7f060053 = 2131034195;
        public static final int res_7f060025 = 2131034149;
        public static final int res_7f060024 = 2131034148;
        public static final int res_7f060023 = 2131034147;
        public static final int res_7f06001e = 2131034142;
        public static final int res_7f06001a = 2131034138;
        public static final int res_7f060020 = 2131034144;
        public static final int res_7f060050 = 2131034192;
        public static final int res_7f060052 = 2131034194;
        public static final int res_7f060028 = 2131034152;
        public static final int res_7f060055 = 2131034197;
        public static final int res_7f060054 = 2131034196;
        public static final int res_7f06004b = 2131034187;
        public static final int res_7f060066 = 2131034214;
        public static final int res_7f06002c = 2131034156;
        public static final int res_7f06002b = 2131034155;
        public static final int res_7f060011 = 2131034129;
        public static final int res_7f060065 = 2131034213;
        public static final int res_7f06005c = 2131034204;
        public static final int res_7f06002e = 2131034158;
        public static final int res_7f06002d = 2131034157;
        public static final int res_7f060032 = 2131034162;
        public static final int res_7f060037 = 2131034167;
        public static final int res_7f06003f = 2131034175;
        public static final int res_7f06003c = 2131034172;
        public static final int res_7f06003d = 2131034173;
        public static final int res_7f06003e = 2131034174;
        public static final int res_7f06004d = 2131034189;
        public static final int res_7f060038 = 2131034168;
        public static final int res_7f060039 = 2131034169;
        public static final int res_7f06003a = 2131034170;
        public static final int res_7f06003b = 2131034171;
        public static final int res_7f060049 = 2131034185;
        public static final int res_7f06004a = 2131034186;
        public static final int res_7f060048 = 2131034184;
        public static final int res_7f060042 = 2131034178;
        public static final int res_7f060062 = 2131034210;
        public static final int res_7f06005a = 2131034202;
        public static final int res_7f060056 = 2131034198;
        public static final int res_7f060057 = 2131034199;
        public static final int res_7f060021 = 2131034145;
        public static final int res_7f060022 = 2131034146;
        public static final int res_7f060026 = 2131034150;
        public static final int res_7f060030 = 2131034160;
        public static final int res_7f060047 = 2131034183;
        public static final int res_7f060059 = 2131034201;
        public static final int res_7f06005b = 2131034203;
        public static final int res_7f060064 = 2131034212;
        public static final int res_7f060061 = 2131034209;
        public static final int res_7f060031 = 2131034161;
        public static final int res_7f060068 = 2131034216;
        public static final int res_7f06005d = 2131034205;
        public static final int res_7f060067 = 2131034215;
        public static final int res_7f060058 = 2131034200;
        public static final int res_7f060063 = 2131034211;
        public static final int res_7f060060 = 2131034208;
        public static final int res_7f060040 = 2131034176;
        public static final int res_7f06002f = 2131034159;
        public static final int res_7f06005e = 2131034206;
        public static final int res_7f06005f = 2131034207;
        public static final int res_7f060044 = 2131034180;
        public static final int res_7f060045 = 2131034181;
        public static final int res_7f060046 = 2131034182;
        public static final int res_7f060043 = 2131034179;
        public static final int res_7f060041 = 2131034177;
        public static final int res_7f060033 = 2131034163;
        public static final int res_7f060036 = 2131034166;
        public static final int res_7f060034 = 2131034164;
        public static final int res_7f060035 = 2131034165;
        public static final int res_7f060012 = 2131034130;
        public static final int res_7f060027 = 2131034151;
        public static final int res_7f06006b = 2131034219;
        public static final int res_7f06006a = 2131034218;
        /**
         * 2131034220, offset 108, the highest string value.
         */
        public static final int res_7f06006c = 2131034220;
        public static final int res_7f060069 = 2131034217;
        public static final int res_7f06000d = 2131034125;
        public static final int res_7f06000b = 2131034123;
        public static final int res_7f06000a = 2131034122;
        public static final int res_7f060001 = 2131034113;
        /**
         * The base of the string run, offset 0.
         */
        public static final int res_7f060000 = 2131034112;
        public static final int res_7f060009 = 2131034121;
        public static final int res_7f060008 = 2131034120;
        public static final int res_7f060003 = 2131034115;
        public static final int res_7f060004 = 2131034116;
        public static final int res_7f060007 = 2131034119;
        public static final int res_7f060002 = 2131034114;
        public static final int res_7f060005 = 2131034117;
        public static final int res_7f060006 = 2131034118;
        public static final int res_7f060013 = 2131034131;
        public static final int res_7f060015 = 2131034133;
        public static final int res_7f060014 = 2131034132;
        public static final int res_7f06000f = 2131034127;
        public static final int res_7f06000e = 2131034126;
        public static final int res_7f06000c = 2131034124;
        public static final int res_7f060010 = 2131034128;
        public static final int res_7f060016 = 2131034134;
        public static final int res_7f060018 = 2131034136;
        public static final int res_7f060017 = 2131034135;
        public static final int res_7f060019 = 2131034137;
    }

    /**
     * Thirty-five values from 2131230720 through 2131230754 with no gap, upper half 0x7F08.
     */
    public static final class style {
        public static final int res_7f090016 = 2131230742;
        public static final int res_7f09001c = 2131230748;
        public static final int res_7f09001b = 2131230747;
        public static final int res_7f090020 = 2131230752;
        public static final int res_7f090022 = 2131230754;
        public static final int res_7f090021 = 2131230753;
        public static final int res_7f09001a = 2131230746;
        public static final int res_7f090019 = 2131230745;
        public static final int res_7f09001d = 2131230749;
        public static final int res_7f090015 = 2131230741;
        public static final int res_7f090007 = 2131230727;
        public static final int res_7f09000e = 2131230734;
        public static final int res_7f09000f = 2131230735;
        public static final int res_7f090010 = 2131230736;
        public static final int res_7f090011 = 2131230737;
        public static final int res_7f090012 = 2131230738;
        public static final int res_7f090013 = 2131230739;
        public static final int res_7f090014 = 2131230740;
        public static final int res_7f090008 = 2131230728;
        public static final int res_7f090009 = 2131230729;
        public static final int res_7f09000a = 2131230730;
        public static final int res_7f09000b = 2131230731;
        public static final int res_7f09000c = 2131230732;
        public static final int res_7f09000d = 2131230733;
        public static final int res_7f09001f = 2131230751;
        public static final int res_7f09001e = 2131230750;
        public static final int res_7f090001 = 2131230721;
        public static final int res_7f090002 = 2131230722;
        public static final int res_7f090005 = 2131230725;
        public static final int res_7f090006 = 2131230726;
        public static final int res_7f090003 = 2131230723;
        public static final int res_7f090004 = 2131230724;
        /**
         * Offset 0, the lowest style value.
         */
        public static final int res_7f090000 = 2131230720;
        public static final int res_7f090017 = 2131230743;
        public static final int res_7f090018 = 2131230744;
    }

    /**
     * Pairs three int arrays of attr values with int constants that index into them. An index
     * constant is only meaningful for the array whose name forms its prefix. Unlike the other
     * fields, the arrays are created when the class initialises and are not inlined into callers,
     * so every reader shares the same array object.
     */
    public static final class styleable {
        /**
         * Six consecutive attr values, 2130771974 through 2130771979, in ascending order. They
         * equal attr.res_7f010006 through attr.res_7f01000b, and the array takes its name from the
         * first.
         */
        public static final int[] attrs_7f010006 = new int[]{2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};
        /**
         * The suffix names the attr field whose value sits at this index: element 4 is 2130771978,
         * attr.res_7f01000a. Reordering the array literal without updating these six constants
         * would make a lookup by index return another attribute's value.
         */
        public static final int attrs_7f010006_7f01000a = 4;
        /**
         * Index 0 holds the array's own first attr, 2130771974.
         */
        public static final int attrs_7f010006_7f010006 = 0;
        /**
         * Index 5 is the last element, 2130771979, so valid indices for this array run from 0 to
         * 5.
         */
        public static final int attrs_7f010006_7f01000b = 5;
        public static final int attrs_7f010006_7f010007 = 1;
        public static final int attrs_7f010006_7f010008 = 2;
        public static final int attrs_7f010006_7f010009 = 3;
        /**
         * The four lowest attr values, 2130771968 to 2130771971, in ascending order, so index i
         * holds 2130771968 + i.
         */
        public static final int[] attrs_7f010000 = new int[]{2130771968, 2130771969, 2130771970, 2130771971};
        /**
         * Indices 0 through 3 follow the same rule: the last digit of each suffix matches its
         * index.
         */
        public static final int attrs_7f010000_7f010000 = 0;
        public static final int attrs_7f010000_7f010001 = 1;
        public static final int attrs_7f010000_7f010002 = 2;
        public static final int attrs_7f010000_7f010003 = 3;
        /**
         * Two values, 2130771972 and 2130771973, matching attr.res_7f010004 and attr.res_7f010005;
         * the only valid indices are 0 and 1.
         */
        public static final int[] attrs_7f010004 = new int[]{2130771972, 2130771973};
        /**
         * Declared before the index-0 constant. Declaration order has no effect; only the stored
         * number matters.
         */
        public static final int attrs_7f010004_7f010005 = 1;
        public static final int attrs_7f010004_7f010004 = 0;
    }
}
