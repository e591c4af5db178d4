/*
 * Keeps mail templates as database rows plus one XML file per template and locale under the login
 * group's mail directory, and creates, updates, deletes and reads both together. The public
 * create, update and delete methods write rows through UpdateDAO first and then stage file
 * changes: each changed template is written to a ".tmp" file beside its target and recorded in
 * hashFileUpdate, and each removal is recorded in hashFileDelete. flushFileControl backs up
 * existing targets as ".org", copies the staged files over them, restores from backups on failure,
 * and then deletes the files marked for removal. A caller may group several operations between
 * beginFileControl and flushFileControl or abortFileControl; otherwise each file method opens and
 * flushes its own session. Every failure is passed to WorkflowExceptionDispatcher, after which the
 * method returns null, zero or nothing.
 */
package jp.co.eldeto.foundation.workflow.administrator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateFileDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowRuntimeException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.api.database.SelectDao4MailTemplateData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.common.TargetType;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileIOException;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlFileCacher;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.output.DOMOutputter;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * メールテンプレートを管理するクラスです。
 * <p>
 * このクラスは、以下の処理を提供します。
 * </p>
 * <ul>
 * <li>メールテンプレートを監理する。</li>
 * </ul>
 * <br>
 * MailTemplateManager
 */
public class MailTemplateManager extends AbstractBase {

	/** ファイルセパレータ **/
	private static final String FILE_SEPARATOR = "/";
	/** メールテンプレートを保存するルートディレクトリ **/
	private static final String MAILTEMPLATE_FILE_ROOT = "im_workflow/data";
	/** メールテンプレートファイルの接頭辞 **/
	private static final String MAILTEMPLATE_FILE_PREFIX = "mail";
	/** メールテンプレートファイル名 **/
	private static final String MAILTEMPLATE_FILE_NAME = "template";
	/** メールテンプレートファイルの拡張子 **/
	private static final String MAILTEMPLATE_FILE_EXTENSION = ".xml";
	/** メールテンプレートファイルのエンコード **/
	private static final String MAILTEMPLATE_FILE_ENCODING = "UTF-16";
	/** 一時更新ファイルのサフィックス **/
	private static final String TEMPORARY_UPDATE_SUFFIX = ".tmp";
	/** 一時バックアップファイルのサフィックス **/
	private static final String TEMPORARY_BACKUP_SUFFIX = ".org";
	/** ヘッダ要素名 **/
	private static final String ELEMENTNAME_HEAD = "head";
	/** 本文要素名 **/
	private static final String ELEMENTNAME_BODY = "body";
	/** 件名要素名 **/
	private static final String ELEMENTNAME_SUBJECT = "subject";
	/** 送信元要素名 **/
	private static final String ELEMENTNAME_FROM = "from";
	/** 送信先要素名 **/
	private static final String ELEMENTNAME_TO = "to";
	/** CC要素名 **/
	private static final String ELEMENTNAME_CC = "cc";
	/** BCC要素名 **/
	private static final String ELEMENTNAME_BCC = "bcc";
	/** 返信先要素名 **/
	private static final String ELEMENTNAME_REPLYTO = "reply_to";

	/** ファイル操作を制御しているか **/
	private boolean isFileControl;
	/** ファイル更新データ(key：対象ファイルパス,value：一時ファイルパス) **/
	private HashMap<String, String> hashFileUpdate;

	/** ファイル削除データ(key：対象ファイルパス) **/
	private HashMap<String, String> hashFileDelete;

	// --------------------------------------------------------------------------
	// [constructor]
	// --------------------------------------------------------------------------

	/**
	 * コンストラクタ
	 */
	public MailTemplateManager() {
		// Passes a null login group ID to the other constructor, so the base class decides how a
		// missing group is held.
		this(null);
	}

	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループID
	 */
	public MailTemplateManager(String loginGroupId) {
		// The base class keeps the login group ID as this.loginGroupId, which every DAO and every
		// built file path in this class reads.
		super(loginGroupId, null);
		// No file-control session is open yet; file methods open one on demand, and
		// flushFileControl or abortFileControl called now are rejected by their isFileControl
		// check.
		isFileControl = false;
		// The maps stay null until beginFileControl creates them; endFileControl later replaces
		// them with empty maps rather than null.
		hashFileUpdate = null;
		hashFileDelete = null;
	}

	// --------------------------------------------------------------------------
	// [メールテンプレートデータ:挿入]
	// --------------------------------------------------------------------------

