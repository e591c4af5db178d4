/*
 * Provides a shared handler that watches the most severe validation status across one data binding
 * context's bindings. An ERROR status shows a message dialog and then, like CANCEL, schedules
 * updateTargets so model values are copied back to the widgets. Any other severity is ignored.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import org.eclipse.core.databinding.AggregateValidationStatus;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;

/**
 * セクション用ユーティリティクラス<br>
 */
/* package */ class SectionUtils {

    /**
     * コンストラクタ<br/>
     */
    private SectionUtils() {}


    /**
     * バインド失敗時のエラーハンドラ<br/>
     *
     * @param parent コンポジット
     * @param dataBindingContext データバインディングコンテキスト
     */
    public static void bindErrorHandler(final Composite parent, final DataBindingContext dataBindingContext) {
        // MAX_SEVERITY reports the worst status among the bindings, so one failing binding is
        // enough to raise the dialog.
        AggregateValidationStatus aggregateValidationStatus = new AggregateValidationStatus(
                dataBindingContext.getBindings(), AggregateValidationStatus.MAX_SEVERITY);

        aggregateValidationStatus.addValueChangeListener(new IValueChangeListener() {

            public void handleValueChange(ValueChangeEvent event) {
                IStatus currentStatus = (IStatus) event.diff.getNewValue();

                if (currentStatus != null) {
                    switch (currentStatus.getSeverity()) {
                    case IStatus.ERROR:
                        // Falls through to CANCEL, so after the dialog closes the widgets are also
                        // reset from the model.
                        MessageDialog.openError(parent.getShell(), null, currentStatus.getMessage());
                        /* FALL THROUGH */
                    case IStatus.CANCEL:
                        this.updateTargets(parent, dataBindingContext);
                        break;
                    }
                }
            }

            private void updateTargets(final Composite parent, final DataBindingContext dataBindingContext) {
                // Runs after the current event finishes instead of updating widgets while the
                // change that produced the status is still in progress.
                parent.getDisplay().asyncExec(new Runnable() {

                    public void run() {
                        dataBindingContext.updateTargets();
                    }
                });
            }
        });
    }
}
