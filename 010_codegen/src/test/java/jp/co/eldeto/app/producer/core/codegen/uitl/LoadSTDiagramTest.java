package jp.co.eldeto.app.producer.core.codegen.uitl;

import static org.junit.Assert.assertNull;

import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadST;

import org.junit.Test;

/**
 * Loading a screen transition from a parameter that holds no ST component gives no model.
 */
public class LoadSTDiagramTest {

	@Test
	public void noComponentGivesNoModel() throws Exception {
		assertNull(new LoadSTDiagram().loadST(new ParmModelLoadST()));
	}
}
