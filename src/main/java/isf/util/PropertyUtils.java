/*
 * Reads configuration values from the PropertiesRepository singleton, which keys groups of
 * properties by a class name. That name is passed in directly, taken from a Class object, or found
 * from the call stack by findClientClassName. The sub-group variants append "." plus the sub-group
 * to it. Each typed getter fetches the group, reads one key and converts the text. Variants that
 * take a default return it when the key or the whole group is missing; those without one return
 * null, false or the type's MIN_VALUE for a missing key. The Properties and collection lookups
 * that take defaults log a warning through Log before falling back.
 */
package isf.util;

import isf.util.log.Log;
import isf.util.properties.LoopException;
import isf.util.properties.PathNotFoundException;
import isf.util.properties.PropertiesRepository;

import java.util.Collection;
import java.util.Properties;

/**
 * Holds no state: each call asks PropertiesRepository.getInstance() again, so this class keeps no
 * cache of its own between calls.
 */
public final class PropertyUtils {

  /**
   * With the class final and this constructor private, the class is used only through its static
   * methods.
   */
  private PropertyUtils() {
  }

  // Walks the stack past the PropertyUtils frames and returns the first calling class.
  private static final String findClientClassName() {
    // The array runs from the most recent frame outward, so scanning forward moves from this
    // method toward its callers.
    StackTraceElement stackTrace[] = Thread.currentThread().getStackTrace();
    String className;
    int index =0;
    // The first loop moves forward to the first frame belonging to this class, skipping the frames
    // of the stack capture itself.
    do {
      className = stackTrace[index++].getClassName();
    } while (!PropertyUtils.class.getName().equals(className));
    // Frames [Thread, PropertyUtils, PropertyUtils, com.app.Foo] trace as follows: the first loop
    // stops at index 1, and the second reads indexes 2 and 3 and returns com.app.Foo. Any depth of
    // internal PropertyUtils calls therefore resolves to the outside caller. A helper class that
    // wraps these calls gets its own name, not its caller's, and a nested class reports its binary
    // name such as Outer$Inner.
    do {
      className = stackTrace[index++].getClassName();
    } while (PropertyUtils.class.getName().equals(className));
    return className;
  }

  /**
   * A missing group for the caller is not caught, so PathNotFoundException reaches the caller.
   */
  public static Properties getClassProperties() throws PathNotFoundException {
    String className = findClientClassName();
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    return properties;
  }

