package jp.co.eldeto.system.workflow.internal.manager.action;

import java.util.Date;

import jp.co.eldeto.foundation.workflow.application.model.BranchSelectModel;
import jp.co.eldeto.foundation.workflow.application.model.DynamicAndCnfmNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.HorizontalAndVerticalNodeConfigModel;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;

/**
 * 申請時に必要な設定をまとめたBeanです。
 * 
 * <pre>
 * 共通設定情報はCommonParamsを、動的＆確認ノード設定情報は
 * DynamicAndCnfmNodeConfigModel、水平＆垂直ノード設定情報は
 * HorizontalAndVerticalNodeConfigModelを、分岐選択情報はBranchSelectModelをそれぞれ参照してください。
 * </pre>
 * 
 * @see ApplyParams#setApplyBaseDate(Date)
 * @see ApplyParams#setDCNodeConfigModels(DynamicAndCnfmNodeConfigModel[])
 * @see ApplyParams#setHVNodeConfigModels(HorizontalAndVerticalNodeConfigModel[])
 * @see ApplyParams#setBranchSelectModels(BranchSelectModel[])
 * @see CommonParams#setUserDataId(String)
 * @see CommonParams#setMatterName(String)
 * @see CommonParams#setExecuteUserCode(String)
 * @see CommonParams#setAuthCompanyCode(String)
 * @see CommonParams#setAuthOrganizationSetCode(String)
 * @see CommonParams#setAuthOrganizationCode(String)
 * @see CommonParams#setMatterNumber(String)
 * @see CommonParams#setComment(String)
 * @see CommonParams#setActFlag(boolean)
 * @see CommonParams#setActOrgUserCode(String)
 * @see CommonParams#setTempDirKey(String)
 * @see CommonParams#setNegoMail(NegoMailParams)
 */
public class ApplyParams extends CommonParams {
	/**
	 * applyBaseDate
	 * 
	 * @see ApplyParams#setApplyBaseDate(Date)
	 * @see ApplyParams#getApplyBaseDate()
	 */
	private Date applyBaseDate;

	/**
	 * DCNodeConfigModels
	 * 
	 * @see ApplyParams#setDCNodeConfigModels(DynamicAndCnfmNodeConfigModel[])
	 * @see ApplyParams#getDCNodeConfigModels()
	 */
	private DynamicAndCnfmNodeConfigModel[] DCNodeConfigModels;

	/**
	 * HVNodeConfigModels
	 * 
	 * @see ApplyParams#setHVNodeConfigModels(HorizontalAndVerticalNodeConfigModel[])
	 * @see ApplyParams#getHVNodeConfigModels()
	 */
	private HorizontalAndVerticalNodeConfigModel[] HVNodeConfigModels;

	/**
	 * branchSelectModels
	 * 
	 * @see ApplyParams#setBranchSelectModels(BranchSelectModel[])
	 * @see ApplyParams#getBranchSelectModels()
	 */
	private BranchSelectModel[] branchSelectModels;

	/**
	 * applyUserInfo
	 * 
	 * @see ApplyParams#setApplyUserInfo(PluginInfo[])
	 */
	private PluginInfo[] applyUserInfo;

	/**
	 * @return applyBaseDate
	 */
	public Date getApplyBaseDate() {
		return applyBaseDate;
	}

	/**
	 * 基準日をセットします。
	 * 
	 * @param applyBaseDate
	 *            基準日
	 */
	public void setApplyBaseDate(Date applyBaseDate) {
		this.applyBaseDate = applyBaseDate;
	}

	/**
	 * @return DCNodeConfigModels
	 */
	public DynamicAndCnfmNodeConfigModel[] getDCNodeConfigModels() {
		// Returns the stored array itself, so changes by the caller affect this bean.
		return DCNodeConfigModels;
	}

	/**
	 * 動的・確認ノードの詳細定義をセットします。<br>
	 * 
	 * @see DynamicAndCnfmNodeConfigModel
	 * 
	 * @param DCNodeConfigModels
	 *            NodeConfigModels
	 */
	public void setDCNodeConfigModels(
			DynamicAndCnfmNodeConfigModel[] DCNodeConfigModels) {
		// The array is kept by reference and not copied; null is stored as given.
		this.DCNodeConfigModels = DCNodeConfigModels;
	}

	/**
	 * 水平・垂直ノードに対する設定定義をセットします。<br>
	 * 
	 * @see HorizontalAndVerticalNodeConfigModel
	 * 
	 * @param HVNodeConfigModels
	 *            NodeConfigModels
	 */
	public void setHVNodeConfigModels(
			HorizontalAndVerticalNodeConfigModel[] HVNodeConfigModels) {
		this.HVNodeConfigModels = HVNodeConfigModels;
	}

	/**
	 * 分岐選択ノードに対する設定定義をセットします。<br>
	 * 
	 * @see BranchSelectModel
	 * 
	 * @param branchSelectModels
	 *            branchSelectModels
	 */
	public void setBranchSelectModels(BranchSelectModel[] branchSelectModels) {
		this.branchSelectModels = branchSelectModels;
	}

	/**
	 * @return HVNodeConfigModels
	 */
	public HorizontalAndVerticalNodeConfigModel[] getHVNodeConfigModels() {
		return HVNodeConfigModels;
	}

	/**
	 * @return branchSelectModels
	 */
	public BranchSelectModel[] getBranchSelectModels() {
		return branchSelectModels;
	}

	/**
	 * 申請者情報をセットします。
	 * 
	 * @param applyUserInfo
	 */
	public void setApplyUserInfo(PluginInfo[] applyUserInfo) {
		// The array is kept by reference; there is no check for null or empty input.
		this.applyUserInfo = applyUserInfo;
	}

	/**
	 * @return applyUserInfo
	 */
	public PluginInfo[] getApplyUserInfo() {
		return applyUserInfo;
	}

}
