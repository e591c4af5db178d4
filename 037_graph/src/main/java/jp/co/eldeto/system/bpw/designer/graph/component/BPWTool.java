/*
 * A toolbar button for one node type that can be dragged onto a drop target. A drag gesture
 * recognizer on the button starts a move drag that carries the button itself as the Transferable,
 * so the receiver can read the node type back through getNodeType. When the drag ends, the source
 * listener resets the button model's visual state.
 */
package jp.co.eldeto.system.bpw.designer.graph.component;

import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.io.IOException;

import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import jp.co.eldeto.system.bpw.designer.graph.util.Images;

/**
 * BPWデザイナーのツール
 *
 */
public class BPWTool extends JButton implements Transferable {

	private static final long serialVersionUID = 1L;

	private final String nodeType;

	private final DragSource dragSource;

	public BPWTool(String nodeType) {
		this.setIcon(new ImageIcon(Images.getToolImage(nodeType)));
		this.setFocusable(false);

		this.nodeType = nodeType;

		// Each tool owns its own DragSource, and the recognizer registered on it watches mouse
		// gestures on this button for move drags.
		this.dragSource = new DragSource();

		dragSource.createDefaultDragGestureRecognizer(this,
				DnDConstants.ACTION_MOVE, new BPWToolDragGestureListener());

	}

	/**
	 * ノードの種類 を取得します。
	 * 
	 * @return ノードの種類
	 */
	public String getNodeType() {
		return nodeType;
	}

	public Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException, IOException {
		// Returns this button whatever flavor is asked for, so the receiver gets the whole tool,
		// including its node type.
		return this;
	}

	public DataFlavor[] getTransferDataFlavors() {
		DataFlavor[] flavor = new DataFlavor[1];
		flavor[0] = new DataFlavor("application/x-java-object", "Object");
		return flavor;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// Matches only on the presentable name "Object" set in getTransferDataFlavors, not on the
		// MIME type.
		if ("Object".equals(flavor.getHumanPresentableName())) {
			return true;
		}
		return false;
	}

	class BPWToolDragGestureListener implements DragGestureListener {

		public void dragGestureRecognized(DragGestureEvent event) {
			if ((event.getDragAction() | DnDConstants.ACTION_COPY_OR_MOVE) != 0) {
				event.startDrag(Cursor.getDefaultCursor(), BPWTool.this,
						new BPWToolDragSourceListener());
			}

		}

	}

	class BPWToolDragSourceListener extends DragSourceAdapter {

		@Override
		public void dragDropEnd(DragSourceDropEvent event) {
			BPWTool tool = BPWTool.this;
			ButtonModel model = tool.getModel();
			// The press that began the drag leaves rollover, pressed and armed set on the model;
			// clearing all three keeps the button from staying drawn as pressed after the drop.
			model.setRollover(false);
			model.setPressed(false);
			model.setArmed(false);
		}

	}

}
