package jp.co.melmelor.fw.producer.imscript.jsunittest.view;

import jp.co.melmelor.fw.producer.imscript.jsunittest.JsUnitTestPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The counts of the last run above the result view: test runs, errors and failures.
 */
public class CounterPanel extends Composite {

	private final Label runs;
	private final Label errors;
	private final Label failures;

	public CounterPanel(Composite parent) {
		super(parent, SWT.NONE);
		// nine columns are three counters of three labels each (icon, title, value), so all
		// counters sit in one row.
		GridLayout layout = new GridLayout(9, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		// the order of these calls is the order of the counters from left to right.
		runs = createCounter(IViewConst.ICON_PATH_TOTAL_GIF, IViewConst.VIEW_COUNTER_RUNS);
		errors = createCounter(IViewConst.ICON_PATH_TOTAL_ERROR_GIF, IViewConst.VIEW_COUNTER_ERRORS);
		failures = createCounter(IViewConst.ICON_PATH_TOTAL_FAILURE_GIF, IViewConst.VIEW_COUNTER_FAILURES);
	}

	private Label createCounter(String icon, String title) {
		new Label(this, SWT.NONE).setImage(JsUnitTestPlugin.createImage(icon));
		new Label(this, SWT.NONE).setText(title);
		Label value = new Label(this, SWT.NONE);
		value.setText(IViewConst.VIEW_COUNTER_DEFAULT_VALUE);
		// the value takes the spare width, so a count with more digits still fits.
		value.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return value;
	}

	public void setTestRunCount(int count) {
		runs.setText(String.valueOf(count));
	}

	public void setTestErrorCount(int count) {
		errors.setText(String.valueOf(count));
	}

	public void setTestFailureCount(int count) {
		failures.setText(String.valueOf(count));
	}
}
