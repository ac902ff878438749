/*
 * Holds integer identifiers for views as named constants, with no methods and no mutable state.
 * They come in 52 letter groups: upper-case A to Z, then lower-case A to Z under the Small prefix.
 * Each group has a bare name plus digit suffixes, 453 fields in all. Every field is a static final
 * int set from a literal, so the language treats it as a constant. The compiler copies the value
 * into each class that reads it, so a changed value here reaches those classes only after they are
 * recompiled. The same rule lets these fields serve as switch case labels, which must be such
 * constants.
 */
package com.symetec;

/** Resource IDs for views. */
public final class ResourceIds {
  /**
   * Upper-case groups A through K each have nine members: the bare letter plus suffixes 0 to 7. In
   * this group the values rise with the suffix, from 2131361989 for viewIdA to 2131364004 for
   * viewIdA7, though nothing here enforces that order for other groups.
   */
  public static final int viewIdA = 2131361989;
  public static final int viewIdA0 = 2131362758;
  public static final int viewIdA1 = 2131363554;
  public static final int viewIdA2 = 2131363621;
  public static final int viewIdA3 = 2131363686;
  public static final int viewIdA4 = 2131363751;
  public static final int viewIdA5 = 2131363865;
  public static final int viewIdA6 = 2131363930;
  public static final int viewIdA7 = 2131364004;

  /**
   * The bare names viewIdA, viewIdB and viewIdC hold 2131361989, 2131361990 and 2131361991, one
   * apart, but that step is not a rule for the list as a whole.
   */
  public static final int viewIdB = 2131361990;
  public static final int viewIdB0 = 2131362760;
  public static final int viewIdB1 = 2131363555;
  public static final int viewIdB2 = 2131363622;
  public static final int viewIdB3 = 2131363687;
  public static final int viewIdB4 = 2131363752;
  public static final int viewIdB5 = 2131363866;
  public static final int viewIdB6 = 2131363933;
  public static final int viewIdB7 = 2131364005;

  public static final int viewIdC = 2131361991;
  public static final int viewIdC0 = 2131362761;
  public static final int viewIdC1 = 2131363558;
  public static final int viewIdC2 = 2131363623;
  public static final int viewIdC3 = 2131363688;
  public static final int viewIdC4 = 2131363753;
  public static final int viewIdC5 = 2131363867;
  public static final int viewIdC6 = 2131363935;
  public static final int viewIdC7 = 2131364006;

  /**
   * viewIdD jumps to 2131361994, three above viewIdC's 2131361991, so adding one to viewIdC does
   * not give viewIdD; callers cannot compute one identifier from another by offset.
   */
  public static final int viewIdD = 2131361994;
  public static final int viewIdD0 = 2131362763;
  public static final int viewIdD1 = 2131363559;
  public static final int viewIdD2 = 2131363624;
  public static final int viewIdD3 = 2131363690;
  public static final int viewIdD4 = 2131363754;
  public static final int viewIdD5 = 2131363868;
  public static final int viewIdD6 = 2131363936;
  public static final int viewIdD7 = 2131364007;

  /**
   * viewIdE at 2131362018 sits 24 above viewIdD, another gap showing that the bare values are
   * spaced unevenly.
   */
  public static final int viewIdE = 2131362018;
  public static final int viewIdE0 = 2131362764;
  public static final int viewIdE1 = 2131363560;
  public static final int viewIdE2 = 2131363625;
  public static final int viewIdE3 = 2131363691;
  public static final int viewIdE4 = 2131363755;
  public static final int viewIdE5 = 2131363875;
  public static final int viewIdE6 = 2131363937;
  public static final int viewIdE7 = 2131364008;

  public static final int viewIdF = 2131362034;
  public static final int viewIdF0 = 2131362765;
  public static final int viewIdF1 = 2131363561;
  public static final int viewIdF2 = 2131363627;
  public static final int viewIdF3 = 2131363694;
  public static final int viewIdF4 = 2131363756;
  public static final int viewIdF5 = 2131363876;
  public static final int viewIdF6 = 2131363938;
  public static final int viewIdF7 = 2131364009;

