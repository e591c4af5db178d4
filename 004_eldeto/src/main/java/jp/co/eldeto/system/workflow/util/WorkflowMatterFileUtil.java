/*
 * Rewrites the layout of an active matter's transaction flow, and saves text files to public
 * storage. The layout update loads the flow for the matter's last process and copies coordinates
 * onto nodes with matching IDs. Comment and swimlane lists are replaced wholesale when the model
 * supplies them, and the flow XML is written back to the task directory only if something changed.
 * Every lookup uses the login group and locale given at construction.
 */
package jp.co.eldeto.system.workflow.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Comment;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.Swimlane;
import jp.co.eldeto.system.workflow.util.model.ExecFlowCommentFileModel;
import jp.co.eldeto.system.workflow.util.model.ExecFlowFileModel;
import jp.co.eldeto.system.workflow.util.model.ExecFlowNodeFileModel;
import jp.co.eldeto.system.workflow.util.model.ExecFlowSwimlaneFileModel;

/**
 * ファイル管理関連ユーティリティ
 */
public class WorkflowMatterFileUtil {
	/** ログイングループID */
	private final String loginGroupId;
	/** ロケール  */
	private final String localeId;

	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 */
	public WorkflowMatterFileUtil(String loginGroupId, String localeId) {
		// Both values are stored as given; localeId is converted to a Locale when the FlowManager
		// is built.
		this.loginGroupId = loginGroupId;
		this.localeId = localeId;
	}

	/**
	 * 指定されたトランザクションの実行フロー情報ファイルの座標情報を更新します。
	 * @param systemMatterId システム案件ID
	 * @param execFlowFileModel 実行フロー情報
	 * @throws WorkflowException 例外
	 */
	public void updateActvMatterExecFlowPosition(String systemMatterId , ExecFlowFileModel execFlowFileModel) throws WorkflowException {
		// The flow edited is the one for the matter's last process ID, and the same ID is passed
		// to the writer, so the file written matches the one read.
		String proccessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
		FlowManager manager = new FlowManager( loginGroupId, LocaleUtil.toLocale(localeId) );
		Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, proccessId);
		boolean changeFlag = false;

		//ノードポジション更新
		if(execFlowFileModel.getNodes() != null){
			// Each flow node takes the first model entry with the same ID. Nodes absent from the
			// model keep their coordinates, model entries with no matching node are ignored, and
			// coordinates are stored as strings.
			for(Node node : flow.getNode()){
				for(ExecFlowNodeFileModel exNode : execFlowFileModel.getNodes()){
					if(node.getId().equals(exNode.getNodeId())){
						node.setX(String.valueOf(exNode.getX()));
						node.setY(String.valueOf(exNode.getY()));
						changeFlag = true;
						break;
					}
				}
			}
		}

		//コメント情報更新
		if(execFlowFileModel.getComments() != null){
			// A non-null list replaces all existing comments; an empty list clears them and still
			// counts as a change.
			flow.setComment(null);
			Comment comment = null;
			for(ExecFlowCommentFileModel newComment : execFlowFileModel.getComments()){
				comment = new Comment();
				comment.setHeigth(newComment.getHeight());
				comment.setWidth(newComment.getWidth());
				comment.setX(newComment.getX());
				comment.setY(newComment.getY());
				comment.setNodeId(newComment.getNodeIds());
				comment.setNote(newComment.getNote());
				flow.addComment(comment);
			}
			changeFlag = true;
		}

		//スイムレーン情報更新
		if(execFlowFileModel.getSwimlanes() != null){
			// Swimlanes follow the same rule, with the model's list replacing the flow's entirely.
			flow.setSwimlaneInfo(null);
			Swimlane swimlane = null;
			for(ExecFlowSwimlaneFileModel newSwimlane : execFlowFileModel.getSwimlanes()){
				swimlane = new Swimlane();
				swimlane.setHeigth(newSwimlane.getHeight());
				swimlane.setWidth(newSwimlane.getWidth());
				swimlane.setX(newSwimlane.getX());
				swimlane.setY(newSwimlane.getY());
				swimlane.setName(newSwimlane.getName());
				flow.addSwimlaneInfo(swimlane);
			}
			changeFlag = true;
		}

		// Nothing is written when no node ID matched and both the comment and swimlane lists were
		// null.
		if(changeFlag){
            WorkflowXmlWriter writer = new WorkflowXmlWriter(flow, loginGroupId, systemMatterId, null, proccessId);
            writer.createFlowXmlInTaskDir(true);
		}
	}

	/**
	 * テキストファイルを保存します。
	 * @param dirPath ディレクトリのパス
	 * @param fileName ファイル名
	 * @param text 保存するテキスト
	 * @param charset 文字コード
	 * @throws WorkflowException 例外
	 */
	public void saveTextFile(String dirPath, String fileName, String text, String charset) throws WorkflowException {
		try{
			PublicStorage dir = new PublicStorage(dirPath);
			// Missing directories are created before the file is saved.
			dir.makeDirectories();
			// A trailing "/" is added only when missing: "work/out" and "a.txt" give
			// "work/out/a.txt".
			if (dirPath.charAt(dirPath.length()-1) != '/') {
				dirPath += "/";
			}
			PublicStorage file = new PublicStorage(dirPath + fileName);
			// The text is encoded with the named charset; an unknown name raises
			// UnsupportedEncodingException.
			file.save(text.getBytes(charset));
		} catch(UnsupportedEncodingException e) {
			// Encoding and I/O failures are both wrapped with the same message code and handed to
			// the dispatcher.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
		} catch (IOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2288", e));
		}
	}

}
