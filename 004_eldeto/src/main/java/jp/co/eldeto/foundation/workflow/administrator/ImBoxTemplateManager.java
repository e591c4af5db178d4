/*
 * Keeps template rows in the database and their XML template files in storage in step for one
 * login group, with validation and errors sent through WorkflowExceptionDispatcher. The create,
 * update and delete "family" methods check their models first, then write template rows through
 * UpdateDAO. They then derive the type rows, de-duplicated by imBoxId plus imBoxType, and insert
 * or replace them. File changes are staged: each new content is written as a ".tmp" sibling and
 * recorded in hashFileUpdate, and deletions are recorded in hashFileDelete. flushFileControl then
 * backs up originals as ".org", copies staged files over them, removes deleted files and clears
 * the XML cache. Callers may wrap several operations between beginFileControl and flushFileControl
 * or abortFileControl; otherwise each file method opens and flushes its own session.
 */
package jp.co.eldeto.foundation.workflow.administrator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateFileDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowRuntimeException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.api.database.SelectDao4ImBoxTemplateData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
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
 * intra-mart Accel BPM IMボックステンプレートマネージャークラス。
 * 
 */
public class ImBoxTemplateManager extends AbstractBase {
	
	/** ファイルセパレータ */
	private static final String FILE_SEPARATOR  = "/";
	
	/**
	 * First segment of every storage path built by getLoginGroupImBoxDir; the login group id, the
	 * "master-file-dir" parameter and IMBOXTEMPLATE_FILE_PREFIX follow it, each joined by
	 * FILE_SEPARATOR.
	 */
	private static final String IMBOXTEMPLATE_FILE_ROOT = "im_workflow/data";
	/** IMボックス設定配置ルートの保存先子ディレクトリ名 */
	private static final String IMBOXTEMPLATE_FILE_PREFIX   = "imbox";
	/** ファイル名 */
	private static final String IMBOXTEMPLATE_FILE_NAME   = "template";
	/** 拡張子 */
	private static final String IMBOXTEMPLATE_FILE_EXTENSION = ".xml";
	/**
	 * Used both as the encoding declared in the XML output format and as the charset for getBytes
	 * in writeXmlFile, so the declared encoding and the bytes written agree.
	 */
	private static final String IMBOXTEMPLATE_FILE_ENCODING  = "UTF-16";
	
	/** 更新ファイルサフィックス */
	private static final String TEMPORARY_UPDATE_SUFFIX = ".tmp";
	/** 上書きファイルバックアップサフィックス */
	private static final String TEMPORARY_BACKUP_SUFFIX = ".org";
	
	/** ファイルハンドリングモードフラグ */
	private boolean isFileControl = false;
	/** 更新ファイルマップ */
	private HashMap<String, String> hashFileUpdate = null;
	/** 削除ファイルマップ */
	private HashMap<String, String> hashFileDelete = null;
	
	/**
	 * Element names read by getImBoxTemplateFileData and written by setImBoxTemplateFileData:
	 * "head" and "body" are looked up under the root, while "from" and "to" are looked up under
	 * the first "head"; "to" may repeat, one element per value.
	 */
	private static final String ELEMENTNAME_HEAD = "head";
	private static final String ELEMENTNAME_BODY = "body";
	private static final String ELEMENTNAME_FROM = "from";
	private static final String ELEMENTNAME_TO   = "to";
	
/*
--------------------------------------------------------------------------------
  コンストラクタ
--------------------------------------------------------------------------------
*/
	/**
	 * ログイングループID無しのコンストラクタ。
	 */
	public ImBoxTemplateManager(){
		// Passes a null login group id; StringBuilder.append turns a null String into the text
		// "null", and getLoginGroupImBoxDir builds its group segment that way.
		this(null);
	}
	
