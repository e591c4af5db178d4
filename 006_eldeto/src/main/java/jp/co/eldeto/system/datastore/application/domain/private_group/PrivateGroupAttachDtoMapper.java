/*
 * Maps private group membership records between DTOs and the datastore, and lists the users
 * attached to a private group. The write methods each get a PrivateGroupAttachMapper built from
 * the user and group codes stored by init. They locate or create the base model by the composite
 * key of owner, private group and user code, copy DTO values through
 * PrivateGroupAttachModelDtoConverter, write, and close the mapper in a finally block, so init
 * must run before any of them. selectMember instead runs a hand-built JDBC join over the attach
 * and user tables and turns each row into a User holding at most one term entry and one localized
 * entry.
 */
package jp.co.eldeto.system.datastore.application.domain.private_group;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.model.private_group.attach.PrivateGroupAttachBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.private_group.attach.PrivateGroupAttachMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupAttachSelectUtil;
import jp.co.eldeto.system.datastore.application.domain.user.UserSelectUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.structure.TermUtil;

/**
 * <pre>
 * PrivateGroupAttachDtoMapperです。
 * PrivateGroupAttach(所属情報)に対する処理を行います。
 * PrivateGroupAttachMapper、及び、プライベートグループ所属メンバに対する操作が提供されています。
 * </pre>
 */
public class PrivateGroupAttachDtoMapper extends AbstractDtoMapper {
	/**
	 * User code saved by init and passed to the mapper factory every time a mapper is created; it
	 * stays null until init runs.
	 */
	private String user;

	/**
	 * Group code saved by init; like user, it is handed to createMapper, so it must be set before
	 * any insert, update, delete or replace.
	 */
	private String group;

	/**
	 * 初期化します。
	 * このMapperに対する事前設定を行います。
	 * @param user ユーザコード
	 * @param group グループコード
	 */
	@Override
	public void init(String user, String group)
		throws MapperException {
		this.group = group;
		this.user = user;

		super.init(user, group);
	}

	/**
	 * 引数のDTOの値で挿入を行います。<br />
	 * パラメータがnullの場合は例外が発生します。<br />
	 * @param dto 挿入するデータ
	 * @exception MapperException Mapperにおいてエラーが発生した場合
	 * @exception AccessorException ModelのGetterにおいて処理を行った場合
	 */
	void insert(PrivateGroupAttach dto)
		throws MapperException, AccessorException {
		// A null DTO fails here with DataStoreSystemException, before any mapper is created,
		// instead of failing later inside a getter.
		checkNull(dto);
		PrivateGroupAttachMapper mapper = null;
		try {
			mapper = this.getPrivateGroupAttachMapper();
			// create receives only the three key codes; the sort key, the one non-key value, is
			// filled in by the converter on the next step.
			final PrivateGroupAttachBaseModel bModel = mapper.create(dto.getOwnerCode(), dto.getPrivateGroupCode(), dto.getUserCode());
			
			PrivateGroupAttachModelDtoConverter.dtoToModel(dto, bModel);
			
			mapper.insert(bModel);
		}
		finally {
			// Runs on success and on any exception; if getPrivateGroupAttachMapper threw, mapper
			// is still null when it reaches this call.
			closeMapper(mapper);
		}
	}

	/**
	 * 引数のDTOの値で更新を行います。<br />
	 * パレメータの不正、及び、対象データが存在しない場合は例外が発生します。<br />
	 * @param dto 更新するデータ
	 * @exception MapperException Mapperにおいてエラーが発生した場合
	 * @exception AccessorException ModelのGetterにおいて処理を行った場合
	 */
	void update(PrivateGroupAttach dto)
		throws MapperException, AccessorException {
		checkNull(dto);
		PrivateGroupAttachMapper mapper = null;
		try {
			mapper = this.getPrivateGroupAttachMapper();
			// The row is looked up by the same owner, group and user key that identifies it, and
			// the converter writes only the sort key, so the key itself cannot be changed through
			// update.
			final PrivateGroupAttachBaseModel bModel = mapper.select(dto.getOwnerCode(), dto.getPrivateGroupCode(), dto.getUserCode());
			
			// A missing row is reported as a MapperException carrying the message key and entity
			// configuration; nothing is inserted, unlike in replace.
			if(bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
				
				throw e;
			}
			
			PrivateGroupAttachModelDtoConverter.dtoToModel(dto, bModel);
			
			mapper.update(bModel);
		}
		finally {
			closeMapper(mapper);
		}
	}

