package jp.co.eldeto.system.workflow.engine.xmlparser;

import static org.junit.Assert.assertEquals;

import org.jdom.Element;
import org.junit.Test;

/**
 * Elements added to the transaction XML by their path.
 */
public class WorkflowXmlBaseTest {

	/** a second element of a single-level name that already exists is added beside it, not inside it */
	@Test
	public void aSecondElementOfOneLevelGoesBesideTheFirst() {
		Element parent = new Element("progress");
		WorkflowXmlBase xml = new WorkflowXmlBase();
		xml.addChildElement("comment", "first", parent, false);
		xml.addChildElement("comment", "second", parent, false);

		assertEquals(2, parent.getChildren("comment").size());
		// The first "comment" has no children, which shows the second was added beside it; the
		// last check shows the two keep the order they were added in.
		assertEquals(0, parent.getChild("comment").getChildren().size());
		assertEquals("second", ((Element) parent.getChildren("comment").get(1)).getText());
	}
}
