/*
 * Gives manager-level access to private groups and their member attachments. It wraps
 * PrivateGroupDtoMapper for group records and PrivateGroupAttachDtoMapper for memberships, both
 * built by init with the same user and group. Arguments are checked for null before any mapper
 * call. Application-level datastore errors become ManagerException with a looked-up message.
 * Checked JDBC and lookup exceptions from the list queries are rethrown as
 * DataStoreSystemException.
 */
package jp.co.eldeto.system.datastore.application.domain.private_group;

import java.sql.SQLException;
import java.util.Date;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.group.PrivateGroup;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

public class PrivateGroupManagerUtil {
    
    private String group = null;
    private String user = null;
    
    /**
     * Both mappers stay null until init runs, so every other operation requires init to be called
     * first.
     */
    private PrivateGroupDtoMapper groupMapper = null;
    private PrivateGroupAttachDtoMapper attachMapper = null; 
    
    /**
     * Builds and initialises both mappers with the same user and group. A MapperException from
     * either is rethrown as DataStoreSystemException with the "manager.initialize.error" message.
     */
    public void init(String user, String group) throws ManagerException {
        try {
            this.group = group;
            this.user = user;
            
            groupMapper = new PrivateGroupDtoMapper();
            groupMapper.init(user, group);
            
            attachMapper = new PrivateGroupAttachDtoMapper();
            attachMapper.init(user, group);            
        } catch (MapperException e) {
            String message = SystemExceptionUtil.getMessage("manager.initialize.error");
            throw new DataStoreSystemException(message, e);
        }
    }

    /**
     * The message for the ManagerException is resolved from the application exception's key and
     * values, and the original exception is kept as the cause.
     */
    public void addPrivateGroup(PrivateGroup group) throws ManagerException {
        try {
            checkNull(group);
            groupMapper.insert(group);
        } catch (DataStoreApplicationException e) {
            throw new ManagerException(ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch (DataStoreSystemException e) {
            // System exceptions from the insert are passed to ManagerErrorUtil rather than
            // rethrown directly here.
            ManagerErrorUtil.handleDataStoreSystemException(e);
        }
    }
    
    public void updatePrivateGroup(PrivateGroup group) throws ManagerException {
        try {
            checkNull(group);
            groupMapper.update(group);
        } catch (DataStoreApplicationException e) {
            throw new ManagerException(ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        } catch (DataStoreSystemException e) {
            ManagerErrorUtil.handleDataStoreSystemException(e);
        }
    }
    
    /**
     * Unlike add and update, only application exceptions are caught here; system exceptions from
     * the delete propagate unchanged.
     */
    public void deletePrivateGroup(PrivateGroup group) throws ManagerException {
        try {
            checkNull(group);
            groupMapper.delete(group);
        } catch (DataStoreApplicationException e) {
            throw new ManagerException(ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        }
    }
    
    /**
     * Uses the attachment mapper's replace, so setting a member either creates or overwrites its
     * attachment.
     */
    public void setMember(PrivateGroupAttach member) throws ManagerException {
        try {
            checkNull(member);
            attachMapper.replace(member);
        } catch (DataStoreApplicationException e) {
            throw new ManagerException(ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        }
    }
    
    public void deleteMember(PrivateGroupAttach member) throws ManagerException {
        try {
            checkNull(member);
            attachMapper.delete(member);
        } catch (DataStoreApplicationException e) {
            throw new ManagerException(ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        }
    }
    
    /**
     * Both codes are required. A missing record yields null from the mapper rather than an
     * exception.
     */
    public PrivateGroup getPrivateGroup(String owner, String group) throws ManagerException {
        try {
            checkNull("ownerCode", owner);
            checkNull("privateGroupCode", group);
            
            return groupMapper.select(owner, group);
        } catch (DataStoreApplicationException e) {
            throw ManagerErrorUtil.handleDataStoreApplicationException(e);
        }
    }
    
    /**
     * With no throws clause, the four checked exceptions from the JDBC query are all rethrown as
     * the unchecked DataStoreSystemException.
     */
    public PrivateGroup[] getPrivateGroups(String owner) {
        try {
            checkNull("ownerCode", owner);
            
            return groupMapper.selectPrivateGroups(owner);
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        }
    }
    
    /**
     * Uses ManagerDatabaseUtil's default date as the date argument.
     */
    public User[] getMember(String owner, String group) {
        return getMember(owner, group, ManagerDatabaseUtil.getDefaultDate());
    }
    
    public User[] getMember(String owner, String group, Date date) {
        try {
            checkNull("ownerCode", owner);
            checkNull("privateGroupCode", group);
            checkNull("date", date);
            
            // The default locale is supplied here, so callers choose only owner, group and date.
            return attachMapper.selectMember(owner, group, date, ManagerDatabaseUtil.getDefaultLocale());
        } catch (NotExistException e) {
            throw new DataStoreSystemException(e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        } catch (NamingException e) {
            throw new DataStoreSystemException(e);
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);
        }
    }
    
    /**
     * Used for whole-object arguments; its message comes from the "argument.error" key.
     */
    private void checkNull(Object argument) throws ManagerException {
        if (argument == null) {
            throw new DataStoreSystemException(SystemExceptionUtil.getMessage("argument.error"));
        }
    }
    
    /**
     * Used for individual parameters. The message names the attribute, for example "ownerCode is
     * null".
     */
    private void checkNull(String attributeName, Object value) {
        if (value == null) {
            throw new DataStoreSystemException(attributeName + " is null");
        }
    }
    
    /**
     * Returns the group given to init, or null before init.
     */
    public String getGroupId() {
        return group;
    }
    
    public String getUserId() {
        return user;
    }
}
