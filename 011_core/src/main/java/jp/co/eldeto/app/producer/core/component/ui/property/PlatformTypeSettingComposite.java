/*
 * Shows a project's platform models in a table with add, edit and delete buttons, and writes the
 * edits back as files when finish() is called. The constructor sets the project, then
 * createContents loads the models, keeps a separate copy of each one as a baseline, and gives the
 * live list to the table. The buttons and a double-click either open an add/edit action or remove
 * an entry from the table's input list. finish() matches that input against the baseline by id:
 * files for vanished ids are deleted, new or changed models are written, and the folder is
 * refreshed once if anything changed.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.util.ICoreModelOperator;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * プラットフォーム型設定のコンポジット
 */
public class PlatformTypeSettingComposite {
    /** テーブルリスト */
    private PlatformTableList tableList = null;


	/** 追加ボタン */
	private Button addButton;
	/** 編集ボタン */
	private Button editButton;
	/** 削除ボタン */
	private Button delButton;

	/** プロジェクト */
	private IProject project;

	/** 初期のデータを保持するリスト(データ管理目的) */
	private List<PlatformModel> initPlatformModels = new ArrayList<PlatformModel>();

	/**
	 * コンストラクタ
	 * @param parent
	 * @param proj
	 */
	public PlatformTypeSettingComposite(Composite parent,IProject proj) {
		// The project is assigned before createContents runs, because that method reads it to load
		// the models and passes it to each add/edit action.
		project = proj;
		createContents(parent);
	}

