/*
 * Enumerates the editing stages of a DAO component as an EMF Enumerator, where each constant
 * carries an int value, a name and a literal, and here the name and the literal are the same text.
 * Three static lookups map back to a constant: by literal, by name, or by int value. Each lookup
 * returns null when nothing matches rather than throwing.
 */
package jp.co.eldeto.app.producer.core.model.dao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum DAOComponentState implements Enumerator {
  NOT_SELECT_CRUD(1, "NOT_SELECT_CRUD", "NOT_SELECT_CRUD"),
  EMPTY_SQL(2, "EMPTY_SQL", "EMPTY_SQL"),
  NOT_COMPLETE_EDIT_SQL(3, "NOT_COMPLETE_EDIT_SQL", "NOT_COMPLETE_EDIT_SQL"),
  NOT_COMPLETE_EDIT_INTERFACE(4, "NOT_COMPLETE_EDIT_INTERFACE", "NOT_COMPLETE_EDIT_INTERFACE"),
  COMPLETE(5, "COMPLETE", "COMPLETE"),
  /**
   * The value 11 breaks the run from 1 to 5, so code that works on getValue must not assume the
   * values are contiguous.
   */
  DM_COLUMN_DEF_CHANGED(11, "DM_COLUMN_DEF_CHANGED", "DM_COLUMN_DEF_CHANGED");

  public static final int NOT_SELECT_CRUD_VALUE = 1;
  public static final int EMPTY_SQL_VALUE = 2;
  public static final int NOT_COMPLETE_EDIT_SQL_VALUE = 3;
  public static final int NOT_COMPLETE_EDIT_INTERFACE_VALUE = 4;
  public static final int COMPLETE_VALUE = 5;
  public static final int DM_COLUMN_DEF_CHANGED_VALUE = 11;

  /**
   * The order of this array sets the order of VALUES and the order in which both string lookups
   * search.
   */
  private static final DAOComponentState[] VALUES_ARRAY = new DAOComponentState[] {
    NOT_SELECT_CRUD,
    EMPTY_SQL,
    NOT_COMPLETE_EDIT_SQL,
    NOT_COMPLETE_EDIT_INTERFACE,
    COMPLETE,
    DM_COLUMN_DEF_CHANGED,
  };

  public static final List<DAOComponentState> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static DAOComponentState get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; i++) {
      DAOComponentState result = VALUES_ARRAY[i];

      // Compares against toString, which returns the literal, and equals is case-sensitive:
      // get("COMPLETE") returns COMPLETE, but get("complete") or a null argument finds no match
      // and the method returns null.
      if (result.toString().equals(literal)) {
        return result;
      }
    }

    return null;
  }

  public static DAOComponentState getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; i++) {
      DAOComponentState result = VALUES_ARRAY[i];

      if (result.getName().equals(name)) {
        return result;
      }
    }

    return null;
  }

  public static DAOComponentState get(int value) {
    switch (value) {
      case NOT_SELECT_CRUD_VALUE: return NOT_SELECT_CRUD;
      case EMPTY_SQL_VALUE: return EMPTY_SQL;
      case NOT_COMPLETE_EDIT_SQL_VALUE: return NOT_COMPLETE_EDIT_SQL;
      case NOT_COMPLETE_EDIT_INTERFACE_VALUE: return NOT_COMPLETE_EDIT_INTERFACE;
      case COMPLETE_VALUE: return COMPLETE;
      case DM_COLUMN_DEF_CHANGED_VALUE: return DM_COLUMN_DEF_CHANGED;
    }

    return null;
  }

  private final int value;

  private final String name;

  private final String literal;

  private DAOComponentState(int value, String name, String literal) {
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