  public static final int viewIdG = 2131362324;
  public static final int viewIdG0 = 2131362769;
  public static final int viewIdG1 = 2131363562;
  public static final int viewIdG2 = 2131363628;
  public static final int viewIdG3 = 2131363695;
  public static final int viewIdG4 = 2131363805;
  public static final int viewIdG5 = 2131363877;
  public static final int viewIdG6 = 2131363939;
  public static final int viewIdG7 = 2131364021;

  public static final int viewIdH = 2131362374;
  public static final int viewIdH0 = 2131362771;
  public static final int viewIdH1 = 2131363564;
  public static final int viewIdH2 = 2131363635;
  public static final int viewIdH3 = 2131363696;
  public static final int viewIdH4 = 2131363806;
  public static final int viewIdH5 = 2131363878;
  public static final int viewIdH6 = 2131363940;
  public static final int viewIdH7 = 2131364025;

  /**
   * The bare names viewIdI through viewIdS hold eleven consecutive values, 2131362481 to
   * 2131362491, the longest unbroken run among the upper-case bare names.
   */
  public static final int viewIdI = 2131362481;
  public static final int viewIdI0 = 2131362772;
  public static final int viewIdI1 = 2131363565;
  public static final int viewIdI2 = 2131363636;
  public static final int viewIdI3 = 2131363697;
  public static final int viewIdI4 = 2131363807;
  public static final int viewIdI5 = 2131363879;
  public static final int viewIdI6 = 2131363941;
  public static final int viewIdI7 = 2131364046;

  public static final int viewIdJ = 2131362482;
  public static final int viewIdJ0 = 2131362775;
  public static final int viewIdJ1 = 2131363570;
  public static final int viewIdJ2 = 2131363637;
  public static final int viewIdJ3 = 2131363698;
  public static final int viewIdJ4 = 2131363808;
  public static final int viewIdJ5 = 2131363880;
  public static final int viewIdJ6 = 2131363944;
  public static final int viewIdJ7 = 2131364114;

  public static final int viewIdK = 2131362483;
  public static final int viewIdK0 = 2131362776;
  public static final int viewIdK1 = 2131363571;
  public static final int viewIdK2 = 2131363640;
  public static final int viewIdK3 = 2131363699;
  public static final int viewIdK4 = 2131363809;
  public static final int viewIdK5 = 2131363881;
  public static final int viewIdK6 = 2131363945;
  /**
   * viewIdK7 holds 2131364116, the largest value in the class, still under Integer.MAX_VALUE of
   * 2147483647 by 16119531, so every literal here fits in an int without overflow.
   */
  public static final int viewIdK7 = 2131364116;

  /**
   * From L through Z the upper-case groups stop at suffix 6, giving eight members each. A
   * reference to a name such as viewIdL7 fails to compile instead of yielding some default value.
   */
  public static final int viewIdL = 2131362484;
  public static final int viewIdL0 = 2131362777;
  public static final int viewIdL1 = 2131363576;
  public static final int viewIdL2 = 2131363641;
  public static final int viewIdL3 = 2131363700;
  public static final int viewIdL4 = 2131363810;
  public static final int viewIdL5 = 2131363882;
  public static final int viewIdL6 = 2131363946;

  /**
   * viewIdM0 is 2131362902, well above viewIdL0's 2131362777. Values within one suffix column are
   * also unevenly spaced, not only the bare names.
   */
  public static final int viewIdM = 2131362485;
  public static final int viewIdM0 = 2131362902;
  public static final int viewIdM1 = 2131363577;
  public static final int viewIdM2 = 2131363642;
  public static final int viewIdM3 = 2131363701;
  public static final int viewIdM4 = 2131363814;
  public static final int viewIdM5 = 2131363884;
  public static final int viewIdM6 = 2131363947;

  public static final int viewIdN = 2131362486;
  public static final int viewIdN0 = 2131363007;
  public static final int viewIdN1 = 2131363578;
  public static final int viewIdN2 = 2131363643;
  public static final int viewIdN3 = 2131363702;
  public static final int viewIdN4 = 2131363815;
  public static final int viewIdN5 = 2131363885;
  public static final int viewIdN6 = 2131363948;

