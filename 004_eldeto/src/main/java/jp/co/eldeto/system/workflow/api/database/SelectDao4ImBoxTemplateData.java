/*
 * Reads IM box template data through JDBC and returns it as model arrays, single models, counts or
 * a template ID. Each query is assembled from named SQL fragments fetched with getSQLString, with
 * optional conditions appended only when the matching argument is non-null and non-empty. Each
 * condition is then bound by position in the same order it was appended. Row queries map results
 * with createResultObject, and count queries wrap a row query between two count fragments and read
 * the first column of the first row. Paged list methods append the caller's ORDER BY string and
 * pass the result through convertLimitSql. Every method closes its result set and statement in
 * finally, and closes the connection only when UnitModeUtil reports server mode.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.code.AdministrationType;
import jp.co.eldeto.foundation.workflow.code.ImBoxSearchCondition;
import jp.co.eldeto.foundation.workflow.code.ImBoxType;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * ワークフロー：テンプレート情報 SELECT
 */
public class SelectDao4ImBoxTemplateData extends WorkflowDAOBase {
	/**
	 * constructor
	 * 
	 * @param loginGroupId
	 *            ログイングループ
	 */
	public SelectDao4ImBoxTemplateData(String loginGroupId) {
		// The login group is handed unchanged to WorkflowDAOBase, which supplies the connections,
		// SQL fragments and result mapping used by every query below.
		super(loginGroupId);
	}

	/**
	 * 画面テンプレート情報を返します。
	 * 
	 * @param aimBoxId
	 *            テンプレートID
	 * @return 画面テンプレート情報
	 * @throws WorkflowDAOException
	 *             データアクセスに失敗した場合
	 */
	public ImBoxTemplateDataModel[] getImBoxTemplateData(String aimBoxId) throws WorkflowDAOException {

		// Passing a null locale means only the ID condition can be added, so at most one
		// placeholder needs a value here.
		String sql = createImBoxTemplateData(aimBoxId, null);

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql);

			// The ID is bound at position 1 only under the same non-empty test
			// createImBoxTemplateData uses to append the ID condition. With a null or empty ID no
			// condition is added, nothing is bound, and the query returns whatever the base select
			// and from fragments yield.
			if ((aimBoxId != null) && !aimBoxId.isEmpty()) {
				stmt.setString(1, aimBoxId);
			}

			resultSet = stmt.executeQuery();

