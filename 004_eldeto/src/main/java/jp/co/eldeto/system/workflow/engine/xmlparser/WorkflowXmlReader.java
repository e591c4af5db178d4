/*
 * Loads workflow XML documents by building a storage path with EngineFilePathUtil and handing it
 * to readDocument, which serves a clone from WorkflowXmlFileCacher when it can and otherwise loads
 * through getDocumentData, then caches the result. readDocument reads the cache and storage
 * settings from WorkflowParameterManager on every call. getDocumentData chooses between a database
 * row and a file. Each public read method fixes two flags for its file: whether a missing file is
 * an error, and whether the database may be used at all. The two instance flags change caching and
 * source choice for later reads, so set them before reading.
 */
package jp.co.eldeto.system.workflow.engine.xmlparser;

import java.io.IOException;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowRuntimeException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.EngineConstants;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4XmlData;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.XmlResultModel;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileIOException;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;

import org.jdom.Document;

public class WorkflowXmlReader {

	/**
	 * When true, freshly loaded documents are returned without being put into the cache, but cache
	 * hits are still served.
	 */
	private boolean skipAddCache;
	/**
	 * When true, a read with dbData set uses the database even if the configured save location is
	 * not the database.
	 */
	private boolean ignoreSaveSetting;

	public Document readDocument(String systemMatterId, String filePath, boolean noFileErrorFlag, boolean dbData)
	throws EngineException {
		String noCache = "";
		String cacheSec = "";
		String fileSaveLocation = "";

		try {
			WorkflowParameterManager pManager = new WorkflowParameterManager();
			noCache = pManager.getParameter("not-use-xml-file-cache");
			cacheSec = pManager.getParameter("xml-file-cache-store-second");
			fileSaveLocation = pManager.getParameter("transaction-file-save-location");
		} catch (WorkflowException e1) {}

		try {

			//キャッシュ利用しない場合
			if ("true".equals(noCache)) {
				return getDocumentData(
						systemMatterId, filePath, noFileErrorFlag, dbData, fileSaveLocation);
			}

			// A missing or non-numeric cache-seconds setting leaves sec at 0, and it is passed to
			// the cache as is.
			int sec = 0;
			if (cacheSec != null) {
				try {
					sec = Integer.parseInt(cacheSec);
				} catch (NumberFormatException e) {
				}
			}

			//キャッシュデータ存在する場合にキャッシュがあるかチェック
			if (WorkflowXmlFileCacher.contains(filePath)) {
				Document doc = WorkflowXmlFileCacher.get(filePath, sec);
				if (doc != null) {
					// The caller gets a clone, not the instance held by the cache, so editing the
					// returned document does not alter later cache hits.
					return (Document)doc.clone();
				}
			}

			// Reached on a cache miss, or when the cache returns null for this path and sec.
			Document doc = getDocumentData(
					systemMatterId, filePath, noFileErrorFlag, dbData, fileSaveLocation);

			//処理対象データを取得した場合、キャッシュに追加
			if (doc == null) {
				// A null result is not cached, so the next call tries the source again.
				return null;
			}

			if (!skipAddCache) {
				WorkflowXmlFileCacher.addCache(filePath, doc, sec);
			}
			return (Document)doc.clone();

		} catch (WorkflowFileIOException e) {
			// All three failure types are wrapped with the same message ID, so the cause is the
			// only way to tell them apart.
			throw new EngineException("IMW.SRV.ERR.0659",e);
		} catch (IOException e) {
			throw new EngineException("IMW.SRV.ERR.0659",e);
		} catch (WorkflowRuntimeException e) {
			throw new EngineException("IMW.SRV.ERR.0659",e);
		}
	}