  public static final int viewIdO = 2131362487;
  public static final int viewIdO0 = 2131363077;
  public static final int viewIdO1 = 2131363579;
  public static final int viewIdO2 = 2131363644;
  public static final int viewIdO3 = 2131363703;
  public static final int viewIdO4 = 2131363816;
  public static final int viewIdO5 = 2131363886;
  public static final int viewIdO6 = 2131363949;

  public static final int viewIdP = 2131362488;
  public static final int viewIdP0 = 2131363082;
  public static final int viewIdP1 = 2131363580;
  public static final int viewIdP2 = 2131363645;
  public static final int viewIdP3 = 2131363705;
  public static final int viewIdP4 = 2131363817;
  public static final int viewIdP5 = 2131363887;
  public static final int viewIdP6 = 2131363954;

  public static final int viewIdQ = 2131362489;
  public static final int viewIdQ0 = 2131363083;
  public static final int viewIdQ1 = 2131363581;
  public static final int viewIdQ2 = 2131363646;
  public static final int viewIdQ3 = 2131363706;
  public static final int viewIdQ4 = 2131363818;
  public static final int viewIdQ5 = 2131363889;
  public static final int viewIdQ6 = 2131363955;

  public static final int viewIdR = 2131362490;
  public static final int viewIdR0 = 2131363084;
  public static final int viewIdR1 = 2131363582;
  public static final int viewIdR2 = 2131363647;
  public static final int viewIdR3 = 2131363712;
  public static final int viewIdR4 = 2131363819;
  public static final int viewIdR5 = 2131363890;
  public static final int viewIdR6 = 2131363956;

  public static final int viewIdS = 2131362491;
  public static final int viewIdS0 = 2131363085;
  public static final int viewIdS1 = 2131363583;
  public static final int viewIdS2 = 2131363648;
  public static final int viewIdS3 = 2131363714;
  public static final int viewIdS4 = 2131363820;
  public static final int viewIdS5 = 2131363891;
  public static final int viewIdS6 = 2131363958;

  /**
   * viewIdT ends the consecutive run: it holds 2131362595, 104 above viewIdS's 2131362491.
   */
  public static final int viewIdT = 2131362595;
  public static final int viewIdT0 = 2131363086;
  public static final int viewIdT1 = 2131363584;
  public static final int viewIdT2 = 2131363649;
  public static final int viewIdT3 = 2131363716;
  public static final int viewIdT4 = 2131363821;
  public static final int viewIdT5 = 2131363892;
  public static final int viewIdT6 = 2131363959;

  /**
   * viewIdU through viewIdZ resume a consecutive run, 2131362625 to 2131362630, after a gap of 30
   * above viewIdT.
   */
  public static final int viewIdU = 2131362625;
  public static final int viewIdU0 = 2131363087;
  public static final int viewIdU1 = 2131363585;
  public static final int viewIdU2 = 2131363650;
  public static final int viewIdU3 = 2131363717;
  public static final int viewIdU4 = 2131363823;
  public static final int viewIdU5 = 2131363893;
  public static final int viewIdU6 = 2131363960;

  public static final int viewIdV = 2131362626;
  public static final int viewIdV0 = 2131363088;
  public static final int viewIdV1 = 2131363586;
  public static final int viewIdV2 = 2131363651;
  public static final int viewIdV3 = 2131363719;
  public static final int viewIdV4 = 2131363824;
  public static final int viewIdV5 = 2131363894;
  public static final int viewIdV6 = 2131363962;

  public static final int viewIdW = 2131362627;
  public static final int viewIdW0 = 2131363121;
  public static final int viewIdW1 = 2131363587;
  public static final int viewIdW2 = 2131363652;
  public static final int viewIdW3 = 2131363720;
  public static final int viewIdW4 = 2131363825;
  public static final int viewIdW5 = 2131363895;
  public static final int viewIdW6 = 2131363963;

