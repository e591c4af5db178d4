package jp.co.eldeto.app.producer.process.event.diagram.part;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.process.event.diagram.providers.App_producer_processElementTypes;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * @generated
 */
public class App_producer_processPaletteFactory {

	/**
	 * @generated
	 */
	private String PATH = "icons/palette";

	/**
	 * @generated
	 */
	public void fillPalette(PaletteRoot paletteRoot) {
		paletteRoot.add(createProcess1Group());
	}

	/**
	 * Creates "process" palette tool group
	 * @generated
	 */
	private PaletteContainer createProcess1Group() {
		PaletteGroup paletteContainer = new PaletteGroup(
				Messages.Process1Group_title);
		paletteContainer.add(createCtrElement4CreationTool());
		paletteContainer.add(createDirectedEdge1CreationTool());
		return paletteContainer;
	}

	/**
	 * @generated
	 */
	private ToolEntry createDirectedEdge1CreationTool() {
		List types = new ArrayList(1);
		types.add(App_producer_processElementTypes.DirectedEdge_3001);
		LinkToolEntry entry = new LinkToolEntry(
				Messages.DirectedEdge1CreationTool_title,
				Messages.DirectedEdge1CreationTool_desc, types);

		ImageDescriptor imageDescriptor =
		    App_producer_processDiagramEditorPlugin.getImageDescriptor( PATH + "/edge_large.gif");

		entry.setSmallIcon(imageDescriptor);
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createStartElement2CreationTool() {
		List types = new ArrayList(1);
		types.add(App_producer_processElementTypes.StartElement_1001);
		NodeToolEntry entry = new NodeToolEntry(
				Messages.StartElement2CreationTool_title,
				Messages.StartElement2CreationTool_desc, types);
		entry.setSmallIcon(App_producer_processElementTypes
				.getImageDescriptor(App_producer_processElementTypes.StartElement_1001));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createEndElement3CreationTool() {
		List types = new ArrayList(1);
		types.add(App_producer_processElementTypes.EndElement_1002);
		NodeToolEntry entry = new NodeToolEntry(
				Messages.EndElement3CreationTool_title,
				Messages.EndElement3CreationTool_desc, types);
		entry.setSmallIcon(App_producer_processElementTypes
				.getImageDescriptor(App_producer_processElementTypes.EndElement_1002));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createCtrElement4CreationTool() {
		List types = new ArrayList(1);
		types.add(App_producer_processElementTypes.CtrElement_1003);
		NodeToolEntry entry = new NodeToolEntry(
				Messages.CtrElement4CreationTool_title,
				Messages.CtrElement4CreationTool_desc, types);

		ImageDescriptor imageDescriptor =
		  App_producer_processDiagramEditorPlugin.getImageDescriptor( PATH + "/ctr_small.gif");

		entry.setSmallIcon(imageDescriptor);
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	public static class NodeToolEntry extends ToolEntry {

		/**
		 * @generated
		 */
		private final List elementTypes;

		/**
		 * @generated
		 */
		private NodeToolEntry(String title, String description,
				List elementTypes) {
			super(title, description, null, null);
			this.elementTypes = elementTypes;
		}

		/**
		 * @generated
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeCreationTool(elementTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}

	/**
	 * @generated
	 */
	private static class LinkToolEntry extends ToolEntry {

		/**
		 * @generated
		 */
		private final List relationshipTypes;

		/**
		 * @generated
		 */
		private LinkToolEntry(String title, String description,
				List relationshipTypes) {
			super(title, description, null, null);
			this.relationshipTypes = relationshipTypes;
		}

		/**
		 * @generated
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeConnectionTool(relationshipTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}
}
