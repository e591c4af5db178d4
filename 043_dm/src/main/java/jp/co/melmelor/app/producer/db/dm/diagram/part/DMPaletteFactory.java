/*
 * Fills a GEF palette with one group of five creation tools: two node tools, for entities and
 * views, and three link tools, for dependent, independent and many-to-many relationships. Each
 * factory method wraps a single element type from DMElementTypes in a list and sets the entry's
 * icon. The two private entry classes keep that list and build a fresh GMF tool from it whenever
 * the palette asks. Node entries give an UnspecifiedTypeCreationTool and link entries give an
 * UnspecifiedTypeConnectionTool. fillPalette is the only entry point; it adds the group to the
 * root supplied by the caller.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.part;

import java.util.ArrayList;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.diagram.providers.DMElementTypes;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;

public class DMPaletteFactory {

	public void fillPalette(PaletteRoot paletteRoot) {
		paletteRoot.add(createDm1Group());
	}

	/**
	 * Creates the palette tool group with all creation tools.
	 */
	private PaletteContainer createDm1Group() {
		PaletteGroup paletteContainer = new PaletteGroup(Messages.Dm1Group_title);
		// Tools appear in the palette in the order they are added here: entity, view, then the
		// three relationship links.
		paletteContainer.add(createEntity1CreationTool());
		paletteContainer.add(createView2CreationTool());
		paletteContainer.add(createDependentRelationship3CreationTool());
		paletteContainer.add(createIndependentRelationship4CreationTool());
		paletteContainer.add(createManyToManyRelationship5CreationTool());
		return paletteContainer;
	}

	private ToolEntry createEntity1CreationTool() {
		// The tools take a list of types, but each entry here offers exactly one element type, so
		// the list is sized 1.
		List types = new ArrayList(1);
		types.add(DMElementTypes.Entity_1001);
		NodeToolEntry entry = new NodeToolEntry(Messages.Entity1CreationTool_title,Messages.Entity1CreationTool_desc, types);
		// The icon is looked up by a path inside the plugin; the entry is built with null icons,
		// so this call sets the one it shows.
		entry.setSmallIcon(DMDiagramEditorPlugin.findImageDescriptor("icons/entity.jpg")); //$NON-NLS-1$
		// The same descriptor serves as both small and large icon, so the palette's two layouts
		// show one image.
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createView2CreationTool() {
		List types = new ArrayList(1);
		types.add(DMElementTypes.View_1002);
		NodeToolEntry entry = new NodeToolEntry(Messages.View2CreationTool_title,Messages.View2CreationTool_desc, types);
		entry.setSmallIcon(DMDiagramEditorPlugin.findImageDescriptor("icons/view.jpg")); //$NON-NLS-1$
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createDependentRelationship3CreationTool() {
		List types = new ArrayList(1);
		types.add(DMElementTypes.DependentRelationship_3004);
		// A link entry rather than a node entry, so activating it yields a connection tool that is
		// dragged between two existing shapes.
		LinkToolEntry entry = new LinkToolEntry(Messages.DependentRelationship3CreationTool_title,Messages.DependentRelationship3CreationTool_desc, types);
		entry.setSmallIcon(DMDiagramEditorPlugin.findImageDescriptor("icons/dependent.jpg")); //$NON-NLS-1$
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createIndependentRelationship4CreationTool() {
		List types = new ArrayList(1);
		types.add(DMElementTypes.IndependentRelationship_3002);
		LinkToolEntry entry = new LinkToolEntry(Messages.IndependentRelationship4CreationTool_title,Messages.IndependentRelationship4CreationTool_desc, types);
		entry.setSmallIcon(DMDiagramEditorPlugin.findImageDescriptor("icons/independent.jpg")); //$NON-NLS-1$
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createManyToManyRelationship5CreationTool() {
		List types = new ArrayList(1);
		types.add(DMElementTypes.ManyToManyRelationship_3003);
		LinkToolEntry entry = new LinkToolEntry(Messages.ManyToManyRelationship5CreationTool_title,Messages.ManyToManyRelationship5CreationTool_desc, types);
		entry.setSmallIcon(DMDiagramEditorPlugin.findImageDescriptor("icons/many.jpg")); //$NON-NLS-1$
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Palette entry for shapes, which holds the element types its creation tool is allowed to
	 * make.
	 */
	private static class NodeToolEntry extends ToolEntry {

		private final List elementTypes;

		private NodeToolEntry(String title, String description, List elementTypes) {
			// The icons are passed as null here and are set later by the factory methods.
			super(title, description, null, null);
			this.elementTypes = elementTypes;
		}

		/**
		 * Called each time the entry is activated, so every use gets a new tool; copying the
		 * entry's tool properties makes settings placed on the entry reach the tool.
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeCreationTool(elementTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}

	private static class LinkToolEntry extends ToolEntry {

		/**
		 * Relationship element types that the connection tool may create between a source and a
		 * target.
		 */
		private final List relationshipTypes;

		private LinkToolEntry(String title, String description, List relationshipTypes) {
			super(title, description, null, null);
			this.relationshipTypes = relationshipTypes;
		}

		public Tool createTool() {
			Tool tool = new UnspecifiedTypeConnectionTool(relationshipTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}
}