	/**
	 * Reads from the database only when dbData is true and either ignoreSaveSetting is set or the
	 * save location is the database. Otherwise it always reads the file.
	 */
	private Document getDocumentData(String systemMatterId,
			String filePath,
			boolean noFileErrorFlag,
			boolean dbData,
			String fileSaveLocation) throws WorkflowFileIOException, IOException, WorkflowDAOException {

		//ignoreSaveSettingが設定されているか保存先がDBの場合、DBからデータを取得する。
		if ((ignoreSaveSetting || EngineConstants.TRANSACTION_FILE_SAVE_LOCATION_DB.equals(fileSaveLocation)) && dbData) {
			SelectDao4XmlData dao = new SelectDao4XmlData();

			// filePath must contain a slash; "a/b/History.xml" splits into path "a/b" and name
			// "History.xml", and those are the lookup keys together with systemMatterId.
			int last = filePath.lastIndexOf("/");
			String path = filePath.substring(0, last);
			String name = filePath.substring(last+1);

			XmlResultModel xmlResult = dao.getXmlData( systemMatterId, path, name );
			// With no matching row, control falls through to the final return null, so
			// noFileErrorFlag plays no part on the database route.
			if(xmlResult != null){
				return xmlResult.getData();
			}
		}
		else {
			WorkflowFileManager manager = new WorkflowFileManager();
			return manager.readXmlFile(filePath, noFileErrorFlag);
		}
		return null;
	}

	/**
	 * プロセスの内容が格納されたHistory.xmlファイルを取得する。
	 * @param groupId グループID
	 * @param systemMatterId 代表プロセスID
	 * @param processId プロセスID
	 * @return XMLデータ
	 * @throws EngineException
	 * 		XML読み込み時の例外をラッピングし、スローする。
	 */
	public Document readHistoryXml(
			String groupId,
			String systemMatterId,
			String processId
			) throws EngineException {

		// History is read with noFileErrorFlag false and may come from the database.
		StringBuilder filePath = EngineFilePathUtil.getHistoryXmlFilePath(
						groupId, systemMatterId, processId);

		return readDocument(systemMatterId, filePath.toString(), false, true);
	}

	/**
	 * 実行中のプロセスデータが格納されたProgress.xmlファイルを取得する。
	 * @param groupId グループID
	 * @param systemMatterId 代表プロセスID
	 * @param processId プロセスID
	 * @return XMLデータ
	 * @throws EngineException
	 * 		XML読み込み時の例外をラッピングし、スローする。
	 */
	public Document readActiveProgressXML(
			String groupId,
			String systemMatterId,
			String processId
			) throws EngineException {

		StringBuilder filePath = EngineFilePathUtil.getProgressXmlFilePath(
						groupId, systemMatterId, processId);

		// An active Progress.xml uses noFileErrorFlag true and may come from the database.
		return readDocument(systemMatterId, filePath.toString(), true, true);
	}

	/**
	 * 終了したプロセスデータが格納されたProgress.xmlファイルを取得する。
	 * @param groupId グループID
	 * @param systemMatterId 代表プロセスID
	 * @return XMLデータ
	 * @throws EngineException
	 * 		XML読み込み時の例外をラッピングし、スローする。
	 */
	public Document readCompleteProgressXML(
			String groupId,
			String systemMatterId
			) throws EngineException {

		StringBuilder filePath = EngineFilePathUtil.getResultProgressXmlFilePath(
				groupId, systemMatterId);

		// dbData is false, so a completed process's Progress.xml is always read from the file,
		// whatever the save settings.
		return readDocument(systemMatterId, filePath.toString(), true, false);
	}

	/**
	 * アーカイブされた終了プロセスデータが格納されたProgress.xmlファイルを取得する。
	 * @param groupId グループID
	 * @param systemMatterId 代表プロセスID
	 * @param archiveMonth アーカイブ月
	 * @return XMLデータ
	 * @throws EngineException
	 * 		XML読み込み時の例外をラッピングし、スローする。
	 */
	public Document readArchiveProgressXML(
			String groupId,
			String systemMatterId,
			String archiveMonth
			) throws EngineException {

		StringBuilder filePath = EngineFilePathUtil.getArchiveResultProgressXmlFilePath(
				groupId, systemMatterId, archiveMonth);

		// Like the completed case, archived data is always read from the file.
		return readDocument(systemMatterId, filePath.toString(), true, false);
	}

