package jp.co.eldeto.system.bpw.designer.client.workbench;

import jp.co.eldeto.system.bpw.designer.client.ui.views.RouteProblemView;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * ワークフローデザイナーのパースペクティブ。エディタの左にアウトライン、下にプロパティとルート確認の問題。
 */
public class Perspective implements IPerspectiveFactory {

	/** パースペクティブ ID */
	public static final String ID = "jp.co.eldeto.system.bpw.designer.client.workbench.perspective"; //$NON-NLS-1$

	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();
		layout.setEditorAreaVisible(true);
		// The outline takes 20% of the editor area's width, on its left.
		layout.addView(IPageLayout.ID_OUTLINE, IPageLayout.LEFT, 0.2f, editorArea);
		// The editor keeps the upper 65% and the folder gets the lower 35%.
		IFolderLayout bottom = layout.createFolder("bottom", IPageLayout.BOTTOM, 0.65f, editorArea); //$NON-NLS-1$
		// Properties and route problems share the folder as tabs, with properties added first.
		bottom.addView(IPageLayout.ID_PROP_SHEET);
		bottom.addView(RouteProblemView.ID);
	}
}
