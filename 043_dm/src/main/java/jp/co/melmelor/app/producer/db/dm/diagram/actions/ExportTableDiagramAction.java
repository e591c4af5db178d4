/*
 * Exports the whole diagram as a single document built from an image of the diagram. The action is
 * enabled only when the diagram itself is selected, and calculateEnabled then records the model
 * that run later uses. run proposes a file name based on the edited file and on whether the
 * diagram is in logical or physical mode, and lets the user pick the path. It renders and enlarges
 * the diagram figure on the UI thread, then creates the report on a background thread. The result
 * comes back through the isOk field, which is checked once the progress dialog has returned.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.actions;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import jp.co.eldeto.app.producer.core.component.ui.report.dialog.ChoosePathAndNameDialog;
import jp.co.eldeto.app.producer.core.report.ReportConfig;
import jp.co.eldeto.app.producer.core.report.ReportConfigLoader;
import jp.co.eldeto.app.producer.core.report.ReportMarker;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.WorkbenchUtil;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.report.ERDiagramReportModel;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.FigureUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * ER図のエクスポートアクション.
 *
 */
public class ExportTableDiagramAction extends SelectionAction implements IEditorActionDelegate{


    /** dataModelDiagram */
	private DataModelDiagram modelDiagram = null;

	/** output logical name. */
	private static String outputLogicalName = ResourceMessages.getString("ERDiagramName_LOGICAL");

	/** output physical name. */
	private static String outputPhysicalName = ResourceMessages.getString("ERDiagramName_PHYSICAL");

	/** create File type. */
	private static final String FILE_TYPE = ".doc";

	/**
	 * Report configuration that run prepares on the UI thread and the background runnable reads.
	 */
	private ReportConfig cfg;

	/**
	 * Result of the report attempt; the runnable writes it and run reads it after the progress
	 * dialog finishes.
	 */
	private boolean isOk = false;

	/**
     * コンストラクタ
     */
    public ExportTableDiagramAction() {
        this(null);
    }

    /**
     * コンストラクタ
     */
    public ExportTableDiagramAction(IWorkbenchPart part) {
        super(part);
    }

    @Override
    protected boolean calculateEnabled() {
        // Only a selected diagram enables the action; entities or other parts selected alone leave
        // it disabled.
        Iterator<?> i = this.getSelectedObjects().iterator();
        while(i.hasNext()) {
            Object element = i.next();
            if (element instanceof DataModelDiagramEditPart) {
                DataModelDiagramEditPart diagramEditPart = (DataModelDiagramEditPart)element;
                modelDiagram = (DataModelDiagram)EditPartUtil.getDataModel(diagramEditPart);

                return true;
            }
        }

        return false;
    }


    public void run(IAction action) {
    	 final Shell shell = DMDiagramEditorPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();

		 // 編集ファイル名から既定の出力ファイル名を作成する
		 String activePageName = FileUtil.removeFileExt( PluginUtil.getEditFile().getName());
		 // The name starts with the logical label and takes the physical label instead when the
		 // diagram is not in logical edit mode.
		 String defaultName = activePageName + "_" + outputLogicalName;

		 if(!ModelUtil.isLogicalEditType(modelDiagram)) defaultName = activePageName + "_" + outputPhysicalName;

		 IProject project = WorkbenchUtil.getActiveProject();
		 ChoosePathAndNameDialog dialog = new ChoosePathAndNameDialog(shell, project, defaultName, FILE_TYPE);
		 int reply = dialog.open();

		 // Cancelling ends the action before any report is configured.
		 if (reply != Window.OK) return;

		 String outputPath = dialog.getSaveFilePath();
		 IFile sourceFile = WorkbenchUtil.getActiveFile();
		 // The chosen path is split at its last "/" and the project name is put in front of the
		 // file part; for example, "/shop/docs/er" becomes "/shop/docs/shop_er".
		 int split = outputPath.lastIndexOf("/");
		 String outputFilePath = outputPath.substring(0,split);
		 String outputFileName = outputPath.substring(split + 1 ,outputPath.length());

		outputFileName =  project.getName() + "_" + outputFileName;
		outputPath = outputFilePath + "/" + outputFileName;

		// ------------------------------------------------------------------------
		// ER図レポートの設定
		cfg = ReportConfigLoader.load("jp.co.melmelor.app.producer.db.dm.ERDiagramReport");
		cfg.setOutputFileName(FileUtil.getFilePathInWorkspace(outputPath));
		String designFilePath = cfg.getDesignFilePath();
		String templete = DMDiagramEditorPlugin.getDesignFilePath(designFilePath);
		cfg.setDesignFilePath(templete);


		// ERDiagramImageを転送する
		IFigure figure = DMDiagramEditor.getDMDiagramEditor().getTotalFigure();
		Image image = FigureUtil.figure2Image(figure);

		Image zoomInImage = FigureUtil.zoomInImage(image);
		ERDiagramReportModel model = new ERDiagramReportModel();

		model.setData(zoomInImage, modelDiagram);

		cfg.setContextModel(model);

		ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
		 IRunnableWithProgress runnable = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException,InterruptedException {
					monitor.beginTask("Generating Report... Please Wait!", IProgressMonitor.UNKNOWN);

					// Only report generation runs in the background; the configuration and the
					// image are already complete at this point.
					isOk = ReportMarker.makeReport(cfg);

					monitor.done();
					if (monitor.isCanceled())
						throw new InterruptedException("The operation for make report was cancelled");
				}
			};

		try {
			// run returns only after the runnable has ended, so isOk can be read below; exceptions
			// are only printed.
			progressDialog.run(true, false, runnable);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}



		// A failure shows a general error message without the file name and does not refresh the
		// explorer.
		if (!isOk) {
			String errorMessage = ResourceMessages.getString("ReportErrorTitle");
			MessageDialog.openError(shell, errorMessage,  ResourceMessages.getString("FileCreatedErrorMessage"));
			return;
		}

		// On success, the refresh makes the new document appear in the workspace explorer.
		IFile file = FileUtil.getIFileInWorkspace(outputPath);
		FileUtil.refreshExplorer(file);

    }


    /**
     * {@inheritDoc}.
     */
    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        // The enablement is computed by calculateEnabled, which also refreshes the modelDiagram
        // field that run relies on.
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