	/**
	 * コンストラクタ。ログイングループIDを設定します。
	 */
	public ImBoxTemplateManager(final String loginGroupId){
		// loginGroupId, which every DAO and every path built here uses, is the field AbstractBase
		// keeps from this first argument.
		super(loginGroupId, null);
	}
	
/*
--------------------------------------------------------------------------------
  IMボックステンプレート管理
--------------------------------------------------------------------------------
*/
	/**
	 * 関連情報込みのIMボックステンプレート情報を登録します。<br>
	 * IMボックステンプレートタイプデータ、IMボックステンプレートデータ、
	 * IMボックステンプレートファイルデータの順で登録されます。<br>
	 * <p>
	 * IMボックステンプレートタイプは、IMボックスID、IMボックスタイプ組合せの重複を除いて登録されます。
	 * <ul>
	 *   <li>Dispatcher例外：空の配列が指定された場合。</li>
	 *   <li>Dispatcher例外：IMボックスIDまたはロケールIDが未指定の場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートの登録に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートのDB登録に失敗した場合。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param models IMボックステンプレートモデル
	 * 
	 * @exception WorkflowException ワークフロー例外
	 */
	public void createImBoxTemplateDataFamily(
			final ImBoxTemplateDataModel... models) throws WorkflowException{
		// 入力チェック
		if (models == null || models.length == 0){
			// The return ends the method here whether or not the dispatcher call throws, so
			// nothing is written for an empty or null array.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}
		// Every model is checked before any database write, so one model with a missing imBoxId or
		// localeId stops the whole batch rather than leaving part of it inserted.
		for (ImBoxTemplateDataModel model : models){
			if (model.getImBoxId() == null || model.getImBoxId().isEmpty()){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2200"));
				return;
			}else if (model.getLocaleId() == null || model.getLocaleId().isEmpty()){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2200"));
				return;
			}
		}
		// IMボックステンプレートタイプデータ抽出
		ImBoxTemplateTypeModel[] children = getEnableImBoxTemplateTypeData(models);
		// IMボックステンプレートタイプデータ登録
		if (children.length != 0){
			// Type rows go in before template rows; the length check skips the call when no model
			// carries types, since createImBoxTemplateTypeData dispatches IMW.SRV.ERR.2200 on an
			// empty array.
			createImBoxTemplateTypeData(children);
		}
		// IMボックステンプレートデータ登録
		createImBoxTemplateData(models);
	}
	
	/**
	 * 指定したIMボックステンプレート情報中の、IMボックスID、IMボックスタイプ組合せの重複を除いた
	 * IMボックステンプレートタイプ情報を取得します。<br>
	 * 
	 * @param models IMボックステンプレートモデル
	 * 
	 * @return IMボックステンプレートタイプモデル
	 */
	private ImBoxTemplateTypeModel[] getEnableImBoxTemplateTypeData(
			final ImBoxTemplateDataModel... models){
		
		// Starts as an empty array so callers can test length instead of checking for null when no
		// model carries types.
		ImBoxTemplateTypeModel[] result = new ImBoxTemplateTypeModel[0];
		HashMap<String, ImBoxTemplateTypeModel> checkMap = new HashMap<String, ImBoxTemplateTypeModel>();
		// One buffer is reused for every child and cleared at the top of each pass so keys do not
		// run together.
		StringBuffer key = new StringBuffer(64);
		for (ImBoxTemplateDataModel model : models){
			// IMボックステンプレートタイプデータ抽出
			ImBoxTemplateTypeModel[] children = model.getImBoxTempType();
			if (children != null){
				for (ImBoxTemplateTypeModel child : children){
					key.delete(0, key.length());
					// The key joins the id and the type with no separator, e.g. imBoxId "box1" and
					// imBoxType "mail" give "box1mail"; a null part is appended as the text
					// "null".
					key.append(child.getImBoxId()).append(child.getImBoxType());
					// The first child seen for a key is kept and later children with the same key
					// are ignored, so the order of models and of their type arrays decides which
					// instance is returned.
					if (checkMap.get(key.toString()) == null){
						checkMap.put(key.toString(), child);
					}
				}
			}
		}
		// Number of distinct id and type pairs; zero leaves the empty result from above in place.
		int count = checkMap.values().toArray().length;
		if (count != 0){
			result = checkMap.values().toArray(
					new ImBoxTemplateTypeModel[count]);
		}
		return result;
	}
	
	/**
	 * IMボックステンプレート情報を登録します。<br>
	 * <p>
	 * <ul>
	 *   <li>Dispatcher例外：空の配列が指定された場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートの登録に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートのDB登録に失敗した場合。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param models IMボックステンプレートモデル
	 * 
	 * @exception WorkflowException ワークフロー例外
	 */
	public void createImBoxTemplateData(
			final ImBoxTemplateDataModel... models) throws WorkflowException{
		// 入力チェック
		if (models == null || models.length == 0){
			// A null or empty array dispatches IMW.SRV.ERR.2200 before any path is computed or DAO
			// is created.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}
		// パス指定なしの場合
		String outputDir = getLoginGroupImBoxDir();
		// A model without a path gets a default one, and the model itself is changed, so the
		// insert stores the same path the file is later written to. For example, with login group
		// "g1" and a "master-file-dir" value of "m", imBoxId "box1" and locale "ja" give
		// "im_workflow/data/g1/m/imbox/box1_ja.xml".
		for (ImBoxTemplateDataModel model : models){
			if (model.getImBoxTemplatePath() == null || model.getImBoxTemplatePath().isEmpty()){
				model.setImBoxTemplatePath(
						outputDir + model.getImBoxId() + "_" +
						model.getLocaleId() + IMBOXTEMPLATE_FILE_EXTENSION);
			}
		}
		// IMボックステンプレートデータ登録
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		try {
			// The insert must report exactly one row per model; any other count is treated as
			// failure with IMW.SRV.ERR.2334 and no file is written.
			if (dao.insert(models) != models.length){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2334"));
				return;
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2334",
							e));
			return;
		}
		// IMボックステンプレートファイル登録
		try {
			// Files are written only after the rows are inserted; a file failure is wrapped in the
			// same IMW.SRV.ERR.2334 as a database failure.
			createImBoxTemplateFile(models);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2334",
							e));
			return;
		}
	}
	
	/**
	 * ログイングループIMボックステンプレートルートディレクトリを取得します。<br>
	 * <p>パス区切り文字はノーマライズされずに返送されます。</p>
	 * 
	 * @return ログイングループIMボックステンプレートルートディレクトリパス
	 * @exception WorkflowException ワークフロー例外
	 */
	private String getLoginGroupImBoxDir() throws WorkflowException{
		// Supplies the "master-file-dir" parameter that forms the third path segment.
		WorkflowParameterManager manager = new WorkflowParameterManager();
		StringBuilder sb = new StringBuilder(64);
		// The result has no leading separator and ends with one, so callers append a file name
		// directly and checkImBoxFilePath can compare model paths to it with indexOf.
		sb.append(IMBOXTEMPLATE_FILE_ROOT).append(FILE_SEPARATOR);
		sb.append(loginGroupId).append(FILE_SEPARATOR);
		sb.append(manager.getParameter("master-file-dir"));
		sb.append(FILE_SEPARATOR).append(IMBOXTEMPLATE_FILE_PREFIX).append(FILE_SEPARATOR);
		return sb.toString();
	}
	
	/**
	 * IMボックステンプレートタイプ情報を登録します。<br>
	 * <p>
	 * <ul>
	 *   <li>Dispatcher例外：空の配列が指定された場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートタイプの登録に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートタイプのDB登録に失敗した場合。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param models IMボックステンプレートタイプモデル
	 * 
	 * @exception WorkflowException ワークフロー例外
	 */
	public void createImBoxTemplateTypeData(
			final ImBoxTemplateTypeModel... models) throws WorkflowException{
		// 入力チェック
		if (models == null || models.length == 0){
			// A null or empty array dispatches IMW.SRV.ERR.2200 before any DAO is created.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}
		// IMボックステンプレートタイプデータ登録
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		try {
			// As with template rows, the insert must report one row per model; any mismatch is
			// reported as IMW.SRV.ERR.2334.
			if (dao.insert(models) != models.length){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2334"));
				return;
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2334",
							e));
			return;
		}
	}
	
	/**
	 * 関連情報込みのIMボックステンプレート情報を更新します。<br>
	 * IMボックステンプレートデータ、IMボックステンプレートファイルデータ、
	 * IMボックステンプレートタイプデータの順で更新されます。<br>
	 * <p>
	 * IMボックステンプレートタイプ更新は、対象IMボックスIDのIMボックステンプレートタイプデータを
	 * 全て削除後、IMボックステンプレートデータに含まれるIMボックステンプレートタイプデータを登録します。
	 * <ul>
	 *   <li>Dispatcher例外：空の配列が指定された場合。</li>
	 *   <li>Dispatcher例外：IMボックスIDまたはロケールIDが未指定の場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートの更新に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートのDB更新に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートタイプの登録に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートタイプのDB登録に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートタイプの削除に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートタイプのDB削除に失敗した場合。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param models IMボックステンプレートモデル
	 * 
	 * @exception WorkflowException ワークフロー例外
	 */
	public void updateImBoxTemplateDataFamily(
			final ImBoxTemplateDataModel... models) throws WorkflowException{
		// 入力チェック
		if (models == null || models.length == 0){
			// A null or empty array is rejected before any row or file is touched.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}
		// All models are checked before updateImBoxTemplateData runs, so a missing imBoxId or
		// localeId on any model means no row is updated.
		for (ImBoxTemplateDataModel model : models){
			// IMボックスIDチェック
			if (model.getImBoxId() == null || model.getImBoxId().isEmpty()){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2200"));
				return;
			}else if (model.getLocaleId() == null || model.getLocaleId().isEmpty()){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2200"));
				return;
			}
		}
		// IMボックステンプレートデータ更新
		updateImBoxTemplateData(models);
		// IMボックステンプレートタイプ削除用IMボックステンプレートタイプデータ抽出
		HashMap<String, ImBoxTemplateTypeModel> hash = new HashMap<String, ImBoxTemplateTypeModel>();
		// Builds one type model per distinct imBoxId with only the id set; it serves as a delete
		// key for every type row of that box, whatever its type.
		for (ImBoxTemplateDataModel model : models){
			String imBoxId = model.getImBoxId();
			if (!hash.containsKey(imBoxId)){
				ImBoxTemplateTypeModel child = new ImBoxTemplateTypeModel();
				child.setImBoxId(imBoxId);
				hash.put(imBoxId, child);
			}
		}
		// IMボックステンプレートタイプデータ削除
		ImBoxTemplateTypeModel[] children = new ImBoxTemplateTypeModel[hash.size()];
		// toArray fills the presized array, so children holds exactly one entry per distinct
		// imBoxId.
		children = hash.values().toArray(children);
		// Existing types are deleted before the types carried by the models are inserted, so the
		// result replaces the type set; a box whose models carry no types ends up with none.
		if (children.length > 0){
			deleteImBoxTemplateTypeData(children);
		}
		// IMボックステンプレートタイプデータ抽出
		children = getEnableImBoxTemplateTypeData(models);
		// IMボックステンプレートタイプデータ登録
		if (children.length != 0){
			// Skipped when no model carries types, which avoids the empty-array error in
			// createImBoxTemplateTypeData.
			createImBoxTemplateTypeData(children);
		}
	}
	
	/**
	 * IMボックステンプレート情報リストを更新します。<br>
	 * 
	 * <p>
	 * <ul>
	 *   <li>Dispatcher例外：空の配列が指定された場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートの更新に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートのDB更新に失敗した場合。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param models IMボックステンプレートモデル
	 * 
	 * @exception WorkflowException ワークフロー例外
	 */
	public void updateImBoxTemplateData(
			final ImBoxTemplateDataModel... models) throws WorkflowException{
		// 入力チェック
		if (models == null || models.length == 0){
			// A null or empty array dispatches IMW.SRV.ERR.2200 before the database is touched.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}
		// IMボックステンプレート更新
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		try {
			// Unlike the inserts, the update succeeds when at least one row changed, so a batch
			// where only some models match stored rows still goes on to the file step.
			if (dao.update(models) < 1){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2335"));
				return;
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2335",
							e));
			return;
		}
		// The file step runs only after the database update succeeded; any WorkflowException from
		// it is wrapped as IMW.SRV.ERR.2335.
		try {
			// IMボックステンプレート更新用モデルリスト
			ImBoxTemplateDataModel[] updateModels = null;
			// Collects the models whose files are rewritten; it may hold more or fewer entries
			// than the input array.
			ArrayList<ImBoxTemplateDataModel> updateList = new ArrayList<ImBoxTemplateDataModel>();
			// IMボックステンプレートデータ取得用ダオ
			SelectDao4ImBoxTemplateData selectDao =
					new SelectDao4ImBoxTemplateData(loginGroupId);

			// A model with file data but no path is swapped for the stored rows of the same
			// imBoxId and localeId, so the file goes to the registered path. A model with a path,
			// or with no file data, is passed through as it is, and updateImBoxTemplateFile skips
			// models whose file data is null.
			for (ImBoxTemplateDataModel model : models){
				// パスが指定されていない場合は、登録済み情報からファイル保存先をチェック
				if ((model.getImBoxTemplatePath() == null || model.getImBoxTemplatePath().isEmpty())
						&& (model.getImBoxTempFileData() != null)){
					// IMボックステンプレートデータ取得
					try {
						// Looked up by id and locale; a lookup failure dispatches IMW.SRV.ERR.2248
						// and returns without touching any file.
						updateModels = selectDao.getImBoxTemplateDataList(model.getImBoxId(), model.getLocaleId());
					} catch (WorkflowDAOException e) {
						WorkflowExceptionDispatcher.dispatchException(
								new WorkflowApplicationException(
										LevelType.ERROR,
										"IMW.SRV.ERR.2248",
										e));
						return;
					}
					// 更新モデルの保存パス設定を引き継ぐ
					for (ImBoxTemplateDataModel updateModel : updateModels){
						// Only the new file data is carried over; path, locale and types come from
						// the stored row.
						updateModel.setImBoxTempFileData(model.getImBoxTempFileData());
						updateList.add(updateModel);
					}
				}else{
					updateList.add(model);
				}
			}
			// Arrays.toArray with a zero-length array allocates one of the right size.
			updateModels = updateList.toArray(new ImBoxTemplateDataModel[0]);
			// IMボックステンプレート更新
			updateImBoxTemplateFile(updateModels);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2335",
							e));
			return;
		}
	}
	
	/**
	 * IMボックステンプレートタイプ情報リストを更新します。<br>
	 * 
	 * <p>
	 * <ul>
	 *   <li>Dispatcher例外：空の配列が指定された場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートタイプの更新に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートタイプのDB更新に失敗した場合。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param models IMボックステンプレートタイプモデル
	 * 
	 * @exception WorkflowException ワークフロー例外
	 */
	public void updateImBoxTemplateTypeData(
			final ImBoxTemplateTypeModel... models) throws WorkflowException{
		// 入力チェック
		if (models == null || models.length == 0){
			// A null or empty array dispatches IMW.SRV.ERR.2200 before any DAO is created.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}
		// IMボックステンプレートタイプデータ更新
		UpdateDAO dao = new UpdateDAOImpl(this.loginGroupId);
		try {
			// As with template updates, at least one changed row counts as success; zero rows is
			// reported as IMW.SRV.ERR.2335.
			if (dao.update(models) < 1){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2335"));
				return;
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2335",
							e));
			return;
		}
	}
	
	/**
	 * 関連情報込みのIMボックステンプレート情報を削除します。<br>
	 * IMボックステンプレートデータ、IMボックステンプレートファイルデータ、IMボックステンプレートタイプデータの
	 * 順で削除されます。<br>
	 * <p>
	 * IMボックステンプレートタイプ削除は、指定モデルにIMボックステンプレートタイプデータが含まれない場合、
	 * IMボックスIDに対応するIMボックステンプレートデータが存在しないときに実行されます。<br>
	 * <ul>
	 *   <li>Dispatcher例外：空の配列が指定された場合。</li>
	 *   <li>Dispatcher例外：IMボックスIDが未指定の場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートタイプの削除に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートタイプのDB削除に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートの削除に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートのDB削除に失敗した場合。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param models IMボックステンプレートモデル
	 * 
	 * @exception WorkflowException ワークフロー例外
	 */
	public void deleteImBoxTemplateDataFamily(
			final ImBoxTemplateDataModel... models) throws WorkflowException{
		// 入力チェック
		if (models == null || models.length == 0){
			// A null or empty array is rejected before anything is deleted.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}
		// Only imBoxId is required here; localeId may be missing, and deleteImBoxTemplateData then
		// looks rows up with whatever locale the model holds.
		for (ImBoxTemplateDataModel model : models){
			// IMボックスIDチェック
			if (model.getImBoxId() == null || model.getImBoxId().isEmpty()){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2200"));
				return;
			}
		}
		// IMボックステンプレートデータ削除
		deleteImBoxTemplateData(models);
		
		// IMボックステンプレートタイプデータ抽出
		ImBoxTemplateTypeModel[] children = getEnableImBoxTemplateTypeData(models);
		// When no model carries types, type rows of a box are removed only once no template row of
		// that box remains. For example, deleting the "ja" template of a box that still has an
		// "en" template leaves its types in place.
		if (children.length == 0){
			// IMボックスID対応のIMボックステンプレートデータ存在チェック
			HashMap<String, String> checkMap = new HashMap<String, String>();
			// checkMap makes each imBoxId counted and, if needed, deleted once even when several
			// models share it.
			for (ImBoxTemplateDataModel model : models){
				String imBoxId = model.getImBoxId();
				if (!checkMap.containsKey(imBoxId)){
					checkMap.put(imBoxId, imBoxId);
					// The count is taken after deleteImBoxTemplateData, so the rows just removed
					// are no longer counted.
					int count = getImBoxTemplateDataCount(imBoxId);
					if (count <= 0){
						// IMボックステンプレートタイプ削除
						ImBoxTemplateTypeModel child = new ImBoxTemplateTypeModel();
						child.setImBoxId(imBoxId);
						deleteImBoxTemplateTypeData(child);
					}
				}
			}
		}else{
			// IMボックステンプレートタイプデータ削除
			deleteImBoxTemplateTypeData(children);
		}
	}
	
	/**
	 * IMボックステンプレート情報リストを削除します。<br>
	 * <p>
	 * <ul>
	 *   <li>Dispatcher例外：空の配列が指定された場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートの削除に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートのDB削除に失敗した場合。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param models IMボックステンプレートモデル
	 * 
	 * @exception WorkflowException ワークフロー例外
	 */
	public void deleteImBoxTemplateData(
			final ImBoxTemplateDataModel... models) throws WorkflowException{
		// 入力チェック
		if (models == null || models.length == 0){
			// A null or empty array dispatches IMW.SRV.ERR.2200 before any lookup.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}
		// IMボックステンプレートモデルリスト
		ImBoxTemplateDataModel[] deleteModels = null;
		// Gathers the models whose files are removed after the rows are deleted.
		ArrayList<ImBoxTemplateDataModel> deleteList = new ArrayList<ImBoxTemplateDataModel>();
		// IMボックステンプレートデータ取得用ダオ
		SelectDao4ImBoxTemplateData selectDao =
				new SelectDao4ImBoxTemplateData(loginGroupId);
		
		// A model without a path is resolved to its stored rows so their registered file paths can
		// be found; a model with a path is used as it is.
		for (ImBoxTemplateDataModel model : models){
			// パスが指定されていない場合は、登録済み情報からファイル保存先をチェック
			if (model.getImBoxTemplatePath() == null || model.getImBoxTemplatePath().isEmpty()){
				// IMボックステンプレートデータ取得
				try {
					// A lookup failure dispatches IMW.SRV.ERR.2248 and returns before any row or
					// file is deleted.
					deleteModels = selectDao.getImBoxTemplateDataList(model.getImBoxId(), model.getLocaleId());
				} catch (WorkflowDAOException e) {
					WorkflowExceptionDispatcher.dispatchException(
							new WorkflowApplicationException(
									LevelType.ERROR,
									"IMW.SRV.ERR.2248",
									e));
					return;
				}
				// 削除モデルの保存パス設定を引き継ぐ
				for (ImBoxTemplateDataModel deleteModel : deleteModels){
					// Every stored row for the id and locale is added, so one input model can
					// expand to several files.
					deleteList.add(deleteModel);
				}
			}else{
				// 指定モデルの保存パス設定を引き継ぐ
				deleteList.add(model);
			}
		}
		// Built before the database delete so the paths are known even after the rows are gone.
		deleteModels = deleteList.toArray(new ImBoxTemplateDataModel[0]);
		// IMボックステンプレートデータ削除
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		try {
			// A DAO failure is wrapped as IMW.SRV.ERR.2336 and the method returns before any file
			// is touched.
			dao.delete(models, true);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2336",
							e));
			return;
		}
		// Files are removed only after the database delete succeeded; a file failure is also
		// reported as IMW.SRV.ERR.2336.
		try {
			// IMボックステンプレート削除
			deleteImBoxTemplateFile(deleteModels);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2336",
							e));
			return;
		}
	}
	
	/**
	 * IMボックステンプレートタイプ情報リストを削除します。<br>
	 * <p>
	 * <ul>
	 *   <li>Dispatcher例外：空の配列が指定された場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートタイプの削除に失敗した場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートタイプのDB削除に失敗した場合。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param models IMボックステンプレートタイプモデル
	 * 
	 * @exception WorkflowException ワークフロー例外
	 */
	public void deleteImBoxTemplateTypeData(
			final ImBoxTemplateTypeModel... models) throws WorkflowException{

		// 入力チェック
		if (models == null || models.length == 0){
			// A null or empty array dispatches IMW.SRV.ERR.2200 before any DAO is created.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return;
		}
		// IMボックステンプレートタイプデータ削除
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		try {
			// Whether rows were found is not checked; only a WorkflowDAOException counts as
			// failure.
			dao.delete(models, true);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2336",
							e));
			return;
		}
	}
	
	/**
	 * IMボックステンプレートデータリストを取得します。ファイル内容は含みません。
	 * <p>
	 * <ul>
	 *   <li>Dispatcher例外：条件がnullの場合。</li>
	 *   <li>Dispatcher例外：条件のSQL構文が不正な場合。</li>
	 *   <li>Dispatcher例外：DB検索に失敗した場合。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param condition IMボックステンプレート検索条件インフォメーション
	 * 
	 * @return IMボックステンプレートデータリストモデル
	 * @exception WorkflowException ワークフロー例外
	 */
	public ImBoxTemplateDataListModel[] getImBoxTemplateDataList(
			final ImBoxTemplateSearchConditionInfo condition) throws WorkflowException{
		
		// A null condition dispatches IMW.SRV.ERR.2200 and yields null rather than an empty array.
		if (condition == null){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return null;
		}
		// インスタンス取得
		SelectDao4ImBoxTemplateData dao = new SelectDao4ImBoxTemplateData(loginGroupId);
		ImBoxTemplateDataListModel[] result = null;
		try {
			// Rows are returned as the DAO builds them; no file is read here.
			result = dao.getImBoxTemplateDataList(condition);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2337",
							e));
			return null;
		}
		return result;
	}
	
	/**
	 * IMボックステンプレートデータリスト件数を取得します。
	 * 
	 * <ul>
	 *   <li>Dispatcher例外：条件がnullの場合。</li>
	 *   <li>Dispatcher例外：条件のSQL構文が不正な場合。</li>
	 *   <li>Dispatcher例外：DB検索に失敗した場合。</li>
	 * </ul>
	 * 
	 * @param condition IMボックステンプレート検索条件インフォメーション
	 * 
	 * @return IMボックステンプレートデータリスト件数
	 * @exception WorkflowException ワークフロー例外
	 */
	public int getImBoxTemplateDataListCount(
			final ImBoxTemplateSearchConditionInfo condition) throws WorkflowException{
		
		// A null condition dispatches IMW.SRV.ERR.2200 and yields 0, which callers cannot tell
		// apart from an empty result.
		if (condition == null){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return 0;
		}
		// インスタンス取得
		SelectDao4ImBoxTemplateData dao = new SelectDao4ImBoxTemplateData(loginGroupId);
		int result = 0;
		try {
			// A DAO failure is reported as IMW.SRV.ERR.2337 and also yields 0.
			result = dao.getImBoxTemplateDataListCount(condition);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2337",
							e));
			return 0;
		}
		return result;
	}
	
	/**
	 * IMボックステンプレートデータリストを取得します。ファイル内容は含みません。<br>
	 * <p>
	 * <ul>
	 *   <li>Dispatcher例外：条件がnullの場合。</li>
	 *   <li>Dispatcher例外：条件のSQL構文が不正な場合。</li>
	 *   <li>Dispatcher例外：DB検索に失敗した場合。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param condition IMボックステンプレート検索条件インフォメーション
	 * @param models ユーザモデル
	 * 
	 * @return IMボックステンプレートデータリストモデル
	 * @exception WorkflowException ワークフロー例外
	 */
	public ImBoxTemplateDataListModel[] getImBoxTemplateDataListWithAccessAuth(
			final ImBoxTemplateSearchConditionInfo condition,
			final TargetModel... models) throws WorkflowException{
		
		// At least one target model is required, besides a condition.
		if (condition == null ||
				models == null || models.length == 0){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return null;
		}
		// インスタンス取得
		SelectDao4ImBoxTemplateData dao = new SelectDao4ImBoxTemplateData(loginGroupId);
		ImBoxTemplateDataListModel[] result = null;
		try {
			// The search is filtered by the target models; no file content is loaded.
			result = dao.getImBoxTemplateDataListWithAccessRole(condition, models);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2337",
							e));
			return null;
		}
		return result;
	}
	
	/**
	 * IMボックステンプレートデータリスト件数を取得します。
	 * <p>
	 * <ul>
	 *   <li>Dispatcher例外：条件がnullの場合。</li>
	 *   <li>Dispatcher例外：条件のSQL構文が不正な場合。</li>
	 *   <li>Dispatcher例外：DB検索に失敗した場合。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param condition IMボックステンプレート検索条件インフォメーション
	 * @param models ユーザモデル
	 * 
	 * @return IMボックステンプレートデータリスト件数
	 * @exception WorkflowException ワークフロー例外
	 */
	public int getImBoxTemplateDataListCountWithAccessAuth(
			final ImBoxTemplateSearchConditionInfo condition,
			final TargetModel... models) throws WorkflowException{
		
		// Same preconditions as the list variant, so the count and the list agree on what they
		// reject.
		if (condition == null ||
				models == null || models.length == 0){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return 0;
		}
		// インスタンス取得
		SelectDao4ImBoxTemplateData dao = new SelectDao4ImBoxTemplateData(loginGroupId);
		int result = 0;
		try {
			// A DAO failure is reported as IMW.SRV.ERR.2337 and yields 0.
			result = dao.getImBoxTemplateDataListCountWithAccessRole(condition, models);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2337",
							e));
			return 0;
		}
		return result;
	}
	
	/**
	 * IMボックステンプレートデータを取得します。
	 * <p>
	 * <ul>
	 *   <li>Dispatcher例外：条件がnullの場合。</li>
	 *   <li>Dispatcher例外：条件のSQL構文が不正な場合。</li>
	 *   <li>Dispatcher例外：DB検索に失敗した場合。</li>
	 * </ul>
	 * </p>
	 * 
	 * @param imBoxId IMボックステンプレートデータＩＤ
	 * 
	 * @return IMボックステンプレートデータモデル
	 * @exception WorkflowException ワークフロー例外
	 */
	public ImBoxTemplateDataModel[] getImBoxTemplateDataFamily(
			final String imBoxId) throws WorkflowException{
		// IMボックステンプレートタイプデータ取得
		ImBoxTemplateTypeModel[] models = getImBoxTemplateTypeData(imBoxId);
		// IMボックステンプレートデータ取得
		ImBoxTemplateDataModel[] result = getImBoxTemplateData(imBoxId);
		// The type array is fetched once and the same array instance is set on every returned
		// model, so changing it through one model shows in all of them.
		if (result != null){
			for (ImBoxTemplateDataModel model : result){
				model.setImBoxTempType(models);
			}
		}
		return result;
	}
	
	/**
	 * IMボックステンプレートデータを取得します。
	 * <ul>
	 *   <li>Dispatcher例外：条件がnullの場合。</li>
	 *   <li>Dispatcher例外：条件のSQL構文が不正な場合。</li>
	 *   <li>Dispatcher例外：DB検索に失敗した場合。</li>
	 * </ul>
	 * 
	 * @param imBoxId IMボックステンプレートデータＩＤ
	 * 
	 * @return IMボックステンプレートデータモデル
	 * @exception WorkflowException ワークフロー例外
	 */
	public ImBoxTemplateDataModel[] getImBoxTemplateData(
			final String imBoxId) throws WorkflowException{
		
		// A null or empty id dispatches IMW.SRV.ERR.2200 and yields null.
		if (imBoxId == null || imBoxId.isEmpty()){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return null;
		}
		// インスタンス取得
		SelectDao4ImBoxTemplateData dao = new SelectDao4ImBoxTemplateData(loginGroupId);
		ImBoxTemplateDataModel[] result = null;
		try {
			// Each returned row then has its file read from its stored path; a missing file
			// dispatches IMW.SRV.ERR.2342 through getImBoxTemplateFileData.
			result = dao.getImBoxTemplateData(imBoxId);
			// ファイル情報取得
			for (ImBoxTemplateDataModel model : result){
				// getImBoxTemplateFileData receives the stored path without a leading separator
				// and adds one itself before reading.
				model.setImBoxTempFileData(getImBoxTemplateFileData(model.getImBoxTemplatePath()));
			}
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2337",
							e));
			return null;
		}
		return result;
	}
	
	/**
	 * IMボックステンプレートデータ件数を取得します。
	 * <ul>
	 *   <li>Dispatcher例外：条件がnullの場合。</li>
	 *   <li>Dispatcher例外：条件のSQL構文が不正な場合。</li>
	 *   <li>Dispatcher例外：DB検索に失敗した場合。</li>
	 * </ul>
	 * 
	 * @param imBoxId IMボックステンプレートデータＩＤ
	 * 
	 * @return IMボックステンプレートデータ取得件数
	 * @exception WorkflowException ワークフロー例外
	 */
	public int getImBoxTemplateDataCount(
			final String imBoxId) throws WorkflowException{
		
		// A null or empty id dispatches IMW.SRV.ERR.2200 and yields 0;
		// deleteImBoxTemplateDataFamily relies on this count to decide whether to drop type rows.
		if (imBoxId == null || imBoxId.isEmpty()){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return 0;
		}
		// インスタンス取得
		SelectDao4ImBoxTemplateData dao = new SelectDao4ImBoxTemplateData(loginGroupId);
		int result = 0;	// 取得件数
		try {
			// A DAO failure is reported as IMW.SRV.ERR.2337 and also yields 0.
			result = dao.getImBoxTemplateDataCount(imBoxId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2337",
							e));
			return 0;
		}
		return result;
	}
	
	/**
	 * 指定したIMボックステンプレートデータのロケール数を取得します。
	 * <ul>
	 *   <li>Dispatcher例外：条件がnullの場合。</li>
	 *   <li>Dispatcher例外：条件のSQL構文が不正な場合。</li>
	 *   <li>Dispatcher例外：DB検索に失敗した場合。</li>
	 * </ul>
	 * 
	 * @param imBoxId IMボックステンプレートデータＩＤ
	 * @param localeId IMボックステンプレートデータロケールＩＤ
	 * 
	 * @return IMボックステンプレートデータ取得件数
	 * @exception WorkflowException ワークフロー例外
	 */
	public int getImBoxTemplateDataCountWithLocale(
			final String imBoxId, final String localeId) throws WorkflowException{
		
		// Only the id is checked; localeId is passed to the DAO even when null or empty.
		if (imBoxId == null || imBoxId.isEmpty()){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return 0;
		}
		// インスタンス取得
		SelectDao4ImBoxTemplateData dao = new SelectDao4ImBoxTemplateData(loginGroupId);
		int result = 0;	// 取得件数
		try {
			// A DAO failure is reported as IMW.SRV.ERR.2337 and yields 0.
			result = dao.getImBoxTemplateDataCountWithLocale(imBoxId, localeId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2337",
							e));
			return 0;
		}
		return result;
	}
	
	/**
	 * IMボックステンプレートデータをロケール指定で取得します。<br>
	 * <ul>
	 *   <li>Dispatcher例外：条件がnullの場合。</li>
	 *   <li>Dispatcher例外：条件のSQL構文が不正な場合。</li>
	 *   <li>Dispatcher例外：DB検索に失敗した場合。</li>
	 * </ul>
	 * 
	 * @param imBoxId IMボックステンプレートデータＩＤ
	 * @param localeId IMボックステンプレートデータロケールＩＤ
	 * 
	 * @return IMボックステンプレートデータモデル
	 * @exception WorkflowException ワークフロー例外
	 */
	public ImBoxTemplateDataModel getImBoxTemplateDataFamilyWithLocale(
			final String imBoxId, final String localeId) throws WorkflowException{
		// IMボックステンプレートデータ取得
		ImBoxTemplateDataModel model = getImBoxTemplateDataWithLocale(imBoxId, localeId);
		// No row for the id and locale gives null without a dispatch, and the type lookup is
		// skipped.
		if (model == null){
			return null;
		}
		// IMボックステンプレートタイプデータ取得
		model.setImBoxTempType(getImBoxTemplateTypeData(imBoxId));
		return model;
	}
	
	/**
	 * IMボックステンプレートデータをロケール指定で取得します。<br>
	 * <ul>
	 *   <li>Dispatcher例外：条件がnullの場合。</li>
	 *   <li>Dispatcher例外：条件のSQL構文が不正な場合。</li>
	 *   <li>Dispatcher例外：DB検索に失敗した場合。</li>
	 * </ul>
	 * 
	 * @param imBoxId IMボックステンプレートデータＩＤ
	 * @param localeId IMボックステンプレートデータロケールＩＤ
	 * 
	 * @return IMボックステンプレートデータモデル
	 * @exception WorkflowException ワークフロー例外
	 */
	public ImBoxTemplateDataModel getImBoxTemplateDataWithLocale(
			final String imBoxId, final String localeId) throws WorkflowException{
		
		// Both id and locale must be present, unlike getImBoxTemplateDataCountWithLocale, which
		// needs only the id.
		if (imBoxId == null || imBoxId.isEmpty() ||
				localeId == null || localeId.isEmpty()){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return null;
		}
		// インスタンス取得
		SelectDao4ImBoxTemplateData dao = new SelectDao4ImBoxTemplateData(loginGroupId);
		// IMボックステンプレートデータ取得
		try {
			// A missing row is a normal null result; only a DAO failure dispatches
			// IMW.SRV.ERR.2337.
			ImBoxTemplateDataModel model = dao.getImBoxTemplateDataWithLocale(imBoxId, localeId);
			// Returning before the file read keeps a missing row from triggering the missing-file
			// error.
			if (model == null){
				return null;
			}
			// ファイル情報取得
			model.setImBoxTempFileData(getImBoxTemplateFileData(model.getImBoxTemplatePath()));
			return model;
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2337",
							e));
			return null;
		}
	}
	
	/**
	 * IMボックステンプレートタイプデータを取得します。
	 * <ul>
	 *   <li>Dispatcher例外：条件がnullの場合。</li>
	 *   <li>Dispatcher例外：条件のSQL構文が不正な場合。</li>
	 *   <li>Dispatcher例外：DB検索に失敗した場合。</li>
	 * </ul>
	 * 
	 * @param imBoxId IMボックステンプレートタイプデータＩＤ
	 * 
	 * @return IMボックステンプレートタイプデータモデル
	 * @exception WorkflowException ワークフロー例外
	 */
	public ImBoxTemplateTypeModel[] getImBoxTemplateTypeData(
			final String imBoxId) throws WorkflowException{
		
		// A null or empty id dispatches IMW.SRV.ERR.2200 and yields null.
		if (imBoxId == null || imBoxId.isEmpty()){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			return null;
		}
		// インスタンス取得
		SelectDao4ImBoxTemplateData dao = new SelectDao4ImBoxTemplateData(loginGroupId);
		ImBoxTemplateTypeModel[] result = null;
		try {
			// A DAO failure is reported as IMW.SRV.ERR.2337 and yields null.
			result = dao.getImBoxTemplateTypeData(imBoxId);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2337",
							e));
			return null;
		}
		return result;
	}
	
	/**
	 * IMボックステンプレート構成情報リストを取得します。
	 * <ul>
	 *   <li>Dispatcher例外：条件がnullの場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートＩＤ未設定の場合。</li>
	 *   <li>Dispatcher例外：ロケール未設定の場合。</li>
	 *   <li>Dispatcher例外：条件のSQL構文が不正な場合。</li>
	 *   <li>Dispatcher例外：テンプレート構成情報リストのDB検索に失敗した場合。</li>
	 * </ul>
	 * 
	 * @param condition テンプレート構成データの取得条件
	 * 
	 * @return テンプレート構成モデル
	 * 
	 * @throws WorkflowException ワークフロー例外
	 */
	public ContentsVersionViewDataModel[] getImBoxTemplateUseStatusList(
			final ContentsVersionViewDataSearchConditionInfo condition) throws WorkflowException{
		
		// 入力チェック
		if (condition == null || condition.getId() == null || condition.getId().isEmpty()){
			// 条件またはIMボックスID未設定
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			// Both the condition's id and its locale are required; each missing piece dispatches
			// IMW.SRV.ERR.2200 and yields null.
			return null;
		}else{
			// Reached only with a non-null condition and a non-empty id.
			if (condition.getLocaleId() == null || condition.getLocaleId().isEmpty()){
				// ロケールID未設定
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2200"));
				return null;
			}
		}
		// インスタンス取得
		SelectDao4ImBoxTemplateData dao = new SelectDao4ImBoxTemplateData(loginGroupId);
		ContentsVersionViewDataModel[] result = null;
		try {
			// A DAO failure is reported as IMW.SRV.ERR.2337 and yields null.
			result = dao.getImBoxTemplateUseStatus(condition);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2337",
							e));
			return null;
		}
		return result;
	}
	
	/**
	 * IMボックステンプレート構成情報件数を取得します。
	 * <ul>
	 *   <li>Dispatcher例外：条件がnullの場合。</li>
	 *   <li>Dispatcher例外：IMボックステンプレートＩＤ未設定の場合。</li>
	 *   <li>Dispatcher例外：ロケール未設定の場合。</li>
	 *   <li>Dispatcher例外：条件のSQL構文が不正な場合。</li>
	 *   <li>Dispatcher例外：テンプレート構成情報リストのDB検索に失敗した場合。</li>
	 * </ul>
	 * 
	 * @param condition テンプレート構成データの取得条件
	 * 
	 * @return テンプレート構成情報件数
	 * 
	 * @throws WorkflowException ワークフロー例外
	 */
	public int getImBoxTemplateUseStatusListCount(
			final ContentsVersionViewDataSearchConditionInfo condition) throws WorkflowException{
		
		// 入力チェック
		if (condition == null || condition.getId() == null || condition.getId().isEmpty()){
			// 条件またはIMボックスID未設定
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2200"));
			// Same checks as getImBoxTemplateUseStatusList, but failures yield 0.
			return 0;
		}else{
			// Reached only with a non-null condition and a non-empty id.
			if (condition.getLocaleId() == null || condition.getLocaleId().isEmpty()){
				// ロケールID未設定
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2200"));
				return 0;
			}
		}
		// インスタンス取得
		SelectDao4ImBoxTemplateData dao = new SelectDao4ImBoxTemplateData(loginGroupId);
		int result = 0;
		try {
			// A DAO failure is reported as IMW.SRV.ERR.2337 and yields 0.
			result = dao.getImBoxTemplateUseStatusCount(condition);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2337",
							e));
			return 0;
		}
		return result;
	}
	
