/*
 * Produces the description details result set for a business program from a
 * BizProcessControllerComponent. executeQuery prefers the component already set from the context;
 * otherwise it loads one from the workspace file named by the query text, and failing both it
 * returns an empty DescriptionsDetailsResultSet. getMetaData reports the same column list that the
 * result set uses.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
* 機能 : 業務プログラム説明書 変更履歴一覧取得処理
*
*/
public class ApProcessDefineDescriptionsDetailsQuery extends AbstractApProcessDefineQuery {

	//***************************************************************
	//メソッド
	//
	/* (非 Javadoc)
	 * 概要 : 結果セットを返す。
	 * @return 結果セット
	 * @see org.eclipse.datatools.connectivity.oda.IStatement#executeQuery()
	 */
	public IResultSet executeQuery() throws OdaException {
		//ファイルからプロセスコントローラコンポーネントの読み込み
		if(ctrComponent != null){
			return new DescriptionsDetailsResultSet(ctrComponent);
		}else if(queryText != null && queryText.length() != 0){
			// This local variable hides the inherited file field, which keeps whatever value the
			// context set.
			IFile file;			//ファイル
			//プロセスコントローラコンポーネント
			file = ResourceUtil.getWorkspaceFile(this.queryText);
			BizProcessControllerComponent ctr = ComponentUtil.loadController(file);
			return new DescriptionsDetailsResultSet(ctr);
		}
		// Reached when no component was set and queryText is null or empty.
		return new DescriptionsDetailsResultSet();
	}
	/* (非 Javadoc)
	 * 概要 : メタデータを返す。
	 * @return メタデータ
	 * @see org.eclipse.datatools.connectivity.oda.IStatement#getMetaData()
	 */
	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(DescriptionsDetailsResultSet.COLUMNS);
	}

}
