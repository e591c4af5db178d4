/*
 * Builds a two-column table of description sections with add, delete, up and down buttons, and
 * keeps a caller-supplied list of Description objects in step with it. Each button handler first
 * updates the table rows directly. It then changes the list, through a RecordingCommand on the
 * editing domain's command stack when a domain is set, or by plain list calls otherwise.
 * Registered DescriptionChangeListeners are notified afterwards. In component mode an empty list
 * gets a default entry at construction, and the first row can never be deleted or moved.
 * Double-clicking a row edits it through DescriptionEditDialog.
 */
package jp.co.eldeto.app.producer.core.component.composite;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.dialog.DescriptionEditDialog;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ModelFactory;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * コンポーネントの説明を変更するためのComposite
 * コンポーネントの変更を変更可能なように構成されています。
 *
 */
public class DescriptionSettingComposite {

    /** 編集用ドメイン */
    private TransactionalEditingDomain editingDomain;

    /** Compositeの本体 */
    private Composite componentDescriptionComposite;

    /**
     * 説明
     * マスタデータとしての説明を参照する
     */
    private List<Description> descriptions;

    /** 説明表示用のテーブル */
    private TableViewer viewer;

    /** 説明追加ボタン */
    private Button sectionAddButton;
    /** 説明削除ボタン */
    private Button sectionDeleteButton;
    /** 説明上へボタン */
    private Button sectionUpButton;
    /** 説明下へボタン */
    private Button sectionDownButton;

    /** 編集可能かどうか */
    private boolean editing;

    /**
     * Notified in registration order by markDirty after each add, delete, move or confirmed edit.
     */
    private List<DescriptionChangeListener> listeners;


    /**
     * コンポーネントの説明設定か否か
     * true:コンポーネントの説明設定
     * false:契約や実装の説明設定
     */
    private boolean componentDescriptionSettingMode = false;


    /**
     * 説明設定Composite構築用コンストラクタ
     * コンポーネントの変更のリスナは保有しない
     * @param parent
     */
    public DescriptionSettingComposite(Composite parent) {
        // With a fresh empty list and no editing domain, all changes go straight into the list.
        this(parent, new BasicEList<Description>());
    }


    /**
     * 説明設定Composite構築用コンストラクタ
     * コンポーネントの変更のリスナは保有しない
     * @param parent
     * @param descriptions 説明の初期値
     */
    public DescriptionSettingComposite(Composite parent, List<Description> descriptions) {
        this(parent, descriptions, null);
    }
    /**
     * 説明設定Composite構築用コンストラクタ
     * コンポーネントの変更のリスナは保有しない
     * @param parent
     * @param descriptions 説明の初期値
     * @param editingDomain ホストとなるEditingDomainの初期値
     */
    public DescriptionSettingComposite(Composite parent, List<Description> descriptions, TransactionalEditingDomain editingDomain) {
        this(parent, descriptions, editingDomain, false);
    }

    /**
     * コンポーネントのDescriptionの設定、表示用コンポーネント構築用コンストラクタ
     * コンポーネントの変更のリスナは保有しない
     * @param parent
     * @param component コンポーネント
     * @param editingDomain ホストとなるEditingDomain初期値
     */
    public DescriptionSettingComposite(Composite parent, Component component, TransactionalEditingDomain editingDomain) {
        // Component mode is switched on, so an empty description list of the component receives a
        // default entry while the widgets are built.
        this(parent, component.getDescriptions(), editingDomain, true);
    }

    /**
     * 説明設定Composite構築用プライベートコンストラクタ
     * @param parent
     * @param descriptions 説明の初期値
     * @param editingDomain ホストとなるEditingDomain初期値
     * @param componentDescriptionSettingMode コンポーネントの説明表示・設定用か?
     */
    private DescriptionSettingComposite(Composite parent, List<Description> descriptions, TransactionalEditingDomain editingDomain, boolean componentDescriptionSettingMode) {
        // Fields must be assigned before createComponentDescriptionSection, which reads
        // descriptions, editingDomain, the mode and editing while building the widgets.
        this.editing = true;
        this.descriptions = descriptions;
        this.editingDomain = editingDomain;
        this.componentDescriptionSettingMode = componentDescriptionSettingMode;
        this.listeners = new ArrayList<DescriptionChangeListener>();
        createComponentDescriptionSection(parent);
    }


