/*
 * Receives one row of a query joining executable users with their organization data, mapping
 * result columns only and naming no table, and exposes getters only. Rows for the same user share
 * the four key columns and differ in the organization columns, so equals and hashCode look only at
 * the keys. getActvExecutableUserDataModel splits off the user part of a row, and
 * getActvUserOrgzDataModel splits off the organization part, returning null when the NO column is
 * null.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 実行ユーザ結合モデルクラス
 * <p>※テーブルに直接保持する用途ではなく、実行可能ユーザと組織情報を結合した取得結果に使用する。</p>
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class ActvExecutableUserOrgzParallelModel {

    // -----------------------------------------------------------------------------
    // 主キー
    // -----------------------------------------------------------------------------
    /** システム案件ID */
    @WorkflowDAOPrimaryField(columnName = "SYSTEM_MATTER_ID", mapping = MappingType.RESULT)
    private String systemMatterId;

    /** ノードID */
    @WorkflowDAOPrimaryField(columnName = "NODE_ID", mapping = MappingType.RESULT)
    private String nodeId;

    /** 実行可能ユーザコード */
    @WorkflowDAOPrimaryField(columnName = "AUTH_USER_CODE", mapping = MappingType.RESULT)
    private String authUserCode;

    /** ロケールID */
    @WorkflowDAOPrimaryField(columnName = "LOCALE_ID", mapping = MappingType.RESULT)
    private String localeId;


    // -----------------------------------------------------------------------------
    // フィールド
    // -----------------------------------------------------------------------------
    /** 実行可能ユーザ名 */
    @WorkflowDAOField(columnName = "AUTH_USER_NAME", mapping = MappingType.RESULT, required = false)
    private String authUserName;

    /** 無効フラグ */
    @WorkflowDAOField(columnName = "INVALID_FLAG", mapping = MappingType.RESULT, required = false)
    private String invalidFlag;
    /** 管理ID */
    @WorkflowDAOField(columnName = "NO", mapping = MappingType.RESULT, required = false)
    private String no;

    /** 実行可能企業コード */
    @WorkflowDAOField(columnName = "AUTH_COMPANY_CODE", mapping = MappingType.RESULT, required = false)
    private String authCompanyCode;

    /** 実行可能企業名 */
    @WorkflowDAOField(columnName = "AUTH_COMPANY_NAME", mapping = MappingType.RESULT, required = false)
    private String authCompanyName;

    /** 実行可能組織セットコード */
    @WorkflowDAOField(columnName = "AUTH_ORGZ_SET_CODE", mapping = MappingType.RESULT, required = false)
    private String authOrganizationSetCode;

    /** 実行可能組織コード */
    @WorkflowDAOField(columnName = "AUTH_ORGZ_CODE", mapping = MappingType.RESULT, required = false)
    private String authOrganizationCode;

    /** 実行可能組織名 */
    @WorkflowDAOField(columnName = "AUTH_ORGZ_NAME", mapping = MappingType.RESULT, required = false)
    private String authOrganizationName;


    // ---------------------------------------------------------------------------
    // メソッド
    // ---------------------------------------------------------------------------
    /**
     * プライマリキーの値に矛盾がないかを判定します。
     * @param obj チェック対象のインスタンス
     * @return <p>プライマリキーの値に矛盾がない場合 =&gt; true</p>
     * <p>上記以外の場合 =&gt; false</p>
     */
    @Override
    public boolean equals(Object obj) {

        // nullチェック
        if (getAuthUserCode() == null) {
            // A row without a user code is never equal to another, and the early return keeps the
            // user-code comparison below from dereferencing null.
            return false;
        }

        // check対象がActvExecutableUserOrgzParallelModelじゃない場合は実行しない
        if (!(obj instanceof ActvExecutableUserOrgzParallelModel)) {
            // null also fails instanceof, so a null argument returns false here.
            return false;
        }

        // システム案件IDが異なる場合は不正
        if (!getSystemMatterId().equals(((ActvExecutableUserOrgzParallelModel)obj).getSystemMatterId())) {
            return false;
        }

        // ノードIDが異なる場合は不正
        if (!getNodeId().equals(((ActvExecutableUserOrgzParallelModel)obj).getNodeId())) {
            return false;
        }

        // ロケールIDが異なる場合は不正
        if (!getLocaleId().equals(((ActvExecutableUserOrgzParallelModel)obj).getLocaleId())) {
            return false;
        }

        // 実行可能ユーザコードが異なる場合は不正
        if (!getAuthUserCode().equals(((ActvExecutableUserOrgzParallelModel)obj).getAuthUserCode())) {
            // Only the four keys are compared, so two rows of one user with different
            // organizations are equal; this side's system matter ID, node ID and locale ID must be
            // non-null because each is the receiver of equals.
            return false;
        }

        return true;
    }

    /**
     * ヘッシュコードを返します。
     * @return ヘッシュコード
     */
    @Override
    public int hashCode() {

        int result = 17;

        result += 31 * getSystemMatterId().hashCode();
        result += 31 * getNodeId().hashCode();
        result += 31 * getLocaleId().hashCode();
        // Uses the same four fields as equals, each added with multiplier 31 to the start value
        // 17, so equal rows hash alike; field hashes 1, 2, 3 and 4 give 17 + 31 + 62 + 93 + 124 =
        // 327. Every key must be non-null or this throws NullPointerException.
        result += 31 * getAuthUserCode().hashCode();

        return result;
    }

    /**
     * システム案件IDを返します。
     * @return システム案件ID
     */
    public String getSystemMatterId() {

        return this.systemMatterId;
    }

    /**
     * ノードIDを返します。
     * @return ノードID
     */
    public String getNodeId() {

        return this.nodeId;
    }

    /**
     * 実行可能ユーザコードを返します。
     * @return 実行可能ユーザコード
     */
    public String getAuthUserCode() {

        return this.authUserCode;
    }

    /**
     * ロケールIDを返します。
     * @return ロケールID
     */
    public String getLocaleId() {

        return this.localeId;
    }

    /**
     * 実行可能ユーザ名を返します。
     * @return 実行可能ユーザ名
     */
    public String getAuthUserName() {

        return this.authUserName;
    }

    /**
     * 無効フラグを返します。
     * @return 無効フラグ
     */
    public String getInvalidFlag() {

        return this.invalidFlag;
    }

    /**
     * 管理IDを返します。
     * @return 管理ID
     */
    public String getNo() {

        return this.no;
    }

    /**
     * 実行可能企業コードを返します。
     * @return 実行可能企業コード
     */
    public String getAuthCompanyCode() {

        return this.authCompanyCode;
    }

    /**
     * 実行可能企業名を返します。
     * @return 実行可能企業名
     */
    public String getAuthCompanyName() {

        return this.authCompanyName;
    }

    /**
     * 実行可能組織セットコードを返します。
     * @return 実行可能組織セットコード
     */
    public String getAuthOrganizationSetCode() {

        return this.authOrganizationSetCode;
    }

    /**
     * 実行可能組織コードを返します。
     * @return 実行可能組織コード
     */
    public String getAuthOrganizationCode() {

        return this.authOrganizationCode;
    }

    /**
     * 実行可能組織名を返します。
     * @return 実行可能組織名
     */
    public String getAuthOrganizationName() {

        return this.authOrganizationName;
    }

    /**
     * 実行可能ユーザの実行可能ユーザモデルクラスインスタンスを取得します。
     * @return 実行可能ユーザモデルクラスインスタンス
     */
    public ActvExecutableUserDataModel getActvExecutableUserDataModel() {

        // The new user model keeps its default empty organization array; organizations from this
        // row are added separately, for example by passing getActvUserOrgzDataModel's result to
        // the one-argument addAuthUserOrganization.
        ActvExecutableUserDataModel model = new ActvExecutableUserDataModel();

        model.setAuthUserCode(getAuthUserCode());
        model.setAuthUserName(getAuthUserName());
        model.setInvalidFlag(getInvalidFlag());
        model.setLocaleId(getLocaleId());
        model.setNodeId(getNodeId());
        model.setSystemMatterId(getSystemMatterId());

        return model;
    }

    /**
     * 実行可能ユーザの組織情報モデルクラスインスタンスを取得します。
     * @return 組織情報モデルクラスインスタンス（組織情報がない場合はnull）
     */
    public ActvUserOrgzDataModel getActvUserOrgzDataModel() {

        // The management ID serves as the marker for organization data, so a null NO yields null
        // even if other organization columns hold values.
        if (getNo() == null) {

            // 組織情報がない場合は戻り値はnullとする。
            return null;
        }

        ActvUserOrgzDataModel orgzModel = new ActvUserOrgzDataModel();

        orgzModel.setAuthCompanyCode(getAuthCompanyCode());
        orgzModel.setAuthCompanyName(getAuthCompanyName());
        orgzModel.setAuthOrganizationCode(getAuthOrganizationCode());
        orgzModel.setAuthOrganizationName(getAuthOrganizationName());
        orgzModel.setAuthOrganizationSetCode(getAuthOrganizationSetCode());
        orgzModel.setAuthUserCode(getAuthUserCode());
        orgzModel.setLocaleId(getLocaleId());
        orgzModel.setNo(getNo());
        orgzModel.setNodeId(getNodeId());
        // Copies every column except user name and invalid flag, which go to the user model
        // instead; the management ID is reused, not newly numbered.
        orgzModel.setSystemMatterId(getSystemMatterId());

        return orgzModel;
    }
}
