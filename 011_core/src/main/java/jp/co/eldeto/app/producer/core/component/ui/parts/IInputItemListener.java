/*
 * Receives each InputItem event through its own method, and every method is passed the item that
 * raised the event.
 */
package jp.co.eldeto.app.producer.core.component.ui.parts;

public interface IInputItemListener {
  void focusGained(InputItem item);
  void textDirty(InputItem item);
  void textValueChanged(InputItem item);
  void browseButton1Selected(InputItem item);
  void browseButton2Selected(InputItem item);
  void selectionChanged(InputItem item);
}
