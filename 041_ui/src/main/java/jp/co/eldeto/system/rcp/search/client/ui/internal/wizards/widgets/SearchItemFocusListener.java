/*
 * While a search input field has focus, makes the search button the shell's default button, so
 * that pressing Enter activates it. When focus leaves, the previous default button is put back.
 * Any exception is passed to ExceptionHandler together with the shell.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Button;

public class SearchItemFocusListener implements FocusListener {
  private Button bkupButton = null; // バックアップデフォルトボタン
  private final Button searchButton; //  検索ボタン

  public SearchItemFocusListener(Button searchButton) {
    this.searchButton = searchButton;
  }

  @Override
  public void focusGained(FocusEvent event) {
    try {
      // The current default button must be saved before it is replaced, so that focusLost can
      // restore it.
      bkupButton = searchButton.getShell().getDefaultButton();
      searchButton.getShell().setDefaultButton(searchButton);
    } catch(Exception ex) {
      ExceptionHandler.handle(searchButton.getShell(), ex);
    }
  }

  @Override
  public void focusLost(FocusEvent event) {
    try {
      searchButton.getShell().setDefaultButton(bkupButton);
    } catch(Exception ex) {
      ExceptionHandler.handle(searchButton.getShell(), ex);
    }
  }
}
