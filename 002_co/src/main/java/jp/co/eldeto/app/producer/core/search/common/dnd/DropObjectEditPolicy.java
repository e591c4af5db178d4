/*
 * Turns a drag of a component file onto a GMF diagram into commands that create a shape and link
 * it to the component. getCommand accepts only drop-objects requests, forces the move detail and
 * hands off to the inherited getDropObjectsCommand. The drop hooks below resolve the dropped path
 * or IFile to a Component through ComponentManager, pick the diagram element type from the map
 * keyed by file extension, and build the command. Subclasses change the outcome by overriding
 * getDropComponentCommand, as SettingComponentEditPolicy does.
 */
package jp.co.eldeto.app.producer.core.search.common.dnd;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.swt.dnd.DND;

/**
 * 
 * <br>
 * <br>コンポーネントをドロップされた場合の制御を行う。
 * 
 */
public class DropObjectEditPolicy extends DiagramDragDropEditPolicy {
	
	/**
	 * Maps a component file extension to the element type whose shape is created for it; an
	 * extension with no entry means the drop is refused.
	 */
	private Map<String, IElementType> elementTypeMaps = null;

	@Override
	public Command getCommand(Request request) {
		if (RequestConstants.REQ_DROP_OBJECTS.equals(request.getType())) {
			DropObjectsRequest dndRequest = (DropObjectsRequest) request;
			
			dndRequest.setRequiredDetail(getRequiredDragDetail(dndRequest));
			
			return getDropObjectsCommand(dndRequest);
		}
		// Every other request type gets no command from this policy.
		return null;
	}
	/**
	 * Always DND.DROP_MOVE, whatever the request, so the drop is treated as a move.
	 */
	protected int getRequiredDragDetail(Request request) {
		return DND.DROP_MOVE;
	}
	public DropObjectEditPolicy(Map<String, IElementType> elementTypeMaps){
		this.elementTypeMaps = elementTypeMaps;
	}
	
	@Override
	public boolean understandsRequest(Request request) {
		return super.understandsRequest(request);
	}

	protected Command getDropFileCommand(DropObjectsRequest request) {
		List objects = request.getObjects();
		
		// Only a single dropped object is handled; a drop of several objects yields null.
		if(objects.size() > 1){
			return null;
		}
		Object object = objects.get(0);
		IFile file = null;
		// A string is taken as a workspace-relative path; any type other than String or IFile
		// leaves file null, and the method returns null.
		if(object instanceof String){
			file = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(new Path((String)object));
		}
		else if(object instanceof IFile){
			file = (IFile)object;
		}
		
		if(file != null && file.exists()){
			Component component = ComponentManager.getComponent(file);
			return getDropElementCommand(component, request);
		}
		
		
		return null;
	}
	
	/***
	 * 要素に対するドロップコマンド生成
	 * 
	 * @param element　ドロップされたモデル要素
	 * @param request
	 * @return
	 */
	protected Command getDropElementCommand(EObject element,
			DropObjectsRequest request) {
		if (element instanceof Component) {
			Component c = (Component) element;
			String fileExtension = c.getFileExtension();
			// For example, a component whose extension has no entry in the map gets null here, so
			// the method returns null and the drop is refused.
			IElementType elementType = elementTypeMaps.get(fileExtension); 
			if(elementType != null){
				return getDropComponentCommand(c, request, elementType);
			}
		}
		return null;
	}
	
	/***
	 * コンポーネントに対するドロップコマンド生成
	 * @param c　ドロップ元コンポーネント
	 * @param request
	 * @param elementType
	 * @return
	 */
	protected Command getDropComponentCommand(Component c,
			DropObjectsRequest request, IElementType elementType) {
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		TransactionalEditingDomain editingDomain = host.getEditingDomain();
		CompoundCommand cc = new CompoundCommand();
		// 0. ホストに図形作成リクエストを渡し、作成コマンドを取得する。
		CreateViewRequest createShapeRequest = CreateViewRequestFactory
				.getCreateShapeRequest(elementType, host.getDiagramPreferencesHint());
		// Places the new shape at the drop point.
		createShapeRequest.setLocation(request.getLocation());
		Command command = getHost().getCommand(createShapeRequest);
		cc.add(command);
		// 1. Elementに参照要素を設定するコマンド
		SettingComponentCommand dc = createSettingComponentCommand(c, editingDomain, createShapeRequest);
		cc.add(new ICommandProxy(dc));
		return cc;
	}
	
	/**
	 * @param c コンポーネント
	 * @param editingDomain
	 * @param createShapeRequest
	 * @return
	 */
	protected SettingComponentCommand createSettingComponentCommand(Component c,
			TransactionalEditingDomain editingDomain,
			CreateViewRequest createShapeRequest) {
		return new SettingComponentCommand(editingDomain, c,createShapeRequest);
	}
	
	
}
