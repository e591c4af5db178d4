package jp.co.eldeto.system.workflow.javascript.util;

import static org.junit.Assert.assertEquals;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ScriptableObject;

import org.junit.Test;

/**
 * The flow-image script API as a script uses it: registered in the scope as the runtime registers its API
 * classes, constructed with new, and its route-definition reader called on a route XML.
 */
public class Draw2dUtilObjectScriptTest {

	/**
	 * Two nodes: n1 is a start node with an English and a Japanese name, and n2 has a type the
	 * reader does not know and an empty position and attribute. There is one swimlane, 300 wide.
	 */
	private static final String ROUTE_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><routes><route id=\"r1\" version=\"v1\">"
			+ "<node id=\"n1\"><classify><type>nodeTyp_Start</type></classify><position><x>10</x><y>20</y></position>"
			+ "<attribute><startNode>1</startNode></attribute><name locale=\"en\">Start</name><name locale=\"ja\">開始</name></node>"
			+ "<node id=\"n2\"><classify><type>unknown</type></classify><position/><attribute/></node>"
			+ "<swimlane><x>0</x><y>0</y><width>300</width><height>100</height><name locale=\"en\">Sales</name></swimlane>"
			+ "</route></routes>";

	@Test
	public void scriptReadsRouteDefinitionThroughTheApiObject() throws Exception {
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			// Defined in the scope the way the runtime defines its API classes, so the script can
			// construct it with new Draw2dUtil.
			ScriptableObject.defineClass(scope, Draw2dUtilObject.class, false);
			ScriptableObject.putProperty(scope, "xml", ROUTE_XML);
			Object text = cx.evaluateString(scope,
					"var result = new Draw2dUtil('default').getRouteXmlFileData(xml, 'en');"
					+ "var route = result.data;"
					+ "[result.resultFlag, route.routeId, route.routeVersionId, route.nodes.length, route.nodes[0].nodeId,"
					+ " route.nodes[0].nodeName, route.nodes[0].x, route.swimlanes[0].name, route.swimlanes[0].width].join(':')",
					"test", 1, null);
			// the node of an unknown type is left out; the English name is taken
			assertEquals("true:r1:v1:1:n1:Start:10:Sales:300", Context.toString(text));
		} finally {
			Context.exit();
		}
	}
}
