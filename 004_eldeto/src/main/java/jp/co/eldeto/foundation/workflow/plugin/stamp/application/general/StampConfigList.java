/*
 * Reads one user's stamp settings and stamp tags through AbstractListDaoBase, whose search and
 * count run SQL built from the override hooks here. The main table is a named SQL statement bound
 * to the user code. The database returns one row per stamp and tag, so parseResultModel folds rows
 * sharing a user code and stamp id into one model carrying a tag array. The countFlag field is set
 * by each public search or count call before it reaches the base class, and modifyFinalSearchSQL
 * reads it during that call. When it is set, the final SQL is wrapped so that each stamp yields
 * one row.
 */
package jp.co.eldeto.foundation.workflow.plugin.stamp.application.general;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.condition.StampListSearchCondition;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampConfigListModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampConfigModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column.StampConfigType;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * ユーザーのスタンプ設定一覧を取得する
 */
public class StampConfigList extends AbstractListDaoBase {

	/** Only Count Flag */
	private boolean countFlag;

	/**
	 * Delegates with a null login group id; the user code is what limits every query to one user.
	 */
	public StampConfigList(String userCode) {
		this(null, userCode);
	}

	public StampConfigList(String loginGroupId, String userCode) {
		// The base constructor takes the user code first and the login group id second; the user
		// code is later read as userCd.
		super(userCode, loginGroupId, null);
	}

