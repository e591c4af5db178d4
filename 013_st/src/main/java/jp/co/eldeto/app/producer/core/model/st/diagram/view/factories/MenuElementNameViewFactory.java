package jp.co.eldeto.app.producer.core.model.st.diagram.view.factories;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Overrides createStyles so menu name label nodes are created without any notation styles
 * attached.
 */
public class MenuElementNameViewFactory extends BasicNodeViewFactory {

  /**
   * Create styles
   *
   * @param view View for applying styles
   * @return empty styles
   */
  protected List createStyles(View view) {
    // A fresh empty list per call; the view argument is never read, so a null view does not fail
    // here.
    List styles = new java.util.ArrayList();
    return styles;
  }

}