	/**
	 * メールテンプレートデータファミリーを追加します。
	 * @param data メールテンプレートデータファミリー
	 * @throws WorkflowException 例外
	 */
	public void createMailTemplateDataFamily(MailTemplateDataModel... data) throws WorkflowException {

		// A null or zero-length argument is reported and nothing is written, neither type rows nor
		// template rows.
		if( data == null || data.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		//メールテンプレートデータの入力値をチェック
		for( MailTemplateDataModel mailTemplateData : data ) {
			// Every entry needs a mail ID and a locale ID before any row is written, because
			// createMailTemplateData builds the default file name from both; one bad entry stops
			// the whole batch.
			String mailId = mailTemplateData.getMailId();
			if( mailId == null || mailId.isEmpty() ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
			String localeId = mailTemplateData.getLocaleId();
			if( localeId == null || localeId.isEmpty() ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}

		//メールテンプレートデータから有効なメールテンプレート種別データを取得
		MailTemplateTypeModel[] typeDatas = getEnableMailTemplateTypeData(data);

		//メールテンプレート種別データを追加
		if( typeDatas.length != 0 ) {
			// Type rows are inserted before the template rows, and only when at least one entry
			// carried a type, since createMailTemplateTypeData rejects an empty array.
			createMailTemplateTypeData(typeDatas);
		}

		//メールテンプレートデータを追加
		createMailTemplateData(data);
	}

	/**
	 * メールテンプレートデータリストより、有効なメールテンプレート種別データを取得します。
	 * @param data メールテンプレートデータリスト
	 * @return メールテンプレート種別データリスト
	 */
	private MailTemplateTypeModel[] getEnableMailTemplateTypeData(MailTemplateDataModel... data)
	{
		//返却値を初期化
		MailTemplateTypeModel[] returnValue = new MailTemplateTypeModel[0];

		//-----------------------
		//メールテンプレート種別データからメール種別データを抽出します。
		//-----------------------
		//種別重複チェック用オブジェクト
		HashMap<String, MailTemplateTypeModel> checkTypeList = new HashMap<String, MailTemplateTypeModel>();
		// One buffer is reused for every key; it is cleared at the start of each inner iteration
		// so keys do not run together.
		StringBuffer hashKey = new StringBuffer(64);
		MailTemplateTypeModel[] tempList = null;
		//メールテンプレート種別リストからメール種別を抽出
		for( MailTemplateDataModel model : data ) {
			// Entries with no type array are skipped, so a batch where no entry has types yields
			// an empty result.
			tempList = model.getMailTempType();
			if( tempList != null ) {
				for( MailTemplateTypeModel typeModel : tempList ) {
					hashKey.delete(0, hashKey.length());
					// The key is the mail ID followed directly by the mail type, for example "M01"
					// and "COPYTO" give "M01COPYTO", so the same pair in several locale entries
					// collapses to one type row.
					hashKey.append(typeModel.getMailId()).append(typeModel.getMailType());
					//重複メール種別は不要
					if( checkTypeList.get(hashKey.toString()) == null ) {
						// For a repeated key the first model seen is kept and later ones are
						// ignored.
						checkTypeList.put(hashKey.toString(), typeModel);
					}
				}
			}
		}

		//返却値を設定
		int size = checkTypeList.values().toArray().length;
		// With no types found the zero-length array made at the start is returned, so callers
		// always get an array and test its length rather than null.
		if( size != 0 ) {
			returnValue = checkTypeList.values().toArray(new MailTemplateTypeModel[size]);
		}

		return returnValue;
	}

	/**
	 * メールテンプレートデータを追加します。
	 * @param data メールテンプレートデータ
	 * @throws WorkflowException 例外
	 */
	public void createMailTemplateData(MailTemplateDataModel... data) throws WorkflowException {

		// A null or empty batch is reported before any path is built or row inserted.
		if( data == null || data.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		//メールテンプレートのディレクトリパスを取得
		String mailDirPath = getLoginGroupMailDir();

		//データをDB登録
		UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);

		//ファイルパスが未入力の場合は設定
		for( MailTemplateDataModel model : data ) {
			if( model.getMailTemplatePath() == null || model.getMailTemplatePath().isEmpty() ) {
				// Fills a missing path in the caller's own model, so the inserted row carries it;
				// for example group "g1", master-file-dir "master", mail ID "M01" and locale "ja"
				// give "im_workflow/data/g1/master/mail/M01_ja.xml".
				model.setMailTemplatePath(mailDirPath + model.getMailId() + "_" + model.getLocaleId() + ".xml");
			}
		}
		try {
			// The insert must report exactly one row per entry; any other count is reported and
			// the file step below is not reached.
			if( updateDao.insert(data) != data.length ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2217"));
				return;
			}
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2217", e));
			return;
		}

		// Files are created only after the rows are in place, and a failure while staging or
		// flushing is rewrapped under the same error code as an insert failure.
		try {
			//ファイルを作成
			createMailTemplateFile(data);
		} catch( WorkflowException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2217", e));
			return;
		}
	}

	/**
	 * ログイングループのメールテンプレートを格納しているディレクトリパスを取得します。
	 * @return ログイングループのメールテンプレートを格納しているディレクトリパス
	 * @throws WorkflowException 例外
	 */
	private String getLoginGroupMailDir() throws WorkflowException {

		// The parameter manager supplies the "master-file-dir" segment that sits between the group
		// ID and the mail folder.
		WorkflowParameterManager wpm = new WorkflowParameterManager();
		//ファイルパス
		StringBuilder filePath = new StringBuilder(64);
		//ファイルの登録ディレクトリを指定
		//im_workflow/data/<ログイングループID>/<mastarfile_dir>/mail/
		filePath.append(MAILTEMPLATE_FILE_ROOT).append(FILE_SEPARATOR);
		// The group ID is appended as it stands, so every template of a group lives under its own
		// subtree.
		filePath.append(this.loginGroupId).append(FILE_SEPARATOR);
		filePath.append(wpm.getParameter("master-file-dir"));
		// The result always ends with the separator so callers can append a file name directly;
		// with group "g1" and master-file-dir "master" it is "im_workflow/data/g1/master/mail/".
		filePath.append(FILE_SEPARATOR).append(MAILTEMPLATE_FILE_PREFIX).append(FILE_SEPARATOR);

		return filePath.toString();
	}

	/**
	 * メールテンプレート種別データを追加します。
	 * @param data メールテンプレート種別データ
	 * @throws WorkflowException 例外
	 */
	public void createMailTemplateTypeData(MailTemplateTypeModel... data) throws WorkflowException {

		// A null or empty type batch is reported and nothing is inserted.
		if( data == null || data.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
		try {
			// As with template rows, the insert count must equal the number of type models passed.
			if( updateDao.insert(data) != data.length ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2217"));
				return;
			}
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2217", e));
			return;
		}
	}

	// --------------------------------------------------------------------------
	// [メールテンプレートデータ:更新]
	// --------------------------------------------------------------------------

	/**
	 * メールテンプレートデータファミリーを更新します。
	 * @param data メールテンプレートファミリーデータ
	 * @throws WorkflowException 例外
	 */
	public void updateMailTemplateDataFamily(MailTemplateDataModel... data) throws WorkflowException {

		// Rejects a null or empty batch before any row is touched.
		if( data == null || data.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		//メールテンプレートデータの入力値をチェック
		for( MailTemplateDataModel mailTemplateData : data ) {
			// Both IDs are required here as in the create path; the row and file update runs only
			// when every entry passes.
			String mailId = mailTemplateData.getMailId();
			if( mailId == null || mailId.isEmpty() ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}

			String localeId = mailTemplateData.getLocaleId();
			if( localeId == null || localeId.isEmpty() ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}

		//メールテンプレートデータを更新
		updateMailTemplateData(data);

		//メールテンプレート種別を登録しなおし

		//処理済みのメール種別を保持
		HashMap<String, MailTemplateTypeModel> updateList = new HashMap<String, MailTemplateTypeModel>();
		// Gathers each distinct mail ID once, so a template saved in several locales yields a
		// single type model that carries only its mail ID.
		for( MailTemplateDataModel model : data ) {
			String mailId = model.getMailId();
			// For example entries "M01/ja" and "M01/en" produce one entry keyed "M01".
			if( !updateList.containsKey(mailId) ) {
				MailTemplateTypeModel mtDataModel = new MailTemplateTypeModel();
				mtDataModel.setMailId(mailId);
				updateList.put(mailId, mtDataModel);
			}
		}

		//既登録のメール種別を削除
		MailTemplateTypeModel[] tempDataModel = new MailTemplateTypeModel[updateList.size()];
		// The models built above go to deleteMailTemplateTypeData, and the types in the input are
		// inserted afterwards, so the stored types for these IDs are replaced by what the caller
		// sent.
		tempDataModel = updateList.values().toArray(tempDataModel);
		// Skips the delete when the map is empty, which keeps deleteMailTemplateTypeData from
		// reporting an empty argument.
		if( tempDataModel.length > 0 ) {
			deleteMailTemplateTypeData(tempDataModel);
		}

		//テンプレート種別を取得
		tempDataModel = getEnableMailTemplateTypeData(data);

		//種別が存在する場合
		if( tempDataModel.length != 0 ) {
			//メール種別を追加
			createMailTemplateTypeData(tempDataModel);
		}
	}

	/**
	 * メールテンプレートデータを更新します。
	 * @param data メールテンプレートデータ
	 * @throws WorkflowException 例外
	 */
	public void updateMailTemplateData(MailTemplateDataModel... data) throws WorkflowException {

		// A null or empty batch is reported before any database or file work.
		if( data == null || data.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		//データをDB更新
		UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
		try {
			// Any positive row count is accepted, unlike the insert path which demands one row per
			// entry; zero updated rows is reported and no file is touched.
			if( updateDao.update(data) < 1 ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2218"));
				return;
			}
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2218", e));
			return;
		}

		try {
			// Collects the entries whose files are rewritten; some come from the input and some
			// from rows read back from the database.
			MailTemplateDataModel[] fileDatas = null;
			ArrayList<MailTemplateDataModel> updateList = new ArrayList<MailTemplateDataModel>();

			//ファイル登録処理をするデータを生成
			SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);
			for( MailTemplateDataModel model : data ) {

				// Because && binds tighter than ||, an entry goes straight to the list when it has
				// a path or has no file data; only an entry with file data but no path takes the
				// else branch.
				if( model.getMailTemplatePath() != null && !model.getMailTemplatePath().isEmpty() ||
						model.getMailTempFileData() == null ) {
					//メールテンプレートファイルパスが設定されている、またはテンプレートファイルデータが未設定の場合
					updateList.add(model);
				} else {
					//メールテンプレートファイルパスが未設定で、テンプレートファイルデータが設定されている場合
					//DBに登録されている対象言語のデータを取得し、そのデータを使用する。
					try {
						// Reads the stored rows for this mail ID and locale so their paths can be
						// used, as the input entry does not name a file.
						fileDatas = selectDao.getMailTemplateDataList(model.getMailId(), model.getLocaleId());
					} catch( WorkflowDAOException e ) {
						//実行例外を格納
						WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", e));
						return;
					}

					//戻り値のデータリストを追加
					for( MailTemplateDataModel dataModel : fileDatas ) {
						// Each stored row takes the caller's file data, so the content comes from
						// the input while the path comes from the database.
						dataModel.setMailTempFileData(model.getMailTempFileData());
						updateList.add(dataModel);
					}
				}
			}
			// Entries with no file data reach updateMailTemplateFile as well, where they are
			// skipped and leave their files unchanged.
			fileDatas = updateList.toArray(new MailTemplateDataModel[updateList.size()]);

			//ファイルを更新
			updateMailTemplateFile(fileDatas);
		} catch( WorkflowException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2218", e));
			return;
		}
	}

	/**
	 * メールテンプレート種別データを更新します。
	 * @param data メールテンプレート種別データリスト
	 * @throws WorkflowException 例外
	 */
	public void updateMailTemplateTypeData(MailTemplateTypeModel... data) throws WorkflowException {

		// A null or empty type batch is reported and nothing is updated.
		if( data == null || data.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
		try {
			// Zero updated rows is reported the same way as a failed template update.
			if( updateDao.update(data) < 1 ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2218"));
				return;
			}
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2218", e));
			return;
		}
	}

	// --------------------------------------------------------------------------
	// [メールテンプレートデータ:削除]
	// --------------------------------------------------------------------------

	/**
	 * メールテンプレートデータファミリーを削除します。
	 * @param data メールテンプレートファミリーデータ
	 * @throws WorkflowException 例外
	 */
	public void deleteMailTemplateDataFamily(MailTemplateDataModel... data) throws WorkflowException {

		// A null or empty batch is reported before anything is deleted.
		if( data == null || data.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		//メールテンプレート情報の検索条件入力値のチェック
		for( MailTemplateDataModel mailTemplateData : data ) {
			// Only the mail ID is required for deletion; an empty locale is allowed, so one entry
			// may stand for every locale the DAO lookup returns.
			String mailId = mailTemplateData.getMailId();
			if( mailId == null || mailId.isEmpty() ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return;
			}
		}

		//メールテンプレートデータを削除
		deleteMailTemplateData(data);

		//メールテンプレートデータから有効なメールテンプレート種別データを取得
		MailTemplateTypeModel[] typeDatas = getEnableMailTemplateTypeData(data);

		// When the input carries no types, type rows are removed per mail ID only once no template
		// rows remain for it; when it does carry types, exactly those types are deleted.
		if( typeDatas.length == 0 ) {

			//重複メール種別チェック用オブジェクト
			HashMap<String, String> deleteList = new HashMap<String, String>();
			for( MailTemplateDataModel model : data ) {
				String mailId = model.getMailId();
				if( !deleteList.containsKey(mailId) ) {
					//重複しないデータのみ格納
					deleteList.put(mailId, mailId);

					// The count is taken after deleteMailTemplateData has run, so it reflects only
					// the locales still stored for this ID.
					int count = getMailTemplateDataCount(mailId);
					// For example deleting only "M01/en" while "M01/ja" remains gives a count of 1
					// and keeps the M01 types.
					if( count <= 0 ) {
						MailTemplateTypeModel typeModel = new MailTemplateTypeModel();
						typeModel.setMailId(mailId);

						//メールテンプレート種別データを削除
						deleteMailTemplateTypeData(typeModel);
					}
				}
			}

		} else {
			//メール種別データ削除
			deleteMailTemplateTypeData(typeDatas);
		}
	}

	/**
	 * メールテンプレートデータを削除します。
	 * @param data メールテンプレートデータ
	 * @throws WorkflowException 例外
	 */
	public void deleteMailTemplateData( MailTemplateDataModel... data ) throws WorkflowException {

		// A null or empty batch is reported before any lookup, row delete or file delete.
		if( data == null || data.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		// Holds first each lookup result and then the final list of entries whose files are
		// removed.
		MailTemplateDataModel[] fileDatas = null;
		ArrayList<MailTemplateDataModel> updateList = new ArrayList<MailTemplateDataModel>();

		//ファイル削除処理をするデータを生成
		SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);
		for( MailTemplateDataModel model : data ) {
			// An entry with a path is used as given; otherwise the stored rows for its mail ID and
			// locale supply the paths.
			if( model.getMailTemplatePath() != null && !model.getMailTemplatePath().isEmpty() ) {
				//メールテンプレートファイルパスが設定されている場合
				updateList.add(model);
			} else {
				//メールテンプレートファイルパスが未設定の場合
				//DBに登録されている対象言語のデータを取得し、そのデータを使用する。
				try {
					// Paths are gathered here, before the row delete further down runs.
					fileDatas = selectDao.getMailTemplateDataList(model.getMailId(), model.getLocaleId());
				} catch( WorkflowDAOException e ) {
					//実行例外を格納
					WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248", e));
					return;
				}

				//戻り値のデータリストを追加
				for( MailTemplateDataModel dataModel : fileDatas ) {
					// Every stored row found is added, so one input entry can lead to several
					// files being deleted.
					updateList.add(dataModel);
				}
			}
		}

		// The list is frozen into an array before the rows are deleted, so the file step works
		// from paths read earlier.
		fileDatas = updateList.toArray(new MailTemplateDataModel[updateList.size()]);

		//テンプレートデータを削除
		//データをDBから削除
		UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
		try {
			// The row delete uses the caller's entries, not the expanded list; its returned count
			// is not checked, unlike insert and update.
			updateDao.delete(data, true);
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2219", e));
			return;
		}

		// File deletion follows the row delete, and a failure there is rewrapped under the same
		// error code as a failed row delete.
		try {
			//ファイルを削除
			deleteMailTemplateFile(fileDatas);
		} catch( WorkflowException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2219", e));
			return;
		}
	}

	/**
	 * メールテンプレート種別データを削除します。
	 * @param data メールテンプレート種別データリスト
	 * @throws WorkflowException 例外
	 */
	public void deleteMailTemplateTypeData(MailTemplateTypeModel... data) throws WorkflowException {

		// A null or empty type batch is reported and nothing is deleted.
		if( data == null || data.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		//DBからデータを削除
		UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
		try {
			// As with template rows, the number of deleted type rows is not checked.
			updateDao.delete(data, true);
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2219", e));
			return;
		}
	}

	// --------------------------------------------------------------------------
	// [メールテンプレートデータ:検索]
	// --------------------------------------------------------------------------

	/**
	 * 検索条件でメールテンプレートデータリストを取得します。
	 * @param condition 検索条件クラス(null 不可)
	 * @return メールテンプレートデータリスト
	 * @throws WorkflowException 例外
	 */
	public MailTemplateDataListModel[] getMailTemplateDataList(MailTemplateSearchConditionInfo condition)
			throws WorkflowException
	{

		// Only a missing condition is rejected here; the meaning of its fields is left to the DAO.
		if( condition == null ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		//メールテンプレートデータリストを取得
		SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);

		MailTemplateDataListModel[] returnValue = null;
		try {
			// A DAO failure is reported and null is returned, so callers must handle null as well
			// as the array.
			returnValue = selectDao.getMailTemplateDataList(condition);
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2220", e));
			return null;
		}

		return returnValue;
	}

	/**
	 * 検索条件でメールテンプレートデータリストを取得します。<br>
	 * 対象の権限による絞り込みが行われます。
	 *
	 * @param condition 検索条件クラス(null 不可)
	 * @param target チェック対象(nullおよびlength == 0不可)
	 * @return メールテンプレートデータリスト
	 * @throws WorkflowException 例外
	 */
	public MailTemplateDataListModel[] getMailTemplateDataListWithAccessAuth(MailTemplateSearchConditionInfo condition, TargetModel... target)
			throws WorkflowException
	{

		// Both a condition and at least one target are required; an empty target list is rejected
		// rather than treated as no filter.
		if( condition == null || target == null || target.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		//メールテンプレートデータリストを取得
		SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);

		MailTemplateDataListModel[] returnValue = null;
		try {
			// Filtering by the targets happens in the DAO; this method only forwards and reports
			// its failures.
			returnValue = selectDao.getMailTemplateDataListWithAccessRole(condition, target);
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2220", e));
			return null;
		}

		return returnValue;
	}

	/**
	 * 検索条件でメールテンプレートデータリストを取得します。(ロールによる権限チェックが行われます。)
	 *
	 * @param condition 検索条件クラス(null 不可)
	 * @param role チェック対象ロール(nullおよびlength == 0不可)
	 * @return メールテンプレートデータリスト
	 * @throws WorkflowException 例外
	 */
	public MailTemplateDataListModel[] getMailTemplateDataListWithAccessRole(MailTemplateSearchConditionInfo condition, String... role)
			throws WorkflowException {

		// The same null and empty checks as the target-based method are made here before any
		// target is built.
		if( condition == null || role == null || role.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		//メールテンプレートデータリストを取得
		ArrayList<TargetModel> targetList = new ArrayList<TargetModel>();
		TargetModel target = null;
		// Each role string becomes one target of type ROLE with the role as its code, for example
		// roles "r1" and "r2" give two targets.
		for( int i = 0; i < role.length; i++ ) {
			target = new TargetModel();
			target.setTargetType(TargetType.ROLE.toString());
			target.setTargetCode(role[i]);

			//設定情報を追加
			targetList.add(target);
		}
		// Copies the list into an array so it can be passed to the varargs method below, which
		// repeats the condition and target checks.
		TargetModel[] targetArray = new TargetModel[targetList.size()];
		targetArray = targetList.toArray(targetArray);

		//権限を持ったメールテンプレートリストを取得
		return getMailTemplateDataListWithAccessAuth(condition, targetArray);
	}

	/**
	 * 検索条件でメールテンプレートデータリストのカウントを取得します。
	 * @param condition 検索条件クラス(null 不可)
	 * @return メールテンプレートデータリストのカウント
	 * @throws WorkflowException 例外
	 */
	public int getMailTemplateDataListCount(MailTemplateSearchConditionInfo condition)
			throws WorkflowException {

		// A missing condition is reported and zero is returned, so zero can mean either no match
		// or an error.
		if( condition == null ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		//メールテンプレートデータリストを取得
		SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);

		int returnValue = 0;
		try {
			// The count comes straight from the DAO; a DAO failure also yields zero.
			returnValue = selectDao.getMailTemplateDataListCount(condition);
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2220", e));
			return 0;
		}

		return returnValue;
	}

	/**
	 * 検索条件でメールテンプレートデータリストのカウントを取得します。<br>
	 * 対象の権限による絞り込みが行われます。
	 *
	 * @param condition 検索条件クラス(null 不可)
	 * @param target チェック対象(nullおよびlength == 0不可)
	 * @return メールテンプレートデータリストのカウント
	 * @throws WorkflowException 例外
	 */
	public int getMailTemplateDataListCountWithAccessAuth(MailTemplateSearchConditionInfo condition, TargetModel... target)
			throws WorkflowException
	{

		// Same argument rules as the list variant that filters by target.
		if( condition == null || target == null || target.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		//メールテンプレートデータリストを取得
		SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);

		int returnValue = 0;
		try {
			// A DAO failure is reported and zero is returned.
			returnValue = selectDao.getMailTemplateDataListCountWithAccessRole(condition, target);
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2220", e));
			return 0;
		}

		return returnValue;
	}

	/**
	 * 検索条件でメールテンプレートデータリストのカウントを取得します。(ロールによる権限チェックが行われます。)
	 *
	 * @param condition 検索条件クラス(null 不可)
	 * @param role チェック対象ロール(nullおよびlength == 0不可)
	 * @return メールテンプレートデータリストのカウント
	 * @throws WorkflowException 例外
	 */
	public int getMailTemplateDataListCountWithAccessRole(MailTemplateSearchConditionInfo condition, String... role)
			throws WorkflowException
	{

		// Rejects a missing condition or an empty role list before building any target.
		if( condition == null || role == null || role.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		//メールテンプレートデータリストカウントを取得
		ArrayList<TargetModel> targetList = new ArrayList<TargetModel>();
		TargetModel target = null;
		// Roles are turned into ROLE targets exactly as in the list variant, so both filter the
		// same way.
		for( int i = 0; i < role.length; i++ ) {
			target = new TargetModel();
			target.setTargetType(TargetType.ROLE.toString());
			target.setTargetCode(role[i]);

			//設定情報を追加
			targetList.add(target);
		}
		// The array is passed on to getMailTemplateDataListCountWithAccessAuth, which makes the
		// final checks.
		TargetModel[] targetArray = new TargetModel[targetList.size()];
		targetArray = targetList.toArray(targetArray);

		//権限を持ったメールテンプレートリストを取得
		return getMailTemplateDataListCountWithAccessAuth(condition, targetArray);
	}

	/**
	 * メールテンプレートデータを取得します。<br>
	 * また、あわせてテンプレートファイルデータ部分も取得します。<br>
	 * 存在しない場合はnullを返却します。<br>
	 * 返却するメールテンプレートには関連するメールテンプレート種別リストも含まれます。<br>
	 * @param mailId メールテンプレートID
	 * @return メールテンプレートデータ(null 可)
	 * @throws WorkflowException 例外
	 */
	public MailTemplateDataModel[] getMailTemplateDataFamily(String mailId) throws WorkflowException {

		//メールテンプレート種別データリストを取得
		MailTemplateTypeModel[] mailTempTypeDatas = getMailTemplateTypeData(mailId);

		//メールテンプレートデータリストを取得
		MailTemplateDataModel[] mailTempDatas = getMailTemplateData(mailId);

		// The type array is read once and the same array reference is set on every locale row of
		// the mail ID; a null result from getMailTemplateData passes through unchanged.
		if( mailTempDatas != null ) {
			for( MailTemplateDataModel model : mailTempDatas ) {
				//メール種別データを設定
				model.setMailTempType(mailTempTypeDatas);
			}
		}

		return mailTempDatas;
	}

	/**
	 * メールテンプレートデータを取得します。<br>
	 * また、あわせてテンプレートファイルデータ部分も取得します。<br>
	 * 存在しない場合はnullを返却します。
	 * @param mailId メールテンプレートID
	 * @return メールテンプレートデータ(null 可)
	 * @throws WorkflowException 例外
	 */
	public MailTemplateDataModel[] getMailTemplateData(String mailId) throws WorkflowException {

		// A missing mail ID is reported and null is returned.
		if( mailId == null || mailId.isEmpty() ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		//メールテンプレートデータリストを取得
		SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);

		MailTemplateDataModel[] returnValue = null;
		try {
			// All locale rows of the mail ID are read from the database first.
			returnValue = selectDao.getMailTemplateData(mailId);

			// Each row's file is then parsed from its stored path and attached, so one missing or
			// malformed file fails the whole read.
			for( MailTemplateDataModel model : returnValue ) {
				//テンプレートファイルデータを取得
				model.setMailTempFileData(getMailTemplateFileData(model.getMailTemplatePath()));
			}
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2220", e));
			return null;
		}

		return returnValue;
	}

	/**
	 * メールテンプレートデータ数を取得します。
	 * @param mailId メールテンプレートID
	 * @return メールテンプレートデータ数
	 * @throws WorkflowException 例外
	 */
	public int getMailTemplateDataCount(String mailId)
			throws WorkflowException {

		// A missing mail ID is reported and zero is returned.
		if( mailId == null || mailId.isEmpty() ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		//メールテンプレートデータリストを取得
		SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);

		int returnValue = 0;
		try {
			// Used by deleteMailTemplateDataFamily to decide whether a mail ID still has any
			// template rows.
			returnValue = selectDao.getMailTemplateDataCount(mailId);
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2220", e));
			return 0;
		}

		return returnValue;
	}

	/**
	 * メールテンプレートデータ数を取得します。
	 * @param mailId メールテンプレートID
	 * @param localeId ロケールID(null 可)
	 * @return メールテンプレートデータ数
	 * @throws WorkflowException 例外
	 */
	public int getMailTemplateDataCountWithLocale(String mailId, String localeId)
			throws WorkflowException {

		// Only the mail ID is checked; the locale may be null and is passed to the DAO as it is.
		if( mailId == null || mailId.isEmpty() ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		//メールテンプレートデータリストを取得
		SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);

		int returnValue = 0;
		try {
			// A DAO failure is reported and zero is returned.
			returnValue = selectDao.getMailTemplateDataCountWithLocale(mailId, localeId);
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2220", e));
			return 0;
		}

		return returnValue;
	}

	/**
	 * メールテンプレートデータを取得します。<br>
	 * また、あわせてテンプレートファイルデータ部分も取得します。<br>
	 * 存在しない場合はnullを返却します。<br>
	 * 返却するメールテンプレートには関連するメールテンプレート種別リストも含まれます。
	 * @param mailId メールテンプレートID
	 * @param localeId ロケールID(null 不可)
	 * @return メールテンプレートデータリスト(null 可)
	 * @throws WorkflowException 例外
	 */
	public MailTemplateDataModel getMailTemplateDataFamilyWithLocale(String mailId, String localeId)
			throws WorkflowException {

		// The single-locale read also parses the template file, so a null here means bad input, no
		// row or a read failure.
		MailTemplateDataModel returnValue = getMailTemplateDataWithLocale(mailId, localeId);

		// Returns null without reading types when no template was found.
		if( returnValue == null ) {
			return null;
		}

		//メール種別データを設定
		returnValue.setMailTempType(getMailTemplateTypeData(mailId));

		return returnValue;
	}

	/**
	 * メールテンプレートデータを取得します。<br>
	 * また、あわせてテンプレートファイルデータ部分も取得します。<br>
	 * 存在しない場合はnullを返却します。
	 * @param mailId メールテンプレートID
	 * @param localeId ロケールID(null 不可)
	 * @return メールテンプレートデータ(null 可)
	 * @throws WorkflowException 例外
	 */
	public MailTemplateDataModel getMailTemplateDataWithLocale(String mailId, String localeId)
			throws WorkflowException {

		// Both the mail ID and the locale are required for a single-locale read.
		if( mailId == null || mailId.isEmpty() ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}
		// An empty locale is rejected as well as a null one.
		if( localeId == null || localeId.isEmpty() ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		//メールテンプレートデータリストを取得
		SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);

		try {
			//データベースからデータを取得
			MailTemplateDataModel returnValue = selectDao.getMailTemplateDataWithLocale(mailId, localeId);

			// No stored row for this pair returns null without any file access.
			if( returnValue == null ) {
				return null;
			}
			//テンプレートファイルデータを取得
			returnValue.setMailTempFileData(getMailTemplateFileData(returnValue.getMailTemplatePath()));

			// The returned model carries both the row and the parsed file content.
			return returnValue;
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2220", e));
			return null;
		}
	}

	/**
	 * メールテンプレート種別データを取得します。
	 * @param mailId メールテンプレートID
	 * @return メールテンプレート種別データリスト
	 * @throws WorkflowException 例外
	 */
	public MailTemplateTypeModel[] getMailTemplateTypeData(String mailId)
			throws WorkflowException {

		// A missing mail ID is reported and null is returned.
		if( mailId == null || mailId.isEmpty() ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		//メールテンプレートデータリストを取得
		SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);

		MailTemplateTypeModel[] returnValue = null;
		try {
			// The types are read by mail ID alone, so every locale of a template shares them.
			returnValue = selectDao.getMailTemplateTypeData(mailId);
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2220", e));
			return null;
		}

		return returnValue;
	}

	/**
	 * メール種別を使用中の関連情報(リソース名)を取得する
	 * @param condition 検索条件クラス(null 不可)
	 * @return ContentsVersionViewDataModel メール種別を使用中の関連情報(null 可)
	 * @throws WorkflowException 例外
	 */
	public ContentsVersionViewDataModel[] getMailTemplateUseStatusList(ContentsVersionViewDataSearchConditionInfo condition)
			throws WorkflowException {

		// The condition must carry both an ID and a locale ID; any of four missing or empty values
		// is reported and null is returned.
		if( condition == null || condition.getId() == null || condition.getId().isEmpty() ||
				condition.getLocaleId() == null || condition.getLocaleId().isEmpty() ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return null;
		}

		//メールテンプレートデータリストを取得
		SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);

		ContentsVersionViewDataModel[] returnValue = null;
		try {
			// The DAO returns the content records that use the mail type named in the condition.
			returnValue = selectDao.getMailTemplateUseStatus(condition);
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2220", e));
			return null;
		}

		return returnValue;
	}

	/**
	 * メール種別を使用中の関連情報(リソース名)のカウント数を取得する
	 * @param condition 検索条件クラス(null 不可)
	 * @return カウント数
	 * @throws WorkflowException 例外
	 */
	public int getMailTemplateUseStatusListCount(ContentsVersionViewDataSearchConditionInfo condition)
			throws WorkflowException {

		// Same four checks as the list variant, returning zero on failure.
		if( condition == null || condition.getId() == null || condition.getId().isEmpty() ||
				condition.getLocaleId() == null || condition.getLocaleId().isEmpty() ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return 0;
		}

		//メールテンプレートデータリストを取得
		SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);

		int returnValue = 0;
		try {
			// A DAO failure is reported and zero is returned.
			returnValue = selectDao.getMailTemplateUseStatusCount(condition);
		} catch( WorkflowDAOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2220", e));
			return 0;
		}

		return returnValue;
	}

	// --------------------------------------------------------------------------
	// [ファイル操作制御]
	// --------------------------------------------------------------------------

	/**
	 * メールテンプレートデータ部分のファイル更新を、フラッシュされるまで一時ファイルで保持するようにします。<br>
	 * 必ずflushFileControlメソッドもしくはabortFileControlメソッドを呼び出すようにして下さい。
	 */
	public void beginFileControl() {

		//ファイル制御の状態を設定
		isFileControl = true;

		//ファイル操作情報を保持
		this.hashFileUpdate = new HashMap<String, String>();
		// Starts with empty maps; calling this while a session is already open replaces both maps,
		// so entries staged earlier are no longer tracked.
		this.hashFileDelete = new HashMap<String, String>();
	}

	/**
	 * ファイルの管理情報を破棄します。
	 */
	private void endFileControl() {

		//ファイル制御の状態を設定
		isFileControl = false;

		//ファイル操作情報を破棄
		this.hashFileUpdate = new HashMap<String, String>();
		// Leaves empty maps instead of null, so code that reads the maps after a session ends
		// finds them empty.
		this.hashFileDelete = new HashMap<String, String>();
	}

	/**
	 * beginFileControlメソッドにて設定されたファイル更新に対するリトライ処理のための情報をフラッシュします。
	 * @throws WorkflowException 例外
	 */
	public void flushFileControl() throws WorkflowException {

		// A flush without an open session is reported and nothing is copied or deleted.
		if( isFileControl == false ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2280"));
			return;
		}

		//ファイルのバックアップを行う
		HashMap<String, String> hashBackup = new HashMap<String, String>();

		try {
			// Phase one backs up every target that already exists, before any target is
			// overwritten, so a failed copy in phase two can be undone.
			for( String key : hashFileUpdate.keySet() ) {
				//更新対象のファイルが存在すれば
				if( isExistsFile(key, false) ) {
					//退避ファイル名を生成(key + .org)
					StringBuilder backupFile = new StringBuilder(128);
					// For example "/im_workflow/data/g1/master/mail/M01_ja.xml" is backed up as
					// "/im_workflow/data/g1/master/mail/M01_ja.xml.org".
					backupFile.append(key).append(TEMPORARY_BACKUP_SUFFIX);

					//ファイルをバックアップ
					copyFile(key, backupFile.toString(), true, "IMW.SRV.ERR.2280");

					//バックアップファイルを保持
					hashBackup.put(key, backupFile.toString());
				}
			}
		} catch( WorkflowException e ) {

			// When a backup fails, no target has been changed yet, so it is enough to remove the
			// staged files and any backups already made.
			for( String filePath : hashFileUpdate.values() ) {
				//フラッシュファイルの削除
				deleteFile(filePath, false, "IMW.SRV.ERR.2281");
			}

			for( String filePath : hashBackup.values() ) {
				//バックアップファイルの削除
				deleteFile(filePath, false, "IMW.SRV.ERR.2281");
			}

			//ファイルの管理情報を破棄
			endFileControl();

			// The session is closed before rethrowing, so a caller cannot flush the same entries
			// again.
			throw e;
		}

		try {
			// Phase two copies each staged ".tmp" file over its target, with errors enabled so the
			// first failure stops the loop.
			for( String key : hashFileUpdate.keySet() ) {

				String value = hashFileUpdate.get(key);
				//実ファイルコピー
				copyFile(value, key, true, "IMW.SRV.ERR.2280");
			}
		} catch( WorkflowException e ) {

			//実ファイルを復旧
			for( Map.Entry<String, String> fileSet : hashBackup.entrySet() ) {
				// Each backed-up target is restored with errors disabled, so a failing restore
				// cannot replace the original error; targets that had no backup are not restored.
				copyFile(fileSet.getValue(), fileSet.getKey(), false, "IMW.SRV.ERR.2280");
			}

			// Staged files and backups are then removed, again ignoring errors, before the session
			// is closed.
			for( String filePath : hashFileUpdate.values() ) {
				//フラッシュファイルの削除
				deleteFile(filePath, false, "IMW.SRV.ERR.2281");
			}

			for( String filePath : hashBackup.values() ) {
				//バックアップファイルの削除
				deleteFile(filePath, false, "IMW.SRV.ERR.2281");
			}

			//ファイルの管理情報を破棄
			endFileControl();

			// Rethrows the copy failure after cleanup so the caller sees the original cause.
			throw e;
		}

		//削除対象ファイルを削除
		for( String filePath : hashFileDelete.values() ) {
			//実ファイルの削除
			deleteFile(filePath, false, "IMW.SRV.ERR.2281");
		}

		//一時ファイルを削除
		for( String filePath : hashFileUpdate.values() ) {
			//フラッシュファイルの削除
			deleteFile(filePath, false, "IMW.SRV.ERR.2281");
		}

		//ファイルのバックアップを削除
		for( String filePath : hashBackup.values() ) {
			//バックアップファイルの削除
			deleteFile(filePath, false, "IMW.SRV.ERR.2281");
		}

		//XMLファイルキャッシュ無効判定フラグ
		String noCache = "";
		// Deletions are applied only after every update copied through, and a cleanup error is
		// ignored at this stage.
		try {
			WorkflowParameterManager pManager = new WorkflowParameterManager();
			// Only the value "true" turns the cache off; if the parameter cannot be read the empty
			// default keeps the cache on.
			noCache = pManager.getParameter("not-use-xml-file-cache");
		} catch( WorkflowException e ) {
			// 失敗した場合は何もしない(trueの時だけパラメータを拾う)
		}
		//XMLファイルキャッシュが有効な場合のみ
		if( ! "true".equals(noCache) ) {
			//キャッシュを破棄
			for( String key : hashFileUpdate.keySet() ) {
				// The cached parse of each updated file is removed, keyed by the same
				// leading-separator path used in hashFileUpdate, so later reads see the new
				// content.
				WorkflowXmlFileCacher.remove(key);
			}
		}

		//ファイルの管理情報を破棄
		endFileControl();
	}

	/**
	 * beginFileControlメソッドにて設定されたファイル更新に対するリトライ処理のための情報を破棄します。<br>
	 * このメソッドを呼び出すことに寄り、ファイル更新処理はキャンセルされます。
	 * @throws WorkflowException 例外
	 */
	public void abortFileControl() throws WorkflowException {

		// An abort without an open session is reported the same way as a flush without one.
		if( isFileControl == false ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2280"));
			// Only the staged ".tmp" files are removed below; targets were never touched and files
			// marked for deletion are simply forgotten.
			return;
		}

		//一時ファイルを削除
		for( String filePath : hashFileUpdate.values() ) {
			//フラッシュファイルの削除
			deleteFile(filePath, false, "IMW.SRV.ERR.2281");
		}

		//ファイルの管理情報を破棄
		endFileControl();
	}

	// --------------------------------------------------------------------------
	// [ ファイル操作処理 ]
	// --------------------------------------------------------------------------

	/**
	 * メールテンプレートファイルを作成します。<br>
	 * テンプレートファイル部分が存在しない場合は何も処理しません。<br>
	 * @param datas メールテンプレートデータリスト
	 * @throws WorkflowException 例外
	 */
	private void createMailTemplateFile(MailTemplateDataModel... datas)
			throws WorkflowException
	{

		//ファイルパスを確認
		checkMailFilePath(datas);

		//事前にファイル制御状態を確認
		boolean existsFileControl = isFileControl;
		// Remembers whether a caller already opened a session: if so, staged files wait for that
		// caller's flush, otherwise this method opens its own and flushes it at the end.
		if( existsFileControl == false ) {
			//ファイル制御を開始
			beginFileControl();
		}

		try {
			// Entries without file data are skipped, so a row may exist with no file written.
			for( MailTemplateDataModel mailTempData : datas ) {

				//変更データが無ければ操作しない
				if( mailTempData.getMailTempFileData() != null ) {

					//存在チェック
					if( isExistsFile(mailTempData.getMailTemplatePath(), true) == true ) {
						//実行例外を格納
						WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2280"));
						// Creation requires that the target file does not already exist; this
						// check reports file access errors because isException is true.
						return;
					}

					// A template that lists types must list exactly one; an entry with no type
					// array is allowed.
					if( mailTempData.getMailTempType() != null ) {
						if( mailTempData.getMailTempType().length != 1 ) {
							//1つのテンプレートは、1つのメール種別を持つため、複数設定は不許可
							//実行例外を格納
							WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2282"));
							return;
						}
					}

					// Keys take a leading separator in front of the stored path, matching the path
					// createXmlFile writes to, so a key plus ".tmp" is the staged file's name.
					String filePath = FILE_SEPARATOR + mailTempData.getMailTemplatePath();
					//フラッシュファイルの作成は1ファイル1回のみ
					if( !hashFileUpdate.containsKey(filePath) ) {
						//フラッシュファイル作成
						createXmlFile(mailTempData, TEMPORARY_UPDATE_SUFFIX);
					}

					//削除リストから削除
					if( hashFileDelete.containsKey(filePath) ) {
						// A create after a pending delete of the same path in one session cancels
						// the delete, so flush does not remove the new file.
						hashFileDelete.remove(filePath);
					}

					//ファイル制御情報にデータを追加
					hashFileUpdate.put(filePath, filePath + TEMPORARY_UPDATE_SUFFIX);
				}
			}
		} catch( WorkflowException e ) {
			//このメソッドでファイル制御を開始した場合
			if( existsFileControl == false ) {
				//ファイルリトライ制御を解除
				abortFileControl();
			}

			// The session is aborted only if this method opened it; an outer session stays open
			// for its owner to abort or flush.
			throw e;
		}

		//ファイル制御を開始していない場合のみ
		if( existsFileControl == false ) {
			//ファイル制御をフラッシュ
			flushFileControl();
		}
	}

	/**
	 * メールテンプレートファイルを更新します。<br>
	 * テンプレートファイル部分が存在しない場合は何も処理しません。<br>
	 * @param datas メールテンプレートデータリスト
	 * @throws WorkflowException 例外
	 */
	private void updateMailTemplateFile(MailTemplateDataModel... datas)
			throws WorkflowException {

		//ファイルパスを確認
		checkMailFilePath(datas);

		//事前にファイル制御状態を確認
		boolean existsFileControl = isFileControl;
		// Same nested-session rule as createMailTemplateFile.
		if( existsFileControl == false ) {
			//ファイル制御を開始
			beginFileControl();
		}

		try {
			for( MailTemplateDataModel mailTempData : datas ) {

				//変更データが無ければ操作しない
				if( mailTempData.getMailTempFileData() != null ) {

					// A staged ".tmp" file for this template counts as present, so a template
					// created earlier in the same session can be updated before its target exists;
					// the target check runs only when no staged file exists.
					boolean isExistsTemp = isExistsFile(mailTempData.getMailTemplatePath() + TEMPORARY_UPDATE_SUFFIX, false);

					//存在チェック
					if( !isExistsTemp && isExistsFile(mailTempData.getMailTemplatePath(), true) != true ) {
						//実行例外を格納
						WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2280"));
						// Updating a template whose file and staged file are both missing is
						// reported.
						return;
					}

					//変更対象のファイルパスを生成
					String filePath = FILE_SEPARATOR + mailTempData.getMailTemplatePath();

					//フラッシュファイルの作成は1ファイル1回のみ
					//ただし、tmpファイルがそのままある場合は、フラッシュファイルを
					//作成する
					if( isExistsTemp || !hashFileUpdate.containsKey(filePath) ) {
						//フラッシュファイル作成
						createXmlFile(mailTempData, TEMPORARY_UPDATE_SUFFIX);
					}

					//削除リストから削除
					if( hashFileDelete.containsKey(filePath) ) {
						// An update cancels any pending delete of the same path within the
						// session.
						hashFileDelete.remove(filePath);
					}

					//ファイル制御情報にデータを追加
					hashFileUpdate.put(filePath, filePath + TEMPORARY_UPDATE_SUFFIX);
				}
			}
		} catch( WorkflowException e ) {
			//このメソッドでファイル制御を開始した場合
			if( existsFileControl == false ) {
				//ファイルリトライ制御を解除
				abortFileControl();
			}

			// As in create, only a session opened here is aborted before rethrowing.
			throw e;
		}

		//ファイル制御を開始していない場合のみ
		if( existsFileControl == false ) {
			//ファイル制御をフラッシュ
			flushFileControl();
		}
	}

	/**
	 * メールテンプレートファイルを削除します。
	 * @param datas メールテンプレートデータリスト
	 * @throws WorkflowException 例外
	 */
	private void deleteMailTemplateFile(MailTemplateDataModel... datas)
			throws WorkflowException {

		//メールテンプレートのディレクトリを取得
		String mailDir = getLoginGroupMailDir();

		//ファイルパスを確認
		for( MailTemplateDataModel mailTempData : datas ) {
			// Paths are checked before any session is opened, so a rejected batch leaves the
			// session state unchanged.
			String path = mailTempData.getMailTemplatePath();
			// As in create and update, a path must start with this group's mail directory and have
			// no ".." segment. Rows without a path have no file to delete.
			if( path != null && !path.isEmpty() && (path.indexOf(mailDir) != 0 || containsParentSegment(path)) ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				// One path outside the group's mail directory, or containing "..", stops the whole
				// batch.
				return;
			}
		}

		//事前にファイル制御状態を確認
		boolean existsFileControl = isFileControl;
		// Same nested-session rule as the create and update methods.
		if( existsFileControl == false ) {
			//ファイル制御を開始
			beginFileControl();
		}

		// Rows without a stored path have no file and are passed over.
		for( MailTemplateDataModel mailTempData : datas ) {
			//テンプレートファイルパスが指定されていない場合
			if( mailTempData.getMailTemplatePath() == null || mailTempData.getMailTemplatePath().isEmpty() ) {
				//ファイル削除処理を行わない
				continue;
			}

			//変更対象のファイルパスを生成
			String filePath = FILE_SEPARATOR + mailTempData.getMailTemplatePath();
			//フラッシュリストに存在する場合
			if( hashFileUpdate.containsKey(filePath) ) {

				//ファイルの存在確認を行う
				String value = hashFileUpdate.get(filePath);
				// A file staged earlier in this session is removed at once and dropped from
				// hashFileUpdate, so flush does not copy it back over the target it is meant to
				// delete.
				if( isExistsFile(value, false) ) {
					//フラッシュファイルの削除
					deleteFile(value, false, "IMW.SRV.ERR.2281");
				}

				//フラッシュリストから削除
				hashFileUpdate.remove(filePath);
			}

			//ファイル制御情報にデータを追加
			hashFileDelete.put(filePath, filePath);
		}

		//ファイル制御を開始していない場合のみ
		if( existsFileControl == false ) {
			//ファイル制御をフラッシュ
			flushFileControl();
		}
	}

	/**
	 * 指定したXMLファイルにメールテンプレートファイル部分を書き込みます。<br>
	 * 既にファイルが存在する場合は存在するファイルに対してデータを書き込み、<br>
	 * 存在しない場合はシステム配下のデフォルトディレクトリ保持しているメールテンプレートを <br>
	 * 読み込み、それをもとに新規に作成します。
	 * @param data メールテンプレートデータ
	 * @param suffix 生成するXMLファイルのサフィックス文字列
	 * @throws WorkflowException 例外
	 */
	private void createXmlFile(MailTemplateDataModel data, String suffix) throws WorkflowException {

		//ファイルノード
		XmlNode root = null;

		//メールテンプレートノード
		XmlNode mailTemplate = null;

		//ファイルパス
		String filePath = FILE_SEPARATOR + data.getMailTemplatePath();

		//存在判定を行い、XMLファイルを読み込み
		if( isExistsFile(filePath, true) ) {
			//指定ファイルが存在する場合は、指定ファイルから読み込む
			root = readXmlFile(filePath);

		} else {
			//指定ファイルが存在しない場合は、存在するシステムメールテンプレートファイルから
			//読み込む
			String mailType = null;
			// The first type of the template chooses which system template to start from; with no
			// types the type stays null.
			MailTemplateTypeModel[] typeModels = data.getMailTempType();
			if( typeModels != null && typeModels[0] != null ) {
				//種別を取得
				mailType = typeModels[0].getMailType();
			}
			//システムパス
			String systemPath = FILE_SEPARATOR + getSystemMailTemplatePath(mailType, data.getLocaleId());
			// When no file exists for that type, the group's typeless "template.xml" is used
			// instead.
			if( !isExistsFile(systemPath, true) ) {
				//存在しない場合は、種別無しのテンプレートを使用する
				systemPath = FILE_SEPARATOR + getSystemMailTemplatePath("", data.getLocaleId());
			}

			// When the target exists its own XML is the starting point, otherwise a system
			// template; in both cases only the head and body values are replaced below.
			root = readXmlFile(systemPath);

		}

		//ファイルデータを設定
		mailTemplate = setMailTemplateFileData(root, data.getMailTempFileData());

		//ファイルパス
		filePath = filePath + suffix;

		// ファイルの保存フォルダを生成
		int index = filePath.lastIndexOf(FILE_SEPARATOR);
		if( index < 0 ) {
			writeXmlFile(mailTemplate, "", filePath);
		} else {
			// For example "/im_workflow/data/g1/master/mail/M01_ja.xml.tmp" splits into folder
			// "/im_workflow/data/g1/master/mail" and name "M01_ja.xml.tmp".
			String folderPath = filePath.substring(0, index);
			String fileName = filePath.substring(index + 1);
			writeXmlFile(mailTemplate, folderPath, fileName);
		}

	}

	/**
	 * システム配下にあるメールテンプレートのパスを取得します。
	 * @param mailType メール種別(例：COPYTO)
	 * @param localeId 言語ID(例：ja)
	 * @return メールテンプレートのパス(DBに設定が無い場合は<メールテンプレートのフォルダ>/template.xml)
	 * @throws WorkflowException 例外
	 */
	private String getSystemMailTemplatePath(String mailType, String localeId) throws WorkflowException {

		// Returned paths have no leading separator; createXmlFile adds it before checking or
		// reading.
		String systemPath = null;

		//種別の指定があり、空白でない場合
		if( mailType != null && !mailType.isEmpty() ) {
			//種別の指定がある場合は、テンプレート種別を指定して、デフォルトテンプレートを取得
			SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(this.loginGroupId);

			try {

				// まず、リクエストと同じロケールの同種別データを検索
				MailTemplateDataModel[] systemMailTemplateDataList = null;
				// First lookup: rows with the default flag enabled that match both the mail type
				// and the requested locale; the first row found supplies the path.
				systemMailTemplateDataList = selectDao.getMailTemplateDataWithDefaultFlagAndMailTypeAndLocale(FlagStatus.Enable.toString(), mailType, localeId);
				if( systemMailTemplateDataList != null && systemMailTemplateDataList.length != 0 ) {
					MailTemplateDataModel model = systemMailTemplateDataList[0];
					systemPath = model.getMailTemplatePath();
				} else {

					// 次に、ロケール指定のない同種別データを検索
					systemMailTemplateDataList = selectDao.getMailTemplateDataWithDefaultFlagAndMailTypeAndLocale(FlagStatus.Enable.toString(), mailType, null);
					// Second lookup drops the locale and passes null, so a default for the type in
					// any locale can be used.
					if( systemMailTemplateDataList != null && systemMailTemplateDataList.length != 0 ) {
						MailTemplateDataModel model = systemMailTemplateDataList[0];
						systemPath = model.getMailTemplatePath();
					} else {
						// DBにも設定が無ければシステムＸＭＬファイルを使用
						StringBuilder stringBuilder = new StringBuilder(64);
						// With no default row in the database, the group's mail directory plus
						// "template.xml" is used, for example
						// "im_workflow/data/g1/master/mail/template.xml".
						stringBuilder.append(getLoginGroupMailDir()).append(MAILTEMPLATE_FILE_NAME).append(MAILTEMPLATE_FILE_EXTENSION);
						systemPath = stringBuilder.toString();
					}
				}
			} catch( WorkflowDAOException e ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2220", e));
				// A DAO failure is reported and null is returned instead of a path.
				return null;
			}

		} else {
			//種別の指定がない場合には、デフォルトのテンプレートを取得
			StringBuilder tempPath = new StringBuilder(64);
			// Without a type no database lookup is made and the group's "template.xml" path is
			// returned directly.
			tempPath.append(getLoginGroupMailDir()).append(MAILTEMPLATE_FILE_NAME).append(MAILTEMPLATE_FILE_EXTENSION);
			systemPath = tempPath.toString();
		}

		return systemPath;
	}

	/**
	 * 指定ファイルの存在チェックを行います。
	 * @param filePath 対象ファイルパス(相対パス)
	 * @param isException 例外を投げるか否か
	 * @return 存在有無(true・・・存在する、false・・・存在しない)
	 * @throws WorkflowException 例外
	 */
	private boolean isExistsFile(String filePath, boolean isException) throws WorkflowException {

		// Stays false when the check fails and errors are turned off, so a file that cannot be
		// checked counts as missing.
		boolean isExists = false;

		//ファイルの操作用オブジェクト
		PublicStorage mailTemplateFile = new PublicStorage(filePath);

		//ファイルの存在チェック
		try {
			// An IOException is reported only when isException is true; cleanup callers pass false
			// and treat the file as absent.
			isExists = mailTemplateFile.exists();
		} catch( IOException e ) {
			//例外判定が有効な場合
			if( isException ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2279", e));
				return false;
			}
		}

		return isExists;
	}

	/**
	 * ファイルパス配下のファイルを指定ファイルパス配下にコピー
	 * @param source コピー元ファイルパス(相対パス)
	 * @param dest コピー先ファイルパス(相対パス)
	 * @param isException 例外を投げるか否か
	 * @param errMsgId 例外を投げる場合の、エラーメッセージID
	 * @throws WorkflowException 例外
	 */
	private void copyFile(String source, String dest, boolean isException, String errMsgId) throws WorkflowException {
		try {
			WorkflowFileManager wfm = new WorkflowFileManager();
			// Three kinds of failure are handled alike: reported under the given code when
			// isException is true, and otherwise ignored so restore and cleanup loops keep going.
			wfm.copyFile(source, dest);

		} catch( IOException e ) {
			//例外判定が有効な場合
			if( isException ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, errMsgId, e));
				return;
			}

		} catch( WorkflowFileIOException e ) {
			//例外判定が有効な場合
			if( isException ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, errMsgId, e));
				return;
			}

		} catch( WorkflowRuntimeException e ) {
			//例外判定が有効な場合
			if( isException ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, errMsgId, e));
				return;
			}
		}
	}

	/**
	 * 指定したファイルを削除します。
	 * @param filePath 削除対象ファイルパス(相対パス)
	 * @param isException 例外を投げるか否か
	 * @param errMsgId 例外を投げる場合の、エラーメッセージID
	 * @throws WorkflowException 例外
	 */
	private void deleteFile(String filePath, boolean isException, String errMsgId) throws WorkflowException {
		try {
			// Only an existing regular file is removed, so a missing path or a directory is left
			// alone without error.
			PublicStorage fileObject = new PublicStorage(filePath);
			//存在する場合のみ削除
			if( fileObject.exists() == true && fileObject.isFile() ) {
				// An IOException here is reported only when isException is true; every caller in
				// this class passes false.
				fileObject.remove();
			}

		} catch( IOException e ) {
			//例外判定が有効な場合
			if( isException ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, errMsgId, e));
				return;
			}
		}
	}

	/**
	 * 指定したXMLファイルにメールテンプレートファイル部分のデータを取得します。<br>
	 * 指定したファイルが存在しない場合は例外が発生します。
	 * @param filePath ファイルパス(相対パス)
	 * @return メールテンプレートファイルデータ
	 * @throws WorkflowException 例外
	 */
	private MailTemplateFileDataModel getMailTemplateFileData(String filePath) throws WorkflowException {

		//存在チェック
		if( isExistsFile(filePath, true) == false ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2277"));
			return null;
		}

		// Returns null after reporting when the file is missing, before any parsing.
		MailTemplateFileDataModel fileData = new MailTemplateFileDataModel();

		//ルート要素
		XmlNode root = readXmlFile(FILE_SEPARATOR + filePath);

		//DOM要素
		XmlNode[] elements = null;

		//メール情報要素の取得
		XmlNode[] heads = getTargetNodes(root, ELEMENTNAME_HEAD);
		// The head element is required and only the first one is used; subject and from are read
		// from inside it.
		XmlNode headElement = heads[0];

		//本文要素の取得
		elements = getTargetNodes(root, ELEMENTNAME_BODY);
		// The body is looked up under the root, not under head, and its first occurrence supplies
		// the text.
		fileData.setMailTemplateBody(elements[0].getValue());

		//件名要素の取得
		elements = getTargetNodes(headElement, ELEMENTNAME_SUBJECT);
		// Subject and from are required, and a missing one is reported through getTargetNodes.
		fileData.setMailTemplateSubject(elements[0].getValue());

		//送信元要素の取得
		elements = getTargetNodes(headElement, ELEMENTNAME_FROM);
		fileData.setMailTemplateFrom(elements[0].getValue());

		//送信先要素の取得
		fileData.setMailTemplateTo(getMailTemplateNode(headElement.select(ELEMENTNAME_TO)));

		//CC要素の取得
		fileData.setMailTemplateCc(getMailTemplateNode(headElement.select(ELEMENTNAME_CC)));

		//BCC要素の取得
		fileData.setMailTemplateBcc(getMailTemplateNode(headElement.select(ELEMENTNAME_BCC)));

		//返信先要素の取得
		fileData.setMailTemplateReplyTo(getMailTemplateNode(headElement.select(ELEMENTNAME_REPLYTO)));

		// To, cc, bcc and reply_to are optional and may repeat, so they come back as arrays that
		// may be empty.
		return fileData;
	}

	/**
	 * 必須XMLファイルノードを取得します。
	 * @param rootNode ルートノード
	 * @param targetName 対象要素名
	 * @return 対象ノードリスト
	 * @throws WorkflowException 例外
	 */
	private XmlNode[] getTargetNodes(XmlNode rootNode, String targetName)
			throws WorkflowException {

		//システムのデータフォーマットが壊れるため例外とする
		XmlNode[] elements = rootNode.select(targetName);
		// A missing required element is reported, as later reads and writes depend on it.
		if( elements.length == 0 ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2278"));
			return null;
		}

		return elements;
	}

	/**
	 * 指定したノードから、値リストを取得します。
	 * @param elements 対象要素
	 * @return 値リスト
	 */
	private String[] getMailTemplateNode(XmlNode[] elements) {

		// Values keep document order; no matching elements give an empty array rather than null.
		String[] values = new String[elements.length];

		for( int index = 0; index < elements.length; index++ ) {
			values[index] = elements[index].getValue();
		}

		return values;
	}

	/**
	 * 指定したXMLファイルにメールテンプレートファイル部分のデータを設定します。
	 * @param root XMLファイルノード
	 * @param fileData メールテンプレートファイルデータ
	 * @return 更新後XMLファイルノード
	 * @throws WorkflowException 例外
	 */
	private XmlNode setMailTemplateFileData(XmlNode root, MailTemplateFileDataModel fileData)
			throws WorkflowException {

		//ルート要素
		XmlNode xmlNode = root;

		//DOM要素
		XmlNode[] elements = null;

		//XMLファイルからメール情報要素を取得
		XmlNode[] headElements = getTargetNodes(xmlNode, ELEMENTNAME_HEAD);

		//本文要素設定
		String body = fileData.getMailTemplateBody();
		// A null body is written as an empty element.
		if( body == null ) {
			body = "";
		}
		elements = getTargetNodes(xmlNode, ELEMENTNAME_BODY);
		elements[0].setValue(body);

		//件名要素設定
		String subject = fileData.getMailTemplateSubject();
		// A null subject is likewise written as empty text.
		if( subject == null ) {
			subject = "";
		}
		elements = getTargetNodes(headElements[0], ELEMENTNAME_SUBJECT);
		elements[0].setValue(subject);

		//送信元要素設定
		String from = fileData.getMailTemplateFrom();
		if( from == null ) {
			from = "";
		}
		// The from element must exist even when no value is given, since getTargetNodes reports a
		// missing one.
		elements = getTargetNodes(headElements[0], ELEMENTNAME_FROM);
		//送信元要素がnullの場合は処理を行わない
		if( fileData.getMailTemplateFrom() != null ) {
			elements[0].setValue(from);
		}

		//送信先要素設定
		headElements[0] = setMailTemplateNode(headElements[0], ELEMENTNAME_TO, fileData.getMailTemplateTo());

		//CC要素設定
		headElements[0] = setMailTemplateNode(headElements[0], ELEMENTNAME_CC, fileData.getMailTemplateCc());

		//BCC要素設定
		headElements[0] = setMailTemplateNode(headElements[0], ELEMENTNAME_BCC, fileData.getMailTemplateBcc());

		//返信先要素設定
		headElements[0] = setMailTemplateNode(headElements[0], ELEMENTNAME_REPLYTO, fileData.getMailTemplateReplyTo());

		// The root is changed in place and returned, so the caller writes the whole updated
		// document.
		return xmlNode;
	}

	/**
	 * 指定したノードに値リストを設定します。
	 * @param parentNode 親ノード
	 * @param elementName 要素名
	 * @param values 値リスト
	 * @return 更新後ノード
	 */
	private XmlNode setMailTemplateNode(XmlNode parentNode, String elementName, String[] values) {

		XmlNode headElements = parentNode;

		//対象要素の削除
		XmlNode[] elements = headElements.select(elementName);
		// All existing elements of this name are removed first, so old addresses never mix with
		// new ones.
		for( XmlNode node : elements ) {
			node.delNode();
		}


		//対象要素の追加
		XmlNode node = null;
		// One element is added per value, for example two values give two elements.
		if( values != null && values.length > 0 ) {
			for( String email : values ) {
				node = headElements.addNode(elementName);
				//新規要素を追加して、テキストノードをセット
				node.setValue(email);
			}
		} else {
			// With no values one empty element is still added, so the element is present after
			// every write.
			node = headElements.addNode(elementName);
			//新規要素を追加して、テキストノードをセット
			node.setValue("");
		}

		// Returns the same parent node it was given, now changed in place.
		return headElements;
	}

	/**
	 * 指定ファイルを元にXMLファイルノードを取得します。
	 * @param filePath ファイルパス
	 * @return XMLファイルノード
	 * @throws WorkflowException 例外
	 */
	private XmlNode readXmlFile(String filePath)
			throws WorkflowException
	{
		try {
			// The file is parsed with JDOM, then converted to a W3C DOM so it can be wrapped in
			// XmlNode.
			WorkflowFileManager wfm = new WorkflowFileManager();

			//org.jdom.Element -> org.w3c.dom.Element生成用アウトプッター
			DOMOutputter domOutputter = new DOMOutputter();

			//ドキュメントノード
			Document document = null;

			//ファイルデータを解析
			document = wfm.readXmlFile(filePath);

			//org.jdom.Element -> org.w3c.dom.Element
			DOMInfo dom = DOMBuilder.newInstance(domOutputter.output(document));

			//XMLファイル内容のルートノード
			return new XmlNode(dom.getRootNode());

		} catch( WorkflowFileIOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2279", e));
			// All four read failures are reported under the same code and null is returned.
			return null;
		} catch( IOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2279", e));
			return null;
		} catch( JDOMException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2279", e));
			return null;
		} catch( WorkflowRuntimeException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2279", e));
			return null;
		}
	}

	/**
	 * XMLファイルノードを指定ファイルに出力します。
	 * @param root XMLファイルノード
	 * @param dirPath ディレクトリパス
	 * @param fileName ファイル名
	 * @throws WorkflowException 例外
	 */
	private void writeXmlFile(XmlNode root, String dirPath, String fileName) throws WorkflowException {

		try {
			//JDOM用のDOMBuilder(インポートしているDOMBuilderとは違うので注意）
			org.jdom.input.DOMBuilder domBuilder = new org.jdom.input.DOMBuilder();
			//JDOMのドキュメント
			Document document = domBuilder.build(root.getNode().getOwnerDocument());

			//ディレクトリのチェック
			PublicStorage ifsManager = new PublicStorage(dirPath);
			//存在しない場合は、パスを生成
			if( !ifsManager.isDirectory() ) {
				// Missing parent directories are created before saving, so the first template of a
				// group can be written.
				ifsManager.makeDirectories();
			}

			/*
			 * XMLファイルの内容整形
			 */
			Format format = Format.getPrettyFormat();
			format.setEncoding(MAILTEMPLATE_FILE_ENCODING); //ファイルのエンコーディング
			// Pretty printing is used, and empty elements are written as start and end tags, for
			// example "<cc></cc>".
			format.setExpandEmptyElements(true);
			XMLOutputter outputter = new XMLOutputter(format);
			String sXml = outputter.outputString(document);

			//ファイル操作(保存)
			PublicStorage ifsFileValue = new PublicStorage(dirPath + FILE_SEPARATOR + fileName);
			// The text is encoded with the same UTF-16 name that the XML declaration states;
			// Java's "UTF-16" encoder writes a byte order mark first.
			byte[] storageFileData = sXml.getBytes(MAILTEMPLATE_FILE_ENCODING);
			ifsFileValue.save(storageFileData);
		} catch( IOException e ) {
			//実行例外を格納
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2280", e));
			return;
		}
	}

	/**
	 * メールテンプレートのファイルパス設定を確認します。<br>
	 * テンプレートファイルデータを持つデータのファイルパスが、<br>
	 * ログイングループのメールテンプレートディレクトリで始まらない場合、<br>
	 * または親ディレクトリへの参照を含む場合は例外とします。
	 * @param datas メールテンプレートデータリスト
	 * @throws WorkflowException 例外
	 */
	private void checkMailFilePath(MailTemplateDataModel... datas) throws WorkflowException {

		//メールテンプレートファイルパス
		String mailFilePath = null;

		//メールテンプレートのディレクトリを取得
		String mailDir = getLoginGroupMailDir();

		for( MailTemplateDataModel mailData : datas ) {

			//ファイルパスを取得
			mailFilePath = mailData.getMailTemplatePath();


			// Entries without a path or without file data have no file to write here and are
			// skipped.
			if( mailFilePath == null || mailFilePath.isEmpty() ||
					mailData.getMailTempFileData() == null ) {

				//まず、メールテンプレートの設定を持たないものは許可する
				//処理を行わない
				continue;
			}

			// A path must start with the group's mail directory and have no ".." segment; for
			// example "im_workflow/data/g1/master/mail/../x.xml" passes the prefix test but is
			// rejected for its segment.
			if( mailFilePath.indexOf(mailDir) != 0 || containsParentSegment(mailFilePath) ) {
				//実行例外を格納
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				// One bad path stops the check, and the callers then do no file work.
				return;
			}
		}
	}

	/**
	 * パスに親ディレクトリへの参照(..)が含まれるかを判定します。
	 * @param path 対象パス
	 * @return 含まれる場合はtrue
	 */
	private boolean containsParentSegment(String path) {
		// Splits on both forward and back slashes, so "a/../b" and "a\..\b" both contain ".."
		// while "a..b" has no such segment.
		for( String segment : path.split("[/\\\\]") ) {
			if( "..".equals(segment) ) {
				return true;
			}
		}
		return false;
	}
}
