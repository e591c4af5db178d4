/*
 * Manager-level user operations over UserDtoMapper that check arguments, set the account flag from
 * the group's AccountManager before writes, and turn lower-level exceptions into ManagerException
 * or DataStoreSystemException. init must be called before any operation, since it creates the
 * mapper and account manager and stores the user and group ids that getUserId and getGroupId later
 * return.
 */
package jp.co.eldeto.system.datastore.application.domain.user;

import java.sql.SQLException;

import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.datastore.exception.MapperDAOException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

public class UserManagerUtil {

    private String group = null;

    private String user = null;

    private UserDtoMapper userMapper = null;

    private AccountManager account = null;

    /**
     * Initialisation failures of the mapper or the account manager both surface as
     * DataStoreSystemException.
     */
    public void init(String user, String group) throws ManagerException {
        try {
            this.group = group;
            this.user = user;

            userMapper = new UserDtoMapper();
            userMapper.init(user, group);
            account = new AccountManager(group);

        } catch (MapperException e) {
            String message = SystemExceptionUtil.getMessage("manager.initialize.error");
            throw new DataStoreSystemException(message, e);
        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);
        }
    }

    public void addUser(User user) throws ManagerException {
        try {
            checkNull(user);
            // The flag is recomputed on every add, overwriting whatever the caller set; a user
            // code the account manager contains gets "1".
            user.setAccountFlag(getAccountFlag(user.getUserCode()));

            userMapper.insert(user);

        } catch (DataStoreApplicationException e) {
            throw new ManagerException(ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);

        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);

        } catch (DataStoreSystemException e) {
            // An SQL failure, direct or wrapped one level inside MapperDAOException, becomes a
            // ManagerException; in the wrapped case the message is taken from the
            // MapperDAOException, not the SQLException. Anything else, such as the null-argument
            // error from checkNull, which has no cause, is rethrown unchanged.
            ManagerException resultException = null;
            if (e.getCause() instanceof SQLException) {
                resultException = new ManagerException(e.getCause().getMessage());
                throw resultException;
            } else if (e.getCause() instanceof MapperDAOException) {
                if (e.getCause().getCause() instanceof SQLException) {
                    resultException = new ManagerException(e.getCause().getMessage());
                    throw resultException;
                }
            }
            throw e;
        }

    }

    /**
     * Same flow and exception handling as addUser, but the mapper rejects a user code that has no
     * stored record.
     */
    public void updateUser(User user) throws ManagerException {

        try {
            checkNull(user);
            user.setAccountFlag(getAccountFlag(user.getUserCode()));
            userMapper.update(user);

        } catch (DataStoreApplicationException e) {
            throw new ManagerException(ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);

        } catch (AccessSecurityException e) {
            throw new DataStoreSystemException(e);

        } catch (DataStoreSystemException e) {
            ManagerException resultException = null;
            if (e.getCause() instanceof SQLException) {
                resultException = new ManagerException(e.getCause().getMessage());
                throw resultException;
            } else if (e.getCause() instanceof MapperDAOException) {
                if (e.getCause().getCause() instanceof SQLException) {
                    resultException = new ManagerException(e.getCause().getMessage());
                    throw resultException;
                }
            }
            throw e;
        }

    }

    /**
     * No account flag is set for deletion, and only application exceptions are translated; system
     * exceptions pass through untouched.
     */
    public void deleteUser(User user) throws ManagerException {

        try {
            checkNull(user);
            userMapper.delete(user);
        } catch (DataStoreApplicationException e) {
            throw new ManagerException(ManagerErrorUtil.getMessage(e.getKey(), e.getValues()), e);
        }
    }

    public User getUser(String code) throws ManagerException {

        try {
            checkNull(code);
            // Returns null when no user has this code; the default date and locale come from
            // ManagerDatabaseUtil.
            User resultUser = userMapper.select(code, ManagerDatabaseUtil.getDefaultDate(), ManagerDatabaseUtil.getDefaultLocale());
            return resultUser;
        } catch (DataStoreApplicationException e) {
            throw ManagerErrorUtil.handleDataStoreApplicationException(e);
        }

    }

    private String getAccountFlag(String userId) throws AccessSecurityException {

        // "1" when the account manager contains this id, otherwise "0".
        return (account.contains(userId)) ? "1" : "0";
    }

    private void checkNull(Object argument) throws ManagerException {

        if (argument == null) { throw new DataStoreSystemException(SystemExceptionUtil.getMessage("argument.error")); }
    }

    public String getGroupId() {
        return this.group;
    }

    public String getUserId() {
        return this.user;
    }
}