	public StampConfigListModel[] getStampList(StampListSearchCondition<StampConfigType> cond) throws WorkflowException {

		// Must be cleared before the search so modifyFinalSearchSQL returns the full row set with
		// tag columns and does not apply the count wrapper.
		countFlag = false;

		try {
			ConfigListMappingModel[] result = super.executeSearch(ConfigListMappingModel.class, cond);
			// Raw rows are grouped into one model per stamp here, so the returned length can be
			// smaller than the number of rows read.
			return parseResultModel(result);
		} catch (WorkflowDAOException e) {
			// You failed to acquire the stamp list.[SQLException = {0}]
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR,
							"IMW.STAMP.SRV.ERR.2028",
							e
					)
			);
		}

		// Reached only when the dispatcher returns after error 2028, so callers see null for a
		// failed search as well as for no rows.
		return null;
	}

	public int getStampListCount(StampListSearchCondition<StampConfigType> cond) throws WorkflowException {

		// Makes modifyFinalSearchSQL wrap the SQL so a stamp with several tags is not counted once
		// per tag row.
		countFlag = true;

		try {
			return super.executeCount(StampConfigModel.class, cond);
		} catch (WorkflowDAOException e) {
			// You failed to count the stamp list.[SQLException = {0}]
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR,
							"IMW.STAMP.SRV.ERR.2029",
							e
					)
			);
		}

		// Reached only when the dispatcher returns after error 2029; checkAndUpdateDefaultFlag
		// reads this 0 as the user having no default stamp.
		return 0;
	}

	/**
	 * 検索結果のリストのモデルをStampConfigListModelのリストに展開
	 * @param result 検索結果のリスト
	 * @return 展開後のリスト
	 */
	private StampConfigListModel[] parseResultModel(ConfigListMappingModel[] result) {

		// A null result passes straight through, so no rows and failed reads both give callers
		// null.
		if(result == null) {
			return null;
		}

		List<StampConfigListModel> list = new ArrayList<StampConfigListModel>();
		// Keyed by [userCode, stampId] lists; ArrayList compares by content, so a freshly built
		// key finds the entry made for an earlier row of the same stamp.
		Map<List<String>, List<String>> tagMap = new HashMap<List<String>, List<String>>();
		StampConfigListModel model = null;

		// DBからの取得順にlistに格納
		for(ConfigListMappingModel mapping:result) {

			model = new StampConfigListModel();

			model.setUserCode(mapping.getUserCode());
			model.setStampId(mapping.getStampId());

			List<String> key = keyMaker(model);

			// Only userCode and stampId are set at this point, so this test depends on how
			// StampConfigListModel.equals compares those two fields.
			if(list.contains(model)) {
				// 既にロードされてる場合は

				if(tagMap.containsKey(key) && mapping.getTag() != null && mapping.getTag().length() != 0) {
					// Later rows of an already loaded stamp add only their non-empty tag; their
					// other columns are ignored.
					tagMap.get(key).add(mapping.getTag());
				}
			} else {
				// 未だロードしていない場合は

				// タグ以外のデータをマッピング
				model.setStampName(mapping.getStampName());
				model.setStampType(mapping.getStampType());
				model.setStampStr1(mapping.getStampStr1());
				model.setStampStr2(mapping.getStampStr2());
				model.setStampStr3(mapping.getStampStr3());
				model.setStampStr1Type(mapping.getStampStr1Type());
				model.setStampStr2Type(mapping.getStampStr2Type());
				model.setStampStr3Type(mapping.getStampStr3Type());
				model.setDefaultFlag(mapping.getDefaultFlag());

				// The first row seen for a stamp fixes its name, type, strings and default flag
				// for the result.
				list.add(model);

				// タグのリストを新規生成
				List<String> tagList = new ArrayList<String>();
				// タグが無い(nullや空文字)場合は追加しない
				if(mapping.getTag() != null && mapping.getTag().length() != 0) {
					tagList.add(mapping.getTag());
				}
				// An entry is stored even when the first row has no tag, so a stamp without tags
				// later gets an empty array, not null.
				tagMap.put(key, tagList);
			}
		}

		// Returns null instead of an empty array, matching the null-result case above.
		if(list.size() < 1) {
			return null;
		}

		// タグと対象のスタンプ設定をマッピング
		for(StampConfigListModel tagMapping:list) {
			List<String> temp = tagMap.get(keyMaker(tagMapping));
			// For rows (u1,s1,A), (u1,s1,B), (u1,s2,null), s1 gets tags [A, B] and s2 gets an
			// empty array; null appears only if a key was never stored.
			tagMapping.setTag((temp != null) ? temp.toArray(new String[]{}) : null);
		}

		return list.toArray(new StampConfigListModel[]{});
	}

	/**
	 * Builds a new two-element list on each call; only its contents matter, because it is used as
	 * a map key.
	 */
	private List<String> keyMaker(StampConfigListModel model) {

		List<String> key = new ArrayList<String>();
		key.add(model.getUserCode());
		key.add(model.getStampId());

		return key;
	}

	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
		SubSearchSql subSql = new SubSearchSql();

		StringBuilder sql = new StringBuilder();

		// 現在のユーザーのスタンプ設定一覧を取得SQL
		sql.append("(");
		// The named SQL is wrapped in parentheses so the base class can use it as a derived table,
		// with userCd added as its bind value.
		sql.append(super.getSQLString("search.getstampconfiglist"));
		sql.append(")");

		subSql.setSql(sql.toString());

		subSql.addBindList(userCd);

		return subSql;
	}

	@Override
	protected void modifyFinalSearchSQL(StringBuilder sql, List<Object> bindingList, String resultColumnList) throws WorkflowDAOException {
		// 件数取得のみの場合、SQLを直接修正
		if ( countFlag ){
			// Wraps the whole final query as search2 and keeps distinct user_code and stamp_id
			// pairs, so a stamp returned on 3 tag rows becomes 1 row.
			sql.insert(0, "SELECT distinct search2.user_code, search2.stamp_id FROM (");
			sql.append(") search2");
		}
	}

	@Override
	protected boolean isDistinctSearch() {
		return false;
	}

	@Override
	protected SubSearchSql getPropertyTable() throws WorkflowDAOException {
		return null;
	}

	/**
	 * Result-only mapping for getStampList: the DAO fills these fields from the listed columns,
	 * one object per returned row, and the class itself only exposes getters.
	 */
	@WorkflowDAOClass(
			tableName = "",
			mapping = MappingType.RESULT
	)
	private static class ConfigListMappingModel {
		/**
		 * Marked as the primary field, but parseResultModel groups rows on both user_code and
		 * stamp_id.
		 */
		@WorkflowDAOPrimaryField(
				columnName = "stamp_id",
				mapping = MappingType.RESULT
		)
		private String stampId;

		/** ユーザーコード */
		@WorkflowDAOField(
				columnName = "user_code",
				mapping = MappingType.RESULT,
				required = true)
		private String userCode;

		/** スタンプ名 */
		@WorkflowDAOField(
				columnName = "stamp_name",
				mapping = MappingType.RESULT,
				required = false
		)
		private String stampName;

		/** スタンプタイプ  */
		@WorkflowDAOField(
				columnName = "stamp_type",
				mapping = MappingType.RESULT,
				required = true
		)
		private String stampType;

		/** スタンプ設定値1 */
		@WorkflowDAOField(
				columnName = "stamp_str1",
				mapping = MappingType.RESULT,
				required = false
		)
		private String stampStr1;

		/** スタンプ設定値2 */
		@WorkflowDAOField(
				columnName = "stamp_str2",
				mapping = MappingType.RESULT,
				required = false
		)
		private String stampStr2;

		/** スタンプ設定値3 */
		@WorkflowDAOField(
				columnName = "stamp_str3",
				mapping = MappingType.RESULT,
				required = false
		)
		private String stampStr3;

		/** スタンプ設定値1のタイプ（固定値、フォームコントロール等） */
		@WorkflowDAOField(
				columnName = "stamp_str1_type",
				mapping = MappingType.RESULT,
				required = false
		)
		private String stampStr1Type;

		/** スタンプ設定値2のタイプ（固定値、フォームコントロール等） */
		@WorkflowDAOField(
				columnName = "stamp_str2_type",
				mapping = MappingType.RESULT,
				required = false
		)
		private String stampStr2Type;

		/** スタンプ設定値3のタイプ（固定値、フォームコントロール等） */
		@WorkflowDAOField(
				columnName = "stamp_str3_type",
				mapping = MappingType.RESULT,
				required = false
		)
		private String stampStr3Type;

		/** デフォルトフラグ */
		@WorkflowDAOField(
				columnName = "default_flag",
				mapping = MappingType.RESULT,
				required = false
		)
		private String defaultFlag;

		/** タグ */
		@WorkflowDAOField(
				columnName = "tag",
				mapping = MappingType.RESULT,
				required = false
		)
		private String tag;

		/**
		* @return stampId
		*/
		public String getStampId() {
			return stampId;
		}

		/**
		* @return userCode
		*/
		public String getUserCode() {
			return userCode;
		}

		/**
		* @return stampName
		*/
		public String getStampName() {
			return stampName;
		}

		/**
		* @return stampType
		*/
		public String getStampType() {
			return stampType;
		}

		/**
		* @return stampStr1
		*/
		public String getStampStr1() {
			return stampStr1;
		}

		/**
		* @return stampStr2
		*/
		public String getStampStr2() {
			return stampStr2;
		}

		/**
		* @return stampStr3
		*/
		public String getStampStr3() {
			return stampStr3;
		}

		/**
		* @return stampStr1Type
		*/
		public String getStampStr1Type() {
			return stampStr1Type;
		}

		/**
		* @return stampStr2Type
		*/
		public String getStampStr2Type() {
			return stampStr2Type;
		}

		/**
		* @return stampStr3Type
		*/
		public String getStampStr3Type() {
			return stampStr3Type;
		}

		/**
		* @return tag
		*/
		public String getTag() {
			return tag;
		}

		/**
		* @return defaultFlag
		*/
		public String getDefaultFlag() {
			return defaultFlag;
		}
	}


	/**
	 * ユーザーのスタンプタグ設定一覧を取得する
	 * @return String[] ユーザーのスタンプタグの配列
	 * @throws WorkflowException
	 */
	public String[] getStampTagList() throws WorkflowException {

		try {

			// 現在のユーザーのスタンプタグ設定一覧を取得SQL
			String sql = super.getSQLString("search.getstampconfigtaglist");

			// The tag SQL is bound only to this instance's user code, so the result covers that
			// one user.
			List<Object> bindList = new ArrayList<Object>();
			bindList.add(userCd);

			ConfigListOnlyTagMappingModel[] model  = super.executeSearch(ConfigListOnlyTagMappingModel.class, sql, bindList);

			List<String> rtnList = new ArrayList<String>();

			if(model != null){
				for(ConfigListOnlyTagMappingModel m :model){
					// 空(nullや空文字)ではなければ追加
					if(m.getTag() != null && !m.getTag().isEmpty()){
						// Null and empty tags are skipped, but duplicate tag values are kept as
						// the SQL returns them.
						rtnList.add(m.getTag());
					}
				}
			}

			// Returns an empty array, not null, when the user has no usable tags; null comes only
			// after a dispatched error 2034.
			return rtnList.toArray(new String[]{});

		} catch (WorkflowDAOException e) {
			//You failed to acquire the stamp tag list.[SQLException = {0}]
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(
							LevelType.ERROR,
							"IMW.STAMP.SRV.ERR.2034",
							e
					)
			);
		}

		return null;
	}

	/**
	 * Maps just the tag column of the tag-list SQL; other columns of that query are not read.
	 */
	@WorkflowDAOClass(
			tableName = "",
			mapping = MappingType.RESULT
	)
	private static class ConfigListOnlyTagMappingModel {

		/** タグ */
		@WorkflowDAOField(
				columnName = "tag",
				mapping = MappingType.RESULT,
				required = false
		)
		private String tag;

		/**
		* @return tag
		*/
		public String getTag() {
			return tag;
		}

	}
}