    /**
     * コンポジットを作成するメソッド.
     */
    protected Control createContents(Composite parent) {
        // リスト画面のレイアウト
        GridLayout layout;
        layout = new GridLayout();
        parent.setLayout(layout);
        GridData layoutData = new GridData(GridData.FILL_BOTH);
        parent.setLayoutData(layoutData);

        // メッセージの表示
        Label dispLabel = new Label(parent, 1);
        dispLabel.setText(Messages.PlatformTypeSetting_PageDescription);

        Composite composite = new Composite(parent, SWT.NONE);
        layout = new GridLayout(2, false);
        composite.setLayout(layout);
        layoutData = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(layoutData);

        Composite listTableComposite = new Composite(composite, SWT.NONE);
        layout = new GridLayout();
        listTableComposite.setLayout(layout);
        layoutData = new GridData(GridData.FILL_BOTH);
        listTableComposite.setLayoutData(layoutData);

        // getPlatformData takes a list of projects, so the single project is wrapped in a
        // one-element list.
        List<IProject> proj = new ArrayList<IProject>();
        proj.add(project);
		List<PlatformModel> models = PlatformModelUtil.getPlatformData(proj);

		// データ保持目的
		for (PlatformModel o : models) {
			// Each baseline entry is a new model filled field by field, so the baseline lives in
			// objects apart from those handed to the table; isChanged and finish compare against
			// it.
			PlatformModel oldModel = ModelFactory.eINSTANCE.createPlatformModel();
			oldModel.setId(o.getId());
			oldModel.setName(o.getName());
			oldModel.setJavaClassName(o.getJavaClassName());
			oldModel.setScriptObjectName(o.getScriptObjectName());
			oldModel.setPrimitive(o.isPrimitive());
			oldModel.setUpdateFlag(o.isUpdateFlag());

			initPlatformModels.add(oldModel);
		}


        // The loaded list becomes the table's data; finish and ButtonOnClick later read the
        // entries back through the viewer's getInput as a List of PlatformModel.
        tableList = new PlatformTableList(listTableComposite, models);

        // 右侧按钮
        Composite buttonComposite = new Composite(composite, SWT.NONE);
        layout = new GridLayout();
        buttonComposite.setLayout(layout);
        layoutData = new GridData();
        layoutData.verticalAlignment = SWT.TOP;
        buttonComposite.setLayoutData(layoutData);

        // One GridData with a 70-pixel width hint is shared by all three buttons, so they get the
        // same width.
        layoutData = new GridData();
        layoutData.widthHint = 70;
        // 追加ボタン
        addButton = new Button(buttonComposite, SWT.PUSH);
        addButton.setLayoutData(layoutData);
        addButton.setText(Messages.PlatformTypeSetting_BUTTON_Add);

        // 編集ボタン
        editButton = new Button(buttonComposite, SWT.PUSH);
        editButton.setLayoutData(layoutData);
        editButton.setText(Messages.PlatformTypeSetting_BUTTON_Edit);

        // 削除ボタン
        delButton = new Button(buttonComposite, SWT.PUSH);
        delButton.setLayoutData(layoutData);
        delButton.setText(Messages.PlatformTypeSetting_BUTTON_Delete);

        // A single listener serves all three buttons and tells them apart by comparing the event
        // source with each button field.
        ButtonOnClick buttonListener = new ButtonOnClick(tableList.getTableViewer());
        addButton.addSelectionListener(buttonListener);
        editButton.addSelectionListener(buttonListener);
        delButton.addSelectionListener(buttonListener);

        // 最初は編集ボタンと削除ボタンが非活性
        editButton.setEnabled(false);
        delButton.setEnabled(false);

		// Edit and delete stay enabled only while the table has a selected row.
		tableList.getTableViewer().addSelectionChangedListener(
				new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						IStructuredSelection selection = (IStructuredSelection) tableList
								.getTableViewer().getSelection();

						// An empty selection has no first element, so both buttons are disabled;
						// any selected row enables both.
						if (selection.getFirstElement() == null) {
							editButton.setEnabled(false);
							delButton.setEnabled(false);
						} else {
							editButton.setEnabled(true);
							delButton.setEnabled(true);
						}
					}
				});

		// ダブルクリックのリスナー
		tableList.getTableViewer().addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
		        IStructuredSelection selection = (IStructuredSelection)tableList.getTableViewer().getSelection();
		        PlatformModel model = (PlatformModel)selection.getFirstElement();
		        // With nothing selected there is no model, and the edit action is not opened.
		        if (model != null) {
		        	PlatformAddEditAction addEditorAction = new PlatformAddEditAction(tableList.getTableViewer(), model);
		        	addEditorAction.setProject(project);

		        	addEditorAction.run();
		        }
			}

		});

        return composite;
    }

    /**
     * 終了のための処理を行う.
     *
     * @return 終了可能かどうか
     */
    public boolean finish() {
    	// Records whether any file was deleted or written, so the workspace refresh at the end
    	// runs only when needed.
    	boolean isRefresh = false;

		ICoreModelOperator modelImpl = new CoreModelOperatorImpl();

		// リストの取得
		@SuppressWarnings(value = { "unchecked" })
		List<PlatformModel> newModels = (List<PlatformModel>)tableList.getTableViewer().getInput();

		ApplicationProducerProjectInfoImpl impl = new ApplicationProducerProjectInfoImpl(project);
		// Every model file is located relative to the project folder registered under the id
		// "platform-model".
		IResource resource = impl.getApplicaitonProjectDirectoryByID("platform-model");

		// 削除チェック
		for (PlatformModel model : initPlatformModels) {
			// A baseline model whose id no longer appears in the table's list was deleted by the
			// user, so its file is located with the same id-to-path mapping as the write loop
			// below.
			if (!isInclude(model, newModels)) {
				// 削除
				String path = model.getId().replaceAll("\\.", "/") + "." + "pla";

				// ファイルの取得
				IFile file = project.getFile(resource.getProjectRelativePath().append(path));

				// フォルダの取得
				IFolder folder = (IFolder)file.getParent();

				// After the file is force-deleted, the loop climbs the folder tree and removes
				// each folder left empty. It stops at the platform-model folder, so that folder
				// itself is never removed.
				try {
					// 削除
					file.delete(true, null);

					// フォルダをさかのぼって空フォルダだったら削除
					while (folder.exists() && (folder.members().length == 0) && !folder.getFullPath().toString().equals(resource.getFullPath().toString())) {
						IFolder parent = (IFolder)folder.getParent();
						folder.delete(true, null);
						folder = parent;
					}

				} catch (CoreException e) {
					// A failure is only printed: isRefresh is still set and the remaining
					// deletions go on.
					e.printStackTrace();
				}

				isRefresh = true;
			}
		}
		// 追加または変更チェック
		for (PlatformModel model : newModels) {
			// isChanged is true both for ids missing from the baseline (added models) and for
			// models whose fields differ, so both are written; unchanged models are skipped.
			if (isChanged(model)) {
				// Dots in the id become folder separators and ".pla" is appended; for example, id
				// "a.b.Foo" maps to "a/b/Foo.pla" under the platform-model folder.
				String path = model.getId().replaceAll("\\.", "/") + "." + "pla";

				// ファイルの取得
				IFile file = project.getFile(resource.getProjectRelativePath().append(path));

				modelImpl.writePlatformObject(model, file);
				isRefresh = true;
			}
		}

		// リフレッシュ
		if (isRefresh) {
			try {
				// A full-depth refresh lets the workspace see the files written or deleted above.
				resource.refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

        // The result is true in every case; errors from deleting or refreshing are only printed.
        return true;
    }

    /**
     * ボタン押下時のリスナー.
     */

    class ButtonOnClick implements SelectionListener {

        /**
         * The viewer whose selection and input list the buttons act on.
         */
        private TableViewer view;

        /**
         * コンストラクタ.
         *
         * @param view
         */
        public ButtonOnClick(TableViewer view) {
            this.view = view;
        }

        @Override
        public void widgetDefaultSelected(SelectionEvent e) {
        }

        @Override
        public void widgetSelected(SelectionEvent e) {
            // The selection and the input list are read before branching. Delete uses the first
            // selected element and relies on the button being enabled only while a row is
            // selected.
            IStructuredSelection selectionObject = (IStructuredSelection) view.getSelection();
			// リストの取得
			@SuppressWarnings(value = { "unchecked" })
			List<PlatformModel> models = (List<PlatformModel>)view.getInput();
            // 追加ボタン
            if (e.getSource() == addButton) {
            	PlatformAddEditAction addEditorAction = new PlatformAddEditAction(view, null);
                addEditorAction.setProject(project);

                addEditorAction.run();
            // 編集ボタン
            } else if ((e.getSource() == editButton) && (selectionObject != null)) {
            	PlatformModel platformModel = (PlatformModel)selectionObject.getFirstElement();
            	PlatformAddEditAction addEditorAction = new PlatformAddEditAction(view, platformModel);
            	addEditorAction.setProject(project);

                addEditorAction.run();
            // 削除ボタン
            } else if (e.getSource() == delButton) {
                PlatformModel model = (PlatformModel)selectionObject.getFirstElement();
                // The model is removed from the input list itself, and the input is set again so
                // the table redraws without the row; finish later compares this same list.
                models.remove(model);

                view.setInput(models);
            }

            // After any button action each table row i is paired with model i through a
            // CheckboxItem, which requires the rows to match the list in count and order.
            for (int i = 0; i < models.size(); i++) {
                new CheckboxItem (view.getTable().getItem(i), models.get(i));
            }

	        IStructuredSelection selection = (IStructuredSelection) view.getSelection();

            // The buttons are set again from the current selection, because the action just run
            // may have changed or cleared it.
            if (selection.getFirstElement() == null) {
                editButton.setEnabled(false);
                delButton.setEnabled(false);
            } else {
                editButton.setEnabled(true);
                delButton.setEnabled(true);
            }
        }
    }

    /**
     * 対象のデータがオリジナルのリスト内に含まれているかチェック
     * @param oldModel
     * @param newModels
     * @return 含まれている場合は true
     */
    private boolean isInclude (PlatformModel oldModel, List<PlatformModel> newModels) {
    	// Ids are the only match key and the other fields are ignored; the result is false when no
    	// id matches, including when newModels is empty.
    	boolean isChanged = false;

    	for (PlatformModel model : newModels) {
    		if (oldModel.getId().equals(model.getId())) {
    			return true;
    		}
    	}

    	return isChanged;
    }

    /**
     * 変更ありチェック
     * @param cmpModel
     * @return trueの場合は変更あり
     */
    private boolean isChanged (PlatformModel cmpModel) {
    	boolean isChanged = false;

    	PlatformModel model2 = null;

    	// Finds the baseline entry with the same id, stopping at the first match.
    	for (PlatformModel model : initPlatformModels) {
    		if (model.getId().equals(cmpModel.getId())) {
    			model2 = model;
    			break;
    		}
    	}

    	// The name, Java class name and script object name of cmpModel must be non-null because
    	// equals is called on them. For example, same id with a changed name gives true, and an id
    	// absent from the baseline gives true through model2 being null. The primitive flags are
    	// compared as strings, which gives the same result as comparing the two booleans.
    	if ((model2 == null) ||
    			!cmpModel.getName().equals(model2.getName()) ||
    			!cmpModel.getJavaClassName().equals(model2.getJavaClassName()) ||
    			!cmpModel.getScriptObjectName().equals(model2.getScriptObjectName()) ||
    			(cmpModel.isUpdateFlag() != model2.isUpdateFlag()) ||
    			!String.valueOf(cmpModel.isPrimitive()).equals(String.valueOf(model2.isPrimitive()))) {
    		isChanged = true;
    	}

    	return isChanged;
    }
}
