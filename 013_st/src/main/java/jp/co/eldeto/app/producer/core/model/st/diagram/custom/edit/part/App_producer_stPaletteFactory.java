package jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.Messages;
import jp.co.eldeto.app.producer.core.model.st.diagram.providers.App_producer_stElementTypes;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * @generated NOT
 */
public class App_producer_stPaletteFactory {

	private static String ICON_PATH = "icons/pallete/";
	

	
	/**
	 * @generated
	 */
	public void fillPalette(PaletteRoot paletteRoot) {
		paletteRoot.add(createSt1Group());
	}

	/**
	 * Creates "ST" palette tool group
	 * @generated
	 */
	private PaletteContainer createSt1Group() {
		PaletteDrawer paletteContainer = new PaletteDrawer(
				Messages.St1Group_title);
		paletteContainer.add(createMenuElement1CreationTool());
		
		paletteContainer.add(createViewElement6CreationTool());
		paletteContainer.add(createRefElement2CreationTool());

		paletteContainer.add(createStartElement3CreationTool());
		paletteContainer.add(createEndElement4CreationTool());
		paletteContainer.add(createRequestControllerElement5CreationTool());
		paletteContainer.add(createRequestElement17CreationTool());
		paletteContainer.add(createOutsideViewElement16CreationTool());

		paletteContainer.add(createViewToViewDirectedEdgeElement11CreationTool());
		
		paletteContainer.add(createDirectedEdgeElementWithOutIFM11CreationTool());
		return paletteContainer;
	}
	

	
	
	
	
