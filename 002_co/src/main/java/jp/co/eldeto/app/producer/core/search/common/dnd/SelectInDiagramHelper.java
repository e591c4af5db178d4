/*
 * Finds the edit part that shows a notation View in the active editor's diagram viewer, through
 * the viewer's edit part registry. selectElement selects that edit part when the registry has one,
 * and getEditPart returns the registry entry as it is. Both do nothing, or return null, when the
 * active editor is not a GMF diagram workbench part.
 */
package jp.co.eldeto.app.producer.core.search.common.dnd;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class SelectInDiagramHelper {
    /***
     * 選択した要素を図面上の選択状態にする
     * @param view
     */
    public static void selectElement(View view) {
        IEditorPart activeEditor = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        if (activeEditor instanceof IDiagramWorkbenchPart) {
            IDiagramWorkbenchPart editorPart = (IDiagramWorkbenchPart) activeEditor;
            IDiagramGraphicalViewer viewer = editorPart
                    .getDiagramGraphicalViewer();
            // A view with no registered edit part leaves the selection unchanged.
            Object obj = viewer.getEditPartRegistry().get(view);
            if (obj instanceof EditPart) {
                viewer.select((EditPart) obj);
            }
        }
    }
    
    public static Object getEditPart(View view){
    	IEditorPart activeEditor = PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (activeEditor instanceof IDiagramWorkbenchPart) {
			IDiagramWorkbenchPart editorPart = (IDiagramWorkbenchPart) activeEditor;
			IDiagramGraphicalViewer viewer = editorPart
					.getDiagramGraphicalViewer();
			return viewer.getEditPartRegistry().get(view);
		}
		return null;
    }
}
