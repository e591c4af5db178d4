/*
 * Extends Column with input-binding settings: a runtime option, a flag that enables it, and flags
 * marking the value as a list or as accepting null.
 */
package jp.co.eldeto.app.producer.core.model.dao;

public interface InputColumn extends Column {
  RuntimeInputOption getRuntimeInputOption();
  void setRuntimeInputOption(RuntimeInputOption value);

  boolean isEnableRuntimeOption();
  void setEnableRuntimeOption(boolean value);

  boolean isList();
  void setList(boolean value);

  boolean isAcceptNull();
  void setAcceptNull(boolean value);
}
