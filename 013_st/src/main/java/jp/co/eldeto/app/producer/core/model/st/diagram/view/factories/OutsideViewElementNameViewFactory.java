package jp.co.eldeto.app.producer.core.model.st.diagram.view.factories;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Name label factory whose createStyles yields no styles, leaving the label view without font or
 * other style objects.
 */
public class OutsideViewElementNameViewFactory extends BasicNodeViewFactory {

  /**
   * Create styles
   *
   * @param view View for applying styles
   * @return empty styles
   */
  protected List createStyles(View view) {
    // Returning an empty list rather than null keeps callers that iterate the result working.
    List styles = new java.util.ArrayList();
    return styles;
  }

}
