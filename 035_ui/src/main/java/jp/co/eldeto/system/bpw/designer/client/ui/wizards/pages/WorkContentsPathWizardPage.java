/*
 * Builds a wizard page on which the user sets three page destinations for a new work node: the
 * main contents path, the pull-back path and the send-back path. Each section has a page-kind
 * combo and three text fields (path, application ID, service ID). Each section is bound through
 * one shared DataBindingContext to its own PathInfoModel, read from the path info that the
 * constructor installs on the node. createControl builds the widgets, binds them and then attaches
 * listeners, in that order. One boolean table drives, for every section, which fields are enabled
 * for each combo selection.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.INodeCreationContext;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.validators.WizardPassSelectPassComboValidator;
import jp.co.eldeto.system.bpw.designer.graph.util.SerializationUtils;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.PathInfoModel;
import jp.co.eldeto.system.bpw.designer.model.PathInfoOptionModel;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboUtils;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValues;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValuesObservableValue;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;

/**
 * ワークノード作成時のコンテンツパス設定ページです。
 */
public class WorkContentsPathWizardPage extends WizardPage {

    /** ワークノードのモデル */
    private final NodeModel nodeModel;

    /** デザイナーモデル */
    private final BPWDesignerInfoModel designerModel;

    // アドレス部品の中身
    /** コンテンツパス画面種別 */
    private Combo pageKindCombo;
    /** コンテンツパス */
    private Text contentsPathText;
    /** アプリケーションID */
    private Text applicationIdText;
    /** サービスID */
    private Text serviceIdText;
    
    /** コンテンツパスラベル */
    private Label contentsPathLabel;
    /** アプリケーションIDラベル */
    private Label applicationIdLabel;
    /** サービスIDラベル */
    private Label serviceIdLabel;

    // プルバック
    /** プルバックパス画面種別 */
    private Combo pullBackPageKindCombo;
    /** プルバックパス */
    private Text pullBackContentsPathText;
    /** プルバックアプリケーションID */
    private Text pullBackApplicationIdText;
    /** プルバックサービスID */
    private Text pullBackServiceIdText;
    
    /** プルバックパスラベル */
    private Label pullBackContentsPathLabel;
    /** プルバックアプリケーションIDラベル */
    private Label pullBackApplicationIdLabel;
    /** プルバックサービスIDラベル */
    private Label pullBackServiceIdLabel;

    // 差し戻し
    /** 差し戻しパス画面種別 */
    private Combo sendBackPageKindCombo;
    /** 差し戻しパス */
    private Text sendBackContentsPathText;
    /** 差し戻しアプリケーションID */
    private Text sendBackApplicationIdText;
    /** 差し戻しサービスID */
    private Text sendBackServiceIdText;
    
    /** 差し戻しパスラベル */
    private Label sendBackContentsPathLabel;
    /** 差し戻しアプリケーションIDラベル */
    private Label sendBackApplicationIdLabel;
    /** 差し戻しサービスIDラベル */
    private Label sendBackServiceIdLabel;

    // 画面種別コンボの選択インデックスごとの各部品の有効状態
    // --> 部品の並び: パス, アプリケーションID, サービスID, パスラベル, アプリケーションIDラベル, サービスIDラベル
    /** 画面種別ごとの部品の有効状態 */
    private final boolean[][] contentsPathEnabledsOfEachIndex = {
            { true, false, false, true, false, false },
            { false, true, true, false, true, true },
            { true, false, false, true, false, false },
    };

