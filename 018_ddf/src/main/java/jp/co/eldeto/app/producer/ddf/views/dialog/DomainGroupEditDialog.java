/*
 * Dialog that adds, updates or deletes one domain group, chosen by the ItemManageMode given at
 * construction. The constructor picks the working models and sets the opening message. For add
 * this is a fresh group; for update and delete it is the selected group plus a clone of it.
 * createPart builds a name field and a remark field whose listeners write into the working group,
 * then fills them and locks them per mode. okPressed checks the name and hands either the new
 * group or the selected one to DomainDefComponentManager.updateOrAddToSharedDdf.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.BaseElement;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;
import jp.co.eldeto.app.producer.ddf.ItemManageMode;
import jp.co.eldeto.app.producer.ddf.util.ModelHandleUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DomainGroupEditDialog extends DdfViewCommonDialog {
	//Label
	private static String lblDomainGrpName	= Messages.getString("DomainItemEditDialog_DOMAINGROUP_NAME");
	/**
	 * Both label texts are looked up once, when the class is loaded, and shared by every instance
	 * of the dialog.
	 */
	private static String lblRemarks		= Messages.getString("DomainItemEditDialog_REMARK");
	
	/**
	 * The group selected in the tree. It is set only in update and delete modes; otherwise it is
	 * null, and the component-usage check returns false.
	 */
	private DomainGroup domainGrpBefore = null;
	/**
	 * The field listeners write only to this object; in update and delete it is a clone carrying
	 * the selected group's item ID.
	 */
	private DomainGroup domainGrpAfter	= null;		// 選択したドメイングループの作成や更新したドメイングループを保持する
	
	private Label	mLabelDomainGrpName	= null;
	private Label	mLabelDomainGrpRemark	= null;
	private Text	mTextDomainGrpName	= null;
	private Text	mTextDomainGrpRemark	= null;

	private BaseElement	selectedItem = null;	// ツリービューで選択した項目
	private ItemManageMode selectContextMenuMode = null; // ドメイン管理画面のコンテスキストメニューで選択した項目
	
	/**
	 * prepareModelsForUpdate must run before specifyUpdateModels. The second call replaces
	 * domainGrpAfter for add, update and delete, so the fresh group from the first survives only
	 * in other modes with a non-null selection.
	 */
	public DomainGroupEditDialog(Shell parentShell, String activeProducerId, DomainGroup selectedDomainGrp, ItemManageMode selectContextMenuMode) {
		super(parentShell);
		
		this.selectedItem = selectedDomainGrp;
		this.selectContextMenuMode = selectContextMenuMode;
		this.activeProjectProducerId = activeProducerId;
		
		setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
		
		prepareModelsForUpdate();
		specifyUpdateModels();
		
		setInitMessageType(IMessageProvider.INFORMATION);
		if (this.selectContextMenuMode == ItemManageMode.DOMAIN_GRP_ADD) {
			setInitMessage(Messages.getString("DomainGroupEditDialog_InitMessage_DomainGroupAdd"));
		} else if (this.selectContextMenuMode == ItemManageMode.DOMAIN_GRP_UPDATE) {
			setInitMessage(Messages.getString("DomainGroupEditDialog_InitMessage_DomainGroupUpdate"));
		} else if (this.selectContextMenuMode == ItemManageMode.DOMAIN_GRP_DELETE) {
			// In delete mode, the opening message becomes an error when any domain or attribute of
			// the group is used by a component, and a warning otherwise.
			boolean isUsedInComponents = existsUsedInComponentOfDomainsOrAliases();
			if(isUsedInComponents) {
				setInitMessage(Messages.getString("DomainGroupEditDialog_InitMessage_ItemDelete_Err"));
				setInitMessageType(IMessageProvider.ERROR);
			} else {
				setInitMessage(Messages.getString("DomainGroupEditDialog_InitMessage_DomainGroupDelete"));
				setInitMessageType(IMessageProvider.WARNING);
			}
		} else {
			setInitMessage(Messages.getString("DomainGroupEditDialog_InitMessage"));
		}
	}
	
	/**
	 * Checks each domain of the group against the active producer's components, first by its own
	 * item ID and then by each attribute's item ID, and stops at the first hit. For domains D1
	 * (attributes A1, A2) and D2, the order is D1, A1, A2, D2; an empty group gives false.
	 */
	private boolean existsUsedInComponentOfDomainsOrAliases() {
		if(domainGrpBefore != null) {
			//ドメイングループの場合はそのグループ内ドメインおよびドメインの属性単位で使用されているか否かを調べる
			EList<Domain> domains = domainGrpBefore.getDomains();
			for(Domain domain : domains) {
				boolean isUsedInComponent = DomainDefComponentManager.isUsedInComponents(activeProjectProducerId, domain.getItemId());
				if(isUsedInComponent) {
					return true; //該当するドメインが1つでもあれば true を返す. 
				}
				
				//ドメインの属性単位での調査.
				EList<Attribute> attrs = domain.getAttributes();
				for(Attribute attr : attrs) {
					isUsedInComponent = DomainDefComponentManager.isUsedInComponents(activeProjectProducerId, attr.getItemId());
					if(isUsedInComponent) {
						return true; //該当するドメインが1つでもあれば true を返す. 
					}
				}
			}
		}
		return false;
	}
	
	private void prepareModelsForUpdate() {
		// With no selection, domainGrpAfter stays null here. Unless add mode creates one,
		// setInitValues later throws IllegalArgumentException.
		if (selectedItem != null) {
			domainGrpAfter = ModelHandleUtil.initDomainGrp();
		}
	}
	
	private void specifyUpdateModels() {
		if (selectContextMenuMode == ItemManageMode.DOMAIN_GRP_ADD) {
			domainGrpAfter = ModelHandleUtil.initDomainGrp();
		} else if (selectContextMenuMode == ItemManageMode.DOMAIN_GRP_UPDATE || 
				selectContextMenuMode == ItemManageMode.DOMAIN_GRP_DELETE) {
			domainGrpBefore = (DomainGroup)selectedItem;
			domainGrpAfter = ModelHandleUtil.cloneDomainGroup(domainGrpBefore);	// 選択しているドメイン項目をコピーする
			// The item ID is set explicitly so the clone carries the selected group's ID.
			domainGrpAfter.setItemId(domainGrpBefore.getItemId());
		}
	}
	
	@Override
	protected void createPart(Composite parent) {
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_CENTER);
		data.widthHint = convertHorizontalDLUsToPixels(300);
		parent.setLayoutData(data);
		
		createDomainGrpPanel(parent);
		
		// setInitValues must follow createDomainGrpPanel because it fills the text fields. SWT's
		// setText fires the modify listeners, so the initial values pass through validation and
		// back into domainGrpAfter.
		setInitValues();
		setInitState();
	}
	
	private void createDomainGrpPanel(Composite parent) {
		final Composite domainGrpPanel = new Composite(parent, SWT.NONE);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		domainGrpPanel.setLayout(gridLayout);
		domainGrpPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		int labelStyle = SWT.NONE;
		int textStyle = SWT.BORDER | SWT.SINGLE;
		int layoutDataStyle = GridData.FILL_HORIZONTAL;

		// ドメイングループ名
		mLabelDomainGrpName = new Label(domainGrpPanel, labelStyle);
		mLabelDomainGrpName.setText(lblDomainGrpName);
				
		mTextDomainGrpName = new Text(domainGrpPanel, textStyle);
		mTextDomainGrpName.setLayoutData(new GridData(layoutDataStyle));
		mTextDomainGrpName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String domainGrpName = mTextDomainGrpName.getText();
				// An empty name is skipped here: no error is shown and domainGrpAfter keeps its
				// last accepted name. okPressed reports the empty name instead.
				if (!domainGrpName.equals("")) {
					// On failure, validateDomainGroup has already set the error message, and the
					// model is left unchanged.
					if (validateDomainGroup()) {
						clearErrMessage();
						domainGrpAfter.setDisplayName(domainGrpName);
					}
				}
			}
		});
		
		// ドメイングループ説明
		mLabelDomainGrpRemark = new Label(domainGrpPanel, labelStyle);
		mLabelDomainGrpRemark.setText(lblRemarks);
		
		mTextDomainGrpRemark = new Text(domainGrpPanel, textStyle);
		mTextDomainGrpRemark.setLayoutData(new GridData(layoutDataStyle));
		mTextDomainGrpRemark.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// Every change to the remark is written straight to the working group, without
				// validation.
				domainGrpAfter.setRemark(mTextDomainGrpRemark.getText());
			}
		});		
	}
	
	private void setInitValues() {
		if (domainGrpAfter == null) {
			throw new IllegalArgumentException(	Messages.getString("DomainGroup_Err_ParameterNull"));
		}
		mTextDomainGrpName.setText(domainGrpAfter.getDisplayName());
		mTextDomainGrpRemark.setText(domainGrpAfter.getRemark());
	}
	
	private void setInitState() {
		// Update keeps the name fixed and puts the cursor in the remark; delete makes both fields
		// read-only, so the user only confirms.
		if (selectContextMenuMode == ItemManageMode.DOMAIN_GRP_UPDATE) {
			mTextDomainGrpName.setEnabled(false); 	// 更新時はドメイングループ名を変更できないようにする
			mTextDomainGrpRemark.setFocus();
		}
		if (selectContextMenuMode == ItemManageMode.DOMAIN_GRP_DELETE) {
			mTextDomainGrpName.setEnabled(false);
			mTextDomainGrpRemark.setEnabled(false);
		}
	}
	

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#cancelPressed()
	 */
	protected void cancelPressed() {
		super.cancelPressed();
	}

	/**
	 * Returns false and sets an error message for an empty name. In add mode it also rejects a
	 * name that DomainDefComponentManager reports as already present under the active producer;
	 * the other modes skip that check.
	 */
	private boolean validateDomainGroup(){
		if (mTextDomainGrpName.getText().equals("")) {
			String errMsg = Messages.getString("DomainGroup_Err_DisplayNameNull");
			setMessage(errMsg, IMessageProvider.ERROR);
			return false;
		}
		
		// ドメイングループの追加の場合はドメイングループ名の重複を調べる
		if (selectContextMenuMode == ItemManageMode.DOMAIN_GRP_ADD) {
			// 重複するドメイングループ名があるか調査する
			boolean sameGroupName = DomainDefComponentManager.existsSameDomainGropupName(activeProjectProducerId, mTextDomainGrpName.getText());
			if (sameGroupName == true) {
				String errMsg = Messages.getString("DomainGroup_Err_DisplayNameExist");
				setMessage(errMsg, IMessageProvider.ERROR);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// A validation failure keeps the dialog open with its error message showing.
		if (validateDomainGroup() == false) {
			return;
		}
		clearErrMessage();
		
		if (selectContextMenuMode == ItemManageMode.DOMAIN_GRP_ADD) {
			// Do Nothing
			// Add時：ドメイングループ追加ダイアログの入力値を設定済み
		} else {
			// For update and delete, copyDomainGroup receives the edited clone and the selected
			// group. The selected group is then passed with the mode to the shared DDF, so delete
			// goes through this same call.
			ModelHandleUtil.copyDomainGroup(domainGrpAfter, domainGrpBefore);
			DomainDefComponentManager.updateOrAddToSharedDdf(activeProjectProducerId, selectContextMenuMode, domainGrpBefore);
		}
		
		// In add mode, domainGrpAfter already holds the name and remark entered through the
		// listeners, so it is registered as it stands.
		if (selectContextMenuMode == ItemManageMode.DOMAIN_GRP_ADD) {
			// ドメイングループの追加時は共有DDFに登録を行う
			DomainDefComponentManager.updateOrAddToSharedDdf(activeProjectProducerId, selectContextMenuMode, domainGrpAfter);
		}		
		super.okPressed();
	}
}
