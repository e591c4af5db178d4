/*
 * Builds the auto-reminder property section: a single-column form holding a "use" checkbox and a
 * numeric elapsed-days field with a label on each side. createControls creates the widgets and
 * makes the days text and its two labels dependents of the checkbox. bind then ties the checkbox
 * to passUsed and the days text to passTermDate, using EmptyAsZeroConverter toward the model and
 * ZeroAsEmptyConverter toward the widget. The days value is validated only while the model's
 * passUsed is true.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.converters.EmptyAsZeroConverter;
import jp.co.eldeto.system.bpw.designer.client.ui.converters.ZeroAsEmptyConverter;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.CompositeValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.NegativeNumberValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.NumberValidator;
import jp.co.eldeto.system.bpw.designer.model.AutoReminderInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.rcp.common.client.databinding.ButtonUtils;
import jp.co.eldeto.system.rcp.common.client.databinding.TextUtils;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * 自動督促のプロパティセクションです
 */
public class WorkAutoReminderSection extends AbstractNodeSection
{
    /** 自動督促プロパティセクション */
    private Composite parent;

    /** 経過日数Button */
    private Button autoReminderButton;

    /** 経過日数Text */
    private Text passTermDateText;

    /**
     * 自動督促セクションのコントロールを生成します.
     */
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage)
    {
        // The superclass setup runs before the toolkit from getCustomWidgetFactory is used below.
        super.createControls(parent, tabbedPropertySheetPage);

        this.parent = parent;

        CustomFormToolkit toolkit = getCustomWidgetFactory();

        Form form = toolkit.createForm(parent);

        Composite body = form.getBody();

        ColumnLayout bodyLayout = new ColumnLayout();
        // A single column stacks every section vertically regardless of the available width.
        bodyLayout.maxNumColumns = 1;

        body.setLayout(bodyLayout);

        Section autoReminderSection = toolkit.createSection(body, Section.TITLE_BAR);
        autoReminderSection.setText(Messages.getString("WorkAutoReminderSection.autoRemind"));

        Composite autoReminderButtonComposite = toolkit.createComposite(autoReminderSection);
        autoReminderButtonComposite.setLayout(new GridLayout(1, false));
        autoReminderButton = toolkit.createButton(autoReminderButtonComposite, Messages.getString("WorkAutoReminderSection.use"), SWT.CHECK);

        Composite autoReminderTextComposite = toolkit.createComposite(autoReminderButtonComposite);
        // Three columns hold the leading label, the days text and the trailing label on one row.
        autoReminderTextComposite.setLayout(new GridLayout(3, false));

        Label passTermDateLabel = toolkit.createLabel(autoReminderTextComposite, Messages.getString("WorkAutoReminderSection.message1"));
        passTermDateText = toolkit.createText(autoReminderTextComposite, "", SWT.BORDER | SWT.RIGHT | SWT.SINGLE);
        // Restricts input to numeric text, and the 9-character limit keeps it at most 999,999,999,
        // within int range.
        TextUtils.toNumeric(passTermDateText);
        passTermDateText.setTextLimit(9);
        GridData gridData = new GridData();
        gridData.widthHint = 87;
        passTermDateText.setLayoutData(gridData);

        Label passTermDateLabelSuffix = toolkit.createLabel(autoReminderTextComposite, Messages.getString("WorkAutoReminderSection.message2"));

        // Registers the days text and both labels as dependents of the checkbox selection.
        ButtonUtils.addSelectionDependency(autoReminderButton, new Control[]
        {
                passTermDateText, passTermDateLabel, passTermDateLabelSuffix,
        });

        autoReminderSection.setClient(autoReminderButtonComposite);
    }

    /**
     * 対象の作業ノードモデルを元にデータバインディングを行います.
     * 
     * @param dataBindingContext データバインディングコンテキスト
     * @param nodeModel 作業ノードモデル
     */
    @Override
    protected void bind(DataBindingContext dataBindingContext, NodeModel nodeModel)
    {
        AutoReminderInfoOptionModel autoReminderInfo = nodeModel.getAutoReminderInfo();
        dataBindingContext.bindValue(SWTObservables.observeSelection(autoReminderButton), BeansObservables.observeValue(autoReminderInfo, "passUsed"), null, null);
        // Text edits are validated, then converted with EmptyAsZeroConverter before reaching
        // passTermDate. Model values pass through ZeroAsEmptyConverter before they are shown in
        // the text.
        dataBindingContext.bindValue(SWTObservables.observeText(passTermDateText, SWT.Modify), BeansObservables.observeValue(autoReminderInfo, "passTermDate"), createTargetToModelUpdateValueStrategy().setAfterGetValidator(buildPassTermDateAfterGetValidator(autoReminderInfo)).setConverter(new EmptyAsZeroConverter()), createModelToTargetUpdateValueStrategy().setConverter(new ZeroAsEmptyConverter()));

        // Routes binding errors from this context to the section's parent composite.
        SectionUtils.bindErrorHandler(parent, dataBindingContext);
    }

    /**
     * 経過日数のモデルへの設定後のバリデータ作成
     * 
     * @param autoReminderInfo 自動督促情報
     * @return CompositeValidator
     */
    private CompositeValidator buildPassTermDateAfterGetValidator(final AutoReminderInfoOptionModel autoReminderInfo)
    {
        // validate reads passUsed from the model on every call, so a cleared checkbox disables
        // both checks and any value in the days text passes. The number and non-negative checks,
        // added below with the same message, apply only while the reminder is in use.
        CompositeValidator validator = new CompositeValidator()
        {
            @Override
            public IStatus validate(Object value)
            {
                // 自動督促が使用されている場合のみバリデーションを実行
                if (autoReminderInfo.isPassUsed()) { return super.validate(value); }

                // 使用されていない場合は無条件でOK
                return ValidationStatus.ok();
            };
        };
        validator.add(new NumberValidator(Messages.getString("WorkAutoReminderSection.errorMessage")));
        validator.add(new NegativeNumberValidator(Messages.getString("WorkAutoReminderSection.errorMessage")));
        return validator;
    }
}