/*
--------------------------------------------------------------------------------
  ファイルハンドリング制御
--------------------------------------------------------------------------------
*/
	/**
	 * ファイルハンドリングを開始します。<br>
	 */
	public void beginFileControl(){
		// Replaces both maps, so entries pending from a session that was neither flushed nor
		// aborted are dropped without their staged files being removed.
		isFileControl = true;
		hashFileUpdate = new HashMap<String, String>();
		hashFileDelete = new HashMap<String, String>();
	}
	
	/**
	 * ファイルハンドリング完了処理を実行します。<br>
	 */
	private void endFileControl(){
		
		// Leaves empty maps rather than null, so the map lookups in the file methods do not fail
		// after a session ends.
		isFileControl = false;
		hashFileUpdate = new HashMap<String, String>();
		hashFileDelete = new HashMap<String, String>();
	}
	
	/**
	 * ファイルハンドリングを反映させます。<br>
	 * <ul>
	 *   <li>Dispatcher例外：ファイルハンドリングモード外からの実行の場合。</li>
	 *   <li>Dispatcher例外：ファイル複製の失敗。</li>
	 *   <li>Dispatcher例外：ファイル削除の失敗。</li>
	 * </ul>
	 * 
	 * @exception WorkflowException ワークフロー例外
	 */
	public void flushFileControl() throws WorkflowException{
		
		// Flushing outside a session dispatches IMW.SRV.ERR.2345; the maps are then empty, so
		// nothing would happen anyway.
		if (!isFileControl){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2345"));
			return;
		}
		// Map keys are slash-prefixed original paths; update values are the same path plus ".tmp".
		String org;
		String update;
		String backup;
		// ３段階処理を行う
		
		// バックアップファイルリストマップ
		HashMap<String, String> hashBackup = new HashMap<String, String>();
		// Phase 1 copies each existing original to "<path>.org" so it can be restored if phase 2
		// fails.
		try {
			// １：既存ファイルのバックアップ
			Iterator<String> iterator = hashFileUpdate.keySet().iterator();
			while (iterator.hasNext()){
				// A key is a path being created or updated; a key with no existing file gets no
				// backup.
				org = iterator.next();
				// 既存ファイルが存在する場合、バックアップッを取る
				if (isExistsFile(org, false)){
					// For example, "/im_workflow/data/g1/m/imbox/box1_ja.xml" is backed up as
					// "/im_workflow/data/g1/m/imbox/box1_ja.xml.org".
					backup = org + TEMPORARY_BACKUP_SUFFIX;
					copyFile(org, backup, true, "IMW.SRV.ERR.2345");
					// バックアップマップに追加
					hashBackup.put(org, backup);
				}
			}
		} catch (WorkflowException e) {
			// update,backupfile削除
			Iterator<String> iterator = hashFileUpdate.values().iterator();
			// On a backup failure no original has been overwritten yet, so removing the staged and
			// backup files is enough; failures during this cleanup are not dispatched.
			while (iterator.hasNext()){
				update = iterator.next();
				deleteFile(update, false, "IMW.SRV.ERR.2346");
			}
			iterator = hashBackup.values().iterator();
			while (iterator.hasNext()){
				backup = iterator.next();
				deleteFile(backup, false, "IMW.SRV.ERR.2346");
			}
			// ファイルハンドリング制御用変数をクリア
			endFileControl();
			// Rethrown after the session is ended so the caller sees the original backup error.
			throw e;
		}
		// Phase 2 copies each staged ".tmp" file over its original path.
		try {
			// ２：アップデイトファイルコピー
			Iterator<String> iterator = hashFileUpdate.keySet().iterator();
			while (iterator.hasNext()){
				org = iterator.next();
				update = hashFileUpdate.get(org);
				// A copy failure here dispatches IMW.SRV.ERR.2345, which sends control to the
				// restore branch below.
				copyFile(update, org, true, "IMW.SRV.ERR.2345");
			}
		} catch (WorkflowException e) {
			// バックアップファイルをシステムパスにコピー
			Iterator<Map.Entry<String, String>> enrties = hashBackup.entrySet().iterator();
			while (enrties.hasNext()){
				Map.Entry<String, String> enrty = enrties.next();
				// Restores every backed-up original over whatever phase 2 may have written; the
				// false flag keeps one failed restore from stopping the rest.
				copyFile(enrty.getValue(), enrty.getKey(), false, "IMW.SRV.ERR.2345");
			}
			// update,backupfile削除
			Iterator<String> iterator = hashFileUpdate.values().iterator();
			while (iterator.hasNext()){
				update = iterator.next();
				deleteFile(update, false, "IMW.SRV.ERR.2346");
			}
			iterator = hashBackup.values().iterator();
			while (iterator.hasNext()){
				backup = iterator.next();
				deleteFile(backup, false, "IMW.SRV.ERR.2346");
			}
			// ファイルハンドリング制御用変数をクリア
			endFileControl();
			// Rethrown after cleanup and session end so the caller sees the copy error.
			throw e;
		}
		// ３：ファイル削除
		Iterator<String> iterator = hashFileDelete.values().iterator();
		// Phase 3 runs only after every staged file is in place; deleted paths are removed first
		// and their failures are not dispatched.
		while (iterator.hasNext()){
			// 削除のみ先に行う
			String delete = iterator.next();
			deleteFile(delete, false, "IMW.SRV.ERR.2346");
		}
		// Staged ".tmp" files are no longer needed once copied over their originals.
		iterator = hashFileUpdate.values().iterator();
		while (iterator.hasNext()){
			// update,backupfile削除
			update = iterator.next();
			deleteFile(update, false, "IMW.SRV.ERR.2346");
		}
		// Backups are removed last, once both copying and deletion have finished.
		iterator = hashBackup.values().iterator();
		while (iterator.hasNext()){
			// update,backupfile削除
			backup = iterator.next();
			deleteFile(backup, false, "IMW.SRV.ERR.2346");
		}
		
		// Stays empty when the parameter cannot be read, which counts as caching being on.
		String noCache = "";
		try {
			WorkflowParameterManager pManager = new WorkflowParameterManager();
			noCache = pManager.getParameter("not-use-xml-file-cache");
		} catch (WorkflowException e1) {
			// 取得できない場合はキャッシュ使用として扱う
		}
		// Only the exact string "true" turns cache clearing off; any other value, null included,
		// clears the entries.
		if (!"true".equals(noCache)){
			// キャッシュクリア
			iterator = hashFileUpdate.keySet().iterator();
			while (iterator.hasNext()){
				org = iterator.next();
				// Removes the cached entry for each updated path, keyed by the slash-prefixed
				// original path; deleted paths are not removed from the cache here.
				WorkflowXmlFileCacher.remove(org);
			}
		}
		// ファイルハンドリング制御用変数をクリア
		endFileControl();
	}
	
	/**
	 * ファイルハンドリングを取り消します。<br>
	 * ファイルハンドリング中に生成された一時ファイルは削除されます。
	 * <ul>
	 *   <li>Dispatcher例外：ファイルハンドリングモード外からの実行の場合。</li>
	 *   <li>Dispatcher例外：ファイル削除の失敗。</li>
	 * </ul>
	 * 
	 * @exception WorkflowException ワークフロー例外
	 */
	public void abortFileControl() throws WorkflowException{
		
		// Aborting outside a session dispatches IMW.SRV.ERR.2345.
		if (!isFileControl){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2345"));
			return;
		}
		// Only staged ".tmp" files exist during a session, since backups are made in
		// flushFileControl, so removing them leaves every original untouched.
		String update;
		Iterator<String> iterator = hashFileUpdate.values().iterator();
		while (iterator.hasNext()){
			update = iterator.next();
			// Failures are not dispatched, so abort always goes on to end the session.
			deleteFile(update, false, "IMW.SRV.ERR.2346");
		}
		// ファイルハンドリング制御用変数をクリア
		endFileControl();
	}
	
