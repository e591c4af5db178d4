/*
 * Maps dealer public group records between DTOs and the datastore, and reads the public groups
 * attached to one deal. The write methods insert, update, delete and replace each get a mapper
 * from the factory using the group and user stored by init. They then look up or create a model by
 * the five key codes, pass the DTO through DealerPublicGroupModelDtoConverter, and close the
 * mapper in a finally block. getPublicGroups opens a JDBC connection for the stored group, runs
 * the query built by getPublicGroupsQuery, and turns each row into a PublicGroup with
 * getPublicGroup. init must run before any other call, because every path reads the stored group
 * and user.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.application.domain.deal.public_group.DealerPublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.model.deal.public_group.DealerPublicGroupBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.deal.public_group.DealerPublicGroupMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupSelectUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.structure.TermUtil;

/**
 * 取引可否パブリックグループマッパークラス<br>
 */
public class DealerPublicGroupDtoMapper extends AbstractDtoMapper {

  /**
   * User passed to init and handed to the mapper factory; it stays null until init runs.
   */
  private String user;

  /**
   * Group passed to init; it selects both the mapper and the JDBC connection that getPublicGroups
   * uses.
   */
  private String group;

  /**
   * 初期化<br>
   * 
   * @param user ユーザー
   * @param group グループ
   * @throws  MapperException マッパーエラー
   */
  @Override
  public void init(String user, String group) throws MapperException {
    // Both values are kept here because getDealerPublicGroupMapper and getPublicGroups read these
    // fields directly.
    this.group = group;
    this.user = user;
    super.init(user, group);
  }

  /**
   * 挿入<br>
   * 
   * @param dto 処理対象DTO
   * @throws  MapperException マッパーエラー
   * @throws  AccessorException アクセサエラー
   */
  void insert(DealerPublicGroup dto) throws MapperException, AccessorException {
    // Rejects a null DTO with DataStoreSystemException before any mapper is created; checkNull
    // declares no throws, so this exception is unchecked.
    checkNull(dto);

    DealerPublicGroupMapper mapper = null;

    try {
      // If this call throws, mapper is still null when the finally block runs.
      mapper = getDealerPublicGroupMapper();
      // The model is built from the five key codes with no prior select, unlike replace, which
      // looks the key up first.
      DealerPublicGroupBaseModel bModel = 
        mapper.create(
                dto.getCustomerCompanyCode(), 
                dto.getCustomerDepartmentCode(), 
                dto.getDealCode(), 
                dto.getPublicGroupSetCode(), 
                dto.getPublicGroupCode());
      // The converter runs before insert so the model is refreshed before it is written.
      DealerPublicGroupModelDtoConverter.dtoToModel(dto, bModel);
      mapper.insert(bModel);

    } finally {
      // Runs on success and on failure, so the mapper is closed on every exit path.
      closeMapper(mapper);
    }

  }

  /**
   * 変更<br>
   * 
   * @param dto 処理対象DTO
   * @throws  MapperException マッパーエラー
   * @throws  AccessorException アクセサエラー
   */
  void update(DealerPublicGroup dto) throws MapperException, AccessorException {
    checkNull(dto);

    DealerPublicGroupMapper mapper = null;

    try {
      mapper = getDealerPublicGroupMapper();
      // Loads the existing row by the same five key codes that identify it on insert.
      DealerPublicGroupBaseModel bModel = 
        mapper.select(
            dto.getCustomerCompanyCode(), 
            dto.getCustomerDepartmentCode(), 
            dto.getDealCode(), 
            dto.getPublicGroupSetCode(), 
            dto.getPublicGroupCode());

      // A missing row raises a MapperException carrying the not.found.update_model key and this
      // entity; update never falls back to inserting.
      if (bModel == null) {
        MapperException e = new MapperException();
        ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
        throw e;
      }
      
      DealerPublicGroupModelDtoConverter.dtoToModel(dto, bModel);
      mapper.update(bModel);

    } finally {
      closeMapper(mapper);
    }

  }

