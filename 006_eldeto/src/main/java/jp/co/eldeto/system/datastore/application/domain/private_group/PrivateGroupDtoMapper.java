/*
 * Maps private-group DTOs to and from stored records. Insert, update, delete, replace and single
 * selects go through a PrivateGroupMapper from the superclass's mapper factory, with
 * PrivateGroupModelDtoConverter copying fields between DTO and model. Listing all groups of one
 * owner bypasses the mapper and runs a JDBC query built from the PrivateGroupSelectUtil column
 * constants. The user and group passed to init are kept and reused for every mapper lookup, so
 * init must run before any other method. Each operation obtains its own mapper and closes it in a
 * finally block.
 */
package jp.co.eldeto.system.datastore.application.domain.private_group;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.group.PrivateGroup;
import jp.co.eldeto.foundation.datastore.application.model.private_group.group.PrivateGroupBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.private_group.group.PrivateGroupMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

public class PrivateGroupDtoMapper extends AbstractDtoMapper {
    
    /**
     * Set only by init and used only when the mapper factory is asked for a mapper.
     */
    private String user;
    private String group;
    
    /**
     * Records both values before calling the superclass's init, so every later
     * getPrivateGroupMapper call uses this caller and group.
     */
    @Override
    public void init(String user, String group) throws MapperException {
        this.group = group;
        this.user = user;
        super.init(user, group);
    }
    
    /**
     * Builds a fresh model keyed by the DTO's owner code and private group code, copies the
     * remaining fields onto it and inserts it. No existing row is looked up first.
     */
    void insert(PrivateGroup dto) throws MapperException, AccessorException {
        checkNull(dto);
        
        PrivateGroupMapper mapper = null;
        try {
            mapper = getPrivateGroupMapper();
            PrivateGroupBaseModel bModel = mapper.create(dto.getOwnerCode(), dto.getPrivateGroupCode());
            PrivateGroupModelDtoConverter.dtoToModel(dto, bModel);
            mapper.insert(bModel);
        } finally {
            // Runs in finally, so the mapper is released even when create, conversion or insert
            // throws. It receives null if the factory call itself failed.
            closeMapper(mapper);
        }
    }
    
    /**
     * Selects the current row first, so a missing record is reported as a MapperException carrying
     * the "not.found.update_model" key and the entity config.
     */
    void update(PrivateGroup dto) throws MapperException, AccessorException {
        checkNull(dto);
        
        PrivateGroupMapper mapper = null;
        try {
            mapper = getPrivateGroupMapper();
            PrivateGroupBaseModel bModel = mapper.select(dto.getOwnerCode(), dto.getPrivateGroupCode());
            
            if (bModel == null) {
                MapperException e = new MapperException();
                ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
                throw e;
            }
            
            // The selected model keeps its own key values; only the non-key fields are overwritten
            // from the DTO.
            PrivateGroupModelDtoConverter.dtoToModel(dto, bModel);
            
            mapper.update(bModel);
        } finally {
            closeMapper(mapper);
        }
    }
    
    /**
     * A missing row is reported with the "not.found.delete_model" key. Only the key codes of the
     * DTO matter here; its other fields are not read.
     */
    void delete(PrivateGroup dto) throws MapperException {
        checkNull(dto);

        PrivateGroupMapper mapper = null;
        try {
            mapper = getPrivateGroupMapper();
            
            PrivateGroupBaseModel bModel = mapper.select(dto.getOwnerCode(), dto.getPrivateGroupCode());
            if (bModel == null) {
                MapperException e = new MapperException();
                ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
                throw e;
            }
            
            mapper.delete(bModel);
        } finally {
            closeMapper(mapper);
        }
    }
    
    /**
     * Upserts by key. For example, with no row for owner "A" and group "G1", a model is created,
     * filled and inserted. If that row exists, the selected model is filled and updated instead.
     */
    void replace(PrivateGroup dto) throws MapperException, AccessorException {
        checkNull(dto);
        
        PrivateGroupMapper mapper = null;
        try {
            mapper = getPrivateGroupMapper();
            PrivateGroupBaseModel bModel = mapper.select(dto.getOwnerCode(), dto.getPrivateGroupCode());
            if (bModel == null) {
                bModel = mapper.create(dto.getOwnerCode(), dto.getPrivateGroupCode());
                PrivateGroupModelDtoConverter.dtoToModel(dto, bModel);

                mapper.insert(bModel);
            } else {
                PrivateGroupModelDtoConverter.dtoToModel(dto, bModel);
                
                mapper.update(bModel);
            }
        } finally {
            closeMapper(mapper);
        }
    }
    
    /**
     * Returns null rather than throwing when no row matches the owner and group pair, so callers
     * must check for null.
     */
    PrivateGroup select(String owner, String group) throws AccessorException, MapperException {
        
        PrivateGroupMapper mapper = null;
        try {
            mapper = getPrivateGroupMapper();
            
            PrivateGroupBaseModel model = mapper.select(owner, group);
            if (model == null) {
                return null;
            }
            
            PrivateGroup dto = new PrivateGroup();
            PrivateGroupModelDtoConverter.modelToDTO(model, dto);
            
            return dto;
        } finally {
            closeMapper(mapper);
        }
    }
    
