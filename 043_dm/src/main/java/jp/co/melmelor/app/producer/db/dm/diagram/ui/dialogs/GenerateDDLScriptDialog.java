/*
 * Shows a modal dialog where the user picks which DDL statements and options to generate and where
 * the SQL script is saved. The constructor keeps the caller's DDLConfig and builds a default
 * ".sql" path next to the edited file. createDialogArea then builds the checkboxes, the terminator
 * box and the path row, each seeded from that config. The Browse button sends the path through
 * performSaveAs, a workspace Save As dialog. Pressing OK stores the chosen folder as a project
 * property and writes every widget value back into the same DDLConfig object. Callers read the
 * results through getMConfig, getMTextChoiceFilePath and isCancel once open() has returned.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.DDLConfig;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * The OK/Cancel buttons and the modal open/close cycle come from the JFace dialog base classes;
 * the results are read through the getters below.
 */
public class GenerateDDLScriptDialog extends SelectionDialog {

    /**
     * These are resolved once, when the class is initialised, so every instance shares the same
     * label texts.
     */
    private static String lblAlwaysQuote		= ResourceMessages.getString("DDLOutputDialogLabel_ALWAYS_QUOTE");
    private static String lblBrowse				= ResourceMessages.getString("DDLOutputDialogButton_BROWSE");
    private static String lblCommentColumn		= ResourceMessages.getString("DDLOutputDialogLabel_COMMENT_COLUMN");
    private static String lblCommentTable		= ResourceMessages.getString("DDLOutputDialogLabel_COMMENT_TABLE");
    private static String lblCreateTable		= ResourceMessages.getString("DDLOutputDialogLabel_CREATE_TABLE");
    private static String lblCreateView 		= ResourceMessages.getString("DDLOutputDialogLabel_CREATE_VIEW");
    private static String lblDropTable			= ResourceMessages.getString("DDLOutputDialogLabel_DROP_TABLE");
    private static String lblDropView			= ResourceMessages.getString("DDLOutputDialogLabel_DROP_VIEW");
    private static String lblGroupGenerate		= ResourceMessages.getString("DDLOutputDialogLabel_GROUP_GENERATE");
    private static String lblGroupOptions		= ResourceMessages.getString("DDLOutputDialogLabel_GROUP_OPTIONS");
    private static String lblGroupPath			= ResourceMessages.getString("DDLOutputDialogLabel_GROUP_PATH");
    private static String lblOutputConstraint	= ResourceMessages.getString("DDLOutputDialogLabel_OUTPUT_CONSTRAINT");
    private static String lblOutputFK			= ResourceMessages.getString("DDLOutputDialogLabel_OUTPUT_FK");
    private static String lblOutputIndex		= ResourceMessages.getString("DDLOutputDialogLabel_OUTPUT_INDEX");
    private static String lblOutputPostsql		= ResourceMessages.getString("DDLOutputDialogLabel_OUTPUT_POSTSQL");
    private static String lblOutputPresql		= ResourceMessages.getString("DDLOutputDialogLabel_OUTPUT_PRESQL");
    private static String lblOutsideFK			= ResourceMessages.getString("DDLOutputDialogLabel_OUTSIDE_FK");
    private static String lblOutsidePK			= ResourceMessages.getString("DDLOutputDialogLabel_OUTSIDE_PK");
    private static String lblOutsideUK			= ResourceMessages.getString("DDLOutputDialogLabel_OUTSIDE_UK");
    private static String lblSavePath			= ResourceMessages.getString("DDLOutputDialogLabel_SAVE_PATH");
    private static String lblTerminator			= ResourceMessages.getString("DDLOutputDialogLabel_TERMINATOR");
	private static String lblTitle				= ResourceMessages.getString("DDLOutputDialogTitle");

	//DDL オプションダイアログの設定値
    private Button chkAlwaysQuote;
    private Button chkCommentColumn;
    private Button chkCommentTable;
    private Button chkCreateTable;
    private Button chkCreateView;
    private Button chkDropTable;
    private Button chkDropView;
    private Button chkOutputConstraint;
    private Button chkOutputFK;
    private Button chkOutputIndex;
    private Button chkOutputPostsql;
    private Button chkOutputPresql;
    private Button chkOutsideFK;
    private Button chkOutsidePK;
    private Button chkOutsideUK;
    /**
     * Set only in cancelPressed, so it is true only when the Cancel button was used.
     */
    private boolean isCancel = false;
    private Label  lblSaveFilePath;
    /**
     * The caller's config object; okPressed writes the user's choices into it in place.
     */
    private DDLConfig mConfig = null;
    /**
     * Stays null until OK is pressed, because only createSaveToSqlCommand assigns it.
     */
    private String mSaveFilePath;
    private String strAbsolutePath;
    /**
     * The default script path shown in the path field when the dialog area is built.
     */
    private String strSqlPath;