  public static final int viewIdX = 2131362628;
  public static final int viewIdX0 = 2131363122;
  public static final int viewIdX1 = 2131363588;
  public static final int viewIdX2 = 2131363654;
  public static final int viewIdX3 = 2131363721;
  public static final int viewIdX4 = 2131363826;
  public static final int viewIdX5 = 2131363896;
  public static final int viewIdX6 = 2131363964;

  public static final int viewIdY = 2131362629;
  public static final int viewIdY0 = 2131363123;
  public static final int viewIdY1 = 2131363589;
  public static final int viewIdY2 = 2131363655;
  public static final int viewIdY3 = 2131363722;
  public static final int viewIdY4 = 2131363827;
  public static final int viewIdY5 = 2131363897;
  public static final int viewIdY6 = 2131363965;

  /**
   * The upper-case list ends here with suffix 6, like every group from L on.
   */
  public static final int viewIdZ = 2131362630;
  public static final int viewIdZ0 = 2131363124;
  public static final int viewIdZ1 = 2131363590;
  public static final int viewIdZ2 = 2131363656;
  public static final int viewIdZ3 = 2131363723;
  public static final int viewIdZ4 = 2131363828;
  public static final int viewIdZ5 = 2131363898;
  public static final int viewIdZ6 = 2131363966;

  /**
   * The Small groups repeat the letters A to Z, each with the bare name plus suffixes 0 to 7, nine
   * members per group. viewIdSmallA holds 2131361938, below viewIdA's 2131361989, so sorting all
   * fields by value would not follow their declaration order.
   */
  public static final int viewIdSmallA = 2131361938;
  public static final int viewIdSmallA0 = 2131362635;
  public static final int viewIdSmallA1 = 2131363125;
  public static final int viewIdSmallA2 = 2131363591;
  public static final int viewIdSmallA3 = 2131363657;
  public static final int viewIdSmallA4 = 2131363724;
  public static final int viewIdSmallA5 = 2131363829;
  public static final int viewIdSmallA6 = 2131363899;
  public static final int viewIdSmallA7 = 2131363967;

  public static final int viewIdSmallB = 2131361939;
  public static final int viewIdSmallB0 = 2131362638;
  public static final int viewIdSmallB1 = 2131363126;
  public static final int viewIdSmallB2 = 2131363592;
  public static final int viewIdSmallB3 = 2131363658;
  public static final int viewIdSmallB4 = 2131363725;
  public static final int viewIdSmallB5 = 2131363833;
  public static final int viewIdSmallB6 = 2131363900;
  public static final int viewIdSmallB7 = 2131363968;

  public static final int viewIdSmallC = 2131361940;
  public static final int viewIdSmallC0 = 2131362707;
  public static final int viewIdSmallC1 = 2131363127;
  public static final int viewIdSmallC2 = 2131363593;
  public static final int viewIdSmallC3 = 2131363659;
  public static final int viewIdSmallC4 = 2131363726;
  public static final int viewIdSmallC5 = 2131363834;
  public static final int viewIdSmallC6 = 2131363901;
  public static final int viewIdSmallC7 = 2131363969;

  /**
   * If two fields ever held the same value, a switch using both as case labels would be rejected
   * by the compiler for a duplicate label. An if-chain would instead take whichever test came
   * first.
   */
  public static final int viewIdSmallD = 2131361941;
  public static final int viewIdSmallD0 = 2131362720;
  public static final int viewIdSmallD1 = 2131363415;
  public static final int viewIdSmallD2 = 2131363594;
  public static final int viewIdSmallD3 = 2131363660;
  public static final int viewIdSmallD4 = 2131363727;
  public static final int viewIdSmallD5 = 2131363835;
  public static final int viewIdSmallD6 = 2131363902;
  public static final int viewIdSmallD7 = 2131363970;

