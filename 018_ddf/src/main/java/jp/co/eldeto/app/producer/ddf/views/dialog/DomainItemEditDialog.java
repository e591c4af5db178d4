/*
 * Modal SWT dialog for adding, updating or deleting one domain of a domain group and editing that
 * domain's alias attributes and constraints. The constructor resolves the selected tree item into
 * "before" models, builds an editable "after" domain copied from it, and picks the initial
 * message. createPart then builds a group panel and three tabs and fills them, and widget
 * listeners write every edit straight into domainAfter or domainGrpAfter. okPressed checks names
 * and aliases, pushes the detail panel's values into domainAfter, and may ask for refactoring
 * confirmation. It then hands the before and after models to DomainDefComponentManager and
 * schedules a workspace job when refactoring was confirmed.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.BaseElement;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.ElementAddType;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;
import jp.co.eldeto.app.producer.ddf.ItemIds4Display;
import jp.co.eldeto.app.producer.ddf.ItemManageMode;
import jp.co.eldeto.app.producer.ddf.Validation;
import jp.co.eldeto.app.producer.ddf.util.ModelHandleUtil;
import jp.co.eldeto.app.producer.ddf.util.TableUtil;
import jp.co.eldeto.app.producer.ddf.views.dialog.part.AbstractDataTypeDetailSettingPart;
import jp.co.eldeto.app.producer.ddf.views.dialog.part.DataTypeDetailSettingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Holds two model pairs: the untouched "before" group and domain resolved from the selection, and
 * "after" copies that the widgets edit. Construction must finish resolving both pairs before any
 * widget is built, because the widget builders read them.
 */
public class DomainItemEditDialog extends DdfViewCommonDialog {
	/**
	 * Column property names for the alias table viewer. Their positions must match the
	 * COL_IDX_Alias* constants, since cell editors are stored by those indexes.
	 */
	private static final String[] ALIASTAB_COLUMN_NAMES = { "AliasLogicalName",
			"AliasPhysicalName",
			"AliasColumnName",
			"AliasRemark" };
	
	/**
	 * Column property names for the constraint table viewer, ordered to match the
	 * COL_IDX_Constraint_* constants below.
	 */
	private static final String[] CONSTRAINTTAB_COLUMN_NAMES = { "ConstraintChkbox",
			"ConstraintTitle",
			"ConstraintParam"};
	
	private static final int COL_IDX_AliasLogicalName = 0;
	private static final int COL_IDX_AliasPhysicalName = 1;
	private static final int COL_IDX_AliasColumnName = 2;
	private static final int COL_IDX_AliasRemark = 3;
	
	private static final int COL_IDX_Constraint_CHKBOX = 0;
	/**
	 * Public, so other classes can address the validation title column by the same index the
	 * dialog uses.
	 */
	public static final int COL_IDX_Constraint_Title = 1;
	private static final int COL_IDX_Constraint_Param = 2;
	
	/**
	 * Name prefix handed to TabFolderMaker; DOMAINTAB extends it for the first tab.
	 */
	public static final String DOMAIN_EDIT_DIALOG_NAME = "DomainItemEditDialog_"; //$NON-NLS-N$
	public static final String DOMAINTAB = DOMAIN_EDIT_DIALOG_NAME + "DOMAINTAB_"; //$NON-NLS-N$
	
	/**
	 * Tab positions follow the order of TABFOLDER_NAMES, so the two must be changed together.
	 */
	private static final int TAB_INDEX_Domain = 0;
	private static final int TAB_INDEX_Alias = 1;
	private static final int TAB_INDEX_Constraint = 2;
	
	/**
	 * Label texts are looked up once, when the class is loaded, and shared by every dialog
	 * instance.
	 */
	private static String lblOkBtn = Messages.getString("DomainItemEditDialog_OKBTN");
	private static String lblCancelBtn = Messages.getString("DomainItemEditDialog_CANCELBTN");
	private static String lblDomainGrpName = Messages.getString("DomainItemEditDialog_DOMAINGROUP_NAME");
	private static String lblRemarks = Messages.getString("DomainItemEditDialog_REMARK");
	private static String lblDomainLogicalName = Messages.getString("DomainItemEditDialog_DOMAINTAB_LogicalName");
	private static String lblDomainPhysicalName = Messages.getString("DomainItemEditDialog_DOMAINTAB_PhysicalName");
	private static String lblDomainDataCategory = Messages.getString("DomainItemEditDialog_DOMAINTAB_DataCategory");
	
	private static String lblBtnAdd = Messages.getString("DomainItemEditDialog_BTN_Add");
	private static String lblBtnDel = Messages.getString("DomainItemEditDialog_BTN_Delete");
	private static String lblBtn2Up = Messages.getString("DomainItemEditDialog_BTN_2Up");
	private static String lblBtn2Down = Messages.getString("DomainItemEditDialog_BTN_2Down");
	
	private static String lblAliasTabBtnAddTooltip = Messages.getString("AliasTab_BtnAddToolTip");
	private static String lblAliasTabBtnDelTooltip = Messages.getString("AliasTab_BtnDeleteToolTip");
	private static String lblConstraintTabBtnAddTooltip = Messages.getString("ConstraintTab_BtnAddTooTip");
	private static String lblConstraintTabBtnDelTooltip = Messages.getString("AliasTab_BtnDeleteToolTip");
	private static String lblConstraintTabBtn2UpTooltip = Messages.getString("ConstraintTab_Btn2UpToolTip");
	private static String lblConstraintTabBtn2DownTooltip = Messages.getString("ConstraintTab_Btn2DownToolTip");
	
	private static String lblConstraintTabParamDialogTitle = Messages.getString("ConstraintTab_ParamTitle"); 
	
	/**
	 * Tab names in display order: domain, alias, constraint.
	 */
	private static final String[] TABFOLDER_NAMES = { "DOMAINTAB", "ALIASTAB","CONSTRAINTTAB" };
			
	/**
	 * Project resolved from the producer id in isColumnNameLower; okPressed later uses its name in
	 * the progress title.
	 */
	private IProject selectedPrj;
	
	/**
	 * Before and after group models; the group text fields are filled from the before group and
	 * their listeners write into the after group.
	 */
	private DomainGroup domainGrpBefore = null;
	private DomainGroup domainGrpAfter = null;
	/**
	 * domainBefore is the domain as resolved from the selection; domainAfter is the copy the
	 * widgets edit and okPressed submits.
	 */
	private Domain domainBefore = null;
	private Domain domainAfter = null;
	/**
	 * Set only when an Attribute was selected, and reused by handleDeletePressed for the row being
	 * removed.
	 */
	private Attribute selectedAttribute = null;
	private Constraint selectedConstraint = null;
	
	private Label mLabelDomainGrpName = null;
	private Label mLabelDomainGrpRemark = null;
	private Text mTextDomainGrpName = null;
	private Text mTextDomainGrpRemark = null;

	private Label mLabelDomainLogicalName = null;
	private Label mLabelDomainCategory = null;
	private Label mLabelDomainPhysicalName = null;
	private Label mLabelDomainRemark = null;
	private Text mTextDomainLogicalName = null;
	private Text mTextDomainPhysicalName = null;
	private Combo mComboDataCategory = null;
	private Text mTextDomainRemark = null;

	private Button mAliasTabBtnAddNew = null;
	private Button mAliasTabBtnDelete = null;
	private Button constraintTabBtnAddNew = null;
	private Button constraintTabBtnDelete = null;
	private Button constraintTabBtn2Up = null;
	private Button constraintTabBtn2Down = null;
	
	private TabFolder mTabFolder = null;
	private TabFolderMaker mTabFolderMaker = null;
	
