/*
 * Holds a flow file's nodes, comments and swimlanes as three arrays, set and read through plain
 * accessors with no checks.
 */
package jp.co.eldeto.system.workflow.util.model;

/**
 * <p>フローファイルの各パラメータを保持するためのクラスです。
 */
public class ExecFlowFileModel {

	private ExecFlowNodeFileModel[] nodes;

	private ExecFlowCommentFileModel[] comments;
	private ExecFlowSwimlaneFileModel[] swimlanes;

	/**
	 * Returns the stored array itself, not a copy, so caller edits change this model; null until
	 * set.
	 */
	public ExecFlowNodeFileModel[] getNodes() {
		return nodes;
	}

	public void setNodes(ExecFlowNodeFileModel[] nodes) {
		this.nodes = nodes;
	}

	public ExecFlowCommentFileModel[] getComments() {
		return comments;
	}

	public void setComments(ExecFlowCommentFileModel[] comments) {
		this.comments = comments;
	}

	public ExecFlowSwimlaneFileModel[] getSwimlanes() {
		return swimlanes;
	}

	public void setSwimlanes(ExecFlowSwimlaneFileModel[] swimlanes) {
		this.swimlanes = swimlanes;
	}
}
