/*
 * Creates the text widget used to show SQL, styled by a LineStyleListener supplied at
 * construction. createStyledText must be called before getStyledText returns anything other than
 * null.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.maker;

import jp.co.melmelor.app.producer.db.dm.diagram.util.FontUtil;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.LineStyleListener;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * SQL表示用テキストメーカー
 * 
 */
public class StyledTextMaker {

  private LineStyleListener listener = null;

  private StyledText        styledText  = null;

  public StyledTextMaker(LineStyleListener listener) {
    this.listener = listener;
  }

  /**
   * StyledTextを作成する
   * 
   * @param parent parent
   */
  public void createStyledText(Composite parent) {
    // The widget is multi-line, wraps long lines, scrolls vertically and has a border.
    this.styledText = new StyledText(parent, SWT.MULTI | SWT.WRAP
        | SWT.V_SCROLL | SWT.BORDER);
    this.styledText.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.keyCode == SWT.F5) {
        }
      }
    });
    // Uses the shared DDL font from FontUtil on a white background.
    this.styledText.setFont(FontUtil.getDDLFont());
    this.styledText.setBackground(ColorConstants.white);
    this.styledText.setCaretOffset(20);
    // The caller's listener supplies per-line styling each time a line is drawn.
    this.styledText.addLineStyleListener(this.listener);

  }

  /**
   * 作成したStyledTextを返す
   * 
   * @return StyledText
   */
  public StyledText getStyledText() {
    return this.styledText;
  }

}
