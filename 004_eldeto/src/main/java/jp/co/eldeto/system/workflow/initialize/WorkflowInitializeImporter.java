/*
 * Seeds a group's workflow configuration by copying template files from system storage under
 * TEMP_ROOT into public storage. doImport copies the system parameter file, then the three
 * per-group parameter files, then each XML template in the mail and imbox template folders. Each
 * copy happens only when the target is not already a file, so a repeated import keeps what is
 * there. doCopyFile writes nothing when the template is not a file. Storage IOExceptions, and
 * WorkflowException from the parameter lookup, are rethrown as AccessSecurityException with the
 * same message.
 */
package jp.co.eldeto.system.workflow.initialize;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import jp.co.eldeto.foundation.security.ExtendsImport;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.service.client.file.SystemStorage;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;

/**
 * Workflowの初期化処理を行います。
 *
 */
public class WorkflowInitializeImporter implements ExtendsImport {
	/**
	 * Template and target names are built from these pieces; for example PARAM_GROUP, CONNECTER,
	 * groupId "g1" and EXTENSION give "param_group_g1.xml".
	 */
	private static final String EXTENSION = ".xml";
	private static final String SEPARATOR = "/";
	private static final String CONNECTER = "_";

	// テンプレートファイル用定数定義
	private static final String TEMP_ROOT			= "products/import/basic/im_workflow/template";

	// 保存先ルート用定数定義
	private static final String SAVE_ROOT			= "im_workflow/data";
	/**
	 * Parameter files are saved under this public storage folder, while the mail and imbox
	 * templates go under SAVE_ROOT, per group.
	 */
	private static final String PARAM_ROOT			= "im_workflow/conf/param";

//	PARAM関連
//	システムパラメータ
	private static final String PARAM_SYSTEM = "param_system.xml";
//	グループ別パラメータ
	private static final String PARAM_GROUP = "param_group";
//	グループ別スタンプ設定
	private static final String PARAM_STAMP = "param_stamp";
//	グループ別入力チェック設定
	private static final String VALIDATE_GROUP = "validate_group";

	/**
	 * インポート処理実行
	 * @param groupId グループID
	 * @throw AccessSecurityException セキュリティ例外
	 */
	@Override
	public void doImport(String groupId) throws AccessSecurityException {
	    // The system file is shared by all groups and is copied first; the group files and the two
	    // template folders then use the given groupId.
	    doCopySystemParameter();
	    doCopyGroupParameter(groupId);
	    doCopyTemplate(groupId, "mail");
	    doCopyTemplate(groupId, "imbox");
	}

	/**
	 * システムパラメータファイルの複製。
	 * テンプレートファイルからシステムパラメータ設定ファイルへのコピー。
	 * 存在しない場合のみ保存します。
	 */
	public static void doCopySystemParameter() throws AccessSecurityException {
		try {
			// param_system.xml   テンプレートパス名
	        String savePath = PARAM_ROOT + SEPARATOR + PARAM_SYSTEM;
	        String tempPath = TEMP_ROOT + SEPARATOR + "param" + SEPARATOR + PARAM_SYSTEM;

	        // Param保存ディレクトリの作成
	        PublicStorage dirParamRoot = new PublicStorage(PARAM_ROOT);
	        // The parameter folder is created only when it is not already a directory, so a rerun
	        // does not remake it.
	        if(!dirParamRoot.isDirectory()) {
	        	dirParamRoot.makeDirectories();
	        }

	        // ParamFile存在チェック
	        PublicStorage fileParamSystem = new PublicStorage(PARAM_ROOT + SEPARATOR + PARAM_SYSTEM);
	        // The copy reads "products/import/basic/im_workflow/template/param/param_system.xml"
	        // and writes "im_workflow/conf/param/param_system.xml", only when that target is not
	        // yet a file.
	        if(!fileParamSystem.isFile()) {
	        	// ParamFile存在しない -> コピー
	        	doCopyFile(TEMP_ROOT + SEPARATOR + "param" + SEPARATOR + PARAM_SYSTEM, PARAM_ROOT + SEPARATOR + PARAM_SYSTEM);
	        }

		} catch (IOException e) {
			throw new AccessSecurityException(e.getMessage(), e);
		}
	}