    /**
     * コンポーネントのDescriptionの表示・設定用コンポーネント構築用コンストラクタ
     * @param parent
     * @param component コンポーネント
     * @param transactionalEditingDomain ホストとなるEditingDomain初期値
     * @param editing 編集可能か否か
     */
    public DescriptionSettingComposite(Composite parent, Component component, TransactionalEditingDomain transactionalEditingDomain, boolean editing) {
        this(parent, component.getDescriptions(), transactionalEditingDomain, true, editing);
    }

    /**
     * 説明設定Composite構築用プライベートコンストラクタ
     * @param parent
     * @param descriptions 説明の初期値
     * @param editingDomain ホストとなるEditingDomain初期値
     * @param componentDescriptionSettingMode コンポーネントの説明表示・設定用か?
     * @param editing 編集可能か否か
     */
    private DescriptionSettingComposite(Composite parent, List<Description> descriptions, TransactionalEditingDomain editingDomain, boolean componentDescriptionSettingMode, boolean editing) {
        this.editing = editing;
        this.descriptions = descriptions;
        this.editingDomain = editingDomain;
        this.componentDescriptionSettingMode = componentDescriptionSettingMode;
        this.listeners = new ArrayList<DescriptionChangeListener>();
        createComponentDescriptionSection(parent);
    }
    /**
     * コンポーネントの説明設定かを指定する
     * @param componentDescriptionSettingMode 再設定するコンポーネントの説明設定か
     */
    public void setComponentDescriptionSettingMode(boolean componentDescriptionSettingMode) {
        // Only later button enablement sees the new mode; the default entry added to an empty list
        // at construction is not revisited.
        this.componentDescriptionSettingMode = componentDescriptionSettingMode;
    }

    /**
     * 説明変更のリスナを追加する
     * @param listener リスナ
     */
    public void addChangeListener(DescriptionChangeListener listener){
        this.listeners.add(listener);
    }

    /**
     * 設定変更に使用するEditingDomainを設定する。
     * @param editingDomain ホストとなるEditingDomain
     */
    public void setEditingDomain(TransactionalEditingDomain editingDomain){
        // Applies to later add, delete and move operations; null makes them change the list
        // directly.
        this.editingDomain = editingDomain;
    }


    /**
     * 設定値を変更する
     * @param descriptions 説明
     */
    public void setDescriptions(List<Description> descriptions){
        // A null argument is replaced by a new empty list, so later add, delete and move calls
        // have a list to change.
        if(descriptions == null){
            this.descriptions = new BasicEList<Description>();
        }else{
            this.descriptions = descriptions;
        }
        viewer.setInput(descriptions);
    }

    /**
     * Compositeのレイアウトを設定する
     * @param layoutData
     */
    public void setLayoutData(Object layoutData) {
        this.componentDescriptionComposite.setLayoutData(layoutData);
    }

