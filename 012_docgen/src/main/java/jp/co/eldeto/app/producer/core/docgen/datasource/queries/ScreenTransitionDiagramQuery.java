/*
 * Supplies the screen transition diagram image, together with its business id and name, as one
 * report row. executeQuery takes the inherited component and file, or loads the component from the
 * workspace file named by the query text. The result set renders the image from the file at
 * construction and serves it as column 1, while columns 2 and 3 read from the component.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.datatools.connectivity.oda.IBlob;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.swt.graphics.Image;

/**
 * 画面遷移図のイメージを取得するクエリ
 */
public class ScreenTransitionDiagramQuery extends AbstractScreenTracsitionQuery {

	/** 列定義 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("画面遷移図", Types.BLOB),
			new Column("業務ID", Types.CHAR),
			new Column("業務名", Types.CHAR)
	);

	public IResultSet executeQuery() throws OdaException {

		if(stComponent != null && file != null) {
			return new ScreenTransitionImageResultSet(file,stComponent);
		} else if(queryText != null && queryText.length() != 0) {
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			ScreenTransitionComponent st = ComponentUtil.loadScreenTransition(file);
			return new ScreenTransitionImageResultSet(file,st);
		} else {
			return new ScreenTransitionImageResultSet();
		}
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}


	/**
	 * 画面遷移図のイメージを取得するクエリの結果セット
	 */
	private static class ScreenTransitionImageResultSet extends AbstractResultSet {

		/** 画像イメージ*/
		private Image image;
		/** 画面遷移コンポーネント*/
		private ScreenTransitionComponent stComponent;

		ScreenTransitionImageResultSet() {
			super(COLUMNS);
		}


		/**
		 * ScreenTransitionImageResultSetインスタンスを作成します。
		 * @param file　画面遷移図ファイル
		 * @param stComponent 画面遷移コンポーネント
		 */
		ScreenTransitionImageResultSet(IFile file, ScreenTransitionComponent stComponent) throws OdaException {
			super(COLUMNS);
			this.stComponent = stComponent;
			// A null file gives zero rows and no image; otherwise there is exactly one row.
			if(file == null) {
				image = null;
				setMaxRows(0);
			} else {
				try {
					image = DiagramUtil.loadAsImage(file);
					setMaxRows(1);
				}catch(CoreException e) {
					// A CoreException from rendering is rethrown as OdaException, so callers see
					// only the ODA exception type.
					throw new OdaException(e);
				}
			}
		}

		@Override
		public IBlob getBlob(int index) throws OdaException {
			if(index==1) {
				// The image loaded at construction is wrapped anew each time column 1 is
				// requested.
				return new ImageType(image);
			}
			throw new UnsupportedOperationException();
		}

		@Override
		public String getString(int index) throws OdaException {
			switch(index){
			// Id and name come from the component passed to the constructor, which must be
			// non-null when these columns are read.
			case 2: return stComponent.getId();
			case 3: return stComponent.getName();
			}
			throw new UnsupportedOperationException();
		}

	}

}
