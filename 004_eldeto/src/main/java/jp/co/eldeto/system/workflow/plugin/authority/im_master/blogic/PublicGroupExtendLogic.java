/*
 * Lists the users attached to a public group named by a "setCode^groupCode" parameter, for a
 * workflow authority plugin. The private getAttachedUserList parses that key, queries the group's
 * users at the apply base date with an optional sort, and, when target codes are given, keeps only
 * those users. execute, getTargetUserList, getUserInfoList and getTargetActUserList all start from
 * that list. getTargetActUserList also checks each user's attachment terms against the group's own
 * terms and turns them into acting periods for the given date range. getDisplayName returns group
 * names per locale and getBizKeys returns the group code, and errors are dispatched as
 * IMW.PLG.ERR.9017 with null returned.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.foundation.master.public_group.PublicGroupManager;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroup;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupBizKey;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupElement;
import jp.co.eldeto.foundation.master.user.model.UserBizKey;
import jp.co.eldeto.foundation.master.user.model.UserListNode;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.util.PluginAuthorityUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * i-mart マスタユーザ、部署列挙拡張プラグインのロジック処理を行う。
 * 
 * 本クラスは指定されたパブリックグループに所属するユーザを出力する。
 * 
 * <p>
 * <ul>
 * <li>選択されたグループが配下に持つすべてのユーザを取得する。<br>
 * <li>指定された基準日に有効なユーザのみ出力する。<br>
 * </ul>
 */
public class PublicGroupExtendLogic implements IExtendLogic {

    /**
     * コンストラクタ
     */
    public PublicGroupExtendLogic() {
    }

