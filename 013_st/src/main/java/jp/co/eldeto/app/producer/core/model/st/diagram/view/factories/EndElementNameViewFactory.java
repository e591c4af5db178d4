package jp.co.eldeto.app.producer.core.model.st.diagram.view.factories;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Overrides createStyles so name label nodes of this kind get no notation styles; the view is
 * created without the styles the base factory would add.
 */
public class EndElementNameViewFactory extends BasicNodeViewFactory {

  /**
   * Create styles
   *
   * @param view View for applying styles
   * @return empty styles
   */
  protected List createStyles(View view) {
    // A new mutable list is returned on every call, so callers may add styles to it without
    // affecting other views.
    List styles = new java.util.ArrayList();
    return styles;
  }

}
