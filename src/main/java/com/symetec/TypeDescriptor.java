package com.symetec;

/**
 * A Java type, built from or turned into a JVM type descriptor.
 */
public class TypeDescriptor {

  /** The void type. */
  public static final TypeDescriptor VOID =
      new TypeDescriptor(0, null, 0x56050000, 1);

  /** The boolean type. */
  public static final TypeDescriptor BOOLEAN =
      new TypeDescriptor(1, null, 0x5A000501, 1);

  /** The char type. */
  public static final TypeDescriptor CHAR =
      new TypeDescriptor(2, null, 0x43000601, 1);

  /** The byte type. */
  public static final TypeDescriptor BYTE =
      new TypeDescriptor(3, null, 0x42000501, 1);

  /** The short type. */
  public static final TypeDescriptor SHORT =
      new TypeDescriptor(4, null, 0x53000701, 1);

  /** The int type. */
  public static final TypeDescriptor INT =
      new TypeDescriptor(5, null, 0x49000001, 1);

  /** The float type. */
  public static final TypeDescriptor FLOAT =
      new TypeDescriptor(6, null, 0x46020201, 1);

  /** The long type. */
  public static final TypeDescriptor LONG =
      new TypeDescriptor(7, null, 0x4A010102, 1);

  /** The double type. */
  public static final TypeDescriptor DOUBLE =
      new TypeDescriptor(8, null, 0x44030302, 1);

  // ------------------------------------------------------------------------
  // Fields
  // ------------------------------------------------------------------------

  /**
   * The sort of this Type: 0 to 8 for void and the primitive types (in the order of the constants
   * above), 9 for an array, 10 for an object and 11 for a method.
   */
  private final int sort;

  /**
   * A buffer containing the internal name of this Type. This field is only used for reference types.
   */
  private final char[] buffer;

  /**
   * The offset of the internal name of this Type in {@link #buffer buffer}. For primitive types the
   * highest byte holds the descriptor character.
   */
  private final int offset;

  /**
   * The length of the internal name of this Type. Only used for reference types.
   */
  private final int length;

  // ------------------------------------------------------------------------
  // Constructors
  // ------------------------------------------------------------------------

  /**
   * Constructs a type.
   *
   * @param sort the sort of the type to be constructed.
   * @param buffer a buffer containing the descriptor of the type.
   * @param offset the offset of this descriptor in the buffer.
   * @param length the length of this descriptor.
   */
  private TypeDescriptor(final int sort, final char[] buffer, final int offset, final int length) {
    this.sort = sort;
    this.buffer = buffer;
    this.offset = offset;
    this.length = length;
  }

  // ------------------------------------------------------------------------
  // Static methods
  // ------------------------------------------------------------------------

  /**
   * Parses a type descriptor at the given position.
   *
   * @param buf a buffer containing a type descriptor.
   * @param off the index of the first character of the type descriptor.
   * @return the type descriptor that starts at the given offset.
   */
  private static TypeDescriptor parseTypeAt(final char[] buf, final int off) {
    // The first character picks the sort: the nine primitive letters return the shared constants,
    // '[' and 'L' build a view over buf without copying it, and anything else is treated as a
    // method descriptor that runs to the end of buf.
    switch (buf[off]) {
      case 'V':
        return VOID;
      case 'Z':
        return BOOLEAN;
      case 'C':
        return CHAR;
      case 'B':
        return BYTE;
      case 'S':
        return SHORT;
      case 'I':
        return INT;
      case 'F':
        return FLOAT;
      case 'J':
        return LONG;
      case 'D':
        return DOUBLE;
      case '[':
        // len counts the leading '[' characters, and for an object element the name up to ';'. For
        // example "[[I" gives len 2 and a length of 3, and "[Ljava/lang/String;" keeps the whole
        // text including ';'.
        int len = 1;
        while (buf[off + len] == '[') {
          ++len;
        }
        if (buf[off + len] == 'L') {
          ++len;
          while (buf[off + len] != ';') {
            ++len;
          }
        }
        return new TypeDescriptor(9, buf, off, len + 1);
      case 'L':
        // Object types store only the internal name, skipping 'L' and ';'. For
        // "Ljava/lang/String;" len stops at 17, so offset is off + 1 and length is 16. A missing
        // ';' throws ArrayIndexOutOfBoundsException.
        len = 1;
        while (buf[off + len] != ';') {
          ++len;
        }
        return new TypeDescriptor(10, buf, off + 1, len - 1);
      default:
        return new TypeDescriptor(11, buf, off, buf.length - off);
    }
  }