  /**
   * 削除<br>
   * 
   * @param dto 処理対象DTO
   * @throws  MapperException マッパーエラー
   */
  void delete(DealerPublicGroup dto) throws MapperException {
    checkNull(dto);

    DealerPublicGroupMapper mapper = null;

    try {
      mapper = getDealerPublicGroupMapper();

      DealerPublicGroupBaseModel bModel = 
        mapper.select(
            dto.getCustomerCompanyCode(), 
            dto.getCustomerDepartmentCode(), 
            dto.getDealCode(), 
            dto.getPublicGroupSetCode(), 
            dto.getPublicGroupCode());

      // Same lookup rule as update: deleting a key that is not stored raises MapperException with
      // not.found.delete_model.
      if (bModel == null) {
        MapperException e = new MapperException();
        ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
        throw e;
      }
      
      // Deletion uses the model loaded by key, so no conversion from the DTO is needed.
      mapper.delete(bModel);

    } finally {
      closeMapper(mapper);
    }
  }

  /**
   * 挿入・変更<br>
   * 
   * @param dto 処理対象DTO
   * @throws  MapperException マッパーエラー
   * @throws  AccessorException アクセサエラー
   */
  void replace(DealerPublicGroup dto) throws MapperException, AccessorException {
    checkNull(dto);

    DealerPublicGroupMapper mapper = null;

    try {
      mapper = getDealerPublicGroupMapper();

      // Chooses insert or update by whether this key is already stored. For example, a first call
      // with a new key inserts, and a second call with the same key updates that row.
      DealerPublicGroupBaseModel bModel = 
        mapper.select(
            dto.getCustomerCompanyCode(), 
            dto.getCustomerDepartmentCode(), 
            dto.getDealCode(), 
            dto.getPublicGroupSetCode(), 
            dto.getPublicGroupCode());

      if (bModel == null) {
        //挿入
        bModel = 
          mapper.create(
                  dto.getCustomerCompanyCode(), 
                  dto.getCustomerDepartmentCode(), 
                  dto.getDealCode(), 
                  dto.getPublicGroupSetCode(), 
                  dto.getPublicGroupCode());
        DealerPublicGroupModelDtoConverter.dtoToModel(dto, bModel);
        mapper.insert(bModel);

      } else {
        //変更
        DealerPublicGroupModelDtoConverter.dtoToModel(dto, bModel);
        mapper.update(bModel);

      }

    } finally {
      closeMapper(mapper);
    }

  }

  /**
   * マッパーの生成<br>
   * 
   * @return  マッパー
   * @throws  MapperException マッパーエラー
   */
  private DealerPublicGroupMapper getDealerPublicGroupMapper() throws MapperException {
    // Asks the factory for a mapper by application and entity name, with the group and user stored
    // by init, and casts the result to DealerPublicGroupMapper.
    return (DealerPublicGroupMapper) 
        getMapperFactory().createMapper(
            getApplicationName(), getEntityName(), group, user);
  }
  
  /**
   * Entity取得<br>
   * 
   * @return Entity
   */
  private Entity getEntity() {
    // Used only to tag the not-found errors raised in update and delete.
    return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
  }
  
  /**
   * アプリケーションID取得<br>
   * 
   * @return アプリケーションID
   */
  private String getApplicationName() {
    // The same literal is used by DealerPublicGroupSelectUtil for its column lookups, so the two
    // must stay in step.
    return "jp.co.melmelor.foundation.datastore.common"; 
  }
  
  /**
   * エンティティ名取得<br>
   * 
   * @return エンティティ名
   */
  private String getEntityName() {
    // Also the entity name that DealerPublicGroupSelectUtil passes to TableConfigUtil.
    return "DealerPublicGroup"; 
  }

  /**
   * NULLチェック<br>
   * 
   * @param obj 処理対象DTO
   * @throws DataStoreSystemException システム例外
   */
  private void checkNull(DealerPublicGroup obj) {
    if (obj == null) {
      throw new DataStoreSystemException("argument is null");
    }

  }
  
