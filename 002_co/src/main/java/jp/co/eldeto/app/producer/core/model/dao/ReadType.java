/*
 * Enumerates the read modes select, fetch, count and exist as an EMF Enumerator, with an int
 * value, a name and an equal literal for each constant. DAOComponent.getInputs and getOutput take
 * one of these as their argument. Lookups by literal, by name and by int return null on no match.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ReadType implements Enumerator {
  SELECT(0, "select", "select"),
  FETCH(1, "fetch", "fetch"),
  COUNT(2, "count", "count"),
  EXIST(3, "exist", "exist");

  public static final int SELECT_VALUE = 0;
  public static final int FETCH_VALUE = 1;
  public static final int COUNT_VALUE = 2;
  public static final int EXIST_VALUE = 3;

  /**
   * Backs VALUES, so its order fixes the order of VALUES.
   */
  private static final ReadType[] VALUES_ARRAY = new ReadType[] {
    SELECT,
    FETCH,
    COUNT,
    EXIST,
  };

  public static final List<ReadType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Scans in a line, comparing each literal with equals, so the lookup is case-sensitive:
   * get("count") returns COUNT, and get("COUNT") returns null.
   */
  public static ReadType get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; i++) {
      ReadType result = VALUES_ARRAY[i];

      if (result.toString().equals(literal)) {
        return result;
      }
    }

    return null;
  }

  public static ReadType getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; i++) {
      ReadType result = VALUES_ARRAY[i];

      if (result.getName().equals(name)) {
        return result;
      }
    }

    return null;
  }

  /**
   * The values run from 0 to 3 in declaration order, so get(3) returns EXIST, and any other int
   * returns null.
   */
  public static ReadType get(int value) {
    switch (value) {
      case SELECT_VALUE: return SELECT;
      case FETCH_VALUE: return FETCH;
      case COUNT_VALUE: return COUNT;
      case EXIST_VALUE: return EXIST;
    }

    return null;
  }

  private final int value;

  private final String name;

  private final String literal;

  private ReadType(int value, String name, String literal) {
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
