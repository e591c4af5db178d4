/*
 * Moves every node selected at construction time by a fixed offset, updating each model's
 * coordinates and moving its widget through the move provider. Undo reselects those nodes and
 * applies the negated offset; redo reselects them and applies the offset again.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.widget.Widget;

public class MoveSelectedNodeCommand extends AbstractCommand {

	private final MoveProvider moveProvider;
	private final BPWGraphScene scene;
	private final Point diff;
	private final Set<NodeModel> moveNodes = new HashSet<NodeModel>();

	public MoveSelectedNodeCommand(String label,
			                       MoveProvider moveProvider,
			                       BPWGraphScene scene,
			                       Point diff) {

		super(label);

		this.scene = scene;
		this.moveProvider = moveProvider;
		this.diff = diff;

		for (Object selectedObject : scene.getSelectedObjects()) {
			if (selectedObject instanceof NodeModel) {
				moveNodes.add((NodeModel)selectedObject);
			}
		}

	}

	@Override
	public void execute() {
		move(diff.x, diff.y);
		scene.validate();
	}

	@Override
	public void undo() {
		scene.setSelectedObjects(moveNodes);
		// Negating the offset reverses the move: with diff (20, -5), undo shifts each node by
		// (-20, 5).
		move((-1)*diff.x, (-1)*diff.y);
		scene.validate();
	}

	@Override
	public void redo() {
		scene.setSelectedObjects(moveNodes);
		execute();
	}

	/**
	 * Adds the offset to each model's coordinates, then moves the node's widget to the new
	 * absolute point so the drawing matches the model; unlike the drag command, a zero offset is
	 * not skipped.
	 */
	private void move(int x, int y) {
		for (NodeModel selectedNodeModel : moveNodes) {

			selectedNodeModel.setX(selectedNodeModel.getX() + x);
			selectedNodeModel.setY(selectedNodeModel.getY() + y);

			Point point = new Point(selectedNodeModel.getX(), selectedNodeModel.getY());

			Widget nodeWidget = scene.findWidget(selectedNodeModel);
			moveProvider.setNewLocation(nodeWidget, point);

		}
	}

}
