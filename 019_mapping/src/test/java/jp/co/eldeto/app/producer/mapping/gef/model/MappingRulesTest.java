package jp.co.eldeto.app.producer.mapping.gef.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.model.IFMBaseModel;
import jp.co.eldeto.app.producer.mapping.model.IFMDataType;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

/**
 * The mapping editor's rules: how a typed constant is read and checked, and how a mapping to a
 * target item is checked (an error keeps the mapping form from closing).
 */
public class MappingRulesTest {

	@Test
	public void constantsAreReadNormalisedAndChecked() {
		assertConstant("true", "boolean", IFMValidateType.NORMAL, "TRUE");
		assertConstant("3000000000L", "number", IFMValidateType.NORMAL, "3000000000");
		assertConstant("-12", "number", IFMValidateType.NORMAL, "-12");
		assertConstant("\"\"", "string", IFMValidateType.NORMAL, "  ");
		assertConstant("\"a\\n\"", "string", IFMValidateType.NORMAL, "\"a\\n\"");
		assertNull(new ConstantModel(new Point(0, 0), "NULL").getConstantType());

		assertConstant("1.2.3", "number", IFMValidateType.ERROR, "1.2.3");
		assertConstant("\"a\\q\"", "string", IFMValidateType.ERROR, "\"a\\q\"");
		assertConstant("abc", "error", IFMValidateType.ERROR, "abc");
	}

	@Test
	public void renamedConstantRewritesItsMappingAndAChangedTargetTypeIsAnError() {
		Shell shell = new Shell(Display.getDefault());
		try {
			TreeItem item = new TreeItem(new Tree(shell, SWT.NONE), SWT.NONE);
			IFMBaseModel target = new IFMBaseModel();
			target.setType(IFMDataType.IFM_DATATYPE_PRIMITIVE);
			target.setSimpleTypeName("int");
			target.setTypeName("int");
			item.setData(target);

			ConstantModel constant = new ConstantModel(new Point(0, 0), "1");
			InterfaceMapping mapping = new IFMUtil().createIFMMapping("^1", "count0", null, "0", "number", "int");
			MappingDiagramModel diagram = new MappingDiagramModel();
			diagram.addChild(constant);
			RightTreeItemNodeModel right = new RightTreeItemNodeModel(new Point(0, 0), item);
			MConnectionModel connection = new MConnectionModel(constant, right, mapping);
			diagram.addChild(connection);
			assertEquals(IFMValidateType.NORMAL, connection.getType());
			// A second connection from the same source to the same target is not added.
			new MConnectionModel(constant, right, new IFMUtil().createIFMMapping("^1", "count0", null, "0", "number", "int"));
			assertEquals(1, constant.getOutputs().size());

			constant.setName("\"ok\"");
			assertEquals("^\"ok\"", mapping.getSource());
			assertEquals("string", mapping.getSourceType());
			assertEquals(IFMValidateType.NORMAL, connection.getType());

			// The target item's type changed since the mapping was made.
			target.setSimpleTypeName("long");
			connection.validate();
			assertEquals(IFMValidateType.ERROR, connection.getType());
			assertEquals(Arrays.asList(connection), diagram.getErrorRelations());
			constant.setName("x");
			assertEquals(Arrays.asList(constant), diagram.getErrorConstants());
		} finally {
			shell.dispose();
		}
	}

	private static void assertConstant(String name, String type, IFMValidateType check, String typed) {
		ConstantModel constant = new ConstantModel(new Point(0, 0), typed);
		assertEquals(name, constant.getName());
		assertEquals(type, constant.getConstantType());
		assertEquals(check, constant.getType());
	}
}
