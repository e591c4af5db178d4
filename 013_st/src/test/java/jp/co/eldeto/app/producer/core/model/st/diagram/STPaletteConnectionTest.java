package jp.co.eldeto.app.producer.core.model.st.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.App_producer_stPaletteFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.CommandUtil;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.parts.App_producer_stEditPartFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.Messages;
import jp.co.eldeto.test.DiagramPlatform;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A transition drawn with the palette's View To View tool on an opened screen-transition diagram:
 * dragged from a menu and released over a reference, or from a view to another view, it becomes an
 * edge and its element, the editor's command stack counts as changed, and Undo takes both away.
 */
public class STPaletteConnectionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Shell shell;

	@BeforeClass
	public static void platform() throws Exception {
		DiagramPlatform.start();
		// The plug-in is started with a context naming its bundle, as the visual ID registry
		// needs.
		new App_producer_stDiagramEditorPlugin().start(DiagramPlatform.context("jp.co.eldeto.app.producer.st"));
	}

	@After
	public void close() {
		if (shell != null) shell.dispose();
	}

	@Test
	public void dragFromMenuToRefDrawsAnUndoableTransition() throws Exception {
		dragDrawsAnUndoableTransition(StFactory.eINSTANCE.createMenuElement(), "1006", StFactory.eINSTANCE.createRefElement(), "1005");
	}

	@Test
	public void dragFromViewToViewDrawsAnUndoableTransition() throws Exception {
		dragDrawsAnUndoableTransition(StFactory.eINSTANCE.createViewElement(), "1001", StFactory.eINSTANCE.createViewElement(), "1001");
	}

	private void dragDrawsAnUndoableTransition(final ScreenTransitionElement from, final String fromType,
			final ScreenTransitionElement to, final String toType) throws Exception {
		ScreenTransitionComponent created = StFactory.eINSTANCE.createScreenTransitionComponent();
		created.setId("demo.st.Order");
		created.setName("Order");
		created.setFileExtension("st");
		URI uri = URI.createFileURI(new File(tmp.getRoot(), "Order.st").getPath());
		try {
			CommandUtil.createDiagram(uri, new NullProgressMonitor(), created, "App_producer_st");
		} catch (IllegalStateException noWorkspace) {
			// its last step sets the file's charset in the workspace, which a test has not
		}
		// A new domain reads the saved file back; index 1 of its contents is the diagram.
		TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		final Diagram diagram = (Diagram) domain.getResourceSet().getResource(uri, true).getContents().get(1);
		final ScreenTransitionComponent component = (ScreenTransitionComponent) diagram.getElement();
		// A transactional editing domain refuses model changes made outside a write transaction,
		// so the elements and nodes are added inside a recording command.
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				component.getElements().add(from);
				component.getElements().add(to);
				// Nodes span x 20 to 80 and 200 to 260, both y 20 to 80: the drag starts at (50,
				// 50) inside the first and ends at (230, 50) inside the second.
				place(ViewService.createNode(diagram, from, fromType, PreferencesHint.USE_DEFAULTS), 20);
				place(ViewService.createNode(diagram, to, toType, PreferencesHint.USE_DEFAULTS), 200);
			}
		});

		shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(shell);
		DiagramEditDomain editDomain = new DiagramEditDomain(null);
		viewer.setEditDomain(editDomain);
		viewer.setEditPartFactory(new App_producer_stEditPartFactory());
		viewer.setContents(diagram);
		// At 400 by 200 both nodes lie inside the canvas; flush builds the figures before the
		// mouse events look for them.
		shell.setSize(400, 200);
		shell.layout();
		viewer.flush();

		PaletteRoot palette = new PaletteRoot();
		new App_producer_stPaletteFactory().fillPalette(palette);
		ToolEntry viewToView = null;
		// The tool is found by its title among the entries of the palette's first container.
		for (Object entry : ((PaletteContainer) palette.getChildren().get(0)).getChildren()) {
			if (((ToolEntry) entry).getLabel().equals(Messages.ViewToViewDirectedEdgeElement11CreationTool_title)) {
				viewToView = (ToolEntry) entry;
			}
		}
		editDomain.setActiveTool(viewToView.createTool());
		CommandStack stack = editDomain.getCommandStack();
		// The middle drag point, x 120, lies in the gap between the two nodes.
		editDomain.mouseDown(mouse(viewer, 50, 50), viewer);
		editDomain.mouseDrag(mouse(viewer, 120, 50), viewer);
		editDomain.mouseDrag(mouse(viewer, 230, 50), viewer);
		editDomain.mouseUp(mouse(viewer, 230, 50), viewer);

		assertEquals(1, component.getEdges().size());
		DirectedEdgeElement edge = component.getEdges().get(0);
		assertTrue(edge instanceof ViewToViewDirectedEdgeElement);
		assertSame(from, edge.getSource());
		assertSame(to, edge.getTarget());
		assertEquals(1, diagram.getEdges().size());
		// One undo removes both the edge element and its view, leaving the stack clean again.
		assertTrue(stack.isDirty());
		stack.undo();
		assertTrue(component.getEdges().isEmpty());
		assertTrue(diagram.getEdges().isEmpty());
		assertFalse(stack.isDirty());
	}

	/**
	 * Takes the node's layout constraint to be a Bounds and sets a fixed 60 by 60 box at y 20.
	 */
	private static void place(Node node, int x) {
		Bounds bounds = (Bounds) node.getLayoutConstraint();
		bounds.setX(x);
		bounds.setY(20);
		bounds.setWidth(60);
		bounds.setHeight(60);
	}

	private static MouseEvent mouse(DiagramGraphicalViewer viewer, int x, int y) {
		Event e = new Event();
		e.widget = viewer.getControl();
		e.x = x;
		e.y = y;
		// Button 1 makes these a left-button press, drag and release for the connection tool.
		e.button = 1;
		return new MouseEvent(e);
	}
}
