package jp.co.eldeto.app.producer.core.model.st.diagram.view.factories;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Overrides createStyles so view name label nodes get no notation styles.
 */
public class ViewElementNameViewFactory extends BasicNodeViewFactory {

  /**
   * Create styles
   *
   * @param view View for applying styles
   * @return empty styles
   */
  protected List createStyles(View view) {
    // A new mutable empty list per call, unaffected by the given view.
    List styles = new java.util.ArrayList();
    return styles;
  }

}
