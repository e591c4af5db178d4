/*
 * Reads and writes rows of the unit entity, each a unit code with a unit name. Single-row insert,
 * update, delete, replace and name lookups go through a UnitMapper. Each call fetches that mapper
 * from the mapper factory and closes it in a finally block, and UnitModelDtoConverter copies the
 * name from the Unit DTO into the model. Listing all units bypasses the mapper and runs a plain
 * SELECT over JDBC on a connection chosen by the group. init must run first so that user and group
 * are set for both paths.
 */
package jp.co.eldeto.system.datastore.application.domain.unit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.model.unit.UnitBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.unit.UnitMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

public class UnitDtoMapper extends AbstractDtoMapper {

    private String user;

    private String group;

    private static final String COLUMN_UNIT_CD = "unit_cd";

    private static final String COLUMN_UNIT_NAME = "unit_name";

    private static final String TABLE_UNIT_B = "b_m_unit_b";

    /**
     * 初期化します。
     */
    @Override
    public void init(String user, String group) throws MapperException {
        // Both values are stored because getUnitMapper passes them to the factory and getUnitMap
        // opens its connection by group.
        this.group = group;
        this.user = user;
        super.init(user, group);
    }

    /**
     * dto を insert します。
     * 
     * @param dto DTO オブジェクト。
     * @throws MapperException 処理に失敗しました。
     * @throws AccessorException モデルの操作に失敗しました。
     */
    void insert(Unit dto) throws MapperException, AccessorException {
        // nullチェック
        checkNull(dto);

        // model 取得
        UnitMapper mapper = null;
        try {
            mapper = getUnitMapper();
            // 新規モデルを取得します。
            UnitBaseModel bModel = mapper.create(dto.getUnitCode());
            // モデルに DTO の値を設定します。
            UnitModelDtoConverter.dtoToModel(dto, bModel);
            // insert
            mapper.insert(bModel);
        } finally {
            // Runs even when create, conversion or insert throws. mapper may still be null here if
            // getUnitMapper itself failed.
            closeMapper(mapper);
        }
    }

    /**
     * dto を update します。
     * 
     * @param dto DTO オブジェクト。
     * @throws MapperException 処理に失敗しました。
     * @throws AccessorException モデルの操作に失敗しました。
     */
    void update(Unit dto) throws MapperException, AccessorException {
        // nullチェック
        checkNull(dto);

        // model 取得
        UnitMapper mapper = null;
        try {
            mapper = getUnitMapper();
            // 更新モデルを取得します。
            UnitBaseModel bModel = mapper.select(dto.getUnitCode());
            // An update needs an existing row for the code. Otherwise the error carries the key
            // "not.found.update_model" together with the entity config.
            if (bModel == null) {
                MapperException e = new MapperException();
                // 更新対象のデータが存在しません。
                ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
                throw e;
            }
            // モデルに DTO の値を設定します。
            UnitModelDtoConverter.dtoToModel(dto, bModel);
            // update
            mapper.update(bModel);
        } finally {
            closeMapper(mapper);
        }
    }

    /**
     * dto を delete します。
     * 
     * @param dto DTO オブジェクト。
     * @throws MapperException 処理に失敗しました。
     */
    void delete(Unit dto) throws MapperException {
        // nullチェック
        checkNull(dto);

        // model 取得
        UnitMapper mapper = null;
        try {
            mapper = getUnitMapper();
            // 選択処理を行います。
            UnitBaseModel bModel = mapper.select(dto.getUnitCode());
            // Deleting an unknown code fails the same way, with the key "not.found.delete_model".
            if (bModel == null) {
                MapperException e = new MapperException();
                // 削除対象のデータが存在しません。
                ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
                throw e;
            }
            // delete
            mapper.delete(bModel);
        } finally {
            closeMapper(mapper);
        }
    }

    /**
     * dto が存在している場合は update します。 存在していない場合は insert します。
     * 
     * @param dto DTO オブジェクト。
     * @throws MapperException 処理に失敗しました。
     * @throws AccessorException モデルの操作に失敗しました。
     */
    void replace(Unit dto) throws MapperException, AccessorException {
        // nullチェック
        checkNull(dto);

        // model 取得
        UnitMapper mapper = null;
        try {
            mapper = getUnitMapper();
            // 更新対象取得
            UnitBaseModel bModel = mapper.select(dto.getUnitCode());
            // Select and write use one mapper. If no row exists, it inserts with the DTO's code;
            // if a row is found, that row is refreshed and updated in place.
            if (bModel == null) {
                // 登録処理
                // 新規モデルを取得します。
                bModel = mapper.create(dto.getUnitCode());

                // モデルに DTO の値を設定します。
                UnitModelDtoConverter.dtoToModel(dto, bModel);

                // insert
                mapper.insert(bModel);
            } else {
                // 更新処理
                // モデルに DTO の値を設定します。
                UnitModelDtoConverter.dtoToModel(dto, bModel);

                // update
                mapper.update(bModel);
            }
        } finally {
            closeMapper(mapper);
        }
    }

