/*
 * Backs the data type selection dialog with one listener for its buttons, text filters, list
 * selections and double-clicks. The four category radio buttons show one of four stacked panels
 * and load that panel's list on first use. Platform buttons run add, edit and delete actions on
 * the platform list. The XSD buttons create a new schema file or switch the XSD list between tree
 * and list display. Nearly every event ends in changeValidation, which turns the current selection
 * into the dialog's retData and passes a status to the dialog's updateStatus.
 */
package jp.co.eldeto.app.producer.core.component.dialog;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.property.PatformDeleteAction;
import jp.co.eldeto.app.producer.core.component.ui.property.PlatformAddEditAction;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Registered on several widgets at once; each handler tells them apart by comparing the event
 * source with the dialog's widget fields.
 */
public class DataTypeDialogActionAdapter extends SelectionAdapter implements
		ModifyListener, ISelectionChangedListener, IDoubleClickListener {

	private DataTypeDialog dialog;

	private String producerId = null;

	private IFile selectedFile;

	public DataTypeDialogActionAdapter(DataTypeDialog dialog) {
		this.dialog = dialog;
		// Producer ID of the dialog's project, compared with each platform's producer ID to decide
		// whether it may be edited or deleted.
		this.producerId = ApplicationProducerProjectManager.getProducerId(dialog.project);
	}

	/** ボタンイベントデリゲート */
	@Override
	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();

		// A radio group sends a selection event to the button losing selection as well as the one
		// gaining it; the early returns drop the losing one, so validation runs only for the new
		// choice.
		if (source == dialog.emptyButton) {
			// Empty
			if (dialog.emptyButton.getSelection()) {
				showPanel(DataTypeDialog.EMPTY);
			} else {
				return;
			}
		} else if (source == dialog.primButton) {
			// PrimitiveType
			if (dialog.primButton.getSelection()) {

				// A null input means the list has not been filled yet, so each category's data is
				// loaded only the first time its panel is shown.
				if (dialog.primList.getInput() == null) {
					dialog.loadPrimitiveType();
				}
				showPanel(DataTypeDialog.PRIMITIVE);
			} else {
				return;
			}
		} else if (source == dialog.platformButton) {
			// PlatformType
			if (!dialog.platformButton.getSelection()) {
				return;
			}

			if (dialog.platformList.getInput() == null) {
				dialog.loadPlatformDataType();
			}

			showPanel(DataTypeDialog.PLATFORM);
			// Edit and delete depend on whatever platform is already selected, so their state is
			// refreshed whenever the platform panel comes into view.
			setPlatformButtonStatus();
		} else if (source == dialog.schemaButton) {
			// XSD
			if (!dialog.schemaButton.getSelection()) {
				return;
			}

			if (dialog.xsdList.getInput() == null) {
				dialog.loadXsdType();
			}

			showPanel(DataTypeDialog.XSDFILE);

		} else if (source == dialog.platformAddButton) {
			// プラットフォーム-追加

			addPlatform();

		} else if (source == dialog.platformEditButton) {
			// プラットフォーム-編集
			editPlatform();
		} else if (source == dialog.platformDeleteButton) {
			// プラットフォーム-削除
			deletePlatform();

		} else if (source == dialog.xsdAddButton) {
			// XSDFile 追加

			addXsd();

		} else if (source == dialog.treeViewerType) {
			// ツリービューへの変更

			// ボタンの状態変更
			dialog.treeViewerType.setEnabled(Boolean.FALSE);
			// The two view-mode buttons toggle: the pressed one is disabled and the other enabled,
			// so only the mode not in use can be chosen.
			dialog.listViewerType.setEnabled(Boolean.TRUE);

			// ツリービュー用のプロバイダに変更
			dialog.xsdListContentProvider.setTreeViewerType(Boolean.TRUE);
			// Both providers must switch together before the reload, or the content and labels
			// would be built for different display modes.
			dialog.xsdListLabelProvider.setTreeViewerType(Boolean.TRUE);

			// 再読み込み
			dialog.loadXsdType();
			// Reloading clears the selection, so the last XSD file chosen is selected again; in
			// tree mode the file is also passed to XSDEntityUtil first, a step list mode leaves
			// out.
			if (selectedFile != null) {
				XSDEntityUtil.setSelectedTreeItemForXSDEntity(selectedFile,
						null, Boolean.TRUE, dialog.project,
						dialog.xsdList,
						null);
				dialog.xsdList.setSelection(new StructuredSelection(
						selectedFile));
			}

		} else if (source == dialog.listViewerType) {
			// リストビューへの変更

			// ボタンの状態変更
			dialog.listViewerType.setEnabled(Boolean.FALSE);
			dialog.treeViewerType.setEnabled(Boolean.TRUE);

			// リストビュー用のプロバイダに変更
			dialog.xsdListContentProvider.setTreeViewerType(Boolean.FALSE);
			dialog.xsdListLabelProvider.setTreeViewerType(Boolean.FALSE);

			// 再読み込み
			dialog.loadXsdType();
			if (selectedFile != null) {
				dialog.xsdList.setSelection(new StructuredSelection(
						selectedFile));
			}

		}

		// Runs after every branch that does not return early, including the add, edit and delete
		// actions, whose results may change the selection.
		changeValidation();
	}

	/**
	 * XSD作成ダイアログを表示します。
	 */
	private void addXsd() {

		// Opens the creation dialog asynchronously, so it starts only after the current button
		// event has been handled.
		dialog.getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				NewCreateEntityDialog createEntityDialog = new NewCreateEntityDialog(
						dialog.getShell(), dialog.project, Boolean.TRUE);

				int result = createEntityDialog.open();

				// Zero is the JFace OK return code; only then is the new file's model taken as the
				// result and this dialog closed.
				if (result == 0) {
					IFile newXsdFile = createEntityDialog.getNewXSDFile();

					XSDModel model = (XSDModel) InterfaceModelManager
							.getModel(newXsdFile);

					dialog.retData = InterfaceCompositeUtil
							.createInterface(model);

					dialog.close();
				}
			}
		});
	}

	/**
	 * プラットフォームを削除します。
	 */
	private void deletePlatform() {
		// The action receives the platform viewer itself, not a chosen model.
		PatformDeleteAction action = new PatformDeleteAction(dialog.platformList);
		action.setProject(dialog.project);
		action.run();
	}

	/**
	 * プラットフォームを編集します。
	 */
	private void editPlatform() {
		// Reached from the edit button or a double-click, and both allow it only when a model is
		// selected.
		PlatformModel model = (PlatformModel) ((IStructuredSelection) dialog.platformList.getSelection()).getFirstElement();
		PlatformAddEditAction action = new PlatformAddEditAction(dialog.platformList, model);
		action.setProject(dialog.project);
		action.run();
	}

	/**
	 * プラットフォームを追加します。
	 */
	private void addPlatform() {
		// A null model tells the shared add/edit action to create a platform rather than edit one.
		PlatformAddEditAction action = new PlatformAddEditAction(dialog.platformList, null);
		action.setProject(dialog.project);
		action.run();
	}

	/** テキスト変更デリゲート */
	@Override
	public void modifyText(ModifyEvent e) {
		Object source = e.getSource();

		if (source == dialog.platformText) {
			// プラットフォームフィルタ文字列を取得
			dialog.platformViewerFilter.setFilterString(((Text) source).getText());
			// Refresh applies the new filter string; validation runs again because the visible,
			// selectable entries may have changed.
			dialog.platformList.refresh();
			changeValidation();
		} else if (source == dialog.xsdText) {
			// XSDフィルタ文字列を取得
			dialog.xsdViewerFilter.setFilterString(((Text) source).getText());
			dialog.xsdList.refresh();
			changeValidation();
		}
	}

	/** 選択変更デリゲート */
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		Object source = event.getSource();

		if (source == dialog.platformList) {
			setPlatformButtonStatus();
			setShowPlatformDetail();
		} else if (source == dialog.xsdList) {
			setShowXsdDetail();
		}

		// ボタン選択のバリデーション
		changeValidation();

	}

	/**
	 * Stores the file in selectedFile only when the selection really is an IFile, so a view-mode
	 * switch can restore the last file even after other selections.
	 */
	private void setShowXsdDetail() {
		Object selectedObject = ((IStructuredSelection) dialog.xsdList.getSelection()).getFirstElement();
		if (selectedObject instanceof IFile) {
			IFile modelFile = (IFile) selectedObject;

			// 選択ファイルの更新
			selectedFile = modelFile;

			// 詳細情報の表示
			XSDModel model = (XSDModel) InterfaceModelManager
					.getModel(modelFile);

			if (model != null) {
				// Detail text is the model ID, the message separator, then the producer ID.
				dialog.txtXsdDetail.setText(model.getId()
						+ Messages.DataTypeDialogActionAdapter_platform_separator + model.getProducerId());
			} else {
				dialog.txtXsdDetail.setText("");
				dialog.txtXsdDetailForEditInfo.setText("");
			}
		} else {
			dialog.txtXsdDetail.setText("");
			dialog.txtXsdDetailForEditInfo.setText("");
		}
	}

	private void setShowPlatformDetail() {
		PlatformModel model = (PlatformModel) ((IStructuredSelection) dialog.platformList.getSelection()).getFirstElement();
		if (model != null) {
			dialog.txtPlatformDetail.setText(model.getId()
					+ Messages.DataTypeDialogActionAdapter_platform_separator + model.getProducerId());
		} else {
			dialog.txtPlatformDetail.setText("");
		}
	}

	/** ダブルクリックデリゲート */
	@Override
	public void doubleClick(DoubleClickEvent event) {
		Object source = event.getSource();

		if (source == dialog.platformList) {
			// プラットフォーム編集
			PlatformModel model = (PlatformModel) ((IStructuredSelection) dialog.platformList.getSelection()).getFirstElement();
			// Matches the rule in setPlatformButtonStatus, so a double-click edits only a platform
			// whose edit button would be enabled.
			if (model != null && model.isUpdateFlag()
					&& this.producerId.equals(model.getProducerId())) {

				editPlatform();
			}
		} else if (source == dialog.xsdList) {
			// XSDは選択のみ
		}
	}

	/**
	 * The index is a child position in the panel, so the EMPTY, PRIMITIVE, PLATFORM and XSDFILE
	 * constants must match the order 0 to 3 that changeValidation reads.
	 */
	public void showPanel(int index) {
		Control[] items = dialog.panel.getChildren();
		if (items != null && items.length > 0) {
			for (int i = 0; i < items.length; i++) {
				if (i == index) {
					items[i].setVisible(true);
				} else {
					items[i].setVisible(false);
				}
			}
		}

		if (index == DataTypeDialog.EMPTY) {
			// A void type cannot be a list, so the array checkbox is usable only on the other
			// three panels.
			dialog.isArrayListButton.setEnabled(false);
		} else {
			dialog.isArrayListButton.setEnabled(true);
		}

	}

	/**
	 * Example: a platform from another producer, or one whose update flag is false, leaves both
	 * buttons disabled; a null selection does the same.
	 */
	private void setPlatformButtonStatus() {
		PlatformModel model = (PlatformModel) ((IStructuredSelection) dialog.platformList.getSelection()).getFirstElement();
		boolean enabled = false;

		if (model != null) {
			enabled = this.producerId.equals(model.getProducerId());

			if (enabled) {
				enabled = model.isUpdateFlag();
			}
		}

		dialog.platformEditButton.setEnabled(enabled);
		dialog.platformDeleteButton.setEnabled(enabled);
	}

	/**
	 * Starts from an OK status and turns it into ERROR when the chosen category has nothing
	 * selected; the empty category always stays OK.
	 */
	public void changeValidation() {
		IStatus status = new Status(IStatus.OK, "jp.co.eldeto.app.producer.core.component",
				IStatus.OK, "", null); //$NON-NLS-1$

		if (!dialog.emptyButton.getSelection()) {

			if (dialog.primButton.getSelection()) {
				// prim

				if (dialog.primList.getSelection() == null
						|| ((IStructuredSelection) dialog.primList.getSelection())
								.getFirstElement() == null) {
					status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.component",
							IStatus.ERROR, "", null); //$NON-NLS-1$
				}

			} else if (dialog.platformButton.getSelection()) {
				// platform

				if (dialog.platformList.getSelection() == null
						|| ((IStructuredSelection) dialog.platformList.getSelection())
								.getFirstElement() == null) {
					status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.component",
							IStatus.ERROR, "", null); //$NON-NLS-1$
				}

			} else if (dialog.schemaButton.getSelection()) {
				// XSD
				if (dialog.xsdList.getSelection() == null
						|| ((IStructuredSelection) dialog.xsdList.getSelection())
								.getFirstElement() == null) {
					status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.component",
							IStatus.ERROR, "", null); //$NON-NLS-1$
				}
			}
		}

		// Builds the result from the visible panel, while the status above was judged from the
		// radio buttons; both follow the same choice because each radio click shows its own panel.
		if (status.isOK()) {
			Control[] items = dialog.panel.getChildren();
			if (items[0].isVisible()) {
				// void
				dialog.retData = InterfaceCompositeUtil.createInterfaceVoid();
			} else if (items[1].isVisible()) {
				// prim
				Object obj = ((IStructuredSelection) dialog.primList
						.getSelection()).getFirstElement();
				PlatformModel primitiveType = (PlatformModel) obj;

				// A producer ID that is null or blank after trimming, such as "  ", is replaced on
				// the selected model itself with the project's ID.
				if (primitiveType.getProducerId() == null
						|| primitiveType.getProducerId().trim().length() == 0) {
					primitiveType.setProducerId(ApplicationProducerProjectManager.getProducerId(dialog.project));
				}

				dialog.retData = InterfaceCompositeUtil
						.createInterface(primitiveType);

			} else if (items[2].isVisible()) {
				// platform
				Object obj = ((IStructuredSelection) dialog.platformList
						.getSelection()).getFirstElement();
				PlatformModel platformType = (PlatformModel) obj;

				if (platformType.getProducerId() == null
						|| platformType.getProducerId().trim().length() == 0) {
					platformType.setProducerId(ApplicationProducerProjectManager.getProducerId(dialog.project));
				}

				// 更新不可のプラットフォームは情報ステータスを設定
				if (!platformType.isUpdateFlag()) {
					// An INFO status, so read-only platforms can still be chosen while a notice is
					// shown.
					status = new Status(IStatus.INFO, "jp.co.eldeto.app.producer.core.component", 1,
							"「プロジェクト共通利用」のオプションが有効のため、編集できません。",
							null);
				}

				dialog.retData = InterfaceCompositeUtil
						.createInterface(platformType);

			} else if (items[3].isVisible()) {
				// XSD
				Object obj = ((IStructuredSelection) dialog.xsdList
						.getSelection()).getFirstElement();
				// A file without a loaded XSD model cannot be turned into a result, so it is an
				// error even though the list selection is not empty.
				if (obj instanceof IFile
						&& InterfaceModelManager.getModel((IFile) obj) != null) {
					XSDModel xsdModel = (XSDModel) InterfaceModelManager
							.getModel((IFile) obj);

					if (xsdModel.getProducerId() == null
							|| xsdModel.getProducerId().trim().length() == 0) {
						xsdModel.setProducerId(ApplicationProducerProjectManager.getProducerId(dialog.project));
					}

					dialog.retData = InterfaceCompositeUtil
							.createInterface(xsdModel);
				} else {
					status = new Status(IStatus.ERROR,
							"jp.co.eldeto.app.producer.core.component", IStatus.ERROR, "", null); //$NON-NLS-1$
				}
			}

			// Exec 配列設定
			if (dialog.retData != null) {
				// A disabled checkbox, which is the case only on the empty panel, always yields a
				// non-list result whatever its checked state.
				if (dialog.isArrayListButton.isEnabled()) {
					if (dialog.isArrayListButton.getSelection()) {
						dialog.retData.setIsList(true);
					} else {
						dialog.retData.setIsList(false);
					}
				} else {
					dialog.retData.setIsList(false);
				}
			}

			if (dialog.retData != null) {
				InterfaceCompositeUtil.debugPrintln(String.valueOf(dialog.retData.isIsList()));
			}
		}
		// Always reached, so the dialog gets a status even when no result was built.
		dialog.updateStatus(status);
	}
}
