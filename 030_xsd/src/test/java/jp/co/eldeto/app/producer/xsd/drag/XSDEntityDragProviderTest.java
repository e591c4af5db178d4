package jp.co.eldeto.app.producer.xsd.drag;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import jp.co.eldeto.app.producer.xsd.views.XSDEntityViewer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.junit.Test;

/**
 * The entity trees' drag sources allow copy, move and link from the first time they are made.
 * Runs under a display (xvfb-run).
 */
public class XSDEntityDragProviderTest {

	private static final int OPERATIONS = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;

	@Test
	public void theDragSourcesAllowCopyMoveAndLink() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			Tree tree = new Tree(shell, SWT.NONE);
			new XSDEntityDragProvider(tree);
			assertEquals(OPERATIONS, ((DragSource) tree.getData(DND.DRAG_SOURCE_KEY)).getStyle());

			Tree viewerTree = new Tree(shell, SWT.NONE);
			Method create = XSDEntityViewer.class.getDeclaredMethod("createDragOperations", Composite.class);
			create.setAccessible(true);
			create.invoke(new XSDEntityViewer(), viewerTree);
			assertEquals(OPERATIONS, ((DragSource) viewerTree.getData(DND.DRAG_SOURCE_KEY)).getStyle());
		} finally {
			shell.dispose();
		}
	}
}
