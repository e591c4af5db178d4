/*
 * Validates one work node of a route graph before it is accepted. validate runs a fixed sequence
 * of checks, and the first failure throws a RouteCheckException carrying an error code and usually
 * the offending node. The helpers read the node's own option models and ask BPWContext for
 * neighbours, pair nodes, the applicant node, process definitions and message text. For nodes with
 * dynamic targets, the graph is walked backwards from the node through non-work nodes and into
 * branch pairs. The class holds no fields, so checks share nothing but their arguments.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.AutoReminderInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.PathInfoModel;
import jp.co.eldeto.system.bpw.designer.model.PathInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;
import jp.co.eldeto.system.bpw.designer.model.TargetInfoOptionModel;

/**
 * 作業ノードチェック. 
 */
public class WorkNodeValidator extends AbstractUnbranchNodeValidator implements NodeValidator {

    @Override
    public void validate(NodeModel node, BPWContext context) throws RouteCheckException {
        // Order matters beyond which error is reported first: checkTarget rejects a null or empty
        // target array, so the later target[0] reads in isRunSelectUser and checkProcessKind
        // always find an element.
        checkRelation(node, context);
        checkBasic(node, context);
        checkTarget(node, context);
        checkReference(node, context);
        checkContentsPath(node, context);
        checkAutoPass(node, context);
        checkAutoReminder(node, context);
        // isDynamicWorkNode looks at every target, but isRunSelectUser looks only at the first. A
        // node whose second target has kind "4" is walked here with isRunSelectUser false.
        if(isDynamicWorkNode(node)) {
            NodeModel preNode = this.findPreNode(node, context);
            checkDynamicUser(preNode, context, isRunSelectUser(node));
        }
        checkProcessKind(node, context);
    }

    /**
     * The application, pull-back and send-back screens get the same test, each with its own error
     * codes. Kinds "1" and "2" need a path, kind "4" needs both an application ID and a service
     * ID, and any other kind is not checked. A null page kind throws NullPointerException rather
     * than a RouteCheckException.
     */
    private void checkContentsPath(NodeModel node, BPWContext context) throws RouteCheckException {

        PathInfoOptionModel pathInfo = node.getPathInfo();

        // 申請
        PathInfoModel contentsPath = pathInfo.getContens();
        String pageKind = contentsPath.getPageKind();
        String path = contentsPath.getPath();
        String appId = contentsPath.getAppId();
        String servId = contentsPath.getServiceId();

        // Example: kind "4" with application ID "A" and service ID "" passes the first test and
        // fails the second, giving ERR1033. A missing application ID gives the same code.
        if ( pageKind.equals("1") ) {
            // URLが設定されていない場合
            if ( path == null || path.length() == 0 ) {
                throw new RouteCheckException(
                        "ERR1032",
                        node);
            }
        } else if ( pageKind.equals("4") ) {
            // アプリケーションIDが設定されていない場合
            if ( appId == null || appId.length() == 0 ) {
                throw new RouteCheckException(
                        "ERR1033",
                        node);
            }
            // サービスIDが設定されていない場合
            if ( servId == null || servId.length() == 0 ) {
                throw new RouteCheckException(
                        "ERR1033",
                        node);

            }
        } else if ( pageKind.equals("2") ) {
            // URLが設定されていない場合
            if ( path == null || path.length() == 0 ) {
                throw new RouteCheckException(
                        "ERR1034",
                        node);
            }
        }

        // 引き戻し
        PathInfoModel pullBackContentsPath = pathInfo.getPullBackContens();
        // The locals are reused for the pull-back screen, whose codes run ERR1035 to ERR1037 in
        // the same kind order.
        pageKind = pullBackContentsPath.getPageKind();
        path = pullBackContentsPath.getPath();
        appId = pullBackContentsPath.getAppId();
        servId = pullBackContentsPath.getServiceId();

        if ( pageKind.equals("1") ) {
            // URLが設定されていない場合
            if ( path == null || path.length() == 0 ) {
                throw new RouteCheckException(
                        "ERR1035",
                        node);
            }
        } else if ( pageKind.equals("4") ) {
            // アプリケーションIDが設定されていない場合
            if ( appId == null || appId.length() == 0 ) {
                throw new RouteCheckException(
                        "ERR1036",
                        node);
            }
            // サービスIDが設定されていない場合
            if ( servId == null || servId.length() == 0 ) {
                throw new RouteCheckException(
                        "ERR1036",
                        node);

            }
        } else if ( pageKind.equals("2") ) {
            // URLが設定されていない場合
            if ( path == null || path.length() == 0 ) {
                throw new RouteCheckException(
                        "ERR1037",
                        node);
            }
        }

        // 差し戻し画面
        PathInfoModel sendBackContentsPath = pathInfo.getSendBackContens();
        // The locals are reused for the send-back screen, whose codes run ERR1038 to ERR1040.
        pageKind = sendBackContentsPath.getPageKind();
        path = sendBackContentsPath.getPath();
        appId = sendBackContentsPath.getAppId();
        servId = sendBackContentsPath.getServiceId();

        if ( pageKind.equals("1") ) {
            // URLが設定されていない場合
            if ( path == null || path.length() == 0 ) {
                throw new RouteCheckException(
                        "ERR1038",
                        node);
            }
        } else if ( pageKind.equals("4") ) {
            // アプリケーションIDが設定されていない場合
            if ( appId == null || appId.length() == 0 ) {
                throw new RouteCheckException(
                        "ERR1039",
                        node);
            }
            // サービスIDが設定されていない場合
            if ( servId == null || servId.length() == 0 ) {
                throw new RouteCheckException(
                        "ERR1039",
                        node);

            }
        } else if ( pageKind.equals("2") ) {
            // URLが設定されていない場合
            if ( path == null || path.length() == 0 ) {
                throw new RouteCheckException(
                        "ERR1040",
                        node);
            }
        }

    }