	/**
	 * Alias table widgets; aliasSelectedTableItem tracks the first selected row so Delete knows
	 * what to remove.
	 */
	private Table aliasTable = null;
	private TableMaker aliasTableMaker = null;
	private TableViewer aliasTableViewer = null;
	private TableItem aliasSelectedTableItem = null;
	
	/**
	 * Constraint table widgets; constraintSelectedTableItem is the first selected row, reset after
	 * delete or move.
	 */
	private Table constraintTable = null;
	private TableMaker constraintTableMaker = null;
	private TableViewer constraintTableViewer = null;
	private TableItem constraintSelectedTableItem = null;
	
	/**
	 * Alias cell editors, indexed by the COL_IDX_Alias* constants.
	 */
	AliasTextCellEditor[] cellEditors = null;
	
	//CombBoxで選択する部品とそのrootの入れ物
	private Composite domainPanel = null;
	/**
	 * The detail area stacks one settings panel per data category and shows only the StackLayout's
	 * topControl.
	 */
	private Composite domainDetailPanel = null;
	private StackLayout domainDetailPanelStackLayout = null;
	
	private BaseElement selectedItem = null;
	/**
	 * Operation that opened the dialog; it decides the initial message, the enabled widgets and
	 * the checks run on OK.
	 */
	public ItemManageMode selectContextMenuMode = null;
	
	/**
	 * Owns the per-category detail panels; combo index N selects panel N through getActivePanel.
	 */
	private DataTypeDetailSettingManager dataTypeDetailPanelMgr = null;
	
	/**
	 * Project setting that makes typed column names lower case when true and upper case when
	 * false.
	 */
	private boolean columnNameLower = false;
	
	private Text columnNameTextObj = null;
	
	/**
	 * Last tab the user was allowed to reach; the tab mouse listener returns to it while an error
	 * is showing.
	 */
	private int currSelectedTabIndex = 0;
	
	/**
	 * True when the domain's item id is referenced by components; it makes the physical name
	 * read-only and blocks deletion.
	 */
	private boolean cannotChangePhysicalNameFlg = false;
	
	/**
	 * Expects selectedObj to be a DomainGroup, Domain or Attribute. The producer id is stored
	 * before the model setup because the component lookups in prepareModelsForUpdate need it.
	 */
	public DomainItemEditDialog(Shell parentShell, String activeProjectProducerId, Object selectedObj, ItemManageMode selectContextMenuMode) {
		super(parentShell);
		this.selectedItem = (BaseElement)selectedObj;
		this.activeProjectProducerId = activeProjectProducerId;
		this.selectContextMenuMode = selectContextMenuMode;
		
		//ダイアログをモーダルかつサイズ変更可能にする
		setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
		
		// Order matters: prepareModelsForUpdate copies from domainBefore, which only
		// specifyUpdateModels assigns, and sets cannotChangePhysicalNameFlg, which the delete
		// branch below reads.
		specifyUpdateModels();
		prepareModelsForUpdate();
	    
		// Must run before the alias table is built, because the column name verify listener reads
		// columnNameLower.
		this.isColumnNameLower();
		
		//メッセージエリアの初期表示を意図的に指定
		setInitMessageType(IMessageProvider.INFORMATION);
		if (this.selectContextMenuMode == ItemManageMode.DOMAIN_ADD) {
			setInitMessage(Messages.getString("DomainItemEditDialog_InitMessage_DomainAdd"));
		} else if (this.selectContextMenuMode == ItemManageMode.DOMAIN_UPDATE) {
			setInitMessage(Messages.getString("DomainItemEditDialog_InitMessage_DomainUpdate"));
		} else if (this.selectContextMenuMode == ItemManageMode.DOMAIN_DELETE) {
			//コンポーネントから参照されているかをチェック
			if (cannotChangePhysicalNameFlg) {
				setInitMessage(Messages.getString("DomainItemEditDialog_InitMessage_ItemDelete_Err"));
				setInitMessageType(IMessageProvider.ERROR);
			} else {
				setInitMessage(Messages.getString("DomainItemEditDialog_InitMessage_DomainDelete"));
			}
		} else if (this.selectContextMenuMode == ItemManageMode.ALIAS_UPDATE) {
			setInitMessage(Messages.getString("DomainItemEditDialog_InitMessage_Attribute"));
		} else {
			setInitMessage(Messages.getString("DomainGroupEditDialog_InitMessage"));
		}
		
		// Checked after the mode-based message so that, for updates of builder-added domains, this
		// warning replaces the update message.
		if (this.selectContextMenuMode == ItemManageMode.DOMAIN_UPDATE &&
				domainAfter.getDomainGroup().getItemAddMode() == ElementAddType.AUTO_ADD_BY_BUILDER) {  //自動追加ドメインの場合
			setInitMessage(Messages.getString("DomainItemEditDialog_InitMessage_Domain4UpdateIsAutoAdd"));
			setInitMessageType(IMessageProvider.WARNING);
		}
	}
	
	/**
	 * Builds a fresh group whose first domain becomes domainAfter, copies domainBefore into it and
	 * keeps domainBefore's item id. With the same id, duplicate name checks and the component
	 * reference check see the edited copy as the same item. Nothing is set up when nothing was
	 * selected.
	 */
	private void prepareModelsForUpdate() {
		
		if (this.selectedItem != null) {
			domainGrpAfter = ModelHandleUtil.initDomainGroup();
			domainAfter = domainGrpAfter.getDomains().get(0);
			ModelHandleUtil.copyDomain(domainBefore, domainAfter);
			domainAfter.setItemId(domainBefore.getItemId()); //IDをdomainBeforeから引き継ぐ。
			cannotChangePhysicalNameFlg = DomainDefComponentManager.isUsedInComponents(activeProjectProducerId, domainAfter.getItemId());
		}
	}		
	
	/**
	 * Resolves the selection into domainGrpBefore and domainBefore. A group whose id equals the
	 * display placeholder literal is replaced by a fresh group with its own first domain. A real
	 * group gets a new domain attached to it. A Domain or an Attribute supplies its own domain and
	 * that domain's group.
	 */
	private void specifyUpdateModels(){
		if (this.selectedItem instanceof DomainGroup) {
			domainGrpBefore = (DomainGroup) selectedItem;
			if (ItemIds4Display.ITEM_ID_4DISP.getLiteral().equals(domainGrpBefore.getItemId())) { //Domainが未作成なので、この段階でdomanBeforeをまず作成しないとダメ。
				domainGrpBefore = ModelHandleUtil.initDomainGroup();
				domainBefore = domainGrpBefore.getDomains().get(0);
			} else {
				domainBefore = ModelHandleUtil.initDomain();
				domainBefore.setDomainGroup(domainGrpBefore);
			}
		} else if (this.selectedItem instanceof Domain) {
			domainBefore = (Domain) selectedItem;
			domainGrpBefore = domainBefore.getDomainGroup();
		} else if (this.selectedItem instanceof Attribute) {
			selectedAttribute = (Attribute) selectedItem;
			domainBefore = selectedAttribute.getDomain();
			domainGrpBefore = domainBefore.getDomainGroup();
		}
		
		// Builder-added groups set sharedDdfsItemFlg to false and all others to true; the flag
		// later selects which validations the constraint tab offers.
		if (this.domainGrpBefore.getItemAddMode() == ElementAddType.AUTO_ADD_BY_BUILDER) {  //自動追加ドメインの場合
			this.sharedDdfsItemFlg = false;
		} else {
			this.sharedDdfsItemFlg = true;
		}
	}

	/**
	 * cannotChangePhysicalNameFlgを取得します
	 * 
	 * @return cannotChangePhysicalNameFlg
	 */
	public boolean isCannotChangePhysicalNameFlg() {
		return cannotChangePhysicalNameFlg;
	}

