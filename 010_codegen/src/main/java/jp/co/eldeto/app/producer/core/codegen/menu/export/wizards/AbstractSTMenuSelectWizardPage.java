package jp.co.eldeto.app.producer.core.codegen.menu.export.wizards;

import jp.co.eldeto.app.producer.core.codegen.wizards.NewWizardExportResourcesPage;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * 画面遷移のメニュー選択ページ: ツリーにプロジェクト・フォルダ・画面遷移ファイル、リストに選択した
 * 画面遷移ファイルのメニューを表示し、チェックされたメニューを選択要素として返します。
 */
public abstract class AbstractSTMenuSelectWizardPage extends NewWizardExportResourcesPage {

	protected AbstractSTMenuSelectWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	@Override
	protected ITreeContentProvider getTreeContentProvider() {
		// Unlike the base page, the tree also holds files, so a screen transition file can be
		// chosen in the tree and its menus listed on the right.
		return getResourceProvider(IResource.FOLDER | IResource.PROJECT | IResource.FILE);
	}

	@Override
	protected IStructuredContentProvider getListContentProvider() {
		// The list shows whatever the subclass provider returns for the tree element, not
		// workspace files.
		return getSTContentProvider();
	}

	@Override
	protected ILabelProvider getListLabelProvider() {
		return getMenuLabelProvider();
	}

	/**
	 * @return 画面遷移ファイルからメニューを返すコンテンツ
	 */
	protected abstract IStructuredContentProvider getSTContentProvider();

	/**
	 * @return メニューのラベル
	 */
	protected abstract ILabelProvider getMenuLabelProvider();
}