  public static final int viewIdSmallE = 2131361942;
  public static final int viewIdSmallE0 = 2131362721;
  public static final int viewIdSmallE1 = 2131363417;
  public static final int viewIdSmallE2 = 2131363595;
  public static final int viewIdSmallE3 = 2131363661;
  public static final int viewIdSmallE4 = 2131363729;
  public static final int viewIdSmallE5 = 2131363836;
  public static final int viewIdSmallE6 = 2131363903;
  public static final int viewIdSmallE7 = 2131363971;

  /**
   * viewIdSmallF jumps to 2131361945, three above viewIdSmallE's 2131361942, a gap like the one
   * between viewIdC and viewIdD.
   */
  public static final int viewIdSmallF = 2131361945;
  public static final int viewIdSmallF0 = 2131362724;
  public static final int viewIdSmallF1 = 2131363418;
  public static final int viewIdSmallF2 = 2131363596;
  public static final int viewIdSmallF3 = 2131363662;
  public static final int viewIdSmallF4 = 2131363730;
  public static final int viewIdSmallF5 = 2131363837;
  public static final int viewIdSmallF6 = 2131363904;
  public static final int viewIdSmallF7 = 2131363974;

  public static final int viewIdSmallG = 2131361947;
  public static final int viewIdSmallG0 = 2131362726;
  public static final int viewIdSmallG1 = 2131363419;
  public static final int viewIdSmallG2 = 2131363597;
  public static final int viewIdSmallG3 = 2131363664;
  public static final int viewIdSmallG4 = 2131363731;
  public static final int viewIdSmallG5 = 2131363838;
  public static final int viewIdSmallG6 = 2131363905;
  public static final int viewIdSmallG7 = 2131363975;

  public static final int viewIdSmallH = 2131361949;
  public static final int viewIdSmallH0 = 2131362730;
  public static final int viewIdSmallH1 = 2131363420;
  public static final int viewIdSmallH2 = 2131363598;
  public static final int viewIdSmallH3 = 2131363665;
  public static final int viewIdSmallH4 = 2131363732;
  public static final int viewIdSmallH5 = 2131363840;
  public static final int viewIdSmallH6 = 2131363906;
  public static final int viewIdSmallH7 = 2131363976;

  public static final int viewIdSmallI = 2131361952;
  public static final int viewIdSmallI0 = 2131362731;
  public static final int viewIdSmallI1 = 2131363421;
  public static final int viewIdSmallI2 = 2131363599;
  public static final int viewIdSmallI3 = 2131363666;
  public static final int viewIdSmallI4 = 2131363733;
  public static final int viewIdSmallI5 = 2131363842;
  public static final int viewIdSmallI6 = 2131363907;
  public static final int viewIdSmallI7 = 2131363977;

  public static final int viewIdSmallJ = 2131361953;
  public static final int viewIdSmallJ0 = 2131362733;
  public static final int viewIdSmallJ1 = 2131363422;
  public static final int viewIdSmallJ2 = 2131363600;
  public static final int viewIdSmallJ3 = 2131363667;
  public static final int viewIdSmallJ4 = 2131363734;
  public static final int viewIdSmallJ5 = 2131363843;
  public static final int viewIdSmallJ6 = 2131363908;
  public static final int viewIdSmallJ7 = 2131363981;

  public static final int viewIdSmallK = 2131361954;
  public static final int viewIdSmallK0 = 2131362734;
  public static final int viewIdSmallK1 = 2131363423;
  public static final int viewIdSmallK2 = 2131363601;
  public static final int viewIdSmallK3 = 2131363668;
  public static final int viewIdSmallK4 = 2131363735;
  public static final int viewIdSmallK5 = 2131363844;
  public static final int viewIdSmallK6 = 2131363910;
  public static final int viewIdSmallK7 = 2131363983;

  public static final int viewIdSmallL = 2131361955;
  public static final int viewIdSmallL0 = 2131362738;
  public static final int viewIdSmallL1 = 2131363424;
  public static final int viewIdSmallL2 = 2131363602;
  public static final int viewIdSmallL3 = 2131363669;
  public static final int viewIdSmallL4 = 2131363736;
  public static final int viewIdSmallL5 = 2131363845;
  public static final int viewIdSmallL6 = 2131363911;
  public static final int viewIdSmallL7 = 2131363984;