    private Text txtSaveFilePath;
    private Text txtTerminator;

    /**
     * GenerateDDLScriptDialog コンストラクタ
     * @param parentShell
     * @param config
     * @param strSqlName
     */
	public GenerateDDLScriptDialog(Shell parentShell, DDLConfig config, String strSqlName) {
		super(parentShell);

		// The config must be stored here, because createCheckboxGroup reads it to preset every
		// widget.
		mConfig = config;
        IFile file =  PluginUtil.getEditFile();
        // getFullPath gives the workspace-relative path of the edited file's folder, such as
        // "/proj/model".
        String path = file.getParent().getFullPath().toString();

        // With the folder "/proj/model" and strSqlName "erd", the default becomes
        // "/proj/model/erd.sql".
        strSqlPath = path + "/" + strSqlName + ".sql";

        // ウィンドウをモーダルかつリサイズ可能にする
        setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
	}

	/* Marks the dialog as cancelled when Cancel button is pressed */
	@Override
	protected void cancelPressed() {
	    // The flag must be set before super.cancelPressed closes the dialog. Nothing is copied
	    // into mConfig on this path, so the config keeps the values it came in with.
	    isCancel = true;
	    super.cancelPressed();
	}

	/* (non-Javadoc)
	 * Method declared on Window.
	 */
	@Override
    protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(lblTitle);
	}

    /**
     * Create Groups for generate type, options and save path
     * @param parent : Composite
     */
    protected final void createCheckboxGroup(Composite parent) {

        Group generateGroup = new Group(parent, SWT.NONE);
        generateGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        generateGroup.setLayout(new GridLayout(2, true));
        generateGroup.setText(lblGroupGenerate);

        // The group's GridLayout has two equal columns and fills left to right in creation order.
        // Create Table and Comment Table therefore share the first row, Create View and Comment
        // Column the second, and so on; changing the order here rearranges the grid.
        chkCreateTable = new Button(generateGroup, SWT.CHECK );
        chkCreateTable.setText(lblCreateTable);
        chkCreateTable.setSelection(mConfig.getEnableCreateTable());

        chkCommentTable = new Button(generateGroup, SWT.CHECK);
        chkCommentTable.setText(lblCommentTable);
        chkCommentTable.setSelection(mConfig.getEnableCommentTable());

        chkCreateView = new Button(generateGroup, SWT.CHECK);
        chkCreateView.setText(lblCreateView);
        chkCreateView.setSelection(mConfig.getEnableCreateView());

        chkCommentColumn = new Button(generateGroup, SWT.CHECK);
        chkCommentColumn.setText(lblCommentColumn);
        chkCommentColumn.setSelection(mConfig.getEnableCommentColumn());

        chkDropTable = new Button(generateGroup, SWT.CHECK);
        chkDropTable.setText(lblDropTable);
        chkDropTable.setSelection(mConfig.getEnableDropTable());

        chkOutputPresql = new Button(generateGroup, SWT.CHECK);
        chkOutputPresql.setText(lblOutputPresql);
        chkOutputPresql.setSelection(mConfig.getEnableOutputPreSQL());

        chkDropView = new Button(generateGroup, SWT.CHECK);
        chkDropView.setText(lblDropView);
        chkDropView.setSelection(mConfig.getEnableDropView());

        chkOutputPostsql= new Button(generateGroup, SWT.CHECK);
        chkOutputPostsql.setText(lblOutputPostsql);
        chkOutputPostsql.setSelection(mConfig.getEnableOutputPostSQL());

        chkOutputIndex = new Button(generateGroup, SWT.CHECK);
        chkOutputIndex.setText(lblOutputIndex);
        chkOutputIndex.setSelection(mConfig.getEnableOutputIndex());

        chkOutputConstraint = new Button(generateGroup, SWT.CHECK);
        chkOutputConstraint.setText(lblOutputConstraint);
        chkOutputConstraint.setSelection(mConfig.getEnableOutputConstraint());

        chkOutputFK = new Button(generateGroup, SWT.CHECK);
        chkOutputFK.setText(lblOutputFK);
        chkOutputFK.setSelection(mConfig.getEnableOutputFK());


        GridLayout gl = new GridLayout(1, false);

        Group optionGroup = new Group(parent, SWT.NONE);
        optionGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        optionGroup.setLayout(new GridLayout(1, false));
        optionGroup.setText(lblGroupOptions);

        // The option checkboxes sit one per row in a single column.
        chkAlwaysQuote = new Button(optionGroup, SWT.CHECK );
        chkAlwaysQuote.setText(lblAlwaysQuote);
        chkAlwaysQuote.setSelection(mConfig.getEnableAlwaysQuote());

        chkOutsidePK = new Button(optionGroup, SWT.CHECK);
        chkOutsidePK.setText(lblOutsidePK);
        chkOutsidePK.setSelection(mConfig.getEnableOutsidePK());

        chkOutsideUK = new Button(optionGroup, SWT.CHECK);
        chkOutsideUK.setText(lblOutsideUK);
        chkOutsideUK.setSelection(mConfig.getEnableOutsideUK());

        chkOutsideFK = new Button(optionGroup, SWT.CHECK);
        chkOutsideFK.setText(lblOutsideFK);
        chkOutsideFK.setSelection(mConfig.getEnableOutsideFK());


        // The terminator label and text share a nested two-column panel. Its zero margins keep it
        // aligned with the checkboxes above it.
        Composite panel = new Composite(optionGroup, SWT.NONE);
        {
            panel.setLayoutData(new GridData(GridData.FILL_BOTH));
            gl = new GridLayout(2, false);
            gl.marginHeight = 0;
            gl.marginWidth  = 0;
            panel.setLayout(gl);

            Label labelStatementTerminator = new Label(panel, SWT.NONE);
            labelStatementTerminator.setText(lblTerminator);
            labelStatementTerminator.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

            // The field is a multi-line, scrollable text, so a terminator can span several lines.
            // Whatever is typed is copied into the config unchanged on OK.
            txtTerminator = new Text(panel, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER );
            GridData gdDesc = new GridData(GridData.FILL_BOTH);
            // The height hint sizes the box to three text lines, based on the widget's own line
            // height.
            gdDesc.heightHint = 3 * txtTerminator.getLineHeight();

            txtTerminator.setLayoutData(gdDesc);

	        txtTerminator.setText(mConfig.getStatementTerminator());
        }

        Group filePathGroup = new Group(parent, SWT.NONE);
        filePathGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        filePathGroup.setLayout(new GridLayout(1, false));
        filePathGroup.setText(lblGroupPath);

        Composite filePathPanel = new Composite(filePathGroup, SWT.NONE);
        {
            filePathPanel.setLayoutData(new GridData(GridData.FILL_BOTH));
            gl = new GridLayout(3, false);

            filePathPanel.setLayout(gl);

            lblSaveFilePath = new Label(filePathPanel, SWT.LEFT);
            lblSaveFilePath.setText(lblSavePath);

            txtSaveFilePath  = new Text(filePathPanel, SWT.SINGLE | SWT.BORDER);
            txtSaveFilePath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            // The path field is read-only, so only the Browse button below can change it. A white
            // background keeps it from looking disabled.
            txtSaveFilePath.setEditable(false);
            txtSaveFilePath.setBackground(ColorConstants.white);
            txtSaveFilePath.setText(strSqlPath);

            Button mButtonChoiceFilePath = new Button(filePathPanel, SWT.PUSH);
            mButtonChoiceFilePath.setText(lblBrowse);
            mButtonChoiceFilePath.addSelectionListener(new SelectionAdapter() {
              @Override
		public void widgetSelected(SelectionEvent e) {
            	// Whatever performSaveAs returns replaces the field text. If Save As is cancelled
            	// it returns the current text, so the field stays the same.
            	txtSaveFilePath.setText(performSaveAs(new NullProgressMonitor()));

              }
            });
        }
	}

	/**
	 * Composite createDialogArea
	 * @param parent
	 */
	@Override
	public Control createDialogArea(Composite parent) {
	    // The single-column layout stacks the generate, options and path groups from top to
	    // bottom.
	    Composite composite = new Composite(parent, SWT.NONE);
	    GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Create Each Group for dialog
		createCheckboxGroup(composite);

		return composite;
	}

    /**
     * Copy the dialog values into the DDL config
     */
    private void createSaveToSqlCommand() {

    	// This captures the path that getMTextChoiceFilePath later returns.
    	mSaveFilePath = txtSaveFilePath.getText();

        // Each checkbox's state is written to its matching config setter, so the config mirrors
        // what was on screen when OK was pressed.
        mConfig.setEnableAlwaysQuote(chkAlwaysQuote.getSelection());

        mConfig.setEnableCommentTable(chkCommentTable.getSelection());
        mConfig.setEnableCommentColumn(chkCommentColumn.getSelection());
        mConfig.setEnableCreateTable(chkCreateTable.getSelection());
        mConfig.setEnableCreateView(chkCreateView.getSelection());
        mConfig.setEnableDropTable(chkDropTable.getSelection());
        mConfig.setEnableDropView(chkDropView.getSelection());
        mConfig.setEnableOutputFK(chkOutputFK.getSelection());
        mConfig.setEnableOutputIndex(chkOutputIndex.getSelection());
        mConfig.setEnableOutputConstraint(chkOutputConstraint.getSelection());
        mConfig.setEnableOutputPreSQL(chkOutputPresql.getSelection());
        mConfig.setEnableOutputPostSQL(chkOutputPostsql.getSelection());

        mConfig.setEnableOutsideFK(chkOutsideFK.getSelection());
        mConfig.setEnableOutsidePK(chkOutsidePK.getSelection());
        mConfig.setEnableOutsideUK(chkOutsideUK.getSelection());

        // The terminator text is copied as typed.
        mConfig.setStatementTerminator(txtTerminator.getText());

	}

    public DDLConfig getMConfig() {
    	// This is the same instance passed to the constructor. After OK it holds the user's
    	// choices; after Cancel it is unchanged.
    	return mConfig;
    }

    /**
     * Get the chosen save file path
     * @return save file path
     */
    public String getMTextChoiceFilePath() {
    	// Returns null if the dialog was closed without OK.
    	return mSaveFilePath;
    }

    /**
     * Get Text statement terminator
     * @return terminator
     */
    public String getStatementTerminator() {
    	// Reads the text widget directly instead of the value copied into the config on OK.
    	return txtTerminator.getText();
    }
    public boolean isCancel() {
		return isCancel;
	}

	/* called when OK button is pressed*/
    @Override
	protected void okPressed() {
        // This takes the parent of the chosen script path (level 1) and saves it under the project
        // property "sql_root_path" for the active project.
        strAbsolutePath =	FileUtil.getParentPath(txtSaveFilePath.getText(), 1);
        PluginUtil.setProperty(PluginUtil.getActiveProject(), "sql_root_path", strAbsolutePath);

        // The widget values must be copied before super.okPressed. That call closes the dialog and
        // disposes the widgets, so nothing could be read from them afterwards.
        createSaveToSqlCommand();
        super.okPressed();
	}

    private String performSaveAs(IProgressMonitor progressMonitor) {
        Shell shell= getShell();
        // SaveAsDialog lets the user pick a workspace location and file name. It returns the
        // choice as a workspace-relative IPath.
        SaveAsDialog dialog= new SaveAsDialog(shell);

        // Passes in the file for the current field text, so Save As can start from the path
        // already shown.
        dialog.setOriginalFile(FileUtil.getIFileInWorkspace(txtSaveFilePath.getText()));
        dialog.create();
        // open() blocks until the nested dialog closes and returns Window.OK or Window.CANCEL.
        int retval = dialog.open();

        if (retval == Window.CANCEL) {
            // The null check lets callers pass no monitor. The Browse handler passes a
            // NullProgressMonitor, which simply records the flag.
            if (progressMonitor != null)
                progressMonitor.setCanceled(true);
            // Returns the unchanged text, so cancelling Save As leaves the current path in place.
            return txtSaveFilePath.getText();
        }

        IPath filePath= dialog.getResult();

        if (filePath == null) {
            if (progressMonitor != null)
                progressMonitor.setCanceled(true);
            // If the dialog returned OK but no path, this returns an empty string, and the caller
            // writes that into the path field.
            return "";
        }

        // Only the last extension is stripped before ".sql" is added. So "/proj/ddl/schema.txt"
        // becomes "/proj/ddl/schema.sql", and "/proj/ddl/schema" also becomes
        // "/proj/ddl/schema.sql".
        String strDdlPath = filePath.removeFileExtension().toString();
            strDdlPath = strDdlPath + ".sql";
        	return strDdlPath;
    }

    public void setMTextChoiceFilePath(Text textChoiceFilePath) {
		// This replaces the reference to the path widget. okPressed and performSaveAs will then
		// read the new widget's text instead of the one built in createCheckboxGroup.
		txtSaveFilePath = textChoiceFilePath;
	}
}
