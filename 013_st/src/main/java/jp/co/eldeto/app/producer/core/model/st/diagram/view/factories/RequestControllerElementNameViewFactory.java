package jp.co.eldeto.app.producer.core.model.st.diagram.view.factories;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Request controller name labels get no styles, because createStyles returns an empty list instead
 * of the base factory's defaults.
 */
public class RequestControllerElementNameViewFactory extends BasicNodeViewFactory {

  /**
   * Create styles
   *
   * @param view View for applying styles
   * @return empty styles
   */
  protected List createStyles(View view) {
    // The list is mutable and never shared between calls, so appending to it changes only the view
    // being created.
    List styles = new java.util.ArrayList();
    return styles;
  }

}
