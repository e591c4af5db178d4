/*
 * Wizard page that lays out labelled single-line text fields for a folder, a CTR ID, a display
 * name, and the input and output XSD, with a select button beside the folder field. Each row of
 * the three-column grid holds a label, a field and a third cell. That cell is the button for the
 * folder row and an empty label for every other row.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CTRCreationPage extends WizardPage{

	private Text folder;
	private Text CTR_ID;
	private Text Display_Name;
	private Text CTR_Input_XSD;
	private Text CTR_Output_XSD;

	/**
	 * The subclass-visible constructor lets the caller choose the page name.
	 */
	protected CTRCreationPage(String pageName) {
		super(pageName);
	}

	public CTRCreationPage() {
		// The public constructor gives the page an empty name.
		super("");
	}

	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();

		//カラム数を指定
		layout.numColumns = 3;
		//行間を指定してレイアウトにセットする
		layout.verticalSpacing = 9;
		// With three columns, each row must fill exactly three cells, or the following label,
		// field and filler shift to the wrong columns.
		container.setLayout(layout);

		//フォルダの設定
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		Label label = new Label(container, SWT.NONE);
		label.setText("フォルダ");
		folder = new Text(container, SWT.BORDER | SWT.SINGLE);
		// One FILL_HORIZONTAL GridData object is set on all five text fields, so each field
		// stretches across its middle column.
		folder.setLayoutData(data);
		folder.addModifyListener(new ModifyListener(){

			@Override
			public void modifyText(ModifyEvent e) {
			}
		});
		Button button = new Button(container, SWT.PUSH);
		button.setText("選択");
		button.addSelectionListener(new SelectionAdapter(){

			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});

		//CTRIDの設定
		label = new Label(container, SWT.NONE);
		label.setText("CTR ID");
		CTR_ID = new Text(container, SWT.BORDER | SWT.SINGLE);
		CTR_ID.setLayoutData(data);
		CTR_ID.addModifyListener(new ModifyListener(){

			@Override
			public void modifyText(ModifyEvent e) {
			}
		});
		// This empty label fills the third cell, so the next label starts a new row in the first
		// column.
		label = new Label(container, SWT.NONE);
		label.setText("");

		//Display Nameの設定
		label = new Label(container, SWT.NONE);
		label.setText("Display Name");
		Display_Name = new Text(container, SWT.BORDER | SWT.SINGLE);
		Display_Name.setLayoutData(data);
		Display_Name.addModifyListener(new ModifyListener(){

			@Override
			public void modifyText(ModifyEvent e) {
			}
		});
		label = new Label(container, SWT.NONE);
		label.setText("");

		//CTR Input XSDの設定
		label = new Label(container, SWT.NONE);
		label.setText("CTR Input XSD");
		CTR_Input_XSD = new Text(container, SWT.BORDER | SWT.SINGLE);
		CTR_Input_XSD.setLayoutData(data);
		CTR_Input_XSD.addModifyListener(new ModifyListener(){

			@Override
			public void modifyText(ModifyEvent e) {
			}
		});
		label = new Label(container, SWT.NONE);
		label.setText("");

		//CTR Output XSDの設定
		label = new Label(container, SWT.NONE);
		label.setText("CTR Output XSD");
		CTR_Output_XSD = new Text(container, SWT.BORDER | SWT.SINGLE);
		CTR_Output_XSD.setLayoutData(data);
		CTR_Output_XSD.addModifyListener(new ModifyListener(){

			@Override
			public void modifyText(ModifyEvent e) {
			}
		});
		label = new Label(container, SWT.NONE);
		label.setText("");

		// Registers the container as the page's top-level control, which the wizard dialog needs
		// before it can show the page.
		setControl(container);

	}

}
