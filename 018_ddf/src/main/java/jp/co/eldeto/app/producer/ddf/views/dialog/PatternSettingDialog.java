/*
 * Shows a modal, resizable dialog that hosts a FormatPatternSettingComposite for the project found
 * by a producer ID. The constructor looks the project up, and createDialogArea builds the
 * composite into the standard dialog area. okPressed closes the dialog only when the composite's
 * finish() returns true. Afterwards, getSelectedFormatPattern reads the chosen pattern back from
 * that same composite, so the composite must have been created before it is called.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import jp.co.eldeto.app.producer.core.component.ui.FormatPatternSettingComposite;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * フォーマットパターンセッティングダイアログクラス
 * 
 *
 */
public class PatternSettingDialog extends Dialog {
    /**
     * Stays null until createDialogArea runs, so okPressed and getSelectedFormatPattern depend on
     * the dialog having been opened first.
     */
    private FormatPatternSettingComposite formatSettingComposite;
    private IProject fProject;

    /**
     * コンストラクタ
     * 
     * @param shell
     * @param activeProjectProducerId
     *            activeProjectProducerId
     */
    public PatternSettingDialog(Shell shell, String activeProjectProducerId) {
        super(shell);
        // APPLICATION_MODAL blocks input to the application's other windows while the dialog is
        // open, and RESIZE adds to the style inherited from Dialog.
        this.setShellStyle(this.getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
        this.fProject = ApplicationProducerProjectManager
                .getProjectByProducerId(activeProjectProducerId);
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Messages.getString("FormatPatternSetting_Title")); //$NON-NLS-1$
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        this.createButton(parent, IDialogConstants.OK_ID,
                Messages.getString("DomainItemEditDialog_OKBTN"), true); //$NON-NLS-1$
        this.createButton(parent, IDialogConstants.CANCEL_ID,
                Messages.getString("DomainItemEditDialog_CANCELBTN"), false); //$NON-NLS-1$
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite result = (Composite) super.createDialogArea(parent);

        this.createPanel(result);

        return result;
    }

    /**
     * コンポーネントを生成.
     * 
     * @param parent
     *            親コンポジット
     * @return コントロール
     */
    private Control createPanel(Composite parent) {
        // A new composite is built each time the dialog area is created, bound to the project
        // resolved in the constructor.
        this.formatSettingComposite = new FormatPatternSettingComposite(this.fProject);
        return this.formatSettingComposite.createContents(parent);
    }

    @Override
    protected void cancelPressed() {
        super.cancelPressed();
    }

    @Override
    protected void okPressed() {
        // When finish() returns false, super.okPressed is skipped, so the dialog stays open and
        // the user can correct the input.
        if (this.formatSettingComposite.finish()) {
            super.okPressed();
        }
    }

    /**
     * 選択されたフォーマットパターンを取得
     * 
     * @return フォーマットパターン
     */
    public String getSelectedFormatPattern() {
        // Reads from the composite instance created in createPanel, so after the dialog closes it
        // returns what that composite reports.
        return this.formatSettingComposite.getSelectedFormatPattern();
    }
}
