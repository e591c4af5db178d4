/*
 * Provides an Eclipse property page for a project, with fields for the producer ID, the default
 * provider and version for new components, and default values for generated documents.
 * createContents builds grouped two-column label/text rows, fills each text from a named project
 * property, and remembers the producer ID as first loaded. A modify listener on the ID field
 * checks it for emptiness, for format and for clashes with other projects, and switches the page's
 * valid state. performOk reads every field back, trimmed, and stores the ID and the remaining
 * properties through two separate calls.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

public class Component extends PropertyPage {

	/** プロデューサID */
	private Text packageText;

	/** 元々設定されていたプロデューサID */
	private String beforePackageTextStr;

	/** プロジェクト名(日本語) */
	private Text projectNameText;

	/** プロバイダ名 */
	private Text providerText;

	/** バージョン番号 */
	private Text versionText;

	/** システムURL */
	private Text systemURLText;

	/** 作成者 */
	private Text documentAuthorText;

	/** 作成日 */
	private Text documentCrateDateText;

	public Component() {
		super();
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		setTitle(Messages.Component_TITLE);

		Font font = parent.getFont();
		Composite composite = new Composite(parent, SWT.NONE);
		// A single column, so each group stacks vertically and fills the page width.
		GridLayout grid = new GridLayout(1, false);
		composite.setLayout(grid);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);

		Group identifierArea = new Group(composite, SWT.NONE);
		identifierArea.setText("プロジェクト識別子設定");
		grid = new GridLayout(1, false);
		identifierArea.setLayout(grid);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		identifierArea.setLayoutData(gridData);

		Label message = new Label(identifierArea, 0);
		message.setText("Application Producer プロジェクトを一意に識別するためのIDです");
		message.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		message = new Label(identifierArea, SWT.NONE);
		message.setText("プロデューサIDは、生成されるJavaのソースコードのパッケージ名のプリフィックスとして利用されます");
		message.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		message = new Label(identifierArea, SWT.NONE);
		message.setText("※プロジェクト作成後に変更することもできますが、リファクタリング作業が必要になります");
		message.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		message.setForeground(identifierArea.getDisplay().getSystemColor(
				SWT.COLOR_DARK_BLUE));

		/* プロデューサIdの設定位置 */
		Composite namespaceGroup = new Composite(identifierArea, 0);
		// Two columns put each label and its text field on the same row.
		grid = new GridLayout(2, false);
		namespaceGroup.setLayout(grid);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		namespaceGroup.setLayoutData(gridData);
		namespaceGroup.setFont(font);

		Label lblProjetId = new Label(namespaceGroup, 1);
		lblProjetId.setText(Messages.Component_lblProjetId);
		packageText = new Text(namespaceGroup, SWT.BORDER);
		gridData = new GridData();
		// Fixed preferred width, so every text field in the page lines up at the same size.
		gridData.widthHint = 250;
		packageText.setLayoutData(gridData);

		Group defaultComponentArea = new Group(composite, SWT.NONE);
		defaultComponentArea.setText("コンポーネント作成設定(初期値)");
		grid = new GridLayout(1, false);
		defaultComponentArea.setLayout(grid);
		defaultComponentArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label defaultComponentMessage = new Label(defaultComponentArea, 0);
		defaultComponentMessage.setText("新規にコンポーネントを作成する際の初期値を設定してください");
		defaultComponentMessage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite defaultComponentGroup = new Composite(defaultComponentArea, 0);
		grid = new GridLayout(2, false);
		defaultComponentGroup.setLayout(grid);
		defaultComponentGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		defaultComponentGroup.setFont(font);

		Label provider = new Label(defaultComponentGroup, 1);
		provider.setText(Messages.Component_lblProviderName);
		providerText = new Text(defaultComponentGroup, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 250;
		providerText.setLayoutData(gridData);

		Label version = new Label(defaultComponentGroup, 1);
		version.setText(Messages.Component_lblProviderVersion);
		versionText = new Text(defaultComponentGroup, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 250;
		versionText.setLayoutData(gridData);

		Group defaultDocumentArea = new Group(composite, SWT.NONE);
		defaultDocumentArea.setText("設計書出力基本情報設定(初期値)");
		grid = new GridLayout( 1, false);
		defaultDocumentArea.setLayout(grid);
		defaultDocumentArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label defaultDocumentMessage = new Label(defaultDocumentArea, 0);
		defaultDocumentMessage.setText( "設計書に出力する各項目の初期値を設定してください");
		defaultDocumentMessage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The variable is reused for a new composite inside the document group; the earlier
		// composite stays in the widget tree under its own parent.
		defaultComponentGroup = new Composite(defaultDocumentArea, 0);
		grid = new GridLayout( 2, false);
		defaultComponentGroup.setLayout(grid);
		defaultComponentGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		defaultComponentGroup.setFont(font);

		Label lblProjetName = new Label(defaultComponentGroup, 1);
		lblProjetName.setText(Messages.Component_lblProjetName);
		projectNameText = new Text(defaultComponentGroup, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 250;
		projectNameText.setLayoutData(gridData);

		Label lblSystemURLName = new Label(defaultComponentGroup, 1);
		lblSystemURLName.setText("システムURL");
		systemURLText = new Text(defaultComponentGroup, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 250;
		systemURLText.setLayoutData(gridData);

		Label lblAuthorName = new Label(defaultComponentGroup, 1);
		lblAuthorName.setText("作成者");
		documentAuthorText = new Text(defaultComponentGroup, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 250;
		documentAuthorText.setLayoutData(gridData);

		Label lblCreateDate = new Label(defaultComponentGroup, 1);
		lblCreateDate.setText("作成日");
		documentCrateDateText = new Text(defaultComponentGroup, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 250;
		documentCrateDateText.setLayoutData(gridData);

		// The page's element is adapted to IResource, and the cast expects the result to be a
		// project.
		IProject project = (IProject) getElement().getAdapter(IResource.class);
		providerText.setText(ApplicationProducerProjectManager.getProperty(
				project,
				"component.provider"));
		versionText.setText(ApplicationProducerProjectManager.getProperty(
				project,
				"component.version"));
		projectNameText.setText(ApplicationProducerProjectManager.getProperty(
				project,
				"project.projectKanjiName"));
		// Stored in the field before it is shown, so the listener can compare any later edit
		// against it.
		beforePackageTextStr = ApplicationProducerProjectManager.getProperty(
				project,
				"ApplicationProducer.ProjectId");
		systemURLText.setText(ApplicationProducerProjectManager.getProperty(
				project,
				"docgen.systemURL"));
		documentAuthorText.setText(ApplicationProducerProjectManager.getProperty(
				project,
				"docgen.documentAuthor"));
		documentCrateDateText.setText(ApplicationProducerProjectManager.getProperty(
				project,
				"docgen.documentCreateDate"));

		// The text is set before the modify listener is added, so loading it fires no validation;
		// the check below covers the initial state instead.
		packageText.setText(beforePackageTextStr);


		// A project without an ID opens with the page invalid, and OK stays disabled until a valid
		// ID is typed.
		if( beforePackageTextStr == null || "".equals( beforePackageTextStr ) ){
			setErrorMessage( "プロデューサIDは必須です。" );
			setValid(false);
		}

		packageText.addModifyListener( new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				// Trimmed, so input made only of spaces counts as empty.
				String producerId = packageText.getText().trim();

				if( producerId.equals("") ){
					setErrorMessage( "プロデューサIDは必須です。" );
					setValid(false);
					return;
				}

				try {
					// Format rules are delegated, and the exception's message is shown as the page
					// error.
					ValidationUtil.validateProducerId( producerId, "プロデューサID" );
				} catch (ValidationException e1) {
					setErrorMessage( e1.getMessage() );
					setValid(false);
					return;
				}

				// A clash only counts when the ID differs from the stored one. For example, with
				// an original of "abc", typing "abc" passes even though it exists, while another
				// project's ID fails.
				if( ApplicationProducerProjectManager.existsProducerId( producerId )
					&& !producerId.equals( beforePackageTextStr ) ){
					setErrorMessage( "他のプロジェクトのプロデューサIDと重複しています。他のプロジェクトと異なるプロデューサIDを指定してください。" );
					setValid(false);
					return;
				}

				// The checks run in the order empty, format, duplicate; the first failure sets its
				// message and returns, and only input that passes all three clears the error.
				setValid(true);
				setErrorMessage(null);

			}

		});

		return composite;
	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	public boolean performOk() {
		IProject project = (IProject) getElement().getAdapter(IResource.class);

		// Collects every property except the producer ID, which is written on its own below.
		Map<String,String> properties = new HashMap<String, String>();

		properties.put(
				"component.provider",
				providerText.getText().trim());
		properties.put(
				"component.version",
				versionText.getText().trim());
		properties.put(
				"project.projectKanjiName",
				projectNameText.getText().trim());
		properties.put(
				"docgen.documentAuthor",
				documentAuthorText.getText().trim());
		properties.put(
				"docgen.documentCreateDate",
				documentCrateDateText.getText().trim());
		// A non-empty URL always ends with a slash, so "a/b" is saved as "a/b/". An empty value
		// stays empty.
		String systemURL = systemURLText.getText().trim();
		if( !"".equals( systemURL ) && ! systemURL.endsWith("/") ){
			systemURL = systemURL + "/";
		}
		properties.put(
				"docgen.systemURL",
				systemURL);

		try {
			// The ID is written first. If this throws, none of the map is saved; if setProperties
			// throws, the ID has already changed.
			PluginUtil.setProperty(
					project,
					"ApplicationProducer.ProjectId",
					packageText.getText().trim() );

			ApplicationProducerProjectManager.setProperties( project, properties );
		} catch (CoreException e) {
			e.printStackTrace();
			// Returning false tells JFace the OK was not performed, so the dialog stays open.
			return false;
		}


		return true;
	}
}
