/*
 * Reads and writes public group versions, each identified by a set code plus a version code.
 * Single-row writes and the keyed lookup go through a mapper as for sets: init supplies the user
 * and group for each mapper, and every call closes its mapper in finally. The two lookups by set
 * code instead run SQL over a JDBC connection. They build it from table and column names that the
 * instance reads from the table configuration at construction, and both share
 * getPublicGroupVersions to turn rows into DTOs.
 */
package jp.co.eldeto.system.datastore.application.domain.public_group;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import javax.naming.NamingException;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.application.model.public_group.version.PublicGroupVersionBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.version.PublicGroupVersionMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * 任意のグループバージョンエンティティ用のDto～Mapper橋渡しユーティリティー
 */
public class PublicGroupVersionDtoMapper extends AbstractDtoMapper{
	private String user;
	private String group;


	// 任意のグループバージョン ベーステーブルのカラム
	private final String COLUMN_PUBLIC_GROUP_SET_CD =
		TableConfigUtil.getColumnName(this.getApplicationName(),
									  this.getEntityName(),
									  "publicGroupSetCode");

	/**
	 * These names are resolved once per instance during construction. Calling the private name
	 * getters from field initialisers works because those getters only return constants and read
	 * no fields.
	 */
	private final String COLUMN_VERSION_CD =
		TableConfigUtil.getColumnName(this.getApplicationName(),
									  this.getEntityName(),
									  "versionCode");

	private final String COLUMN_START_DATE =
		TableConfigUtil.getColumnName(this.getApplicationName(),
									  this.getEntityName(),
									  "startDate");

    private final String COLUMN_END_DATE =
		TableConfigUtil.getColumnName(this.getApplicationName(),
									  this.getEntityName(),
									  "endDate");

    private final String COLUMN_NOTES =
		TableConfigUtil.getColumnName(this.getApplicationName(),
									  this.getEntityName(),
									  "notes");

    /**
     * The base table of the version entity; both SQL lookups read from this table alone.
     */
    private final String TABLE_B_M_PUBLIC_GROUP_VERSION_B =
		TableConfigUtil.getBaseTableName(this.getApplicationName(),
									  this.getEntityName());

    /**
	 * 初期化を行う<br>
	 *
	 * @param user ユーザID
	 * @param group グループID
	 * @throws MapperException マッパ生成時例外
     * @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#init(java.lang.String, java.lang.String)
	 */
	@Override
	public void init(String user,String group) throws MapperException{
		// Stored because every mapper creation passes them; an operation called before init passes
		// nulls to the factory.
		this.group = group;
		this.user = user;
		super.init(user, group);
	}

	/**
	 * 任意のグループバージョンＤＴＯを、変換して、マッパにｉｎｓｅｒｔする<br>
	 *
	 * @param dto 任意のグループバージョンＤＴＯ
	 * @throws MapperException マッパ実行時例外
	 * @throws AccessorException DTO-Model変換時例外
	 */
	void insert(PublicGroupVersion dto) throws MapperException, AccessorException {
		checkNull(dto);
		PublicGroupVersionMapper mapper = null;
		try{
			mapper = this.getPublicGroupVersionMapper();

			// The model is created with both keys, set code and version code, before the converter
			// fills it from the DTO.
			PublicGroupVersionBaseModel bModel =
				mapper.create(dto.getPublicGroupSetCode(), dto.getVersionCode());
			PublicGroupVersionModelDtoConverter.dtoToModel(dto, bModel);
			mapper.insert(bModel);
		}finally{
			this.closeMapper(mapper);
		}
	}

