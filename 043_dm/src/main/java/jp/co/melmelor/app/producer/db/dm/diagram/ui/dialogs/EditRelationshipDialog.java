/*
 * Shows a modal dialog for editing a relationship between a parent entity and a child entity. The
 * constructor keeps the given relationship as the old value and sends all edits to a copy made by
 * cloneRelationship. The header fields show the parent and child aliases as read-only and write
 * changes to the physical name into the copy. A tab folder holds a general panel bound to the copy
 * and a read-only DDL view, which is rebuilt from the copy on mouse-down. Pressing OK stores an
 * update command built from the copy, the old relationship and the edit part, and callers read it
 * through getCommand.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.MaxLengthVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.ToUpperCaseVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.util.CheckUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PreferenceStoreUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.DDLConfig;
import jp.co.melmelor.app.producer.db.dm.diagram.util.db.SqlLineStylerListener;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.DDLMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.RelationshipCommandMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.StyledTextMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TabFolderMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.RelationshipUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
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

/**
 * エンティティの関連情報の編集ダイアログクラス
 *
 */
public class EditRelationshipDialog extends Dialog {
	/** エンティティのタブフォルダのタブアイテムのラベル */
	private static final String ENTITY_TABFORLDER_TABITEM_LABEL = "RelationShipTabForlderItemLabel_RELATIONSHIP_";

	/** タブアイテムラベル一覧 */
	private static final String[] TABFOLDER_NAMES = {"GENERAL", "DDL"};

	/** トランザクション・ドメイン */
	private TransactionalEditingDomain  mDomain = null;
	/** エディット・パーツ */
	private EditPart  mEditPart = null;

	/** 変更前の関連 */
	private Relationship  mRelationshipOld = null;

	/** 変更後の関連 */
	private Relationship  mRelationshipNew = null;

	/** 発行コマンド */
	private Command  mCommand = null;

	/** 親エンティティ・ラベル */
	private Label mSourceEntityLabel = null;
	/** 子エンティティ・ラベル */
	private Label mTargetEntityLabel= null;
	/** 物理名称・ラベル */
	private Label mPhysicalNameLabel = null;
	/** 親エンティティ */
	private Text mSourceEntityText = null;
	/** 子エンティティ */
	private Text mTargetEntityText= null;
	/** 物理名称 */
	private Text mPhysicalNameText = null;

	/** TabFolder */
	private TabFolder mTabFolder = null;
	private TabFolderMaker tabFolderMaker = null;

	/** DDL */
	private StyledText mTextDdl = null;
	private StyledTextMaker mStyledTextMakerDdl = null;

	/** ラベル */
	private static String lblDialogTitle =
			ResourceMessages.getString("RelationShipDialogTitle_TITLE");
	private static String lblParent =
			ResourceMessages.getString("RelationShipDialogLabel_PARENT_NAME");
	private static String lblChild =
			ResourceMessages.getString("RelationShipDialogLabel_CHILD_NAME");
	private static String lblPhysical =
			ResourceMessages.getString("RelationShipDialogLabel_PHYSICAL_NAME");

	/** コマンドメーカ */
	private RelationshipCommandMaker mCommandMaker = null;
	/**
	 * Looked up once in the constructor from the active project, then used for every DDL config
	 * lookup and DDL generation.
	 */
	private String producerId = null;
	