    /**
     * Names are compared with equals(""), so a name made only of spaces passes. The program is
     * required only while the post-process flag is set.
     */
    private void checkBasic(NodeModel node, BPWContext context) throws RouteCheckException {
        // ノード名が設定されていない場合
        BasicInfoOptionModel basic = node.getBasicInfo();
        if (basic.getNodeName() == null || basic.getNodeName().equals("")) {
            throw new RouteCheckException(
                    "ERR1011",
                    node);
        }
        // 後処理プログラムのフラグが選択されていてプログラムが設定されていない場合
        if (basic.isPostProcessFlg() &&
                (basic.getProcessProgram() == null || basic.getProcessProgram().equals(""))) {
            throw new RouteCheckException(
                    "ERR1012",
                    node);
        }
    }

    /**
     * Nothing is checked unless the option is in use. Integer.MIN_VALUE marks a term that was
     * never entered, and it is tested before the range check so that a blank gets ERR1051 rather
     * than ERR1052.
     */
    private void checkAutoReminder(NodeModel node, BPWContext context) throws RouteCheckException {
        AutoReminderInfoOptionModel autoReminder = node.getAutoReminderInfo();

        if(autoReminder.isPassUsed()) {
            int passTermDate = autoReminder.getPassTermDate();

            if(passTermDate == Integer.MIN_VALUE) {
                // 有効期限未入力
                throw new RouteCheckException(
                        "ERR1051",
                        node);

            }
            // Example: 0 or -2 gives ERR1052, and 3 passes.
            if(passTermDate < 1) {
                // 有効期限が0または正の値でない
                throw new RouteCheckException(
                        "ERR1052",
                        node);
            }
        }
    }