	/**
	 * @generated
	 */
	private ToolEntry createMenuElement1CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.MenuElement_1006);
		NodeToolEntry entry = new NodeToolEntry(
			Messages.MenuElement1CreationTool_title,
			Messages.MenuElement1CreationTool_desc, types);
		ImageDescriptor smallIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "menu_small.gif");
		entry.setSmallIcon(smallIcon);
		ImageDescriptor largeIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "menu_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}

	

	/**
	 * @generated
	 */
	private ToolEntry createRefElement2CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.RefElement_1005);
		NodeToolEntry entry = new NodeToolEntry(
			Messages.RefElement2CreationTool_title,
			Messages.RefElement2CreationTool_desc, types);
		ImageDescriptor smallIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "refElement_small.gif");
		entry.setSmallIcon(smallIcon);
		ImageDescriptor largeIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "refElement_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createStartElement3CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.StartElement_1002);
		NodeToolEntry entry = new NodeToolEntry(
			Messages.StartElement3CreationTool_title,
			Messages.StartElement3CreationTool_desc, types);
		ImageDescriptor smallIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "start_small.gif");
		entry.setSmallIcon(smallIcon);
		ImageDescriptor largeIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "start_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}

	private ToolEntry createOutsideViewElement16CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.OutsideViewElement_1007);
		NodeToolEntry entry = new NodeToolEntry(
			Messages.OutsideViewElement16CreationTool_title,
			Messages.OutsideViewElement16CreationTool_desc, types);
		ImageDescriptor smallIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "req_16x16.gif");
		entry.setSmallIcon(smallIcon);
		ImageDescriptor largeIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "req_40x40.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}
	private ToolEntry createRequestElement17CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.RequestElement_1008);
		NodeToolEntry entry = new NodeToolEntry(
			Messages.RequestElement17CreationTool_title,
			Messages.RequestElement17CreationTool_desc, types);
		ImageDescriptor smallIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "service_16x16.gif");
		entry.setSmallIcon(smallIcon);
		ImageDescriptor largeIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "service_40x40.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createEndElement4CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.EndElement_1003);
		NodeToolEntry entry = new NodeToolEntry(
			Messages.EndElement4CreationTool_title,
			Messages.EndElement4CreationTool_desc, types);
		ImageDescriptor smallIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "end_small.gif");
		entry.setSmallIcon(smallIcon);
		ImageDescriptor largeIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "end_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createRequestControllerElement5CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.RequestControllerElement_1004);
		NodeToolEntry entry = new NodeToolEntry(
			Messages.RequestControllerElement5CreationTool_title,
			Messages.RequestControllerElement5CreationTool_desc, types);
		ImageDescriptor smallIcon = App_producer_stDiagramEditorPlugin.getInstance().getImageDescriptor(ICON_PATH + "ctrElement_small.gif");
		entry.setSmallIcon(smallIcon);
		ImageDescriptor largeIcon = App_producer_stDiagramEditorPlugin.getInstance().getImageDescriptor(ICON_PATH + "ctr_30x30.png");
		entry.setLargeIcon(largeIcon);
		return entry;
	}



	/**
	 * @generated
	 */
	private ToolEntry createViewElement6CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.ViewElement_1001);
		NodeToolEntry entry = new NodeToolEntry(
			Messages.ViewElement6CreationTool_title,
			Messages.ViewElement6CreationTool_desc, types);
		ImageDescriptor smallIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "view_small.gif");
		entry.setSmallIcon(smallIcon);
		ImageDescriptor largeIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "view_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}


	
	
	
	
	/**
	 * @generated
	 */
	private ToolEntry createDirectedEdgeElement7CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.DirectedEdgeElement_3010);
		LinkToolEntry entry = new LinkToolEntry(
			Messages.DirectedEdgeElement7CreationTool_title,
			Messages.DirectedEdgeElement7CreationTool_desc, types);
		ImageDescriptor smallIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "directedEdge_small.gif");
		entry.setSmallIcon(smallIcon);
		ImageDescriptor largeIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "directedEdge_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createSubmitToControllerDirectedEdgeElement8CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.SubmitToControllerDirectedEdgeElement_3007);
		LinkToolEntry entry = new LinkToolEntry(
			Messages.SubmitToControllerDirectedEdgeElement8CreationTool_title,
			Messages.SubmitToControllerDirectedEdgeElement8CreationTool_desc, types);
		entry.setSmallIcon(App_producer_stElementTypes.getImageDescriptor(App_producer_stElementTypes.SubmitToControllerDirectedEdgeElement_3007));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createControllerToViewDirectedEdgeElement9CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.ControllerToViewDirectedEdgeElement_3009);
		LinkToolEntry entry = new LinkToolEntry(
			Messages.ControllerToViewDirectedEdgeElement9CreationTool_title,
			Messages.ControllerToViewDirectedEdgeElement9CreationTool_desc, types);
		entry.setSmallIcon(App_producer_stElementTypes.getImageDescriptor(App_producer_stElementTypes.ControllerToViewDirectedEdgeElement_3009));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createControllerToControllerDirectedEdgeElement10CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.ControllerToControllerDirectedEdgeElement_3008);
		LinkToolEntry entry = new LinkToolEntry(
			Messages.ControllerToControllerDirectedEdgeElement10CreationTool_title,
			Messages.ControllerToControllerDirectedEdgeElement10CreationTool_desc, types);
		entry.setSmallIcon(App_producer_stElementTypes.getImageDescriptor(App_producer_stElementTypes.ControllerToControllerDirectedEdgeElement_3008));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	
	
	
	
	private ToolEntry createDirectedEdgeElementWithOutIFM11CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.DirectedEdgeElementWithOutIFM_3011);
		LinkToolEntry entry = new LinkToolEntry(
			Messages.DirectedEdgeElementWithOutIFM11CreationTool_title,
			Messages.DirectedEdgeElementWithOutIFM11CreationTool_desc, types);
		ImageDescriptor smallIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "withoutIFMDirectedEdge_small.gif");
		entry.setSmallIcon(smallIcon);
		ImageDescriptor largeIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "withoutIFMDirectedEdge_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}

	
	private ToolEntry createViewToViewDirectedEdgeElement11CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.ViewToViewDirectedEdgeElement_3006);
		LinkToolEntry entry = new LinkToolEntry(
			Messages.ViewToViewDirectedEdgeElement11CreationTool_title,
			Messages.ViewToViewDirectedEdgeElement11CreationTool_desc, types);
		ImageDescriptor smallIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "view2viewDirectedEdge_small.gif");
		entry.setSmallIcon(smallIcon);
		ImageDescriptor largeIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "view2viewDirectedEdge_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}


	/**
	 * @generated
	 */
	private ToolEntry createDashedSubmitToControllerDirectedEdgeElement12CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.DashedSubmitToControllerDirectedEdgeElement_3002);
		LinkToolEntry entry = new LinkToolEntry(
			Messages.DashedSubmitToControllerDirectedEdgeElement12CreationTool_title,
			Messages.DashedSubmitToControllerDirectedEdgeElement12CreationTool_desc, types);
		entry.setSmallIcon(App_producer_stElementTypes.getImageDescriptor(App_producer_stElementTypes.DashedSubmitToControllerDirectedEdgeElement_3002));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createDashedControllerToViewDirectedEdgeElement13CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.DashedControllerToViewDirectedEdgeElement_3003);
		LinkToolEntry entry = new LinkToolEntry(
			Messages.DashedControllerToViewDirectedEdgeElement13CreationTool_title,
			Messages.DashedControllerToViewDirectedEdgeElement13CreationTool_desc, types);
		entry.setSmallIcon(App_producer_stElementTypes.getImageDescriptor(App_producer_stElementTypes.DashedControllerToViewDirectedEdgeElement_3003));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createDashedControllerToControllerDirectedEdgeElement14CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.DashedControllerToControllerDirectedEdgeElement_3004);
		LinkToolEntry entry = new LinkToolEntry(
			Messages.DashedControllerToControllerDirectedEdgeElement14CreationTool_title,
			Messages.DashedControllerToControllerDirectedEdgeElement14CreationTool_desc, types);
		entry.setSmallIcon(App_producer_stElementTypes.getImageDescriptor(App_producer_stElementTypes.DashedControllerToControllerDirectedEdgeElement_3004));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createDashedViewToViewDirectedEdgeElement15CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.DashedViewToViewDirectedEdgeElement_3001);
		LinkToolEntry entry = new LinkToolEntry(
				Messages.DashedViewToViewDirectedEdgeElement15CreationTool_title,
				Messages.DashedViewToViewDirectedEdgeElement15CreationTool_desc, types);
		entry.setSmallIcon( App_producer_stElementTypes.getImageDescriptor(
				App_producer_stElementTypes.DashedViewToViewDirectedEdgeElement_3001 ) );
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	
	/**
	 * @generated
	 */
	private ToolEntry createToEndEdgeElement16CreationTool() {
		ArrayList types = new ArrayList(1);
		types.add(App_producer_stElementTypes.ToEndEdgeElement_3005);
		LinkToolEntry entry = new LinkToolEntry(
			Messages.ToEndEdgeElement16CreationTool_title,
			Messages.ToEndEdgeElement16CreationTool_desc, types);
		ImageDescriptor smallIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "toEndDirectedEdge_small.gif");
		entry.setSmallIcon(smallIcon);
		ImageDescriptor largeIcon = App_producer_stDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "toEndDirectedEdge_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}


	
	
	
	
	
	/**
	 * @generated
	 */
	private static class NodeToolEntry extends ToolEntry {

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