  /**
   * The default covers two cases, a missing key and a missing group, because the catch swallows
   * PathNotFoundException and turns it into a null value.
   */
  public static String getPropertyAsString(String className, String propertyName, String defaultValue) throws PathNotFoundException {
    String value;
    try {
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : value;
  }

  /**
   * Unlike the overload above, nothing is caught, so a missing group or a LoopException from the
   * collection-aware repository lookup propagates.
   */
  public static String getPropertyAsString(String className, String propertyName, String defaultValue, Collection<String> propertiesCollection) throws PathNotFoundException, LoopException {
    Properties properties = PropertiesRepository.getInstance().getProperties(className, propertiesCollection);
    String value = properties.getProperty(propertyName);
    return value == null ? defaultValue : value;
  }

  /**
   * Same lookup as the string getter above, but the group key is the calling class found on the
   * stack.
   */
  public static String getClassPropertyAsString(String propertyName, String defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName();
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : value;
  }

  /**
   * A missing key yields null, while a missing group still throws.
   */
  public static String getClassPropertyAsString(String propertyName) throws PathNotFoundException {
    String className = findClientClassName();
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value;
  }

  /**
   * Only a null value selects the default. Text that is present but not an integer, e.g. "12a",
   * makes Integer.parseInt throw NumberFormatException, which is not caught.
   */
  public static int getPropertyAsInt(String className, String propertyName, int defaultValue) throws PathNotFoundException {
    String value;
    try {
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Integer.parseInt(value);
  }

  public static int getClassPropertyAsInt(String propertyName, int defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName();
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Integer.parseInt(value);
  }

  /**
   * A missing key returns Integer.MIN_VALUE (-2147483648), so a stored value of -2147483648 cannot
   * be told apart from an absent one.
   */
  public static int getClassPropertyAsInt(String propertyName) throws PathNotFoundException {
    String className = findClientClassName();
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value == null ? Integer.MIN_VALUE : Integer.parseInt(value);
  }

  /**
   * The default is a boxed Short, so it may be null and is then returned as null.
   */
  public static Short getPropertyAsShort(String className, String propertyName, Short defaultValue) throws PathNotFoundException {
    String value;
    try {
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    // Short.valueOf rejects both non-numeric text and values outside -32768..32767, e.g. "40000",
    // with NumberFormatException.
    return value == null ? defaultValue : Short.valueOf(value);
  }

  public static short getClassPropertyAsShort(String propertyName, short defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName();
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Short.parseShort(value);
  }

  /**
   * Without a default, a missing key returns Short.MIN_VALUE, -32768.
   */
  public static short getClassPropertyAsShort(String propertyName) throws PathNotFoundException {
    String className = findClientClassName();
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value == null ? Short.MIN_VALUE : Short.parseShort(value);
  }

  /**
   * Double.valueOf accepts forms such as "1e3", which gives 1000.0; the boxed default may be null.
   */
  public static Double getPropertyAsDouble(String className, String propertyName, Double defaultValue) throws PathNotFoundException {
    String value;
    try {
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Double.valueOf(value);
  }

  public static double getClassPropertyAsDouble(String propertyName, double defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName();
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Double.parseDouble(value);
  }

  /**
   * Double.MIN_VALUE is the smallest positive double, not the most negative one, so a missing key
   * returns a tiny positive number.
   */
  public static double getClassPropertyAsDouble(String propertyName) throws PathNotFoundException {
    String className = findClientClassName();
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value == null ? Double.MIN_VALUE : Double.parseDouble(value);
  }

  /**
   * The parsing and default rules match the Double getter; the boxed default may be null.
   */
  public static Float getPropertyAsFloat(String className, String propertyName, Float defaultValue) throws PathNotFoundException {
    String value;
    try {
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Float.valueOf(value);
  }

  public static float getClassPropertyAsFloat(String propertyName, float defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName();
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Float.parseFloat(value);
  }

  /**
   * Float.MIN_VALUE is likewise the smallest positive float, returned for a missing key.
   */
  public static float getClassPropertyAsFloat(String propertyName) throws PathNotFoundException {
    String className = findClientClassName();
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value == null ? Float.MIN_VALUE : Float.parseFloat(value);
  }

  /**
   * Byte.valueOf accepts only -128..127, so text like "200" throws NumberFormatException.
   */
  public static Byte getPropertyAsByte(String className, String propertyName, Byte defaultValue) throws PathNotFoundException {
    String value;
    try {
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Byte.valueOf(value);
  }

  public static byte getClassPropertyAsByte(String propertyName, byte defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName();
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Byte.parseByte(value);
  }

  /**
   * A missing key returns Byte.MIN_VALUE, -128.
   */
  public static byte getClassPropertyAsByte(String propertyName) throws PathNotFoundException {
    String className = findClientClassName();
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value == null ? Byte.MIN_VALUE : Byte.parseByte(value);
  }

  /**
   * Long.valueOf throws NumberFormatException for text beyond the long range or with a decimal
   * point.
   */
  public static Long getPropertyAsLong(String className, String propertyName, Long defaultValue) throws PathNotFoundException {
    String value;
    try {
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Long.valueOf(value);
  }

  public static long getClassPropertyAsLong(String propertyName, long defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName();
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Long.parseLong(value);
  }

  /**
   * A missing key returns Long.MIN_VALUE as a sentinel.
   */
  public static long getClassPropertyAsLong(String propertyName) throws PathNotFoundException {
    String className = findClientClassName();
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value == null ? Long.MIN_VALUE : Long.parseLong(value);
  }

  /**
   * Boolean.valueOf never throws: "TRUE" or "true" give true, and any other text, e.g. "yes",
   * gives false. The boxed default may be null.
   */
  public static Boolean getPropertyAsBoolean(String className, String propertyName, Boolean defaultValue) throws PathNotFoundException {
    String value;
    try {
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Boolean.valueOf(value);
  }

  public static boolean getClassPropertyAsBoolean(String propertyName, boolean defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName();
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    // booleanValue unboxes the parsed result to match the primitive return type.
    return value == null ? defaultValue : Boolean.valueOf(value).booleanValue();
  }

  public static boolean getClassPropertyAsBoolean(String propertyName) throws PathNotFoundException {
    String className = findClientClassName();
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    // A missing key and any non-"true" text both give false.
    return value == null ? false : Boolean.valueOf(value);
  }

  /**
   * The group key is the caller's name plus the sub-group, e.g. com.app.Foo with "db" becomes
   * com.app.Foo.db. A missing sub-group group falls back to the default.
   */
  public static String getClassSubPropertyAsString(String subgroup, String propertyName, String defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName() + "." + subgroup;
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : value;
  }

  /**
   * Returns null for a missing key, and throws when the sub-group group itself is absent.
   */
  public static String getClassSubPropertyAsString(String subgroup, String propertyName) throws PathNotFoundException {
    String className = findClientClassName() + "." + subgroup;
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value;
  }

  /**
   * Same fallback rules as getClassPropertyAsInt, applied to the caller's sub-group key.
   */
  public static int getClassSubPropertyAsInt(String subgroup, String propertyName, int defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName() + "." + subgroup;
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Integer.parseInt(value);
  }

  /**
   * A missing key returns Integer.MIN_VALUE; a missing sub-group group throws.
   */
  public static int getClassSubPropertyAsInt(String subgroup, String propertyName) throws PathNotFoundException {
    String className = findClientClassName() + "." + subgroup;
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value == null ? Integer.MIN_VALUE : Integer.parseInt(value);
  }

  /**
   * Short parsing within -32768..32767 applies, with the default used only when the value is null.
   */
  public static short getClassSubPropertyAsShort(String subgroup, String propertyName, short defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName() + "." + subgroup;
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Short.parseShort(value);
  }

  /**
   * A missing key returns Short.MIN_VALUE.
   */
  public static short getClassSubPropertyAsShort(String subgroup, String propertyName) throws PathNotFoundException {
    String className = findClientClassName() + "." + subgroup;
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value == null ? Short.MIN_VALUE : Short.parseShort(value);
  }

  /**
   * The default is used for a missing key or sub-group; malformed text throws
   * NumberFormatException.
   */
  public static double getClassSubPropertyAsDouble(String subgroup, String propertyName, double defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName() + "." + subgroup;
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Double.parseDouble(value);
  }

  /**
   * A missing key returns Double.MIN_VALUE, which is positive.
   */
  public static double getClassSubPropertyAsDouble(String subgroup, String propertyName) throws PathNotFoundException {
    String className = findClientClassName() + "." + subgroup;
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value == null ? Double.MIN_VALUE : Double.parseDouble(value);
  }

  /**
   * Same fallback rules, with Float.parseFloat doing the conversion.
   */
  public static float getClassSubPropertyAsFloat(String subgroup, String propertyName, float defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName() + "." + subgroup;
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Float.parseFloat(value);
  }

  /**
   * A missing key returns Float.MIN_VALUE, which is positive.
   */
  public static float getClassSubPropertyAsFloat(String subgroup, String propertyName) throws PathNotFoundException {
    String className = findClientClassName() + "." + subgroup;
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value == null ? Float.MIN_VALUE : Float.parseFloat(value);
  }

  /**
   * Values outside -128..127 throw NumberFormatException.
   */
  public static byte getClassSubPropertyAsByte(String subgroup, String propertyName, byte defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName() + "." + subgroup;
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Byte.parseByte(value);
  }

  /**
   * A missing key returns Byte.MIN_VALUE.
   */
  public static byte getClassSubPropertyAsByte(String subgroup, String propertyName) throws PathNotFoundException {
    String className = findClientClassName() + "." + subgroup;
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value == null ? Byte.MIN_VALUE : Byte.parseByte(value);
  }

  /**
   * Same fallback rules, with Long.parseLong doing the conversion.
   */
  public static long getClassSubPropertyAsLong(String subgroup, String propertyName, long defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName() + "." + subgroup;
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Long.parseLong(value);
  }

  /**
   * A missing key returns Long.MIN_VALUE.
   */
  public static long getClassSubPropertyAsLong(String subgroup, String propertyName) throws PathNotFoundException {
    String className = findClientClassName() + "." + subgroup;
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value == null ? Long.MIN_VALUE : Long.parseLong(value);
  }

  /**
   * Any text other than a case-insensitive "true" parses as false; the default applies only to a
   * missing key or sub-group.
   */
  public static boolean getClassSubPropertyAsBoolean(String subgroup, String propertyName, boolean defaultValue) throws PathNotFoundException {
    String value;
    try {
      String className = findClientClassName() + "." + subgroup;
      Properties properties = PropertiesRepository.getInstance().getProperties(className);
      value = properties.getProperty(propertyName);
    } catch (PathNotFoundException e) {
      value = null;
    }
    return value == null ? defaultValue : Boolean.valueOf(value).booleanValue();
  }

  /**
   * A missing sub-group group throws rather than returning false.
   */
  public static boolean getClassSubPropertyAsBoolean(String subgroup, String propertyName) throws PathNotFoundException {
    String className = findClientClassName() + "." + subgroup;
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    String value = properties.getProperty(propertyName);
    return value == null ? false : Boolean.valueOf(value);
  }

  /**
   * Hands the caller's name to the repository, which supplies the sub-group names.
   */
  public static String[] getClassSubGroups() {
    String className = findClientClassName();
    return PropertiesRepository.getInstance().getSubGroups(className);
  }

  /**
   * The fallback can be null and is returned as is. Here a missing group is logged and does not
   * throw.
   */
  public static Properties getClassSubProperties(String subgroup, Properties defaultValue) {
    String className = findClientClassName() + "." + subgroup;
    Properties properties;
    try {
      properties = PropertiesRepository.getInstance().getProperties(className);
    } catch (PathNotFoundException ex) {
      // Concatenating defaultValue writes its toString, i.e. all of its entries, into the log.
      Log.getInstance().warning("Properties not found for class '" + className + "'. Using defaults: " + defaultValue);
      properties = defaultValue;
    }
    return properties;
  }

  /**
   * Same fallback as getClassSubProperties, but keyed by the given name with no stack lookup and
   * no sub-group suffix.
   */
  public static Properties getProperties(String className, Properties defaultValue) {
    Properties properties;
    try {
      properties = PropertiesRepository.getInstance().getProperties(className);
    } catch (PathNotFoundException ex) {

      properties = defaultValue;
      Log.getInstance().warning("Properties not found for class name '" + className + "'. Using defaults: " + defaultValue);
    }
    return properties;
  }

  /**
   * A direct pass-through; a missing group propagates.
   */
  public static Properties getProperties(String className) throws PathNotFoundException {
    return PropertiesRepository.getInstance().getProperties(className);
  }

  /**
   * Uses the binary name from Class.getName, so a nested class is looked up as Outer$Inner.
   */
  public static Properties getProperties(Class clas) throws PathNotFoundException {
    String className = clas.getName();
    return PropertiesRepository.getInstance().getProperties(className);
  }

  /**
   * Falls back to defaultValue, which may be null, after logging the class name.
   */
  public static Properties getProperties(Class clas, Properties defaultValue) {
    String className = clas.getName();
    Properties properties;
    try {
      properties = PropertiesRepository.getInstance().getProperties(className);
    } catch (PathNotFoundException ex) {
      properties = defaultValue;
      Log.getInstance().warning("Properties not found for class '" + className + "'. Using defaults: " + defaultValue);
    }
    return properties;
  }

  /**
   * A missing sub-group group propagates to the caller.
   */
  public static Properties getClassSubProperties(String subgroup) throws PathNotFoundException {
    String className = findClientClassName() + "." + subgroup;
    Properties properties = PropertiesRepository.getInstance().getProperties(className);
    return properties;
  }

  public static Collection<Properties> collectProperties(Class clas, String subgroup, String rowName) {
    String className = clas.getName();
    return PropertiesRepository.getInstance().collectPropertiesList(className, subgroup, rowName);
  }

  /**
   * rootName and nodeName are passed through in the same positions as subgroup and rowName above.
   * The fallback collection may be null.
   */
  public static Collection<Properties> collectProperties(Class clas, String rootName, String nodeName, Collection<Properties> defaultValue) {
    String className = clas.getName();
    Collection<Properties> collection;
    try {
      collection = PropertiesRepository.getInstance().collectPropertiesList(className, rootName, nodeName);
    } catch (PathNotFoundException ex) {
      collection = defaultValue;
      Log.getInstance().warning("Properties collection not found for class '" + className + "', rootName=" + rootName + ", nodeName=" + nodeName + ". Using defaults: " + defaultValue);
    }
    return collection;
  }

  /**
   * Same lookup as collectProperties(Class, ...), with the group name taken from the calling class
   * on the stack.
   */
  public static Collection<Properties> collectClassProperties(String subgroup, String rowName) {
    String className = findClientClassName();
    return PropertiesRepository.getInstance().collectPropertiesList(className, subgroup, rowName);
  }

  /**
   * Same name resolution as collectClassProperties, but a missing path is logged and replaced by
   * defaultValue.
   */
  public static Collection<Properties> collectProperties(String rootName, String nodeName, Collection<Properties> defaultValue) {
    String className = findClientClassName();
    Collection<Properties> collection;
    try {
      collection = PropertiesRepository.getInstance().collectPropertiesList(className, rootName, nodeName);
    } catch (PathNotFoundException ex) {
      collection = defaultValue;
      Log.getInstance().warning("Properties collection not found for class '" + className + "', rootName=" + rootName + ", nodeName=" + nodeName + ". Using defaults: " + defaultValue);
    }
    return collection;
  }
}
