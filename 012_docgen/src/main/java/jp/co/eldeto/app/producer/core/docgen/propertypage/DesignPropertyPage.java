/*
 * Project property page where the user sets, for each design-document type, the workspace path of
 * its report design file. createContents binds a project-scoped preference store named after the
 * bundle and builds four groups holding 18 ReportDesignFile rows. Each text edit reruns
 * doValidate, which shows the message of the first invalid row and marks the page invalid.
 * performOk writes every row's text to the store, and performDefaults refills each row from its
 * stored default file name prefixed by the project's design-document directory.
 */
package jp.co.eldeto.app.producer.core.docgen.propertypage;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.constants.IApplicationProjectConstants;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * 設計書出力用のレポートデザインファイル設定ページのクラス
 */
public class DesignPropertyPage extends PropertyPage implements
		IApplicationProjectConstants {

	/**
	 * レポートデザインファイルのコントロール群
	 */
	private ReportDesignFile[] reportDesignFiles;

	/**
	 * The base createControl calls createContents, so reportDesignFiles is already filled when
	 * doValidate runs here.
	 */
	@Override
	public void createControl(final Composite parent) {

		super.createControl(parent);

		// コントロール構築後に一度変更処理をかけることで、
		// デフォルト値が無効値の場合に警告がでるようにする。
		this.doValidate();
	}

	@Override
	protected Control createContents(final Composite parent) {

		//ページタイトルの設定
		this.setTitle("デザインファイル設定");

		//プロジェクトの取得
		IProject project = this.getProject();
		//ストアの取得
		IPreferenceStore store = new ScopedPreferenceStore(
				new ProjectScope(project),
				Activator.getDefault().getBundle().getSymbolicName()
				);
		// The store is set before the rows are built; performOk and performDefaults later get the
		// same instance through getPreferenceStore.
		this.setPreferenceStore(store);

		Composite body = new Composite(parent, SWT.NONE);
		body.setLayout(new GridLayout(1, false));
		body.setLayoutData(new GridData(GridData.FILL_BOTH));

		//ドキュメント区分
		Composite group_common     = this.createGroup(body, "共通定義");
		Composite group_func       = this.createGroup(body, "機能定義");
		Composite group_ap_process = this.createGroup(body, "AP処理設計");
		Composite group_db         = this.createGroup(body, "DB設計");
		//各ドキュメントに対する設定コントロール群の構築
		this.reportDesignFiles = new ReportDesignFile[] {
				//共通定義
				new ReportDesignFile(group_common,     project, "ドメイン定義書",            "domainDefinitionReportDesign",   "domainDefinitionReportDesign.filename"),
				//機能定義
				new ReportDesignFile(group_func,       project, "画面遷移図",               "screenTransitionReportDesign",   "screenTransitionReportDesign.filename"),
				new ReportDesignFile(group_func,       project, "画面一覧",                 "screenListReportDesign",         "screenListReportDesign.filename"),
				new ReportDesignFile(group_func,       project, "画面定義書",               "screenDefinitionReportDesign",   "screenDefinitionReportDesign.filename"),
				//AP処理設計
				new ReportDesignFile(group_ap_process, project, "画面処理定義書",           "screenProcessDefinitionReportDesign",    "screenProcessDefinitionReportDesign.filename"),
				new ReportDesignFile(group_ap_process, project, "処理一覧",                 "apProcessListReportDesign",              "apProcessListReportDesign.filename"),
				new ReportDesignFile(group_ap_process, project, "処理定義書",               "apProcessDefinitionReportDesign",        "apProcessDefinitionReportDesign.filename"),
				new ReportDesignFile(group_ap_process, project, "CRUD図",                   "crudDefinitionReportDesign",             "crudDefinitionReportDesign.filename"),
				new ReportDesignFile(group_ap_process, project, "バッチ処理一覧",           "batchListReportDesign",                  "batchListReportDesign.filename"),
				new ReportDesignFile(group_ap_process, project, "バッチ処理定義書",         "batchDefinitionReportDesign",            "batchDefinitionReportDesign.filename"),
				new ReportDesignFile(group_ap_process, project, "Webサービス処理一覧",      "webServiceListReportDesign",             "webServiceListReportDesign.filename"),
				new ReportDesignFile(group_ap_process, project, "Webサービス処理定義書",    "webServiceDefinitionReportDesign",       "webServiceDefinitionReportDesign.filename"),
				new ReportDesignFile(group_ap_process, project, "SQL定義一覧",              "sqlListReportDesign",                    "sqlListReportDesign.filename"),
				new ReportDesignFile(group_ap_process, project, "SQL定義書",                "sqlDefinitionReportDesign",              "sqlDefinitionReportDesign.filename"),

				//DB設計
				new ReportDesignFile(group_db, project, "論理ER図",                  "logicalERDReportDesign",       "logicalERDReportDesign.filename"),
				new ReportDesignFile(group_db, project, "物理ER図",                  "physicalERDReportDesign",      "physicalERDReportDesign.filename"),
				new ReportDesignFile(group_db, project, "エンティティ一覧",          "entityListReportDesign",       "entityListReportDesign.filename"),
				new ReportDesignFile(group_db, project, "エンティティ定義",          "entityDefinitionReportDesign", "entityDefinitionReportDesign.filename"),
		};

		//各コントロールに対するリスナ登録
		for (ReportDesignFile reportDesignFile : this.reportDesignFiles) {

			//テキストの変更を監視
			reportDesignFile.getText().addModifyListener(new ModifyListener() {

				// Every edit revalidates all rows, so the message shown belongs to the first
				// invalid row in array order, not necessarily to the row being edited.
				@Override
				public void modifyText(final ModifyEvent e) {

					//入力チェック
					DesignPropertyPage.this.doValidate();
				}

			});
		}

		return body;
	}

	/**
	 * Each row's current text is saved under that row's own reportDesignKey before the base class
	 * completes the OK handling.
	 */
	@Override
	public boolean performOk() {

		IPreferenceStore store = this.getPreferenceStore();
		for (ReportDesignFile reportDesignFile : this.reportDesignFiles) {
			reportDesignFile.store(store);
		}

		return super.performOk();
	}

	@Override
	protected void performDefaults() {

		// The directory is computed once and shared by all rows; when the project has no
		// design-document directory it is empty and each default is just the stored file name.
		String dir = this.getDirectoryPath();
		IPreferenceStore store = this.getPreferenceStore();
		for (ReportDesignFile reportDesignFile : this.reportDesignFiles) {
			reportDesignFile.restoreDefault(store, dir);
		}

		super.performDefaults();
	}

	/**
	 * プロパティ設定対象ディレクトリのパス取得
	 */
	private String getDirectoryPath() {

		//アプリケーションプロデューサプロジェクト情報
		IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(this.getProject());

		//設計書配置ディレクトリ（ID：design-document）
		IResource applicationDir = projectInfo.getApplicaitonProjectDirectoryByID("design-document");

		//設計書配置ディレクトリがない場合は空文字を返す
		String directory = "";

		//設計書配置ディレクトリがある場合はそのパス
		if (applicationDir != null) {
			// The trailing slash lets a stored file name be appended directly, e.g. "/Proj/doc"
			// becomes "/Proj/doc/" and then "/Proj/doc/a.rptdesign".
			directory = applicationDir.getFullPath().toPortableString() + "/";
		}

		return directory;
	}

	/**
	 * グループコントロールの生成
	 */
	private Composite createGroup(final Composite parent, final String title) {

		Group group = new Group(parent, SWT.NONE);
		group.setText(title);
		// Three columns match the label, text and browse button that each ReportDesignFile adds in
		// that order.
		group.setLayout(new GridLayout(3, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		return group;
	}

	/**
	 * 対象プロジェクトの取得
	 */
	private IProject getProject() {

		//プロパティダイアログのアダプタブルオブジェクト
		IAdaptable element = this.getElement();

		//アダプタブルオブジェクトが対象プロジェクトの場合
		if (element instanceof IProject) {
			// A project element is used directly; any other element must adapt to IProject,
			// because the store and every row depend on the project.
			return (IProject) element;
		}

		//プロジェクト以外の場合はアダプタからプロジェクトを取得する
		return element.getAdapter(IProject.class);
	}

	/**
	 * 入力チェック
	 */
	private void doValidate() {

		//各コントロールの入力チェック
		for (ReportDesignFile reportDesignFile : this.reportDesignFiles) {

			//入力チェックエラーがある場合
			if (!reportDesignFile.validate()) {

				//エラーメッセージを設定
				this.setErrorMessage(reportDesignFile.getErrorMessage());
				// Validation stops at the first failing row, so only one message is shown at a
				// time.
				this.setValid(false);

				//ここで終了
				return;
			}
		}

		//すべてOK の場合
		this.setErrorMessage(null);
		// The error message is cleared and the page becomes valid again only when every row
		// passes.
		this.setValid(true);
	}

	@Override
	public void dispose() {

		// Each row drops its references before the page itself is disposed.
		for (ReportDesignFile reportDesignFile : this.reportDesignFiles) {
			reportDesignFile.dispose();
		}

		super.dispose();
	}

}
