package jp.co.eldeto.app.producer.xsd.editors.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.model.IInterfaceModelReader;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.XSDModel;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.ManagedForm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The XSD editor's entity section: the model's name and description in, the user's edits out.
 * Runs under a display (xvfb-run); the model file lookup, which the workbench answers through the
 * InterfaceModelReader extension point, is given a reader that knows no file.
 */
public class XSDEditorSectionPartTest {

	private Shell shell;

	@Before
	public void setUp() throws Exception {
		// The reader map is a private static field, replaced by reflection. The key "xsd" matches
		// the file extension model() sets, and the proxy reader answers null to every call, so no
		// model file is ever found.
		Field readers = InterfaceModelManager.class.getDeclaredField("interfaceModelReaderMap");
		readers.setAccessible(true);
		Map<String, IInterfaceModelReader> map = new HashMap<String, IInterfaceModelReader>();
		map.put("xsd", (IInterfaceModelReader) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IInterfaceModelReader.class }, (proxy, method, args) -> null));
		// null is the target because the field is static; the replaced map stays in place for
		// later tests in the same JVM.
		readers.set(null, map);
		// Display.getDefault creates the display on first use, which needs a display server.
		shell = new Shell(Display.getDefault());
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	private static XSDModel model(String name, String description) {
		XSDModel model = ModelFactory.eINSTANCE.createXSDModel();
		model.setId("sample.Customer");
		// This extension picks the stub reader registered in setUp.
		model.setFileExtension("xsd");
		model.setName(name);
		model.setDescription(description);
		return model;
	}

	@Test
	public void editsAreReadBackAndAReloadReplacesOrKeepsThem() {
		ManagedForm form = new ManagedForm(shell);
		XSDEditorSectionPart part = new XSDEditorSectionPart(form.getForm().getBody(), form, null,
				model("Customer", "A customer"), true);
		assertEquals("Customer", part.getLogicalName());
		assertEquals("A customer", part.getDescription());

		// A null description is shown as an empty text, and loading a model leaves the part clean.
		part.initEntityInfomation(model("Client", null));
		assertEquals("Client", part.getLogicalName());
		assertEquals("", part.getDescription());
		assertFalse(part.isDirty());

		// a refreshed model without name keeps the text shown
		part.refreshSectionPart(model(null, "Buyer"));
		assertEquals("Client", part.getLogicalName());
		assertEquals("Buyer", part.getDescription());
	}

	@Test
	public void loadingTheModelLeavesThePartCleanAndAnEditMarksItDirty() throws Exception {
		ManagedForm form = new ManagedForm(shell);
		XSDEditorSectionPart part = new XSDEditorSectionPart(form.getForm().getBody(), form, null,
				model("Customer", "A customer"), true);
		assertFalse(part.isDirty());

		// The text field is private, so an edit is simulated by setting its text through
		// reflection.
		Field description = XSDEditorSectionPart.class.getDeclaredField("description");
		description.setAccessible(true);
		((Text) description.get(part)).setText("Edited");
		assertTrue(part.isDirty());
	}
}
