/*
 * Carries category detail DTOs to and from storage through a mapper made for each call, and reads
 * localized category lists with a hand-built JOIN query. Each write method rejects a null DTO,
 * creates a mapper, loads or creates the base model by class code and category code, copies the
 * DTO into it with CategoryDetailModelDtoConverter, writes it, and closes the mapper in a finally
 * block. init must run before any other call, because the user and group it stores are passed into
 * every mapper creation. selectCategoryDetails builds its SQL with getCategoryDetailsSQL, binds
 * the locale and an optional class code, and turns the rows into DTOs with getCategoryDetails.
 */
package jp.co.eldeto.system.datastore.application.domain.category;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetail;
import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetailInternational;
import jp.co.eldeto.foundation.datastore.application.model.category.detail.CategoryDetailBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.category.detail.CategoryDetailMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * カテゴリDTO(detail)<->CategoryDetailBaseModel/CategoryDetailInternationalModel間のマッパーです。
 */
public class CategoryDetailDtoMapper extends AbstractDtoMapper {

	/**
	 * Set by init and read by getCategoryDetailMapper; they stay null until init has run.
	 */
	private String user;
	private String group;

	/**
	 * コンストラクタ
	 */
	public CategoryDetailDtoMapper () {
		super();
	}

	@Override
	public void init (String user, String group) throws MapperException {
		this.group = group;
		this.user = user;
		super.init(user, group);
	}

