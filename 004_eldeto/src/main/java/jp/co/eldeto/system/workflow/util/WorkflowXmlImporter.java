/*
 * Imports one workflow configuration item from an XML stream inside a session transaction. The
 * stream is parsed into an XmlNode, and the dataType option picks the matching WorkflowImportUtil
 * method, which receives localeId and the node. begin, end, error and release only act on the
 * session when no transaction was already open at entry, so a caller's transaction is left for the
 * caller to finish. A null result or a checked exception goes through getDataImportFailResult,
 * which rolls back, logs and returns a failed result. A RuntimeException is rolled back and
 * rethrown. The session is released in every case.
 */
package jp.co.eldeto.system.workflow.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.data.exception.DataImporterException;
import jp.co.eldeto.foundation.data.importer.DataImportResult;
import jp.co.eldeto.foundation.data.importer.DataImportResultImpl;
import jp.co.eldeto.foundation.data.importer.DataImporter;
import jp.co.eldeto.foundation.data.util.ImportExportLog;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.mirage.ext.session.MelmelorSession;
import jp.co.eldeto.mirage.session.SessionFactory;
import jp.co.eldeto.system.workflow.util.model.ImportDataResultModel;

import org.xml.sax.SAXException;

/**
 * ワークフロー設定情報 インポート処理実装
 */
public class WorkflowXmlImporter implements DataImporter
{

	/**
	 * セッションオブジェクト.
	 */
	private MelmelorSession session;

	/**
	 * トランザクション中であるか
	 */
	private boolean inTransaction;

	// ワークフロー用(ツールから転送される)ログクラス
	private ImportExportLog logger;

	/**
	 * トータルカウンタ.
	 */
	private int totalCount;

	/**
	 * エラーカウンタ.
	 */
	private int faultCount;