    /**
     * UnitMapper のインスタンスを取得します。
     * 
     * @return UnitMapper インスタンス。
     * @throws MapperException 処理に失敗しました。
     */
    private UnitMapper getUnitMapper() throws MapperException {
        // Each call asks the factory for a new mapper bound to this application name, the entity
        // "Unit", the group and the user. Callers close it through closeMapper.
        return (UnitMapper)getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user);
    }

    private Entity getEntity() {
        // Returns the entity configuration for the same application name and entity name used to
        // create mappers; it is attached to not-found errors.
        return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
    }

    /**
     * アプリケーションIDを返します。
     */
    private String getApplicationName() {
        // Fixed identifier shared by getUnitMapper and getEntity. Changing it changes what both
        // the mapper and the configuration resolve to.
        return "jp.co.melmelor.foundation.datastore.common";
    }

    /**
     * エンティティ名を返します。
     */
    private String getEntityName() {
        return "Unit";
    }

    /**
     * null チェックを行います。
     */
    private void checkNull(Unit dto) {
        // Guards only the DTO object. A null unit code inside it is passed on to the mapper
        // unchecked.
        if (dto == null) {
            // argument is null
            throw new DataStoreSystemException("argument is null");
        }
    }

    /**
     * 単位Mapを取得します。
     * 
     * @return 単位Map
     * @throws NotExistException
     * @throws AccessSecurityException
     * @throws NamingException
     * @throws SQLException
     */
    public Map getUnitMap() throws NotExistException, AccessSecurityException, NamingException, SQLException {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        String result = null;
        try {
            // The connection is picked by group alone; the user plays no part in this query.
            con = ManagerDatabaseUtil.getConnection(group);
            stmt = con.prepareStatement(getUnitMapSQL());
            resultSet = stmt.executeQuery();
            return getUnitMap(resultSet);
        } finally {
            // Closes the connection, statement and result set even when the query or the map
            // building throws.
            ManagerDatabaseUtil.close(con, stmt, resultSet);
        }
    }

    private String getUnitMapSQL() {

        // The built SQL is "SELECT unit_b.unit_cd,unit_b.unit_name FROM b_m_unit_b unit_b". It has
        // no WHERE clause, so every unit row is returned.
        StringBuffer buffer = new StringBuffer();

        buffer.append("SELECT ");

        buffer.append("unit_b").append(".").append(COLUMN_UNIT_CD).append(",");

        buffer.append("unit_b").append(".").append(COLUMN_UNIT_NAME);

        buffer.append(" FROM ");

        buffer.append(TABLE_UNIT_B).append(" unit_b");

        return buffer.toString();
    }

    /**
     * 単位コードから単位名を取得します。
     * 
     * @param unitCode 単位コード
     * @return 単位名
     * @throws AccessorException
     * @throws MapperException
     */
    public String getUnitName(String unitCode) throws AccessorException, MapperException {
        UnitMapper mapper = null;
        try {
            mapper = getUnitMapper();
            // Returns null for an unknown code instead of raising the not-found error used by
            // update and delete.
            UnitBaseModel model = mapper.select(unitCode);
            if (model == null) {
                return null;
            }
            return model.getUnitName();
        } finally {
            closeMapper(mapper);
        }
    }

    private Map getUnitMap(ResultSet resultSet) throws NotExistException, AccessSecurityException, NamingException,
            SQLException {

        Map map = new HashMap();

        while (resultSet.next()) {

            // Columns are read by their bare labels, which JDBC resolves without the unit_b alias.
            String unitCode = resultSet.getString(COLUMN_UNIT_CD);

            String unitName = resultSet.getString(COLUMN_UNIT_NAME);

            // A repeated code keeps the name from the last row read. A null code or name is stored
            // as given, since HashMap accepts nulls.
            map.put(unitCode, unitName);

        }

        return map;

    }

}
