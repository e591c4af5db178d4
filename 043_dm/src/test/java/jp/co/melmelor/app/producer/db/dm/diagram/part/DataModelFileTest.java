package jp.co.melmelor.app.producer.db.dm.diagram.view.factories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.dmFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorUtil;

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
 * A table's node made by its view factory on the data model's diagram carries the shape style that
 * EntityFigure takes its fonts from (first among its styles, as EditPartUtil.getShapeStyle reads
 * it), and keeps it with its table when the .dm file is saved and read back.
 */
public class EntityViewFactoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void tableNodeKeepsItsShapeStyleThroughTheFile() throws Exception {
		DataModelDiagram model = dmFactory.eINSTANCE.createDataModelDiagram();
		Entity entity = dmFactory.eINSTANCE.createEntity();
		entity.setName("EMP");
		model.getEntityList().add(entity);
		Diagram diagram = new DataModelDiagramViewFactory().createView(new EObjectAdapter(model), "DM", null);
		Node node = (Node) new EntityViewFactory().createView(new EObjectAdapter(entity), diagram, "1001", -1, true, null);
		assertTrue(node.getStyles().get(0) instanceof ShapeStyle);

		URI uri = URI.createFileURI(new File(tmp.getRoot(), "shop.dm").getPath());
		Resource resource = resourceSet().createResource(uri);
		resource.getContents().add(diagram);
		resource.getContents().add(model);
		resource.save(DMDiagramEditorUtil.getSaveOptions());

		Diagram read = DMDiagramEditorUtil.getActiveDiagram(resourceSet().getResource(uri, true));
		Node readNode = (Node) read.getChildren().get(0);
		ShapeStyle style = (ShapeStyle) readNode.getStyle(NotationPackage.eINSTANCE.getShapeStyle());
		assertNotNull(style.getFontName());
		assertTrue(style.getFontHeight() > 0);
		assertEquals("EMP", ((Entity) readNode.getElement()).getName());
	}

	private static ResourceSet resourceSet() {
		ResourceSet set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("dm", new XMIResourceFactoryImpl());
		return set;
	}
}