  /**
   * viewIdSmallM1 is 2131363426 while viewIdSmallN1 is 2131363435, nine apart. In the same column,
   * viewIdSmallO1 is 2131363436, one further on, so spacing varies even between neighbouring
   * letters.
   */
  public static final int viewIdSmallM = 2131361956;
  public static final int viewIdSmallM0 = 2131362743;
  public static final int viewIdSmallM1 = 2131363426;
  public static final int viewIdSmallM2 = 2131363603;
  public static final int viewIdSmallM3 = 2131363670;
  public static final int viewIdSmallM4 = 2131363737;
  public static final int viewIdSmallM5 = 2131363846;
  public static final int viewIdSmallM6 = 2131363912;
  public static final int viewIdSmallM7 = 2131363985;

  public static final int viewIdSmallN = 2131361957;
  public static final int viewIdSmallN0 = 2131362744;
  public static final int viewIdSmallN1 = 2131363435;
  public static final int viewIdSmallN2 = 2131363604;
  public static final int viewIdSmallN3 = 2131363671;
  public static final int viewIdSmallN4 = 2131363738;
  public static final int viewIdSmallN5 = 2131363847;
  public static final int viewIdSmallN6 = 2131363915;
  public static final int viewIdSmallN7 = 2131363986;

  public static final int viewIdSmallO = 2131361958;
  public static final int viewIdSmallO0 = 2131362745;
  public static final int viewIdSmallO1 = 2131363436;
  public static final int viewIdSmallO2 = 2131363605;
  public static final int viewIdSmallO3 = 2131363672;
  public static final int viewIdSmallO4 = 2131363739;
  public static final int viewIdSmallO5 = 2131363848;
  public static final int viewIdSmallO6 = 2131363916;
  public static final int viewIdSmallO7 = 2131363989;

  /**
   * viewIdSmallP1 holds 2131363526, 90 above viewIdSmallO1's 2131363436, one of the wider gaps in
   * the suffix-1 column.
   */
  public static final int viewIdSmallP = 2131361959;
  public static final int viewIdSmallP0 = 2131362746;
  public static final int viewIdSmallP1 = 2131363526;
  public static final int viewIdSmallP2 = 2131363606;
  public static final int viewIdSmallP3 = 2131363673;
  public static final int viewIdSmallP4 = 2131363740;
  public static final int viewIdSmallP5 = 2131363849;
  public static final int viewIdSmallP6 = 2131363917;
  public static final int viewIdSmallP7 = 2131363990;

  public static final int viewIdSmallQ = 2131361960;
  public static final int viewIdSmallQ0 = 2131362747;
  public static final int viewIdSmallQ1 = 2131363544;
  public static final int viewIdSmallQ2 = 2131363607;
  public static final int viewIdSmallQ3 = 2131363674;
  public static final int viewIdSmallQ4 = 2131363741;
  public static final int viewIdSmallQ5 = 2131363850;
  public static final int viewIdSmallQ6 = 2131363918;
  public static final int viewIdSmallQ7 = 2131363991;

  public static final int viewIdSmallR = 2131361961;
  public static final int viewIdSmallR0 = 2131362748;
  public static final int viewIdSmallR1 = 2131363545;
  public static final int viewIdSmallR2 = 2131363608;
  public static final int viewIdSmallR3 = 2131363675;
  public static final int viewIdSmallR4 = 2131363742;
  public static final int viewIdSmallR5 = 2131363851;
  public static final int viewIdSmallR6 = 2131363919;
  public static final int viewIdSmallR7 = 2131363992;

  public static final int viewIdSmallS = 2131361962;
  public static final int viewIdSmallS0 = 2131362749;
  public static final int viewIdSmallS1 = 2131363546;
  public static final int viewIdSmallS2 = 2131363611;
  public static final int viewIdSmallS3 = 2131363677;
  public static final int viewIdSmallS4 = 2131363743;
  public static final int viewIdSmallS5 = 2131363852;
  public static final int viewIdSmallS6 = 2131363920;
  public static final int viewIdSmallS7 = 2131363993;

