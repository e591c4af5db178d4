/*
 * Builds an SWT panel that edits one Relationship in place: the constructor stores the model, init
 * lays out a label group above a relationship-type group and a multiplicity group, then initValues
 * copies the model's state into the widgets. Listeners on the text fields, radios and check box
 * call handlers that write straight back into that same Relationship through its setters, so edits
 * reach the model as they happen, with no apply step. The Relationship is the only state shared
 * between the widgets and the handlers. The widgets must exist before initValues runs, because it
 * reads and sets them directly.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import jp.co.melmelor.app.producer.db.dm.ActionType;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.MultiplicityType;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.RelationshipType;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.InputRangeVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.MaxLengthVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.util.CheckUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.RelationshipUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * リレーションシップ編集（全般）パネル。
 */
public class EditRelationshipGeneralPanel extends Composite {

	/**
	 * Label texts are looked up once, when the class is loaded, and are shared by every instance
	 * of the panel.
	 */
	private static String lbChildUpdate = ResourceMessages.getString("RelationShipDialogLabel_CHILD_UPDATE");
	String i = "";
	// 定数
	private static String lblAction  = ResourceMessages.getString("RelationShipDialogLabel_ACTION");;
	private static String lblChildDelete  = ResourceMessages.getString("RelationShipDialogLabel_CHILD_DELETE");;
	private static String lblChildInsert  = ResourceMessages.getString("RelationShipDialogLabel_CHILD_INSERT");;
	private static String lblConstant  = ResourceMessages.getString("RelationShipDialogLabel_CONSTANT");;
	private static String lblDependent  = ResourceMessages.getString("RelationShipDialogLabel_DEPENDENT");;
	private static String lblIndependent  = ResourceMessages.getString("RelationShipDialogLabel_INDEPENDENT");;
	private static String lblIsParentExist  = ResourceMessages.getString("RelationShipDialogLabel_IS_PARENT_EXIST");;
	private static String lblLabel  = ResourceMessages.getString("RelationShipDialogLabel_LABEL");;
	private static String lblLabelForChild  = ResourceMessages.getString("RelationShipDialogLabel_LABEL_FOR_CHILD");;
	private static String lblLabelForParent  = ResourceMessages.getString("RelationShipDialogLabel_LABEL_FOR_PARENT");;
	private static String lblManyToMany  = ResourceMessages.getString("RelationShipDialogLabel_MANYTOMANY");;
	private static String lblMultiplicity  = ResourceMessages.getString("RelationShipDialogLabel_MULTIPLICITY");;
	private static String lblOneOrMore  = ResourceMessages.getString("RelationShipDialogLabel_ONE_OR_MORE");;
	private static String lblParentDelete  = ResourceMessages.getString("RelationShipDialogLabel_PARENT_DELETE");;
	private static String lblParentInsert  = ResourceMessages.getString("RelationShipDialogLabel_PARENT_INSERT");;
	private static String lblParentUpdate  = ResourceMessages.getString("RelationShipDialogLabel_PARENT_UPDATE");;
	private static String lblRelationship  = ResourceMessages.getString("RelationShipDialogLabel_RELATIONSHIP");;
	private static String lblZeroOrMore  = ResourceMessages.getString("RelationShipDialogLabel_ZERO_OR_MORE");;
	private static String lblZeroOrOne  = ResourceMessages.getString("RelationShipDialogLabel_ZERO_OR_ONE");;

