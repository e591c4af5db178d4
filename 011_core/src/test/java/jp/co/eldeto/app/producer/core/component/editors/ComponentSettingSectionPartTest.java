package jp.co.eldeto.app.producer.core.component.editors;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ModelFactory;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.ManagedForm;
import org.junit.Test;

/**
 * The component settings section of a component editor. Runs under a display (xvfb-run).
 */
public class ComponentSettingSectionPartTest {

	@Test
	public void theComponentCanChangeAfterItsEditorIsClosed() {
		Component component = ModelFactory.eINSTANCE.createComponent();
		component.setId("sample.Order");
		component.setName("受注");
		Description description = ModelFactory.eINSTANCE.createDescription();
		description.setSection("概要");
		description.setContents("受注を登録する");
		component.getDescriptions().add(description);

		Shell shell = new Shell(Display.getDefault());
		ManagedForm form = new ManagedForm(shell);
		ComponentSettingSectionPart part = new ComponentSettingSectionPart(form.getForm().getBody(), form, component, true);
		// Adding the part makes form.dispose() dispose it too, in the same order as when an editor
		// closes.
		form.addPart(part);
		// closing the editor disposes its form and then its widgets
		form.dispose();
		shell.dispose();

		// There is no assertion. The test passes as long as changing the model after its part and
		// widgets are gone throws nothing.
		component.setName("発注");
	}
}
