/*
 * A modal SWT dialog that edits a database view from a data model diagram by working on a clone of
 * it. The constructor clones the view, and the widgets built in createDialogArea write each edit
 * straight into that clone through modify listeners. The DDL tab regenerates SQL text from the
 * clone. okPressed runs its checks in a fixed order and stops at the first failure with a warning.
 * When every check passes, it fills the compound command from the clone and the original, and the
 * caller collects that command through getCommand.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ViewEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.InputRangeVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.MaxLengthVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.ToUpperCaseVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.util.CheckUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PreferenceStoreUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.DDLConfig;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.SqlLineStylerListener;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.DDLMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.StyledTextMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TabFolderMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.ViewCommandMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.NamedItemUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ViewReferenceUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ViewUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

public class EditViewDialog extends Dialog {

  /**
   * These labels and warnings are static, so they are looked up from the resource messages once,
   * when the class is loaded, and not once per dialog.
   */
  private static String lblAlias = ResourceMessages.getString("ViewDialogLabel_View_ALIAS");

  private static String lblConditional = ResourceMessages.getString("ViewDialogLabel_CONDITION");

  private static String lblViewName = ResourceMessages.getString("ViewDialogLabel_View_NAME");

  private static String lblViewRemark = ResourceMessages.getString("ViewDialogLabel_REMARKS");

  private static String lblViewTitle = ResourceMessages.getString("ViewDialogTitle_TITLE");

  /**
   * The order here fixes the tab indices used in createDialogArea: 0 is general, 1 is description
   * and 2 is DDL. The mouse listener also relies on DDL being index 2, so reordering this array
   * changes which panel each tab gets.
   */
  private static final String[] TABFOLDER_NAMES = { "GENERAL", "DESCRIPTION", "DDL" };

  private static final String TABFOLDER_PREFIX = "ViewDialogTableFolderLabel_";

  private static String lblWarning = ResourceMessages.getString("ViewDialogWaining_WARNING");

  private static String lblViewAliasNullMessage =
      ResourceMessages.getString("ViewDialogWaining_VIEW_ALIAS_NULL");

  private static String lblViewNameNullMessage =
      ResourceMessages.getString("ViewDialogWaining_VIEW_NAME_NULL");

  private static String lblViewAliasRepeatMessage =
      ResourceMessages.getString("ViewDialogWaining_VIEW_ALIAS_REPEAT");

  private static String lblViewNameRepeatMessage =
      ResourceMessages.getString("ViewDialogWaining_VIEW_NAME_REPEAT");

  /**
   * MESSAGE_1 is shared by both duplicate-alias checks in okPressed, for references and for
   * columns, while MESSAGE_2 is used for an empty column name.
   */
  private static String lblAliasWainMessage =
      ResourceMessages.getString("ViewDialogWaining_MESSAGE_1");
  private static String lblVCNameWainMessage =
      ResourceMessages.getString("ViewDialogWaining_MESSAGE_2");

  private Label mAliasLabel;

  private Text mAliasText;

  /**
   * The command starts empty and is filled only by createCommand, once okPressed has passed every
   * check, so a cancelled dialog leaves it empty.
   */
  private CompoundCommand mCommand = new CompoundCommand();

  private DataModelDiagram mDiagram = null;

  private ViewCommandMaker mCommandMaker = null;

  private Label mConditionLabel;

  private StyledText mConditionText;

  private StyledTextMaker mStyledTextMakerDdl = null;
  private StyledTextMaker mStyledTextMakerWhere = null;

  private TabFolder mTabFolder;

  private StyledText mTextDdl = null;

  private Label mViewDescriptionLabel;

  private Text mViewDescriptionText;

  private Label mViewNameLabel;

  private Text mViewNameText;

  /**
   * mViewNew is the clone that all widgets edit, while mViewOld is the view passed in, used for
   * comparison, for locating the diagram and as the target of the commands.
   */
  private View mViewNew;

  private View mViewOld;

  private Shell shell;

  private TabFolderMaker tabFolderMaker = null;

  /**
   * Both panels are created in createGeneralPanel, and okPressed dereferences their table viewers,
   * so it depends on the dialog area having been built.
   */
  EditViewColumnPanel viewColumnPanel = null;

  EditViewReferencePanel viewReferencePanel = null;

  /** プロデューサID */
  private String producerId = null;

  public EditViewDialog(Shell parentShell, TransactionalEditingDomain domain, View view,
      final ViewEditPart viewEditPart) {
    super(parentShell);
    this.mCommandMaker = new ViewCommandMaker(domain);
    shell = parentShell;
    this.mViewOld = view;
    // Edits go to a clone so that listeners firing while the user types never touch the passed-in
    // view before OK is accepted.
    this.mViewNew = ViewUtil.cloneView(view);
    this.mDiagram = ModelUtil.getDataModelDiagram(this.mViewOld);
    // Each maker gets its own instance because each one creates and holds a single StyledText: one
    // for the DDL tab, one for the condition.
    this.mStyledTextMakerDdl = new StyledTextMaker(new SqlLineStylerListener());
    this.mStyledTextMakerWhere = new StyledTextMaker(new SqlLineStylerListener());
    // The producer id of the active project later selects the DDL configuration and the DDL maker
    // used on the DDL tab.
    this.producerId =
        ApplicationProducerProjectManager.getProducerId(PluginUtil.getActiveProject());
    // The dialog blocks the rest of the application while open, and its shell can be resized.
    setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
    init();
  }

  @Override
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText(lblViewTitle);
  }

  /**
   * The commands are added in a fixed order: view properties, then the column list, then the view
   * reference list, then references computed from the original view. Their execution order follows
   * the compound command's order.
   */
  protected void createCommand() {
    this.mCommand.add(this.mCommandMaker.makeViewUpdateCommand(this.mViewNew, this.mViewOld));
    this.mCommand.add(this.mCommandMaker.makeViewColumnListUpdateCommand(this.mViewOld, this.mViewNew
        .getViewColumnList()));
    this.mCommand.add(this.mCommandMaker.makeViewReferenceListUpdateCommand(this.mViewOld,
        this.mViewNew.getViewReferenceList()));
    this.mCommand.add(this.mCommandMaker.makeReferenceListUpdateCommand(this.mViewOld));
  }

  /**
   * The condition panel holds a label and a SQL-highlighted editor, seeded from the clone's where
   * text, with at least a 50 pixel height hint.
   */
  private void CreateConditionPanel(SashForm sf) {
    Composite mConditionPanel = new Composite(sf, SWT.RESIZE);
    GridLayout gl_composite = new GridLayout(1, false);
    mConditionPanel.setLayout(gl_composite);
    mConditionPanel.setLayoutData(new GridData(GridData.FILL_BOTH));
    mConditionLabel = new Label(mConditionPanel, SWT.LEFT);
    mConditionLabel.setText(lblConditional);
    this.mStyledTextMakerWhere.createStyledText(mConditionPanel);
    this.mConditionText = this.mStyledTextMakerWhere.getStyledText();
    GridData gd_styledText = new GridData(GridData.FILL_BOTH);
    gd_styledText.heightHint = 50;
    this.mConditionText.setLayoutData(gd_styledText);
    this.mConditionText.setEditable(true);
    this.mConditionText.setText(this.mViewNew.getWhere());
    this.mConditionText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        // The text is trimmed before it is stored; for example, "  A = 1 \n" is kept as "A = 1".
        // The remarks field below is stored untrimmed.
        EditViewDialog.this.mViewNew.setWhere(EditViewDialog.this.mConditionText.getText().trim());
      }
    });
  }

  /**
   * The DDL editor is read-only and starts empty; its text is set only by the tab folder's mouse
   * listener.
   */
  private Control createDDLPanel(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new FillLayout());
    this.mStyledTextMakerDdl.createStyledText(composite);
    this.mTextDdl = this.mStyledTextMakerDdl.getStyledText();
    this.mTextDdl.setEditable(false);
    return composite;
  }

  private Control createDescriptionPanel(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout gl_composite_1 = new GridLayout(1, false);
    gl_composite_1.marginHeight = 0;
    gl_composite_1.marginWidth = 0;
    composite.setLayout(gl_composite_1);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    Composite composite_Description = new Composite(composite, SWT.NONE);
    GridLayout gl_composite_3 = new GridLayout(1, false);
    composite_Description.setLayout(gl_composite_3);
    composite_Description.setLayoutData(new GridData(GridData.FILL_BOTH));
    this.mViewDescriptionLabel = new Label(composite_Description, SWT.LEFT);
    this.mViewDescriptionLabel.setText(lblViewRemark);
    this.mViewDescriptionText =
        new Text(composite_Description, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
    // Remarks are copied back on every keystroke exactly as typed, including surrounding
    // whitespace.
    this.mViewDescriptionText.setText(this.mViewNew.getRemarks());
    GridData gd_descriptionText = new GridData(GridData.FILL_BOTH);
    gd_descriptionText.heightHint = 300;
    this.mViewDescriptionText.setLayoutData(gd_descriptionText);
    this.mViewDescriptionText.addModifyListener(new ModifyListener() {

      public void modifyText(ModifyEvent e) {
        EditViewDialog.this.mViewNew.setRemarks(EditViewDialog.this.mViewDescriptionText.getText());

      }

    });
    return composite;
  }

  @Override
  protected Control createDialogArea(Composite parent) {
    // The alias and name header sits above the tab folder inside the default dialog area.
    Composite composite = (Composite) super.createDialogArea(parent);
    createHeaderPanel(composite);
    this.tabFolderMaker = new TabFolderMaker(TABFOLDER_PREFIX, TABFOLDER_NAMES);
    this.tabFolderMaker.createTabFolder(composite);
    this.mTabFolder = this.tabFolderMaker.getMTabFolder();

    // The three panels and the DDL listener are attached only when the maker produced a folder;
    // otherwise only the header is shown.
    if (this.mTabFolder != null) {
      this.mTabFolder.getItem(0).setControl(createGeneralPanel(this.mTabFolder));
      this.mTabFolder.getItem(1).setControl(createDescriptionPanel(this.mTabFolder));
      this.mTabFolder.getItem(2).setControl(createDDLPanel(this.mTabFolder));
      // While the dialog area is being built, one warning is opened for each column whose name is
      // empty, before the dialog is shown.
      for (ViewColumn viewCol : this.mViewNew.getViewColumnList()) {
        if (viewCol.getName().equals("")) {
          MessageDialog.openWarning(shell, "Warning", "Column Name/Expression Must Be Entered");
          this.mTabFolder.getItem(0).getDisplay();
        }
      }
      // The DDL is regenerated from the clone on each mouse down on the folder while the selection
      // index is 2, so it reflects the latest edits made on the other tabs.
      this.mTabFolder.addMouseListener(new MouseAdapter() {

        @Override
        public void mouseDown(MouseEvent e) {
          int tabNum = EditViewDialog.this.mTabFolder.getSelectionIndex();
          switch (tabNum) {
          case 2:
            DDLConfig config = PreferenceStoreUtil.getDDLConfig(EditViewDialog.this.producerId);
            DDLMaker maker = new DDLMaker(config, EditViewDialog.this.producerId);
            String strDdl = maker.toDDL(getContainer(), EditViewDialog.this.mViewNew, false);
            EditViewDialog.this.mTextDdl.setText(strDdl);
            break;
          default:
            break;
          }
        }
      });
    }
    return composite;
  }

  /**
   * The panel is a vertical sash whose top part is a horizontal sash, with the reference panel and
   * the column panel split 5 to 5. Below it sits the condition panel, with the two rows split 7 to
   * 3.
   */
  private Control createGeneralPanel(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout gl_composite_Genaral = new GridLayout(1, false);
    gl_composite_Genaral.marginHeight = 0;
    gl_composite_Genaral.marginWidth = 0;
    composite.setLayout(gl_composite_Genaral);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    SashForm formV = new SashForm(composite, SWT.VERTICAL);
    GridLayout gl_composite_2 = new GridLayout(1, false);
    formV.setLayout(gl_composite_2);
    formV.setLayoutData(new GridData(GridData.FILL_BOTH));
    SashForm formH = new SashForm(formV, SWT.HORIZONTAL);
    GridLayout gl_composite_1 = new GridLayout(2, false);
    formH.setLayout(gl_composite_1);
    formH.setLayoutData(new GridData(GridData.FILL_BOTH));
    this.viewReferencePanel = new EditViewReferencePanel(formH, this.shell, this.getContainer(), this.mViewNew);
    this.viewColumnPanel = new EditViewColumnPanel(formH, this.mViewNew, this.shell);

    // Linking the panels lets the reference panel reach the column panel, which is created after
    // it.
    this.viewReferencePanel.setEditViewColumnPanel(this.viewColumnPanel);
    formH.setWeights(new int[] { 5, 5 });
    // The condition panel must be created before setWeights on formV, because SWT requires the
    // weights array to have one entry per sash child, here two.
    CreateConditionPanel(formV);
    formV.setWeights(new int[] { 7, 3 });
    return composite;
  }

  /**
   * The alias and the view name sit in a two-column grid, each text field at least 200 pixels wide
   * and writing into the clone as it changes.
   */
  private void createHeaderPanel(Composite composite) {
    Composite composite_Alias = new Composite(composite, SWT.RESIZE);
    GridLayout gl_composite_Alias = new GridLayout(2, false);
    composite_Alias.setLayout(gl_composite_Alias);
    composite_Alias.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    this.mAliasLabel = new Label(composite_Alias, SWT.LEFT);
    this.mAliasLabel.setText(lblAlias);
    this.mAliasText = new Text(composite_Alias, SWT.BORDER);
    this.mAliasText.setText(this.mViewNew.getAlias());
    GridData gd_aliasText = new GridData(GridData.FILL_HORIZONTAL);
    gd_aliasText.widthHint = 200;
    this.mAliasText.setLayoutData(gd_aliasText);
    this.mAliasText.addModifyListener(new ModifyListener() {

      public void modifyText(ModifyEvent e) {
        EditViewDialog.this.mViewNew.setAlias(EditViewDialog.this.mAliasText.getText());

      }

    });
    this.mViewNameLabel = new Label(composite_Alias, SWT.LEFT);
    this.mViewNameLabel.setText(lblViewName);
    this.mViewNameText = new Text(composite_Alias, SWT.BORDER);
    this.mViewNameText.setText(this.mViewNew.getName());
    GridData gd_viewNameText = new GridData(GridData.FILL_HORIZONTAL);
    gd_viewNameText.widthHint = 200;
    this.mViewNameText.setLayoutData(gd_viewNameText);
    // Three verify listeners run on each name input: a length limit from CheckUtil, upper-casing,
    // and the pattern "^\w+$", which only allows letters, digits and underscores.
    this.mViewNameText.addVerifyListener(new MaxLengthVerifyListener(CheckUtil.MAX_ITEM_NAME_SIZE,
        this.mViewNameText, false));
    this.mViewNameText.addVerifyListener(new ToUpperCaseVerifyListener());
    String PatternName = "^\\w+$";
    this.mViewNameText.addVerifyListener(new InputRangeVerifyListener(PatternName));
    this.mViewNameText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        EditViewDialog.this.mViewNew.setName(EditViewDialog.this.mViewNameText.getText());
      }
    });
  }

  public Command getCommand() {
    return this.mCommand;
  }

  /**
   * This resolves the diagram from the original view's container, while mDiagram comes from the
   * view itself; the alias check uses this one and the name check uses mDiagram.
   */
  public DataModelDiagram getContainer() {
    return ModelUtil.getDataModelDiagram(this.mViewOld.eContainer());
  }

  private void init() {}

  /**
   * The checks run in order: empty alias, empty name, duplicate alias, duplicate name, duplicate
   * reference alias, empty column name and duplicate column alias. Each failure shows a warning
   * and returns, keeping the dialog open.
   */
  @Override
  protected void okPressed() {

    // The empty checks read the text widgets, while the duplicate checks read the clone, which the
    // modify listeners keep equal to them.
    if (this.mAliasText.getText().equals("")) {
      MessageDialog.openWarning(shell, lblWarning, lblViewAliasNullMessage);
      return;
    }

    if (this.mViewNameText.getText().equals("")) {
      MessageDialog.openWarning(shell, lblWarning, lblViewNameNullMessage);
      return;
    }
    // Uniqueness is tested only when the alias changed, so keeping the original alias cannot clash
    // with the view's own entry in the list.
    if (!this.mViewNew.getAlias().equals(this.mViewOld.getAlias())) {
      String[] diagramName = ModelUtil.getDiagramNameList(getContainer(), true);
      if (StringListUtil.findRepeat(this.mViewNew.getAlias(), diagramName)) {
        MessageDialog.openWarning(shell, lblWarning, lblViewAliasRepeatMessage);
        return;
      }
    }
    if (!this.mViewNew.getName().equals(this.mViewOld.getName())) {
      String name = this.mViewNew.getName();
      // A changed name is first checked against data model files in the active project; when one
      // matches, {1} in the message becomes the name and {2} becomes that file's name.
      IFile file = ApplicationProducerProjectManager
					.getDMFileByName(PluginUtil.getActiveProject(),
							name);
			if (file != null) {
				String msg = StringUtil
						.replaceAll(lblViewNameRepeatMessage, "{1}", name);
				msg = StringUtil.replaceAll(msg, "{2}", file.getName());
				MessageDialog.openWarning(shell, lblWarning, msg);
				return;
			}
			
			String[] diagramName = ModelUtil.getDiagramNameList(this.mDiagram,
					false);
			// The name is then checked against names in the view's own diagram; here {2} is filled
			// with the file currently being edited.
			if (StringListUtil.findRepeat(this.mViewNew.getName(), diagramName)) {
				String msg = StringUtil.replaceAll(lblViewNameRepeatMessage,
						"{1}", name);
				file = PluginUtil.getEditFile();
				msg = StringUtil.replaceAll(msg, "{2}", file.getName());
				MessageDialog.openWarning(shell, lblWarning, msg);
				return;
			}
    }
    
    // A result other than -1 is used as an index into the reference list, so the alias list must
    // follow the same order. The table editor then opens column 1 of that row for correction.
    String[] viewRefAlias = ViewReferenceUtil.getAliasList(this.mViewNew);
    int posRefAlias = StringListUtil.findRepeat(viewRefAlias);
    if (posRefAlias != -1) {
      MessageDialog.openWarning(shell, lblWarning, lblAliasWainMessage);
      this.viewReferencePanel.getTableViewer().editElement(
          this.mViewNew.getViewReferenceList().get(posRefAlias), 1);
      return;
    }
    // Display names without aliases are checked for an empty entry; the matching column row then
    // opens for editing in column 0.
    String[] viewColNames = NamedItemUtil.getDisplayNameList(this.mViewNew.getViewColumnList(), false);
    int index = StringListUtil.findNull(viewColNames);
    if (index != -1) {
      MessageDialog.openWarning(shell, lblWarning, lblVCNameWainMessage);
      this.viewColumnPanel.getTableViewer().editElement(
          this.mViewNew.getViewColumnList().get(index), 0);
      return;
    }
    // Alias display names are checked for duplicates, and the matching column row opens for
    // editing in column 1.
    String[] viewColAlias = NamedItemUtil.getDisplayNameList(this.mViewNew
        .getViewColumnList(), true);
    int posColAlias = StringListUtil.findRepeat(viewColAlias);
    if (posColAlias != -1) {
      MessageDialog.openWarning(shell, lblWarning, lblAliasWainMessage);
      this.viewColumnPanel.getTableViewer().editElement(
          this.mViewNew.getViewColumnList().get(posColAlias), 1);
      return;
    }

    // The command is built before super.okPressed closes the dialog, so getCommand holds the full
    // update once the dialog returns OK.
    createCommand();
    super.okPressed();
  }

}
