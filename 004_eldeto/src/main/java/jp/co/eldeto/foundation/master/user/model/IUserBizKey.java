package jp.co.eldeto.foundation.master.user.model;

/**
 * The key of a user.
 */
public interface IUserBizKey {

    /**
     * The code naming the user. UserBizKey returns null until it is set.
     */
    String getUserCd();
}