  /**
   * 所属パブリックグループ群取得<br>
   * <br>
   * <pre>
   * 取引先に所属しているパブリックグループ群を取得します。<br>
   * </pre>
   * @param   deal 取引先
   * @return  所属パブリックグループ群
   * @throws  NotExistException 未登録例外
   * @throws  AccessSecurityException 参照アクセス不正例外
   * @throws  NamingException ネーミングサービス例外
   * @throws  SQLException SQL例外
   */
  PublicGroup[] getPublicGroups(Deal deal) throws NotExistException, AccessSecurityException, NamingException, SQLException {

    // All three are declared outside try so the finally block can close whichever of them were
    // opened.
    Connection connection = null;
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    ArrayList arrayList = new ArrayList();

    try {
      connection = ManagerDatabaseUtil.getConnection(group);
      statement = connection.prepareStatement(getPublicGroupsQuery());
      // Parameters 1 and 2 bind the same default date to the term's start and end tests, so a term
      // joins only when start <= date < end. For example, a term from day 1 to day 5 matches on
      // day 1 and day 3 but not on day 5.
      statement.setString(1, DateUtil.dateToString(ManagerDatabaseUtil.getDefaultDate()));
      statement.setString(2, DateUtil.dateToString(ManagerDatabaseUtil.getDefaultDate()));
      // Parameter 3 limits the name join to the default locale.
      statement.setString(3, ManagerDatabaseUtil.getDefaultLocaleString());
      // Parameters 4 to 6 are the deal keys for the WHERE clause. A null deal throws
      // NullPointerException here, after the connection is opened, and finally still closes it.
      statement.setString(4, deal.getCustomerCompanyCode());
      statement.setString(5, deal.getCustomerDepartmentCode());
      statement.setString(6, deal.getDealCode());
      resultSet = statement.executeQuery();

      // Because every join is LEFT, a dealer public group with no matching term or name still
      // returns a row, and each row yields one PublicGroup.
      while (resultSet.next()) {
        arrayList.add(getPublicGroup(resultSet));
      }

    } finally {
      // Closes the connection, statement and result set even when binding or the query fails.
      ManagerDatabaseUtil.close(connection, statement, resultSet);
    }
    
    // An empty result returns a zero-length array, not null.
    return (PublicGroup[])arrayList.toArray(new PublicGroup[arrayList.size()]);

  }

  /**
   * DTO生成<br>
   * 
   * @param   resultSet 結果セット
   * @return  DTO
   * @throws  SQLException SQL例外
   */
  private PublicGroup getPublicGroup(ResultSet resultSet) throws SQLException {

    // The DTO's default date is the current time, while its locale comes from the database
    // default.
    PublicGroup dto = new PublicGroup(ManagerDatabaseUtil.getDefaultLocale(),
      new Date());
    dto.setDefaultDate(new Date());
    dto.setDefaultLocale(ManagerDatabaseUtil.getDefaultLocale());
    dto.setNotes(resultSet.getString(PublicGroupSelectUtil.COLUMN_NOTES));
    dto.setPublicGroupCode(resultSet.getString(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD));
    dto.setPublicGroupSetCode(resultSet.getString(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD));
    dto.setSortKey(resultSet.getInt(PublicGroupSelectUtil.COLUMN_SORT_KEY));

    // A term is attached only when both dates are present. A row with no active term has both
    // columns null from the LEFT JOIN and yields a PublicGroup with no terminable.
    if (resultSet.getString(PublicGroupSelectUtil.COLUMN_START_DATE) != null &&
        resultSet.getString(PublicGroupSelectUtil.COLUMN_END_DATE) != null) {

      PublicGroupTerminable terminable = new PublicGroupTerminable();
      Term term = TermUtil.getTerm(resultSet.getString(PublicGroupSelectUtil.COLUMN_START_DATE), 
                                    resultSet.getString(PublicGroupSelectUtil.COLUMN_END_DATE));
      dto.putPublicGroupTerminable(term, terminable);
      
      // Names are added only when the locale join matched, and they are keyed by the locale parsed
      // from that column.
      if (resultSet.getString(PublicGroupSelectUtil.COLUMN_LOCALE_ID_T_I) != null) {
        Locale locale = LocaleUtil.toLocale(resultSet.getString(PublicGroupSelectUtil.COLUMN_LOCALE_ID_T_I));
        PublicGroupTerminableInternational international = new PublicGroupTerminableInternational();
        international.setName(resultSet.getString(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_NAME));
        international.setNameEnglish(resultSet.getString(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_NAME_ENG));
        international.setNameSyllabary(resultSet.getString(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_NAME_SYLLABARY));
        terminable.putPublicGroupTerminableInternational(locale, international);
      }

    }

    return dto;

  }