			// createResultObject turns every row of the result set into an ImBoxTemplateDataModel,
			// so the array length equals the number of rows read.
			return super.createResultObject(resultSet, ImBoxTemplateDataModel.class);

		} catch (SQLException e) {
			// Any SQLException from connecting, preparing, binding or executing is wrapped with
			// message code 1269, the code shared by the template row reads in this class.
			throw new WorkflowDAOException("IMW.SRV.ERR.1269", e);

		} finally {
			// The result set is closed before the statement that produced it. The connection is
			// closed only in server mode; in any other mode this method leaves it open.
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * テンプレートリスト用SQLを組み立てます。
	 * @param aimBoxId IMBOXテンプレートID
	 * @param alocaleId LOCALEID
	 * @return SQL文字列
	 * @throws WorkflowDAOException
	 */
	private String createImBoxTemplateData(String aimBoxId, String alocaleId) throws WorkflowDAOException {
		// The select and from fragments are always present, and the ID condition is always
		// appended before the locale condition. Callers must bind the ID first and the locale
		// second. For example, ("A", "ja") yields select, from, where.1 and where.2, while (null,
		// "ja") yields select, from and where.2 only.
		StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.m.imbox.template"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.imbox.template"));

		if ((aimBoxId != null) && !aimBoxId.isEmpty()) {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.imbox.template.1"));
		}

		if ((alocaleId != null) && !alocaleId.isEmpty()) {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.imbox.template.2"));
		}

		return sql.toString();
	}

	/**
	 * IMボックステンプレートの登録件数を取得します。
	 * 
	 * @param aimBoxId
	 *            テンプレートID
	 * @return 件数
	 * @throws WorkflowDAOException
	 *             データアクセスに失敗した場合
	 */
	public int getImBoxTemplateDataCount(String aimBoxId) throws WorkflowDAOException {

		// A null locale skips the locale condition in createImBoxTemplateDataCountWithLocale, so
		// rows for every locale are counted.
		return getImBoxTemplateDataCountWithLocale(aimBoxId, null);

	}

	/**
	 * IMボックステンプレートの登録件数を取得します。<br>
	 * alocaleIdが設定された場合はそのLOCALEのみの件数取得を行う。<br>
	 * alocaleIdnullの場合は全LOCALEの件数取得を行う。<br>
	 * 
	 * @param aimBoxId
	 *            テンプレートID
	 * @param alocaleId
	 * @return 件数
	 * @throws WorkflowDAOException
	 *             データアクセスに失敗した場合
	 */
	public int getImBoxTemplateDataCountWithLocale(String aimBoxId, String alocaleId) throws WorkflowDAOException {

		// The template query from createImBoxTemplateData is placed between the count.1 and
		// count.2 fragments, so the count covers exactly the rows that query would select.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.m.imbox.template.count.1"));
		sql.append(" ");
		sql.append(createImBoxTemplateData(aimBoxId, alocaleId));
		sql.append(" ");
		sql.append(super.getSQLString("select.m.imbox.template.count.2"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int count = 0;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());

			// The index advances only for the conditions that were appended. With ID "A" and
			// locale "ja" the values go to positions 1 and 2. With only locale "ja", the locale
			// goes to position 1.
			if ((aimBoxId != null) && !aimBoxId.isEmpty()) {
				stmt.setString(index++, aimBoxId);
			}

			if ((alocaleId != null) && !alocaleId.isEmpty()) {
				stmt.setString(index++, alocaleId);
			}

			resultSet = stmt.executeQuery();

			// Only the first column of the first row is read. If the query returns no row, the
			// method returns the initial 0.
			if (resultSet.next()) {
				count = resultSet.getInt(1);
			}

			return count;

		} catch (SQLException e) {
			// Count failures use message code 1270, which keeps them apart from the row-read code
			// 1269.
			throw new WorkflowDAOException("IMW.SRV.ERR.1270", e);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * テンプレートIDとLOCALEに対するテンプレートデータを取得します。<br>
	 * 該当データが無い場合はnullを返します。<br>
	 * 
	 * @param aimBoxId
	 *            テンプレートID
	 * @param alocaleId
	 * @return テンプレートデータ
	 * @throws WorkflowDAOException
	 *             データアクセスに失敗した場合
	 */
	public ImBoxTemplateDataModel getImBoxTemplateDataWithLocale(String aimBoxId, String alocaleId) throws WorkflowDAOException {

		StringBuilder sql = new StringBuilder();
		// The same template query as getImBoxTemplateDataList(String, String) is used, but only
		// one model is returned.
		sql.append(createImBoxTemplateData(aimBoxId, alocaleId));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			if ((aimBoxId != null) && !aimBoxId.isEmpty()) {
				stmt.setString(index++, aimBoxId);
			}

			if ((alocaleId != null) && !alocaleId.isEmpty()) {
				stmt.setString(index++, alocaleId);
			}

			resultSet = stmt.executeQuery();

			ImBoxTemplateDataModel[] models = super.createResultObject(resultSet, ImBoxTemplateDataModel.class);

			// When several rows match, only the first mapped model is returned and the rest are
			// dropped. An empty result gives null instead of an empty array.
			return models.length == 0 ? null : models[0];

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1269", e);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * デフォルトテンプレートを取得します。
	 * @param adefaultFlag デフォルトフラグ
	 * @param aimBoxType IMボックス種類
	 * @param alocaleId ログインユーザーのLocaleId（未指定可）
	 * @return デフォルトテンプレートデータ
	 * @throws WorkflowDAOException
	 */
	public ImBoxTemplateDataModel[] getImBoxTemplateDataWithDefaultFlagAndImBoxTypeAndLocale(String adefaultFlag, String aimBoxType, String alocaleId)
			throws WorkflowDAOException {

		StringBuilder sql = new StringBuilder();
		// The where.default.1 fragment is always appended and receives no value from this method.
		// The flag, type and locale conditions follow in that fixed order, each only when its
		// argument is non-empty.
		sql.append(super.getSQLString("select.m.imbox.template.default"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.imbox.template.default"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.imbox.template.default.1"));

		if ((adefaultFlag != null) && !adefaultFlag.isEmpty()) {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.imbox.template.default.2"));
		}
		if ((aimBoxType != null) && !aimBoxType.isEmpty()) {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.imbox.template.default.3"));
		}
		if ((alocaleId != null) && !alocaleId.isEmpty()) {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.imbox.template.default.4"));
		}

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Values are bound in the order flag, type, locale, skipping absent ones. With flag
			// null, type "T" and locale "ja", the type goes to position 1 and the locale to
			// position 2.
			if ((adefaultFlag != null) && !adefaultFlag.isEmpty()) {
				stmt.setString(index++, adefaultFlag);
			}
			if ((aimBoxType != null) && !aimBoxType.isEmpty()) {
				stmt.setString(index++, aimBoxType);
			}
			if ((alocaleId != null) && !alocaleId.isEmpty()) {
				stmt.setString(index++, alocaleId);
			}

			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, ImBoxTemplateDataModel.class);

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1269", e);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 画面用。IMボックステンプレートを取得します。
	 * @param aimBoxId IMボックステンプレートID
	 * @param alocaleId ログインユーザーのLocaleId
	 * @return IMボックステンプレートデータ
	 * @throws WorkflowDAOException
	 */
	public ImBoxTemplateDataModel[] getImBoxTemplateDataList(String aimBoxId, String alocaleId) throws WorkflowDAOException {

		StringBuilder sql = new StringBuilder();
		// The SQL and bindings match getImBoxTemplateDataWithLocale, but every mapped row is
		// returned. An empty array means no match.
		sql.append(createImBoxTemplateData(aimBoxId, alocaleId));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			if ((aimBoxId != null) && !aimBoxId.isEmpty()) {
				stmt.setString(index++, aimBoxId);
			}

			if ((alocaleId != null) && !alocaleId.isEmpty()) {
				stmt.setString(index++, alocaleId);
			}

			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, ImBoxTemplateDataModel.class);

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1269", e);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * テンプレートの一覧を取得します。<br>
	 * 
	 * ※IMテンプレート画面用（一覧リスト表示用）
	 * 
	 * @param imBoxTemplateSearchConditionInfo
	 *            画面テンプレート情報取得条件
	 * @return 画面テンプレート情報[]
	 * @throws WorkflowDAOException
	 *             データアクセスに失敗した場合
	 */
	public ImBoxTemplateDataListModel[] getImBoxTemplateDataList(ImBoxTemplateSearchConditionInfo imBoxTemplateSearchConditionInfo) throws WorkflowDAOException {

		// SQL文構築
		StringBuilder sql = new StringBuilder(createImBoxTemplateDataListQuery(imBoxTemplateSearchConditionInfo));
		// ソート条件を追加
		sql.append(imBoxTemplateSearchConditionInfo.getOrderByString());
		// SQL文(limit制御)の取得
		String sqlStr = super.convertLimitSql(sql.toString(), imBoxTemplateSearchConditionInfo.getOffset(), imBoxTemplateSearchConditionInfo.getCount());

		// Before this point the statement text is the list query, then the caller's ORDER BY
		// string, then convertLimitSql applied with the condition's offset and count. Sorting is
		// therefore applied before the row window is cut.
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sqlStr);

			// LOCALEIDが設定されている場合には、LOCALEIDがブランクのものは取得しない
			String localeId = imBoxTemplateSearchConditionInfo.getLocaleId();
			// Values are bound in the order the builder appended its conditions: locale, then the
			// LIKE value, then each recognised box type. When no locale is given, the builder uses
			// the locale-is-not-null fragment instead, and nothing is bound for it here.
			if ((localeId != null) && !localeId.isEmpty()) {
				stmt.setString(index++, localeId);
			}

			// like検索
			String likeSearchCondition = imBoxTemplateSearchConditionInfo.getLikeSearchCondition();
			String likeSearchValue = imBoxTemplateSearchConditionInfo.getLikeSearchValue();
			// The LIKE value is bound only when both the condition and the value are non-empty,
			// which is the same test getImBoxSearchConditionQuery uses. The value passes through
			// getEscapedValue before binding. An unrecognised condition has already thrown while
			// the SQL was being built.
			if ((likeSearchCondition != null && !likeSearchCondition.isEmpty()) && (likeSearchValue != null && !likeSearchValue.isEmpty())) {
				stmt.setString(index++, super.getEscapedValue(likeSearchValue));
			}

			// IMボックス種類By検索
			String[] imBoxTypeList = imBoxTemplateSearchConditionInfo.getImBoxTypeList();
			if (imBoxTypeList != null) {
				for (String imBoxType : imBoxTypeList) {
					// The same isImBoxTypeUsed filter decides which entries got a placeholder in
					// the builder, so the bind count matches. For a three-entry list whose middle
					// entry is not recognised, two placeholders exist and the two recognised
					// entries take consecutive positions.
					if (isImBoxTypeUsed(imBoxType)) {
						stmt.setString(index++, imBoxType);
					}
				}
			}

			resultSet = stmt.executeQuery();

			// Rows map to ImBoxTemplateDataListModel rather than ImBoxTemplateDataModel, because
			// the list fragments select a different column set.
			return super.createResultObject(resultSet, ImBoxTemplateDataListModel.class);

		} catch (SQLException ex) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1269", ex);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * テンプレート一覧取得時のSQL文を取得します。
	 * 
	 * @param imBoxTemplateSearchConditionInfo
	 *            画面テンプレート情報取得条件
	 * @return SQL文
	 * @throws WorkflowDAOException
	 *             IMボックス検索条件取得に失敗した場合
	 */
	private String createImBoxTemplateDataListQuery(ImBoxTemplateSearchConditionInfo imBoxTemplateSearchConditionInfo) throws WorkflowDAOException {

		StringBuilder sql = new StringBuilder();

		// The list query is built without ORDER BY or a limit, so the paged list and its count
		// method can share it. The locale branch always appends one of two where fragments, so a
		// base condition is present in both cases.
		sql.append(super.getSQLString("select.m.imbox.template.list.1"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.imbox.template.list.1"));
		// LOCALEIDが設定されている場合には、LOCALEIDがブランクのものは取得しない
		String localeId = imBoxTemplateSearchConditionInfo.getLocaleId();
		if ((localeId != null) && !localeId.isEmpty()) {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.imbox.template.list.1"));
		} else {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.imbox.template.list.1.locale.is.not.null"));
		}
		// IMボックス検索条件を取得
		sql.append(getImBoxSearchConditionQuery(imBoxTemplateSearchConditionInfo));

		// IMボックス種類を取得
		String[] imBoxTypeList = imBoxTemplateSearchConditionInfo.getImBoxTypeList();
		// The first recognised type opens the IN list with the in.1 fragment, and each later one
		// adds a comma. Every recognised type adds one "?", and in.end closes the list only if at
		// least one was added. For example, three recognised types give in.1, "?,?,?", in.end,
		// while none recognised adds no type filter at all.
		if (imBoxTypeList != null && imBoxTypeList.length > 0) {
			int count = 0;
			for (int i = 0; i < imBoxTypeList.length; i++) {
				if (isImBoxTypeUsed(imBoxTypeList[i]) == false) {
					continue;
				}
				if (count == 0) {
					sql.append(" ");
					sql.append(super.getSQLString("where.m.imbox.template.list.in.1"));
				} else {
					sql.append(",");
				}
				sql.append("?");
				count++;
			}
			if (count > 0) {
				sql.append(super.getSQLString("where.m.imbox.template.list.in.end"));
			}
		}
		// SQL文を返す
		return sql.toString();
	}

	/**
	 * IMボックス検索条件を返します。
	 * 
	 * @param imBoxTemplateSearchConditionInfo
	 *            画面テンプレート情報取得条件
	 * @return IMボックス検索条件名
	 * @throws WorkflowDAOException
	 *             IMボックス検索条件の指定が不正な場合
	 */
	private String getImBoxSearchConditionQuery(ImBoxTemplateSearchConditionInfo imBoxTemplateSearchConditionInfo) throws WorkflowDAOException {
		// An empty string is returned when either the condition or the value is missing, so the
		// caller appends nothing and no LIKE value is bound.
		StringBuilder sql = new StringBuilder();

		String likeSearchCondition = imBoxTemplateSearchConditionInfo.getLikeSearchCondition();
		String likeSearchValue = imBoxTemplateSearchConditionInfo.getLikeSearchValue();

		// like検索
		if ((likeSearchCondition != null && !likeSearchCondition.isEmpty()) && (likeSearchValue != null && !likeSearchValue.isEmpty())) {

			// Each of the three known condition codes selects its own column fragment, like.1,
			// like.2 or like.3. That fragment is followed by the LIKE expression from the dialect
			// for the current database type. The value is bound later by the caller.
			if (ImBoxSearchCondition.imboxSrcCond_ID.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.imbox.template.list.like.1"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

			} else if (ImBoxSearchCondition.imboxSrcCond_Nm.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.imbox.template.list.like.2"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

			} else if (ImBoxSearchCondition.imboxSrcCond_Nt.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.imbox.template.list.like.3"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

			} else {
				// A non-empty condition matching none of the three codes throws with code 1269
				// before any statement is prepared.
				throw new WorkflowDAOException("IMW.SRV.ERR.1269");
			}
		}
		// SQL文を返す
		return sql.toString();
	}

	/**
	 * 引数で指定されたIMボックス種類を利用するかどうかを判定します。
	 * 
	 * @param imBoxType
	 *            IMボックス種類
	 * @return 利用する場合：true / 利用しない場合：false
	 */
	private boolean isImBoxTypeUsed(String imBoxType) {
		// Only the string forms of eight ImBoxType constants count as used. Any other value,
		// including null, gives false, because equals on a constant's string returns false for
		// null.
		boolean result = false;

		if (ImBoxType.imboxTyp_Proc.toString().equals(imBoxType)
				|| ImBoxType.imboxTyp_Result.toString().equals(imBoxType)
				|| ImBoxType.imboxTyp_Ref.toString().equals(imBoxType)
				|| ImBoxType.imboxTyp_Cnfm.toString().equals(imBoxType)
				|| ImBoxType.imboxTyp_Act.toString().equals(imBoxType)
				|| ImBoxType.imboxTyp_Trans.toString().equals(imBoxType)
				|| ImBoxType.imboxTyp_Press.toString().equals(imBoxType)
				|| ImBoxType.imboxTyp_Nego.toString().equals(imBoxType)) {
			result = true;
		}

		return result;
	}

	/**
	 * ワークフロー：テンプレート情報のデータ件数を取得します。<br>
	 * 
	 * ※IMテンプレート画面用（件数取得用）
	 * 
	 * @param imBoxTemplateSearchConditionInfo
	 *            画面テンプレート情報取得条件
	 * @return 件数
	 * @throws WorkflowDAOException
	 *             データアクセスに失敗した場合
	 */
	public int getImBoxTemplateDataListCount(ImBoxTemplateSearchConditionInfo imBoxTemplateSearchConditionInfo) throws WorkflowDAOException {

		// The count wraps the unsorted, unpaged list query, so it reports the full number of
		// matches regardless of offset and count.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.m.imbox.template.list.count.1"));
		sql.append(" ");
		sql.append(createImBoxTemplateDataListQuery(imBoxTemplateSearchConditionInfo));
		sql.append(" ");
		sql.append(super.getSQLString("select.m.imbox.template.list.count.2"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int count = 0;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());

			// LOCALEIDが設定されている場合には、LOCALEIDがブランクのものは取得しない
			String localeId = imBoxTemplateSearchConditionInfo.getLocaleId();
			// The binding sequence must stay identical to getImBoxTemplateDataList's, because both
			// methods use the SQL from createImBoxTemplateDataListQuery.
			if ((localeId != null) && !localeId.isEmpty()) {
				stmt.setString(index++, localeId);
			}

			// like検索
			String likeSearchCondition = imBoxTemplateSearchConditionInfo.getLikeSearchCondition();
			String likeSearchValue = imBoxTemplateSearchConditionInfo.getLikeSearchValue();
			if ((likeSearchCondition != null && !likeSearchCondition.isEmpty()) && (likeSearchValue != null && !likeSearchValue.isEmpty())) {
				stmt.setString(index++, super.getEscapedValue(imBoxTemplateSearchConditionInfo.getLikeSearchValue()));
			}

			// IMボックス種類By検索
			String[] imBoxTypeList = imBoxTemplateSearchConditionInfo.getImBoxTypeList();
			if (imBoxTypeList != null) {
				for (String imBoxType : imBoxTypeList) {
					if (isImBoxTypeUsed(imBoxType)) {
						stmt.setString(index++, imBoxType);
					}
				}
			}

			resultSet = stmt.executeQuery();

			if (resultSet.next()) {
				count = resultSet.getInt(1);
			}

			return count;

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1270", e);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * IMテンプレートの一覧を取得します。(与えられたTargetModelにAccessRoleを持つIMBoxTemplateを取得する)
	 * 
	 * ※IMテンプレート画面用（一覧リスト表示用）
	 * 
	 * @param imBoxTemplateSearchConditionInfo
	 *            IMテンプレートの情報取得条件
	 * @param atargetModels
	 *            ターゲットモデル[]
	 * @return IMテンプレートの情報[]
	 * @throws WorkflowDAOException
	 *             データアクセスに失敗した場合
	 */
	public ImBoxTemplateDataListModel[] getImBoxTemplateDataListWithAccessRole(ImBoxTemplateSearchConditionInfo imBoxTemplateSearchConditionInfo,
			TargetModel[] atargetModels) throws WorkflowDAOException {

		// SQL文構築
		StringBuilder sql = new StringBuilder(createImBoxTemplateDataListWithAccessRole(imBoxTemplateSearchConditionInfo, atargetModels));
		// ソート条件を追加
		sql.append(imBoxTemplateSearchConditionInfo.getOrderByString());
		// SQL文(limit制御)の取得
		String sqlStr = super.convertLimitSql(sql.toString(), imBoxTemplateSearchConditionInfo.getOffset(), imBoxTemplateSearchConditionInfo.getCount());

		// The SQL comes from the access-role builder, followed by the caller's ORDER BY and then
		// convertLimitSql with the condition's offset and count.
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sqlStr);

			// LOCALEIDが設定されている場合には、LOCALEIDがブランクのものは取得しない
			String localeId = imBoxTemplateSearchConditionInfo.getLocaleId();
			// Values are bound in this order: the locale when set, the fixed ImBoxTemplate
			// administration type, the escaped LIKE value, the recognised box types, and finally
			// one type and code pair per target.
			if ((localeId != null) && !localeId.isEmpty()) {
				stmt.setString(index++, localeId);
			}

			// IMボックスアクセス権限定義のTARGETTYPE
			stmt.setString(index++, AdministrationType.adminTyp_ImBoxTemplate.toString());

			// like検索
			String likeSearchCondition = imBoxTemplateSearchConditionInfo.getLikeSearchCondition();
			String likeSearchValue = imBoxTemplateSearchConditionInfo.getLikeSearchValue();
			if ((likeSearchCondition != null && !likeSearchCondition.isEmpty()) && (likeSearchValue != null && !likeSearchValue.isEmpty())) {
				stmt.setString(index++, super.getEscapedValue(imBoxTemplateSearchConditionInfo.getLikeSearchValue()));
			}

			// IMボックス種類By検索
			String[] imBoxTypeList = imBoxTemplateSearchConditionInfo.getImBoxTypeList();
			if (imBoxTypeList != null) {
				for (String imBoxType : imBoxTypeList) {
					if (isImBoxTypeUsed(imBoxType)) {
						stmt.setString(index++, imBoxType);
					}
				}
			}

			// 権限設定
			for (int i = 0; i < atargetModels.length; i++) {
				// Each target contributes two values, type then code, for the one where.list.in.2
				// fragment the builder appends per target. With two targets, four values follow
				// the box types.
				stmt.setString(index++, atargetModels[i].getTargetType());
				stmt.setString(index++, atargetModels[i].getTargetCode());
			}

			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, ImBoxTemplateDataListModel.class);

		} catch (SQLException ex) {
			// Access-role list failures use message code 1271, distinct from the plain list code
			// 1269.
			throw new WorkflowDAOException("IMW.SRV.ERR.1271", ex);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * IMボックステンプレートの一覧取得時のSQL文を取得します。
	 * 
	 * @param imBoxTemplateSearchConditionInfo
	 *            画面テンプレート情報取得条件
	 * @param atargetModels
	 *            アクセス権限設定を持ったターゲット（型、コード）
	 * @return SQL文
	 * @throws WorkflowDAOException
	 *             IMボックス検索条件取得に失敗した場合
	 */
	private String createImBoxTemplateDataListWithAccessRole(ImBoxTemplateSearchConditionInfo imBoxTemplateSearchConditionInfo, TargetModel... atargetModels)
			throws WorkflowDAOException {

		StringBuilder sql = new StringBuilder();

		// The same select fragment as the plain list is used, but with from.list.2 and two fixed
		// where fragments. The locale branch, the LIKE condition and the box-type IN list then
		// follow in the same order as createImBoxTemplateDataListQuery.
		sql.append(super.getSQLString("select.m.imbox.template.list.1"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.imbox.template.list.2"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.imbox.template.list.2"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.imbox.template.list.3"));

		// LOCALEIDが設定されている場合には、LOCALEIDがブランクのものは取得しない
		String localeId = imBoxTemplateSearchConditionInfo.getLocaleId();
		if ((localeId != null) && !localeId.isEmpty()) {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.imbox.template.list.4"));
		} else {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.imbox.template.list.4.locale.is.not.null"));
		}
		// IMボックス検索条件を取得
		sql.append(getImBoxSearchConditionQuery(imBoxTemplateSearchConditionInfo));

		// IMボックス種類を取得
		String[] imBoxTypeList = imBoxTemplateSearchConditionInfo.getImBoxTypeList();
		if (imBoxTypeList != null && imBoxTypeList.length > 0) {
			int count = 0;
			for (int i = 0; i < imBoxTypeList.length; i++) {
				if (isImBoxTypeUsed(imBoxTypeList[i]) == false) {
					continue;
				}
				if (count == 0) {
					sql.append(" ");
					sql.append(super.getSQLString("where.m.imbox.template.list.in.1"));
				} else {
					sql.append(",");
				}
				sql.append("?");
				count++;
			}
			if (count > 0) {
				sql.append(super.getSQLString("where.m.imbox.template.list.in.end"));
			}
		}

		// アクセス権限情報追加
		sql.append(" ");
		// The access-role group always begins with "AND (". Each target adds one where.list.in.2
		// fragment, with " OR " between them, and in.end closes the group. For example, three
		// targets give "AND (" f " OR " f " OR " f, followed by in.end.
		sql.append("AND");
		sql.append(" ");
		sql.append("(");
		boolean isFirst = true;

		// The isFirst flag keeps OR from being placed before the first target fragment.
		if (atargetModels != null && atargetModels.length > 0) {
			for (int i = 0; i < atargetModels.length; i++) {
				if (!isFirst) {
					sql.append(" ");
					sql.append("OR");
					sql.append(" ");
				} else {
					isFirst = false;
				}

				sql.append(super.getSQLString("where.m.imbox.template.list.in.2"));

			}// end for
		}
		sql.append(super.getSQLString("where.m.imbox.template.list.in.end"));

		// SQL文を返す
		return sql.toString();
	}

	/**
	 * ワークフロー：IMテンプレートの情報のデータ件数を取得します。
	 * (与えられたTargetModelにAccessRoleを持つIMBoxTemplateを取得する。)<br>
	 * 
	 * ※IMテンプレート画面用（件数取得用）
	 * 
	 * @param imBoxTemplateSearchConditionInfo
	 *            IMテンプレートの情報取得条件
	 * @param atargetModels
	 *            ターゲットモデル[]
	 * @return 件数
	 * @throws WorkflowDAOException
	 *             データアクセスに失敗した場合
	 */
	public int getImBoxTemplateDataListCountWithAccessRole(ImBoxTemplateSearchConditionInfo imBoxTemplateSearchConditionInfo, TargetModel[] atargetModels)
			throws WorkflowDAOException {

		StringBuilder sql = new StringBuilder();
		// The access-role query, including its OR group of target fragments, sits between the list
		// count.1 and count.2 fragments, with no ORDER BY or limit added.
		sql.append(super.getSQLString("select.m.imbox.template.list.count.1"));
		sql.append(" ");
		sql.append(createImBoxTemplateDataListWithAccessRole(imBoxTemplateSearchConditionInfo, atargetModels));
		sql.append(" ");
		sql.append(super.getSQLString("select.m.imbox.template.list.count.2"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int count = 0;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());

			// LOCALEIDが設定されている場合には、LOCALEIDがブランクのものは取得しない
			String localeId = imBoxTemplateSearchConditionInfo.getLocaleId();
			if ((localeId != null) && !localeId.isEmpty()) {
				stmt.setString(index++, localeId);
			}

			// IMボックスアクセス権限定義のTARGETTYPE
			stmt.setString(index++, AdministrationType.adminTyp_ImBoxTemplate.toString());

			// like検索
			String likeSearchCondition = imBoxTemplateSearchConditionInfo.getLikeSearchCondition();
			String likeSearchValue = imBoxTemplateSearchConditionInfo.getLikeSearchValue();
			if ((likeSearchCondition != null && !likeSearchCondition.isEmpty()) && (likeSearchValue != null && !likeSearchValue.isEmpty())) {
				stmt.setString(index++, super.getEscapedValue(imBoxTemplateSearchConditionInfo.getLikeSearchValue()));
			}

			// IMボックス種類By検索
			String[] imBoxTypeList = imBoxTemplateSearchConditionInfo.getImBoxTypeList();
			if (imBoxTypeList != null) {
				for (String imBoxType : imBoxTypeList) {
					if (isImBoxTypeUsed(imBoxType)) {
						stmt.setString(index++, imBoxType);
					}
				}
			}

			// 権限設定
			for (int i = 0; i < atargetModels.length; i++) {
				// The pairs are bound in array order, matching the order the builder appended one
				// fragment per target.
				stmt.setString(index++, atargetModels[i].getTargetType());
				stmt.setString(index++, atargetModels[i].getTargetCode());
			}

			resultSet = stmt.executeQuery();

			if (resultSet.next()) {
				count = resultSet.getInt(1);
			}

			return count;

		} catch (SQLException e) {
			// Access-role count failures use message code 1272.
			throw new WorkflowDAOException("IMW.SRV.ERR.1272", e);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * IMボックステンプレートのID,種類情報を取得します。
	 * 
	 * @param aimBoxId IMボックステンプレートID
	 * @return IMボックステンプレートの種類データ
	 * @throws WorkflowDAOException
	 *             データ取得に失敗した場合
	 */
	public ImBoxTemplateTypeModel[] getImBoxTemplateTypeData(String aimBoxId) throws WorkflowDAOException {

		StringBuilder sql = new StringBuilder();
		// The classify fragments select the ID and type columns mapped into
		// ImBoxTemplateTypeModel.
		sql.append(super.getSQLString("select.m.imbox.template.classify"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.imbox.template.classify"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.imbox.template.classify.1"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());

			// Unlike the other ID lookups, the ID is bound at position 1 without a non-empty
			// check, because the classify WHERE fragment is always appended.
			stmt.setString(1, aimBoxId);
			resultSet = stmt.executeQuery();

			return super.createResultObject(resultSet, ImBoxTemplateTypeModel.class);

		} catch (SQLException e) {
			// Failures reading the type data use message code 1273.
			throw new WorkflowDAOException("IMW.SRV.ERR.1273", e);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}

	/**
	 * IMBOXテンプレートが利用されているAPPROVEROUTEを取得します。
	 * 
	 * ※IMテンプレート画面用（一覧リスト表示用）
	 * 
	 * @param contentsVersionViewDataSearchConditionInfo
	 *            ContentsVersionViewData検索条件
	 * @return IMBOXテンプレートが利用されているAPPROVEROUTE[]
	 * @throws WorkflowDAOException
	 *             データ取得に失敗した場合
	 */
	public ContentsVersionViewDataModel[] getImBoxTemplateUseStatus(
			ContentsVersionViewDataSearchConditionInfo contentsVersionViewDataSearchConditionInfo) throws WorkflowDAOException {

		// SQL文構築
		StringBuilder sql = new StringBuilder(createImBoxTemplateUseStatusQuery(contentsVersionViewDataSearchConditionInfo));
		// ソート条件を追加
		sql.append(contentsVersionViewDataSearchConditionInfo.getOrderByString());
		// SQL文(limit制御)の取得
		String sqlStr = super.convertLimitSql(sql.toString(), contentsVersionViewDataSearchConditionInfo.getOffset(), contentsVersionViewDataSearchConditionInfo
				.getCount());

		// The use-status query is followed by the caller's ORDER BY and then convertLimitSql with
		// the condition's offset and count.
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sqlStr);

			// The ID from the search condition is always bound at position 1. The locale, when
			// non-empty, goes to position 2.
			stmt.setString(index++, contentsVersionViewDataSearchConditionInfo.getId());

			String localeId = contentsVersionViewDataSearchConditionInfo.getLocaleId();
			if ((localeId != null) && !localeId.isEmpty()) {
				stmt.setString(index++, localeId);
			}

			resultSet = stmt.executeQuery();

			// Each row maps to a ContentsVersionViewDataModel, and an empty array means nothing
			// matched.
			return super.createResultObject(resultSet, ContentsVersionViewDataModel.class);

		} catch (SQLException ex) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1274", ex);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * IMボックステンプレート利用状況一覧取得時のSQL文を取得します。
	 * 
	 * @param contentsVersionViewDataSearchConditionInfo
	 *            ContentsVersionViewData検索条件
	 * @return SQL文
	 * @throws WorkflowDAOException
	 *             IMボックス検索条件取得に失敗した場合
	 */
	private String createImBoxTemplateUseStatusQuery(ContentsVersionViewDataSearchConditionInfo contentsVersionViewDataSearchConditionInfo)
			throws WorkflowDAOException {

		StringBuilder sql = new StringBuilder();

		// The select and from fragments are always present. One of two locale fragments is always
		// appended, and where.use.status.list.2 is appended last for every call.
		sql.append(super.getSQLString("select.m.imbox.template.use.status.list"));
		sql.append(" ").append(super.getSQLString("from.m.imbox.template.use.status.list"));

		// LOCALEIDが設定されている場合には、LOCALEIDがブランクのものは取得しない
		String localeId = contentsVersionViewDataSearchConditionInfo.getLocaleId();
		if ((localeId != null) && !localeId.isEmpty()) {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.imbox.template.use.status.list.1"));
		} else {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.imbox.template.use.status.list.1.locale.is.not.null"));
		}
		sql.append(" ");
		// ContentsIDの指定が必須
		sql.append(super.getSQLString("where.m.imbox.template.use.status.list.2"));

		return sql.toString();
	}

	/**
	 * ワークフロー：IMボックステンプレートが利用されているAPPROVEROUTEのデータ件数を取得します。<br>
	 * 
	 * ※IMテンプレート画面用（件数取得用）
	 * 
	 * @param contentsVersionViewDataSearchConditionInfo
	 *            ContentsVersionViewData検索条件
	 * @return 件数
	 * @throws WorkflowDAOException
	 *             データ取得に失敗した場合
	 */
	public int getImBoxTemplateUseStatusCount(ContentsVersionViewDataSearchConditionInfo contentsVersionViewDataSearchConditionInfo)
			throws WorkflowDAOException {

		StringBuilder sql = new StringBuilder();
		// The use-status query sits between its own count.1 and count.2 fragments. Its binding
		// sequence repeats getImBoxTemplateUseStatus's, because both use
		// createImBoxTemplateUseStatusQuery.
		sql.append(super.getSQLString("select.m.imbox.template.use.status.list.count.1"));
		sql.append(" ");
		sql.append(createImBoxTemplateUseStatusQuery(contentsVersionViewDataSearchConditionInfo));
		sql.append(" ");
		sql.append(super.getSQLString("select.m.imbox.template.use.status.list.count.2"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		int count = 0;
		int index = 1;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(index++, contentsVersionViewDataSearchConditionInfo.getId());

			String localeId = contentsVersionViewDataSearchConditionInfo.getLocaleId();
			if ((localeId != null) && !localeId.isEmpty()) {
				stmt.setString(index++, localeId);
			}

			resultSet = stmt.executeQuery();

			// With no returned row the count stays 0.
			if (resultSet.next()) {
				count = resultSet.getInt(1);
			}

			return count;

		} catch (SQLException e) {
			// Use-status count failures use message code 1275.
			throw new WorkflowDAOException("IMW.SRV.ERR.1275", e);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * IMBOXテンプレートを取得します。
	 * 
	 * @param aimBoxType 
	 *            IMボックスタイプ種類
	 * @return IMBOXテンプレートID　
	 * @throws WorkflowDAOException
	 *             データ取得に失敗した場合
	 */
	public String getImBoxId(String aimBoxType) throws WorkflowDAOException {

		StringBuilder sql = new StringBuilder();
		// These fragments use keys without the "m." prefix used by the other template queries.
		// They take the box type as their single condition.
		sql.append(super.getSQLString("select.imbox.template.classify"));
		sql.append(" ");
		sql.append(super.getSQLString("from.imbox.template.classify"));
		sql.append(" ");
		sql.append(super.getSQLString("where.imboxclassify"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();

			stmt = conn.prepareStatement(sql.toString());

			// The box type is bound at position 1 without a non-empty check.
			stmt.setString(1, aimBoxType);
			resultSet = stmt.executeQuery();

			// The rows map to ImBoxTemplateTypeModel, the same model getImBoxTemplateTypeData
			// returns, but only its ID is used.
			ImBoxTemplateTypeModel[] templateModel =createResultObject(resultSet, ImBoxTemplateTypeModel.class);
			
			// With no matching row, null is returned. When several rows match, only the first
			// row's ID is returned.
			if (templateModel.length == 0){
				return null;
			}

			return templateModel[0].getImBoxId();

		} catch (SQLException e) {
			// Failures looking up the template ID by box type use message code 2063.
			throw new WorkflowDAOException("IMW.SRV.ERR.2063", e);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}

	}
}
