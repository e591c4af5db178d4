/*
 * Builds the settings tab shared by component editors and saves its part of the model. The
 * constructor writes the producer id and component id from the owning editor onto the editor's
 * component, the same object that is later shown and saved. createFormContent lays out the common
 * settings section and a content section that the editor fills; doSave commits the form, records
 * the last-update time and then refreshes the section's label.
 */
package jp.co.eldeto.app.producer.core.component.editors;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * コンポーネント固有エディターの設定表示ページ
 * 
 */
public class ComponentSettingFormPage extends FormPage {

    /**
     * The fully qualified class name serves as the page id.
     */
    public static final String COMPONENT_SETTING_FORM_PAGE_ID = ComponentSettingFormPage.class.getName();

    private AbstractComponentEditor editor;

    private Component component;

    private ComponentSettingSectionPart componentSettingSectionPart;

    /**
     * リッチエディタのコンポーネント設定ページを生成します。
     * 
     * @param anEditor 親リッチエディタ
     */
    public ComponentSettingFormPage(AbstractComponentEditor anEditor) {
        // The tab label is fixed text padded with a space on each side and does not follow
        // subclass overrides of getComponentSettingFormPageTitle.
        super(anEditor, COMPONENT_SETTING_FORM_PAGE_ID, " \u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u8a2d\u5b9a "); //$NON-NLS-1$

        this.editor = anEditor;
        // The page holds the editor's own component, so values edited here are what the editor
        // later saves.
        this.component = anEditor.getComponent();
        // モデルにプロデューサID、コンポーネントID設定
        component.setProducerId(this.editor.getProducerId());
        component.setId(this.editor.getComponentId());
    }

    /**
     * フォーム固有のタイトル表示を行います。
     * 
     * @see org.eclipse.ui.forms.editor.FormPage#createFormContent(org.eclipse.ui.forms.IManagedForm)
     */
    @Override
    protected void createFormContent(IManagedForm managedForm) {

        managedForm.setInput(getEditorInput());
        ScrolledForm form = managedForm.getForm();
        Composite body = managedForm.getForm().getBody();

        // A DAO component whose id starts with dm. gets a fixed suffix after the title; any other
        // component shows the editor's title unchanged.
        if (component instanceof DAOComponent && component.getId().startsWith("dm.")) {
            form.setText(editor.getComponentSettingFormPageTitle() + "(\u7de8\u96c6\u4e0d\u53ef)");
        } else {
            form.setText(editor.getComponentSettingFormPageTitle());
        }

        GridLayout rootLayout = new GridLayout();
        body.setLayout(rootLayout);
        rootLayout.numColumns = 1;

        GridData aGridData = new GridData(GridData.FILL_HORIZONTAL);

        // The editor's isEditable result is passed to the settings section.
        componentSettingSectionPart = new ComponentSettingSectionPart(body, managedForm, component, editor.isEditable());

        componentSettingSectionPart.getSection().setLayoutData(aGridData);
        managedForm.addPart(componentSettingSectionPart);

        // コンテント固有のeditorの場合のみ、詳細の設定を追加する（AbstractComponentEditorなど）
        if ((editor instanceof AbstractComponentEditor)) {
            aGridData = new GridData(GridData.FILL_BOTH);
            ContentSettingSectionPart contentSettingSectionPart = new ContentSettingSectionPart(body, managedForm);
            contentSettingSectionPart.getSection().setLayoutData(aGridData);
            managedForm.addPart(contentSettingSectionPart);

            // The editor adds its own controls to this section, and the child count below is
            // checked only after that call.
            editor.createContentInformationSettingSectionPart(contentSettingSectionPart);

            if (contentSettingSectionPart.getSection().getChildren().length == 2) {
                contentSettingSectionPart.getSection().dispose();
            }
        }
    }

    /**
     * コンポーネント保存を行います。
     * 
     * @see org.eclipse.ui.forms.editor.FormPage#doSave(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public void doSave(IProgressMonitor monitor) {
        // Committing first moves pending field values into the component before its last-update
        // time is stamped and the page is saved.
        getManagedForm().commit(true);
        // last update を書き換える
        updateComponentLastUpdate();

        super.doSave(monitor);
        // Recomputes the form's dirty state after the commit and the save.
        getManagedForm().dirtyStateChanged();
        // 上部の最終更新ラベルを更新する
        componentSettingSectionPart.updateLastUpdateLabel();
    }

    /**
     * コンポーネントの最終更新時刻を記録します。
     * 
     */
    private void updateComponentLastUpdate() {
        // TransactionUtil returns null for an object that belongs to no transactional editing
        // domain.
        TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(component);
        // ドメインが取得されないときは、直接書き換える
        if (domain == null) {
            // Without a domain the time is written directly, and no undo record is kept.
            component.setLastUpdate(ComponentManager.getCurrentTime());
        } else {
            // 正しいドメインが取得されるときは、ドメイン経由にしCommandStackに入れるようにする
            domain.getCommandStack().execute(new RecordingCommand(domain) {
                // Inside a domain a model write needs a write transaction, and running a
                // RecordingCommand on the domain's command stack provides one and records the
                // change for undo.
                @Override
                protected void doExecute() {
                    // 最終更新時刻を書き換える
                    component.setLastUpdate(ComponentManager.getCurrentTime());
                }
            });
        }
    }
}
