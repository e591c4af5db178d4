/*
 * Copies the mail and imbox XML templates into a group's workflow data folder, but only when the
 * tenant database type is SQL Server. The copy follows the same rules as
 * WorkflowInitializeImporter.doCopyTemplate. The target folder is made if absent, non-XML entries
 * are skipped, existing targets are kept and a template that is not a file is skipped. An
 * IOException or WorkflowException becomes an AccessSecurityException with the same message.
 */
package jp.co.eldeto.system.workflow.initialize;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import jp.co.eldeto.foundation.database.DbTypes;
import jp.co.eldeto.foundation.database.TenantDatabase;
import jp.co.eldeto.foundation.security.ExtendsImport;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.service.client.file.SystemStorage;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;

/**
 * Ver8.0.3初期化処理（SQL Server版）
 */
public class WorkflowInitializeImporter_ver_8_0_3 implements ExtendsImport {
	private static final String SEPARATOR = "/";
	private static final String EXTENSION = ".xml";
	// テンプレートファイル用定数定義
	private static final String TEMP_ROOT = "products/import/basic/im_workflow/template";
	// 保存先ルート用定数定義
	private static final String SAVE_ROOT = "im_workflow/data";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doImport(String groupId) throws AccessSecurityException {
		// SQL Server の場合のみテンプレートファイルを複製する
		if (DbTypes.SQLSERVER.equals(new TenantDatabase().getDatabaseType())) {
			// For any other database type, storage is left unchanged.
			doCopyTemplate(groupId, "mail");
			doCopyTemplate(groupId, "imbox");
		}
	}

	/**
	 * 保存ファイルの複製。
	 * @param tempFilePath テンプレート元ファイルパス
	 * @param saveFilePath テンプレート複製先ファイルパス
	 * @throw AccessSecurityException セキュリティ例外
	 */
	private void doCopyFile(String tempFilePath, String saveFilePath) throws AccessSecurityException {
		try {
			// 元ファイル取得
			SystemStorage systemStorage = new SystemStorage(tempFilePath);
			// If the template path is not a file, nothing is written.
			if (systemStorage.isFile()) {
				// 複製先ファイルを保存
				PublicStorage publicStorage = new PublicStorage(saveFilePath);
				publicStorage.save(systemStorage.load());
			}
		} catch (IOException e) {
			throw new AccessSecurityException(e.getMessage(), e);
		}
	}

	private void doCopyTemplate(String groupId, String type) throws AccessSecurityException {
		try {
			// 保存ディレクトリの取得
			WorkflowParameterManager manager = new WorkflowParameterManager();
			// The "master-file-dir" parameter decides the folder under the group; for example
			// groupId "g1", value D and type "imbox" give "im_workflow/data/g1/D/imbox".
			String masterFileDir = manager.getParameter("master-file-dir");

			String savePath = SAVE_ROOT + SEPARATOR + groupId + SEPARATOR + masterFileDir + SEPARATOR + type;
			String tempPath = TEMP_ROOT + SEPARATOR + type;
			// [type] ディレクトリの作成
			PublicStorage dirSaveRoot = new PublicStorage(savePath);
			if (!dirSaveRoot.isDirectory()) {
				dirSaveRoot.makeDirectories();
			}

			// テンプレートファイル一覧 取得
			SystemStorage dirTempRoot = new SystemStorage(tempPath);
			Collection<String> fileList = dirTempRoot.list(false);
			Iterator<?> iterator = fileList.iterator();
			while (iterator.hasNext()) {
				// 対象ファイル取得
				String fileName = iterator.next().toString();
				// XMLファイルでない場合、ループをスキップ
				if (!fileName.endsWith(EXTENSION)) {
					// Only names ending in ".xml" are copied.
					continue;
				}

				// 保存先ファイルが存在しない場合は保存
				PublicStorage fileSave = new PublicStorage(savePath + SEPARATOR + fileName);
				// An existing target is not overwritten, so the step can run again and keep what
				// is already there.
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
}