    /**
     * Uses a raw connection instead of the mapper. The owner is bound to the query's single
     * placeholder, and rows come back ordered by sort key. An owner with no groups yields an empty
     * array.
     */
    PrivateGroup[] selectPrivateGroups(String owner) throws NotExistException, AccessSecurityException, NamingException, SQLException {
        
        Connection con = null;
        ResultSet resultSet = null;
        PreparedStatement statement = null;
        
        try {
            con = getConnection();
            statement = con.prepareStatement(getAllPrivateGroupSQL());
            statement.setString(1, owner);
            
            resultSet = statement.executeQuery();
            
            return getPrivateGroups(resultSet);
        } finally {
            // Closes connection, statement and result set together in finally. Any of them may
            // still be null if an earlier step failed.
            close(con, statement, resultSet);
        }
    }
    
    
    /**
     * The factory takes the group before the user, the reverse of init's parameter order.
     */
    private PrivateGroupMapper getPrivateGroupMapper() throws MapperException {
        return (PrivateGroupMapper) getMapperFactory().createMapper(getApplicationName(), getEntityName(), 
                group, user);
    }

    /**
     * Resolved from the same application and entity names as the mapper, and attached to the
     * not-found errors.
     */
    private Entity getEntity() {
        return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
    }
    
    private String getApplicationName()  { return "jp.co.melmelor.foundation.datastore.common"; }
    private String getEntityName()       { return "PrivateGroup"; }

    /**
     * DataStoreSystemException is thrown here without a throws clause, so it is unchecked and
     * passes straight through callers.
     */
    private void checkNull(PrivateGroup dto) {
        if (dto == null) throw new DataStoreSystemException("argument is null");
    }
    
    /**
     * Produces SELECT group_b.<owner>, group_b.<code>, ..., group_b.<sortKey> FROM <base table>
     * group_b WHERE group_b.<owner> = ? ORDER BY group_b.<sortKey>, with each name taken from
     * configuration.
     */
    private static String getAllPrivateGroupSQL() {
        
        String groupB = "group_b";
        
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT ");
        buffer.append(groupB).append(".").append(PrivateGroupSelectUtil.COLUMN_OWNER_CD).append(", ");
        buffer.append(groupB).append(".").append(PrivateGroupSelectUtil.COLUMN_PRIVATE_GROUP_CD).append(", ");
        buffer.append(groupB).append(".").append(PrivateGroupSelectUtil.COLUMN_NAME).append(", ");
        buffer.append(groupB).append(".").append(PrivateGroupSelectUtil.COLUMN_NAME_SYLLABARY).append(", ");
        buffer.append(groupB).append(".").append(PrivateGroupSelectUtil.COLUMN_NAME_ENG).append(", ");
        buffer.append(groupB).append(".").append(PrivateGroupSelectUtil.COLUMN_NOTES).append(", ");
        buffer.append(groupB).append(".").append(PrivateGroupSelectUtil.COLUMN_SORT_KEY);
        buffer.append(" FROM ");
        buffer.append(PrivateGroupSelectUtil.TABLE_B).append(" ").append(groupB);
        buffer.append(" WHERE ");
        buffer.append(groupB).append(".").append(PrivateGroupSelectUtil.COLUMN_OWNER_CD);
        buffer.append(" = ?");
        buffer.append(" ORDER BY ");
        buffer.append(groupB).append(".").append(PrivateGroupSelectUtil.COLUMN_SORT_KEY);
        
        return buffer.toString();
    }
    
    /**
     * Reads each value by bare column name. This matches the SELECT list because a qualified
     * column such as group_b.x keeps the label x. A SQL NULL sort key becomes 0 through getInt.
     */
    private PrivateGroup[] getPrivateGroups(ResultSet resultSet) throws SQLException {
        List list = new ArrayList();
        
        while (resultSet.next()) {
            PrivateGroup group = new PrivateGroup();
            
            group.setOwnerCode(resultSet.getString(PrivateGroupSelectUtil.COLUMN_OWNER_CD));
            group.setPrivateGroupCode(resultSet.getString(PrivateGroupSelectUtil.COLUMN_PRIVATE_GROUP_CD));
            group.setName(resultSet.getString(PrivateGroupSelectUtil.COLUMN_NAME));
            group.setNameSyllabary(resultSet.getString(PrivateGroupSelectUtil.COLUMN_NAME_SYLLABARY));
            group.setNameEnglish(resultSet.getString(PrivateGroupSelectUtil.COLUMN_NAME_ENG));
            group.setNotes(resultSet.getString(PrivateGroupSelectUtil.COLUMN_NOTES));
            group.setSortKey(resultSet.getInt(PrivateGroupSelectUtil.COLUMN_SORT_KEY));
            
            list.add(group);
        }
        
        return (PrivateGroup[]) list.toArray(new PrivateGroup[list.size()]);
    }
    
}
