/*
 * Shows the screen capture images of a view component's document in a two-column table of name and
 * remark, with add, delete, up and down buttons and a label that previews the selected image. The
 * constructor makes sure the component has a document, holds that document's image list, builds
 * the widgets and then wires the listeners. Each edit changes the held list, refreshes the table
 * and marks the section dirty, and button states are recomputed from the table selection after the
 * edits. Preview images are loaded from files in the project directory registered as
 * "page-layout-image", and the one Image held is disposed before it is replaced and when the
 * parent is disposed.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import java.net.MalformedURLException;

import jp.co.eldeto.app.producer.core.model.vc.ScreenCaptureImage;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.vc.dialogs.ViewComponentImageDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * 画面構成設定セクション
 */
public class ScreenStructureSettingSectionPart extends SectionPart {

	// ViewComponent
	private ViewComponent component;

	// 画面構成
	private EList<ScreenCaptureImage> screenCaptureImages;

	// Viewer
	private TableViewer viewer;

	// 画像追加ボタン
	private Button sectionAddButton;

	// 画像削除ボタン
	private Button sectionDeleteButton;

	// 画像「上へ」ボタン
	private Button sectionUpButton;

	// 画像「下へ」ボタン
	private Button sectionDownButton;

	// 選択されている画像
	private Image selectedImage;

	// 選択された画像を表示するためのラベル
	private Label selectedImageLabel;