    /**
     * The term text and the target list are checked independently. A term may be set while
     * auto-pass is disabled, and auto-pass may be enabled with a blank term.
     */
    private void checkAutoPass(NodeModel node, BPWContext context) throws RouteCheckException {
        String autoPassTermDate = node.getAutoPassInfo().getAutoPassTermDate();

        if(autoPassTermDate != null && autoPassTermDate.length() != 0) {

            // getBytes uses the platform default charset. Any character that encodes to more than
            // one byte makes the lengths differ. For example, two full-width digits are 2 chars
            // but 6 bytes in UTF-8. This matters because Integer.parseInt would otherwise accept
            // such Unicode digits.
            byte [] bytes = autoPassTermDate.getBytes();
            if(autoPassTermDate.length() != bytes.length) {
                // 半角入力していない
                throw new RouteCheckException(
                        "ERR1121",
                        node);
            }

            try {
                // parseInt accepts a leading sign, so "-3" parses and fails the range test with
                // ERR1122. Text like "1a", or a value past int range, raises NumberFormatException
                // and is reported as ERR1121.
                int autoPassTerm = Integer.parseInt(autoPassTermDate);

                if(autoPassTerm < 1) {
                    throw new RouteCheckException(
                            "ERR1122",
                            node);
                }
            } catch (NumberFormatException e) {
                throw new RouteCheckException(
                        "ERR1121",
                        node);
            }
        }

        // Enabling auto-pass requires at least one target (ERR1144). The targets then go through
        // the same display-name test as work targets, but with code ERR0133.
        if(node.getAutoPassInfo().isEnableAutoPass()) {
            ExecutorInfoModel [] target = node.getAutoPassInfo().getAutoPassTarget();

            if(target == null || target.length == 0) {
                throw new RouteCheckException(
                        "ERR1144",
                        node);
            }

            checkUnacquisition(node, context, target, "ERR0133");
        }

    }