  /**
   * Appends the descriptor corresponding to this type to the given string buffer.
   *
   * @param buf the string buffer to which the descriptor must be appended.
   */
  private void appendDescriptor(final StringBuffer buf) {
    // Only the primitive constants have a null buffer, and for them the top byte of offset is the
    // descriptor character. Object types add back the 'L' and ';' that parseTypeAt dropped.
    if (buffer == null) {
      buf.append((char) ((offset & 0xFF000000) >>> 24));
    } else if (sort == 10) {
      buf.append('L');
      buf.append(buffer, offset, length);
      buf.append(';');
    } else {
      buf.append(buffer, offset, length);
    }
  }

  /**
   * Appends the descriptor corresponding to the given class to the given string buffer.
   *
   * @param buf the string buffer to which the descriptor must be appended.
   * @param claz an object class, a primitive class or an array class.
   */
  private static void appendClassDescriptor(final StringBuffer buf, final Class claz) {
    String name;
    Class type = claz;
    // Each pass peels one array dimension. For String[][] this appends "[[" and then
    // "Ljava/lang/String;".
    while (true) {
      if (type.isPrimitive()) {
        char car;
        if (type == Integer.TYPE) {
          car = 'I';
        } else if (type == Void.TYPE) {
          car = 'V';
        } else if (type == Boolean.TYPE) {
          car = 'Z';
        } else if (type == Byte.TYPE) {
          car = 'B';
        } else if (type == Character.TYPE) {
          car = 'C';
        } else if (type == Short.TYPE) {
          car = 'S';
        } else if (type == Double.TYPE) {
          car = 'D';
        } else if (type == Float.TYPE) {
          car = 'F';
        } else {
          // Long is the only primitive left once the other eight are ruled out.
          car = 'J';
        }
        buf.append(car);
        return;
      } else if (type.isArray()) {
        buf.append('[');
        type = type.getComponentType();
      } else {
        buf.append('L');
        name = type.getName();
        int len = name.length();
        for (int i = 0; i < len; ++i) {
          char car = name.charAt(i);
          buf.append(car == '.' ? '/' : car);
        }
        buf.append(';');
        return;
      }
    }
  }

  // ------------------------------------------------------------------------
  // Accessors
  // ------------------------------------------------------------------------

  /**
   * Returns the sort of this type.
   *
   * @return 0 to 8 for void and the primitive types, 9 for an array, 10 for an object or 11 for a
   *     method.
   */
  public int getSort() {
    return sort;
  }

  /**
   * Returns the number of dimensions of this array type. This method should only be used for an
   * array type.
   *
   * @return the number of dimensions of this array type.
   */
  public int getDimensions() {
    // This assumes buffer[offset] is '[' and counts the run that starts there, so "[[I" gives 2.
    int i = 1;
    while (buffer[offset + i] == '[') {
      ++i;
    }
    return i;
  }

  /**
   * Returns the type of the elements of this array type. This method should only be used for an
   * array type.
   *
   * @return Returns the type of the elements of this array type.
   */
  public TypeDescriptor getElementType() {
    final int numDimensions = getDimensions();
    // The element descriptor starts right after the '[' run, so "[[I" parses INT.
    return parseTypeAt(buffer, offset + numDimensions);
  }

