/*
 * Builds the editor panel that binds a function to its code. A visible "Java" group holds class
 * and method rows, and a "JavaScript" group with file and function rows is built but hidden. Each
 * group uses a four-column grid, one row per line: label, text, then buttons. The constructor
 * attaches no listeners to any control, so callers wire the browse, create and IO buttons and read
 * the texts through the getters.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class FunctionFormPart extends AbstractFcFormPart {
	private final Text javaSrcPath, javascriptSrcPath;
	private final Text javaFunctionName, javascriptFunctionName;
	private final Button javaBrowseButton, javaCreateButton, javascriptBrowseButton, javascriptCreateButton,
			javaMethodBrowseButton, javaSetIOButton;
	private final Button javascriptMethodBrowseButton;

	public FunctionFormPart(Composite allForm, FormToolkit toolKit) {
		super();

		// The Java group's GridLayout has four columns, so each row below is a label, a text and
		// two buttons. The group's width is pinned at 600 pixels.
		Group javaForm = new Group(allForm, SWT.NONE);
		javaForm.setText("Java");
		javaForm.setLayout(new GridLayout(4, false));
		GridData javaGridData = new GridData();
		javaGridData.widthHint = 600;
		javaForm.setLayoutData(javaGridData);

		toolKit.createLabel(javaForm, "class:");
		javaSrcPath = toolKit.createText(javaForm, EMPTY);
		javaSrcPath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		javaBrowseButton = toolKit.createButton(javaForm, "選択...", SWT.PUSH);
		javaCreateButton = toolKit.createButton(javaForm, "作成...", SWT.PUSH);

		toolKit.createLabel(javaForm, "method:");
		javaFunctionName = toolKit.createText(javaForm, EMPTY);
		javaFunctionName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		javaMethodBrowseButton = toolKit.createButton(javaForm, "選択...", SWT.PUSH);
		javaSetIOButton = toolKit.createButton(javaForm, "IO設定", SWT.PUSH);

		// Javaのみ許可されるようにする
		Group javascriptForm = new Group(allForm, SWT.NONE);
		javascriptForm.setText("JavaScript");
		javascriptForm.setLayout(new GridLayout(4, false));
		GridData javascriptGridData = new GridData(GridData.FILL_HORIZONTAL);
		// An invisible control still takes its cell in a GridLayout, so the zero height hint is
		// what keeps the hidden group from leaving a gap.
		javascriptGridData.heightHint = 0;
		javascriptForm.setLayoutData(javascriptGridData);
		// The JavaScript controls below still exist and can be read through the getters, though
		// the user cannot see them.
		javascriptForm.setVisible(false);

		toolKit.createLabel(javascriptForm, "file:");
		javascriptSrcPath = toolKit.createText(javascriptForm, EMPTY);
		javascriptSrcPath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		javascriptBrowseButton = toolKit.createButton(javascriptForm, "選択...",
				SWT.PUSH);
		javascriptCreateButton = toolKit.createButton(javascriptForm, "作成",
				SWT.PUSH);

		toolKit.createLabel(javascriptForm, "function:");
		javascriptFunctionName = toolKit.createText(javascriptForm, EMPTY);
		javascriptFunctionName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		javascriptMethodBrowseButton = toolKit.createButton(javascriptForm, "選択...",
				SWT.PUSH);
		// The function row has only three controls, so this blank label fills the fourth grid cell
		// and keeps the row complete.
		toolKit.createLabel(javascriptForm, EMPTY);
	}

	/**
	 * This getter and the others below return the controls as created; behaviour for them comes
	 * from whoever holds this part.
	 */
	public Button getJavaSetIOButton() {
		return javaSetIOButton;
	}

	public Text getJavaSrcPath() {
		return javaSrcPath;
	}

	public Text getJavascriptSrcPath() {
		return javascriptSrcPath;
	}

	public Text getJavaFunctionName() {
		return javaFunctionName;
	}

	public Text getJavascriptFunctionName() {
		return javascriptFunctionName;
	}

	public Button getJavaBrowseButton() {
		return javaBrowseButton;
	}

	public Button getJavaCreateButton() {
		return javaCreateButton;
	}

	public Button getJavascriptBrowseButton() {
		return javascriptBrowseButton;
	}

	public Button getJavascriptCreateButton() {
		return javascriptCreateButton;
	}

	public Button getJavaMethodBrowseButton() {
		return javaMethodBrowseButton;
	}

	public Button getJavascriptMethodBrowseButton() {
		return javascriptMethodBrowseButton;
	}
}
