/*
 * Reads a workflow matter's progress XML and turns it into one NodeProgressModel per node element.
 * The three public methods differ only in where the document comes from. Active matters first
 * fetch the last process ID from the database and pass it to the reader, while completed matters
 * are read directly and archived ones by archive month. All three hand the JDOM document to parse,
 * which walks root/progress/node, sets each node's ID and, when the node has task progress, its
 * dates, users, status, comment and process time.
 */
package jp.co.eldeto.system.workflow.util;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.model.NodeProgressModel;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlBase;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlReader;

import org.jdom.Document;
import org.jdom.Element;

/**
 * XMLから進捗情報を取得するUtil
 *
 */
public class ProgressXmlUtil extends WorkflowXmlBase {

    /**
     * 稼働案件ファイルから進捗情報を読み込みます
     * @param loginGroupId ログイングループID
     * @param systemMatterId 申請ID
     * @return ノード進捗情報モデルの配列
     * @throws EngineException
     */
    public NodeProgressModel[] getActvProgressInfo(String loginGroupId, String systemMatterId) throws EngineException {
        SelectDao4Engine eng = new SelectDao4Engine(loginGroupId);
        // The active progress file is located by the matter's last process ID, so this database
        // lookup must come before the read.
        String lastProcessId = eng.getLastProcessID4ActiveMatter(systemMatterId);

        WorkflowXmlReader reader = new WorkflowXmlReader();
        Document document = reader.readActiveProgressXML(loginGroupId, systemMatterId, lastProcessId);

        return parse(document);
    }

    /**
     * 完了案件ファイルから進捗情報を読み込みます
     * @param loginGroupId ログイングループID
     * @param systemMatterId 申請ID
     * @return ノード進捗情報モデルの配列
     * @throws EngineException
     */
    public NodeProgressModel[] getCplProgressInfo(String loginGroupId, String systemMatterId) throws EngineException {
        WorkflowXmlReader reader = new WorkflowXmlReader();
        Document document = reader.readCompleteProgressXML(loginGroupId, systemMatterId);
        return parse(document);
    }

    /**
     * アーカイブ解凍したファイルから進捗情報を読み込みます
     * @param loginGroupId ログイングループID
     * @param systemMatterId 申請ID
     * @param archiveMonth アーカイブ月
     * @return ノード進捗情報の配列
     * @throws EngineException
     */
    public NodeProgressModel[] getArcProgressInfo(String loginGroupId, String systemMatterId, String archiveMonth) throws EngineException {
        WorkflowXmlReader reader = new WorkflowXmlReader();
        Document document = reader.readArchiveProgressXML(loginGroupId, systemMatterId, archiveMonth);
        return parse(document);
    }

    /**
     * (進捗)XMLをパースして、ノード進捗情報の配列を返す
     * @param document XMLドキュメント
     * @return ノード進捗情報モデルの配列
     */
    private NodeProgressModel[] parse(Document document) {
        List<NodeProgressModel> rtnList = new ArrayList<NodeProgressModel>();

        Element progress = document.getRootElement().getChild("progress");
        if (progress == null) {
            // A document without a progress element yields an empty array, never null.
            return rtnList.toArray(new NodeProgressModel[]{});
        }

        NodeProgressModel model = null;

        List<Element> nodes = progress.getChildren("node");
        for (Element node : nodes ) {
            if (node == null) continue;

            model = new NodeProgressModel();

            // ノードID
            model.setNodeId(node.getAttributeValue("id"));
            // The model is added before the task-progress check, so nodes without tasks, such as
            // branches, still appear with only their node ID set.
            rtnList.add(model);

            // A missing progress child and an empty one are treated alike; all other fields of
            // such a node stay unset.
            Element nodeProgressE = node.getChild("progress");
            //タスクが無い(ret が無い、分岐等)
            if(nodeProgressE == null || nodeProgressE.getChildren().size() == 0) continue;

            // 開始日
            model.setStartDate(nodeProgressE.getChildText("startDate"));
            // 終了日
            model.setEndDate(nodeProgressE.getChildText("endDate"));

            // 申請者
            Element authUser = getChildElement("user/auth", nodeProgressE);
            // The auth, executer, operator and status/id elements are used without a null check,
            // so every node with task progress is expected to contain them.
            model.setAuthUserCode(authUser.getAttributeValue("cd"));
            model.setAuthCompanyCode(authUser.getChildText("companyCode"));
            model.setAuthOrgzSetCode(authUser.getChildText("organizationSetCode"));
            model.setAuthOrgzCode(authUser.getChildText("organizationCode"));

            // 実行ユーザ
            Element exeUser = getChildElement("user/executer", nodeProgressE);
            model.setExecuteUserCode(exeUser.getAttributeValue("cd"));

            // 操作ユーザ
            Element operUser = getChildElement("user/operator", nodeProgressE);
            model.setOperateUserCode(operUser.getAttributeValue("cd"));

            // ステータス
            model.setStatus(getChildElement("status/id", nodeProgressE).getValue());

            // コメント
            model.setComment(nodeProgressE.getChildText("comment"));

            // Dates and process time are copied as the raw element text; getChildText gives null
            // when the child is absent.
            model.setProcessTime(nodeProgressE.getChildText("processTime"));
        }

        // The array keeps the document order of the node elements.
        return rtnList.toArray(new NodeProgressModel[]{});
    }

}
