/*
 * Asks for an operation name and an alias for the given WebserviceComponent. OK starts disabled.
 * Every edit of the name field trims the text, validates it with WebserviceUtil.checkVariableName,
 * then checks it against the services the component already references. OK is enabled and the red
 * message cleared only when both checks pass. On OK, the trimmed name and the alias are kept in
 * fields that callers read through getName and getAlias after the dialog closes.
 */
package jp.co.eldeto.app.producer.process.ws.custom.part;

import java.util.Iterator;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;
import jp.co.eldeto.app.producer.process.ws.custom.util.WebserviceUtil;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * オペレーション名を入力したときのダイアログを作ります。<br>
 *
 */
public class WebserviceAddServiceDialog extends Dialog {

	/******************************
	 * UI
	 ******************************/
	/** サービス名入力エリア */
	private Text nameText;

	/** サービス名文字列 */
	private String name;

	/** エイリアス入力エリア */
	private  Text aliasText;

	/** エイリアス文字列 */
	private String alias;

	/** エラーメッセージ */
	private Label checkMsg;

	/** 現在開かれているwsComponent情報を取得する*/
	private WebserviceComponent wsComponent;

	/**
	 *  コンストラクタ
	 * @param parentShell <BR>
	 *           ダイアログを開いた親シェル
	 * @see WebserviceComponent
	 * @param _component <BR>
	 *           WebserviceComponent の情報を参照
	 */
	public WebserviceAddServiceDialog(Shell parentShell,
			WebserviceComponent _component) {
		super(parentShell);
		wsComponent = _component;

	}

	/**
	 * ボタンの作成
	 * @param parent 親Composite
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK stays disabled until the name listener accepts a name, so the dialog cannot be
		// confirmed with OK before a valid name is typed.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	/**
	 * ダイアログに必要な項目を作成するメソッドです。<br>
	 * @param parent 親コンポジット
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// グリッドレイアウトの作成と、その中の間隔を設定
		GridLayout layout = new GridLayout(2, false);
		layout.verticalSpacing = 10;
		composite.setLayout(layout);
		// メッセージ　ラベル作成。
		createMsg(composite);
		// エイリアス　ラベル作成。
		createAlias(composite);
		// サービス名ラベル作成。
		createServiceName(composite);
		return parent;
	}

	/**
	 * メッセージを作成します。<br>
	 * @param com 親Composite
	 */
	private void createMsg(Composite com) {
		// The empty label fills the first grid column, so the message label lands in the second,
		// in line with the text fields.
		new Label(com, SWT.NONE);
		GridData spec = new GridData(GridData.FILL_VERTICAL);
		spec.widthHint = 290;
		// The width hint of 290 is set on the passed composite itself, not on the message label.
		com.setLayoutData(spec);
		checkMsg = new Label(com,SWT.WRAP);
		Color red = new Color(com.getDisplay(), 255, 0, 0);
		checkMsg.setForeground(red);
	}

	/**
	 * サービス名を作成します。<br>
	 * @param composite 親Composite
	 */
	private void createServiceName(Composite composite) {
		Label label = new Label(composite, SWT.WRAP);
		label.setText("\u30aa\u30da\u30ec\u30fc\u30b7\u30e7\u30f3\u540d:");
		nameText = new Text (composite,SWT.BORDER);
		GridData gridData = new GridData();
		gridData.widthHint = 180;
		nameText.setLayoutData(gridData);
		nameText.addModifyListener(
				new ModifyListener(){
					public void modifyText(ModifyEvent e) {
						// Resets the message label to 300 pixels wide, keeping its current height,
						// before new text is set.
						checkMsg.setSize(300,WebserviceAddServiceDialog.this.checkMsg.getSize().y);
						// The name is checked after trimming, and okPressed stores the trimmed
						// text as well.
						String name = nameText.getText().trim();
						boolean bln = WebserviceUtil.checkVariableName(name);
						// A valid name goes on to the duplicate check, which also re-enables OK.
						// An invalid one shows the message and disables OK.
						if ( bln ) {
							checkServiceNameDouble(name) ;
						}
						else {
							checkOKButton();
						}
					}
				});
	}

	/**
	 * エイリアスを作成します。<br>
	 * @param composite 親Composite
	 */
	private void createAlias(Composite composite) {
		Label label = new Label(composite, SWT.WRAP);
		label.setText("\u30a8\u30a4\u30ea\u30a2\u30b9:");
		aliasText = new Text (composite,SWT.BORDER);
		GridData gridData = new GridData();
		gridData.widthHint = 180;
		aliasText.setLayoutData(gridData);
	}

	/**
	 * [OK]ボタンを押した時、名前を保存し、閉じる。<br>
	 */
	protected void okPressed() {
		// An empty name field leaves the dialog open without storing anything. The alias is stored
		// untrimmed and may be empty.
		if(!nameText.getText().equals("")){
			name = nameText.getText().trim();
			alias = aliasText.getText();
			super.okPressed();
		}
	}

	/**
	 * タイトルを設定する。<br>
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("\u30aa\u30da\u30ec\u30fc\u30b7\u30e7\u30f3\u540d\u8a2d\u5b9a");
	}


	/**
	 * ＯＫ ボタン制御
	 */
	private void checkOKButton() {
		checkMsg.setText("\u30aa\u30da\u30ec\u30fc\u30b7\u30e7\u30f3\u540d\u3092\u6b63\u3057\u304f\u8a2d\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	/**
	 * サービス名重複チェック
	 */
	private void checkServiceNameDouble(String inputName) {
		// OK is enabled and the message cleared first, and both are undone only if a duplicate is
		// found, so the latest edit alone decides the state.
		getButton(IDialogConstants.OK_ID).setEnabled(true);
		checkMsg.setText("");
		EList<RefComponent> contents = wsComponent.getRefService();
		Iterator<RefComponent> iterator = contents.iterator();
		while (iterator.hasNext()) {
			Notifier next = (Notifier)iterator.next();
			if (!(next instanceof RefComponent)) {
				continue;
			}
			RefComponent ref = (RefComponent)next;
			// Each referenced component must be a ServiceArchitecture, or this cast throws
			// ClassCastException.
			ServiceArchitecture component = (ServiceArchitecture)ref
					.getComponent();
			// The comparison ignores case: with an existing service GetUser, typing getuser
			// disables OK. A null service name never matches.
			if (inputName.equalsIgnoreCase(component.getService())) {
				checkMsg.setText("\u30aa\u30da\u30ec\u30fc\u30b7\u30e7\u30f3\u540d\u306f\u3059\u3067\u306b\u5229\u7528\u3055\u308c\u3066\u3044\u307e\u3059\u3002");
				getButton(IDialogConstants.OK_ID).setEnabled(false);
				break;
			}
		}
	}

	/**
	 * サービス名を取得。<br>
	 * @return 　サービス名
	 */
	public String getName() {
		// Null until OK has been accepted, since only okPressed assigns it.
		return name;
	}

	/**
	 * エイリアスを取得。<br>
	 * @return 　エイリアス
	 */
	public String getAlias() {
		// Likewise null unless OK was accepted.
		return alias;
	}
}
