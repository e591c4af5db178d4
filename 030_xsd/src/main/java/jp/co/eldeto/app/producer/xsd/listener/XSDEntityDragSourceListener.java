/*
 * Starts drags from a tree whose items hold workspace resources or XSD schema components and
 * supplies the dragged object as data. dragStart looks at each selected item, cancels the drag for
 * projects and folders, and stores files, simple-typed element declarations, or the model file
 * found for a complex type in dragData. dragSetData hands dragData out for the common component
 * transfer type, and dragFinished clears it.
 */
package jp.co.eldeto.app.producer.xsd.listener;

import jp.co.eldeto.app.producer.core.component.dnd.ComponentCommonTransfer;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDEntityDragSourceListener implements DragSourceListener{
	private Control fDragControl;
	/**
	 * Shared by the three drag callbacks; set in dragStart, handed out in dragSetData and cleared
	 * in dragFinished.
	 */
	private Object dragData;

	public XSDEntityDragSourceListener(Control control) {
		this.fDragControl=control;
	}
	
	public void dragFinished(DragSourceEvent event) {
		event.data=dragData;
		dragData=null;
	}

	public void dragSetData(DragSourceEvent event) {
		if(TextTransfer.getInstance().isSupportedType(event.dataType)){
		}
		
		// Only the common component transfer receives dragData; other data types get no data from
		// this branch.
		if (ComponentCommonTransfer.getInstance().isSupportedType(event.dataType)) {
			event.data = dragData;
		}
	}

	public void dragStart(DragSourceEvent event) {
		// The control passed to the constructor must be a Tree, or this cast throws.
		Tree tree = (Tree)fDragControl;
		TreeItem[] selections = tree.getSelection();
		if(selections.length == 0){
			event.doit=false;
		} else {
			// Every selected item is visited: a project or folder anywhere cancels the drag, and a
			// later item overwrites dragData set by an earlier one.
			for(int i=0; i<selections.length; i++){
				Object selElement = selections[i].getData();
				if(selElement instanceof IProject) {
					event.doit=false;
				} else if(selElement instanceof IFolder) {
					event.doit=false;
				} else if (selElement instanceof IFile){
					dragData = selElement;
					event.data=dragData;
				} else if (selElement instanceof XSDElementDeclaration) {
					XSDElementDeclaration eleDecl = (XSDElementDeclaration) selElement;
					
					XSDTypeDefinition typeDef = eleDecl.getTypeDefinition();
					
					// A complex-typed element is dragged as its type's model file; any other type
					// leaves the declaration itself as the data.
					if (typeDef instanceof XSDComplexTypeDefinition) {
						convertXSDComplexTypeToIFile((XSDComplexTypeDefinition)eleDecl.getTypeDefinition(), event);
					} else {
						dragData = selElement;
						event.data=dragData;
					}
				} else if (selElement instanceof XSDComplexTypeDefinition) {
					convertXSDComplexTypeToIFile((XSDComplexTypeDefinition)selElement, event);
				}
			}
		}
	}
	
	/**
	 * XSDのComplexTypeをIFileに変換し、dataに格納する処理
	 * 
	 * @param complexType Complexタイプ
	 * @param event イベント
	 */
	private void convertXSDComplexTypeToIFile(XSDComplexTypeDefinition complexType, DragSourceEvent event) {
		// Both the producer ID and the XSD ID are derived from the same target namespace, then
		// used to look up the file under the xsd kind.
		String producerId = XSDUtil.getProducerIdFromTargetNamespace(complexType.getTargetNamespace());
		String xsdId = XSDUtil.getXSDIdFromURINamespace(complexType.getTargetNamespace());
		
		IFile file = InterfaceModelManager.getModelFile(producerId, "xsd", xsdId);
		
		// When the file does not exist, dragData and event.data keep whatever they held before.
		if (file.exists()) {
			this.dragData = file;
			event.data=dragData;
		}
	}
}