	/* ボタンバーのボタン作成 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, lblOkBtn, true);
		createButton(parent, IDialogConstants.CANCEL_ID, lblCancelBtn, false);
		
		if (selectContextMenuMode == ItemManageMode.DOMAIN_DELETE) {
			// An ERROR initial message in delete mode means the domain is referenced by
			// components, so OK stays disabled and the user can only cancel.
			if (getInitMessageType() == IMessageProvider.ERROR) { //コンポーネントから参照されている場合.
				if (getButton(IDialogConstants.OK_ID) != null) {
					getButton(IDialogConstants.OK_ID).setEnabled(false);
				}
			} else { 
				getButton(IDialogConstants.OK_ID).setFocus();
			}
		} else {
			// Name validation is attached in every mode except delete, where all fields are
			// disabled anyway.
			createValidation();
			
			/* 属性更新時の初期フォーカスの設定 */
			if (selectContextMenuMode == ItemManageMode.ALIAS_UPDATE) {
				aliasTable.setFocus();
			}
		}
		
	}
	
	/**
	 * OK starts disabled when the logical name is empty. Later edits to either name run the active
	 * detail panel's validation and copy the text into domainAfter only if it passes. The physical
	 * name field also has the unconditional listener added in createDomainInfoPanel, and SWT calls
	 * that earlier listener first.
	 */
	private void createValidation() {
		if (mTextDomainLogicalName.getText().equals("")) {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
		mTextDomainLogicalName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				boolean isValidItemName = callNameValidateMethod();
				if (isValidItemName) {
					domainAfter.setLogicalName(mTextDomainLogicalName.getText());
				};
			}
		});
		
		mTextDomainPhysicalName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				boolean isValidItemName = callNameValidateMethod();
				if (isValidItemName) {
					domainAfter.setPhysicalName(mTextDomainPhysicalName.getText());
				};
			}
		});
	}
	
	/**
	 * Validation is delegated to the detail panel for the category now selected in the combo, so
	 * the rules can differ per data category.
	 */
	private boolean callNameValidateMethod() {
		int selectedDataCategoryIdx = mComboDataCategory.getSelectionIndex();
		AbstractDataTypeDetailSettingPart selectedPanel = dataTypeDetailPanelMgr.getActivePanel(selectedDataCategoryIdx);
		return selectedPanel.validateDomainDefTabInfo();
	}
	
	/**
	 * Checks run in a fixed order and return false at the first failure, leaving its message
	 * shown. The order is: logical name empty, logical name used by another item, physical name
	 * empty (only when the flag is set), then physical name used by another item. The duplicate
	 * lookups exclude the id from getItemId4Validation so the domain does not clash with itself.
	 * For example, with the flag false and an empty physical name, both physical checks are
	 * skipped and the result is true.
	 */
	public boolean validateItemLogicalAndPhysicalName(boolean physicalNameEmptyIsErrorFlg) {
		//論理名の入力チェック。
		if (mTextDomainLogicalName.getText().equals("")) {
			setMessage(Messages.getString("Domain_Err_LogicalNameNotEmpty"), IMessageProvider.ERROR);
			return false;
		}
		String logicalNameForDuplicateCheck = mTextDomainLogicalName.getText();
		boolean existNameFlg = DomainDefComponentManager.existsLogicalName(activeProjectProducerId, logicalNameForDuplicateCheck, getItemId4Validation());
		if (existNameFlg) {
			setMessage(Messages.getString("Domain_Err_SameLogicalNameExist"), IMessageProvider.ERROR);
			return false;
		}
		clearErrMessage();
		
		//物理名の入力チェック。
		if (physicalNameEmptyIsErrorFlg) {
			if (mTextDomainPhysicalName.getText().equals("")) {
				setMessage(Messages.getString("Domain_Err_PysicalNameNotEmpty"), IMessageProvider.ERROR);
				return false;
			}
		}
		if (!mTextDomainPhysicalName.getText().equals("")) {
			String physicalNameForDuplicateCheck = mTextDomainPhysicalName.getText();
			boolean existPhysicalNameFlg = DomainDefComponentManager.existsPhysicalName(activeProjectProducerId, physicalNameForDuplicateCheck, getItemId4Validation());
			if (existPhysicalNameFlg) {
				setMessage(Messages.getString("Domain_Err_SamePhysicalNameExist"), IMessageProvider.ERROR);
				return false;
			}
			clearErrMessage();			
		}
		
		return true;		
	}
	
	/**
	 * Id that the duplicate name lookups exclude: the new domain's id when adding, otherwise the
	 * id of the domain being edited.
	 */
	public String getItemId4Validation() {
		if (selectContextMenuMode == ItemManageMode.DOMAIN_ADD) {
			return domainAfter.getItemId();
		} else {
			return domainBefore.getItemId();
		}
	}

	
	/**
	 * Panels must all exist before setInitValues fills them, and setInitState then enables or
	 * disables controls that the tab panels created.
	 */
	@Override
	protected void createPart(Composite parent) {

		createDomainGrpPanel(parent);
		createTabFolder(parent);
		
		setInitValues();
		setInitState();
	}
	
	/**
	 * Two-column label/text grid for the group name and remark; both listeners write into
	 * domainGrpAfter.
	 */
	private void createDomainGrpPanel(Composite parent) {
		Composite domainGrpPanel = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		domainGrpPanel.setLayout(gridLayout);
		domainGrpPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		int labelStyle = SWT.NONE;
		int textStyle = SWT.BORDER | SWT.SINGLE;
		int layoutDataStyle = GridData.FILL_HORIZONTAL;
		
		mLabelDomainGrpName = new Label(domainGrpPanel, labelStyle);
		mLabelDomainGrpName.setText(lblDomainGrpName);
		mTextDomainGrpName = new Text(domainGrpPanel, textStyle);
		mTextDomainGrpName.setLayoutData(new GridData(layoutDataStyle));
		// Text.setText fires modify events, so when setInitValues loads the name from
		// domainGrpBefore, this listener copies it into domainGrpAfter as well.
		mTextDomainGrpName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				domainGrpAfter.setDisplayName(mTextDomainGrpName.getText());
			}
		});
		
		mLabelDomainGrpRemark = new Label(domainGrpPanel, labelStyle);
		mLabelDomainGrpRemark.setText(lblRemarks);
		mTextDomainGrpRemark = new Text(domainGrpPanel, textStyle);
		mTextDomainGrpRemark.setLayoutData(new GridData(layoutDataStyle));
		mTextDomainGrpRemark.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				domainGrpAfter.setRemark(mTextDomainGrpRemark.getText());
			}
		});
		
	}	
	
	
	private void createTabFolder(Composite parent) {
		mTabFolderMaker = new TabFolderMaker(DOMAIN_EDIT_DIALOG_NAME, TABFOLDER_NAMES);
		mTabFolderMaker.createTabFolder(parent);
	
		mTabFolder = mTabFolderMaker.getMTabFolder();
		// If TabFolderMaker produced no folder, no tab contents or tab listener are created.
		if (mTabFolder == null) {
			return;
		}
		
		mTabFolder.getItem(TAB_INDEX_Domain).setControl(createDomainDefPanel(mTabFolder));
		mTabFolder.getItem(TAB_INDEX_Alias).setControl(createAliasPanel(mTabFolder));
		mTabFolder.getItem(TAB_INDEX_Constraint).setControl(createContraintPanel(mTabFolder));
		// コンポーネントのTAB押下処理
		mTabFolder.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				
				//タブ移動しようとしているがエラー状態にあれば移動させない=>元のタブにフォーカスを戻す。
				boolean isErrorState = isErrState();
				if (isErrorState){
					MessageDialog.openError(getShell(), Messages.getString("ErrorMsg_NoTabMoveBecauseErrorExistTitle"), 
							Messages.getString("ErrorMsg_NoTabMoveBecauseErrorExistMssg"));
					mTabFolder.setSelection(currSelectedTabIndex);
				}
				currSelectedTabIndex = mTabFolder.getSelectionIndex();

				switch (mTabFolder.getSelectionIndex()) {
				case TAB_INDEX_Domain:	
					break;
				case TAB_INDEX_Alias:
					break;
				// Constraint rows are rebuilt from domainAfter each time this tab is entered, so
				// edits made through the cell modifier show with current values. The alias tab is
				// not rebuilt.
				case TAB_INDEX_Constraint:
					if (domainAfter != null && domainAfter.getConstraints() != null) {
						constraintTable.removeAll();
						int cnt = domainAfter.getConstraints().size() ;
						for (int i = 0; i < cnt; i++) {
							Constraint constraint = domainAfter.getConstraints().get(i);
							DomainItemEditDialog.this.makeTableItem4Constraint(constraint, i);
						}
					}
					break;
				}
			}
		});
	}
	
	/**
	 * Single-column wrapper with no margins around the domain info panel.
	 */
	private Control createDomainDefPanel(Composite parent) {
		Composite domainDefPanel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		domainDefPanel.setLayout(layout);
		createDomainInfoPanel(domainDefPanel);
		
		return domainDefPanel;
	}

	/**
	 * Two-column panel holding the alias table and its button row, which spans both columns.
	 */
	private Control createAliasPanel(Composite parent) {
		Composite attrDefPanel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		attrDefPanel.setLayout(layout);
		attrDefPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createAliasTable(attrDefPanel);
		createAliasTblButtonPanel(attrDefPanel);
		return attrDefPanel;
	}
	
	/**
	 * Same layout as the alias panel, for the constraint table and its four buttons.
	 */
	private Control createContraintPanel(Composite parent) {
		Composite constraintPanel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;		
		constraintPanel.setLayout(layout);
		constraintPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createConstraintTable(constraintPanel);
		createConstraintTblButtonPanel(constraintPanel);
		return constraintPanel;
	}

	/**
	 * Builds, in grid order, the logical name, remark, a separator, the physical name, the data
	 * category combo and the stacked detail area. The detail panel manager is created last but is
	 * referenced by earlier listeners, which only run after this method has returned.
	 */
	private void createDomainInfoPanel(Composite parent) {
		domainPanel = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		domainPanel.setLayout(gridLayout);
		domainPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		int labelStyle = 5000;
		int textWidgetStyle = SWT.BORDER | SWT.SINGLE;
		int comoboWidgetStyle = SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY;
		int textDataStyle = GridData.FILL_HORIZONTAL;
		
		mLabelDomainLogicalName = new Label(domainPanel, labelStyle);
		mLabelDomainLogicalName.setText(lblDomainLogicalName);
		mTextDomainLogicalName = new Text(domainPanel, textWidgetStyle);
		mTextDomainLogicalName.setLayoutData(new GridData(textDataStyle));
		
		mLabelDomainRemark = new Label(domainPanel, labelStyle);
		mLabelDomainRemark.setText(lblRemarks);
		mTextDomainRemark = new Text(domainPanel, textWidgetStyle);
		mTextDomainRemark.setLayoutData(new GridData(textDataStyle));
		mTextDomainRemark.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				domainAfter.setRemark(mTextDomainRemark.getText());
			}
		});
		
		//物理名特殊設定
		int separatorStyle = SWT.NONE;
		Composite separatorPanel = new Composite(domainPanel, separatorStyle);
		GridData gdData = new GridData(GridData.FILL_HORIZONTAL);
		gdData.horizontalSpan = 2;
		separatorPanel.setLayoutData(gdData);
		separatorPanel.setLayout(new GridLayout());
		int separatorLabelStyle = SWT.SEPARATOR | SWT.SHADOW_OUT | SWT.HORIZONTAL;
		Label label = new Label(separatorPanel, separatorLabelStyle);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		mLabelDomainPhysicalName = new Label(domainPanel, labelStyle);
		mLabelDomainPhysicalName.setText(lblDomainPhysicalName);
		int mTextDomainPhysicalNameStyle = textWidgetStyle;
		// The physical name is read-only for builder-added groups and for domains referenced by
		// components, so renames of those cannot start here.
		if (domainGrpBefore.getItemAddMode() == ElementAddType.AUTO_ADD_BY_BUILDER || cannotChangePhysicalNameFlg) {
			//自動追加の場合は編集不可にする
			mTextDomainPhysicalNameStyle = mTextDomainPhysicalNameStyle | SWT.READ_ONLY;
		}
		mTextDomainPhysicalName = new Text(domainPanel, mTextDomainPhysicalNameStyle);
		mTextDomainPhysicalName.setLayoutData(new GridData(textDataStyle));

		if (domainGrpBefore.getItemAddMode() == ElementAddType.AUTO_ADD_BY_BUILDER) {
		}
		
		// Besides updating domainAfter, this passes the physical name to the detail panels as
		// their column name, so the two stay in step.
		mTextDomainPhysicalName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				domainAfter.setPhysicalName(mTextDomainPhysicalName.getText());				
				dataTypeDetailPanelMgr.setColumnName(mTextDomainPhysicalName.getText());
			}
		});
		
		//データ種別特殊設定
		mLabelDomainCategory = new Label(domainPanel, labelStyle);
		mLabelDomainCategory.setText(lblDomainDataCategory);
		mComboDataCategory = new Combo(domainPanel, comoboWidgetStyle);
		// The combo labels come from getDataCategories, so combo index i is also the panel index,
		// and index 0 is the default entry.
		String[] categories = getDataCategories();
		mComboDataCategory.setVisibleItemCount(categories.length);
		mComboDataCategory.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mComboDataCategory.setItems(categories);
		mComboDataCategory.select(0);
		mComboDataCategory.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				int selectedIdx = mComboDataCategory.getSelectionIndex();
				int oldPanelIdx = getSelectedDataCategoryIndex(domainAfter.getDataCategory());
				
				if (domainAfter.isUseInSqlFlg() && selectedIdx == 0) {
					setMessage(Messages.getString("DomainItemEditDialog_Err_CantNotUseDefaultDataCategory"), IMessageProvider.WARNING);
					mComboDataCategory.select(oldPanelIdx);
					return ;
				}

				String selectedStr = mComboDataCategory.getItem(selectedIdx);
				
				domainAfter.setDataCategory(getSelectedDataCategory(selectedStr));
				AbstractDataTypeDetailSettingPart currDisplayPanel = dataTypeDetailPanelMgr.getActivePanel(oldPanelIdx);
				AbstractDataTypeDetailSettingPart toDisplayPanel = dataTypeDetailPanelMgr.getActivePanel(selectedIdx);
				domainDetailPanelStackLayout.topControl = toDisplayPanel;
				
				dataTypeDetailPanelMgr.setColumnNameCustomFlgAndColumnName(currDisplayPanel, toDisplayPanel);
				
				domainDetailPanel.layout();

				callNameValidateMethod();
			}
		});
		
		//詳細設定エリアのpanel
		int domainDetailPanelStyle = SWT.NONE;
		domainDetailPanel = new Composite(domainPanel, domainDetailPanelStyle);
		GridData grdData4Detail = new GridData(GridData.FILL_BOTH);
		grdData4Detail.horizontalSpan = 2;
		domainDetailPanel.setLayoutData(grdData4Detail);
		domainDetailPanelStackLayout = new StackLayout();
		domainDetailPanelStackLayout.marginHeight = 0;
		domainDetailPanelStackLayout.marginWidth = 0;
		domainDetailPanel.setLayout(domainDetailPanelStackLayout);
		
		//データ種別詳細panel作成
		try {
			dataTypeDetailPanelMgr = new DataTypeDetailSettingManager();
			dataTypeDetailPanelMgr.createDataTypeDetailPanels(domainDetailPanel, activeProjectProducerId, domainAfter, selectContextMenuMode, this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns one more label than there are categories: slot 0 is the default label and category k
	 * sits at k+1. For example, 3 categories give 4 labels.
	 */
	private String[] getDataCategories()  {
		List<XSDDatatypeCategory> categories = ApplicationProducerDatatypeManager.getXSDDatatypeCategoryList();
		int size = categories.size();
		String[] dataCategories = new String[size + 1];
		int index = 1;
		dataCategories[0] = Messages.getString("DomainItemEditDialog_DataCategory_Default");
		for (XSDDatatypeCategory category : categories ) {
			dataCategories[index++] = category.getDefaultLabel();
		}
		return dataCategories;
	}
	
	/**
	 * Maps a combo label back to its category name by comparing default labels. It returns null
	 * when no category has that label, as for the default entry.
	 */
	private String getSelectedDataCategory(String selectedLabel) {
		List<XSDDatatypeCategory> categories = ApplicationProducerDatatypeManager.getXSDDatatypeCategoryList();
		for (XSDDatatypeCategory category : categories ) {
			if (category.getDefaultLabel().equals(selectedLabel)) {
				return category.getName();
			}
		}
		return null;
	}
	
	/**
	 * Converts a category name to its label, then to that label's position in getDataCategories.
	 * If several categories share the name, the last match is used. A null or unknown name finds
	 * no label and yields 0, the default entry. For example, the name of the second category maps
	 * to index 2.
	 */
	private int getSelectedDataCategoryIndex(String selectedCategoryName) {
		List<XSDDatatypeCategory> categories = ApplicationProducerDatatypeManager.getXSDDatatypeCategoryList();
		String selectedCategoryLabel = null;
		for (XSDDatatypeCategory category : categories ) {
			if (category.getName().equals(selectedCategoryName)) {
				selectedCategoryLabel = category.getDefaultLabel();
			}
		}
		String[] categoryLabels = getDataCategories();
		int idx = 0;
		for (String categoryLabel : categoryLabels ) {
			if (categoryLabel.equals(selectedCategoryLabel)) {
				return idx;
			}
			 idx++;
		}
		return 0;
	}
	
	/**
	 * Returns the displayed label, not the category name; the combo is given a selection when it
	 * is created.
	 */
	public String getSelectedDataCategory() {
		int selectedIdx = mComboDataCategory.getSelectionIndex();
		return mComboDataCategory.getItem(selectedIdx);
	}
	
	/**
	 * Fails fast when prepareModelsForUpdate built no after models, which happens when the dialog
	 * was opened with no selection.
	 */
	private void setInitValues() {
		if (domainGrpAfter == null) {
			throw new IllegalArgumentException("ドメイングループ情報がnullです。");
		}
		if (domainAfter == null) {
			throw new IllegalArgumentException("ドメイン情報がnullです。");
		}
		
		// Group fields load from the before group and the domain fields from the after copy. Each
		// setText fires the field's modify listeners, which write the same values back into the
		// after models.
		mTextDomainGrpName.setText(domainGrpBefore.getDisplayName());
		
		mTextDomainGrpRemark.setText(domainGrpBefore.getRemark());
		
		mTextDomainLogicalName.setText(domainAfter.getLogicalName());
		
		mTextDomainRemark.setText(domainAfter.getRemark());
		
		mTextDomainPhysicalName.setText(domainAfter.getPhysicalName());
		
		if (cannotChangePhysicalNameFlg) {
		}
		
		// A domain with no category, or with an unknown one, shows the default entry. Only a real
		// category's panel is filled from domainAfter.
		int dispPanelIdx = 0; //初期値はまだ無の状態のパネルのインデックス
		if (domainAfter.getDataCategory() != null ) {
			String selectedDataCategoryName = domainAfter.getDataCategory();
			dispPanelIdx = getSelectedDataCategoryIndex(selectedDataCategoryName);
		}
		{
			// Programmatic select sends no selection event, so the combo listener does not run
			// here and the stack's top panel is set directly.
			mComboDataCategory.select(dispPanelIdx);
			
			AbstractDataTypeDetailSettingPart activePanel = dataTypeDetailPanelMgr.getActivePanel(dispPanelIdx);

			if (dispPanelIdx != 0) { //初期値じゃないなら、ドメインの内容を設定
				activePanel.setInitValues(domainAfter);
			}

			domainDetailPanelStackLayout.topControl = activePanel;
		}
	}
	
	/**
	 * Add and update lock only the group fields. Delete disables every input so the domain is only
	 * reviewed. Alias update locks the domain and constraint inputs and opens the alias tab.
	 */
	private void setInitState() {
		if (selectContextMenuMode == ItemManageMode.DOMAIN_ADD) {
			mTextDomainGrpName.setEnabled(false);
			mTextDomainGrpRemark.setEnabled(false);
			mTextDomainLogicalName.setFocus();
		}
		
		if (selectContextMenuMode == ItemManageMode.DOMAIN_UPDATE) {
			mTextDomainGrpName.setEnabled(false);
			mTextDomainGrpRemark.setEnabled(false);
			mTextDomainLogicalName.setFocus();
		}
		
		if (selectContextMenuMode == ItemManageMode.DOMAIN_DELETE) {
			mTextDomainGrpName.setEnabled(false);
			mTextDomainGrpRemark.setEnabled(false);
			mTextDomainLogicalName.setEnabled(false);
			mTextDomainRemark.setEnabled(false);
			mTextDomainPhysicalName.setEnabled(false);
			mComboDataCategory.setEnabled(false);
			mAliasTabBtnAddNew.setEnabled(false);
			mAliasTabBtnDelete.setEnabled(false);
			aliasTable.setEnabled(false);
			constraintTable.setEnabled(false);
			constraintTabBtnAddNew.setEnabled(false);
			constraintTabBtnDelete.setEnabled(false);
			constraintTabBtn2Up.setEnabled(false);
			constraintTabBtn2Down.setEnabled(false);
		}
		
		if (selectContextMenuMode == ItemManageMode.ALIAS_UPDATE) {
			mTextDomainGrpName.setEnabled(false);
			mTextDomainGrpRemark.setEnabled(false);
			mTextDomainLogicalName.setEnabled(false);
			mTextDomainRemark.setEnabled(false);
			mTextDomainPhysicalName.setEnabled(false);
			mComboDataCategory.setEnabled(false);
			mTabFolder.setSelection(TAB_INDEX_Alias);
			constraintTable.setEnabled(false);
			constraintTabBtnAddNew.setEnabled(false);
			constraintTabBtnDelete.setEnabled(false);
			constraintTabBtn2Up.setEnabled(false);
			constraintTabBtn2Down.setEnabled(false);
		}
		
	}
	
	/**
	 * Reads the project's boolean "out_col_as_lower" setting and also keeps the project for later
	 * use in okPressed.
	 */
	void isColumnNameLower() {
		selectedPrj = ApplicationProducerProjectManager.getProjectByProducerId(this.activeProjectProducerId);
		boolean lowerCaseFlg = ApplicationProducerProjectManager.getBoolean(selectedPrj, "out_col_as_lower");
		this.columnNameLower =  lowerCaseFlg; 
	}	
	
	/**
	 * 属性情報テーブル作成
	 * @param parent
	 */
	private void createAliasTable(Composite parent) {
		// The viewer's column properties reuse the column names, which the cell modifier receives
		// too, so the modifier can identify the edited column by property.
		aliasTableMaker = new TableMaker("AttributesInfoTable", ALIASTAB_COLUMN_NAMES, null);
		aliasTableMaker.createTable(parent);
		aliasTable = aliasTableMaker.getTable();
		aliasTableViewer = aliasTableMaker.getTableViewer();
		aliasTableViewer.setColumnProperties(ALIASTAB_COLUMN_NAMES);
		
		this.cellEditors = new AliasTextCellEditor[ALIASTAB_COLUMN_NAMES.length];
		cellEditors[COL_IDX_AliasLogicalName] = new AliasTextCellEditor(aliasTable);
		cellEditors[COL_IDX_AliasLogicalName].setDomainItemEditDialog(this);
		
		cellEditors[COL_IDX_AliasPhysicalName] = new AliasTextCellEditor(aliasTable);
		cellEditors[COL_IDX_AliasPhysicalName].setDomainItemEditDialog(this);
		
		cellEditors[COL_IDX_AliasColumnName] = new AliasTextCellEditor(aliasTable);
		cellEditors[COL_IDX_AliasColumnName].setDomainItemEditDialog(this);
		// The column name editor's Text changes the case of each keystroke or paste before it is
		// accepted. With columnNameLower false, typing "abc" yields "ABC".
		columnNameTextObj = (Text) cellEditors[COL_IDX_AliasColumnName].getControl();
		columnNameTextObj.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				if (DomainItemEditDialog.this.columnNameLower) {  //小文字で出力
					e.text = e.text.toLowerCase();	
				} else {	//大文字で出力
					e.text = e.text.toUpperCase();	
				}
			}
		});		
		
		// Unlike the other three editors, the remark editor is not given this dialog.
		cellEditors[COL_IDX_AliasRemark] = new AliasTextCellEditor(aliasTable);		
		
		aliasTableViewer.setCellEditors(cellEditors);
		
		aliasTableViewer.setCellModifier(new AliasTableCellModifier(ALIASTAB_COLUMN_NAMES, this));
		
		aliasTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleTableSelectionChanged();
			}
		});
		
		// Rows are created in the attribute list's order. makeTableItem returns a row index only
		// for the attribute that was selected in alias update mode, and the last such index is
		// kept.
		int selectedAttrIndex = -1;
		
		if (domainAfter != null && domainAfter.getAttributes() != null ) {
			int idx = -1;
			int cnt = domainAfter.getAttributes().size();
			for (int i = 0; i < cnt; i++) {
				Attribute attribute = domainAfter.getAttributes().get(i);
				idx = makeTableItem(attribute, i);
				if (idx != -1) {
					selectedAttrIndex = idx;
				}
			}
		}
		
		// The selected attribute's row is pre-selected. SWT sends no selection event for this, so
		// the delete button keeps its initial disabled state until the user selects a row.
		if (selectContextMenuMode == ItemManageMode.ALIAS_UPDATE
				&& selectedItem instanceof Attribute) {
			if (selectedAttrIndex != -1) {
				aliasTable.select(selectedAttrIndex);
			}
		}		
	}
	
	private void createConstraintTable(Composite parent) {
		
		constraintTableMaker = new TableMaker("ConstraintsInfoTable", CONSTRAINTTAB_COLUMN_NAMES, null);
		constraintTableMaker.createTable(parent);
		constraintTable = constraintTableMaker.getTable();
		constraintTableViewer = constraintTableMaker.getTableViewer();
		constraintTableViewer.setColumnProperties(CONSTRAINTTAB_COLUMN_NAMES);
		
		// This local array shadows the cellEditors field, which holds only the alias editors.
		CellEditor[] cellEditors = new CellEditor[CONSTRAINTTAB_COLUMN_NAMES.length];
		cellEditors[COL_IDX_Constraint_CHKBOX] = new CheckboxCellEditor(constraintTable);

		//Validationモデルから種類を動的に設定する。
		EList<Validation> validationsOfProject = DomainDefComponentManager.getValidationsOfProject(activeProjectProducerId  , this.sharedDdfsItemFlg);
		int validationCount = validationsOfProject.size();
		List<String> validations = new ArrayList<String>();
		String[] validationList = new String[validationCount];
		for (Validation validation : validationsOfProject) {
			if (validation.isDispFlg()) {
				validations.add(validation.getDisplayName());
			}
		}
		validationList = validations.toArray(new String[0]);
		constraintTable.getColumns()[COL_IDX_Constraint_Title].setData(validationList);
		cellEditors[COL_IDX_Constraint_Title] = new ComboBoxCellEditor(constraintTable, validationList, SWT.READ_ONLY);
		
		cellEditors[COL_IDX_Constraint_Param] = new ParamInputDialogCellEditor(constraintTable, lblConstraintTabParamDialogTitle, SWT.NONE);

		constraintTableViewer.setCellEditors(cellEditors);

		constraintTableViewer.setCellModifier(new ConstraintTableCellModifier(CONSTRAINTTAB_COLUMN_NAMES, this.activeProjectProducerId, 
				validationList, this.sharedDdfsItemFlg));
		
		constraintTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleConstraintTblSelectionChanged();
			}
		});

		
		// One row per constraint, in list order, so row index equals the index in domainAfter's
		// constraint list.
		if (domainAfter != null && domainAfter.getConstraints() != null ) {
			int cnt = domainAfter.getConstraints().size();
			for (int i = 0; i < cnt; i++) {
				Constraint constraint = domainAfter.getConstraints().get(i);
				makeTableItem4Constraint(constraint, i);
			}
		}
	}
	
	/**
	 * Inserts a row at the given index with the Attribute as its data; a null column name or
	 * remark is shown as an empty cell. Returns the index only when it is the attribute chosen for
	 * alias update, otherwise -1.
	 */
	private int makeTableItem(Attribute attribute, int index) {
		TableItem tableItem = new TableItem(aliasTable, SWT.NONE, index);
		tableItem.setData(attribute);
	
		tableItem.setText(COL_IDX_AliasLogicalName, attribute.getAliasLogicalName());
		tableItem.setText(COL_IDX_AliasPhysicalName, attribute.getAliasPhysicalName());
		String attrColumnName = attribute.getAliasColumnName();
		attrColumnName = attrColumnName == null ? "" : attrColumnName;
		tableItem.setText(COL_IDX_AliasColumnName, attrColumnName);
		tableItem.setText(COL_IDX_AliasRemark, attribute.getRemark() == null ? "" : attribute.getRemark());
		
		if (selectContextMenuMode == ItemManageMode.ALIAS_UPDATE
				&& selectedItem instanceof Attribute) {
			if (selectedItem.getItemId().equals(attribute.getItemId())) {
				//最初に選択された属性アイテムの位置を記録（他の属性アイテムを追加して後、Tableのセレクト状態を回復）
				return index;				
			}
		}
		
		return -1;
	}
	
	/**
	 * Inserts a row with the Constraint as its data. The checkbox image shows the use flag, and
	 * the title shows the validation name or an empty cell. The parameter cell shows a "not set"
	 * message when there are no params, otherwise "...".
	 */
	private TableItem makeTableItem4Constraint(Constraint constraint, int idx) {
		
		TableItem tableItem = new TableItem(constraintTable, SWT.NONE, idx);
		tableItem.setData(constraint);
		
		TableUtil.setCheckImage(tableItem, COL_IDX_Constraint_CHKBOX, constraint.isUseFlg());
		
		if (constraint.getValidation() != null) {
			tableItem.setText(COL_IDX_Constraint_Title, constraint.getValidation().getDisplayName());
		} else {
			tableItem.setText(COL_IDX_Constraint_Title, "");
		}
		
		//セルエディタで設定したパラメータの表示
		int settingParamCount = constraint.getParams().size();
		
		String msg = "";
		if (settingParamCount < 1) {
			msg = Messages.getString("ParamInputDialogCellEditor_NoSetting");
		} else {
			msg = "...";
	    }
		tableItem.setText(COL_IDX_Constraint_Param, msg);
		
		return tableItem;
	}
	
	/**
	 * Button row spanning both panel columns. Delete starts disabled and is enabled by the
	 * selection handler.
	 */
	private void createAliasTblButtonPanel(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		panel.setLayout(new GridLayout(7, false));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		panel.setLayoutData(gd);

		
		mAliasTabBtnAddNew = new Button(panel, SWT.PUSH);
		mAliasTabBtnAddNew.setText(lblBtnAdd);
		mAliasTabBtnAddNew.setToolTipText(lblAliasTabBtnAddTooltip);
		mAliasTabBtnAddNew.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddNewPressed();
			}
		});

		mAliasTabBtnDelete = new Button(panel, SWT.PUSH);
		mAliasTabBtnDelete.setEnabled(false);
		mAliasTabBtnDelete.setText(lblBtnDel);
		mAliasTabBtnDelete.setToolTipText(lblAliasTabBtnDelTooltip);
		mAliasTabBtnDelete.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDeletePressed();
			}
		});
		
	}
	
	/**
	 * Four buttons in one row. Delete, up and down start disabled until a row is selected.
	 */
	private void createConstraintTblButtonPanel(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		panel.setLayout(new GridLayout(4, false));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		panel.setLayoutData(gd);

		
		constraintTabBtnAddNew = new Button(panel, SWT.PUSH);
		constraintTabBtnAddNew.setText(lblBtnAdd);
		constraintTabBtnAddNew.setToolTipText(lblConstraintTabBtnAddTooltip);
		constraintTabBtnAddNew.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Failures while adding a constraint are printed and do not reach the dialog.
				try{
					handleConstraintAddNewPressed();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		});

		constraintTabBtnDelete = new Button(panel, SWT.PUSH);
		constraintTabBtnDelete.setEnabled(false);
		constraintTabBtnDelete.setText(lblBtnDel);
		constraintTabBtnDelete.setToolTipText(lblConstraintTabBtnDelTooltip);
		constraintTabBtnDelete.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleConstraintDeletePressed();
			}
		});
		
		constraintTabBtn2Up = new Button(panel, SWT.PUSH);
		constraintTabBtn2Up.setEnabled(false);
		constraintTabBtn2Up.setText(lblBtn2Up);
		constraintTabBtn2Up.setToolTipText(lblConstraintTabBtn2UpTooltip);
		constraintTabBtn2Up.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleConstraintUpPressed();
			}
		});
		
		constraintTabBtn2Down = new Button(panel, SWT.PUSH);
		constraintTabBtn2Down.setEnabled(false);
		constraintTabBtn2Down.setText(lblBtn2Down);
		constraintTabBtn2Down.setToolTipText(lblConstraintTabBtn2DownTooltip);
		constraintTabBtn2Down.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleConstraintDownPressed();
			}
		});		
	}
	
	/**
	 * Uses the first selected row. Delete is enabled unless that row's attribute id is referenced
	 * by components, in which case it stays disabled and a warning is set. Rows carrying no
	 * Attribute keep delete enabled, and an empty selection disables it.
	 */
	protected void handleTableSelectionChanged() {
		// 選択行の取得
		if (aliasTable.getSelectionCount() > 0) {
			// 選択行の設定
			aliasSelectedTableItem = aliasTable.getSelection()[0];
			Object obj = aliasSelectedTableItem.getData();
			
			// 削除ボタンの表示切替処理
			if (obj != null && obj instanceof Attribute) {
				
				Attribute attrObj = (Attribute) obj;
				
				boolean isUsedInComponents = DomainDefComponentManager.isUsedInComponents(this.activeProjectProducerId, attrObj.getItemId());
				
				if (isUsedInComponents) {
					mAliasTabBtnDelete.setEnabled(false);
					setMessage(Messages.getString("DomainItemEditDialog_InitMessage_ItemDelete_Err"), IMessageProvider.WARNING);
				} else {
					mAliasTabBtnDelete.setEnabled(true);
				}
			} else {
				mAliasTabBtnDelete.setEnabled(true);
			}
		} else {
			mAliasTabBtnDelete.setEnabled(false);
		}
		clearErrMessage();
	}
	
	/**
	 * ＋（追加）ボタン押下処理 列の追加を行う
	 */
	protected void handleAddNewPressed() {
		int cnt = aliasTable.getItemCount();
		addNewAttribute(cnt);
		setMessage(Messages.getString("Domain_Err_LogicalNameNotEmpty"), IMessageProvider.ERROR);
	}

	/**
	 * Adds to the model and the table at the same position so that rows keep matching list
	 * indices. Programmatic select sends no event, so the selection handler is called directly to
	 * update the delete button.
	 */
	private void addNewAttribute(int pos) {
		Attribute attribute = ModelHandleUtil.initAttribute();
		attribute.setDomain(domainAfter);
		domainAfter.getAttributes().add(attribute);
		makeTableItem(attribute, pos);
		aliasTable.select(pos);
		handleTableSelectionChanged();
	}
	
	/**
	 * Deleteボタン押下処理
	 * 表からデータを削除する。
	 */
	protected void handleDeletePressed() {
		if (aliasSelectedTableItem == null) {
			return;
		}
		
		//テーブルからの削除
		int index = aliasTable.getSelectionIndex();
		
		//モデルから削除
		selectedAttribute = (Attribute) aliasSelectedTableItem.getData();
		// The single & runs both deletions even if the first fails; the selection is reset only
		// when both succeed. For example, a table delete that succeeds with a model delete that
		// fails gives false and keeps the stale selection.
		boolean isOk = TableUtil.deleteTableItem(aliasTable, index) & ModelHandleUtil.deleteAttribute(domainAfter, selectedAttribute);
		if (isOk) {
			aliasSelectedTableItem = null;
			handleTableSelectionChanged();
		}
	}
	
	/**
	 * Delete, up and down are enabled for any selected row, even the first or last; a move that
	 * cannot happen is rejected by TableUtil's return value.
	 */
	protected void handleConstraintTblSelectionChanged() {
		// 選択行の取得
		if (constraintTable.getSelectionCount() > 0) {
			// 選択行の設定
			constraintSelectedTableItem = constraintTable.getSelection()[0];
			constraintTabBtnDelete.setEnabled(true);
			constraintTabBtn2Up.setEnabled(true);
			constraintTabBtn2Down.setEnabled(true);
		} else {
			constraintTabBtnDelete.setEnabled(false);
			constraintTabBtn2Up.setEnabled(false);
			constraintTabBtn2Down.setEnabled(false);
		}
	}
	
	/**
	 * ＋（追加）ボタン押下処理 Constraintの追加を行う
	 */
	protected void handleConstraintAddNewPressed() {
		int cnt = constraintTable.getItemCount();
		addConstraint(cnt);
	}
	
	/**
	 * New constraints start enabled and are marked as user-added; they are appended to domainAfter
	 * and to the table at the same index.
	 */
	private void addConstraint(int pos) {
		Constraint constraint = ModelHandleUtil.initConstraint();
		constraint.setUseFlg(true);
		constraint.setAddType(ElementAddType.USER_ADD);
		domainAfter.getConstraints().add(constraint);
		makeTableItem4Constraint(constraint, pos);
		constraintTable.select(pos);
		handleConstraintTblSelectionChanged();
	}
	
	/**
	 * Deleteボタン押下処理
	 * 表からデータを削除する。
	 */
	protected void handleConstraintDeletePressed() {
		if (constraintSelectedTableItem == null) {
			return;
		}
		
		//テーブルからの削除
		int index = constraintTable.getSelectionIndex();
		
		//モデルから削除
		selectedConstraint = (Constraint) constraintSelectedTableItem.getData();
		boolean isDelOkFromModel = ModelHandleUtil.deleteConstraint(domainAfter, selectedConstraint);
		if (!isDelOkFromModel) {
			MessageDialog.openError(getShell(), Messages.getString("ErrorMsg_ConstraintDeleteTitle"), Messages.getString("ErrorMsg_ConstraintDeleteMsg"));
		}
		boolean isOk = isDelOkFromModel && TableUtil.deleteTableItem(constraintTable, index) ;
		if (isOk) {
			constraintSelectedTableItem = null;
			handleConstraintTblSelectionChanged();
		}
	}
	
	/**
	 * The model list is moved only after the table move reports success, keeping the two in the
	 * same order. EMF's move takes the new position first, so a row at index 2 moves to 3 in both.
	 */
	protected void handleConstraintDownPressed() {
		int index = constraintTable.getSelectionIndex();
		boolean isOk = TableUtil.moveItemDown(constraintTable, index, CONSTRAINTTAB_COLUMN_NAMES.length);
		if (isOk) {
		    domainAfter.getConstraints().move(index + 1, index);
			constraintSelectedTableItem = null;
			constraintTable.select(index + 1);
			handleConstraintTblSelectionChanged();
		}
	}
	
	/**
	 * Mirror of the down move: a row at index 2 goes to 1. For the first row the table move is
	 * expected to fail, leaving the list unchanged.
	 */
	protected void handleConstraintUpPressed() {
		int index = constraintTable.getSelectionIndex();
		boolean isOk = TableUtil.moveItemUp(constraintTable, index, CONSTRAINTTAB_COLUMN_NAMES.length);
		if (isOk) {
			domainAfter.getConstraints().move(index - 1, index);
			constraintSelectedTableItem = null;
			constraintTable.select(index - 1);
			handleConstraintTblSelectionChanged();
		}
	}
	
	@Override
	protected void cancelPressed() {
		super.cancelPressed();
	}
	
	@Override
	protected void okPressed() {
		try{
			
			//空文字のチェック。ボタン押下時.
			if (mTextDomainLogicalName.getText().equals("")) {
				setMessage(Messages.getString("Domain_Err_LogicalNameNotEmpty"), IMessageProvider.ERROR);
				return;
			}
			
			//名称のその他のチェック
			if (selectContextMenuMode == ItemManageMode.DOMAIN_ADD) {
				boolean isValidItemName = callNameValidateMethod();
				if (!isValidItemName) {
					return ;
				}
			}
			
			// 論理名・物理名の入力チェック
			if (selectContextMenuMode != ItemManageMode.DOMAIN_DELETE && domainAfter.getAttributes() != null && domainAfter.getAttributes().size() > 0) {
				EList<Attribute> attributes = domainAfter.getAttributes();
				for (Attribute attr: attributes) {
					String aliasLogicalName = attr.getAliasLogicalName();
					String aliasPhysicalName = attr.getAliasPhysicalName();
					if (aliasLogicalName == null || "".equals(aliasLogicalName) || 
							aliasPhysicalName == null || "".equals(aliasPhysicalName)) {
						setMessage(Messages.getString("Attribute_Err_AliasLogicalAliasPhysicalAliasColumnCantNull"), IMessageProvider.ERROR);
						return;
					}

					// 属性アイテムの論理名重複チェック
					boolean existNameFlg = DomainDefComponentManager.existsLogicalName(activeProjectProducerId, aliasLogicalName, attr.getItemId());
					if (existNameFlg) {
						//変更前のドメインで同じ名を使っていた場合は許可する。
						boolean isDeletedItem = false;
						for(Attribute attr2 : domainBefore.getAttributes()) {
							if (attr2.getAliasLogicalName().equals(aliasLogicalName)) {
								isDeletedItem = true;
								break;
							}
						}
						if (!isDeletedItem) {
							setMessage(Messages.getString("Attribute_Err_SameLogicalNameExist"), IMessageProvider.ERROR);
							return;							
						}
					}
					
					// 属性アイテムの物理名重複チェック
					existNameFlg = DomainDefComponentManager.existsPhysicalName(activeProjectProducerId, aliasPhysicalName, attr.getItemId());
					if (existNameFlg) {
						//変更前のドメインで同じ名を使っていた場合は許可する。
						boolean isDeletedItem = false;
						for(Attribute attr2 : domainBefore.getAttributes()) {
							if (attr2.getAliasPhysicalName().equals(aliasPhysicalName)) {
								isDeletedItem = true;
								break;
							}
						}
						if (!isDeletedItem) {
							setMessage(Messages.getString("Attribute_Err_SamePhysicalNameExist"), IMessageProvider.ERROR);
							return;							
						}
					}
				}
			}
			
			
			//特殊設定のフィールド情報のモデルへの設定
			int selectedDataCategoryIdx = mComboDataCategory.getSelectionIndex();
			AbstractDataTypeDetailSettingPart selectedPanel = dataTypeDetailPanelMgr.getActivePanel(selectedDataCategoryIdx);
			selectedPanel.setInputValuesToDomainModel();
			
			//影響度分析
			boolean isExcuteRefactoring = false;
			// A nonzero refactoring mode means the change affects other components. The user must
			// confirm it in a separate dialog, and canceling there keeps this dialog open with
			// nothing applied.
			int refactoringMode = DomainUtil.calculateRefactoringMode(activeProjectProducerId, domainBefore, domainAfter);
			Map<String, List<RefEObjectFile>> refactoringComponents = null;
			if (refactoringMode != 0) {
				RefactoringConfirmDialog refactoringConfirmDialog = new RefactoringConfirmDialog(getShell(), 
						activeProjectProducerId, domainBefore, domainAfter, refactoringMode);
				int returnCode = refactoringConfirmDialog.open();
				if (returnCode != Dialog.OK) {
					return;
				}
				isExcuteRefactoring = true;
				refactoringComponents = refactoringConfirmDialog.getRefactoringComponents();
			}
			
			
			if (selectContextMenuMode == ItemManageMode.DOMAIN_ADD) {
			}
			if (selectContextMenuMode == ItemManageMode.DOMAIN_UPDATE) {
			}
			if (selectContextMenuMode == ItemManageMode.DOMAIN_DELETE) {
			}
			if (selectContextMenuMode == ItemManageMode.ALIAS_UPDATE) {
			}
			
			// Hands the mode and the before/after models to the component manager, which acts on
			// them for the chosen operation.
			DomainDefComponentManager.manageItemsFromDomainItemEditDialog(activeProjectProducerId, selectContextMenuMode, 
					domainGrpBefore, domainBefore, domainAfter);
			
			// Refactoring of the affected components runs as a scheduled workspace job, whose
			// progress title includes the project name.
			if (isExcuteRefactoring) {
				String processBarMessage = MessageFormat.format(Messages.getString("DomainItemEditDialog_ProgressBarTitle") ,selectedPrj.getName()); 
				WorkspaceJob job = new DomainDefComponentManager.DomainChangeExecuteWorkspaceJob(processBarMessage, activeProjectProducerId, refactoringMode, domainBefore, domainAfter, refactoringComponents);
				job.schedule();				
			}
			
		} catch (Exception ex) {
			// Failures are wrapped in a CoreException with this plug-in's id so LogUtil can record
			// them. The dialog then stays open with an error message.
			IStatus status = new Status(IStatus.ERROR,"jp.co.eldeto.app.producer.ddf", ex.getMessage(), ex);
			CoreException coreEx = new CoreException(status);
			LogUtil.log(coreEx);
			setMessage(Messages.getString("DomainItemEditDialog_OkBtn_ExceptionOccured"), IMessageProvider.ERROR);
			return ;
		}
		
		super.okPressed();
	}
}
