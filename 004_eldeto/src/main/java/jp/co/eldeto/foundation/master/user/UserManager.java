package jp.co.eldeto.foundation.master.user;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.MasterContext;
import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.foundation.master.user.model.User;
import jp.co.eldeto.foundation.master.user.model.UserBizKey;

/**
 * Users as the data store of the session's login group keeps them (the data store's user manager).
 */
public class UserManager {

    private final jp.co.eldeto.foundation.datastore.application.domain.user.UserManager manager;

    /** The manager of the user on the data store of the session's login group. */
    public UserManager(String userId, Locale locale) throws BizApiException {
        try {
            this.manager = jp.co.eldeto.foundation.datastore.application.domain.user.UserManager.getUserManager(userId,
                    MasterContext.getLoginGroupId());
        } catch (ManagerException e) {
            throw new BizApiException(e);
        }
    }

    /** The user valid on the date; null when it is not stored or has no term on the date. */
    public User getUser(UserBizKey bizKey, Date date, Locale locale, boolean withExtension) throws BizApiException {
        jp.co.eldeto.foundation.datastore.application.domain.user.User user = find(bizKey);
        if (user == null || user.getUserTerminable(date) == null) {
            return null;
        }
        return new User(user, date);
    }

    /** The terms of the user; null when the user is not stored. */
    public ITerm[] getUserTermList(UserBizKey bizKey) throws BizApiException {
        jp.co.eldeto.foundation.datastore.application.domain.user.User user = find(bizKey);
        return user == null ? null : MasterContext.toTerms(user.getTerms());
    }

    private jp.co.eldeto.foundation.datastore.application.domain.user.User find(UserBizKey bizKey)
            throws BizApiException {
        try {
            return manager.getUser(bizKey.getUserCd());
        } catch (ManagerException | DataStoreSystemException e) {
            throw new BizApiException(e);
        }
    }
}
