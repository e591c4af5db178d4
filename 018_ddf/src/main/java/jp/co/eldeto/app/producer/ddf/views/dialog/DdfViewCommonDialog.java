/*
 * Base class for the DDF edit dialogs. It builds a modal, resizable dialog with a message banner,
 * a separator, and a content area that subclasses fill through createPart. Subclasses and cell
 * modifiers report state through setMessage and clearErrMessage, which change the banner text and
 * icon and enable or disable the OK button. An initial message and type, when set before the
 * dialog is created, are shown first. An initial ERROR type also starts the dialog with OK
 * disabled.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.ddf.Activator;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * DDF定義 編集ダイアログ 上位(タイトルエリア定義/ボタン定義/メッセージ表示切替など)親クラス.
 * 
 */
public abstract class DdfViewCommonDialog extends Dialog {

	/** ドメイン項目編集ダイアログ 名称 */
	public final static String DOMAIN_EDIT_DIALOG_NAME = "DomainItemEditDialog_";
	
	/**
	 * These labels are resolved once, when the class is loaded, and shared by every dialog
	 * instance.
	 */
	private static String lblDialogTitle = Messages.getString("DomainItemEditDialog_TITLE");
	private static String lblOkBtn =  Messages.getString("DomainItemEditDialog_OKBTN");
	private static String lblCancelBtn =  Messages.getString("DomainItemEditDialog_CANCELBTN");
	
	/** エラー表示欄 */
	protected Text errConsole;
	
	/** ダイアログOKボタン  */
	protected Button okButton = null;
	/** ダイアログCANCELボタン  */
	protected Button cancelButton = null;
	
	/** アクティブな案件プロデューサID */
	protected String activeProjectProducerId = null;
	
	/** 共用DDFフラグ */
	protected boolean sharedDdfsItemFlg = false;
	
	/** 案件DDFコンポーネントの最終データロード日時 */
	protected long localDdfComponentLoadedTimestamp = -1;
	/** 共用DDFコンポーネントの最終データロード日時 */
	protected long sharedDdfComponentLoadedTimestamp = -1;
	
	private RGB titleAreaRGB;
	/**
	 * Created only when titleAreaRGB is set, and disposed with the title composite.
	 */
	Color titleAreaColor;
	private String message = "";
	private String initMessage = "";

	private int initMessageType = IMessageProvider.INFORMATION;
	/**
	 * Tracks the type last passed to setMessage. clearErrMessage and isErrState depend on it being
	 * ERROR.
	 */
	private int currMessageType = IMessageProvider.NONE;
	private Text messageLabel;
	private Label messageImageLabel;
	private Image messageImage;
	private String domainItemEditDialogWindowTitle;
	