  /**
   * 所属パブリックグループ群取得クエリ作成<br>
   * 
   * @return  所属パブリックグループ群取得クエリ
   */
  private String getPublicGroupsQuery() {
    
    // The query has six placeholders: two dates in the term join, one locale in the name join and
    // three deal keys in WHERE. Their order must match the setString indexes in getPublicGroups.
    StringBuffer buf = new StringBuffer();
    buf.append(" SELECT ");
    buf.append(DealerPublicGroupSelectUtil.TABLE_B).append(".");
    buf.append(DealerPublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD).append(", ");
    buf.append(DealerPublicGroupSelectUtil.TABLE_B).append(".");
    buf.append(DealerPublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD).append(", ");
    buf.append(PublicGroupSelectUtil.TABLE_B).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_NOTES).append(", ");
    buf.append(PublicGroupSelectUtil.TABLE_B).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_SORT_KEY).append(", ");
    buf.append(PublicGroupSelectUtil.TABLE_T).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_START_DATE).append(", ");
    buf.append(PublicGroupSelectUtil.TABLE_T).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_END_DATE).append(", ");
    buf.append(PublicGroupSelectUtil.TABLE_T_I).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_LOCALE_ID_T_I).append(", ");
    buf.append(PublicGroupSelectUtil.TABLE_T_I).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_NAME).append(", ");
    buf.append(PublicGroupSelectUtil.TABLE_T_I).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_NAME_SYLLABARY).append(", ");
    buf.append(PublicGroupSelectUtil.TABLE_T_I).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_NAME_ENG);

    buf.append(" FROM ");
    buf.append(DealerPublicGroupSelectUtil.TABLE_B);

    // Joins the public group base row on both the group code and the group set code.
    buf.append(" LEFT JOIN ");
    buf.append(PublicGroupSelectUtil.TABLE_B);
    buf.append(" ON (").append(DealerPublicGroupSelectUtil.TABLE_B).append(".");
    buf.append(DealerPublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD);
    buf.append(" = ").append(PublicGroupSelectUtil.TABLE_B).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD).append(")  ");
    buf.append(" AND (").append(DealerPublicGroupSelectUtil.TABLE_B).append(".");
    buf.append(DealerPublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
    buf.append(" = ").append(PublicGroupSelectUtil.TABLE_B).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD).append(")  ");

    buf.append(" LEFT JOIN ");
    buf.append(PublicGroupSelectUtil.TABLE_T);
    buf.append(" ON (").append(PublicGroupSelectUtil.TABLE_B).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD);
    buf.append(" = ").append(PublicGroupSelectUtil.TABLE_T).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD).append(")  ");
    buf.append(" AND (").append(PublicGroupSelectUtil.TABLE_B).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
    buf.append(" = ").append(PublicGroupSelectUtil.TABLE_T).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD).append(")  ");
    // The date test sits in the ON clause rather than WHERE, so a dealer public group with no term
    // active at the date keeps its row, with null term columns.
    buf.append(" AND (").append(PublicGroupSelectUtil.TABLE_T).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_START_DATE).append(" <= ? ");
    buf.append(" AND ").append(PublicGroupSelectUtil.TABLE_T).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_END_DATE).append(" > ?) ");

    // Name rows are joined by term code, group code and set code, and are restricted to the locale
    // bound as parameter 3.
    buf.append(" LEFT JOIN ");
    buf.append(PublicGroupSelectUtil.TABLE_T_I);
    buf.append(" ON (").append(PublicGroupSelectUtil.TABLE_T).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_TERM_CD_T);
    buf.append(" = ").append(PublicGroupSelectUtil.TABLE_T_I).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_TERM_CD_T_I).append(")  ");
    buf.append(" AND (").append(PublicGroupSelectUtil.TABLE_T).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD);
    buf.append(" = ").append(PublicGroupSelectUtil.TABLE_T_I).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD).append(")  ");
    buf.append(" AND (").append(PublicGroupSelectUtil.TABLE_T).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
    buf.append(" = ").append(PublicGroupSelectUtil.TABLE_T_I).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD).append(") ");
    buf.append(" AND (").append(PublicGroupSelectUtil.TABLE_T_I).append(".");
    buf.append(PublicGroupSelectUtil.COLUMN_LOCALE_ID_T_I).append(" = ? ) ");

    // Only this clause filters the driving table, keeping the rows of the one deal given.
    buf.append(" WHERE ");
    buf.append(DealerPublicGroupSelectUtil.TABLE_B).append(".");
    buf.append(DealerPublicGroupSelectUtil.COLUMN_CUSTOMER_COMPANY_CD).append(" = ? ");
    buf.append(" AND ").append(DealerPublicGroupSelectUtil.TABLE_B).append(".");
    buf.append(DealerPublicGroupSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD).append(" = ? ");
    buf.append(" AND ").append(DealerPublicGroupSelectUtil.TABLE_B).append(".");
    buf.append(DealerPublicGroupSelectUtil.COLUMN_DEAL_CD).append(" = ? ");

    return buf.toString();
    
  }
}