  public static final int viewIdSmallT = 2131361963;
  public static final int viewIdSmallT0 = 2131362751;
  public static final int viewIdSmallT1 = 2131363547;
  public static final int viewIdSmallT2 = 2131363612;
  public static final int viewIdSmallT3 = 2131363678;
  public static final int viewIdSmallT4 = 2131363744;
  public static final int viewIdSmallT5 = 2131363853;
  public static final int viewIdSmallT6 = 2131363921;
  public static final int viewIdSmallT7 = 2131363994;

  /**
   * viewIdSmallU is 2131361965, two above viewIdSmallT's 2131361963, while viewIdSmallV to
   * viewIdSmallZ continue one apart, from 2131361966 to 2131361970.
   */
  public static final int viewIdSmallU = 2131361965;
  public static final int viewIdSmallU0 = 2131362752;
  public static final int viewIdSmallU1 = 2131363548;
  public static final int viewIdSmallU2 = 2131363613;
  public static final int viewIdSmallU3 = 2131363679;
  public static final int viewIdSmallU4 = 2131363745;
  public static final int viewIdSmallU5 = 2131363854;
  public static final int viewIdSmallU6 = 2131363922;
  public static final int viewIdSmallU7 = 2131363995;

  public static final int viewIdSmallV = 2131361966;
  public static final int viewIdSmallV0 = 2131362753;
  public static final int viewIdSmallV1 = 2131363549;
  public static final int viewIdSmallV2 = 2131363614;
  public static final int viewIdSmallV3 = 2131363680;
  public static final int viewIdSmallV4 = 2131363746;
  public static final int viewIdSmallV5 = 2131363855;
  public static final int viewIdSmallV6 = 2131363924;
  public static final int viewIdSmallV7 = 2131363996;

  public static final int viewIdSmallW = 2131361967;
  public static final int viewIdSmallW0 = 2131362754;
  public static final int viewIdSmallW1 = 2131363550;
  public static final int viewIdSmallW2 = 2131363615;
  public static final int viewIdSmallW3 = 2131363681;
  public static final int viewIdSmallW4 = 2131363747;
  public static final int viewIdSmallW5 = 2131363857;
  public static final int viewIdSmallW6 = 2131363926;
  public static final int viewIdSmallW7 = 2131363997;

  public static final int viewIdSmallX = 2131361968;
  public static final int viewIdSmallX0 = 2131362755;
  public static final int viewIdSmallX1 = 2131363551;
  public static final int viewIdSmallX2 = 2131363616;
  public static final int viewIdSmallX3 = 2131363682;
  public static final int viewIdSmallX4 = 2131363748;
  public static final int viewIdSmallX5 = 2131363859;
  public static final int viewIdSmallX6 = 2131363927;
  public static final int viewIdSmallX7 = 2131363998;

  public static final int viewIdSmallY = 2131361969;
  public static final int viewIdSmallY0 = 2131362756;
  public static final int viewIdSmallY1 = 2131363552;
  public static final int viewIdSmallY2 = 2131363617;
  public static final int viewIdSmallY3 = 2131363683;
  public static final int viewIdSmallY4 = 2131363749;
  public static final int viewIdSmallY5 = 2131363860;
  public static final int viewIdSmallY6 = 2131363928;
  public static final int viewIdSmallY7 = 2131363999;

  public static final int viewIdSmallZ = 2131361970;
  public static final int viewIdSmallZ0 = 2131362757;
  public static final int viewIdSmallZ1 = 2131363553;
  public static final int viewIdSmallZ2 = 2131363618;
  public static final int viewIdSmallZ3 = 2131363685;
  public static final int viewIdSmallZ4 = 2131363750;
  public static final int viewIdSmallZ5 = 2131363863;
  public static final int viewIdSmallZ6 = 2131363929;
  /**
   * viewIdSmallZ7 closes the list with 2131364003, below viewIdK7's 2131364116, so the last field
   * declared is not the largest.
   */
  public static final int viewIdSmallZ7 = 2131364003;
}
