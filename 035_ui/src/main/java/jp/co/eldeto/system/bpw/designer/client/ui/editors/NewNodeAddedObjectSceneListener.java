/*
 * Watches objects added to a graph scene. For each new node the editor's context does not report
 * as complete, it opens the creation wizard for that node's type. The wizard opens later through
 * BPWEditor.asyncExec, not inside the event callback, and gets the editor, the scene and the node
 * model.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import jp.co.eldeto.system.bpw.designer.client.ui.wizards.AutoExecutorNodeCreationWizard;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.EndNodeCreationWizard;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.EventNodeCreationWizard;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.ManualNodeCreationWizard;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.RouteSelectNodeCreationWizard;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.StartNodeCreationWizard;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.SubProcessNodeCreationWizard;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.SwitchNodeCreationWizard;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.SynchronizeNodeCreationWizard;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.WorkNodeCreationWizard;
import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.ObjectSceneAdapter;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.netbeans.api.visual.model.ObjectSceneEvent;

class NewNodeAddedObjectSceneListener extends ObjectSceneAdapter {

	private final BPWEditor editor;

	NewNodeAddedObjectSceneListener(BPWEditor editor) {
		this.editor = editor;
	}

	@Override public void objectAdded(ObjectSceneEvent event, Object addedObject) {
		BPWContext context = editor.getContext();
		// Added objects that are not NodeModel instances are ignored.
		if(addedObject instanceof NodeModel){

			NodeModel nodeModel = (NodeModel)addedObject;
			// 既存のノードの場合は何もしない
			if(context.isComplete(nodeModel)) {
				return;
			}
			BPWGraphScene scene = (BPWGraphScene)event.getObjectScene();
			// Queued with asyncExec, so the wizard opens after this listener returns, not during
			// the scene's add notification.
			BPWEditor.asyncExec(editor, new NewNodeCreator(scene, nodeModel));
		}
	}

	/**
	 * Carries the scene and the node model to the deferred wizard launch.
	 */
	private class NewNodeCreator implements Runnable {

		private final BPWGraphScene scene;

		private final NodeModel nodeModel;

		private NewNodeCreator(BPWGraphScene scene, NodeModel nodeModel) {
			this.scene = scene;
			this.nodeModel = nodeModel;
		}

		public void run() {

			// Picks the wizard by node type string; for example, type "flow" opens the
			// synchronize-node wizard. A type that matches no branch opens nothing. Every wizard
			// is opened with null as its first argument.
			String nodeType = nodeModel.getNodeType();

			if("work".equals(nodeType)) {

				WorkNodeCreationWizard.open(null, editor, scene, nodeModel);

			}else if("process".equals(nodeType)) {

				SubProcessNodeCreationWizard.open(null, editor, scene, nodeModel);

			}else if("manual".equals(nodeModel.getNodeType())) {

				ManualNodeCreationWizard.open(null, editor, scene, nodeModel);

			}else if("start".equals(nodeModel.getNodeType())){

				StartNodeCreationWizard.open(null, editor, scene, nodeModel);

			}else if("end".equals(nodeModel.getNodeType())) {

				EndNodeCreationWizard.open(null, editor, scene, nodeModel);

			}else if("route_select".equals(nodeType)) {

				RouteSelectNodeCreationWizard.open(null, editor, scene, nodeModel);


			}else if("auto".equals(nodeType)){

				AutoExecutorNodeCreationWizard.open(null, editor, scene, nodeModel);

			}else if("event".equals(nodeType)){

				EventNodeCreationWizard.open(null, editor, scene, nodeModel);

			}else if("switch".equals(nodeType)){

				SwitchNodeCreationWizard.open(null, editor, scene, nodeModel);

			}else if("flow".equals(nodeType)){

				SynchronizeNodeCreationWizard.open(null, editor, scene, nodeModel);

			}

		}
	}

}