	/**
	 * グループパラメータファイルの複製。
	 * テンプレートファイルからシステムパラメータ設定ファイルへのコピー。
	 * 存在しない場合のみ保存します。
	 * @param groupId グループID
	 */
	public static void doCopyGroupParameter(String groupId) throws AccessSecurityException {

		String savePath = "";
		String tempPath = "";
		PublicStorage fileParam = null;

		try {

			// Param保存ディレクトリの作成
	        PublicStorage dirParamRoot = new PublicStorage(PARAM_ROOT);
	        if(!dirParamRoot.isDirectory()) {
	        	dirParamRoot.makeDirectories();
	        }

	        /////////////////////////////////////////
	        // ■「param_group_[グループID].xml」の複製
	        /////////////////////////////////////////
	        // param_group        テンプレートパス名
	        // param_group_[gid]  保存パス名
	        savePath = PARAM_ROOT + SEPARATOR + PARAM_GROUP + CONNECTER + groupId + EXTENSION;
	        // For groupId "g1" this pairs the template ".../template/param/param_group.xml" with
	        // the target "im_workflow/conf/param/param_group_g1.xml"; the template name has no
	        // group suffix, so every group starts from the same file.
	        tempPath = TEMP_ROOT + SEPARATOR + "param" + SEPARATOR + PARAM_GROUP + EXTENSION;
	        // ParamFile存在チェック
	        fileParam = new PublicStorage(savePath);
	        // An existing file for this group is never overwritten.
	        if(!fileParam.isFile()) {
	        	// ParamFile存在しない -> コピー
	        	doCopyFile(tempPath, savePath);
	        }

	        /////////////////////////////////////////
	        // ■「param_stamp_[グループID].xml」の複製
	        /////////////////////////////////////////
	        // param_stamp        テンプレートパス名
	        // param_stamp_[gid]  保存パス名
	        savePath = PARAM_ROOT + SEPARATOR + PARAM_STAMP + CONNECTER + groupId + EXTENSION;
	        // Same rule for the stamp settings: one shared template, one target file per group.
	        tempPath = TEMP_ROOT + SEPARATOR + "param" + SEPARATOR + PARAM_STAMP + EXTENSION;
	        // ParamFile存在チェック
	        fileParam = new PublicStorage(savePath);
	        if(!fileParam.isFile()) {
	        	// ParamFile存在しない -> コピー
	        	doCopyFile(tempPath, savePath);
	        }

	        /////////////////////////////////////////
	        // ■「validate_group_[グループID].xml」の複製
	        /////////////////////////////////////////
	        // validate_group        テンプレートパス名
	        // validate_group_[gid]  保存パス名
	        savePath = PARAM_ROOT + SEPARATOR + VALIDATE_GROUP + CONNECTER + groupId + EXTENSION;
	        // Same rule for the validation settings: one shared template, one target file per
	        // group.
	        tempPath = TEMP_ROOT + SEPARATOR + "param" + SEPARATOR + VALIDATE_GROUP + EXTENSION;
	        // ParamFile存在チェック
	        fileParam = new PublicStorage(savePath);
	        if(!fileParam.isFile()) {
	        	// ParamFile存在しない -> コピー
	        	doCopyFile(tempPath, savePath);
	        }

		} catch (IOException e) {
			throw new AccessSecurityException(e.getMessage(), e);
		}
	}

	/**
	 * テンプレートファイルの複製。
	 * テンプレートファイルからワークフローファイルへのコピー。
	 * 存在しない場合のみ保存します。
	 * @param groupId グループID
	 * @param type 対象ディレクトリ
	 * @throw AccessSecurityException セキュリティ例外
	 */
	public static void doCopyTemplate(String groupId, String type) throws AccessSecurityException {

		try {

			// 保存ディレクトリの取得
			String masterFileDir;
			WorkflowParameterManager manager = new WorkflowParameterManager();
			// The folder name under the group comes from the workflow parameter "master-file-dir";
			// its lookup is where a WorkflowException can come from.
			masterFileDir = manager.getParameter("master-file-dir");

			// With groupId "g1", a master-file-dir value D and type "mail", targets go to
			// "im_workflow/data/g1/D/mail" and templates come from
			// "products/import/basic/im_workflow/template/mail".
			String savePath = SAVE_ROOT + SEPARATOR + groupId + SEPARATOR + masterFileDir + SEPARATOR + type;
			String tempPath = TEMP_ROOT + SEPARATOR + type;
			String fileName = "";

			// [type] ディレクトリの作成
			PublicStorage dirSaveRoot = new PublicStorage(savePath);
			if (!dirSaveRoot.isDirectory()) {
				dirSaveRoot.makeDirectories();
			}

			// テンプレートファイル一覧　取得
			SystemStorage dirTempRoot = new SystemStorage(tempPath);
			// Each listed entry's toString() is taken as the file name and appended to both the
			// template and the target folder paths.
			Collection<String> fileList = dirTempRoot.list(false);

			Iterator<?> iterator = fileList.iterator();
			while (iterator.hasNext()) {
				// 対象ファイル取得
				Object file = iterator.next();
				fileName = file.toString();

				// XMLファイルでない場合、ループをスキップ
				if(!fileName.endsWith(EXTENSION)) {
					// Entries not ending in ".xml" are skipped, so only XML templates are copied.
					continue;
				}

				// 保存先ファイルが存在しない場合は保存
				PublicStorage fileSave = new PublicStorage(savePath + SEPARATOR + fileName);
				// Files already in the group's folder are kept, so a rerun does not replace them.
				if (!fileSave.isFile()) {
					doCopyFile(tempPath + SEPARATOR + fileName, savePath + SEPARATOR + fileName);
				}

			}

		} catch (WorkflowException e) {
			throw new AccessSecurityException(e.getMessage(), e);
		} catch (IOException e) {
			throw new AccessSecurityException(e.getMessage(), e);
		}
	}

	/**
	 * 保存ファイルの複製。
	 * @param tempFilePath テンプレート元ファイルパス
	 * @param saveFilePath テンプレート複製先ファイルパス
	 * @throw AccessSecurityException セキュリティ例外
	 */
	public static void doCopyFile(String tempFilePath, String saveFilePath) throws AccessSecurityException {
		try {
			// 元ファイル取得
			SystemStorage systemStorage = new SystemStorage(tempFilePath);
			// A missing template is skipped silently, and the import goes on.
			if(systemStorage.isFile()) {
				// 複製先ファイルを保存
				PublicStorage publicStorage = new PublicStorage(saveFilePath);
				// The template is loaded whole and saved to the public path unchanged.
				publicStorage.save(systemStorage.load());
			}
		} catch (IOException e) {
			throw new AccessSecurityException(e.getMessage(), e);
		}
	}
}
