package jp.co.eldeto.system.workflow.engine.common;

public enum ActionEventType {
    DRAFT,      //申請
    APPLY,      //申請後整理
    REAPPLY,    //再申請
    APPLYFROMUNAPPLY,    //以前未申請の申請
    APPROVE,    //承認
    APPROVEEND, //完了
    DENY,       //否認
    DISCONTINUE,//中止
    SENDBACK,   //差戻
    PULLBACK,   //引戻
    MATTERHANDLE,   //案件操作
    RESERVE,      //承認予約
    RESERVECANCEL,//予約解除
    ;

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // toString lowercases the constant name, e.g. APPROVEEND gives "approveend"; code keyed on
        // these strings depends on it.
        return super.toString().toLowerCase();
    }
}
