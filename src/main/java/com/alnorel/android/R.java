package com.alnorel.android;

public final class R {

  private R() {}

  public static final class string {
    private string() {}
  }

  public static final class id {
    private id() {}
  }

  public static final class array {

    private array() {}
  }

  public static final class bool {
    private bool() {}
  }

  public static final class attr {
    private attr() {}
  }

  public static final class dimen {
    private dimen() {}
  }

  public static final class drawable {
    private drawable() {}
  }

  public static final class layout {
    private layout() {}
  }

  public static final class integer {
    private integer() {}
  }

  public static final class anim {
    private anim() {}
  }

  public static final class xml {
    private xml() {}
  }

  public static final class mipmap {
    private mipmap() {}
  }

  public static final class plurals {
    private plurals() {}
  }

  public static final class styleable {

    private styleable() {}

    public static final int[] attrIdSet1 = new int[] { 0x01010098, 0x0101014F, 0x7F0402C5, 0x7F0402D8, 0x7F0402FF };

    public static final int[] attrIdSet2 = new int[] { 0x7F04024D, 0x7F04024E };

    public static final int[] attrIdSet3 = new int[] { 0x7F040116, 0x7F040117, 0x7F040118, 0x7F040119, 0x7F04011A, 0x7F04011B, 0x7F04011C, 0x7F04011D };

    public static final int[] attrIdSet4 = new int[] { 0x7F04009A, 0x7F04009F, 0x7F0400A1, 0x7F040516 };

    public static final int[] attrIdSet5 = new int[] { 0x7F040040 };

    public static final int[] attrIdSet6 = new int[] { 0x7F04009B, 0x7F04009E, 0x7F0403AE };

    public static final int[] attrIdSet7 = new int[] { 0x7F0402F5, 0x7F04032A };

    public static final int[] attrIdSet8 = new int[] { 0x7F0401F0 };

    public static final int[] attrIdSet9 = new int[] { 0x7F04050D, 0x7F04050E, 0x7F04050F, 0x7F040510 };

    public static final int[] attrIdSet10 = new int[] { 0x7F040085, 0x7F040087, 0x7F040113, 0x7F0401A7, 0x7F0401A8, 0x7F0401F1, 0x7F040243, 0x7F040246, 0x7F04046D, 0x7F0404BB, 0x7F0404BC, 0x7F040551, 0x7F040589, 0x7F0405FB };

    public static final int[] attrIdSet11 = new int[] { 0x7F0402D3 };

    public static final int[] attrIdSet12 = new int[] { 0x7F04023B, 0x7F040569 };

    public static final int[] attrIdSet13 = new int[] { 0x01010150, 0x7F040468 };

    public static final int[] attrIdSet14 = new int[] { 0x7F0401F6, 0x7F040624 };

    public static final int[] attrIdSet15 = new int[] { 0x7F0400B8, 0x7F040125, 0x7F0402AD, 0x7F04037A, 0x7F0404BA, 0x7F04057A, 0x7F04057B, 0x7F040594 };

    public static final int[] attrIdSet16 = new int[] { 0x7F040196, 0x7F040506, 0x7F040507, 0x7F040508, 0x7F040509, 0x7F04050A, 0x7F04050B, 0x7F04050C };

    public static final int[] attrIdSet17 = new int[] { 0x7F04011E };
  }

  public static final class color {
    private color() {}
  }

  public static final class menu {
    private menu() {}
  }

  public static final class style {
    private style() {}
  }

  public static final class raw {
    private raw() {}
  }
}
