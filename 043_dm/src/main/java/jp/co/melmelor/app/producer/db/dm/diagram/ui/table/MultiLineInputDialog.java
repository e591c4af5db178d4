/*
 * A resizable JFace dialog that edits one string, either in a plain multi-line Text or in a
 * StyledText built by StyledTextMaker with an SQL line styler. The style value picks which one.
 * Callers set the title, value and style before open(). configureShell reads the title, and
 * createText reads the style and the first value. A modify listener copies every edit into mInput.
 * getValue therefore still returns the edited string after close() has disposed the widgets.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.table;

import jp.co.melmelor.app.producer.db.dm.diagram.util.db.SqlLineStylerListener;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.StyledTextMaker;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

class MultiLineInputDialog extends Dialog {

	private Text mText = null;
	private String mInput = "";
	private String mTitle = "";	
	private int mStyle = 0;
	private StyledText mDdlText;
	private StyledTextMaker mStyledTextMakerDdl;	
	public MultiLineInputDialog(Shell parentShell) {
		super(parentShell);
		// SWT.RESIZE lets the user resize the shell, and the FILL_BOTH layout data makes the text
		// area grow with it.
		this.setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	public String getValue() {
		return mInput;
	}

	public void setValue(String value) {
		mInput = value;
	}

	public void setTitle(String title) {
		mTitle = title;
	}
	
	public void setStyle(int style) {
		mStyle = style;		
	}	

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(mTitle);
	}

	protected Control createDialogArea(Composite parent) {
		Composite result = (Composite) super.createDialogArea(parent);

		GridLayout gridLayout = new GridLayout(1, false);
		result.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		result.setLayoutData(gridData);
		createText(result);
		return result;
	}

	protected void createText(Composite composite) {
		// Only STYLE_DES (0) gets the plain Text; any other style value, STYLE_SUB included, gets
		// the SQL-styled editor.
		if(mStyle == InputDialogCellEditor.STYLE_DES){
			
			mText = new Text(composite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
			mText.setText(mInput);
	
			mText.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					mInput = mText.getText();
				}
			});
	
			int heightHint = mText.getLineHeight();
			// Asks for a client area ten lines tall and lets computeTrim add borders and scroll
			// bars; with a 15 px line height that is 150 px plus trim.
			Rectangle trim = mText.computeTrim(0, 0, 0, heightHint * 10);
			GridData gd2 = new GridData(GridData.FILL_BOTH);
			gd2.heightHint = trim.height;
			gd2.widthHint = 400;
			mText.setLayoutData(gd2);

		}
		else{
			mStyledTextMakerDdl = new StyledTextMaker(new SqlLineStylerListener());

			mStyledTextMakerDdl.createStyledText(composite);
			mDdlText = mStyledTextMakerDdl.getStyledText();
			
			mDdlText.setText(mInput);
			
			mDdlText.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					mInput = mDdlText.getText();
				}
			});			
			
			int heightHint = mDdlText.getLineHeight();
			Rectangle trim = mDdlText.computeTrim(0, 0, 0, heightHint * 10);
			GridData gd2 = new GridData(GridData.FILL_BOTH);
			gd2.heightHint = trim.height;
			gd2.widthHint = 400;
			mDdlText.setLayoutData(gd2);			
		}
		
	}

	/**
	 * Only delegates; the value is already in mInput through the modify listener, so nothing has
	 * to be read from the widget here.
	 */
	@Override
	protected void okPressed() {
		super.okPressed();
	}
}