	/**
	 * コンストラクタ.
	 * 
	 * @param parentShell 親シェル
	 */
	public DdfViewCommonDialog(Shell parentShell) {
		super(parentShell);
		// Adds application modality and resizing to the default shell style.
		setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL |  SWT.RESIZE);
	}
	
	/**
	 * シェル生成.
	 * 
	 * @param newShell シェル
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The custom window title takes effect only if it is set before the shell is configured. A
		// null or blank title falls back to the shared default label.
		String newShellText = StringUtil.isNullOrBlank(domainItemEditDialogWindowTitle) == true
				? lblDialogTitle : domainItemEditDialogWindowTitle;
		
		newShell.setText(newShellText);
	}
	
	/**
	 * ダイアログタイトル設定
	 * @param domainItemEditDialogWindowTitle タイトル
	 */
	public void setDomainItemEditDialogWindowTitle(String domainItemEditDialogWindowTitle) {
		this.domainItemEditDialogWindowTitle = domainItemEditDialogWindowTitle;
	}
	
	/**
	 * ボタンバー生成.
	 * 
	 * @param parent 親コンポーネント
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		
		// OKボタンを作成
		okButton = createButton(parent, IDialogConstants.OK_ID, lblOkBtn, true);
		// Cancelボタン生成
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, lblCancelBtn, false);
		
		// OK is the Window return code, equal to IDialogConstants.OK_ID, so this disables the
		// button created just above when the dialog opens in an error state.
		if (this.getInitMessageType() == IMessageProvider.ERROR && getButton(OK) != null){
			getButton(OK).setEnabled(false);
		}
	}
	
	public String getActiveProjectProducerId() {
		return activeProjectProducerId;
	}

	/**
	 * ダイアログ生成(上位部).
	 * 
	 * @param parent 親コンポーネント
	 * @return コンポーネント
	 */
	protected Control createDialogArea(Composite parent) {
		// The result is a one-column grid with no margins: the title banner, a horizontal
		// separator, and then the content area that createPart fills.
		Composite topParent = (Composite) super.createDialogArea(parent);
		
		Composite result = new Composite(topParent, SWT.BORDER);
		final GridLayout topLayout = new GridLayout(1, true);
		topLayout.horizontalSpacing = 0;
		topLayout.verticalSpacing = 0;
		topLayout.marginHeight = 0;
		topLayout.marginWidth = 0;
		final GridData topGridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		
		result.setLayout(topLayout);
		result.setLayoutData(topGridData);
		
		// タイトルエリア作成
		Composite titleArea = new Composite(result, 4);
		final GridData titleAreaGridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		GridLayout titleAreaGridLayout = new GridLayout(1, false);
		titleAreaGridLayout.horizontalSpacing = 0;
		titleAreaGridLayout.verticalSpacing = 0;
		titleAreaGridLayout.marginHeight = 0;
		titleAreaGridLayout.marginWidth = 0;
		titleArea.setLayout(titleAreaGridLayout);
		titleArea.setLayoutData(titleAreaGridData);
		createTitleArea(titleArea);
		
		// 境界の表示
		final int separatorLabelStyle = SWT.SEPARATOR | SWT.HORIZONTAL | SWT.SHADOW_OUT;
		final Label label = new Label(result, separatorLabelStyle);
		final GridData verticalLabelGridData = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(verticalLabelGridData);
		
		// ダイアログ部
		Composite contentsArea = new Composite(result, SWT.NONE);
		final GridData contentsAreaGridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		contentsArea.setLayout(new GridLayout(1, true));
		contentsArea.setLayoutData(contentsAreaGridData);
		
		createPart(contentsArea);
		
		return result;
	}
	
	/**
	 * タイトルエリア作成.
	 * 
	 * @param titleComposite タイトルコンポーネント
	 */
	private void createTitleArea(Composite titleComposite) {
		Composite parent = new Composite(titleComposite, SWT.NONE);
		GridData titleAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
		GridLayout titleAreaGridLayout = new GridLayout(2, false);
		titleAreaGridLayout.horizontalSpacing = 0;
		titleAreaGridLayout.verticalSpacing = 0;
		titleAreaGridLayout.marginHeight = 0;
		titleAreaGridLayout.marginWidth = 0;
		parent.setLayout(titleAreaGridLayout);
		parent.setLayoutData(titleAreaGridData);
		
		parent.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// Only a Color created from titleAreaRGB is disposed here; banner colors obtained
				// from JFaceColors are left alone.
				if (titleAreaColor != null) {
					titleAreaColor.dispose();
				}
			}
		});
		
		Color background, foreground;
		Display display = parent.getDisplay();
		
		// A custom background clears the foreground to null; otherwise the JFace banner background
		// and foreground colors are used together.
		if (titleAreaRGB != null) {
			titleAreaColor = new Color(display, titleAreaRGB);
			background = titleAreaColor;
			foreground = null;
		} else {
			background = JFaceColors.getBannerBackground(display);
			foreground = JFaceColors.getBannerForeground(display);
		}
		
		parent.setBackground(background);
		
		messageImageLabel = new Label(parent, SWT.LEFT);
		
		messageImageLabel.setBackground(background);
		// The banner starts with the initial message and the icon for its type. This means
		// setInitMessage and setInitMessageType must be called before the dialog area is created.
		messageImageLabel.setImage(getImageFromType(getInitMessageType()));
		
		messageLabel = new Text(parent, SWT.READ_ONLY);
		messageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		JFaceColors.setColors(messageLabel, foreground, background);

		messageLabel.setText(getInitMessage());
		messageLabel.setFont(JFaceResources.getDialogFont());
	}
	
	/**
	 * メッセージ設定.
	 * 
	 * @param newMessage メッセージ
	 * @param newType メッセージ区分
	 */
	public void setMessage(String newMessage, int newType) {
		// The type is recorded even when the message is null. A null message leaves the banner
		// unchanged but can still disable OK.
		currMessageType = newType;
		Image newImage = null;
		
		if (newMessage != null) {
			newImage = getImageFromType(newType);
			showMessage(newMessage, newImage);
		}
		
		// Only ERROR disables OK. WARNING and INFORMATION leave the button as it was, so an
		// earlier error stays in force until clearErrMessage runs.
		if(newType == IMessageProvider.ERROR && getButton(OK) != null) {
			getButton(OK).setEnabled(false);
		} 
	}
	
	/**
	 * メッセージクリア.
	 * 
	 */
	public void clearErrMessage() {
		// The banner returns to the initial message only when the current message is an error. OK
		// is re-enabled in every case, even after a warning.
		if (currMessageType == IMessageProvider.ERROR) {
			currMessageType = IMessageProvider.NONE;
			showMessage(getInitMessage(), getImageFromType(getInitMessageType()));
		}
		if (getButton(OK) != null) {
			getButton(OK).setEnabled(true);
		}
	}
	
	public boolean isErrState() {
		// This calls getButton(OK) without a null check, so it is meant to be used only after the
		// button bar exists. Both conditions must hold: OK disabled and the last message type
		// ERROR.
		if (!getButton(OK).getEnabled() && currMessageType == IMessageProvider.ERROR) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * メッセージ区分別のイメージ取得.
	 * 
	 * @param newType メッセージ区分
	 * @return イメージ
	 */
	private Image getImageFromType(int newType) {
		Image newImage = null;
		
		// Only INFORMATION, WARNING and ERROR have icons. NONE and any other value give null, and
		// showMessage then hides the image label.
		switch (newType) {
		case IMessageProvider.INFORMATION:
			newImage = Activator.getDefault().getImage("/icons/info_msg.gif"); //$NON-NLS-1$
			break;
		case IMessageProvider.WARNING:
			newImage = Activator.getDefault().getImage("/icons/warn_msg.gif"); //$NON-NLS-1$
			break;
		case IMessageProvider.ERROR:
			newImage = Activator.getDefault().getImage("/icons/error_msg.gif"); //$NON-NLS-1$
			break;
		}
		
		return newImage;
	}
	
	/**
	 * メッセージ区分別のメッセージ表示.
	 * 
	 * @param newMessage メッセージ
	 * @param newImage イメージ
	 */
	private void showMessage(String newMessage, Image newImage) {
		// When both the text and the image match what is already shown, nothing is redrawn.
		if ((message.equals(newMessage)) && messageImage == newImage) {
			return;
		}
		
		message = newMessage;
		
		if (message == null) {
			message = ""; //$NON-NLS-1$
		}
		
		// A leading space separates the text from the icon when one is shown.
		String shownMessage = newImage == null ? message : " " + message; //$NON-NLS-1$
		
		messageImage = newImage;
		updateMessage(shownMessage);
		messageImageLabel.setImage(messageImage);
		setImageLabelVisible(messageImage != null);
	}
	
	/**
	 * メッセージ更新.
	 * 
	 * @param newMessage メッセージ
	 */
	private void updateMessage(String newMessage) {
		messageLabel.setText(newMessage);
	}
	
	/**
	 * イメージラベル表示切替.
	 * 
	 * @param visible 表示フラグ
	 */
	private void setImageLabelVisible(boolean visible) {
		messageImageLabel.setVisible(visible);
	}
	
	/**
	 * ダイアログ部生成(下位部).
	 * 
	 * @param parent 親コンポーネント
	 */
	protected abstract void createPart(Composite parent);
	
	
	/**
	 * Cancelボタン押下時.
	 * 
	 */
	protected void cancelPressed() {
		// 通常はCancelボタンでダイアログを閉じる
		super.cancelPressed();
	}
	
	/**
	 * OKボタン押下時.
	 * 
	 */
	protected void okPressed() {
		super.okPressed();
	}
	
	public String getInitMessage() {
		return initMessage;
	}
	public void setInitMessage(String initMessage) {
		this.initMessage = initMessage;
	}
	public int getInitMessageType() {
		return initMessageType;
	}
	public void setInitMessageType(int initMessageType) {
		this.initMessageType = initMessageType;
	}

	public void setActiveProjectProducerId(IProject activeProject) {
		
		// A null project, or one that is not an application producer project, leaves the previous
		// producer id unchanged.
		if (activeProject == null 
			|| !ApplicationProducerProjectManager.isApplicationProducerProject(activeProject)) {
			return;
		}
		
		this.activeProjectProducerId = ApplicationProducerProjectManager.getProducerId(activeProject);
	}
	
	public void setLocalDdfComponentLoadedTimestamp(long localDdfComponentLoadedTimestamp) {
		this.localDdfComponentLoadedTimestamp = localDdfComponentLoadedTimestamp;
	}

	public void setSharedDdfComponentLoadedTimestamp(long sharedDdfComponentLoadedTimestamp) {
		this.sharedDdfComponentLoadedTimestamp = sharedDdfComponentLoadedTimestamp;
	}
	
	public boolean isSharedDdfsItemFlg() {
		return sharedDdfsItemFlg;
	}
	
}
