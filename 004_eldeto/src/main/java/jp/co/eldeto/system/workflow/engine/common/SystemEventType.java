package jp.co.eldeto.system.workflow.engine.common;

/**
 * Deprecated; toString lowercases the name, e.g. TASKSTART gives "taskstart".
 */
@Deprecated
public enum SystemEventType {
    FORWARD,      //移行
    MATTERSTART,  //案件開始
    MATTERCOMPLETE,  //案件完了
    TASKSTART,  //タスク開始
    TASKCOMPLETE,   //タスク完了
    BRANCH,   //Branchルール
    UNION,   //Unionルール
    ;

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return super.toString().toLowerCase();
    }
}
