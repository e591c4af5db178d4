package jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic;

import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;

/**
 * 各自拡張クラスはこのインターフェースを継承させる必要があります。
 */
public interface IExtendLogic {

    /**
     * ユーザーデータ一覧を返却します。
     *
     * @param workflowParam 承認パラメータ
     * @return ユーザーデータ一覧
     * @throws WorkflowException ワークフロー例外
     */
    public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam) throws WorkflowException;

    /**
     * <ユーザーコード、ユーザー名>の一覧を返却します。
     *
     * @param workflowParam 承認パラメータ
     * @param condition ユーザー絞込み条件
     * @return Mapオブジェクト
     * @throws WorkflowException ワークフロー例外
     */
    public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] condition) throws WorkflowException;

    /**
     *  承認経路設定画面の詳細情報を表示する為の情報を返却します。<br>
     *
     * @param workflowParam 承認パラメータ
     * @param condition ユーザー絞込み条件
     * @return Mapオブジェクト
     * @throws WorkflowException ワークフロー例外
     */
    public Map<String, ITargetData[]> getUserInfoList(WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] condition) throws WorkflowException;

    /**
     * ワークフロー開始日時と終了日時の情報より、有効な承認者を抽出します。<br>
     *
     * @param workflowParam 承認パラメータ
     * @param actStartDate ワークフロー開始日
     * @param actLimitDate ワークフロー終了期限日
     * @return TargetActUserDataModelの配列
     * @throws WorkflowException ワークフロー例外
     */
    public TargetActUserDataModel[] getTargetActUserList(WorkflowAuthorityParameter workflowParam, Date actStartDate, Date actLimitDate) throws WorkflowException;

    /**
     * プラグインのディスプレイ名を返却します。<br>
     * 必要な場合、業務拡張にて実装を行ってください。<br>
     *
     * @param workflowParam 承認パラメータ
     * @return 表示名称表示(多言語対応)
     * @throws WorkflowException ワークフロー例外
     */
    public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException;

    /**
     * ターゲットコードとして使用している値を抽出し配列化します。<br>
     *
     * @param workflowParam 承認パラメータ
     * @throws WorkflowException ワークフロー例外
     * @return String[] 対象のターゲットコード
     */
    public String[] getBizKeys(WorkflowParameter workflowParam) throws WorkflowException;
}