    /**
     * 説明部のComposite構築
     * @param parent
     */
    private void createComponentDescriptionSection(final Composite parent){
        componentDescriptionComposite = new Composite(parent, SWT.NONE);
        // Two columns: the table on the left and the four buttons stacked on the right.
        componentDescriptionComposite.setLayout(new GridLayout(2, false));

        GridData aGridData = new GridData(GridData.FILL_HORIZONTAL);
        // Spanning four rows lets the table sit beside all four buttons, each of which takes one
        // row of the second column.
        aGridData.verticalSpan = 4;
        aGridData.verticalAlignment = SWT.TOP;
        aGridData.heightHint = 75;

        // SWT.SINGLE keeps at most one row selected, so getSelectionIndex names the only row the
        // buttons act on, or -1 when none is selected.
        Table table = new Table(componentDescriptionComposite, SWT.V_SCROLL
                | SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        table.setLayoutData(aGridData);

        TableColumn headerColumn1 = new TableColumn(table, SWT.NONE);
        headerColumn1.setText("セクション");
        headerColumn1.setWidth(150);

        TableColumn headerColumn2 = new TableColumn(table, SWT.NONE);
        headerColumn2.setText("セクション内容");
        headerColumn2.setWidth(300);

        viewer = new TableViewer(table);
        viewer.setContentProvider(new ArrayContentProvider());

        viewer.setLabelProvider(new ITableLabelProvider() {

            public void removeListener(
                    ILabelProviderListener listener) {
            }

            public boolean isLabelProperty(Object element, String property) {
                return false;
            }

            public void dispose() {
            }

            public void addListener(ILabelProviderListener listener) {
            }

            public String getColumnText(Object element, int columnIndex) {
                if (element == null) return "";
                if (!(element instanceof Description)) return "";

                Description aDescription = (Description) element;
                // Column 0 shows the section name and column 1 its contents; any other index
                // yields an empty string.
                if (columnIndex == 0) {
                    return aDescription.getSection();
                } else if (columnIndex == 1) {
                    return aDescription.getContents();
                } else {
                    return "";
                }
            }

            public Image getColumnImage(Object element, int columnIndex) {
                return null;
            }
        });
        // The default entry is added through addComponentDescription, and so through the command
        // stack when a domain is set. This happens before setInput so that the table shows it, and
        // the user is then asked to fill it in.
        if(componentDescriptionSettingMode && descriptions.size() == 0){
            //-- コンポーネントの解説設定の場合は説明のセクションが1個最低ある。
            Description abstractDescription = ComponentManager.createDefaultDescription();
            addComponentDescription(abstractDescription);

            MessageDialog.openInformation(parent.getShell(),
                    "説明に「概要」が追加されました",
                    "コンポーネントの説明に「概要」を設定してください。");
        }
        // The handlers below add, remove and swap table rows directly and change the list
        // separately, so both must always be updated together to keep the same order.
        viewer.setInput(descriptions);

        aGridData = new GridData();
        sectionAddButton = new Button(componentDescriptionComposite, SWT.NONE);
        sectionAddButton.setText("追加");
        sectionAddButton.setEnabled(editing);
        sectionAddButton.setLayoutData(aGridData);

        aGridData = new GridData();
        sectionDeleteButton = new Button(componentDescriptionComposite, SWT.NONE);
        sectionDeleteButton.setText("削除");
        // Delete, up and down stay disabled until a row is selected and updateButtonEnable runs.
        sectionDeleteButton.setEnabled(false);
        sectionDeleteButton.setLayoutData(aGridData);

        aGridData = new GridData();
        sectionUpButton = new Button(componentDescriptionComposite, SWT.NONE);
        sectionUpButton.setText("上へ");
        sectionUpButton.setEnabled(false);
        sectionUpButton.setLayoutData(aGridData);

        aGridData = new GridData();
        sectionDownButton = new Button(componentDescriptionComposite, SWT.NONE);
        sectionDownButton.setText("下へ");
        sectionDownButton.setEnabled(false);
        sectionDownButton.setLayoutData(aGridData);

        viewer.addSelectionChangedListener(new ISelectionChangedListener(){
            public void selectionChanged(SelectionChangedEvent event) {
                updateButtonEnable();
            }
        });

        sectionAddButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                // A new empty Description is edited in the dialog and appended to the table and
                // the list only when the user confirms with OK.
                Description newDescription = ModelFactory.eINSTANCE.createDescription();
                DescriptionEditDialog dialog = new DescriptionEditDialog(parent.getShell(), newDescription);
                int result = dialog.open();
                if (result == Dialog.OK) {
                    viewer.add(dialog.getDescription());
                    addComponentDescription(newDescription);
                    //追加したエレメントを選択
                    int itemCount = viewer.getTable().getItemCount();
                    // The new entry is last, so the last row is selected; Table.select sends no
                    // selection event, which is why updateButtonEnable is called by hand.
                    viewer.getTable().select(itemCount - 1);
                    updateButtonEnable();
                    markDirty();
                }
            }
        });

        sectionDeleteButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                // The button is enabled only while a row at index minSize or above is selected, so
                // the index is valid here.
                int selectionIndex = viewer.getTable().getSelectionIndex();
                viewer.getTable().remove(selectionIndex);
                removeComponentDescription(selectionIndex);

                int itemCount = viewer.getTable().getItemCount();

                // Keeps a selection at the same position, or one row up when the last row was
                // removed. For example, deleting row 2 of 3 leaves 2 rows and selects row 1, while
                // deleting row 0 of 3 selects the new row 0.
                if (itemCount > 0) {
                    if (selectionIndex == itemCount) {
                        viewer.getTable().select(selectionIndex - 1);
                    } else {
                        viewer.getTable().select(selectionIndex);
                    }
                }
                markDirty();
                updateButtonEnable();

            }
        });

        sectionUpButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                int selectionIndex = viewer.getTable().getSelectionIndex();
                // Swaps the selected row with the one above it, in the table and in the list. The
                // button is enabled only when the index is above minSize, so index - 1 stays in
                // range and, in component mode, never reaches row 0.
                Description tmpDescription = (Description) viewer.getElementAt(selectionIndex - 1);
                viewer.replace(viewer.getElementAt(selectionIndex), selectionIndex - 1);
                viewer.replace(tmpDescription, selectionIndex);
                viewer.getTable().select(selectionIndex - 1);
                replaceDescription(selectionIndex, selectionIndex - 1);

                markDirty();
                updateButtonEnable();

            }
        });

        sectionDownButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                int selectionIndex = viewer.getTable().getSelectionIndex();
                // Mirror of the up handler; this button is enabled only when a row exists below
                // the selection.
                Description tmpDescription = (Description) viewer.getElementAt(selectionIndex + 1);
                viewer.replace(viewer.getElementAt(selectionIndex), selectionIndex + 1);
                viewer.replace(tmpDescription, selectionIndex);
                viewer.getTable().select(selectionIndex + 1);
                replaceDescription(selectionIndex, selectionIndex + 1);

                markDirty();
                updateButtonEnable();

            }
        });

        viewer.addDoubleClickListener(new IDoubleClickListener(){
            public void doubleClick(DoubleClickEvent event) {
                // In read-only mode the dialog is not opened at all.
                if (!editing) {
                    return;
                }
                Description selectedDescription = (Description) ((IStructuredSelection)event.getSelection()).getFirstElement();
                DescriptionEditDialog dialog = new DescriptionEditDialog(parent.getShell(), selectedDescription);
                int result = dialog.open();
                // Only a dialog confirmed with OK that also reports a change notifies listeners
                // and refreshes the labels; the list itself is not changed here.
                if (result == Dialog.OK && dialog.wasUpdated()) {
                    markDirty();
                    viewer.refresh();
                }
            }
        });
    }


    /**
     * 説明編集用ボタン活性制御
     */
    private void updateButtonEnable() {

        int selectionIndex = this.viewer.getTable().getSelectionIndex();
        int itemCount = this.viewer.getTable().getItemCount();
        // In component mode row 0 is fixed, so indexes below 1 count as no usable selection.
        int minSize = (componentDescriptionSettingMode) ? 1 :0;

        // When not editing, every button including add is disabled; the other branches leave add
        // as it was set at construction.
        if(!this.editing){
            //編集モードでない場合は全ボタン無効
            sectionAddButton.setEnabled(false);
            sectionDeleteButton.setEnabled(false);
            sectionUpButton.setEnabled(false);
            sectionDownButton.setEnabled(false);

        } else if (minSize <= selectionIndex && selectionIndex < itemCount) {
            // Example in component mode with 3 rows: selecting row 1 enables delete and down (3 >
            // 2) but not up, and selecting row 2 enables delete and up but not down. Selecting row
            // 0, or nothing (-1), falls to the last branch and disables all three.
            this.sectionDeleteButton.setEnabled(true);
            if (selectionIndex == minSize) {
                this.sectionUpButton.setEnabled(false);
                this.sectionDownButton.setEnabled((itemCount > minSize + 1));
            } else if (selectionIndex == itemCount - 1) {
                this.sectionUpButton.setEnabled(true);
                this.sectionDownButton.setEnabled(false);
            } else {
                this.sectionUpButton.setEnabled(true);
                this.sectionDownButton.setEnabled(true);
            }
        } else {
            this.sectionDeleteButton.setEnabled(false);
            this.sectionUpButton.setEnabled(false);
            this.sectionDownButton.setEnabled(false);
        }
    }

    /**
     * 説明に設定を追加する。設定対象のモデルにCommandStackのある場合は
     * CommandStackを利用して更新を行う。
     * @param aDescription
     */
    private void addComponentDescription(final Description aDescription) {
        // Without a domain the list is changed directly. With one, the change runs as a
        // RecordingCommand, so it is made inside a write transaction and can be undone through the
        // command stack.
        if (this.editingDomain == null) {
            this.descriptions.add(aDescription);
        } else {
            this.editingDomain.getCommandStack().execute(new RecordingCommand(this.editingDomain) {
                @Override
                protected void doExecute() {
                    descriptions.add(aDescription);
                }
            });
        }
    }

    /**
     * コンポーネントの説明から指定要素を削除する。設定対象のモデルにCommandStackのある場合は
     * CommandStackを利用して更新を行う。
     * @param index
     */
    private void removeComponentDescription(final int index) {
        if (this.editingDomain == null) {
            // index is the table row just removed; it matches the list position because rows and
            // list entries are kept in the same order.
            this.descriptions.remove(index);
        } else {
            this.editingDomain.getCommandStack().execute(new RecordingCommand(this.editingDomain) {
                @Override
                protected void doExecute() {
                    descriptions.remove(index);
                }
            });
        }
    }

    /**
     * コンポーネントの説明要素の並び順を変更する。設定対象のモデルにCommandStackのある場合は
     * CommandStackを利用して更新を行う。
     * @param sourceIndex 現在のindex
     * @param targetIndex 設定後のindex
     */
    private void replaceDescription(final int sourceIndex, final int targetIndex) {
        if (this.editingDomain == null) {
            this._replaceDescription(sourceIndex, targetIndex);
        } else {
            this.editingDomain.getCommandStack().execute(new RecordingCommand(this.editingDomain) {
                @Override
                protected void doExecute() {
                    _replaceDescription(sourceIndex, targetIndex);
                }
            });
        }
    }

    /**
     * コンポーネントの説明要素の並び順を変更する。
     * @param sourceIndex 現在のindex
     * @param targetIndex 設定後のindex
     */
    private void _replaceDescription(final int sourceIndex, final int targetIndex) {
        // Called only with adjacent indexes, where removing the element at the lower index and
        // reinserting it at the higher one swaps the pair. For [A, B, C], (1, 2) takes B, leaves
        // [A, C], and inserts at 2, giving [A, C, B]. (2, 1) also takes B and gives the same
        // result. Equal indexes change nothing.
        if (sourceIndex < targetIndex) {
            Description sourceDescription = this.descriptions.get(sourceIndex);
            this.descriptions.remove(sourceIndex);
            this.descriptions.add(targetIndex, sourceDescription);
        } else if (sourceIndex > targetIndex) {
            Description targetDescription = this.descriptions.get(targetIndex);
            this.descriptions.remove(targetIndex);
            this.descriptions.add(sourceIndex, targetDescription);
        }
    }
    /**
     * モデルを変更したことをレシーバに通知するメソッドです。
     */
    private void markDirty(){
        // Listeners are called synchronously on the caller's thread, after the list has already
        // been changed.
        for (DescriptionChangeListener aListener : this.listeners) {
            aListener.changedDescription();
        }
    }

    /**
     * 表示の更新
     */
    public void refresh() {
    	// Re-reads the labels from the current input, for when descriptions were changed outside
    	// this widget.
    	this.viewer.refresh();
    }

    /**
     * 説明要素追加ボタン
     * @return ボタン
     */
	public Button getSectionAddButton() {
		// Gives callers direct access to the add button.
		return sectionAddButton;
	}


}