  /**
   * Returns the binary name of the class corresponding to this type. This method must not be used
   * on method types.
   *
   * @return the binary name of the class corresponding to this type.
   */
  public String getClassName() {
    switch (sort) {
      case 0:
        return "void";
      case 1:
        return "boolean";
      case 2:
        return "char";
      case 3:
        return "byte";
      case 4:
        return "short";
      case 5:
        return "int";
      case 6:
        return "float";
      case 7:
        return "long";
      case 8:
        return "double";
      case 9:
        // The element name gets one "[]" per dimension, so "[[I" gives "int[][]". Object names
        // have '/' turned into '.', and method types give null.
        StringBuffer buf = new StringBuffer(getElementType().getClassName());
        for (int i = getDimensions(); i > 0; --i) {
          buf.append("[]");
        }
        return buf.toString();
      case 10:
        return new String(buffer, offset, length).replace('/', '.');
      default:
        return null;
    }
  }

  /**
   * Returns the internal name of the class corresponding to this object or array type. The internal
   * name of a class is its fully qualified name (as returned by Class.getName(), where '.' are
   * replaced by '/'. This method should only be used for an object or array type.
   *
   * @return the internal name of the class corresponding to this object type.
   */
  public String getInternalName() {
    return new String(buffer, offset, length);
  }

  /**
   * Returns the descriptor corresponding to this type.
   *
   * @return the descriptor corresponding to this type.
   */
  public String getDescriptor() {
    final StringBuffer buf = new StringBuffer();
    appendDescriptor(buf);
    return buf.toString();
  }

  /**
   * Returns the type corresponding to the given type descriptor.
   *
   * @param typeDescriptor a field or method type descriptor.
   * @return the type corresponding to the given type descriptor.
   */
  public static TypeDescriptor getType(final String typeDescriptor) {
    return parseTypeAt(typeDescriptor.toCharArray(), 0);
  }

  /**
   * Returns the type corresponding to the given internal name.
   *
   * @param internalName an internal name.
   * @return the type corresponding to the given internal name.
   */
  public static TypeDescriptor getObjectType(final String internalName) {
    final char[] buf = internalName.toCharArray();
    // A leading '[' makes this an array type that keeps the whole text. Any other name is an
    // object type. An empty name throws ArrayIndexOutOfBoundsException.
    return new TypeDescriptor(buf[0] == '[' ? 9 : 10, buf, 0, buf.length);
  }

  /**
   * Returns the type corresponding to the given Java class.
   *
   * @param claz a Java class.
   * @return the type corresponding to the given class.
   */
  public static TypeDescriptor getType(final Class claz) {
    if (claz.isPrimitive()) {
      if (claz == Integer.TYPE) {
        return INT;
      } else if (claz == Void.TYPE) {
        return VOID;
      } else if (claz == Boolean.TYPE) {
        return BOOLEAN;
      } else if (claz == Byte.TYPE) {
        return BYTE;
      } else if (claz == Character.TYPE) {
        return CHAR;
      } else if (claz == Short.TYPE) {
        return SHORT;
      } else if (claz == Double.TYPE) {
        return DOUBLE;
      } else if (claz == Float.TYPE) {
        return FLOAT;
      } else {
        return LONG;
      }
    } else {
      // Non-primitive classes go through their descriptor text, so array and object types made
      // here share the layout produced by parseTypeAt.
      return getType(getDescriptorOf(claz));
    }
  }

  /**
   * Returns the type descriptor corresponding to the given class.
   *
   * @param claz an object class, a primitive class or an array class.
   * @return the type descriptor corresponding to the given class.
   */
  public static String getDescriptorOf(final Class claz) {
    StringBuffer buf = new StringBuffer();
    appendClassDescriptor(buf, claz);
    return buf.toString();
  }

  /**
   * Returns the Java types corresponding to the argument types of the given method descriptor.
   *
   * @param methodDescriptor a method descriptor.
   * @return the Java types corresponding to the argument types of the given method descriptor.
   */
  public static TypeDescriptor[] getArgumentTypes(final String methodDescriptor) {
    // First step: compute the number of argument types in methodDescriptor.
    int numArgs = 0;
    char[] buf = methodDescriptor.toCharArray();
    // Skip the first character, which is always a '('.
    int off = 1;
    // Parse the argument types and count them.
    while (true) {
      // '[' is not counted because the element type that follows is counted, and an object is
      // counted once after skipping to its ';'. For example "(I[JLjava/lang/String;)V" gives 3.
      char car = buf[off++];
      if (car == ')') {
        break;
      } else if (car == 'L') {
        while ((car = buf[off++]) != ';') {}
        ++numArgs;
      } else if (car != '[') {
        ++numArgs;
      }
    }
    // Second step: create a Type instance for each argument type.
    TypeDescriptor[] args = new TypeDescriptor[numArgs];
    // Skip the first character, which is always a '('.
    off = 1;
    // Parse and create the argument types.
    int i = 0;
    while (buf[off] != ')') {
      args[i++] = parseTypeAt(buf, off);
      // Primitives and arrays advance by their stored length. Object types stored only the name,
      // so 2 is added back for 'L' and ';'.
      off += args[i - 1].length + (args[i - 1].sort == 10 ? 2 : 0);
    }
    return args;
  }

