package jp.co.melmelor.app.producer.db.dm.diagram.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.IndependentRelationship;
import jp.co.melmelor.app.producer.db.dm.dmFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.DataModelDiagramViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.EntityViewFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.ShapeStyle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A data model saved as a .dm file and read back: a table's node made by its view factory keeps the
 * shape style that EntityFigure takes its fonts from (first among its styles, as
 * EditPartUtil.getShapeStyle reads it); tables and columns keep the UIDs they got when made, by
 * which a foreign key column names its parent table and a relationship maps its columns.
 */
public class DataModelFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void tablesColumnsAndRelationshipSurviveTheFile() throws Exception {
		DataModelDiagram model = dmFactory.eINSTANCE.createDataModelDiagram();
		Entity entity = dmFactory.eINSTANCE.createEntity();
		entity.setName("EMP");
		model.getEntityList().add(entity);
		Entity dept = dmFactory.eINSTANCE.createEntity();
		model.getEntityList().add(dept);
		Column deptId = dmFactory.eINSTANCE.createColumn();
		dept.getColumnList().add(deptId);
		Column fk = dmFactory.eINSTANCE.createColumn();
		entity.getColumnList().add(fk);
		// A foreign key column names its parent table by the table's UID.
		fk.getFkEntityIdList().add(dept.getUID());
		IndependentRelationship rel = dmFactory.eINSTANCE.createIndependentRelationship();
		rel.setParent(dept);
		rel.setChild(entity);
		// Maps the parent's column UID to the child's column UID.
		rel.getColumnIdMap().put(deptId.getUID(), fk.getUID());
		model.getRelationshipList().add(rel);
		// UIDs are given when an object is made: never empty, and different for two tables.
		assertFalse(dept.getUID().length() == 0 || dept.getUID().equals(entity.getUID()));
		Diagram diagram = new DataModelDiagramViewFactory().createView(new EObjectAdapter(model), "DM", null);
		Node node = (Node) new EntityViewFactory().createView(new EObjectAdapter(entity), diagram, "1001", -1, true, null);
		// EntityFigure finds its fonts only if the shape style is first among the node's styles.
		assertTrue(node.getStyles().get(0) instanceof ShapeStyle);

		URI uri = URI.createFileURI(new File(tmp.getRoot(), "shop.dm").getPath());
		Resource resource = resourceSet().createResource(uri);
		// The diagram goes in first and the model second; getActiveDiagram reads the file back.
		resource.getContents().add(diagram);
		resource.getContents().add(model);
		resource.save(DMDiagramEditorUtil.getSaveOptions());

		// A new resource set, so everything below comes from the file and not from the objects in
		// memory.
		Diagram read = DMDiagramEditorUtil.getActiveDiagram(resourceSet().getResource(uri, true));
		Node readNode = (Node) read.getChildren().get(0);
		ShapeStyle style = (ShapeStyle) readNode.getStyle(NotationPackage.eINSTANCE.getShapeStyle());
		assertNotNull(style.getFontName());
		assertTrue(style.getFontHeight() > 0);
		Entity readEntity = (Entity) readNode.getElement();
		assertEquals("EMP", readEntity.getName());
		DataModelDiagram readModel = (DataModelDiagram) read.getElement();
		// dept was added second, and the entity list keeps its order through the file.
		Entity readDept = readModel.getEntityList().get(1);
		Column readFk = readEntity.getColumnList().get(0);
		assertEquals(dept.getUID(), readDept.getUID());
		assertEquals(Collections.singletonList(readDept.getUID()), readFk.getFkEntityIdList());
		assertEquals(readFk.getUID(), readModel.getRelationshipList().get(0).getColumnIdMap()
				.get(readDept.getColumnList().get(0).getUID()));
	}

	private static ResourceSet resourceSet() {
		ResourceSet set = new ResourceSetImpl();
		// Registers the XMI factory for .dm on every new set, so both saving and loading find it.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("dm", new XMIResourceFactoryImpl());
		return set;
	}
}
