/*
 * Drag-move command for nodes. The offset between one node's stored position and its drop point is
 * applied to every node that was selected when the command was built, and each move updates the
 * model's coordinates and moves the widget through the move provider. Undo and redo restore that
 * selection before they shift the nodes back or forward again. Each pass ends by validating the
 * scene.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.widget.Widget;

public class MoveNodeCommand extends AbstractCommand {

	private final MoveProvider moveProvider;
	private final BPWGraphScene scene;
	private final int oldX;
	private final int oldY;
	private final int newX;
	private final int newY;
	private final int diffX;
	private final int diffY;
	private final Set<NodeModel> selectedNodes = new HashSet<NodeModel>();

	public MoveNodeCommand(String label,
			               MoveProvider moveProvider,
			               NodeModel nodeModel,
			               BPWGraphScene scene,
			               Point newLocation) {

		super(label);

		this.scene = scene;
		this.moveProvider = moveProvider;

		// The given node only supplies the offset: if it is stored at (100, 50) and dropped at
		// (130, 40), every captured node moves by (30, -10).
		this.oldX = nodeModel.getX();
		this.oldY = nodeModel.getY();
		this.newX = newLocation.x;
		this.newY = newLocation.y;

		this.diffX = newX - oldX;
		this.diffY = newY - oldY;

		// The selection is captured here, so later selection changes do not alter which nodes are
		// moved; a node outside the selection stays where it is.
		for (Object selectedObject : scene.getSelectedObjects()) {
			if (selectedObject instanceof NodeModel) {
				selectedNodes.add((NodeModel)selectedObject);
			}
		}

	}

	@Override
	public void execute() {

		// A zero offset skips the loop, but the scene is still validated.
		if ((diffX != 0) || diffY != 0) {

			for (NodeModel selectedNodeModel : selectedNodes) {

				selectedNodeModel.setX(selectedNodeModel.getX() + diffX);
				selectedNodeModel.setY(selectedNodeModel.getY() + diffY);

				Point point = new Point(selectedNodeModel.getX(), selectedNodeModel.getY());

				Widget nodeWidget = scene.findWidget(selectedNodeModel);
				moveProvider.setNewLocation(nodeWidget, point);

			}

		}

		scene.validate();

	}

	@Override
	public void undo() {

		scene.setSelectedObjects(selectedNodes);

		if ((diffX != 0) || diffY != 0) {

			for (NodeModel selectedNodeModel : selectedNodes) {

				selectedNodeModel.setX(selectedNodeModel.getX() - diffX);
				selectedNodeModel.setY(selectedNodeModel.getY() - diffY);

				Point point = new Point(selectedNodeModel.getX(), selectedNodeModel.getY());

				Widget nodeWidget = scene.findWidget(selectedNodeModel);
				moveProvider.setNewLocation(nodeWidget, point);

			}

		}

		scene.validate();

	}

	@Override
	public void redo() {

		scene.setSelectedObjects(selectedNodes);

		execute();

	}

}