	/**
	 * 業務データのインポート処理本体
	 * 
	 * @param 	executeId
	 * 			実行ID
	 * @param 	in
	 * 			インポート対象ファイルを含むストリーム<br>
	 * 			(フレームワークによってストリームの開閉処理が行われます。このため、本 API で本ストリームを限定処理する必要はありません。)
	 * @param 	option
	 * 			インポート時に渡される情報
	 * @return 	DataImportResultImpl(インポート結果クラス)
	 * @throws 	DataImporterException
	 * 			本例外は、以下の原因で発生します。<br>
	 * 			<ul>
	 * 				<li> Connection取得に失敗した場合</li>
	 * 				<li> その他、業務処理よりランタイム例外がスローされた場合</li>
	 * 			</ul>
	 * 			上記のいずれの場合も、業務処理のトランザクションを巻き戻した後、インポートの処理を終了します。
	 */
	public DataImportResult importData(String executeId, InputStream in, Map<String, Object> option) throws DataImporterException
	{
		// ワークフロー用(ツールから転送される)ログクラスの初期化
		this.logger = new ImportExportLog(executeId);
		// セッションオブジェクト作成
		session = SessionFactory.getSession();

		// トランザクション中であるか?
		inTransaction = session.inTransaction();

		// fileName is not used for parsing. It is only copied onto the result model after a
		// successful import.
		String dataType = (String) option.get("dataType");
		String localeId = (String) option.get("localeId");
		String fileName = (String) option.get("fileName");

		// This default model is what gets returned when dataType matches no branch: nothing is
		// imported, and it is still committed and marked successful.
		ImportDataResultModel result = new ImportDataResultModel();

		try
		{
			// トランザクション開始
			begin();

			// Parse errors surface here as SAXException or IOException, after begin, so they are
			// rolled back through the failure helper.
			DOMInfo domInfo = DOMBuilder.newInstance(in);
			XmlNode xmlData = new XmlNode(domInfo.getRootNode());

			// インポート
			WorkflowImportUtil importUtil = new WorkflowImportUtil();
			// Every branch follows the same rule: a null result from the import method means
			// failure. The early return happens inside the try, so finally still releases the
			// session.
			if ("contents".equals(dataType)) // コンテンツ
			{
				result = importUtil.importContentsDataMain(localeId, xmlData);
				if (result == null) {
					// totalCount is never incremented in the shown code, so it stays 0 here.
					// faultCount is an instance field and is pre-incremented, so the first failure
					// on a new instance reports 1.
					return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, null);
				}
			}
			else if ("route".equals(dataType)) // 経路
			{
				result = importUtil.importRouteDataMain(localeId, xmlData);
				if (result == null) {
					return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, null);
				}
			}
			else if ("flow".equals(dataType)) // フロー
			{
				result = importUtil.importFlowDataMain(localeId, xmlData);
				if (result == null) {
					return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, null);
				}
			}
			else if ("matter_property".equals(dataType)) // 案件プロパティ
			{
				result = importUtil.importMatterPropertyDataMain(localeId, xmlData);
				if (result == null) {
					return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, null);
				}
			}
			else if ("rule".equals(dataType)) // ルール
			{
				result = importUtil.importRuleDataMain(localeId, xmlData);
				if (result == null) {
					return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, null);
				}
			}
			else if ("mail".equals(dataType)) // メール
			{
				result = importUtil.importMailDataMain(localeId, xmlData);
				if (result == null) {
					return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, null);
				}
			}
			else if ("imBox".equals(dataType)) // IM-Box
			{
				result = importUtil.importImBoxDataMain(localeId, xmlData);
				if (result == null) {
					return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, null);
				}
			}
			else if ("list_pattern".equals(dataType)) // 案件一覧パターン
			{
				result = importUtil.importListPatternDataMain(localeId, xmlData);
				if (result == null) {
					return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, null);
				}
			}
			else if ("flow_group".equals(dataType)) // フローグループ
			{
				result = importUtil.importFlowGroupDataMain(localeId, xmlData);
				if (result == null) {
					return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, null);
				}
			}
			else if ("admin_group".equals(dataType)) // 管理者グループ
			{
				result = importUtil.importAdminGroupDataMain(localeId, xmlData);
				if (result == null) {
					return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, null);
				}
			}
			else if ("act_auth".equals(dataType)) // 管理者設定
			{
				result = importUtil.importActAuthDataMain(localeId, xmlData);
				if (result == null) {
					return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, null);
				}
			}

			// Runs only after the selected import returned a non-null model.
			result.setFileName(fileName);
			result.setDataType(dataType);

			// トランザクション終了(コミット)
			end();
		}
		catch (IOException e)
		{
			// Each handled exception rolls back through getDataImportFailResult before the finally
			// block releases the session. A runtime exception is rolled back and thrown as a
			// DataImporterException.
			return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, e);
		}
		catch (SAXException e)
		{
			// An XML parse error is reported without a message ID or message text. Only the
			// exception is passed to the log.
			return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, e);
		}
		catch (WorkflowException e)
		{
			return getDataImportFailResult(executeId, totalCount, "", "", "", ++faultCount, e);
		}
		catch (RuntimeException e)
		{
			// Rolls back before wrapping, because the rethrow bypasses the failure helper that
			// does the rollback for checked exceptions.
			error();
			throw new DataImporterException(e.getMessage(), e);
		}
		finally
		{
			// release
			release();
		}

		// Reached only after a commit and release, because every failure path returns or throws
		// inside the try.
		result.setExecuteId(executeId);
		result.setSuccess(true);

		// 実装上では件数をカウントしていないので、成功を表す「1」で実装
		result.setTotalCount(1L);
		// A success always reports zero faults, whatever faultCount holds.
		result.setFaultCount(0L);

		return result;
	}

	/**
	 * ワークフロー用(ツールから転送される)ログクラス取得
	 * 
	 * @return ログクラス
	 */
	protected ImportExportLog getLogger()
	{
		// Returns null until importData has run on this instance.
		return logger;
	}

	/**
	 * トータルカウンタを取得します.
	 * 
	 * @return トータルカウンタ
	 */
	protected int getTotalCount()
	{
		// No shown code changes this counter, so it stays at its initial 0.
		return totalCount;
	}

	/**
	 * トランザクション開始.
	 */
	private void begin()
	{
		// トランザクション取得
		if (!inTransaction)
		{
			// When a transaction was already open at entry, none is started here, and the caller's
			// transaction is joined.
			this.session.begin();
		}
	}

	/**
	 * コミット.
	 */
	private void end()
	{
		if (!inTransaction)
		{
			// A commit only happens for a transaction this class began. Inside a caller's
			// transaction the work stays uncommitted until the caller commits.
			this.session.commit();
		}
	}

	/**
	 * ロールバック.
	 */
	private void error()
	{
		if (!inTransaction)
		{
			// Called from getDataImportFailResult and on a runtime exception. A transaction owned by
			// the caller is left for the caller to roll back.
			this.session.rollback();
		}
	}

	/**
	 * エラー時の処理.
	 * 
	 * @param executeId
	 *            実行ID
	 * @param count
	 *            失敗した件数
	 * @param dataKey
	 *            インポートが失敗したデータのキー
	 * @param messageId
	 *            メッセージID
	 * @param message
	 *            エラーメッセージ
	 * @param faultCount
	 *            失敗件数
	 * @param cause
	 *            例外
	 */
	private DataImportResult getDataImportFailResult(String executeId, int count, String dataKey, String messageId, String message, int faultCount, Throwable cause)
	{
		// ロールバック
		error();
		// ログに出力
		logger.error(count, dataKey, messageId, message, cause);
		// 失敗結果を返す
		return new DataImportResultImpl(executeId, false, count, faultCount, message);
	}

	/**
	 * リソースをリリースします.
	 */
	private void release()
	{
		if (!inTransaction)
		{
			// The session is only released when this class owns it. If the caller had a
			// transaction open at entry, the session is left for the caller to release.
			this.session.release();
		}
	}
}
