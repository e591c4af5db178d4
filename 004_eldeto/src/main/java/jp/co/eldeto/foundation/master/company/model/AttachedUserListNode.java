package jp.co.eldeto.foundation.master.company.model;

import jp.co.eldeto.foundation.master.user.model.UserListNode;

/**
 * A user attached to a department, in a list.
 */
public class AttachedUserListNode extends UserListNode {

    private static final long serialVersionUID = 1L;

    public AttachedUserListNode(String userCd) {
        // Carries only the user code; no attachment term or main flag is kept.
        super(userCd);
    }
}
