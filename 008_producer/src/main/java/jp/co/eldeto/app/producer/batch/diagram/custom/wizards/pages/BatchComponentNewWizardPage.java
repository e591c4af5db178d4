/*
 * Supplies the batch-specific values a shared component-creation wizard page asks for: a new
 * BatchComponent with a freshly created Interfaces object attached, the process EPackage, the "bs"
 * extension, the "bs-component" folder id and the batch-component folder type from
 * BrowseAvaribleResourceDialog. The superclass drives the page and calls these overrides, and this
 * class keeps no state of its own.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.wizards.pages;

import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;
import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.ISelection;

public class BatchComponentNewWizardPage extends AbstractComponentNewWizardPage {

	/**
	 * コンストラクタ
	 * @param selection 選択状態
	 */
	public BatchComponentNewWizardPage(ISelection selection) {
		super(selection);
	}

	/**
	 * 作成される新規Componentのインスタンスを生成する。<br />
	 * Interfacesを設定した状態で返却。<br />
	 * @return Componentのインスタンス
	 */
	@Override
	protected Component createNewComponent() {
		BatchComponent component = ProcessFactory.eINSTANCE.createBatchComponent();

		// The Interfaces object is attached before the component is returned, so the caller
		// receives a component that already carries one.
		Interfaces interfaces = ModelFactory.eINSTANCE.createInterfaces();
		component.setInterfaces(interfaces);

		return component;
	}

	/**
	 * 処理設計モデルのEPackageを取得する
	 * @return EPackage
	 */
	@Override
	public EPackage getEPackage() {
		return ProcessPackage.eINSTANCE;
	}

	/**
	 * ファイル拡張子
	 * @return 拡張子
	 */
	@Override
	public String getFileExtension() {
		// Same value that BatchComponentNewWizardPageProvider.getFileExtension returns, so the
		// page and its provider agree on the extension.
		return "bs";
	}

	/**
	 * プロジェクトのフォルダID
	 * @return フォルダID
	 */
	@Override
	public String getFolderId() {
		return "bs-component";
	}

	/**
	 * ファイルタイプ
	 * @return ファイルタイプ
	 */
	@Override
	public long getFileType() {
		return BrowseAvaribleResourceDialog.BATCH_COMPONENT_FOLDER;
	}
}
