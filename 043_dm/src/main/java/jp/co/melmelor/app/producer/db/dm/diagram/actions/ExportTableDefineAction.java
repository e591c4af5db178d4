/*
 * Exports a table-definition spreadsheet for each selected entity, or for every entity of the
 * diagram when the diagram itself is selected. calculateEnabled records the owning diagram and
 * whether the whole diagram was chosen. run reads those fields, builds the entity list and asks
 * for an output folder. It then fills one report per entity on a background thread while a
 * progress dialog is shown. The entity list, output path, shell and project are kept in fields so
 * that the background runnable can read them.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.actions;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ui.report.dialog.ChoosePathDialog;
import jp.co.eldeto.app.producer.core.report.ReportConfig;
import jp.co.eldeto.app.producer.core.report.ReportConfigLoader;
import jp.co.eldeto.app.producer.core.report.ReportMarker;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.WorkbenchUtil;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.report.ColumnReportModel;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.DiagramUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * テーブル定義書のエクスポートアクション.
 *
 */
public class ExportTableDefineAction extends SelectionAction implements IEditorActionDelegate{

	/**
	 * True when the diagram itself is selected, so that run exports all of its entities instead of
	 * only the selected ones; it is set by calculateEnabled.
	 */
	private boolean isSelectAll = false;

    /** dataModelDiagram */
	private DataModelDiagram modelDiagram = null;

	/** title. */
	private static String lblTitle = ResourceMessages.getString("ReportErrorTitle");

	/** returns the target Entity List. */
	private List<Entity> list;

	/**
	 * Set by run before the background work starts, so that the runnable can read them without
	 * going through the workbench.
	 */
	private String outputPath;
	private Shell shell;
	private IProject project;

	/**
     * コンストラクタ
     */
    public ExportTableDefineAction() {
        this(null);
    }

    /**
     * コンストラクタ
     */
    public ExportTableDefineAction(IWorkbenchPart part) {
        super(part);
    }

    @Override
    protected boolean calculateEnabled() {
        // Only the first selected element that is the diagram or an entity decides the result, and
        // other kinds are passed over; a selection of only other parts leaves the action disabled.
        Iterator<?> i = this.getSelectedObjects().iterator();
        while(i.hasNext()) {
            Object element = i.next();
            if (element instanceof DataModelDiagramEditPart) {
                DataModelDiagramEditPart diagramEditPart = (DataModelDiagramEditPart)element;
                modelDiagram = (DataModelDiagram)EditPartUtil.getDataModel(diagramEditPart);

                isSelectAll = true;

                return true;
            }

            if (element instanceof EntityEditPart) {
            	isSelectAll = false;

                Entity entity = ((EntityEditPart)element).getEntity();
                modelDiagram = ModelUtil.getDataModelDiagram(entity);
                // modelDiagram and isSelectAll are already updated before this check, so selecting
                // a sub-entity disables the action but still changes that state.
                if (entity instanceof SubEntity) return false;
                return true;
            }
        }

        return false;
    }


    public void run(IAction action) {
    	shell = DMDiagramEditorPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();

        // A new list is made on every run, so entities from an earlier export are not carried
        // over.
        list = new ArrayList<Entity>();
        if (isSelectAll) {
   		 // Whole-diagram mode ignores the individual selection and takes the diagram's entity
   		 // list.
   		 list.addAll(DiagramUtil.getEntityList(modelDiagram));
        } else {
       	 Iterator<?> i = this.getSelectedObjects().iterator();
            while (i.hasNext()) {
                Object element = i.next();
                if (element instanceof EntityEditPart) {
                    Entity entity = ((EntityEditPart)element).getEntity();
                    // Sub-entities are skipped and get no report of their own.
                    if (entity instanceof SubEntity) {

                    } else {
                    	list.add(entity);
                    }
                }
            }
        }

		 // 現在のプロジェクトと編集ファイル名を取得する
		 String activePageName ;
		 project = WorkbenchUtil.getActiveProject();
		   	 // The edited file's name, without its extension, becomes part of every output file
		   	 // name.
		   	 activePageName = FileUtil.removeFileExt( PluginUtil.getEditFile().getName());
		 // 出力先ファイルを指定するダイアログを表示する。
		 ChoosePathDialog dialog = new ChoosePathDialog(shell, project);
		 int reply = dialog.open();

		 // Cancelling the folder dialog ends the action before any report is made.
		 if (reply != Window.OK) return;

		 outputPath = dialog.getSaveFilePath();

		 ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
		 IRunnableWithProgress runnable = new IRunnableWithProgress() {
				// This runs in a separate thread (fork is true), so the error dialog is opened on
				// the display thread through syncExec.
				public void run(IProgressMonitor monitor) throws InvocationTargetException,InterruptedException {
					monitor.beginTask("Generating Report... Please Wait!", IProgressMonitor.UNKNOWN);

					// Each entity yields its own file; for example, folder "/shop/docs", project
					// "shop", edited file "model.dm" and entity "USER" give
					// "/shop/docs/shop_model_USER.xls".
					for (Entity entity : list) {
						// ------------------------------------------------------------------------
						// ファイル名の生成
						String outputFile = outputPath + "/" + project.getName() + "_" + activePageName + "_" + entity.getName() + ".xls";

						// ------------------------------------------------------------------------
						// Excel出力
						ReportConfig cfg = ReportConfigLoader.load("jp.co.melmelor.app.producer.db.dm.EntityReport");
						cfg.setOutputFileName(FileUtil.getFilePathInWorkspace(outputFile));
						String designFilePath = cfg.getDesignFilePath();

						// The design file path from the configuration is resolved through the
						// plugin before it is used as the template.
						String templete = DMDiagramEditorPlugin.getDesignFilePath(designFilePath);
						cfg.setDesignFilePath(templete);
						ColumnReportModel model = new ColumnReportModel();
						model.setData(entity);
						cfg.setContextModel(model);

						boolean isOk = ReportMarker.makeReport(cfg);

						// The first failed report stops the loop, so the entities after it are not
						// exported; the message names the file that failed.
						if (!isOk) {
							shell.getDisplay().syncExec(() -> MessageDialog.openError(shell, lblTitle,  ResourceMessages.getString("FileCreatedErrorMessage") + "\n" + entity.getName() + ".xls"));
							return;
						}

						// エクスプローラを更新する
						IFile file = FileUtil.getIFileInWorkspace(outputFile);
						FileUtil.refreshExplorer(file);
					}

					monitor.done();
					if (monitor.isCanceled())
						throw new InterruptedException("The operation for make report was cancelled");
				}
			};

		try {
			// fork is true, so the runnable leaves the UI thread; cancelable is false, so the
			// dialog offers no cancel button. Exceptions from the runnable are only printed.
			progressDialog.run(true, false, runnable);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }




    /**
     * {@inheritDoc}.
     */
    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        // The enablement is computed by calculateEnabled, which also refreshes the modelDiagram
        // and isSelectAll fields that run depends on.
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