	/**
	 * 任意のグループバージョンＤＴＯを、変換して、マッパにｕｐｄａｔｅする<br>
	 *
	 * @param dto 任意のグループバージョンＤＴＯ
	 * @throws MapperException マッパ実行時例外
	 * @throws AccessorException DTO-Model変換時例外
	 */
	void update(PublicGroupVersion dto) throws MapperException, AccessorException {
		checkNull(dto);
		PublicGroupVersionMapper mapper = null;
		try{
			mapper = this.getPublicGroupVersionMapper();

			PublicGroupVersionBaseModel bModel =
				mapper.select(dto.getPublicGroupSetCode(), dto.getVersionCode());

			// Update and delete both fail with a MapperException carrying a message key and the
			// entity when no row has the two keys; only replace falls back to insert.
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model", this.getEntity());
				throw e;
			}

			PublicGroupVersionModelDtoConverter.dtoToModel(dto, bModel);
			mapper.update(bModel);
		}finally{
			this.closeMapper(mapper);
		}
	}

	/**
     * 任意のグループバージョンＤＴＯを、変換して、マッパにｄｅｌｅｔｅする<br>
     *
	 * @param dto 任意のグループバージョンＤＴＯ
	 * @throws MapperException マッパ実行時例外
	 * @throws AccessorException DTO-Model変換時例外
	 */
	void delete(PublicGroupVersion dto) throws MapperException, AccessorException {
		// Delete only looks up the row by both keys. No conversion runs, and the row as read is
		// passed to the mapper.
		checkNull(dto);
		PublicGroupVersionMapper mapper = null;
		try{
			mapper = this.getPublicGroupVersionMapper();

			PublicGroupVersionBaseModel bModel =
				mapper.select(dto.getPublicGroupSetCode(), dto.getVersionCode());

			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.delete_model", this.getEntity());
				throw e;
			}

			mapper.delete(bModel);
		}finally{
			this.closeMapper(mapper);
		}
	}

	/**
     * 任意のグループバージョンＤＴＯを、変換して、マッパにｒｅｐｌａｃｅする<br>
     *
	 * @param dto 任意のグループバージョンＤＴＯ
	 * @throws MapperException マッパ実行時例外
	 * @throws AccessorException DTO-Model変換時例外
	 */
	void replace(PublicGroupVersion dto) throws MapperException, AccessorException {
		checkNull(dto);

		PublicGroupVersionMapper mapper = null;
		try{
			mapper = this.getPublicGroupVersionMapper();

			PublicGroupVersionBaseModel bModel =
				mapper.select(dto.getPublicGroupSetCode(), dto.getVersionCode());

			// No row gives create, convert and insert; an existing row is converted in place and
			// updated.
			if (bModel == null) {
				bModel = mapper.create(dto.getPublicGroupSetCode(), dto.getVersionCode());
				PublicGroupVersionModelDtoConverter.dtoToModel(dto, bModel);
				mapper.insert(bModel);
			}else{
				PublicGroupVersionModelDtoConverter.dtoToModel(dto, bModel);
				mapper.update(bModel);
			}

		}finally{
			this.closeMapper(mapper);
		}
	}

	/**
	 * 任意のグループバージョンＭａｐｐｅｒを生成する
	 *
	 * @return 任意のグループバージョンＭａｐｐｅｒ
	 * @throws MapperException マッパ生成時例外
	 */
	private PublicGroupVersionMapper getPublicGroupVersionMapper() throws MapperException{
		// A new mapper per call, from the factory, using the group and user stored by init.
		return (PublicGroupVersionMapper)getMapperFactory().createMapper(this.getApplicationName(), this.getEntityName(), group, user);
	}

    /**
     * 任意のグループバージョンのエンティティを取得
     */
	private Entity getEntity(){
		return EntityConfigUtil.getEntity(this.getApplicationName(), this.getEntityName());
	}

	/**アプリケーション名を返す */
	private String getApplicationName(){
		return "jp.co.melmelor.foundation.datastore.common";
	}

	/**エンティティ名を返す */
	private String getEntityName(){
		return "PublicGroupVersion";
	}

	/**
	 * グループセットコードとバージョンコードより任意のグループバージョンをセレクトする。<br>
	 *
     *
     * @param   groupSet      グループセットコード
     * @param   groupVersion  グループバージョンコード
     *
     * @return PublicGroupVersion 任意のグループバージョン (存在しない場合は null)
     * @throws AccessorException
     * @throws MapperException
     */
	public PublicGroupVersion select(String groupSet, String groupVersion) throws AccessorException, MapperException {
	    PublicGroupVersionMapper mapper = null;
		try {
            // The DTO is allocated before the lookup but returned only when a model is found. A
            // missing row gives null, and the finally block still closes the mapper.
            PublicGroupVersion dto = new PublicGroupVersion();

			mapper = this.getPublicGroupVersionMapper();

		    PublicGroupVersionBaseModel bModel = mapper.select(groupSet, groupVersion);

			if (bModel == null) return null;

		    PublicGroupVersionModelDtoConverter.modelToDTO(bModel, dto);

		    return dto;
		} finally {
		    this.closeMapper(mapper);
		}
	}

    /**
     * 任意のグループバージョンを取得する。<br>
     * 
     * @param groupSetCd グループセット
     * @return 任意のグループバージョン
     * @throws NotExistException クライアント情報・エンティティテーブル定義情報・テーブル定義情報・テーブルカラム定義情報の取得に失敗した
     * @throws NamingException クライアント情報の取得に失敗した
     * @throws SQLException DBへの接続に失敗した、SQLの実行に失敗した
     * @throws AccessSecurityException セキュリティーコードの取得に失敗した
     */
    public PublicGroupVersion[] select(String groupSetCd) throws NotExistException, NamingException, SQLException, AccessSecurityException {
        Connection con = null;
        ResultSet resultSet = null;
        PreparedStatement statement = null;

        try {
            // The connection, statement and result set are declared outside try so the finally
            // block can close each one, in reverse order of opening, whether the query succeeds or
            // throws.
            con = getConnection();

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append( this.COLUMN_PUBLIC_GROUP_SET_CD).append(",");
            sql.append( this.COLUMN_VERSION_CD).append(",");
            sql.append( this.COLUMN_START_DATE).append(",");
            sql.append( this.COLUMN_END_DATE).append(",");
            sql.append( this.COLUMN_NOTES);
            sql.append(" FROM ");
            sql.append(this.TABLE_B_M_PUBLIC_GROUP_VERSION_B);
            sql.append(" WHERE ");
            // Only the set code is bound as a parameter; the table and column names are appended
            // as text from configuration. With no matching rows the result is an empty array,
            // never null.
            sql.append(this.COLUMN_PUBLIC_GROUP_SET_CD).append("= ?");

            statement= con.prepareStatement(sql.toString());

            statement.setString(1, groupSetCd);

            resultSet= statement.executeQuery();

            return getPublicGroupVersions(resultSet);
        } finally {
            closeResltSet(resultSet);
            closeStatement(statement);
            closeConnection(con);
        }
    }

    /**
     * 指定日に有効な任意のグループバージョンを取得する。<br>
     * 
     * @param groupSetCd グループセット
     * @param date 日付
     * @return 任意のグループバージョン (存在しない場合は null)
     * @throws NotExistException クライアント情報・エンティティテーブル定義情報・テーブル定義情報・テーブルカラム定義情報の取得に失敗した
     * @throws NamingException クライアント情報の取得に失敗した
     * @throws SQLException DBへの接続に失敗した、SQLの実行に失敗した
     * @throws AccessSecurityException セキュリティーコードの取得に失敗した
     */
    public PublicGroupVersion select(String groupSetCd, Date date) throws NotExistException, NamingException, SQLException, AccessSecurityException {
        Connection con = null;
        ResultSet resultSet = null;
        PreparedStatement statement = null;

        try {
            con = getConnection();

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append( this.COLUMN_PUBLIC_GROUP_SET_CD).append(",");
            sql.append( this.COLUMN_VERSION_CD).append(",");
            sql.append( this.COLUMN_START_DATE).append(",");
            sql.append( this.COLUMN_END_DATE).append(",");
            sql.append( this.COLUMN_NOTES);
            sql.append(" FROM ");
            sql.append(this.TABLE_B_M_PUBLIC_GROUP_VERSION_B);
            sql.append(" WHERE ");
            sql.append(this.COLUMN_PUBLIC_GROUP_SET_CD).append("= ?");
            sql.append(" AND ");
            // The two date conditions form a half-open range: a version matches when its start
            // date is on or before the given day and its end date is after it. If the date equals
            // one version's end date and the next version's start date, only the next version
            // matches.
            sql.append( this.COLUMN_START_DATE).append("<= ?");
            sql.append(" AND ");
            sql.append( this.COLUMN_END_DATE).append(" > ?");

            statement = con.prepareStatement(sql.toString());

            statement.setString(1, groupSetCd);
            // The same date is bound twice, converted to text by DateUtil, so each condition
            // compares the column values with that text.
            statement.setString(2, DateUtil.dateToString(date));
            statement.setString(3, DateUtil.dateToString(date));

            resultSet= statement.executeQuery();

            PublicGroupVersion[] publicGroupVersions = getPublicGroupVersions(resultSet);
            // No match gives null rather than an empty array, unlike the single-argument select.
            // When several rows match, the first row is used; the query has no ORDER BY, so the
            // database decides that order.
            if (publicGroupVersions.length == 0) {
	            return null;
            }

            return publicGroupVersions[0];
        } finally {
            closeResltSet(resultSet);
            closeStatement(statement);
            closeConnection(con);
        }
    }

	/**
	 * 引数が<code>null</code>ではないかチェックする
	 *
	 * @param dto チェックする任意のグループバージョンＤＴＯ
	 */
	private void checkNull(PublicGroupVersion dto) {
		// Runs before any mapper is obtained, so a null DTO fails with a DataStoreSystemException
		// and nothing is opened.
		if (dto == null) throw new DataStoreSystemException("argument is null");
	}

    /**
     * 結果セットより任意のグループバージョンを生成する。
     * 
     * @param resultSet 結果セット
     * @return 任意のグループバージョン配列(空の場合は長さ0の物を返す)
     * @throws SQLException データ取得時のSQLエラー
     * */
    private PublicGroupVersion[] getPublicGroupVersions(ResultSet resultSet) throws SQLException {
        // A raw list collects one DTO per row and becomes a typed array at the end; with no rows
        // the array has length zero.
        ArrayList list = new ArrayList();
        PublicGroupVersion[] result = null;

        while (resultSet.next()) {
            PublicGroupVersion publicGroupVersion = new PublicGroupVersion();
            
            // Rows are read by column name, so the names used here must match the configured names
            // placed in the SELECT list.
            publicGroupVersion.setPublicGroupSetCode(resultSet.getString(this.COLUMN_PUBLIC_GROUP_SET_CD));
            publicGroupVersion.setVersionCode(resultSet.getString(this.COLUMN_VERSION_CD));
            // Start and end dates are read as text and turned back into Date values with DateUtil,
            // the reverse of the conversion used for the date parameters.
            publicGroupVersion.setStartDate(DateUtil.stringToDate(resultSet.getString(this.COLUMN_START_DATE)));
            publicGroupVersion.setEndDate(DateUtil.stringToDate(resultSet.getString(this.COLUMN_END_DATE)));
            publicGroupVersion.setNotes(resultSet.getString(this.COLUMN_NOTES));

            list.add(publicGroupVersion);
        }

        result = (PublicGroupVersion[])list.toArray(new PublicGroupVersion[list.size()]);

        return result;
    }
}
