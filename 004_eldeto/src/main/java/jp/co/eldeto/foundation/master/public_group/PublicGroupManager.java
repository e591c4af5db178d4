package jp.co.eldeto.foundation.master.public_group;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.MasterContext;
import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.foundation.master.common.search.AppCmnSearchCondition;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroup;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupBizKey;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupListNode;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupRole;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupRoleBizKey;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupRoleListNode;
import jp.co.eldeto.foundation.master.user.model.UserBizKey;
import jp.co.eldeto.foundation.master.user.model.UserListNode;

/**
 * Public groups and their users as the data store of the session's login group keeps them (the data
 * store's public group manager). The data store keeps no roles within public groups, so there is no
 * such role, term or holder. The lists come in the data store's order.
 */
public class PublicGroupManager {

    /**
     * All lookups go through this manager for the login group of the session.
     */
    private final jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupManager manager;

    /** The manager of the user on the data store of the session's login group. */
    public PublicGroupManager(String userId, Locale locale) throws BizApiException {
        try {
            this.manager = jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupManager
                    .getPublicGroupManager(userId, MasterContext.getLoginGroupId());
        } catch (ManagerException e) {
            throw new BizApiException(e);
        }
    }

    /** The public group valid on the date; null when it is not stored or has no term on the date. */
    public PublicGroup getPublicGroup(PublicGroupBizKey bizKey, Date date, Locale locale, boolean withExtension)
            throws BizApiException {
        jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup group = find(bizKey);
        // A group that is stored but has no term covering the date gives null, the same as one
        // that is not stored.
        if (group == null || group.getPublicGroupTerminable(date) == null) {
            return null;
        }
        // The model keeps the date, so its later locale lookups read the names valid on that day.
        return new PublicGroup(group, date);
    }

    /** The terms of the public group. */
    public ITerm[] getPublicGroupTermList(PublicGroupBizKey bizKey) throws BizApiException {
        jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup group = find(bizKey);
        // An unknown group gives an empty array, not null.
        return group == null ? new ITerm[0] : MasterContext.toTerms(group.getTerms());
    }

    /** The terms in which the user belongs to the public group. */
    public ITerm[] getUserAttachTermList(PublicGroupBizKey bizKey, UserBizKey userBizKey) throws BizApiException {
        try {
            // the data store's manager hands the user, the set and the group on in this order
            PublicGroupAttach attach = manager.getPublicGroupAttach(userBizKey.getUserCd(), bizKey.getPublicGroupSetCd(),
                    bizKey.getPublicGroupCd());
            // With no attachment this gives an empty array, unlike CompanyManager's attach terms,
            // which give null.
            return attach == null ? new ITerm[0] : MasterContext.toTerms(attach.getTerms());
        } catch (ManagerException | DataStoreSystemException e) {
            throw new BizApiException(e);
        }
    }

    /** The users of the public group on the date. */
    public UserListNode[] listUserWithPublicGroup(PublicGroupBizKey bizKey, AppCmnSearchCondition condition, Date date,
            Locale locale) throws BizApiException {
        try {
            List<UserListNode> list = new ArrayList<UserListNode>();
            // The set and group codes both come from the key; the date picks which members are
            // listed.
            for (User user : manager.getMember(bizKey.getPublicGroupSetCd(), bizKey.getPublicGroupCd(), date)) {
                list.add(new UserListNode(user.getUserCode()));
            }
            return list.toArray(new UserListNode[0]);
        } catch (ManagerException | DataStoreSystemException e) {
            throw new BizApiException(e);
        }
    }

    /** The public groups the user belongs to on the date. */
    public PublicGroupListNode[] listPublicGroupWithUser(UserBizKey userBizKey, AppCmnSearchCondition condition,
            Date date, Locale locale) throws BizApiException {
        try {
            List<PublicGroupListNode> list = new ArrayList<PublicGroupListNode>();
            for (jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup group : manager
                    .getAttachedPublicGroups(userBizKey.getUserCd(), date)) {
                // The node takes its set and group codes from the data store's group, not from the
                // user key.
                list.add(new PublicGroupListNode(group.getPublicGroupSetCode(), group.getPublicGroupCode()));
            }
            return list.toArray(new PublicGroupListNode[0]);
        } catch (ManagerException | DataStoreSystemException e) {
            throw new BizApiException(e);
        }
    }

    /** None: the data store keeps no roles within public groups. */
    public PublicGroupRole getPublicGroupRole(PublicGroupRoleBizKey bizKey, Date date, Locale locale,
            boolean withExtension) throws BizApiException {
        // Null, the same answer getPublicGroup gives for a group not found.
        return null;
    }

    /** None: the data store keeps no roles within public groups. */
    public ITerm[] getPublicGroupRoleTermList(PublicGroupRoleBizKey bizKey) throws BizApiException {
        // The role lists and terms give empty arrays rather than null, so callers can loop over
        // them without a check.
        return new ITerm[0];
    }

    /** None: the data store keeps no roles within public groups. */
    public UserListNode[] listUserWithPublicGroupRole(PublicGroupRoleBizKey bizKey, AppCmnSearchCondition condition,
            Date date, Locale locale) throws BizApiException {
        return new UserListNode[0];
    }

    /** None: the data store keeps no roles within public groups. */
    public UserListNode[] listUserWithPublicGroupRoleOnPublicGroup(PublicGroupRoleBizKey bizKey,
            PublicGroupBizKey publicGroupBizKey, AppCmnSearchCondition condition, Date date, Locale locale)
            throws BizApiException {
        return new UserListNode[0];
    }

    /** None: the data store keeps no roles within public groups. */
    public PublicGroupRoleListNode[] listPublicGroupRoleWithUser(UserBizKey userBizKey, AppCmnSearchCondition condition,
            Date date, Locale locale) throws BizApiException {
        return new PublicGroupRoleListNode[0];
    }

    private jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup find(
            PublicGroupBizKey bizKey) throws BizApiException {
        try {
            return manager.getPublicGroup(bizKey.getPublicGroupSetCd(), bizKey.getPublicGroupCd());
        } catch (ManagerException | DataStoreSystemException e) {
            throw new BizApiException(e);
        }
    }
}
