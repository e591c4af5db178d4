/*
 * Builds and binds the property-sheet section for designer-wide settings, made of three alike
 * groups for the normal, pull-back and send-back display transitions. Each group has a page-kind
 * combo plus path, application ID and service ID fields. createControls must run first: it creates
 * every widget, stores the parent, and registers each combo with ComboUtils together with its
 * group's six controls and a shared enablement table. bind then ties each group's widgets to one
 * PathInfoModel from the designer model's path option model. It also adds listeners so a page-kind
 * change in the normal group is copied to the other two groups, and a pull-back change is copied
 * to send-back; dispose removes those two listeners.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.PathInfoModel;
import jp.co.eldeto.system.bpw.designer.model.PathInfoOptionModel;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboUtils;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValues;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValuesObservableValue;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * デザイナ共通情報の基本設定セクション
 */
public class DesignerStandardSection extends AbstractDesignerSection {

    /** 親コンポジット */
    private Composite parent;
    /** 表示遷移のリスナ */
    private PropertyChangeListener contentsPathPropertyChangeListener;
    /** 表示遷移のモデル */
    private PathInfoModel contentsPath;
    // 表示遷移 begin
    /** 画面種類のコンボボックス */
    private Combo pageKindCombo;
    /** パスのテキストボックス */
    private Text contentsPathText;
    /** アプリケーションのテキストボックス */
    private Text applicationIdText;
    /** サービスIDのテキストボックス */
    private Text serviceIdText;
    /** パスのラベル */
    private Label contentsPathLabel;
    /** アプリケーションIDのラベル */
    private Label applicationIdLabel;
    /** サービスIDのラベル */
    private Label serviceIdLabel;
    // 表示遷移 end

    /** 差し戻し表示遷移のリスナ */
    private PropertyChangeListener pullBackContentsPathPropertyChangeListener;
    /** 差し戻し表示遷移のモデル */
    private PathInfoModel pullBackContentsPathModel;

    // 差し戻し表示遷移 begin
    /** 画面種類のコンボボックス */
    private Combo pullBackPageKindCombo;
    /** パスのテキストボックス */
    private Text pullBackContentsPathText;
    /** アプリケーションのテキストボックス */
    private Text pullBackApplicationIdText;
    /** サービスIDのテキストボックス */
    private Text pullBackServiceIdText;
    /** パスのラベル */
    private Label pullBackContentsPathLabel;
    /** アプリケーションIDのラベル */
    private Label pullBackApplicationIdLabel;
    /** サービスIDのラベル */
    private Label pullBackServiceIdLabel;
    // 差し戻し表示遷移 end

    // 送り戻し表示遷移 begin
    /** 画面種類のコンボボックス */
    private Combo sendBackPageKindCombo;
    /** パスのテキストボックス */
    private Text sendBackContentsPathText;
    /** アプリケーションのテキストボックス */
    private Text sendBackApplicationIdText;
    /** サービスIDのテキストボックス */
    private Text sendBackServiceIdText;
    /** パスのラベル */
    private Label sendBackContentsPathLabel;
    /** アプリケーションIDのラベル */
    private Label sendBackApplicationIdLabel;
    /** サービスIDのラベル */
    private Label sendBackServiceIdLabel;
    // 送り戻し表示遷移 end

    /** 表示遷移の活性有無情報（画面種類ごと） */
    private final boolean[][] contentsPathEnabledsOfEachIndex = {
            // 0. Presentation Page
            { true, false, false, true, false, false },
            // 1. Java EE Framework
            { false, true, true, false, true, true },
            // 2. Servlet or JSP
            { true, false, false, true, false, false } };

    /** {@inheritDoc} */
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        // The base section is initialised before this class adds any widgets of its own.
        super.createControls(parent, tabbedPropertySheetPage);
        // The parent is kept because bind later passes it to SectionUtils.bindErrorHandler, so
        // bind depends on createControls having run first.
        this.parent = parent;
        CustomFormToolkit toolkit = getCustomWidgetFactory();
        Form form = toolkit.createForm(parent);

        Composite body = form.getBody();
        ColumnLayout bodyLayout = new ColumnLayout();
        // A single column stacks the three transition groups vertically whatever the available
        // width.
        bodyLayout.maxNumColumns = 1;
        body.setLayout(bodyLayout);

        // The groups are built in this order, so they appear top to bottom as normal, pull-back,
        // send-back; every combo, text and label field must be assigned here before setupListener
        // reads them on the next line.
        cretateContentsPathComposite(body, toolkit);
        cretatePullBackContentsPathComposite(body, toolkit);
        cretateSendBackContentsPathComposite(body, toolkit);

