/*
 * Generates a DDL script from the selected entities and views, or from every entity and view of
 * the diagram when the diagram itself is selected. calculateEnabled records the diagram, whether
 * the whole diagram was chosen and a default script name. run loads the project's DDL settings and
 * lets the user confirm the settings and the target file in a dialog. It then builds the
 * statements with a DDLMaker, writes them to the workspace file and opens that file in its default
 * editor.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ViewEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.GenerateDDLScriptDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PreferenceStoreUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.DDLConfig;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.DDLMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.DiagramUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * DDLスクリプトを生成アクション.
 * <ul>
 *  <li>単一EntityからDDLスクリプトを生成</li>
 *  <li>プロジェクトのEntityリストからDDLスクリプトファイルを生成</li>
 * </ul>
 *
 */
public class GenerateDDLAction extends SelectionAction implements IEditorActionDelegate{

    /** 全実行チェック bSelectAll. */
	private boolean isSelectAll = false;

    /** dataModelDiagram. */
	private DataModelDiagram modelDiagram = null;

	/** strSqlName DB定義ファイル名. */
	private String  strSqlName = null;

	/**
     * コンストラクタ.
     */
    public GenerateDDLAction() {
        this(null);
    }

    /**
     * コンストラクタ
     */
    public GenerateDDLAction(IWorkbenchPart part) {
        super(part);
    }

    /**
	 * {@inheritDoc}.
	 * @see org.eclipse.gef.ui.actions.SelectionAction#calculateEnabled()
	 */
    @Override
    protected boolean calculateEnabled() {
        // The first selected entity, view or diagram decides the result and sets the fields that
        // run uses; strSqlName becomes the entity name, the view name, or the edited file name
        // without its extension.
        Iterator<?> i = this.getSelectedObjects().iterator();
        while(i.hasNext()) {
            Object element = i.next();
            if (element instanceof EntityEditPart) {
            	isSelectAll = false;

                Entity entity = ((EntityEditPart)element).getEntity();
                modelDiagram = ModelUtil.getDataModelDiagram(entity);
                strSqlName = entity.getName();
                // The fields are set before this check, so a selected sub-entity disables the
                // action while still changing them.
                if (entity instanceof SubEntity) return false;

                return true;
            } else {
                if (element instanceof ViewEditPart) {
                    View view = ((ViewEditPart)element).getView();
                    modelDiagram = ModelUtil.getDataModelDiagram(view);
                    strSqlName = view.getName();
                    isSelectAll = false;

                    return true;
                }

    			if (element instanceof DataModelDiagramEditPart) {
    				isSelectAll = true;
    				DataModelDiagramEditPart diagramEditPart = (DataModelDiagramEditPart)element;
    				modelDiagram = (DataModelDiagram)EditPartUtil.getDataModel(diagramEditPart);
				    strSqlName = FileUtil.removeFileExt( PluginUtil.getEditFile().getName());

    				return true;
    			}

            }
        }

        return false;
    }

    public void run(IAction action) {
        Shell shell = DMDiagramEditorPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();

        // **モデルからダイアログ初期化情報を取得する
    	String producerId = ApplicationProducerProjectManager.getProducerId(PluginUtil.getActiveProject());
        // DDL settings are looked up by the producer id of the active project, and the same id is
        // passed to the DDL maker later.
        DDLConfig config = PreferenceStoreUtil.getDDLConfig(producerId);


	    // **ＤＤＬスクリプトを生成ダイアログを表示する
		GenerateDDLScriptDialog dialog = new GenerateDDLScriptDialog(shell, config, strSqlName);
		dialog.open();

		// The path and the edited settings are read before the cancel check, and a cancel discards
		// them.
		String filePath = dialog.getMTextChoiceFilePath();

		config = dialog.getMConfig();

		if (dialog.isCancel()) return;

		List<Entity> listEntity = new ArrayList<Entity>();;
		List<View> listView = new ArrayList<View>();
		if (isSelectAll) {
			// In select-all mode the diagram's own lists are used, without its SubEntities.
			listEntity = DiagramUtil.getEntityList(modelDiagram);
    		listView = modelDiagram.getViewList();
		} else {
			// Outside whole-diagram mode, sub-entities are skipped and views are collected in the
			// same pass.
			Iterator<?> i = this.getSelectedObjects().iterator();
		    while(i.hasNext()) {
		        Object element = i.next();
		        if (element instanceof EntityEditPart) {
		            Entity entity = ((EntityEditPart)element).getEntity();
		            if (entity instanceof SubEntity) continue;
		            listEntity.add(entity);
		        }

                if (element instanceof ViewEditPart) {
                    View view = ((ViewEditPart)element).getView();
                    listView.add(view);
                }
            }
		}

		// **DDL文を生成する
		DDLMaker maker = new DDLMaker(config,producerId);
		// Entities are written first and views after them, each statement followed by a newline;
		// when nothing was collected, the file is written with empty content.
		StringBuilder strSql = new StringBuilder();
		for (Entity entity : listEntity) {
			strSql.append(maker.toDDL(entity));
			strSql.append("\n");
		}
		for (View view : listView) {
		    // Each view is generated with the diagram as context and the flag true.
		    strSql.append(maker.toDDL(modelDiagram, view, true));
		    strSql.append("\n");

		}


		// **DDLスクリプトを出力する
		IFile SqlFile = FileUtil.getIFileInWorkspace(filePath);
		// The script is saved as UTF-8, shown in the explorer and opened in the default editor.
		FileUtil.saveToFile(SqlFile, strSql.toString(), "UTF-8");
		FileUtil.refreshExplorer(SqlFile);
		FileUtil.openWithDefaultEditor(SqlFile);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        // The enablement is computed by calculateEnabled, which also refreshes isSelectAll,
        // modelDiagram and strSqlName for run.
        this.setSelection(selection);
        action.setEnabled(this.isEnabled());
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void setActiveEditor(IAction action, IEditorPart targetEditor) {
        // Binds the action to the newly active editor and recomputes whether it is enabled.
        this.setWorkbenchPart(targetEditor);
        action.setEnabled(this.isEnabled());
    }
}