/*
--------------------------------------------------------------------------------
  IMボックステンプレートファイル制御
--------------------------------------------------------------------------------
*/
	/**
	 * IMボックステンプレート設定ファイルを作成します。<br>
	 * 
	 * @param models IMボックステンプレートモデル
	 * @exception WorkflowException ワークフロー例外
	 */
	private void createImBoxTemplateFile(
			final ImBoxTemplateDataModel... models) throws WorkflowException{
		
		// IMボックステンプレートファイルパスチェック
		checkImBoxFilePath(models);
		// Remembers whether a caller already opened a session; if so, this method only stages, and
		// flushing or aborting is left to that caller.
		boolean globalFileControl = isFileControl;
		if (!globalFileControl){
			// ファイルハンドリングモードに変更
			beginFileControl();
		}
		String path;
		try {
			for (ImBoxTemplateDataModel model : models){
				// IMボックステンプレートファイル存在チェック
				if (model.getImBoxTempFileData() != null){
					// Creation requires that no file exists yet at the target path; an existing
					// file dispatches IMW.SRV.ERR.2345.
					if (isExistsFile(model.getImBoxTemplatePath(), true)){
						// ファイル重複エラー
						WorkflowExceptionDispatcher.dispatchException(
								new WorkflowApplicationException(
										LevelType.ERROR,
										"IMW.SRV.ERR.2345"));
						return;
					}
					// IMボックステンプレートタイプチェック
					ImBoxTemplateTypeModel[] types = model.getImBoxTempType();
					if (types != null){
						// When types are given there must be exactly one, because createXmlFile
						// picks the system base template from types[0]; any other count dispatches
						// IMW.SRV.ERR.2347.
						if (types.length != 1){
							// 個数エラー
							WorkflowExceptionDispatcher.dispatchException(
									new WorkflowApplicationException(
											LevelType.ERROR,
											"IMW.SRV.ERR.2347"));
							return;
						}
					}
					// 設定ファイル作成
					path = FILE_SEPARATOR + model.getImBoxTemplatePath();
					// A path already staged in this session is not rewritten, so a second create
					// for the same path keeps the first staged content.
					if (!hashFileUpdate.containsKey(path)){
						createXmlFile(model, TEMPORARY_UPDATE_SUFFIX);
					}
					// 削除ファイルマップに同一パスが存在する場合は、削除
					if (hashFileDelete.containsKey(path)){
						// A later create cancels an earlier delete of the same path in the
						// session, so flush copies the file instead of removing it.
						hashFileDelete.remove(path);
					}
					// 登録
					hashFileUpdate.put(path, path + TEMPORARY_UPDATE_SUFFIX);
				}
			}
		} catch (WorkflowException e) {
			// Only a session opened here is aborted; a caller's session keeps its staged files for
			// the caller to flush or abort.
			if (!globalFileControl){
				abortFileControl();
			}
			throw e;
		}
		// A session opened here is flushed at once, so a standalone create writes its files before
		// returning.
		if (!globalFileControl){
			flushFileControl();
		}
	}
	
	/**
	 * IMボックステンプレート設定ファイルを更新します。<br>
	 * 
	 * @param models IMボックステンプレートモデル
	 * @exception WorkflowException ワークフロー例外
	 */
	private void updateImBoxTemplateFile(
			final ImBoxTemplateDataModel... models) throws WorkflowException{
		
		// Same nesting rule as createImBoxTemplateFile: a caller's session is reused and left
		// open.
		boolean globalFileControl = isFileControl;
		if (!globalFileControl){
			// ファイルハンドリングモードに変更
			beginFileControl();
		}
		String path;
		
		try {
			// Holds whether a ".tmp" file already exists for the current model's path.
			boolean isExistsTemp;
			for (ImBoxTemplateDataModel model : models){
				if (model.getImBoxTempFileData() != null){
					// 作業ファイル存在チェック
					isExistsTemp = isExistsFile(model.getImBoxTemplatePath() + TEMPORARY_UPDATE_SUFFIX, false);
					// ファイル存在チェック
					if (!isExistsTemp){
						// Without a staged file the original must exist, because an update never
						// creates a new file; a missing one dispatches IMW.SRV.ERR.2345.
						if (!isExistsFile(model.getImBoxTemplatePath(), true)){
							// ファイルが存在しない場合は更新できない
							WorkflowExceptionDispatcher.dispatchException(
									new WorkflowApplicationException(
											LevelType.ERROR,
											"IMW.SRV.ERR.2345"));
							return;
						}
					}
					// 設定ファイル更新
					path = FILE_SEPARATOR + model.getImBoxTemplatePath();
					// Rewritten when a staged file exists or the path is not yet staged.
					// createXmlFile always starts from the original file, not from the staged one,
					// so earlier staged edits to the same path are replaced.
					if (isExistsTemp || !hashFileUpdate.containsKey(path)){
						createXmlFile(model, TEMPORARY_UPDATE_SUFFIX);
					}
					// 削除ファイルマップに同一パスが存在する場合は、削除
					if (hashFileDelete.containsKey(path)){
						// As in create, a pending delete of the same path is cancelled.
						hashFileDelete.remove(path);
					}
					// 登録
					hashFileUpdate.put(path, path + TEMPORARY_UPDATE_SUFFIX);
				}
			}
		} catch (WorkflowException e) {
			// Only a session opened here is aborted; a caller's session is left as it is.
			if (!globalFileControl){
				abortFileControl();
			}
			throw e;
		}
		if (!globalFileControl){
			flushFileControl();
		}
	}
	
	/**
	 * IMボックステンプレート設定ファイルを削除します。<br>
	 * 
	 * @param models IMボックステンプレートモデル
	 * @exception WorkflowException ワークフロー例外
	 */
	private void deleteImBoxTemplateFile(
			final ImBoxTemplateDataModel... models) throws WorkflowException{
		
		// A path must start with the login group's box directory, as on create and update, and
		// have no ".." segment.
		String dirPath = getLoginGroupImBoxDir();
		// Every path is checked before any session change, so one rejected path stops the whole
		// batch.
		for (ImBoxTemplateDataModel model : models){
			String filePath = model.getImBoxTemplatePath();
			// For example, "im_workflow/data/g1/m/imbox/../x.xml" splits on "/" or "\" into
			// segments that include "..", and so is rejected even though it starts with the group
			// directory.
			if (filePath != null && !filePath.isEmpty() && (filePath.indexOf(dirPath) != 0
					|| Arrays.asList(filePath.split("[/\\\\]")).contains(".."))){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2200"));
				return;
			}
		}
		// A caller's session is reused; otherwise a session is opened here and flushed at the end.
		boolean globalFileControl = isFileControl;
		if (!globalFileControl){
			// ファイルハンドリングモードに変更
			beginFileControl();
		}
		String path;
		String update;
		for (ImBoxTemplateDataModel model : models){
			if (model.getImBoxTemplatePath() != null &&
					!model.getImBoxTemplatePath().isEmpty()){
				path = FILE_SEPARATOR + model.getImBoxTemplatePath();
				// A pending update of the same path is dropped and its staged file removed, so
				// flush does not bring back a file that is being deleted.
				if (hashFileUpdate.containsKey(path)){
					// 更新ファイルがある場合は、全て削除対象とする
					update = hashFileUpdate.get(path);
					if (isExistsFile(update, false)){
						deleteFile(update, false, "IMW.SRV.ERR.2346");
					}
					hashFileUpdate.remove(path);
				}
				// 登録
				hashFileDelete.put(path, path); 
			}
		}
		// Only a session opened here is flushed; within a caller's session the file stays until
		// that caller flushes.
		if (!globalFileControl){
			flushFileControl();
		}
	}
	
	/**
	 * IMボックステンプレート設定ファイルを作成/更新します。<br>
	 * <ul>
	 *   <li>Dispatcher例外：IMボックス設定ディレクトリの作成失敗</li>
	 *   <li>Dispatcher例外：IMボックステンプレートの読み込み失敗</li>
	 * </ul>
	 * 
	 * @param model IMボックステンプレートモデル
	 * @param suffix 出力ファイルサフィックス
	 * @exception WorkflowException ワークフロー例外
	 */
	private void createXmlFile(final ImBoxTemplateDataModel model, final String suffix) throws WorkflowException{

		// An existing file is used as the base so that elements the model does not set keep their
		// current content; a new file starts from a base template instead.
		String filePath = FILE_SEPARATOR + model.getImBoxTemplatePath();
		XmlNode root = null;
		// IMボックステンプレートルートノード
		XmlNode imBoxTemplate = null;
		// IMボックステンプレートファイル取得
		if (isExistsFile(filePath, true)){
			// XMLファイル読み込み
			root = readXmlFile(filePath);
		}else{
			// IMボックステンプレートのタイプを抽出
			ImBoxTemplateTypeModel[] types = model.getImBoxTempType();
			String imBoxType = null;
			// Only the first type picks the base template; with no types, imBoxType stays null and
			// getSystemImBoxTemplatePath returns the group's plain template path.
			if (types != null && types[0] != null){
				imBoxType = types[0].getImBoxType();
			}
			// システムテンプレート取得
			String systemImBoxTemplatePath =
					FILE_SEPARATOR + getSystemImBoxTemplatePath(imBoxType, model.getLocaleId());
			// Falls back to the group's plain "template.xml", which getSystemImBoxTemplatePath
			// returns for an empty type, when no file exists for the type-specific path.
			if (!isExistsFile(systemImBoxTemplatePath, true)){
				String defaultPath = FILE_SEPARATOR + getSystemImBoxTemplatePath("", model.getLocaleId());
				systemImBoxTemplatePath = defaultPath;
			}
			// システムデフォルトXMLファイル読み込み
			root = readXmlFile(systemImBoxTemplatePath);
		}
		// IMボックステンプレートファイルデータ設定
		imBoxTemplate = setImBoxTemplateFileData(root, model.getImBoxTempFileData());
		// ファイル出力
		filePath = filePath + suffix;
		// Splits the staged path into a directory and a file name for writeXmlFile.
		int index = filePath.lastIndexOf(FILE_SEPARATOR);
		if (index < 0){
			writeXmlFile(imBoxTemplate, "", filePath);
		}else{
			// For example, "/im_workflow/data/g1/m/imbox/box1_ja.xml.tmp" gives directory
			// "/im_workflow/data/g1/m/imbox" and name "box1_ja.xml.tmp".
			String dirPath = filePath.substring(0,index);
			String fileName = filePath.substring(index + 1);
			writeXmlFile(imBoxTemplate, dirPath, fileName);
		}
	}
	
	/**
	 * IMボックステンプレートパス取得<br>
	 * <p>
	 * デフォルトフラグ有効のIMボックステンプレートを元に、上書き用のIMボックステンプレートパスを取得します。
	 * </p>
	 * 
	 * @param imBoxType IMボックスタイプ
	 * @param localeId ロケールID
	 * @return IMボックステンプレートパス
	 * @exception WorkflowException ワークフロー例外
	 */
	private String getSystemImBoxTemplatePath(
			final String imBoxType, final String localeId) throws WorkflowException{
		
		// Lookup order for a type: the default-flag template for type and locale, then the same
		// with a null locale, then the group's "template.xml".
		String path = null;
		if (imBoxType != null && !imBoxType.isEmpty()){
			ImBoxTemplateDataModel[] models;
			SelectDao4ImBoxTemplateData dao = new SelectDao4ImBoxTemplateData(loginGroupId);
			try {
				// FlagStatus.Enable.toString() selects only templates marked as default.
				models = dao.getImBoxTemplateDataWithDefaultFlagAndImBoxTypeAndLocale(
						FlagStatus.Enable.toString(), imBoxType, localeId);
				// IMボックステンプレートデータ取得
				if (models == null || models.length == 0){
					// テンプレートの指定ロケールがシステムになければロケール指定なしでチェック
					models = dao.getImBoxTemplateDataWithDefaultFlagAndImBoxTypeAndLocale(
							FlagStatus.Enable.toString(), imBoxType, null);
					if (models == null || models.length == 0){
						// どちらも存在しない場合、デフォルトを返す
						StringBuilder sb = new StringBuilder(64);
						// Same path as the no-type branch below: the group directory followed by
						// IMBOXTEMPLATE_FILE_NAME and IMBOXTEMPLATE_FILE_EXTENSION.
						sb.append(getLoginGroupImBoxDir()).append(IMBOXTEMPLATE_FILE_NAME).
								append(IMBOXTEMPLATE_FILE_EXTENSION);
						path = sb.toString();
					}else{
						// テンプレート登録済みファイル抽出
						path = models[0].getImBoxTemplatePath();
					}
				}else{
					// 一致するもの
					path = models[0].getImBoxTemplatePath();
				}
			} catch (WorkflowDAOException e) {
				// A DAO failure dispatches IMW.SRV.ERR.2337 and yields null.
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2337",
								e));
				return null;
			}
		}else{
			// ベースシステムデフォルトテンプレートパス抽出
			StringBuilder sb = new StringBuilder(64);
			// For example, with group "g1" and parameter value "m" this gives
			// "im_workflow/data/g1/m/imbox/template.xml".
			sb.append(getLoginGroupImBoxDir()).append(IMBOXTEMPLATE_FILE_NAME).
					append(IMBOXTEMPLATE_FILE_EXTENSION);
			path = sb.toString();
		}
		return path;
	}
	
	/**
	 * ファイル存在チェック。<br>
	 * 
	 * @param filePath IMボックステンプレートファイルパス
	 * @param isDispatchException true:例外を発行する false:発行しない
	 * @return true:存在する false:存在しない
	 * @exception WorkflowException ワークフロー例外
	 */
	private boolean isExistsFile(
			final String filePath,
			final boolean isDispatchException) throws WorkflowException{
		boolean result = false;
		
		// Prepends a separator to whatever path it is given, so callers pass paths relative to the
		// storage root.
		PublicStorage imBoxTemplateFile =  new PublicStorage(FILE_SEPARATOR + filePath);
		try {
			result = imBoxTemplateFile.exists();
		} catch (IOException e) {
			// With the flag false, a storage error is swallowed and the method reports false, the
			// same as a missing file.
			if (isDispatchException){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								"IMW.SRV.ERR.2344",
								e));
				return false;
			}
		}
		return result;
	}
	
	/**
	 * ファイルコピー。<br>
	 * 
	 * @param source コピー元ファイル
	 * @param dest コピー先ファイル
	 * @param isDispatchException true:例外を発行する false:発行しない
	 * @param errMsgId エラーメッセージID
	 * @exception WorkflowException ワークフロー例外
	 */
	private void copyFile(
			final String source,
			final String dest,
			final boolean isDispatchException,
			final String errMsgId) throws WorkflowException{
		
		// All three caught failure types are treated alike; the flag decides whether they are
		// dispatched with errMsgId or ignored.
		try {
			WorkflowFileManager fileManager = new WorkflowFileManager();
			fileManager.copyFile(source, dest);
		} catch (IOException e) {
			// The rollback and cleanup paths in flushFileControl pass false so that one failed
			// copy does not stop the rest.
			if (isDispatchException){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								errMsgId,
								e));
				return;
			}
		} catch (WorkflowFileIOException e) {
			if (isDispatchException){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								errMsgId,
								e));
				return;
			}
		} catch (WorkflowRuntimeException e) {
			if (isDispatchException){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								errMsgId,
								e));
				return;
			}
		}
	}
	
	/**
	 * ファイル削除。<br>
	 * 
	 * @param filePath 削除ファイルパス
	 * @param isDispatchException true:例外を発行する false:発行しない
	 * @param errMsgId エラーメッセージID
	 * @exception WorkflowException ワークフロー例外
	 */
	private void deleteFile(
			final String filePath,
			final boolean isDispatchException,
			final String errMsgId) throws WorkflowException{
		
		try {
			// Unlike isExistsFile, the path is used as given, with no separator added.
			PublicStorage file =  new PublicStorage(filePath);
			// Only an existing regular file is removed; a missing path is a silent no-op, so
			// cleanup may run on files that were never created.
			if (file.exists() && file.isFile()){
				file.remove();
			}
		} catch (IOException e) {
			if (isDispatchException){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowApplicationException(
								LevelType.ERROR,
								errMsgId,
								e));
				return;
			}
		}
	}
	