	/**
	 * 引数のDTOの値で削除を行います。<br />
	 * パレメータの不正、及び、対象データが存在しない場合は例外が発生します。<br />
	 * @param dto 削除するデータ（主キーのみ必要）
	 * @exception MapperException Mapperにおいてエラーが発生した場合
	 */
	void delete(PrivateGroupAttach dto)
		throws MapperException {
		checkNull(dto);
		PrivateGroupAttachMapper mapper = null;
		try {
			mapper = this.getPrivateGroupAttachMapper();
			// Only the three key getters of the DTO are read; its sort key plays no part in
			// deletion.
			final PrivateGroupAttachBaseModel bModel = mapper.select(dto.getOwnerCode(), dto.getPrivateGroupCode(), dto.getUserCode());
			
			// Deleting a row that does not exist is an error, not a silent no-op.
			if(bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
				
				throw e;
			}
			mapper.delete(bModel);
		}
		finally {
			closeMapper(mapper);
		}
	}

	/**
	 * 引数のDTOの値で更新・もしくは挿入を行います。<br />
	 * パラメータがnullの場合は例外が発生します。<br />
	 * @param dto 更新するデータ
	 * @exception MapperException Mapperにおいてエラーが発生した場合
	 * @exception AccessorException ModelのGetterにおいて処理を行った場合
	 */
	void replace(PrivateGroupAttach dto)
		throws MapperException, AccessorException {
		checkNull(dto);
		PrivateGroupAttachMapper mapper = null;
		try {
			mapper = this.getPrivateGroupAttachMapper();
			// The select decides the branch: no row means a freshly created model is filled and
			// inserted, an existing row is overwritten with the DTO values and updated.
			PrivateGroupAttachBaseModel bModel = mapper.select(dto.getOwnerCode(), dto.getPrivateGroupCode(), dto.getUserCode());
			
			if(bModel == null) {
				bModel = mapper.create(dto.getOwnerCode(), dto.getPrivateGroupCode(), dto.getUserCode());
				
				PrivateGroupAttachModelDtoConverter.dtoToModel(dto, bModel);
				
				mapper.insert(bModel);
			}
			else {
				PrivateGroupAttachModelDtoConverter.dtoToModel(dto, bModel);
				
				mapper.update(bModel);
			}
		}
		finally {
			closeMapper(mapper);
		}
	}