	/**
	 * 案件情報が格納されたmatter.xmlファイルを取得する。
	 * @param groupId グループID
	 * @param systemMatterId 代表プロセスID
	 * @return XMLデータ
	 * @throws EngineException
	 * 		XML読み込み時の例外をラッピングし、スローする。
	 */
	public Document readMatterXml(
			String groupId,
			String systemMatterId
			) throws EngineException {

		StringBuilder filePath =
			EngineFilePathUtil.getCurrentOperatationHistoryPath(
					groupId, systemMatterId);

		// The file name is appended to the current operation history directory, giving
		// ".../matter.xml".
		filePath.append("/");
		filePath.append("matter.xml");

		return readDocument(systemMatterId, filePath.toString(), false, true);
	}

	/**
	 * 同期確認の処理が格納されたconfirm.xmlファイルを取得する。
	 * @param groupId グループID
	 * @param systemMatterId 代表プロセスID
	 * @param cplMatterFlag 完了している案件かどうかのフラグ
	 * @return XMLデータ
	 * @throws EngineException
	 * 		XML読み込み時の例外をラッピングし、スローする。
	 */
	public Document readConfirmXML(
			String groupId,
			String systemMatterId,
			boolean cplMatterFlag
			) throws EngineException {

		StringBuilder filePath =
			EngineFilePathUtil.getCurrentOperatationHistoryPath(
					groupId, systemMatterId);

		filePath.append("/");
		filePath.append("confirm.xml");

		// A completed matter (cplMatterFlag true) turns dbData off, so its confirm.xml is always
		// read from the file.
		return readDocument(systemMatterId, filePath.toString(), false, !cplMatterFlag);
	}

	/**
	 * ユーザ転送の処理が格納されたuserTransfer.xmlファイルを取得する。
	 * @param groupId グループID
	 * @param systemMatterId 代表プロセスID
	 * @param cplMatterFlag 完了している案件かどうかのフラグ
	 * @return XMLデータ
	 * @throws EngineException
	 * 		XML読み込み時の例外をラッピングし、スローする。
	 */
	public Document readUserTransferXML(
			String groupId,
			String systemMatterId,
			boolean cplMatterFlag
			) throws EngineException {

		StringBuilder filePath =
			EngineFilePathUtil.getCurrentOperatationHistoryPath(
					groupId, systemMatterId);

		filePath.append("/");
		filePath.append("userTransfer.xml");

		// Same rule as confirm.xml: completed matters skip the database.
		return readDocument(systemMatterId, filePath.toString(), false, !cplMatterFlag);
	}

	/**
	 * 同期確認で選択可能なユーザ一覧が格納されたconfirmEnableUser.xmlファイルを取得する。
	 * @param groupId グループID
	 * @param systemMatterId 代表プロセスID
	 * @param cplMatterFlag 完了している案件かどうかのフラグ
	 * @return XMLデータ
	 * @throws EngineException
	 * 		XML読み込み時の例外をラッピングし、スローする。
	 */
	public Document readConfirmEnableUserXML(
			String groupId,
			String systemMatterId,
			boolean cplMatterFlag
			) throws EngineException {

		StringBuilder filePath =
			EngineFilePathUtil.getCurrentOperatationHistoryPath(
					groupId, systemMatterId);

		filePath.append("/");
		filePath.append("confirmEnableUser.xml");

		// Same rule as confirm.xml: completed matters skip the database.
		return readDocument(systemMatterId, filePath.toString(), false, !cplMatterFlag);
	}

	public void setSkipAddCache(boolean skipAddCache) {
		this.skipAddCache = skipAddCache;
	}

	public void setIgnoreSaveSetting(boolean ignoreSaveSetting) {
		this.ignoreSaveSetting = ignoreSaveSetting;
	}
}