	/**
	 * コンストラクタ
	 * @param parent
	 * @param domain
	 * @param relationship
	 * @param editPart
	 */
	public EditRelationshipDialog(Shell parent, TransactionalEditingDomain domain,
							Relationship relationship, EditPart editPart) {
		super(parent);

		mRelationshipOld = relationship;
		// Edits go only to this object while mRelationshipOld keeps the passed instance, and the
		// update command receives both.
		mRelationshipNew = RelationshipUtil.cloneRelationship(relationship);

		mDomain = domain;
		mEditPart = editPart;

		// ビルダ
		mStyledTextMakerDdl = new StyledTextMaker(new SqlLineStylerListener());

		// コマンドメーカ
		mCommandMaker = new RelationshipCommandMaker(mDomain);
		// アクティブプロジェクトのプロデューサIDの取得
		producerId = ApplicationProducerProjectManager.getProducerId(PluginUtil.getActiveProject());

		// スタイル・セット
		setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL);
	}

	/**
	 * ダイアログ・エリアの生成
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite)super.createDialogArea(parent);

		GridData gd = new GridData();
		// Sets the preferred width of the whole content area, and the header and tab folder fill
		// horizontally inside it.
		gd.widthHint = 520;
		dialogArea.setLayoutData(gd);

		// The header is created before the tab folder, so it sits above the tabs in the dialog
		// area's grid.
		createHeaderPanel(dialogArea);

		createTabFolder(dialogArea);

		return dialogArea;

	}

	/**
	 * TabFolderの生成
	 *
	 * @param parent
	 */
	private void createTabFolder(Composite parent) {

		// TabFolder生成
		tabFolderMaker = new TabFolderMaker(ENTITY_TABFORLDER_TABITEM_LABEL, TABFOLDER_NAMES);
		tabFolderMaker.createTabFolder(parent);
		mTabFolder = tabFolderMaker.getMTabFolder();

		// TabのItem登録
		if (mTabFolder == null) {
			// With no folder, no tab gets content and no listener is added, so mTextDdl stays
			// null.
			return;
		}

		// Indexes 0 and 1 follow the order of TABFOLDER_NAMES ("GENERAL", "DDL"). Reordering that
		// array means updating these indexes and the switch case below.
		mTabFolder.getItem(0).setControl(new EditRelationshipGeneralPanel(mTabFolder, mRelationshipNew));
		mTabFolder.getItem(1).setControl(createDDLPanel(mTabFolder));


		// マウスリスナーの設定
		mTabFolder.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				// The DDL is rebuilt on each mouse-down while the selection index is 1, so edits
				// made in the general panel or the header show up here after a click on the
				// folder.
				switch (mTabFolder.getSelectionIndex()) {
				case 1: // DDL
					// The config is read fresh on each rebuild, so preference changes take effect
					// without reopening the dialog.
					DDLConfig config = PreferenceStoreUtil.getDDLConfig(producerId);
					String strDdl = (new DDLMaker(config, producerId)).toDDL(mRelationshipNew);
					mTextDdl.setText(strDdl);
					break;
				default:
					break;
				}
			}
		});

	}


	/* (非 Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// タイトルを変更
		newShell.setText(lblDialogTitle);
	}


	/**
	 * ヘッダ情報の生成
	 */
	private void createHeaderPanel(Composite parent) {
		Composite panel = new Composite(parent, 16);
		// Two columns, so each label sits on the same row as its text field.
		GridLayout  layout = new GridLayout(2, false);
		panel.setLayout(layout);
		panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// 親エンティティ
		this.mSourceEntityLabel = new Label(panel, SWT.LEFT);
		this.mSourceEntityLabel.setText(lblParent);

		this.mSourceEntityText = new Text(panel, SWT.BORDER);
		// Parent and child come from the original relationship and are disabled, so this dialog
		// cannot change the endpoints. Both getParent() and getChild() must return non-null
		// values.
		this.mSourceEntityText.setText(mRelationshipOld.getParent().getAlias());
		this.mSourceEntityText.setEnabled(false);

		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		this.mSourceEntityText.setLayoutData(gd1);

		// 子エンティティ
		this.mTargetEntityLabel = new Label(panel, SWT.LEFT);
		this.mTargetEntityLabel.setText(lblChild);

		this.mTargetEntityText = new Text(panel, SWT.BORDER);
		this.mTargetEntityText.setText(mRelationshipOld.getChild().getAlias());
		this.mTargetEntityText.setEnabled(false);

		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		this.mTargetEntityText.setLayoutData(gd2);

		// 物理名称
		this.mPhysicalNameLabel = new Label(panel, SWT.LEFT);
		this.mPhysicalNameLabel.setText(lblPhysical);

		this.mPhysicalNameText = new Text(panel, SWT.BORDER);
		// Set before the modify listener is added, so this initial value does not write back into
		// the copy.
		this.mPhysicalNameText.setText(mRelationshipOld.getRelationshipName());

		GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
		this.mPhysicalNameText.setLayoutData(gd3);

		// VerifyListenerの設定
		mPhysicalNameText.addVerifyListener(new MaxLengthVerifyListener(CheckUtil.MAX_ITEM_NAME_SIZE, mPhysicalNameText, false));
		mPhysicalNameText.addVerifyListener(new ToUpperCaseVerifyListener());

		// 変更Listenerの設定
		mPhysicalNameText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				// Copies the whole field text on every change, so after the first edit the copy's
				// name always matches what is shown.
				mRelationshipNew.setRelationshipName(mPhysicalNameText.getText());
			}
		});

	}

	/**
	 * DDLパネルの生成
	 *
	 * @param parent
	 * @return
	 */
	private Control createDDLPanel(Composite parent) {
		Composite ddlPanel = new Composite(parent, SWT.NONE);
		ddlPanel.setLayout(new FillLayout());

		mStyledTextMakerDdl.createStyledText(ddlPanel);
		mTextDdl = mStyledTextMakerDdl.getStyledText();
		// Read-only. Its text is set only by the folder's mouse listener.
		mTextDdl.setEditable(false);

		// 画面処理の追加
		return ddlPanel;
	}

	/**
	 * The command is built before super.okPressed closes the dialog, so getCommand has a value
	 * once OK has been handled. Cancel leaves mCommand null.
	 */
	@Override
	protected void okPressed() {
		// コマンドを作成
		createCommand();
		// 親のメソッドの実施
		super.okPressed();

	}

	/**
	 * コマンドの発行
	 *
	 */
	protected void createCommand() {
		// コマンド作成
		CompoundCommand command = new CompoundCommand();
		// The single update command is wrapped in a CompoundCommand and replaces any earlier value
		// of mCommand.
		command.add(mCommandMaker.makeRelationshipUpdateCommand(
						mRelationshipNew, mRelationshipOld, mEditPart));
		mCommand = command;

		return;
	}

	/**
	 * 発行コマンドの返却
	 * @return the mCommand
	 */
	public Command getCommand() {
		// Returns null unless OK was pressed. This dialog never executes the command itself.
		return mCommand;
	}
}