	/**
	 * メンバを取得します。
	 * @param owner_cd オーナコード
	 * @param group_cd プライベートグループコード
	 * @param period 基準日
	 * @param locale ロケール
	 * @return 各メンバの情報
	 * @exception NotExistException 取得するデータが存在しなかった場合
	 * @exception AccessSecurityException 取得する権限がない場合
	 * @exception NamingException JNDIエラーが発生した場合
	 * @exception SQLException DBの種類が判断できなかったか、DBアクセス時にエラーが発生した場合
	 */
	User[] selectMember(String owner_cd, String group_cd, Date period, Locale locale)
		throws NotExistException, AccessSecurityException, NamingException, SQLException {
		Connection con = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();

			// Bind order follows the placeholders in getMemberSQL: 1 is the locale in the outer
			// join condition, 2 and 3 are owner and group in the WHERE clause, 4 and 5 are the
			// reference date for the term bounds.
			stmt = con.prepareStatement(getMemberSQL());
			// The period is formatted once and bound twice, because the SQL compares the same
			// string against both the start and the end column.
			String date = DateUtil.dateToString(period);

			// locale must not be null, since toString is called on it directly.
			stmt.setString(1, locale.toString());
			stmt.setString(2, owner_cd);
			stmt.setString(3, group_cd);
			stmt.setString(4, date);
			stmt.setString(5, date);
			rs = stmt.executeQuery();

			// A query with no matching rows yields an empty array.
			return getUsers(rs, period, locale);
		}
		finally {
			// Connection, statement and result set are released here whether the query succeeds or
			// throws.
			close(con, stmt, rs);
		}
	}

	/**
	 * プライベートグループ所属情報Mapperを取得
	 */
	private PrivateGroupAttachMapper getPrivateGroupAttachMapper()
		throws MapperException {
		// A new mapper is created on every call, so each write method owns and closes its own
		// instance; the group and user arguments come from the fields set by init.
		return (PrivateGroupAttachMapper) getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user);
	}

	/**
	 * Entity情報を取得します。
	 */
	private Entity getEntity() {
		// Used only to attach entity configuration to the not-found errors raised by update and
		// delete.
		return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
	}

	/**
	 * アプリケーション名を取得
	 */
	private String getApplicationName() {
		// Fixed application key; PrivateGroupAttachSelectUtil uses the same string to resolve
		// column and table names, so the two must change together.
		return "jp.co.melmelor.foundation.datastore.common";
	}

	/**
	 * エンティティ名を取得
	 */
	private String getEntityName() {
		return "PrivateGroupAttach";
	}

	/**
	 * 引数の値をチェックします。
	 */
	private void checkNull(PrivateGroupAttach dto) {
		if(dto == null) {
			// Callers get this exception with a plain message instead of a NullPointerException
			// from the later key getters.
			throw new DataStoreSystemException("argument is null");
		}
	}

	/**
	 * プライベートグループに所属するメンバ情報取得のためのSQL
	 */
	private static String getMemberSQL() {
		final String attach_b = "attach_b";
		final String user_b = "user_b";
		final String user_t = "user_t";
		final String user_ti = "user_ti";

		StringBuffer buf = new StringBuffer();
		buf.append("SELECT ");
		buf.append(user_b).append(".").append(UserSelectUtil.COLUMN_USER_CD).append(", ");
		buf.append(user_b).append(".").append(UserSelectUtil.COLUMN_ACCOUNT_FLAG).append(", ");
		buf.append(user_b).append(".").append(UserSelectUtil.COLUMN_NOTES).append(", ");
		buf.append(user_b).append(".").append(UserSelectUtil.COLUMN_SORT_KEY).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_TERM_CD_T).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_START_DATE).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_END_DATE).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_TELEPHONE_NUMBER).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_MOBILE_NUMBER).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_FAX_NUMBER).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_EXTENSION_NUMBER).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_EXTENSION_FAX_NUMBER).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_COUNTRY_CD).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_ZIP_CODE).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_EMAIL_ADDRESS1).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_EMAIL_ADDRESS2).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_MOBILE_EMAIL_ADDRESS).append(", ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_URL).append(", ");
		buf.append(user_ti).append(".").append(UserSelectUtil.COLUMN_LOCALE_ID_T_I).append(", ");
		buf.append(user_ti).append(".").append(UserSelectUtil.COLUMN_USER_NAME).append(", ");
		buf.append(user_ti).append(".").append(UserSelectUtil.COLUMN_USER_NAME_SYLLABARY).append(", ");
		buf.append(user_ti).append(".").append(UserSelectUtil.COLUMN_USER_NAME_ENG).append(", ");
		buf.append(user_ti).append(".").append(UserSelectUtil.COLUMN_ADDRESS).append(" FROM ");
		// The attach and user base tables are joined to the term table only through WHERE
		// conditions, so a member appears only when a term row covers the reference date.
		buf.append(PrivateGroupAttachSelectUtil.TABLE_B).append(" ").append(attach_b).append(", ");
		buf.append(UserSelectUtil.TABLE_B).append(" ").append(user_b).append(", ");
		buf.append(UserSelectUtil.TABLE_T).append(" ").append(user_t);
		// The international table is outer-joined on user code, term code and the bound locale, so
		// a member with no entry in that locale still returns a row, with null localized columns.
		buf.append(" LEFT OUTER JOIN ").append(UserSelectUtil.TABLE_T_I).append(" ").append(user_ti);
		buf.append(" ON (");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_USER_CD);
		buf.append(" = ");
		buf.append(user_ti).append(".").append(UserSelectUtil.COLUMN_USER_CD);
		buf.append(" AND ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_TERM_CD_T);
		buf.append(" = ");
		buf.append(user_ti).append(".").append(UserSelectUtil.COLUMN_TERM_CD_T_I);
		buf.append(" AND ");
		buf.append(user_ti).append(".").append(UserSelectUtil.COLUMN_LOCALE_ID_T_I);
		buf.append(" = ?)");
		buf.append(" WHERE ");
		buf.append(attach_b).append(".").append(PrivateGroupAttachSelectUtil.COLUMN_USER_CD);
		buf.append(" = ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_USER_CD);
		buf.append(" AND ");
		buf.append(user_b).append(".").append(UserSelectUtil.COLUMN_USER_CD);
		buf.append(" = ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_USER_CD);
		buf.append(" AND ");
		buf.append(attach_b).append(".").append(PrivateGroupAttachSelectUtil.COLUMN_OWNER_CD);
		buf.append(" = ?");
		buf.append(" AND ");
		buf.append(attach_b).append(".").append(PrivateGroupAttachSelectUtil.COLUMN_PRIVATE_GROUP_CD);
		buf.append(" = ?");
		buf.append(" AND ");
		// Start is inclusive and end exclusive: a term whose end date equals the reference date is
		// left out, while one that starts on it is kept.
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_START_DATE);
		buf.append(" <= ?");
		buf.append(" AND ");
		buf.append(user_t).append(".").append(UserSelectUtil.COLUMN_END_DATE);
		buf.append(" > ?");
		// The primary ordering is the membership's own sort key, not the user's sort key.
		buf.append(" ORDER BY ");
		buf.append(attach_b).append(".").append(PrivateGroupAttachSelectUtil.COLUMN_SORT_KEY).append(", ");
		buf.append(attach_b).append(".").append(PublicGroupAttachSelectUtil.COLUMN_USER_CD);

		String sql = buf.toString();

		return sql;
	}

	/**
	 * ResultSetからユーザ情報を取得
	 */
	private User[] getUsers(ResultSet rs, Date defaultDate, Locale defaultLocale)
		throws SQLException {

		// Each row becomes a new User and rows are not merged, so a user appears once per matching
		// term row.
		List<User> list = new ArrayList<User>();
		while(rs.next()) {
			// The requested locale and period become this User's defaults.
			User user = new User(defaultLocale, defaultDate);

			user.setUserCode(rs.getString(UserSelectUtil.COLUMN_USER_CD));
			user.setAccountFlag(rs.getString(UserSelectUtil.COLUMN_ACCOUNT_FLAG));
			user.setNotes(rs.getString(UserSelectUtil.COLUMN_NOTES));
			// getInt returns 0 when the column is SQL NULL.
			user.setSortKey(rs.getInt(UserSelectUtil.COLUMN_SORT_KEY));

			// Without a term code only the base fields are kept, and the term and localized
			// columns are skipped.
			if(rs.getString(UserSelectUtil.COLUMN_TERM_CD_T) == null) {
				list.add(user);
				continue;
			}
			UserTerminable tUser = new UserTerminable();
			// The term's range is rebuilt from the stored start and end strings and becomes the
			// key under which the term data is stored on the user.
			Term term = TermUtil.getTerm(
					rs.getString(UserSelectUtil.COLUMN_START_DATE),
							rs.getString(UserSelectUtil.COLUMN_END_DATE));

			tUser.setTelephoneNumber(rs.getString(UserSelectUtil.COLUMN_TELEPHONE_NUMBER));
			tUser.setMobileNumber(rs.getString(UserSelectUtil.COLUMN_MOBILE_NUMBER));
			tUser.setFaxNumber(rs.getString(UserSelectUtil.COLUMN_FAX_NUMBER));
			tUser.setExtensionNumber(rs.getString(UserSelectUtil.COLUMN_EXTENSION_NUMBER));
			tUser.setExtensionFaxNumber(rs.getString(UserSelectUtil.COLUMN_EXTENSION_FAX_NUMBER));
			tUser.setCountryCode(rs.getString(UserSelectUtil.COLUMN_COUNTRY_CD));
			tUser.setZipCode(rs.getString(UserSelectUtil.COLUMN_ZIP_CODE));
			tUser.setEmailAddress1(rs.getString(UserSelectUtil.COLUMN_EMAIL_ADDRESS1));
			tUser.setEmailAddress2(rs.getString(UserSelectUtil.COLUMN_EMAIL_ADDRESS2));
			tUser.setMobileEmailAddress(rs.getString(UserSelectUtil.COLUMN_MOBILE_EMAIL_ADDRESS));
			tUser.setUrl(rs.getString(UserSelectUtil.COLUMN_URL));
			user.putUserTerminable(term, tUser);

			// A null locale here means the outer join matched no localized row, so the user keeps
			// the term data but has no localized name or address.
			Locale locale = LocaleUtil.toLocale(rs.getString(UserSelectUtil.COLUMN_LOCALE_ID_T_I));
			if(locale == null) {
				list.add(user);
				continue;
			}
			UserTerminableInternational tiUser = new UserTerminableInternational();

			tiUser.setName(rs.getString(UserSelectUtil.COLUMN_USER_NAME));
			tiUser.setNameSyllabary(rs.getString(UserSelectUtil.COLUMN_USER_NAME_SYLLABARY));
			tiUser.setNameEnglish(rs.getString(UserSelectUtil.COLUMN_USER_NAME_ENG));
			tiUser.setAddress(rs.getString(UserSelectUtil.COLUMN_ADDRESS));
			// Localized data is attached to the term entry, not to the User itself, keyed by the
			// locale read back from the row.
			tUser.putUserTerminableInternational(locale, tiUser);

			list.add(user);
		}
		return list.toArray(new User[list.size()]);
	}
}