	// 以下、GUI部品
	// リレーションシップのラベル。(子側)
	private Text childText = null;
	// リレーションシップの種類、属性。(親が存在しない場合)
	private Button mCheckBoxParentExist = null;
	// リレーションシップのアクション。(子削除) 子側を削除した場合
	private Combo mComboChildDelete = null;
	// リレーションシップのアクション。(子挿入) 子側を挿入した場合
	private Combo mComboChildInsert = null;
	// リレーションシップのアクション。(子更新) 子側を更新した場合
	private Combo mComboChildUpdate = null;
	// リレーションシップのアクション。(親削除) 親側を削除した場合
	private Combo mComboParentDelete = null;
	// リレーションシップのアクション。(親挿入) 親側を挿入した場合
	private Combo mComboParentInsert = null;
	// リレーションシップのアクション。(親更新) 親側を更新した場合
	private Combo mComboParentUpdate = null;
	// リレーションシップの多重度。(手動入力値)
	private Text mConstantText = null;
	// リレーションシップの種類、属性。(移動可能)
	private Button mRadioDependent = null;
	// リレーションシップの種類、属性。(移動不可能)
	private Button mRadioIndependent = null;
	// リレーションシップの種類、属性。(多対多)
	private Button mRadioManyToMany = null;
	// リレーションシップの多重度。(手動)
	private Button mRadioMultiplicityConstant = null;
	// リレーションシップの多重度。(一以上)
	private Button mRadioMultiplicityOneOrMore = null;
	// リレーションシップの多重度。(ゼロ以上)
	private Button mRadioMultiplicityZeroOrMore = null;
	// リレーションシップの多重度。(ゼロまたは一)
	private Button mRadioMultiplicityZeroOrOne = null;
	
	
	/**
	 * The Relationship passed to the constructor. createLabelGroup and initValues read it, and
	 * every handler writes into it.
	 */
	private Relationship mRelationshipNew = null;
	// リレーションシップのラベル。(親側)
	private Text parentText = null;

	/**
	 * コンストラクタ。
	 * @param parent
	 *            親Composite
	 * @param relationship 
	 */
	public EditRelationshipGeneralPanel(final Composite parent, final Relationship relationship) {
		super(parent, SWT.RADIO);
		// This must be assigned before init, because widget creation and initValues dereference it
		// at once.
		mRelationshipNew = relationship;
		// 画面の生成と、初期値の設定
		this.init();
	}

	/**
	 * 全般パネルを生成する。
	 * 
	 * @param parent
	 *            親コンポジット
	 * @return 全般パネル
	 */
	private Control createGeneralPanel(final Composite parent) {
		// メインコンポジット生成
		final Composite ret = new Composite(parent, SWT.NONE);
		ret.setLayoutData(new GridData(GridData.FILL_BOTH));
		ret.setLayout(new GridLayout(1, true));
		// リレーションシップラベルグループの生成
		this.createLabelGroup(ret);
		// リレーションシップパネルグループの生成
		Composite panelCenter = new Composite(ret, SWT.NONE);
		// Two columns, so the type group sits on the left and the multiplicity group on the right,
		// below the full-width label group.
		panelCenter.setLayout(new GridLayout(2, false));
		GridData gd = new GridData(GridData.FILL_BOTH);
		panelCenter.setLayoutData(gd);
		// リレーションシップタイプグループの生成
		this.createRelationshipTypeGroup(panelCenter);
		// リレーションシップ多重度グループの生成
		this.createMultiplicityGroup(panelCenter);
		return ret;
	}
	
	/**
	 * リレーションシップアクショングループを生成する。
	 * 
	 * @param parent
	 *            親コンポジット
	 */
	private void createActionGroup(final Composite parent) {
		// リレーションシップアクショングループの生成
		Group ActionGroup = new Group(parent, SWT.NONE);
		ActionGroup.setText(lblAction);
		ActionGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Four columns give three rows, each with a parent label and combo followed by a child
		// label and combo: insert, update, delete.
		ActionGroup.setLayout(new GridLayout(4, false));

		// 親挿入ラベルの生成
		Label ParentInsertLabel = new Label(ActionGroup, SWT.NONE);
		ParentInsertLabel.setText(lblParentInsert);
		// 親挿入コンボ
		mComboParentInsert = new Combo(ActionGroup, SWT.READ_ONLY);
		mComboParentInsert.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// 子挿入ラベルの生成
		Label ChildInsertLabel = new Label(ActionGroup, SWT.NONE);
		ChildInsertLabel.setText(lblChildInsert);
		// 子挿入コンボ
		mComboChildInsert = new Combo(ActionGroup, SWT.READ_ONLY);
		mComboChildInsert.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// 親更新ラベルの生成
		Label ParentUpdateLabel = new Label(ActionGroup, SWT.NONE);
		ParentUpdateLabel.setText(lblParentUpdate);
		// 親更新コンボ
		mComboParentUpdate = new Combo(ActionGroup, SWT.READ_ONLY);
		mComboParentUpdate.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// 子更新ラベルの生成
		Label ChildUpdateLabel = new Label(ActionGroup, SWT.NONE);
		ChildUpdateLabel.setText(lbChildUpdate);
		// 子更新コンボ
		mComboChildUpdate = new Combo(ActionGroup, SWT.READ_ONLY);
		mComboChildUpdate.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// 親削除ラベルの生成
		Label ParentDeleteLabel = new Label(ActionGroup, SWT.NONE);
		ParentDeleteLabel.setText(lblParentDelete);
		// 親削除コンボ
		mComboParentDelete = new Combo(ActionGroup, SWT.READ_ONLY);
		mComboParentDelete.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// 子削除ラベルの生成
		Label ChildDeleteLabel = new Label(ActionGroup, SWT.NONE);
		ChildDeleteLabel.setText(lblChildDelete);
		// 子削除コンボ
		mComboChildDelete = new Combo(ActionGroup, SWT.READ_ONLY);
		mComboChildDelete.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Listeners are attached only after all six combos exist, because handleActionTypeChanged
		// reads every combo whenever any one of them changes.
		this.hookActionTypeChanged(mComboParentInsert);
		this.hookActionTypeChanged(mComboParentUpdate);
		this.hookActionTypeChanged(mComboParentDelete);
		this.hookActionTypeChanged(mComboChildInsert);
		this.hookActionTypeChanged(mComboChildUpdate);
		this.hookActionTypeChanged(mComboChildDelete);
	}

