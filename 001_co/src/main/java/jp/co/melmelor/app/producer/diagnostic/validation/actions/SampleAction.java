/*
 * Workbench action that, when run, clears the validation markers on one fixed diagram file and
 * then adds a single error marker to it. Deleting first keeps repeated runs from piling up
 * duplicate markers. The dispose, init and selectionChanged callbacks do nothing, so no state is
 * kept between runs.
 */
package jp.co.melmelor.app.producer.diagnostic.validation.actions;

import jp.co.eldeto.app.producer.core.validation.decorator.ValidMarkerNavigationProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class SampleAction implements IWorkbenchWindowActionDelegate {

	public void dispose() {

	}


	public void init(IWorkbenchWindow window) {

	}

	public void run(IAction action) {

		// Project and file are only resolved as handles here; neither has to exist at this point.
		IProject testProject = ResourcesPlugin.getWorkspace().getRoot().getProject("ffff");
		IFile testFile = testProject.getFile(new Path("アプリケーション開発/基本設計/01_画面遷移設計/fff.st"));
		
		// マーカーの削除
		ValidMarkerNavigationProvider.deleteMarkers(testFile);

		// マーカーの登録の設定
		ValidMarkerNavigationProvider.addMarker(testFile, "_0EfC4KQBEd6h0-3jSSkOcw", "aaaaa", "mmmeessaaggee", IStatus.ERROR);

	}

	public void selectionChanged(IAction action, ISelection selection) {

	}

}