    // ---------------------------------------------
    // ◆ public
    // ------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam)
            throws WorkflowException {

        try {
            // とりあえずListNodeを取得
            UserListNode[] nodes = this.getAttachedUserList(workflowParam, null);
            if (nodes == null) {
                return null;
            }

            // UserListNodeからUserDataModelへ変換格納
            return PluginAuthorityUtil.getUserDataModelList(workflowParam, nodes);

        }
        catch (WorkflowException we) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
                    LevelType.ERROR, "IMW.PLG.ERR.9017", we));
            return null;
        }
        catch (BizApiException be) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
                    LevelType.ERROR, "IMW.PLG.ERR.9017", be));
            return null;
        }
    }

    /**
     * 
     * {@inheritDoc}
     */
    public Map<String, String> getDisplayName(WorkflowParameter workflowParam)
            throws WorkflowException {

        try {
            // The map goes from locale ID to group name; a locale without a group element is
            // skipped, so the map may be empty.
            Map<String, String> map = new HashMap<String, String>();
            PublicGroupManager manager = new PublicGroupManager(WorkflowUtil.getUserId(),
                    LocaleUtil.toLocale(workflowParam.getLocaleId()));
            PublicGroupBizKey bizKey = this.getBizKey(workflowParam.getParameter());
            if (bizKey == null) {
                return null;
            }
            PublicGroup group = manager.getPublicGroup(bizKey, WorkflowUtil
                    .getDateFromStr(workflowParam.getApplyBaseDate()), null, false);

            // A missing group or a null locale list yields null, not an empty map.
            if (group == null || workflowParam.getTargetLocales() == null) {
                return null;
            }

            PublicGroupElement element;
            for (String localeId : workflowParam.getTargetLocales()) {
                // ロケールに対応した拡張項目を取得する。
                element = group
                        .getLocaleElement(LocaleUtil.toLocale(localeId));
                // ロケール指定した拡張項目が取得できた場合
                if (element != null) {
                    map.put(localeId, element.getPublicGroupName());
                }
            }

            return map;
        }
        catch (WorkflowException we) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
                    LevelType.ERROR, "IMW.PLG.ERR.9017", we));
            return null;
        }
        catch (BizApiException be) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
                    LevelType.ERROR, "IMW.PLG.ERR.9017", be));
            return null;
        }

    }

    /*
      * (非 Javadoc)
      *
      * @see
      * jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.IExtendLogic
      * #getTargetUserList
      * (jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter)
      */
    public Map<String, TargetUserModel[]> getTargetUserList(
            WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] sort)
            throws WorkflowException {

        try {
            // とりあえずListNodeを取得
            UserListNode[] nodes = this.getAttachedUserList(workflowParam, sort);
            if (nodes == null) {
                return null;
            }

            // getAttachedUserList passes an empty array through unchanged, so an empty group still
            // reaches getTargetUserModelMap, with zero codes.
            return PluginAuthorityUtil.getTargetUserModelMap(PluginAuthorityUtil
                    .getUserCodes(nodes), workflowParam, false);

        }
        catch (WorkflowException we) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
                    LevelType.ERROR, "IMW.PLG.ERR.9017", we));
            return null;
        }
        catch (BizApiException be) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
                    LevelType.ERROR, "IMW.PLG.ERR.9017", be));
            return null;
        }
    }

    /*
     * (非 Javadoc)
     * @see
     * jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.IExtendLogic#
     * getUserInfoList(jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter,
     * jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition[])
     */
    public Map<String, ITargetData[]> getUserInfoList(
            WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] sort)
            throws WorkflowException {
        try {
            // とりあえずListNodeを取得
            UserListNode[] nodes = this.getAttachedUserList(workflowParam, sort);
            if (nodes == null) {
                return null;
            }

            // The same codes are used as in getTargetUserList, but here true is passed to
            // getTargetUserDataMap.
            return PluginAuthorityUtil.getTargetUserDataMap(PluginAuthorityUtil
                    .getUserCodes(nodes), workflowParam, true);

        }
        catch (WorkflowException we) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
                    LevelType.ERROR, "IMW.PLG.ERR.9017", we));
            return null;
        }
        catch (BizApiException be) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
                    LevelType.ERROR, "IMW.PLG.ERR.9017", be));
            return null;
        }
    }

    /*
      * (非 Javadoc)
      * @see
      * jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.IExtendLogic#
      * getTargetActUserList(
      * jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter,
      * java.util.Date, java.util.Date)
      */
    public TargetActUserDataModel[] getTargetActUserList(
            WorkflowAuthorityParameter workflowParam, Date actStartDate, Date actLimitDate)
            throws WorkflowException {

        try {
            // とりあえずListNodeを取得
            UserListNode[] nodes = this.getAttachedUserList(workflowParam, null);
            if (nodes == null) {
                return null;
            }

            List<TargetActUserDataModel> result = new ArrayList<TargetActUserDataModel>();

            // The key is parsed again from the same parameter; nodes being non-null means the
            // earlier parse succeeded, so this key is not null.
            PublicGroupBizKey publicGroupBizKey = this.getBizKey(workflowParam.getParameter());
            // One UserBizKey is reused for every user, and its code is overwritten at the start of
            // each iteration.
            UserBizKey userBizKey = new UserBizKey();
            PublicGroupManager manager = new PublicGroupManager(WorkflowUtil.getUserId(),
                    LocaleUtil.toLocale(workflowParam.getLocaleId()));

            // 全パブリックグループ期間を取得。
            ITerm[] publicGroupTerms = manager.getPublicGroupTermList(publicGroupBizKey);

            for (UserListNode node : nodes) {
                userBizKey.setUserCd(node.getUserCd());
                ITerm[] attachTerms = manager.getUserAttachTermList(publicGroupBizKey,
                        userBizKey);
                // A user with no attachment terms adds nothing to the result.
                if (attachTerms != null) {

                    // 指定ユーザのパブリックグループ配下有効期間（パブリックグループが有効で、配属が有効）をリスト形式で取得。
                    List<TargetActUserDataModel> targetModels = PluginAuthorityUtil
                            .getTargetActUserList(PluginAuthorityUtil
                                    .getValidAttachTerms(attachTerms, publicGroupTerms),
                                    userBizKey, actStartDate, actLimitDate, workflowParam);
                    // 取得リストに追加
                    if (targetModels != null && targetModels.size() > 0) {
						result.addAll(targetModels);
					}
				}
			}

            // This is an empty array when no user has a matching period; null comes only from a
            // missing node list or an exception.
            return result.toArray(new TargetActUserDataModel[0]);
        }
        catch (WorkflowException we) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
                    LevelType.ERROR, "IMW.PLG.ERR.9017", we));
            return null;
        }
        catch (BizApiException be) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
                    LevelType.ERROR, "IMW.PLG.ERR.9017", be));
            return null;
        }
    }

    // ---------------------------------------------
    // ◆ private
    // ------------------------------------------------------------
    /**
     * パラメータ（セットコード^グループコード）からパブリックグループビジネスキーを取得する。
     *
     * @param parameter
     *            パラメータ
     * @return パブリックグループビジネスキー。取得できない場合は null
     */
    private PublicGroupBizKey getBizKey(String parameter) {

        if (parameter == null) {
            return null;
        }
        // For "S01^G01" the set code is "S01" and the group code "G01", and " S01 ^ G01 " gives
        // the same after trimming. "A^B^C" and "S01^" give null; the second splits to one element
        // because String.split drops trailing empty strings.
        String[] params = parameter.split("\\^");
        if (params != null && params.length == 2) {
            PublicGroupBizKey bizKey = new PublicGroupBizKey();
            bizKey.setPublicGroupSetCd(params[0].trim());
            bizKey.setPublicGroupCd(params[1].trim());
            return bizKey;
        }
        return null;
    }

    /**
     * 選択肢項目からグループを取得し、そのグループに属するユーザの取得
     * 
     * @param workflowParam
     *            ワークフローパラメタ
     * @return ユーザリストノード
     * @throws WorkflowException
     *             ワークフロー例外
     * @throws BizApiException
     *             ビジネスAPI例外情報
     */
    private UserListNode[] getAttachedUserList(WorkflowAuthorityParameter workflowParam,
            WorkflowSortCondition[] sort) throws BizApiException, WorkflowException {

        PublicGroupBizKey bizKey = this.getBizKey(workflowParam.getParameter());
        if (bizKey == null) {
            return null;
        }
        Locale locale = LocaleUtil.toLocale(workflowParam.getLocaleId());
		PublicGroupManager manager = new PublicGroupManager(WorkflowUtil
                .getUserId(), locale);
        // Only users valid at the apply base date are listed, in the order given by the search
        // condition built from sort.
        UserListNode[] userListNode = manager.listUserWithPublicGroup(bizKey,
                PluginAuthorityUtil.getSearchCondition(sort), WorkflowUtil
                        .getDateFromStr(workflowParam.getApplyBaseDate()), locale);

        // A null or empty result is returned as it is, so the target-code filter runs only when
        // there are users.
        if (userListNode == null || userListNode.length == 0) {
            return userListNode;
        }

        // 対象ユーザが存在する場合、指定されたユーザのみ抽出
		if (workflowParam.getTargetCodes() != null
				&& workflowParam.getTargetCodes().length != 0) {
            List<UserListNode> rtnList = new ArrayList<UserListNode>();
            for (UserListNode node : userListNode) {
				if (PluginAuthorityUtil.isTargetUser(workflowParam
						.getTargetCodes(), node.getUserCd())) {
                    rtnList.add(node);
                }
            }
            return rtnList.toArray(new UserListNode[0]);
		}

        return userListNode;
    }

    /*
     * (非 Javadoc)
     * @see
     * jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.IExtendLogic
     * #getBizKeys(WorkflowParameter)
     */
    public String[] getBizKeys(WorkflowParameter workflowParam) throws WorkflowException {

        try {
            List<String> result = new ArrayList<String>();

            // ビジネスキーを取得。
            PublicGroupBizKey bizKey = this.getBizKey(workflowParam.getParameter());
            if (bizKey != null) {
                // Only the group code goes into the result, not the set code. An unparsable
                // parameter gives an empty array rather than null.
                result.add(bizKey.getPublicGroupCd());
            }

            return result.toArray(new String[0]);
        }
        catch (Exception e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
                    LevelType.ERROR, "IMW.PLG.ERR.9017", e));
            return null;
        }
    }
}