    /**
     * True only for a node of type "work" with at least one target of kind "3", "4" or "5". A null
     * target array gives false, and a target with a null kind code throws NullPointerException.
     */
    private boolean isDynamicWorkNode(NodeModel node) {
        String nodeType = node.getNodeType();

        if("work".equals(nodeType)) {
            // 作業ノードの場合
            ExecutorInfoModel[] targetInfos = node.getTargetInfo().getTargetInfo();

            if(targetInfos != null) {
                for(ExecutorInfoModel targetInfo : targetInfos) {
                    String targetKind = targetInfo.getKindCd();

                    if(targetKind.equals("4")
                             || targetKind.equals("5")
                             || targetKind.equals("3")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads only the first target. Callers reach it after checkTarget, so the array is non-empty.
     */
    private boolean isRunSelectUser(NodeModel node) {
        ExecutorInfoModel target = node.getTargetInfo().getTargetInfo()[0];
        String kindCd = target.getKindCd();

        return kindCd.equals("3");
    }

    /**
     * Steps backwards through predecessors until it reaches a work node or runs out of nodes.
     * Process nodes are the only non-pair nodes inspected; other types are just passed through.
     * Meeting a pair node hands the rest of the walk to checkDynamicUserPrevBranch and ends this
     * loop.
     */
    private void checkDynamicUser(NodeModel preNode, BPWContext context, boolean isRunSelectUser) throws RouteCheckException {
        // 前のノードが作業ノードになるまでチェック
        while(preNode != null && !"work".equals(preNode.getNodeType())) {
            if(preNode != null && Node.isPairNode(preNode)) {
                // 直前のノードがペアノードのとき
                checkDynamicUserPrevBranch(preNode, context, isRunSelectUser);
                return;

            } else if("process".equals(preNode.getNodeType())) {
                // 前のノードがプロセスノードのとき
                if(isRunSelectUser &&
                        isDraftRouteProcess(preNode, context)) {
                    // 処理の内容に「下書き」が含まれている場合
                    // エラー(実行時選択ユーザからの「次ノード」が定まらない場合)
                    throw new RouteCheckException(
                            "ERR0134",
                            preNode);
                }
            }

            // さらに前のノードへ
            preNode = this.findPreNode(preNode, context);
        }
    }

    /**
     * The first block applies only when the first target is kind "3". Branch-opening types are
     * rejected outright, and the two terminal types require a work node on every path back to
     * their pair. The terminal tests after it apply for any dynamic node. Predecessors of a
     * terminal are then examined one level, recursing into nested pair nodes.
     */
    private void checkDynamicUserPrevBranch(NodeModel preNode, BPWContext context, boolean isRunSelectUser) throws RouteCheckException {
        String preNodeType = preNode.getNodeType();

        if(isRunSelectUser) {
            if("switch".equals(preNodeType) ||
                    "route_select".equals(preNodeType)) {
                throw new RouteCheckException(
                        "ERR0114",
                        preNode);

            } else if ("flow".equals(preNodeType)) {
                throw new RouteCheckException(
                        "ERR0125",
                        preNode);

            } else if("switch_terminate".equals(preNodeType) ||
                    "route_select_term".equals(preNodeType)) {
                NodeModel prePairNode = context.findPairNodeModel(preNode);
                // The search starts at the terminal itself. The terminal is not a work node, so
                // its predecessors are explored. Finding the paired opening node before any work
                // node throws ERR0127.
                containWorkNode(preNode, preNode, prePairNode, context);
            }
        }

        if("switch_terminate".equals(preNodeType)) {

            // The pair is expected to exist and to have a non-null condition type, since equals is
            // called on it.
            NodeModel pair = context.findPairNodeModel(preNode);
            // A parallel pair condition type is rejected when a dynamic work node directly follows the
            // switch terminal.
            if(pair.getBasicInfo().getConditionType().equals(BasicInfoOptionModel.CONDITION_TYPE_PARALLEL)) {
                // 満了の条件の場合
                throw new RouteCheckException(
                        "ERR0146",
                        preNode);
            }

        } else if ("flow_terminate".equals(preNodeType)) {
            throw new RouteCheckException(
                    "ERR0126",
                    preNode);
        }

        // Example: a route_select_term preceded by a process node that calls a draft-type process
        // throws ERR0134 when the first target is kind "3". A predecessor that is a plain work
        // node is accepted.
        if("route_select_term".equals(preNodeType) ||
                "switch_terminate".equals(preNodeType)) {
            // ルート選択・スイッチ指定の終端ノードの場合
            List<NodeModel> prePreNodes = context.findPreviousNode(preNode);

            for(NodeModel prePreNode : prePreNodes) {
                // さらに前のノードをチェック
                if(Node.isPairNode(prePreNode)) {
                    checkDynamicUserPrevBranch(prePreNode, context, isRunSelectUser);

                } else if("process".equals(prePreNode.getNodeType())) {
                    // 前のノードがプロセスノードのとき
                    if(isRunSelectUser &&
                            isDraftRouteProcess(prePreNode, context)) {
                        // 処理の内容に「下書き」が含まれている場合
                        // エラー(実行時選択ユーザからの「次ノード」が定まらない場合)
                        throw new RouteCheckException(
                                "ERR0134",
                                prePreNode);
                    }
                }
            }

        } else {
            return;
        }
    }

    /**
     * At least one target is required. More than one is allowed only on the node that the context
     * reports as the applicant node. This is an identity comparison, so an equal but different
     * model object is rejected.
     */
    private void checkTarget(NodeModel node, BPWContext context) throws RouteCheckException {
        ExecutorInfoModel[] target = node.getTargetInfo().getTargetInfo();

        // 作業対象がない場合
        if ( target == null || target.length == 0 ) {
            throw new RouteCheckException(
                    "ERR1021",
                    node);
        }

        // 作業対象が複数ある場合
        if ( target.length > 1) {
            // 申請ノードのみ許容
            NodeModel draft = context.findApplicantNode();
            if ( node != draft ) {
                throw new RouteCheckException(
                        "ERR0115",
                        node);
            }
        }

        checkUnacquisition(node, context, target, "ERR0132");

    }


    /**
     * Only the first target's kind decides. Kind "7" is allowed only when the context's process
     * kind is "2", and it also enables the shortest-end-task check.
     */
    private void checkProcessKind(NodeModel node, BPWContext context) throws RouteCheckException {
        String processKind = context.getProcessKind();
        ExecutorInfoModel [] target =
                node.getTargetInfo().getTargetInfo();

        if(target[0].getKindCd().equals("7")) {
            if(!"2".equals(processKind)) {
                throw new RouteCheckException(
                        "ERR0121",
                        node);
            }

            if(node.getBasicInfo().isShortestEndTaskFlg()) {
                checkShortestEndTask(node, context);
            }
        }
    }

    /**
     * Only the first successor is examined, and get(0) assumes the context returns at least one.
     * That successor must be the end node or a work node whose first target is also kind "7". The
     * exception carries no node.
     */
    private void checkShortestEndTask(NodeModel node, BPWContext context) throws RouteCheckException {
        List<NodeModel> nexts = context.findNextNode(node);
        NodeModel nextNode = nexts.get(0);
        String nextNodeType = nextNode.getNodeType();

        if("work".equals(nextNodeType)) {
            TargetInfoOptionModel target = nextNode.getTargetInfo();

            if(!target.getTargetInfo()[0].getKindCd().equals("7")) {
                throw new RouteCheckException(
                        "ERR0118");
            }
        } else if(!"end".equals(nextNodeType)) {
            throw new RouteCheckException(
                    "ERR0118");
        }
    }

    /**
     * The called definition is looked up by code. An unknown code yields false rather than an
     * error, and a definition type of "2" yields true.
     */
    private boolean isDraftRouteProcess(NodeModel node, BPWContext context) {
        String selectedProcessDefCd = node.getProcessAdapterInfo().getCallProcessDefCd();
        ProcessDefDataModel process = context.findProcessByProcessDefCd(selectedProcessDefCd);
        if(process != null) {
            String defType = process.getProcessDefType();

            return defType.equals("2");
        }

        return false;
    }

    /**
     * Depth-first search backwards from check. A path stops quietly at the first work node, and a
     * path that reaches term first throws with both ends. Example: switch → work →
     * switch_terminate passes, while switch → switch_terminate with an empty branch throws.
     */
    private void containWorkNode(NodeModel check, NodeModel start, NodeModel term, BPWContext context)
            throws RouteCheckException {

        if(check == term) {
            // ペアノード発見
            throw new RouteCheckException(
                    "ERR0127", start, term);
        }

        if(!"work".equals(check.getNodeType())) {
            // 前のノードをチェック
            List<NodeModel> preNodes = context.findPreviousNode(check);

            for(NodeModel preNode : preNodes) {
                containWorkNode(preNode, start, term, context);
            }
        } else {
            // 作業ノード発見
            return;
        }
    }

    /**
     * Reference users are optional. A null or empty array passes, and only the display-name test
     * applies.
     */
    private void checkReference(NodeModel node, BPWContext context) throws RouteCheckException {
        ExecutorInfoModel [] target =
                node.getTargetInfo().getReferenceInfo();

        checkUnacquisition(node, context, target, "ERR0132");
    }

    /**
     * Each executor's display name and sub display name are compared with the message text stored
     * under the given key. Any match throws the caller's code. A null name never matches, because
     * equals returns false for null.
     */
    private void checkUnacquisition(NodeModel node, BPWContext context, ExecutorInfoModel [] executorInfoModels, String errCode)
            throws RouteCheckException {
        if ( executorInfoModels == null || executorInfoModels.length == 0) {
            return;
        }
        String unacquisition = context.getMessage("BPWModelUtils.unacquisition");
        for(ExecutorInfoModel  model : executorInfoModels) {
            if(unacquisition.equals(model.getDisplayName()) ||
                    unacquisition.equals(model.getSubDisplayName())) {
                throw new RouteCheckException(
                        errCode,
                        node);
            }
        }
    }

}
