/*
 * Authority parameter that adds an array of target codes to WorkflowParameter, and extends the
 * parent's string form by appending each code.
 */
package jp.co.eldeto.foundation.workflow.listener.param;

/**
 * 権限パラメタを表現するクラスです。
 *
 */
public class WorkflowAuthorityParameter extends WorkflowParameter {

	/**
	 * 権限判定対象コード
	 */
	private String[] targetCodes = null;

	/**
	 * 権限判定対象コードを取得します。
	 * @return 権限判定対象コード
	 */
	public String[] getTargetCodes() {
		return targetCodes;
	}

	/**
	 * 権限判定対象コードを設定します。
	 * @param targetCodes 権限判定対象コード
	 */
	public void setTargetCodes(String[] targetCodes) {
		this.targetCodes = targetCodes;
	}

	@Override
	public String toString() {
		StringBuffer rtn = new StringBuffer(super.toString());
		
		// A null array leaves the parent's string unchanged; codes "a" and "b" give the parent
		// string followed by ".a.b".
		if(targetCodes != null) {
			for (String tc : targetCodes) {
				rtn.append(".").append(tc);
			}
		}
		
		return rtn.toString();
	}

}