	/**
	 * コンストラクタ
	 * @param parent Composite
	 * @param managedForm IManagedForm
	 * @param component ViewComponent
	 */
	public ScreenStructureSettingSectionPart(Composite parent, IManagedForm managedForm, ViewComponent component) {
		// The section gets a title bar, a description line and a twistie, and starts expanded.
		super(parent, managedForm.getToolkit(), Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED | Section.DESCRIPTION | Section.FOCUS_TITLE);
		this.component = component;

		// Creates and sets an empty document when the component has none, so the list lookup below
		// never runs on null; note that this changes the model just by opening the section.
		if(component.getInputItemDocument() == null) {
			component.setInputItemDocument(VcFactory.eINSTANCE.createViewComponentDocument());
		}
		// The document's own list reference is kept, so the add, remove and reorder handlers below
		// edit the model directly rather than a copy.
		this.screenCaptureImages = component.getInputItemDocument().getScreenCaptureImages();

		createContents(getSection(), managedForm.getToolkit());
		initialize(managedForm);
		getSection().addMouseListener(new ScreenDefinitionFormPageMouseListener(managedForm));
		// SWT images hold operating system resources that garbage collection does not free, so the
		// last preview image is disposed here along with the parent.
		parent.addDisposeListener(
			new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					if(selectedImage != null) selectedImage.dispose();
				}
			}
		);
	}

	/**
	 * コンテンツ部生成
	 * @param section Section
	 * @param toolkit FormToolkit
	 */
	private void createContents(Section section, FormToolkit toolkit) {
		section.setText("画面構成設定");
		section.setDescription("画面構成に関する説明を設定してください。");

		final Composite screenStructureSettingComposite = toolkit.createComposite(section);
		section.setClient(screenStructureSettingComposite);
		// Three columns: the table in the first, the buttons in the second and the preview label
		// in the third, with the table and the label each spanning four rows.
		screenStructureSettingComposite.setLayout(new GridLayout(3,false));

		final Shell shell = section.getShell();

		GridData gridData = new GridData();
		// The span of four rows lets the table sit beside all four buttons, one per row.
		gridData.verticalSpan = 4;
		gridData.verticalAlignment = SWT.TOP;
		gridData.heightHint = 75;
		gridData.widthHint = 500;

		Table table = new Table(screenStructureSettingComposite,
				  SWT.SINGLE | SWT.V_SCROLL
				| SWT.FULL_SELECTION | SWT.BORDER);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.setLayoutData(gridData);

		// 画面定義一覧テーブルカラム
		final TableColumn headerColumn1 = new TableColumn(table, SWT.NONE);
		headerColumn1.setText("画面名");
		headerColumn1.setWidth(150);

		TableColumn headerColumn2 = new TableColumn(table, SWT.NONE);
		headerColumn2.setText("概要");
		headerColumn2.setWidth(300);

		viewer = new TableViewer(table);
		viewer.setContentProvider (new ArrayContentProvider ());
		viewer.setLabelProvider(new ITableLabelProvider() {

			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}

			public String getColumnText(Object element, int columnIndex) {

				// Column 0 shows the image name and column 1 the remark; null or unexpected
				// elements get an empty string.
				if(element == null) return "";
				if(!(element instanceof ScreenCaptureImage)) return "";

				ScreenCaptureImage screenCaptureImage = (ScreenCaptureImage)element;

				if(columnIndex == 0) {
					return screenCaptureImage.getImageName();
				} else if (columnIndex == 1) {
					return screenCaptureImage.getImageRemark();
				} else {
					return "";
				}
			}

			public void addListener(ILabelProviderListener listener) { }
			public void dispose() { }
			public boolean isLabelProperty(Object element, String property) { return false; }
			public void removeListener(ILabelProviderListener listener) { }
		});

		// ArrayContentProvider accepts any Collection, so the EList is passed as it is and each
		// ScreenCaptureImage becomes one row.
		viewer.setInput(this.screenCaptureImages);


		//
		// 画面定義一覧操作系ボタン
		//
		gridData = new GridData();
		sectionAddButton = new Button(screenStructureSettingComposite, SWT.NONE);
		sectionAddButton.setText("追加");
		sectionAddButton.setEnabled(true);
		sectionAddButton.setLayoutData(gridData);

		// Created right after the Add button, so it lands in the third column of the first row and
		// spans down past the other three buttons.
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.verticalSpan = 4;
		gridData.verticalAlignment = SWT.TOP;
		gridData.heightHint = 100;
		gridData.widthHint = 100;
		selectedImageLabel = new Label(screenStructureSettingComposite, SWT.BORDER);
		selectedImageLabel.setLayoutData(gridData);

		gridData = new GridData();
		sectionDeleteButton = new Button(screenStructureSettingComposite, SWT.NONE);
		sectionDeleteButton.setText("削除");
		// Delete, up and down start disabled because nothing is selected yet.
		sectionDeleteButton.setEnabled(false);
		sectionDeleteButton.setLayoutData(gridData);

		gridData = new GridData();
		sectionUpButton = new Button(screenStructureSettingComposite, SWT.NONE);
		sectionUpButton.setText("上へ");
		sectionUpButton.setEnabled(false);
		sectionUpButton.setLayoutData(gridData);

		gridData = new GridData();
		sectionDownButton = new Button(screenStructureSettingComposite, SWT.NONE);
		sectionDownButton.setText("下へ");
		sectionDownButton.setEnabled(false);
		sectionDownButton.setLayoutData(gridData);

		//
		// 画面定義一覧リスナ
		//

		// 選択
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {

				// ボタンの有効無効設定
				updateButtonEnable();

				// When the selection is cleared the first element is null and the current preview
				// stays on screen.
				IStructuredSelection sel = (IStructuredSelection) event.getSelection();
				ScreenCaptureImage selectedScreenCaptureImage = (ScreenCaptureImage) sel.getFirstElement();
				if(selectedScreenCaptureImage != null) {
					updateImage(selectedScreenCaptureImage);
				}
			}
		});

		// 追加
		sectionAddButton.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {

					// The new entry starts with an empty path, name and remark and is filled in by
					// the dialog; if the dialog is cancelled nothing is added.
					ScreenCaptureImage newScreenCaptureImage = VcFactory.eINSTANCE.createScreenCaptureImage();
					newScreenCaptureImage.setImageFilePath("");
					newScreenCaptureImage.setImageName("");
					newScreenCaptureImage.setImageRemark("");

					IProject project = ProjectUtil.getProjectByProducerId(component.getProducerId());

					ViewComponentImageDialog dialog = new ViewComponentImageDialog(shell, newScreenCaptureImage, project);
					int result = dialog.open();
					if(result == IDialogConstants.OK_ID) {

						// The object the dialog returns is the one stored in the model, not
						// necessarily the instance passed in.
						screenCaptureImages.add(dialog.getUpdatedScreenCaptureImage());

						// 選択状態を追加位置に変更
						int itemCount = viewer.getTable().getItemCount();
						viewer.getTable().select(itemCount-1);
						updateImage(dialog.getUpdatedScreenCaptureImage());

						// The refresh makes the table show the row that was just added to the
						// list.
						viewer.refresh();
						updateButtonEnable();
						markDirty();
					}
				}
			}
		);

		// 削除
		sectionDeleteButton.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {

					// The same index is removed from the table and from the list, keeping them
					// aligned.
					int selectionIndex = viewer.getTable().getSelectionIndex();
					viewer.getTable().remove(selectionIndex);
					screenCaptureImages.remove(selectionIndex);

					int itemCount = viewer.getTable().getItemCount();

					// The preview is cleared first, so it stays blank when the last entry has been
					// deleted.
					selectedImageLabel.setImage(null);

					if(itemCount > 0){
						// The selection stays at the same position, or moves up when the last row
						// was removed: with three rows, deleting index 2 leaves two rows and
						// selects index 1, while deleting index 0 selects the row that moved up to
						// 0.
						if(selectionIndex==itemCount){
							viewer.getTable().select(selectionIndex-1);
						}else{
							viewer.getTable().select(selectionIndex);
						}

						// Selecting from code fires no selection event, so the preview is updated
						// here instead of in the selection listener.
						Object currSelectedImg = viewer.getTable().getSelection()[0].getData();
						if (currSelectedImg != null && currSelectedImg instanceof ScreenCaptureImage) {
							updateImage((ScreenCaptureImage)currSelectedImg);
						}
					}

					markDirty();
					viewer.refresh();
					updateButtonEnable();

				}
			}
		);

		// 上へ
		sectionUpButton.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {

					// Up is enabled only when the index is above 0, so index - 1 is valid; the two
					// rows are swapped in the viewer and the selection follows the moved row.
					int selectionIndex = viewer.getTable().getSelectionIndex();
					ScreenCaptureImage tmpScreenCaptureImage = (ScreenCaptureImage) viewer.getElementAt(selectionIndex-1);
					viewer.replace(viewer.getElementAt(selectionIndex),selectionIndex-1);
					viewer.replace(tmpScreenCaptureImage,selectionIndex);
					viewer.getTable().select(selectionIndex-1);

					// For a selection at 2 this calls (2, 1), which takes the element at 1 and
					// reinserts it at 2, matching the swap shown in the table.
					replaceScreenCaptureImage(selectionIndex, selectionIndex-1);

					viewer.refresh();
					markDirty();
					updateButtonEnable();
				}
			}
		);

		// 下へ
		sectionDownButton.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {

					int selectionIndex = viewer.getTable().getSelectionIndex();
					// Down is enabled only when the selection is not the last row, so index + 1 is
					// valid.
					ScreenCaptureImage tmpScreenCaptureImage = (ScreenCaptureImage) viewer.getElementAt(selectionIndex+1);
					viewer.replace(viewer.getElementAt(selectionIndex),selectionIndex+1);
					viewer.replace(tmpScreenCaptureImage,selectionIndex);

					// For a selection at 1 this calls (1, 2), which removes the element at 1 and
					// reinserts it at 2, swapping it with its lower neighbour.
					replaceScreenCaptureImage(selectionIndex, selectionIndex+1);
					viewer.getTable().select(selectionIndex+1);
					markDirty();
					updateButtonEnable();
				}
			}
		);

		// ダブルクリック
		viewer.addDoubleClickListener(
				new IDoubleClickListener() {
					public void doubleClick(DoubleClickEvent event) {

						// Double-clicking edits the selected entry through the same dialog used
						// for adding; on OK the preview is reloaded because the image path may
						// have changed.
						IStructuredSelection sel = (IStructuredSelection) event.getSelection();
						ScreenCaptureImage selectedScreenCaptureImage = (ScreenCaptureImage) sel.getFirstElement();

						IProject project = ProjectUtil.getProjectByProducerId(component.getProducerId());

						ViewComponentImageDialog dialog = new ViewComponentImageDialog(shell, selectedScreenCaptureImage, project);
						int result = dialog.open();
						if(result == IDialogConstants.OK_ID) {

							updateImage(dialog.getUpdatedScreenCaptureImage());

							markDirty();
							viewer.refresh();
						}
					}
				}
		);

	}

	/**
	 * 選択されている画像を更新します。
	 * @param image
	 */
	private void updateImage(ScreenCaptureImage image){

		// Disposes the previous preview before loading the next one, so only one image is held at
		// a time.
		if (this.selectedImage != null) {
			this.selectedImage.dispose();
		}

		this.selectedImage = getImage(image.getImageFilePath());

		selectedImageLabel.setImage(this.selectedImage);
	}

	/**
	 * イメージ画像のパスをもとにImageを作成します。
	 * @param imagePath
	 * @return Image image
	 */
	private Image getImage(String imagePath){

		// The project is looked up from the component's producer id on each call, and the folder
		// is found by the directory id "page-layout-image".
		IProject project = ProjectUtil.getProjectByProducerId(component.getProducerId());
		IFolder folder = (IFolder) getApplicationProducerProjectInfo(project).getApplicaitonProjectDirectoryByID(
				"page-layout-image");

		// The stored path is resolved relative to that folder.
		IFile imageFile = folder.getFile(imagePath);

		return createImage(imageFile);
	}

	/**
	 * ApplicationProducerProjectInfoを取得します。
	 * @return IApplicationProducerProjectInfo ApplicationProducerProjectInfo
	 */
	private IApplicationProducerProjectInfo getApplicationProducerProjectInfo(IProject project) {
		return new ApplicationProducerProjectInfoImpl(project);
	}

	/**
	 * IResourceをもとにImageを作成します。
	 * @param resource IResource
	 * @return Image image
	 */
	private Image createImage(IResource resource) {
		ImageDescriptor desc = null;
		try {
			// If the file location cannot be turned into a URL, the missing image descriptor is
			// used instead.
			desc = ImageDescriptor.createFromURL(resource.getLocationURI().toURL());
		} catch (MalformedURLException e) {
			desc = ImageDescriptor.getMissingImageDescriptor();
		}

		return desc.createImage();
	}

	/**
	 * ボタンの有効／無効を設定します。
	 */
	private void updateButtonEnable() {

		// 選択行取得
		int selectionIndex = viewer.getTable().getSelectionIndex();
		// No valid selection disables delete, up and down. The first row disables up and enables
		// down only when there are at least two rows. The last row disables down. Any middle row
		// enables both. For example, with three rows and index 2 selected, up is enabled and down
		// is disabled.
		int itemCount = viewer.getTable().getItemCount();

		// 選択行が無ければ削除・上へ・下へを無効化する
		if (0 <= selectionIndex && selectionIndex < itemCount) {

			sectionDeleteButton.setEnabled(true);

			if (selectionIndex == 0) {
				sectionUpButton.setEnabled(false);
				sectionDownButton.setEnabled(itemCount > 1);

			} else if (selectionIndex == itemCount - 1) {
				sectionUpButton.setEnabled(true);
				sectionDownButton.setEnabled(false);

			} else {
				sectionUpButton.setEnabled(true);
				sectionDownButton.setEnabled(true);

			}


		} else {

			sectionDeleteButton.setEnabled(false);
			sectionUpButton.setEnabled(false);
			sectionDownButton.setEnabled(false);
		}
	}

	/**
	 * 画面構成の画像を入れ替えます。
	 * @param sourceIndex 入替元のインデックス
	 * @param targetIndex 入替先のインデックス
	 */
	private void replaceScreenCaptureImage(int sourceIndex, int targetIndex) {

		// For adjacent indices both branches swap the two elements, and equal indices leave the
		// list unchanged.
		if (sourceIndex < targetIndex) {
			ScreenCaptureImage sourceScreenCaptureImage = screenCaptureImages.get(sourceIndex);
			screenCaptureImages.remove(sourceIndex);
			screenCaptureImages.add(targetIndex, sourceScreenCaptureImage);

		} else if (sourceIndex > targetIndex) {
			ScreenCaptureImage targetScreenCaptureImage = screenCaptureImages.get(targetIndex);
			screenCaptureImages.remove(targetIndex);
			screenCaptureImages.add(sourceIndex, targetScreenCaptureImage);
		}
	}


	@Override
	public void setFocus() {
		super.setFocus();
		// Each time the section gets focus, the input is set again, so the table is rebuilt from
		// the current contents of the list.
		if(viewer!=null){
			viewer.setInput(this.screenCaptureImages);
		}
	}

	@Override
	public void commit(boolean onSave) {
		// Only commits made on save reach the superclass, which clears the dirty state; any other
		// commit leaves the part dirty.
		if (onSave) {
			super.commit(onSave);
		}
	}
}