	/**
	 * リレーションシップラベルグループを生成する。
	 * 
	 * @param parent 親コンポジット
	 */
	private void createLabelGroup(final Composite parent) {
		// ラベルグループの生成
		Group labelGroup = new Group(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		labelGroup.setLayoutData(gd);
		labelGroup.setText(lblLabel);
		labelGroup.setLayout(new GridLayout(2, false));

		// 親ラベルの生成
		Label parentLabel = new Label(labelGroup, SWT.NONE);
		parentLabel.setText(lblLabelForParent);
		parentText = new Text(labelGroup, SWT.BORDER);
		parentText.setLayoutData(new GridData(GridData.FILL_BOTH));
		// A null label is shown as an empty field. handleModifyTextPressed turns an empty field
		// back into null, so an unset label stays null.
		if (mRelationshipNew.getLabelForParent() == null) {
			parentText.setText("");
		} else {
			parentText.setText(mRelationshipNew.getLabelForParent());
		}
		// The listener is added after the initial setText, so filling the field here does not call
		// handleModifyTextPressed.
		parentText.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent e) {
				EditRelationshipGeneralPanel.this.handleModifyTextPressed();
			}
		});

		// 子ラベルの生成
		Label childLabel = new Label(labelGroup, SWT.NONE);
		childLabel.setText(lblLabelForChild);
		childText = new Text(labelGroup, SWT.BORDER);
		childText.setLayoutData(new GridData(GridData.FILL_BOTH));
		if (mRelationshipNew.getLabelForChild() == null) {
			childText.setText("");
		} else {
			childText.setText(mRelationshipNew.getLabelForChild());
		}
		childText.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent e) {
				EditRelationshipGeneralPanel.this.handleModifyTextPressed();
			}
		});
	}
	
	/**
	 * リレーションシップ多重度グループを生成する。
	 * 
	 * @param parent
	 *            親コンポジット
	 */
	private void createMultiplicityGroup(final Composite parent) {
		// リレーションシップ多重度グループの生成
		Group multiplicityGroup = new Group(parent, SWT.NONE);
		multiplicityGroup.setText(lblMultiplicity);
		multiplicityGroup.setLayout(new GridLayout(2, false));
		GridData gd = new GridData(GridData.FILL_BOTH);
		multiplicityGroup.setLayoutData(gd);

		// All four radios share multiplicityGroup as their parent, so SWT treats them as one radio
		// group and selecting one clears the others.
		Composite radioParent = multiplicityGroup;
		// リレーションシップ多重度ラジオボタンの生成
		mRadioMultiplicityZeroOrMore = new Button(radioParent, SWT.RADIO);

		mRadioMultiplicityOneOrMore = new Button(radioParent, SWT.RADIO);

		mRadioMultiplicityZeroOrOne = new Button(radioParent, SWT.RADIO);

		mRadioMultiplicityConstant = new Button(radioParent, SWT.RADIO);

		mRadioMultiplicityZeroOrMore.setText(lblZeroOrMore);
		mRadioMultiplicityOneOrMore.setText(lblOneOrMore);
		mRadioMultiplicityZeroOrOne.setText(lblZeroOrOne);
		mRadioMultiplicityConstant.setText(lblConstant);

		// リレーションシップ多重度(ゼロ以上)の変更を監視
		this.hookMultiplicityChanged(mRadioMultiplicityZeroOrMore);
		// リレーションシップ多重度(一以上)の変更を監視
		this.hookMultiplicityChanged(mRadioMultiplicityOneOrMore);
		// リレーションシップ多重度(ゼロまたは一)の変更を監視
		this.hookMultiplicityChanged(mRadioMultiplicityZeroOrOne);
		// リレーションシップ多重度(手動)の変更を監視
		this.hookMultiplicityChanged(mRadioMultiplicityConstant);

		// In the two-column grid, the first three radios each fill a whole row. The constant radio
		// takes one cell, and mConstantText, created next, lands beside it in the second column.
		setHorizontalSpan(mRadioMultiplicityZeroOrMore, 2);

		setHorizontalSpan(mRadioMultiplicityOneOrMore, 2);

		setHorizontalSpan(mRadioMultiplicityZeroOrOne, 2);

		// リレーションシップ多重度(手動)のテキストフィールドを生成する。
		mConstantText = new Text(multiplicityGroup, SWT.BORDER);
		GridData gridData = new GridData();
		// Width hint in pixels. The field only needs to show a few digits.
		gridData.widthHint = 30; // テキストフィールドの幅を指定
		mConstantText.setLayoutData(gridData);

		// mConstantTextにVerifyListenerを設定する ※最大桁数、正規表現設定
		String patternStr = "[0-9]\\d*"; // 入力可能文字(数字)
		// The two verify listeners are given the length limit CheckUtil.MAX_REL_CONSTRAINT_SIZE
		// and a pattern of one or more digits. handleModifyTextPressed hands the field's text
		// straight to Integer.parseInt whenever it is not empty.
		mConstantText.addVerifyListener(new MaxLengthVerifyListener(CheckUtil.MAX_REL_CONSTRAINT_SIZE,
				mConstantText, false));
		mConstantText.addVerifyListener(new InputRangeVerifyListener(
				patternStr));
		// Typing a number updates multiplicityNum at once. The field is disabled unless the
		// constant radio is selected, so in normal use only a constant multiplicity is typed here.
		mConstantText.addModifyListener(new ModifyListener() {
            public void modifyText(final ModifyEvent e) {
                EditRelationshipGeneralPanel.this.handleModifyTextPressed();
            }
        });
	}
	
	/**
	 * リレーションシップタイプグループを生成する。
	 * 
	 * @param parent
	 *            親コンポジット
	 */
	private void createRelationshipTypeGroup(final Composite parent) {
		// リレーションシップタイプグループの生成
		Group relationshipGroup = new Group(parent, SWT.NONE);
		relationshipGroup.setText(lblRelationship);
		GridData gd = new GridData(GridData.FILL_BOTH);
		relationshipGroup.setLayoutData(gd);
		relationshipGroup.setLayout(new GridLayout(2, false));

		// The dependent, independent and many-to-many radios share relationshipGroup as their
		// parent and form one radio group. The check box is also in this composite, but a CHECK
		// button does not take part in radio grouping.
		Composite radioParent = relationshipGroup;
		// リレーションシップタイプ(移動可能)ラジオボタンの生成
		mRadioDependent = new Button(radioParent, SWT.RADIO);

		// リレーションシップタイプ(移動不可)ラジオボタンの生成
		mRadioIndependent = new Button(radioParent, SWT.RADIO);

		// リレーションシップ(親が存在しない場合)チェックボックスの生成
		mCheckBoxParentExist = new Button(relationshipGroup, SWT.CHECK);
		mCheckBoxParentExist.setText(lblIsParentExist);

		// リレーションシップ(多対多)ラジオボタンの生成
		mRadioManyToMany = new Button(radioParent, SWT.RADIO);

		mRadioDependent.setText(lblDependent);

		this.hookRelationshipTypeChanged(mRadioDependent);
		this.hookRelationshipTypeChanged(mRadioIndependent);
		this.hookRelationshipTypeChanged(mRadioManyToMany);
		// The check box uses the same handler as the radios. Toggling it re-runs
		// handleRelationshipTypeChanged, which copies its state into setParentNeedExist only while
		// independent is selected.
		this.hookRelationshipTypeChanged(mCheckBoxParentExist);

		mRadioIndependent.setText(lblIndependent);

		mRadioManyToMany.setText(lblManyToMany);

		// A span larger than the two columns is limited to the column count by GridLayout, so
		// dependent and many-to-many each take a full row. Independent and the check box share the
		// middle row.
		setHorizontalSpan(mRadioDependent, 5);

		setHorizontalSpan(mRadioManyToMany, 5);
	}

	/**
	 * Rewrites all six actions on every call, not only the combo that changed. Each combo's
	 * selection index is mapped to an ActionType through ActionType.get.
	 */
	private void handleActionTypeChanged() {
		mRelationshipNew.setParentInsertAction(ActionType.get(mComboParentInsert.getSelectionIndex()));
		mRelationshipNew.setParentUpdateAction(ActionType.get(mComboParentUpdate.getSelectionIndex()));
		mRelationshipNew.setParentDeleteAction(ActionType.get(mComboParentDelete.getSelectionIndex()));
		mRelationshipNew.setChildInsertAction(ActionType.get(mComboChildInsert.getSelectionIndex()));
		mRelationshipNew.setChildUpdateAction(ActionType.get(mComboChildUpdate.getSelectionIndex()));
		mRelationshipNew.setChildDeleteAction(ActionType.get(mComboChildDelete.getSelectionIndex()));
	}
	
	/**
	 * Shared by all three text fields, so an edit to any one of them rewrites both labels and the
	 * number. For example, typing "12" into the constant field sets 1 and then 12. Deleting back
	 * to empty first sets 1 (for "1"), and then the empty text keeps 1.
	 */
	protected void handleModifyTextPressed() {
		// リレーションシップ(Label for Parent)のdiscription
		if (parentText.getText().equals(""))
			mRelationshipNew.setLabelForParent(null);
		else
			mRelationshipNew.setLabelForParent(parentText.getText());

		// リレーションシップ(Label for Child)のdiscription
		if (childText.getText().equals(""))
			mRelationshipNew.setLabelForChild(null);
		else
			mRelationshipNew.setLabelForChild(childText.getText());

		// 未入力の場合は現在の多重度を維持する
		if (mConstantText.getText().equals(""))
			mRelationshipNew.setMultiplicityNum(mRelationshipNew.getMultiplicityNum());
		else
			mRelationshipNew.setMultiplicityNum( Integer.parseInt(mConstantText.getText()));
	}

	/**
	 * SWT sends widgetSelected to the radio that was cleared as well as to the one newly selected,
	 * so this can run twice for one click. It checks the current selection states rather than the
	 * event source, so both runs end in the same result. Only the constant choice enables
	 * mConstantText.
	 */
	private void handleMultiplicityChanged() {
		// リレーションシップ多重度(ゼロ以上)ラジオボタンが、選択状態に設定されている場合
		if (mRadioMultiplicityZeroOrMore.getSelection()) {
			mConstantText.setEnabled(false);
			mRelationshipNew.setMultiplicity(MultiplicityType.ZERO_OR_MORE);
		}

		// リレーションシップ多重度(一以上)ラジオボタンが、選択状態に設定されている場合
		if (mRadioMultiplicityOneOrMore.getSelection()) {
			mConstantText.setEnabled(false);
			mRelationshipNew.setMultiplicity(MultiplicityType.ONE_OR_MORE);
		}

		// リレーションシップ多重度(ゼロまたは一)ラジオボタンが、選択状態に設定されている場合
		if (mRadioMultiplicityZeroOrOne.getSelection()) {
			mConstantText.setEnabled(false);
			mRelationshipNew.setMultiplicity(MultiplicityType.ZERO_OR_ONE);
		}

		// リレーションシップ多重度(手動)ラジオボタンが、選択状態に設定されている場合
		if (mRadioMultiplicityConstant.getSelection()) {
			mConstantText.setEnabled(true);
			// Selecting constant also picks up a number already typed. For example, a field
			// showing "3" sets multiplicityNum to 3 at the moment constant is chosen.
			mRelationshipNew.setMultiplicity(MultiplicityType.CONSTANT);
			// This runs only when the constant radio is selected. The field then holds whatever
			// digits the verify listeners let through; an empty field keeps the current number.
			if (!mConstantText.getText().equals(""))
				mRelationshipNew.setMultiplicityNum(Integer.parseInt(mConstantText.getText().toString()));
		}
	}
	
	/**
	 * Only one of the three radios can be selected, so one branch applies. Choosing dependent
	 * disables the check box but leaves parentNeedExist as it was. Choosing independent enables it
	 * and copies its state into the model. Choosing many-to-many disables the multiplicity radios
	 * and keeps the stored multiplicity.
	 */
	private void handleRelationshipTypeChanged() {
		// リレーションシップタイプ(移動可)ラジオボタンが、選択状態に設定されている場合
		if (mRadioDependent.getSelection()) {
			this.mCheckBoxParentExist.setEnabled(false);
			setMultiplicityEnabled(true);
			mRelationshipNew.setRelationshipType(RelationshipType.DEPENDENT);
		}

		// リレーションシップタイプ(移動不可)ラジオボタンが、選択状態に設定されている場合
		if (mRadioIndependent.getSelection()) {
			this.mCheckBoxParentExist.setEnabled(true);
			setMultiplicityEnabled(true);
			mRelationshipNew.setRelationshipType(RelationshipType.INDEPENDENT);
			mRelationshipNew
					.setParentNeedExist(this.mCheckBoxParentExist.getSelection());
		}

		// リレーションシップタイプ(多対多)ラジオボタンが、選択状態に設定されている場合
		if (mRadioManyToMany.getSelection()) {
			this.mCheckBoxParentExist.setEnabled(false);
			setMultiplicityEnabled(false);
			mRelationshipNew.setRelationshipType(RelationshipType.MANY_TO_MANY);
		}
	}
	
	/**
	 * Hooks a combo so that any selection reapplies all six actions. Default selection events are
	 * ignored.
	 */
	private void hookActionTypeChanged(final Combo combo) {
		combo.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(final SelectionEvent e) {
				// 未使用。
			}

			public void widgetSelected(final SelectionEvent e) {
				EditRelationshipGeneralPanel.this.handleActionTypeChanged();
			}
		});
	}
	
	/**
	 * リレーションシップ多重度ラジオボタンの変更を監視する。
	 * 
	 * @param radio
	 *            ラジオボタン
	 */
	private void hookMultiplicityChanged(final Button radio) {
		radio.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(final SelectionEvent e) {
				// 未使用。
			}

			public void widgetSelected(final SelectionEvent e) {
				EditRelationshipGeneralPanel.this.handleMultiplicityChanged();
			}
		});
	}

	/**
	 * リレーションシップタイプのボタンの変更を監視する。
	 * 
	 * @param radio
	 *            ボタン
	 */
	private void hookRelationshipTypeChanged(final Button radio) {
		radio.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(final SelectionEvent e) {
				// 未使用。
			}

			public void widgetSelected(final SelectionEvent e) {
				EditRelationshipGeneralPanel.this.handleRelationshipTypeChanged();
			}
		});
	}

	/**
	 * パネルを初期化する。
	 */
	
	private void init() {
		// Single-column layout. The general panel is built first so that initValues finds every
		// widget it sets.
		final GridLayout layout = new GridLayout(1, false);
		this.setLayout(layout);
		this.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		
		// 全体のパネルの生成
 		this.createGeneralPanel(this);

		this.initValues();
	}

	/**
	 * パネルの初期値を設定する。
	 */
	private void initValues() {
		// リレーションシップ多重度ラジオボタンの初期値を設定する。
		if(mRelationshipNew.getMultiplicity().getValue() == MultiplicityType.ZERO_OR_MORE_VALUE){
			// setSelection does not fire selection events, so the handlers do not run here and the
			// model is not rewritten while the widgets are filled. If the multiplicity matches
			// none of the four values, no multiplicity radio is selected.
			mRadioMultiplicityZeroOrMore.setSelection(true);
			mConstantText.setEnabled(false);
		}
		if(mRelationshipNew.getMultiplicity().getValue() == MultiplicityType.ONE_OR_MORE_VALUE){
			mRadioMultiplicityOneOrMore.setSelection(true);
			mConstantText.setEnabled(false);
		}
		if(mRelationshipNew.getMultiplicity().getValue() == MultiplicityType.ZERO_OR_ONE_VALUE){
			mRadioMultiplicityZeroOrOne.setSelection(true);
			mConstantText.setEnabled(false);
		}
		if(mRelationshipNew.getMultiplicity().getValue() == MultiplicityType.CONSTANT_VALUE){
			mRadioMultiplicityConstant.setSelection(true);
			mConstantText.setEnabled(true);
		}
		// The stored number is shown whatever the multiplicity type. setText fires the modify
		// listener, so handleModifyTextPressed runs once here. It writes back both labels (empty
		// as null) and the number read from this field.
		mConstantText.setText(String.valueOf(mRelationshipNew.getMultiplicityNum()));
		
		// The parent and child are needed only to decide whether the dependent radio may be
		// offered for an independent or many-to-many relationship.
		int type = mRelationshipNew.getRelationshipType().getValue();
		Entity parent = mRelationshipNew.getParent();
		Entity child = mRelationshipNew.getChild();
		// リレーションシップタイプ種別「移動可」の場合、
		if (type == RelationshipType.DEPENDENT_VALUE) {
			// 移動可ラジオボタンを選択に設定し、
			mRadioDependent.setSelection(true);
			// 親が存在しない場合チェックボックスを選択不可に設定する。
			mCheckBoxParentExist.setEnabled(false);
			// 現在の設定値をセットする。
			mCheckBoxParentExist.setSelection(mRelationshipNew.isParentNeedExist());
		} else if (type == RelationshipType.INDEPENDENT_VALUE) {
			// The check uses reference equality: a relationship from an entity to itself cannot be
			// switched to dependent. The same applies when RelationshipUtil.hasDependentOn(child,
			// parent) reports true. The dependent branch above runs no such check.
			if (parent == child) {
				mRadioDependent.setEnabled(false);
			} else if (RelationshipUtil.hasDependentOn(child, parent)) {
				mRadioDependent.setEnabled(false);
			}
			// 移動不可ラジオボタンを選択に設定し、
			mRadioIndependent.setSelection(true);
			// 親が存在しない場合チェックボックスを選択可能に設定する。
			mCheckBoxParentExist.setEnabled(true);
			// 現在の設定値をセットする。
			mCheckBoxParentExist.setSelection(mRelationshipNew
					.isParentNeedExist());
		} else if (type == RelationshipType.MANY_TO_MANY_VALUE) {
			// The same rule as in the independent branch keeps dependent unavailable here.
			if (parent == child) {
				mRadioDependent.setEnabled(false);
			} else if (RelationshipUtil.hasDependentOn(child, parent)) {
				mRadioDependent.setEnabled(false);
			}
			// 多対多ラジオボタンを選択に設定し、
			mRadioManyToMany.setSelection(true);
			// 親が存在しない場合チェックボックスを選択不可に設定する。
			mCheckBoxParentExist.setEnabled(false);
			// 現在の設定値をセットする。
			mCheckBoxParentExist.setSelection(mRelationshipNew.isParentNeedExist());
			// 多重度ラジオボタンをすべて選択不可にする。
			mRadioMultiplicityZeroOrMore.setEnabled(false);
			// This matches handleRelationshipTypeChanged, which also disables the multiplicity
			// radios for many-to-many. The constant field keeps whatever enabled state the
			// multiplicity checks above gave it.
			mRadioMultiplicityOneOrMore.setEnabled(false);
			mRadioMultiplicityZeroOrOne.setEnabled(false);
			mRadioMultiplicityConstant.setEnabled(false);
		}
	}

	private void setHorizontalSpan(final Control control, final int horizontalSpan){
		// This replaces any layout data the control already had with new GridData aligned to the
		// top of its cell, using the given column span.
		final GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gd.horizontalSpan = horizontalSpan;
		control.setLayoutData(gd);
	}
	
	/**
	 * This toggles only the four multiplicity radios. Their selection and mConstantText's enabled
	 * state are left as they are.
	 */
	private void setMultiplicityEnabled(boolean enable) {
		mRadioMultiplicityZeroOrMore.setEnabled(enable);
		mRadioMultiplicityOneOrMore.setEnabled(enable);
		mRadioMultiplicityZeroOrOne.setEnabled(enable);
		mRadioMultiplicityConstant.setEnabled(enable);
	}
}
