package jp.co.eldeto.app.producer.mapping.wizard;

import static org.junit.Assert.assertFalse;

import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;

import org.junit.Test;

/**
 * The page that offers a controller's end elements as mapping data.
 */
public class ProcessCtrDataSelectWizardPageTest {

	@Test
	public void aControllerElementWithoutComponentOpensAPageThatCannotComplete() {
		// A controller element straight from the factory has no component, so the page has nothing
		// to offer.
		ProcessCtrDataSelectWizardPage page = new ProcessCtrDataSelectWizardPage(
				ProcessFactory.eINSTANCE.createCtrElement(), null, "ifm");

		assertFalse(page.isPageComplete());
	}
}
