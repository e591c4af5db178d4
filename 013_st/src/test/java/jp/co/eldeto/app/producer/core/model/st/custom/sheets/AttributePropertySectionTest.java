package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import static org.junit.Assert.assertNull;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/**
 * The attribute section shown for a view element selected in the diagram: it has no pattern for it.
 */
public class AttributePropertySectionTest {

	@Test
	public void selectingAViewLeavesNoActivePattern() {
		AttributePropertySection section = new AttributePropertySection();

		// The edit part wraps a bare notation node with no semantic element, and no workbench part
		// is passed.
		section.setInput(null, new StructuredSelection(new ViewElementEditPart(NotationFactory.eINSTANCE.createNode())));

		assertNull(section.getActiveRefreshPattern());
	}
}
