/*
 * Enumerates how a prepared-statement input may be supplied at runtime, as an EMF Enumerator whose
 * constants each carry an int value, a name and an identical literal. Lookups by literal, by name
 * or by int map back to the constants, and each returns null when there is no match.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum PreparedStatementRuntimeOptionType implements Enumerator {
  /**
   * get and getByName match these exact strings with case-sensitive equals: get("toISNULL")
   * returns TO_ISNULL, while get("toIsNull") returns null.
   */
  REQURIED(0, "requried", "requried"),
  TO_ISNULL(1, "toISNULL", "toISNULL"),
  OPTIONAL(2, "optional", "optional"),
  FIXED_VALUE(3, "fixedValue", "fixedValue");

  public static final int REQURIED_VALUE = 0;
  public static final int TO_ISNULL_VALUE = 1;
  public static final int OPTIONAL_VALUE = 2;
  public static final int FIXED_VALUE_VALUE = 3;

  /**
   * The order here sets the order of VALUES and decides which constant the string lookups check
   * first.
   */
  private static final PreparedStatementRuntimeOptionType[] VALUES_ARRAY = new PreparedStatementRuntimeOptionType[] {
    REQURIED,
    TO_ISNULL,
    OPTIONAL,
    FIXED_VALUE,
  };

  public static final List<PreparedStatementRuntimeOptionType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static PreparedStatementRuntimeOptionType get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; i++) {
      PreparedStatementRuntimeOptionType result = VALUES_ARRAY[i];

      if (result.toString().equals(literal)) {
        return result;
      }
    }

    return null;
  }

  public static PreparedStatementRuntimeOptionType getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; i++) {
      PreparedStatementRuntimeOptionType result = VALUES_ARRAY[i];

      if (result.getName().equals(name)) {
        return result;
      }
    }

    return null;
  }

  /**
   * Switches over the *_VALUE constants, which run contiguously from 0 to 3: get(2) returns
   * OPTIONAL, and get(4) or get(-1) returns null.
   */
  public static PreparedStatementRuntimeOptionType get(int value) {
    switch (value) {
      case REQURIED_VALUE: return REQURIED;
      case TO_ISNULL_VALUE: return TO_ISNULL;
      case OPTIONAL_VALUE: return OPTIONAL;
      case FIXED_VALUE_VALUE: return FIXED_VALUE;
    }

    return null;
  }

  private final int value;

  private final String name;

  private final String literal;

  private PreparedStatementRuntimeOptionType(int value, String name, String literal) {
      this.value = value;
      this.name = name;
      this.literal = literal;
  }

  public int getValue() {
    return this.value;
  }

  public String getName() {
    return this.name;
  }

  public String getLiteral() {
    return this.literal;
  }

  @Override
  public String toString() {
    return this.literal;
  }
}