        // リスナの登録
        setupListener();
    }

    /**
     * リスナの登録
     */
    private void setupListener() {

        // contentsPathEnabledsOfEachIndex has one row per combo item, in the order the items are
        // added (presentation page, Java EE framework, servlet or JSP), and six columns that line
        // up with this array: path text, application ID text, service ID text, then the three
        // labels in the same order. Rows 0 and 2 are true only at columns 0 and 3, the path pair;
        // row 1 is true at columns 1, 2, 4 and 5, the application ID and service ID pairs.
        ComboUtils.addEnabledDependency(pageKindCombo,
                new Control[] { contentsPathText, applicationIdText, serviceIdText,
                        contentsPathLabel, applicationIdLabel, serviceIdLabel },
                contentsPathEnabledsOfEachIndex);

        // The pull-back group reuses the same table, so its control array must keep the same
        // text-then-label order for each column to refer to the matching control.
        ComboUtils.addEnabledDependency(pullBackPageKindCombo,
                new Control[] { pullBackContentsPathText, pullBackApplicationIdText,
                        pullBackServiceIdText, pullBackContentsPathLabel, pullBackApplicationIdLabel,
                        pullBackServiceIdLabel },
                contentsPathEnabledsOfEachIndex);

        // The send-back group shares the table too, with its controls in the same order as the
        // other two arrays.
        ComboUtils.addEnabledDependency(sendBackPageKindCombo,
                new Control[] { sendBackContentsPathText, sendBackApplicationIdText,
                        sendBackServiceIdText, sendBackContentsPathLabel, sendBackApplicationIdLabel,
                        sendBackServiceIdLabel },
                contentsPathEnabledsOfEachIndex);
    }

    /**
     * 表示遷移カスタムUIの作成
     * 
     * @param body 親コンポジット
     * @param toolkit ツールキット
     */
    private void cretateContentsPathComposite(Composite body, CustomFormToolkit toolkit) {
        // The title bar shows the text set on the next line; the group's widgets live in a
        // separate composite that is attached with setClient at the end.
        Section contentsPathSection = toolkit.createSection(body, Section.TITLE_BAR);
        contentsPathSection.setText(Messages.getString("DesignerStandardSection.contentsPath"));//$NON-NLS-1$
        Composite contentsPathComposite = toolkit.createComposite(contentsPathSection);

        // Two columns of unequal width: each row is a label followed by its input, so widgets must
        // be created in label-then-input order to pair up.
        contentsPathComposite.setLayout(new GridLayout(2, false));

        // 画面種類のカスタムUIの作成
        toolkit.createLabel(contentsPathComposite, Messages.getString("DesignerStandardSection.pageKind"));//$NON-NLS-1$
        // READ_ONLY keeps the selection to one of the three items added below. bindContentsPath
        // supplies exactly three values in the same order, so adding or reordering an item means
        // changing those values and the enablement table as well.
        pageKindCombo = toolkit.createCombo(contentsPathComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        pageKindCombo.add(Messages.getString("DesignerStandardSection.presentationPage"));//$NON-NLS-1$
        pageKindCombo.add(Messages.getString("DesignerStandardSection.javaEEFrameWork"));//$NON-NLS-1$
        pageKindCombo.add(Messages.getString("DesignerStandardSection.servletOrJSP"));//$NON-NLS-1$
        // The combo keeps its natural width at the start of the cell, while the text fields below
        // use FILL to stretch across the second column.
        pageKindCombo.setLayoutData(new GridData(SWT.BEGINNING, SWT.FILL, true, true));

        // パスのカスタムUIの作成
        contentsPathLabel = toolkit.createLabel(contentsPathComposite,
                Messages.getString("DesignerStandardSection.contentsPath"));//$NON-NLS-1$
        // The text starts empty; its real value arrives through the data binding set up in bind.
        contentsPathText = toolkit.createText(contentsPathComposite, "");
        contentsPathText.setLayoutData(new GridData(GridData.FILL, SWT.FILL, true, true));

        // アプリケーションIDのカスタムUIの作成
        applicationIdLabel = toolkit.createLabel(contentsPathComposite,
                Messages.getString("DesignerStandardSection.applicationId"));//$NON-NLS-1$
        applicationIdText = toolkit.createText(contentsPathComposite, "");
        applicationIdText.setLayoutData(new GridData(GridData.FILL, SWT.FILL, true, true));

        // サービスIDのカスタムUIの作成
        serviceIdLabel = toolkit.createLabel(contentsPathComposite,
                Messages.getString("DesignerStandardSection.serviceId"));//$NON-NLS-1$
        serviceIdText = toolkit.createText(contentsPathComposite, "");
        serviceIdText.setLayoutData(new GridData(GridData.FILL, SWT.FILL, true, true));

        // The composite becomes the section's content only here; before this call the section
        // shows just its title.
        contentsPathSection.setClient(contentsPathComposite);
    }

    /**
     * 差し戻し先表示遷移カスタムUIの作成
     * 
     * @param body 親コンポジット
     * @param toolkit ツールキット
     */
    private void cretatePullBackContentsPathComposite(Composite body, CustomFormToolkit toolkit) {
        // Same structure as the normal group, under its own title key.
        Section pullBackContentsPathSection = toolkit.createSection(body, Section.TITLE_BAR);
        pullBackContentsPathSection.setText(Messages.getString("DesignerStandardSection.pullbackContentsPath"));//$NON-NLS-1$
        Composite pullBackContentsPathComposite = toolkit.createComposite(pullBackContentsPathSection);

        pullBackContentsPathComposite.setLayout(new GridLayout(2, false));

        // 画面種類のカスタムUIの作成
        toolkit.createLabel(pullBackContentsPathComposite, Messages.getString("DesignerStandardSection.pageKind"));//$NON-NLS-1$
        // The same three items in the same order as pageKindCombo, because
        // bindPullBackContentsPath and the shared enablement table rely on that order.
        pullBackPageKindCombo = toolkit.createCombo(pullBackContentsPathComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        pullBackPageKindCombo.add(Messages.getString("DesignerStandardSection.presentationPage"));//$NON-NLS-1$
        pullBackPageKindCombo.add(Messages.getString("DesignerStandardSection.javaEEFrameWork"));//$NON-NLS-1$
        pullBackPageKindCombo.add(Messages.getString("DesignerStandardSection.servletOrJSP"));//$NON-NLS-1$
        pullBackPageKindCombo.setLayoutData(new GridData(SWT.BEGINNING, SWT.FILL, true, true));

        // パスのカスタムUIの作成
        pullBackContentsPathLabel = toolkit.createLabel(pullBackContentsPathComposite, Messages
                .getString("DesignerStandardSection.contentsPath"));//$NON-NLS-1$
        pullBackContentsPathText = toolkit.createText(pullBackContentsPathComposite, "");
        pullBackContentsPathText.setLayoutData(new GridData(GridData.FILL, SWT.FILL, true, true));

        // アプリケーションIDのカスタムUIの作成
        pullBackApplicationIdLabel = toolkit.createLabel(pullBackContentsPathComposite,
                Messages.getString("DesignerStandardSection.applicationId"));//$NON-NLS-1$
        pullBackApplicationIdText = toolkit.createText(pullBackContentsPathComposite, "");
        pullBackApplicationIdText.setLayoutData(new GridData(GridData.FILL, SWT.FILL, true, true));

        // サービスIDのカスタムUIの作成
        pullBackServiceIdLabel = toolkit.createLabel(pullBackContentsPathComposite,
                Messages.getString("DesignerStandardSection.serviceId"));//$NON-NLS-1$
        pullBackServiceIdText = toolkit.createText(pullBackContentsPathComposite, "");
        pullBackServiceIdText.setLayoutData(new GridData(GridData.FILL, SWT.FILL, true, true));

        pullBackContentsPathSection.setClient(pullBackContentsPathComposite);
    }

    /**
     * 送り戻し表示遷移カスタムUIの作成
     * 
     * @param body 親コンポジット
     * @param toolkit ツールキット
     */
    private void cretateSendBackContentsPathComposite(Composite body, CustomFormToolkit toolkit) {
        // Same structure again for the send-back group.
        Section sendBackContentsPathSection = toolkit.createSection(body, Section.TITLE_BAR);
        sendBackContentsPathSection.setText(Messages.getString("DesignerStandardSection.sendBackContentsPath"));//$NON-NLS-1$
        Composite sendBackContentsPathComposite = toolkit.createComposite(sendBackContentsPathSection);

        sendBackContentsPathComposite.setLayout(new GridLayout(2, false));

        // 画面種類のカスタムUIの作成
        toolkit.createLabel(sendBackContentsPathComposite, Messages.getString("DesignerStandardSection.pageKind"));//$NON-NLS-1$
        // Item order must match the other two combos for the same reasons.
        sendBackPageKindCombo = toolkit.createCombo(sendBackContentsPathComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        sendBackPageKindCombo.add(Messages.getString("DesignerStandardSection.presentationPage"));//$NON-NLS-1$
        sendBackPageKindCombo.add(Messages.getString("DesignerStandardSection.javaEEFrameWork"));//$NON-NLS-1$
        sendBackPageKindCombo.add(Messages.getString("DesignerStandardSection.servletOrJSP"));//$NON-NLS-1$
        sendBackPageKindCombo.setLayoutData(new GridData(SWT.BEGINNING, SWT.FILL, true, true));

        // パスのカスタムUIの作成
        sendBackContentsPathLabel = toolkit.createLabel(sendBackContentsPathComposite, Messages
                .getString("DesignerStandardSection.contentsPath"));//$NON-NLS-1$
        sendBackContentsPathText = toolkit.createText(sendBackContentsPathComposite, "");
        sendBackContentsPathText.setLayoutData(new GridData(GridData.FILL, SWT.FILL, true, true));

        // アプリケーションIDのカスタムUIの作成
        sendBackApplicationIdLabel = toolkit.createLabel(sendBackContentsPathComposite,
                Messages.getString("DesignerStandardSection.applicationId"));//$NON-NLS-1$
        sendBackApplicationIdText = toolkit.createText(sendBackContentsPathComposite, "");
        sendBackApplicationIdText.setLayoutData(new GridData(GridData.FILL, SWT.FILL, true, true));

        // サービスIDのカスタムUIの作成
        sendBackServiceIdLabel = toolkit.createLabel(sendBackContentsPathComposite,
                Messages.getString("DesignerStandardSection.serviceId"));//$NON-NLS-1$
        sendBackServiceIdText = toolkit.createText(sendBackContentsPathComposite, "");
        sendBackServiceIdText.setLayoutData(new GridData(GridData.FILL, SWT.FILL, true, true));

        // Attaches the finished composite as the section's content.
        sendBackContentsPathSection.setClient(sendBackContentsPathComposite);
    }

    /** {@inheritDoc} */
    @Override
    protected void bind(DataBindingContext dataBindingContext, BPWDesignerInfoModel designerInfoModel) {
        // All three transition models come from this one path option model; the basic info and
        // path model are dereferenced without a check, so they must already exist.
        PathInfoOptionModel optionModel = designerInfoModel.getBasicInfo().getPathModel();
        // 表示遷移 begin
        contentsPath = optionModel.getContens();
        bindContentsPath(contentsPath, dataBindingContext);
        // 差し戻し表示遷移 begin
        pullBackContentsPathModel = optionModel.getPullBackContens();
        // Kept in a field, unlike the send-back model, because the pull-back listener and dispose
        // both need it.
        bindPullBackContentsPath(pullBackContentsPathModel, dataBindingContext);
        // 送り戻し表示遷移 begin
        final PathInfoModel sendBackContentsPath = optionModel.getSendBackContens();
        // The send-back model is only a local final variable captured by both anonymous listeners;
        // no listener is added to it, so dispose has nothing to remove from it.
        bindSendBackContentsPath(sendBackContentsPath, dataBindingContext);

        // 表示遷移のリスナ登録
        contentsPathPropertyChangeListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only pageKind events are acted on; changes to path, appId or serviceId in the
                // normal group are not copied.
                if ("pageKind".equals(evt.getPropertyName())) {
                    // Example: picking the second combo item in the normal group sets its pageKind
                    // through the binding; this line copies that value into the pull-back model,
                    // whose own binding can then move the pull-back combo to the same item.
                    pullBackContentsPathModel.setPageKind(contentsPath.getPageKind());
                    // Send-back is also set directly, so it follows the normal group even if
                    // setting the pull-back model raises no event to reach the pull-back listener.
                    sendBackContentsPath.setPageKind(contentsPath.getPageKind());
                }

            }

        };
        // The listener is held in a field so dispose can remove the same instance.
        contentsPath.addPropertyChangeListener(contentsPathPropertyChangeListener);

        // 差し戻し表示遷移のリスナ登録
        pullBackContentsPathPropertyChangeListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("pageKind".equals(evt.getPropertyName())) {
                    // Pull-back changes flow on to send-back only; a change in the pull-back group
                    // never alters the normal group, and send-back changes are copied nowhere.
                    sendBackContentsPath.setPageKind(pullBackContentsPathModel.getPageKind());
                }

            }
        };
        pullBackContentsPathModel.addPropertyChangeListener(pullBackContentsPathPropertyChangeListener);

        // Uses the parent stored by createControls.
        SectionUtils.bindErrorHandler(parent, dataBindingContext);
    }

    /** {@inheritDoc} */
    @Override
    public void dispose() {
        // The null checks cover a section disposed before bind ever ran, when no model or listener
        // was set.
        if (contentsPath != null) {
            contentsPath.removePropertyChangeListener(contentsPathPropertyChangeListener);
        }
        if (pullBackContentsPathModel != null) {
            pullBackContentsPathModel.removePropertyChangeListener(pullBackContentsPathPropertyChangeListener);
        }
        // The base class is disposed only after this class's own listeners are detached.
        super.dispose();
    }

    /**
     * 表示遷移のバインド処理
     * 
     * @param contentsPath 表示遷移のモデル
     * @param dataBindingContext データバインド
     */
    private void bindContentsPath(PathInfoModel contentsPath, DataBindingContext dataBindingContext) {

        // 画面種類のバインド
        ComboValues contentsPathComboValues = new ComboValues(pageKindCombo, new String[] {
                "1", "4", "2" });

        // ComboValues pairs the combo with three strings given in the same order as its three
        // items, and this observable links that combo to the model's pageKind property; both
        // update strategies are null, so the binding context's defaults apply.
        dataBindingContext.bindValue(new ComboValuesObservableValue(
                contentsPathComboValues), BeansObservables.observeValue(contentsPath,
                "pageKind"), null, null);

        // パスのバインド
        dataBindingContext.bindValue(SWTObservables.observeText(contentsPathText, SWT.Modify), BeansObservables
                .observeValue(contentsPath, "path"), null, null);

        // アプリケーションIDのバインド
        dataBindingContext.bindValue(SWTObservables.observeText(applicationIdText, SWT.Modify), BeansObservables
                .observeValue(contentsPath, "appId"), null, null);

        // サービスIDのバインド
        dataBindingContext.bindValue(SWTObservables.observeText(serviceIdText, SWT.Modify), BeansObservables
                .observeValue(contentsPath, "serviceId"), null, null);
    }

    /**
     * 差し戻し表示遷移のバインド処理
     * 
     * @param pullBackContentsPathModel 差し戻し表示遷移のモデル
     * @param dataBindingContext データバインド
     */
    private void bindPullBackContentsPath(PathInfoModel pullBackContentsPathModel,
            DataBindingContext dataBindingContext) {

        // 画面種類のバインド
        ComboValues pullBackContentsPathComboValues = new ComboValues(pullBackPageKindCombo, new String[] {
                "1", "4", "2" });

        // Same pairing for the pull-back combo, with the same three values in the same order.
        dataBindingContext.bindValue(new ComboValuesObservableValue(pullBackContentsPathComboValues),
                BeansObservables.observeValue(pullBackContentsPathModel, "pageKind"), null, null);

        // パスのバインド
        dataBindingContext.bindValue(SWTObservables.observeText(pullBackContentsPathText, SWT.Modify),
                BeansObservables.observeValue(pullBackContentsPathModel, "path"), null, null);

        // アプリケーションIDのバインド
        dataBindingContext.bindValue(SWTObservables.observeText(pullBackApplicationIdText, SWT.Modify),
                BeansObservables.observeValue(pullBackContentsPathModel, "appId"), null, null);

        // サービスIDのバインド
        dataBindingContext.bindValue(SWTObservables.observeText(pullBackServiceIdText, SWT.Modify), BeansObservables
                .observeValue(pullBackContentsPathModel, "serviceId"), null, null);
    }

    /**
     * 送り戻し表示遷移のバインド処理
     * 
     * @param sendBackContentsPath 送り戻し表示遷移のモデル
     * @param dataBindingContext データバインド
     */
    private void bindSendBackContentsPath(PathInfoModel sendBackContentsPath, DataBindingContext dataBindingContext) {

        // 画面種類のバインド
        ComboValues sendBackContentsPathComboValues = new ComboValues(sendBackPageKindCombo, new String[] {
                "1", "4", "2" });

        // Same pairing for the send-back combo; the value arrays in all three bind methods must
        // stay identical to keep the groups consistent.
        dataBindingContext.bindValue(new ComboValuesObservableValue(sendBackContentsPathComboValues),
                BeansObservables.observeValue(sendBackContentsPath, "pageKind"), null, null);

        // パスのバインド
        dataBindingContext.bindValue(SWTObservables.observeText(sendBackContentsPathText, SWT.Modify),
                BeansObservables.observeValue(sendBackContentsPath, "path"), null, null);

        // アプリケーションIDのバインド
        dataBindingContext.bindValue(SWTObservables.observeText(sendBackApplicationIdText, SWT.Modify),
                BeansObservables.observeValue(sendBackContentsPath, "appId"), null, null);

        // サービスIDのバインド
        dataBindingContext.bindValue(SWTObservables.observeText(sendBackServiceIdText, SWT.Modify), BeansObservables
                .observeValue(sendBackContentsPath, "serviceId"), null, null);
    }

}