  /**
   * Returns the type described by the given descriptor, parsed from its first character.
   *
   * @param descriptor a type descriptor.
   * @return the type corresponding to the given descriptor.
   */
  public static TypeDescriptor fromDescriptor(final String descriptor) {
    return parseTypeAt(descriptor.toCharArray(), 0);
  }

  /**
   * Computes the size of the arguments and of the return value of a method.
   *
   * @param desc the descriptor of a method.
   * @return the size of the arguments of the method (plus one for the implicit this argument),
   *     argSize, and the size of its return value, retSize, packed into a single int i = (argSize
   *     << 2) | retSize (argSize is therefore equal to i >> 2, and retSize to i & 0x03).
   */
  public static int getArgumentsAndReturnSizes(final String desc) {
    // argSize starts at 1 for the implicit this.
    int argSize = 1;
    int retSize = 1;
    // Skip the first character, which is always a '('.
    int i = 1;
    // Parse the argument types and compute their size.
    while (true) {
      char car = desc.charAt(i++);
      if (car == ')') {
        break;
      } else if (car == 'L') {
        while (desc.charAt(i++) != ';') {}
        argSize += 1;
      } else if (car == '[') {
        // After skipping the '[' run, the element letter is read again on the next pass. A long or
        // double element would add 2 there, so subtracting 1 here leaves an array reference at one
        // slot.
        car = desc.charAt(i);
        while (car == '[') {
          ++i;
          car = desc.charAt(i);
        }
        if (car == 'D' || car == 'J') {
          argSize -= 1;
        }
      } else if (car == 'D' || car == 'J') {
        argSize += 2;
      } else {
        argSize += 1;
      }
    }
    // Parse the return type and compute its size.
    char car = desc.charAt(i);
    if (car == 'V') {
      retSize = 0;
    } else if (car == 'D' || car == 'J') {
      retSize = 2;
    }
    // For example "(IJ)D" gives argSize 1 + 1 + 2 = 4 and retSize 2, packed as (4 << 2) | 2 = 18.
    return (argSize << 2) | retSize;
  }

  // ------------------------------------------------------------------------
  // Equals, hashCode and toString
  // ------------------------------------------------------------------------

  /**
   * Tests if the given object is equal to this type.
   *
   * @param o the object to be compared to this type.
   * @return <tt>true</tt> if the given object is equal to this type.
   */
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TypeDescriptor)) {
      return false;
    }
    final TypeDescriptor t = (TypeDescriptor) o;
    if (sort != t.sort) {
      return false;
    }
    // Primitive sorts are shared constants, so matching sort is enough for them. Array, object and
    // method types compare their characters, and hashCode below hashes the same range so the two
    // stay consistent.
    if (sort >= 9) {
      if (length != t.length) {
        return false;
      }
      for (int i = offset, j = t.offset, end = i + length; i < end; ++i, ++j) {
        if (buffer[i] != t.buffer[j]) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Returns a hash code value for this type.
   *
   * @return a hash code value for this type.
   */
  public int hashCode() {
    int hc = 13 * sort;
    if (sort >= 9) {
      for (int i = offset, end = i + length; i < end; ++i) {
        hc = 17 * (hc + buffer[i]);
      }
    }
    return hc;
  }

  /**
   * Returns a string representation of this type.
   *
   * @return the descriptor of this type.
   */
  public String toString() {
    return getDescriptor();
  }
}