/*
--------------------------------------------------------------------------------
  IMボックステンプレートファイル情報編集
--------------------------------------------------------------------------------
*/
	/**
	 * IMボックステンプレートファイル情報を取得します。<br>
	 * <ul>
	 *   <li>Dispatcher例外：IMボックステンプレートファイルが存在しない場合</li>
	 *   <li>Dispatcher例外：IMボックステンプレートファイルのXML形式解析失敗</li>
	 * </ul>
	 * 
	 * @param filePath IMボックステンプレートファイルパス
	 * 
	 * @return IMボックステンプレートファイル情報モデル
	 * @exception WorkflowException ワークフロー例外
	 */
	private ImBoxTemplateFileDataModel getImBoxTemplateFileData(
			final String filePath) throws WorkflowException{
		
		// Stays null when the file is missing and the dispatcher call returns.
		ImBoxTemplateFileDataModel result = null;
		// The existence check gets the stored path without a leading separator; isExistsFile adds
		// one.
		if (!isExistsFile(filePath, true)){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2342"));
			return null;
		}
		result = new ImBoxTemplateFileDataModel();
		// XMLファイル読み込み
		XmlNode root = readXmlFile(FILE_SEPARATOR + filePath);
		XmlNode headElm;
		XmlNode[] elms = null;
		// ヘッダ要素取得
		XmlNode[] headElms = getTargetNodes(root, ELEMENTNAME_HEAD);
		// Only the first head element is used; from and to are read from it.
		headElm = headElms[0];
		// IMボックステンプレートボディ設定
		elms = getTargetNodes(root, ELEMENTNAME_BODY);
		// The first body element's text becomes the template body.
		result.setImBoxTemplateBody(elms[0].getValue());
		// IMボックステンプレート差出人設定
		elms = getTargetNodes(headElm, ELEMENTNAME_FROM);
		// The first from element under head is the sender; any further ones are ignored.
		result.setImBoxTemplateFrom(elms[0].getValue());
		// IMボックステンプレートTo設定
		result.setImBoxTemplateTo(getImBoxTemplateNode(headElm.select(ELEMENTNAME_TO)));
		// The to values keep document order, one string per to element.
		return result;
	}
	
	/**
	 * XMLノード配列取得。<br>
	 * 
	 * @param source ソースXMLノード
	 * @param targetName ターゲットノード要素名
	 * @return XMLノード配列
	 * @exception WorkflowException ワークフロー例外
	 */
	private XmlNode[] getTargetNodes(
			final XmlNode source,
			final String targetName) throws WorkflowException{
		// An empty selection dispatches IMW.SRV.ERR.2343, so callers index element 0 only after a
		// non-empty result.
		XmlNode[] result = source.select(targetName);
		if (result.length == 0){
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2343"));
			return null;
		}
		return result;
	}
	
	/**
	 * XMLノードからIMボックステンプレートモデル値配列抽出。<br>
	 * 
	 * @param nodes XMLノード配列
	 * @return IMボックステンプレートモデル値配列
	 */
	private String[] getImBoxTemplateNode(final XmlNode[] nodes){
		// One string per node, in the order the nodes were given.
		String[] result = new String[nodes.length];
		for (int i = 0; i < nodes.length; i++){
			result[i] = nodes[i].getValue();
		}
		return result;
	}
	
	/**
	 * ファイル情報モデルの値を設定したXMLノードを取得します。<br>
	 * <ul>
	 *   <li>Dispatcher例外：要素取得失敗</li>
	 * </ul>
	 * 
	 * @param root ルートXMLノード
	 * @param model IMボックステンプレートファイル情報モデル
	 * 
	 * @return XMLノード
	 * @exception WorkflowException ワークフロー例外
	 */
	private XmlNode setImBoxTemplateFileData(final XmlNode root,
			final ImBoxTemplateFileDataModel model) throws WorkflowException{
		
		// The root is edited in place and returned, so the caller writes the same document it
		// read.
		XmlNode result = root;
		// 編集用DOM要素
		XmlNode headElm;
		XmlNode[] elms = null;
		// ヘッダ要素取得
		XmlNode[] headElms = getTargetNodes(result, ELEMENTNAME_HEAD);
		// IMボックステンプレートボディ設定
		String body = model.getImBoxTemplateBody();
		// A null body is written as an empty element text, clearing the body of the base template.
		if (body == null){
			body = "";
		}
		elms = getTargetNodes(result, ELEMENTNAME_BODY);
		elms[0].setValue(body);
		// IMボックステンプレート差出人設定
		String from = model.getImBoxTemplateFrom();
		if (from == null){
			from = "";
		}
		elms = getTargetNodes(headElms[0], ELEMENTNAME_FROM);
		// The sender is written only when the model has one; otherwise the from of the base
		// template stays as it is.
		if (model.getImBoxTemplateFrom() != null){
			elms[0].setValue(from);
		}
		// IMボックステンプレートTo設定
		headElm = setImBoxTemplateNode(headElms[0], ELEMENTNAME_TO,
				model.getImBoxTemplateTo());
		// setImBoxTemplateNode edits the head in place and returns that same node.
		headElms[0] = headElm;
		return result;
	}
	
	/**
	 * 既存の子要素を削除し、指定値の子要素を追加したXMLノードを取得します。<br>
	 * <p>
	 * 値が指定されない場合は空の子要素を1つ追加します。
	 * </p>
	 * 
	 * @param parentNode 親要素
	 * @param elementName 子ノード要素名
	 * @param values 対象要素値配列
	 * @return XMLノード
	 */
	private XmlNode setImBoxTemplateNode(
			XmlNode parentNode,
			final String elementName,
			final String[] values){
		// The parent is changed in place and returned, so the caller's reference and the returned
		// node are one node.
		XmlNode result = parentNode;
		XmlNode[] elms = result.select(elementName);
		XmlNode addNode = null;
		// 既存ノードを削除
		for (XmlNode elm : elms){
			// Every existing child with this name is removed first, so the result holds only the
			// given values.
			elm.delNode();
		}
		// Each value becomes its own element, appended in array order, e.g. ["a","b"] gives two to
		// elements.
		if (values != null && values.length > 0){
			for (String value : values){
				addNode = result.addNode(elementName);
				addNode.setValue(value);
			}
		}else{
			// With no values one empty element is kept, so later reads still find at least one
			// element of this name.
			addNode = result.addNode(elementName);
			addNode.setValue("");
		}
		return result;
	}
	
	/**
	 * XMLファイル読み込みを行います。
	 * <ul>
	 *   <li>Dispatcher例外：ファイル読み込み失敗</li>
	 * </ul>
	 * 
	 * @param filePath XMLファイルパス
	 * @return XMLドキュメント
	 * @exception WorkflowException ワークフロー例外
	 */
	private XmlNode readXmlFile(
			final String filePath) throws WorkflowException{
		// Stays null when any read or parse step fails and the dispatcher call returns.
		XmlNode result = null;
		try {
			WorkflowFileManager manager = new WorkflowFileManager();
			// The file manager returns a JDOM document, which is converted to a W3C DOM so the
			// XmlNode helpers can work on it.
			DOMOutputter domOutputter = new DOMOutputter();
			Document doument = manager.readXmlFile(filePath);
			DOMInfo domInfo = DOMBuilder.newInstance(domOutputter.output(doument));
			// Wraps the root element; all later selections start from here.
			result = new XmlNode(domInfo.getRootNode());
		} catch (WorkflowFileIOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2344",
							e));
			return null;
		} catch (IOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2344",
							e));
			return null;
		} catch (JDOMException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2344",
							e));
			return null;
		} catch (WorkflowRuntimeException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2344",
							e));
			return null;
		}
		return result; 
	}
	
	/**
	 * XMLファイル書き込みを行います。
	 * <ul>
	 *   <li>Dispatcher例外：XMLシリアライズ失敗</li>
	 *   <li>Dispatcher例外：ファイル書き込み失敗</li>
	 * </ul>
	 * 
	 * @param root XMLノード
	 * @param dirPath 出力ディレクトリパス
	 * @param fileName 出力ファイル名
	 * @exception WorkflowException ワークフロー例外
	 */
	private void writeXmlFile(
			final XmlNode root,
			final String dirPath,
			final String fileName) throws WorkflowException{
		
		try {
			String xml;
			// DOM -> JDOM ドキュメント変換
			org.jdom.input.DOMBuilder domBuilder = new org.jdom.input.DOMBuilder();
			// Builds from the owner document, not from the node alone, so the whole document is
			// written, including parts above the given node.
			Document document = domBuilder.build(root.getNode().getOwnerDocument());
			PublicStorage dir = new PublicStorage(dirPath);
			// Missing directories are created, so a new group or box directory needs no setup.
			if (!dir.isDirectory()){
				dir.makeDirectories();
			}
			// XML ドキュメント -> 文字列に変換
			Format format =
					org.jdom.output.Format.getPrettyFormat();
			// The declared encoding must match the charset used in getBytes below.
			format.setEncoding(IMBOXTEMPLATE_FILE_ENCODING);
			// Empty elements are written as an open and close tag pair instead of a self-closing
			// tag, e.g. an empty to element.
			format.setExpandEmptyElements(true);
			XMLOutputter outputter = new XMLOutputter(format);
			xml = outputter.outputString(document);
			
			PublicStorage file = new PublicStorage(dirPath + FILE_SEPARATOR + fileName);
			// Bytes are encoded with the same charset the declaration names.
			file.save(xml.getBytes(IMBOXTEMPLATE_FILE_ENCODING));
			
		} catch (IOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(
							LevelType.ERROR,
							"IMW.SRV.ERR.2345",
							e));
			return;
		}
	}

	/**
	 * IMボックステンプレートファイルパスをチェックします。
	 * <ul>
	 *   <li>Dispatcher例外：ログイングループディレクトリ以外への設定エラー</li>
	 * </ul>
	 * 
	 * @param models IMボックステンプレートモデル
	 * @exception WorkflowException ワークフロー例外
	 */
	private void checkImBoxFilePath(
			final ImBoxTemplateDataModel... models) throws WorkflowException{
		
		String filePath;
		// Computed once for the whole batch, since every model of the call belongs to the same
		// login group.
		String dirPath = getLoginGroupImBoxDir();
		for (ImBoxTemplateDataModel model : models){
			filePath = model.getImBoxTemplatePath();
			if (filePath != null && !filePath.isEmpty()){
				if (model.getImBoxTempFileData() != null){
					// Only models with both a path and file data are checked; a path must begin
					// with the group directory, e.g. "im_workflow/data/g1/m/imbox/" for group
					// "g1", or IMW.SRV.ERR.2200 is dispatched.
					if (filePath.indexOf(dirPath) != 0){
						WorkflowExceptionDispatcher.dispatchException(
								new WorkflowApplicationException(
										LevelType.ERROR,
										"IMW.SRV.ERR.2200"));
						return;
					}
				}
			}
		}
	}
	
}
