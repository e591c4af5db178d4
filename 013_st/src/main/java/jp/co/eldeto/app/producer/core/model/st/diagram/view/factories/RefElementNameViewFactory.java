package jp.co.eldeto.app.producer.core.model.st.diagram.view.factories;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Gives the reference name label view no styles by returning an empty list from createStyles.
 */
public class RefElementNameViewFactory extends BasicNodeViewFactory {

  /**
   * Create styles
   *
   * @param view View for applying styles
   * @return empty styles
   */
  protected List createStyles(View view) {
    // A new empty list each call, independent of the given view.
    List styles = new java.util.ArrayList();
    return styles;
  }

}
