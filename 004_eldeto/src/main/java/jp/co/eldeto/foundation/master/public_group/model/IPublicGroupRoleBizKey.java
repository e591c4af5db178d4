package jp.co.eldeto.foundation.master.public_group.model;

/**
 * The key of a role within a public group set.
 */
public interface IPublicGroupRoleBizKey {

    String getPublicGroupSetCd();

    /**
     * The data store keeps no such roles, so PublicGroupManager answers every role key with
     * nothing.
     */
    String getRoleCd();
}
