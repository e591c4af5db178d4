package jp.co.eldeto.app.producer.core.model.st.diagram.part;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor;

/**
 * @generated
 */
public class App_producer_stDiagramActionBarContributor extends DiagramActionBarContributor {

  /**
   * @generated
   */
  protected Class getEditorClass() {
    return App_producer_stDiagramEditor.class;
  }

  /**
   * @generated
   */
  protected String getEditorId() {
    return "jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorID"; //$NON-NLS-1$
  }
}