	/**
	 * カテゴリを登録します。
	 * @param dto DTO
	 * @throws MapperException
	 * @throws AccessorException
	 */
	void insert (CategoryDetail dto) throws MapperException, AccessorException {
		// A null DTO throws the unchecked DataStoreSystemException, not one of the declared
		// checked exceptions.
		checkNull(dto);

		// Declared outside the try so the finally block can reach it; if mapper creation throws,
		// closeMapper is called with null.
		CategoryDetailMapper mapper = null;

		try {
			mapper = getCategoryDetailMapper();

			// There is no check for an existing row before the insert; replace is the method that
			// decides between insert and update.
			CategoryDetailBaseModel bModel =
				mapper.create(dto.getCategoryClassCode(), dto.getCategoryCode());
			// Fills notes and the per-locale names on the freshly created model before it is
			// inserted.
			CategoryDetailModelDtoConverter.dtoToModel(dto, bModel);
			mapper.insert(bModel);

		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * 既存のカテゴリを変更します。
	 * <p>
	 * 対象のモデルが存在しない場合にはエラーとなります。
	 * </p>
	 * @param dto DTO
	 * @throws MapperException
	 * @throws AccessorException
	 */
	void update (CategoryDetail dto) throws MapperException, AccessorException {
		checkNull(dto);

		CategoryDetailMapper mapper = null;

		try {
			mapper = getCategoryDetailMapper();

			CategoryDetailBaseModel bModel =
				mapper.select(dto.getCategoryClassCode(), dto.getCategoryCode());
			// A missing row fails with a MapperException keyed "not.found.update_model" plus the
			// entity config, rather than falling back to an insert.
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
				throw e;
			}
			CategoryDetailModelDtoConverter.dtoToModel(dto, bModel);
			mapper.update(bModel);
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * カテゴリを削除します。
	 * @param dto DTO
	 * @throws MapperException
	 */
	void delete (CategoryDetail dto) throws MapperException {
		checkNull(dto);

		CategoryDetailMapper mapper = null;

		try {
			mapper = getCategoryDetailMapper();

			CategoryDetailBaseModel bModel =
				mapper.select(dto.getCategoryClassCode(), dto.getCategoryCode());
			// Deleting a row that is not there is an error keyed "not.found.delete_model".
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
				throw e;
			}

			// The loaded model is deleted; apart from its two codes, the DTO's fields play no part
			// in a delete.
			mapper.delete(bModel);
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * カテゴリが存在すれば変更し、存在しなければ登録します。
	 * @param dto DTO
	 * @throws MapperException
	 * @throws AccessorException
	 */
	void replace (CategoryDetail dto) throws MapperException, AccessorException {
		checkNull(dto);

		CategoryDetailMapper mapper = null;

		try {
			mapper = getCategoryDetailMapper();

			CategoryDetailBaseModel bModel =
				mapper.select(dto.getCategoryClassCode(), dto.getCategoryCode());
			// Upsert: a missing row is created and inserted, and an existing one is overwritten
			// from the DTO and updated.
			if (bModel == null) {
				// 新規作成
				bModel = mapper.create(dto.getCategoryClassCode(), dto.getCategoryCode());
				CategoryDetailModelDtoConverter.dtoToModel(dto, bModel);
				mapper.insert(bModel);

			} else {
				// 更新
				CategoryDetailModelDtoConverter.dtoToModel(dto, bModel);
				mapper.update(bModel);

			}
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * JOINを行いカテゴリデータを取得します。
	 * @param categoryClassCode カテゴリクラスコード(nullの場合はすべて)
	 * @param locale ロケール
	 * @return カテゴリ配列
	 */
	CategoryDetail[] selectCategoryDetails (String categoryClassCode, Locale locale) throws NotExistException, AccessSecurityException, NamingException, SQLException {
		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;

		try {
			con = getConnection();

			// The SQL and the bindings must agree: the locale is always parameter 1, in the JOIN
			// condition, and the class code is parameter 2 only when a WHERE clause was added for
			// a non-null categoryClassCode.
			statement = con.prepareStatement(getCategoryDetailsSQL(categoryClassCode));
			// Compared as Locale.toString(), so Locale.JAPAN binds "ja_JP"; a null locale throws
			// NullPointerException here.
			statement.setString(1, locale.toString());
			if (categoryClassCode != null) {
				statement.setString(2, categoryClassCode);
			}
			resultSet = statement.executeQuery();

			// The rows are read in full before the finally block closes the connection, statement
			// and result set.
			return getCategoryDetails(resultSet, locale);
		} finally {
			close(con, statement, resultSet);
		}
	}

	/**
	 * Single-category lookup through the mapper; it returns null when no row matches and sets
	 * defaultLocale only after conversion. The codes are not null-checked here.
	 */
	CategoryDetail select (String categoryClassCode, String categoryCode, Locale defaultLocale) throws MapperException, AccessorException {
		CategoryDetailMapper mapper = null;

		try {
			mapper = getCategoryDetailMapper();
			CategoryDetailBaseModel model = mapper.select(categoryClassCode, categoryCode);
			if (model == null)
				return null;

			CategoryDetail dto = new CategoryDetail();
			CategoryDetailModelDtoConverter.modelToDTO(model, dto);
			dto.setDefaultLocale(defaultLocale);

			return dto;
		} finally {
			closeMapper(mapper);
		}
	}

	private CategoryDetailMapper getCategoryDetailMapper () throws MapperException {
		// A new mapper comes from the factory on every call, built from the fixed application and
		// entity names plus group and user; the caller must close it.
		return (CategoryDetailMapper)getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user);
	}

	private Entity getEntity () {
		// Used only to attach the entity config to not-found errors.
		return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
	}

	private String getApplicationName () {
		return "jp.co.melmelor.foundation.datastore.common";
	}

	private String getEntityName () {
		return "CategoryDetail";
	}

	private void checkNull (CategoryDetail dto) {
		if (dto == null) {
			throw new DataStoreSystemException("argument is null");
		}
	}


	/**
	 * ロケールを条件としてカテゴリデータを取得するSQLを作成します。
	 * @param categoryClassCode カテゴリクラスコード
	 * @return 取得SQL
	 */
	private static String getCategoryDetailsSQL (String categoryClassCode) {
		String detailB = "detail_b";
		String detailI = "detail_i";

		StringBuffer buffer = new StringBuffer();

		buffer.append("SELECT ");
		buffer.append(detailB).append(".").append(CategoryDetailSelectUtil.COLUMN_CATEGORY_CLASS_CD).append(", ");
		buffer.append(detailB).append(".").append(CategoryDetailSelectUtil.COLUMN_CATEGORY_CD).append(", ");
		buffer.append(detailI).append(".").append(CategoryDetailSelectUtil.COLUMN_NAME).append(", ");
		buffer.append(detailB).append(".").append(CategoryDetailSelectUtil.COLUMN_NOTES).append(", ");
		buffer.append(detailI).append(".").append(CategoryDetailSelectUtil.COLUMN_LOCALE_ID);

		buffer.append(" FROM ");
		buffer.append(CategoryDetailSelectUtil.TABLE_B).append(" ").append(detailB);
		// The outer join keeps base rows that have no localized row for the requested locale;
		// those come back with null name and locale id.
		buffer.append(" LEFT OUTER JOIN ");
		buffer.append(CategoryDetailSelectUtil.TABLE_I).append(" ").append(detailI);

		buffer.append(" ON (");
		buffer.append(detailB).append(".").append(CategoryDetailSelectUtil.COLUMN_CATEGORY_CLASS_CD);
		buffer.append(" = ");
		buffer.append(detailI).append(".").append(CategoryDetailSelectUtil.COLUMN_CATEGORY_CLASS_CD);
		buffer.append(" AND ");
		buffer.append(detailB).append(".").append(CategoryDetailSelectUtil.COLUMN_CATEGORY_CD);
		buffer.append(" = ");
		buffer.append(detailI).append(".").append(CategoryDetailSelectUtil.COLUMN_CATEGORY_CD);
		buffer.append(" AND ");
		buffer.append(detailI).append(".").append(CategoryDetailSelectUtil.COLUMN_LOCALE_ID);
		// The locale test sits in the ON clause, not in WHERE, so it limits which localized rows
		// join without dropping base rows.
		buffer.append(" = ?)");

		// With a null class code every class is returned, ordered by class then code; otherwise
		// the rows are filtered to the one class and ordered by code only.
		if (categoryClassCode == null) {
			buffer.append(" ORDER BY ");
			buffer.append(detailB).append(".").append(CategoryDetailSelectUtil.COLUMN_CATEGORY_CLASS_CD).append(", ");
			buffer.append(detailB).append(".").append(CategoryDetailSelectUtil.COLUMN_CATEGORY_CD);

		} else {
			buffer.append(" WHERE ");
			buffer.append(detailB).append(".").append(CategoryDetailSelectUtil.COLUMN_CATEGORY_CLASS_CD);
			buffer.append(" = ?");

			buffer.append(" ORDER BY ");
			buffer.append(detailB).append(".").append(CategoryDetailSelectUtil.COLUMN_CATEGORY_CD);
		}

		return buffer.toString();
	}

	/**
	 * 既存の ResultSet から、表示カテゴリリストを取得します。
	 * @param resultSet 結果
	 * @param defaultLocale デフォルトとなるロケール
	 * @return カテゴリリスト
	 * @exception SQLException 各種SQL例外
	 */
	private CategoryDetail[] getCategoryDetails (ResultSet resultSet, Locale defaultLocale) throws SQLException {
		List list = new ArrayList();

		while (resultSet.next()) {
			// Each row becomes its own DTO, carrying the caller's default locale.
			CategoryDetail detail = new CategoryDetail(defaultLocale);

			detail.setCategoryClassCode(resultSet.getString(CategoryDetailSelectUtil.COLUMN_CATEGORY_CLASS_CD));
			detail.setCategoryCode(resultSet.getString(CategoryDetailSelectUtil.COLUMN_CATEGORY_CD));
			detail.setNotes(resultSet.getString(CategoryDetailSelectUtil.COLUMN_NOTES));

			Locale locale = LocaleUtil.toLocale(resultSet.getString(CategoryDetailSelectUtil.COLUMN_LOCALE_ID));
			// When toLocale yields null, the DTO is added with codes and notes but no localized
			// name.
			if (locale == null) {
				list.add(detail);
			} else {
				CategoryDetailInternational iDetail = new CategoryDetailInternational();
				iDetail.setName(resultSet.getString(CategoryDetailSelectUtil.COLUMN_NAME));
				detail.putInternational(locale, iDetail);

				list.add(detail);
			}
		}

		// An empty result gives a zero-length array, never null.
		return (CategoryDetail[])list.toArray(new CategoryDetail[list.size()]);
	}
}
