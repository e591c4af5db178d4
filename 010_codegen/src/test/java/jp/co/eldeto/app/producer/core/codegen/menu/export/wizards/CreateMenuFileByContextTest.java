package jp.co.eldeto.app.producer.core.codegen.menu.export.wizards;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

/**
 * The menu import file export for a model whose producer ID names no project (no workspace runs
 * here): the export fails, and the failure reaches the wizard's finish instead of being reported as done.
 */
public class CreateMenuFileByContextTest {

	@Test(expected = CoreException.class)
	public void aFailedExportIsThrown() throws CoreException {
		MenuGenerateModel model = new MenuGenerateModel();
		model.setProducerId("noSuchProducer");
		new CreateMenuFileByContext(model, new NullProgressMonitor()).genXMLFile();
	}
}
