package jp.co.eldeto.app.producer.core.model.st.diagram.view.factories;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Overrides createStyles so request name label views carry no notation styles.
 */
public class RequestElementNameViewFactory extends BasicNodeViewFactory {

  /**
   * Create styles
   *
   * @param view View for applying styles
   * @return empty styles
   */
  protected List createStyles(View view) {
    // The view parameter is ignored; every call returns a new, empty list.
    List styles = new java.util.ArrayList();
    return styles;
  }

}