    /**
     * コンストラクタ。
     *
     * @param context ノード作成コンテキスト
     */
    public WorkContentsPathWizardPage(final INodeCreationContext context) {
        // The string passed to WizardPage is the page name that the wizard uses to identify this
        // page; it is not shown to the user.
        super("WorkNodeContentsPathWizardPage"); //$NON-NLS-1$

        // Both models come from the creation context and are kept final. The node model is the
        // object this page edits, and the designer model only supplies the starting path settings.
        this.designerModel = context.getModel();
        this.nodeModel = context.getNodeModel();

        // The node's path info is replaced with the result of SerializationUtils.clone on the
        // designer's basic path model, cast to PathInfoOptionModel. This must happen before
        // createControl, because the three bind methods read getContens, getPullBackContens and
        // getSendBackContens from this object and bind to whatever it returns.
        this.nodeModel.setPathInfo((PathInfoOptionModel)SerializationUtils.clone(
                this.designerModel.getBasicInfo().getPathModel()));

        // ページタイトルのセットアップ
        this.setTitle(Messages.getString("WorkNodeWizardPageCommonness.work"));  //$NON-NLS-1$
        // The title and description keys are shared with other work-node pages, so this page shows
        // the same heading as they do.
        this.setDescription(Messages.getString("WorkNodeWizardPageCommonness.newWork"));   //$NON-NLS-1$

        // ページ遷移可能
        this.setPageComplete(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createControl(final Composite parent) {
        // A ColumnLayout capped at one column stacks the children vertically, so each section
        // heading sits above its two-column grid.
        Composite container = new Composite(parent, SWT.NONE);
        ColumnLayout layout = new ColumnLayout();
        layout.maxNumColumns = 1;
        container.setLayout(layout);

        // One context holds every binding on the page: four per section, twelve in all.
        // WizardPageSupport links the aggregated validation status of that context to this page's
        // message area and completion state, so the setPageComplete(true) in the constructor
        // applies only until a validator reports an error.
        final DataBindingContext dataBindingContext = new DataBindingContext();
        WizardPageSupport.create(this, dataBindingContext);

        // Widgets must exist before bind and setupListener run, because both read the widget
        // fields, which stay null until the create methods assign them.
        this.createComposite(container);

        // Bindings are created before listeners, so the modify listeners below only ever call
        // updateModels on a context whose bindings are complete.
        this.bind(dataBindingContext);

        this.setupListener(dataBindingContext);

        this.setControl(container);
    }

    /**
     * リスナーを設定します。
     *
     * -- 各部品が入力されるたびにモデルを更新するためのリスナーを登録します。
     *
     * @param dataBindingContext データバインド設定
     */
    private void setupListener(final DataBindingContext dataBindingContext) {

        // All three sections are wired the same way, except the calls that link the page-kind
        // combos. Those form a chain: the main combo feeds the pull-back and send-back combos, the
        // pull-back combo feeds only the send-back combo, and the send-back combo feeds none.
        this.setupListnerToContentsPath(dataBindingContext);
        this.setupListenerToPullBackPath(dataBindingContext);
        this.setupListenerToSendBackPath(dataBindingContext);
    }

    /**
     * コンテンツパスのリスナーを設定します。
     * 
     * @param dataBindingContext データバインド設定
     * 
     */
    private void setupListnerToContentsPath(final DataBindingContext dataBindingContext) {
        // The six controls are listed in the column order of contentsPathEnabledsOfEachIndex:
        // path, application ID, service ID, then the three labels. Rows 0 and 2 of that table
        // enable only the path and its label. Row 1 enables the application ID and service ID with
        // their labels. So choosing the second combo item gives {false, true, true, false, true,
        // true}. Reordering this array without reordering the table would enable the wrong fields.
        ComboUtils.addEnabledDependency(this.pageKindCombo,
                new Control[] { this.contentsPathText, this.applicationIdText, this.serviceIdText, this.contentsPathLabel,  this.applicationIdLabel, this.serviceIdLabel },
                this.contentsPathEnabledsOfEachIndex);

        // updateModels pushes every binding in the context from widget to model, not only this
        // field's binding. Each keystroke therefore also re-runs the after-get validators of all
        // three page-kind combos, and those validators hold the PathInfoModels.
        this.contentsPathText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                dataBindingContext.updateModels();
            }
        });
        this.applicationIdText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                dataBindingContext.updateModels();
            }
        });
        this.serviceIdText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                dataBindingContext.updateModels();
            }
        });

        // The main combo is passed as the source, and the pull-back and send-back combos are
        // passed as dependents. This is the head of the combo chain described above.
        ComboUtils.addSelectedDependency(this.pageKindCombo, new Combo[] { this.pullBackPageKindCombo, this.sendBackPageKindCombo });
    }

    /**
     * プルバックのリスナーを設定します。
     * 
     * @param dataBindingContext データバインド設定
     * 
     */
    private void setupListenerToPullBackPath(final DataBindingContext dataBindingContext) {
        // This uses the same shared enable table and the same six-control column order as the main
        // section, applied to the pull-back widgets.
        ComboUtils.addEnabledDependency(this.pullBackPageKindCombo,
                new Control[] { this.pullBackContentsPathText, this.pullBackApplicationIdText, this.pullBackServiceIdText, this.pullBackContentsPathLabel, this.pullBackApplicationIdLabel, this.pullBackServiceIdLabel },
                this.contentsPathEnabledsOfEachIndex);

        // Like the main section, each edit in a pull-back field calls updateModels on the whole
        // context, so validation state covers all sections after every change.
        this.pullBackContentsPathText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                dataBindingContext.updateModels();
            }
        });
        this.pullBackApplicationIdText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                dataBindingContext.updateModels();
            }
        });
        this.pullBackServiceIdText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                dataBindingContext.updateModels();
            }
        });

        // The pull-back combo has only the send-back combo as a dependent. The main combo was
        // linked to both earlier, so the send-back combo is the target of two dependency
        // registrations.
        ComboUtils.addSelectedDependency(this.pullBackPageKindCombo, new Combo[] { this.sendBackPageKindCombo });
    }

    /**
     * 差し戻しのリスナーを設定します。
     * 
     * @param dataBindingContext データバインド設定
     * 
     */
    private void setupListenerToSendBackPath(final DataBindingContext dataBindingContext) {
        // The send-back section gets the enable mapping and the modify listeners, but no
        // addSelectedDependency call, because it is the last link in the combo chain.
        ComboUtils.addEnabledDependency(this.sendBackPageKindCombo,
                new Control[] { this.sendBackContentsPathText, this.sendBackApplicationIdText, this.sendBackServiceIdText, this.sendBackContentsPathLabel, this.sendBackApplicationIdLabel, this.sendBackServiceIdLabel },
                this.contentsPathEnabledsOfEachIndex);

        // Together these nine listeners, three per section, are the only place this page calls
        // updateModels directly.
        this.sendBackContentsPathText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                dataBindingContext.updateModels();
            }
        });
        this.sendBackApplicationIdText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                dataBindingContext.updateModels();
            }
        });
        this.sendBackServiceIdText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                dataBindingContext.updateModels();
            }
        });
    }

    /**
     * パラメータ設定部分をバインドします。
     *
     * @param dataBindingContext データバインド設定
     */
    private void bind(final DataBindingContext dataBindingContext) {

        // The bind order follows the section order. Each call reads its own PathInfoModel from the
        // node's path info, which the constructor installed.
        this.bindContentsPath(dataBindingContext);
        this.bindPullBackContentsPath(dataBindingContext);
        this.bindSendBackContentsPath(dataBindingContext);
    }

    /**
     * コンテンツパスをバインドします。
     *
     * @param dataBindingContext データバインド設定
     */
    private void bindContentsPath(final DataBindingContext dataBindingContext) {

        // The value array has three entries, matching in count and order the three items that
        // createContentsPathComposite adds to this combo. A fourth combo item with no value here,
        // or a reordering on only one side, would break that pairing. The same array is repeated
        // for the other two sections.
        final ComboValues pageKindComboValues = new ComboValues(this.pageKindCombo,
                new String[] { "1", "4", "2" });

        // This PathInfoModel is the bean that all four bindings of the section write to through
        // the property names pageKind, path, appId and serviceId.
        final PathInfoModel pageModel = this.nodeModel.getPathInfo().getContens();

        // The after-get validator runs on the widget-to-model direction only; the model-to-widget
        // strategy is null, so the default applies. The validator receives the model, the combo
        // and the section's heading text. That text is read with the same message key used for the
        // section label, so any message it produces can name the section.
        dataBindingContext.bindValue(
            new ComboValuesObservableValue(pageKindComboValues),
            BeansObservables.observeValue(pageModel, "pageKind"),
            new UpdateValueStrategy()
                .setAfterGetValidator(new WizardPassSelectPassComboValidator(
                        pageModel,
                        this.pageKindCombo,
                        Messages.getString("WorkNodeContentsPathWizardPage.contentsPath"))),
            null);

        // The text fields are observed on SWT.Modify and bound with default strategies in both
        // directions. No conversion or validation is applied to path, appId or serviceId here.
        dataBindingContext.bindValue(
            SWTObservables.observeText(this.contentsPathText, SWT.Modify),
            BeansObservables.observeValue(pageModel, "path"), null, null);
        dataBindingContext.bindValue(
            SWTObservables.observeText(this.applicationIdText, SWT.Modify),
            BeansObservables.observeValue(pageModel, "appId"), null, null);
        dataBindingContext.bindValue(
            SWTObservables.observeText(this.serviceIdText, SWT.Modify),
            BeansObservables.observeValue(pageModel, "serviceId"), null, null);
    }

    /**
     * プルバックコンテンツパスをバインドします。
     *
     * @param dataBindingContext データバインド設定
     */
    private void bindPullBackContentsPath(final DataBindingContext dataBindingContext) {

        // The pull-back combo uses the same three values in the same order, matching the three
        // items added in createPullBackContentsPathComposite.
        final ComboValues pageKindComboValues = new ComboValues(this.pullBackPageKindCombo,
                new String[] { "1", "4", "2" });

        // The pull-back bindings target a separate PathInfoModel from the main section, so the two
        // sections never share field values.
        final PathInfoModel pageModel = this.nodeModel.getPathInfo().getPullBackContens();

        // This binding is the same as the main section's page-kind binding, except that the
        // validator receives the pull-back combo, the pull-back model and the pull-back heading
        // text.
        dataBindingContext.bindValue(
            new ComboValuesObservableValue(pageKindComboValues),
            BeansObservables.observeValue(pageModel, "pageKind"),
            new UpdateValueStrategy()
                .setAfterGetValidator(new WizardPassSelectPassComboValidator(
                        pageModel,
                        this.pullBackPageKindCombo,
                        Messages.getString("WorkNodeContentsPathWizardPage.pullBackContentsPath"))),
            null);

        dataBindingContext.bindValue(
            SWTObservables.observeText(this.pullBackContentsPathText, SWT.Modify),
            BeansObservables.observeValue(pageModel, "path"), null, null);
        dataBindingContext.bindValue(
            SWTObservables.observeText(this.pullBackApplicationIdText, SWT.Modify),
            BeansObservables.observeValue(pageModel, "appId"), null, null);
        dataBindingContext.bindValue(
            SWTObservables.observeText(this.pullBackServiceIdText, SWT.Modify),
            BeansObservables.observeValue(pageModel, "serviceId"), null, null);
    }

    /**
     * 差し戻しコンテンツパスをバインドします。
     *
     * @param dataBindingContext データバインド設定
     */
    private void bindSendBackContentsPath(final DataBindingContext dataBindingContext) {

        // The send-back combo uses the same value array, matching the three items added in
        // createSendBackContentsPathComposite.
        final ComboValues pageKindComboValues = new ComboValues(this.sendBackPageKindCombo,
                new String[] { "1", "4", "2" });

        // The send-back model is read from the same path info object as the other two sections, so
        // the constructor's assignment must already have run.
        final PathInfoModel pageModel = this.nodeModel.getPathInfo().getSendBackContens();

        // The validator is built with the send-back combo, model and heading text, so a failure
        // reported here refers to the send-back section.
        dataBindingContext.bindValue(
            new ComboValuesObservableValue(pageKindComboValues),
            BeansObservables.observeValue(pageModel, "pageKind"),
            new UpdateValueStrategy()
                .setAfterGetValidator(new WizardPassSelectPassComboValidator(
                        pageModel,
                        this.sendBackPageKindCombo,
                        Messages.getString("WorkNodeContentsPathWizardPage.sendBackContentsPath"))),
            null);

        dataBindingContext.bindValue(
            SWTObservables.observeText(this.sendBackContentsPathText, SWT.Modify),
            BeansObservables.observeValue(pageModel, "path"), null, null);
        dataBindingContext.bindValue(
            SWTObservables.observeText(this.sendBackApplicationIdText, SWT.Modify),
            BeansObservables.observeValue(pageModel, "appId"), null, null);
        dataBindingContext.bindValue(
            SWTObservables.observeText(this.sendBackServiceIdText, SWT.Modify),
            BeansObservables.observeValue(pageModel, "serviceId"), null, null);
    }

    /**
     * コンポーネントを生成します。
     *
     * @param parent 親
     */
    private void createComposite(final Composite parent) {

        // The order of these calls sets the on-screen order of the sections under the
        // single-column layout.
        this.createContentsPathComposite(parent);
        this.createPullBackContentsPathComposite(parent);
        this.createSendBackContentsPathComposite(parent);
    }

    /**
     * コンテンツパスの設定コンポーネントを生成します。
     *
     * @param parent 親
     */
    private void createContentsPathComposite(final Composite parent) {

        // The section heading is added to the outer container, not the grid, so it spans the full
        // column above the label/widget pairs.
        Label sectionLabel = new Label(parent, SWT.NONE);
        sectionLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.contentsPath"));

        // コンテンツパス
        Composite contentsPathComposite = new Composite(parent, SWT.NONE);

        // Two columns without equal widths place each label beside its widget; the labels take
        // their natural width.
        final GridLayout gridLayout = new GridLayout(2, false);
        contentsPathComposite.setLayout(gridLayout);

        // 画面種別
        Label contentsPageKindLabel = new Label(contentsPathComposite, SWT.NONE);
        contentsPageKindLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.pageKind"));  //$NON-NLS-1$

        // READ_ONLY limits the combo to its three items, so the selection index stays within the
        // three rows of the enable table and the three entries of the value array.
        this.pageKindCombo = new Combo(contentsPathComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        this.pageKindCombo.add(Messages.getString("WorkNodeContentsPathWizardPage.presentationPage"));
        this.pageKindCombo.add(Messages.getString("WorkNodeContentsPathWizardPage.javaEEFrameWork"));
        this.pageKindCombo.add(Messages.getString("WorkNodeContentsPathWizardPage.servletOrJSP"));
        // The combo's GridData neither fills nor grabs space, so it keeps its preferred width,
        // while the text fields below stretch horizontally.
        this.pageKindCombo.setLayoutData(new GridData(SWT.NONE, SWT.NONE, false, false, 1, 1));

        // コンテンツパス
        this.contentsPathLabel = new Label(contentsPathComposite, SWT.NONE);
        this.contentsPathLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.contentsPath"));  //$NON-NLS-1$
        this.contentsPathText = new Text(contentsPathComposite, SWT.SINGLE | SWT.BORDER);
        // FILL_HORIZONTAL lets the text take the second column's width. The path, application ID
        // and service ID texts are all single-line with a border.
        this.contentsPathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // アプリケーションID
        this.applicationIdLabel = new Label(contentsPathComposite, SWT.NONE);
        this.applicationIdLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.applicationId"));  //$NON-NLS-1$
        this.applicationIdText = new Text(contentsPathComposite, SWT.SINGLE | SWT.BORDER);
        this.applicationIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // サービスID
        this.serviceIdLabel = new Label(contentsPathComposite, SWT.NONE);
        this.serviceIdLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.serviceId"));  //$NON-NLS-1$
        this.serviceIdText = new Text(contentsPathComposite, SWT.SINGLE | SWT.BORDER);
        this.serviceIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    /**
     * プルバックコンテンツパスの設定コンポーネントを生成します。
     *
     * @param parent 親
     */
    private void createPullBackContentsPathComposite(final Composite parent) {

        // This section mirrors the main one and reuses its item-label message keys. Only the
        // heading key differs, and the validator reuses that heading key as well.
        Label sectionLabel = new Label(parent, SWT.NONE);
        sectionLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.pullBackContentsPath"));

        // プルバックコンテンツパス
        Composite pullBackContentsPathComposite = new Composite(parent, SWT.NONE);

        final GridLayout gridLayout = new GridLayout(2, false);
        pullBackContentsPathComposite.setLayout(gridLayout);

        // 画面種別
        Label pullBackContentsPageKindLabel = new Label(pullBackContentsPathComposite, SWT.NONE);
        pullBackContentsPageKindLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.pageKind"));

        // The item order added here must match the value array in bindPullBackContentsPath and the
        // rows of the shared enable table.
        this.pullBackPageKindCombo = new Combo(pullBackContentsPathComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        this.pullBackPageKindCombo.add(Messages.getString("WorkNodeContentsPathWizardPage.presentationPage"));
        this.pullBackPageKindCombo.add(Messages.getString("WorkNodeContentsPathWizardPage.javaEEFrameWork"));
        this.pullBackPageKindCombo.add(Messages.getString("WorkNodeContentsPathWizardPage.servletOrJSP"));
        this.pullBackPageKindCombo.setLayoutData(new GridData(SWT.NONE, SWT.NONE, false, false, 1, 1));

        // コンテンツパス
        this.pullBackContentsPathLabel = new Label(pullBackContentsPathComposite, SWT.NONE);
        this.pullBackContentsPathLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.contentsPath"));
        this.pullBackContentsPathText = new Text(pullBackContentsPathComposite, SWT.SINGLE | SWT.BORDER);
        this.pullBackContentsPathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // アプリケーションID
        this.pullBackApplicationIdLabel = new Label(pullBackContentsPathComposite, SWT.NONE);
        this.pullBackApplicationIdLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.applicationId"));
        this.pullBackApplicationIdText = new Text(pullBackContentsPathComposite, SWT.SINGLE | SWT.BORDER);
        this.pullBackApplicationIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // サービスID
        this.pullBackServiceIdLabel = new Label(pullBackContentsPathComposite, SWT.NONE);
        this.pullBackServiceIdLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.serviceId"));
        this.pullBackServiceIdText = new Text(pullBackContentsPathComposite, SWT.SINGLE | SWT.BORDER);
        this.pullBackServiceIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    /**
     * 差し戻しコンテンツパスの設定コンポーネントを生成します。
     *
     * @param parent 親
     */
    private void createSendBackContentsPathComposite(final Composite parent) {

        // The send-back section is built last, so it appears at the bottom of the single-column
        // container.
        Label sectionLabel = new Label(parent, SWT.NONE);
        sectionLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.sendBackContentsPath"));

        // 差し戻しコンテンツパス
        Composite sendBackContentsPathComposite = new Composite(parent, SWT.NONE);

        final GridLayout gridLayout = new GridLayout(2, false);
        sendBackContentsPathComposite.setLayout(gridLayout);

        // 画面種別
        Label sendBackContentsPageKindLabel = new Label(sendBackContentsPathComposite, SWT.NONE);
        sendBackContentsPageKindLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.pageKind"));

        // As with the other combos, the item order here must match the value array in
        // bindSendBackContentsPath and the rows of the enable table.
        this.sendBackPageKindCombo = new Combo(sendBackContentsPathComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        this.sendBackPageKindCombo.add(Messages.getString("WorkNodeContentsPathWizardPage.presentationPage"));
        this.sendBackPageKindCombo.add(Messages.getString("WorkNodeContentsPathWizardPage.javaEEFrameWork"));
        this.sendBackPageKindCombo.add(Messages.getString("WorkNodeContentsPathWizardPage.servletOrJSP"));
        this.sendBackPageKindCombo.setLayoutData(new GridData(SWT.NONE, SWT.NONE, false, false, 1, 1));

        // コンテンツパス
        this.sendBackContentsPathLabel = new Label(sendBackContentsPathComposite, SWT.NONE);
        this.sendBackContentsPathLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.contentsPath"));
        this.sendBackContentsPathText = new Text(sendBackContentsPathComposite, SWT.SINGLE | SWT.BORDER);
        this.sendBackContentsPathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // アプリケーションID
        this.sendBackApplicationIdLabel = new Label(sendBackContentsPathComposite, SWT.NONE);
        this.sendBackApplicationIdLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.applicationId"));
        this.sendBackApplicationIdText = new Text(sendBackContentsPathComposite, SWT.SINGLE | SWT.BORDER);
        this.sendBackApplicationIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // サービスID
        this.sendBackServiceIdLabel = new Label(sendBackContentsPathComposite, SWT.NONE);
        this.sendBackServiceIdLabel.setText(Messages.getString("WorkNodeContentsPathWizardPage.serviceId"));
        this.sendBackServiceIdText = new Text(sendBackContentsPathComposite, SWT.SINGLE | SWT.BORDER);
        // After this line every widget field has been assigned, which bind and setupListener
        // depend on when createControl calls them next.
        this.sendBackServiceIdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }
}
