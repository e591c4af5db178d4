package jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.composite.FCExceptionsComposite;
import jp.co.eldeto.app.producer.core.component.composite.TableChangeListener;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * DAO例外セクションのフォームパートです.<br>
 *
 */
public class DAOExceptionFormPart extends AbstractDAOFormPart {
	/**
	 * DAO例外検索の検索結果を保持するDTOオブジェクトです.
	 */
	public class DAOException {
		/** IDまでのラベル*/
		private String label;
		/** クラス名 */
		private String className;
		/** Java名 */
		private String javaName;
		/** スクリプト名 */
		private String scriptName;

		/**
		 *　ラベル取得します.
		 *
		 * @return  ラベル
		 */
		public String getLabel() {
			return label;
		}

		/**
		 *　ラベル設定します.
		 *
		 * @param label   ラベル
		 * @return　なし
		 */
		public void setLabel(String label) {
			this.label = label;
		}

		/**
		 *　クラス名取得します.
		 *
		 * @return  クラス名
		 */
		public String getClassName() {
			return className;
		}

		/**
		 * クラス名設定します.
		 *
		 * @param className   クラス名
		 * @return　なし
		 */
		public void setClassName(String className) {
			this.className = className;
		}

		/**
		 * Java名を取得します.
		 *
		 * @return  Java名
		 */
		public String getJavaName() {
			return javaName;
		}

		/**
		 *　Java名を設定します.
		 *
		 * @param javaName   Java名
		 * @return　なし
		 */
		public void setJavaName(String javaName) {
			this.javaName = javaName;
		}

		/**
		 *　スクリプト名を取得します.
		 *
		 * @return スクリプト名
		 */
		public String getScriptName() {
			return scriptName;
		}

		/**
		 *　スクリプト名を設定します.
		 *
		 * @param scriptName  スクリプト名
		 * @return　なし
		 */
		public void setScriptName(String scriptName) {
			this.scriptName = scriptName;
		}
	}

	/** DAO例外設定のセクション */
	private final FCExceptionsComposite daoException;

	/** DAO例外検索のテーブル */
	private final Table exceptionTable;

	/** DAO例外設定のコンポーネント */
	private DAOComponent component;

	/**
	 * コンストラクター.
	 *
	 * @param parent           {@link Composite}
	 * @param toolKit          {@link FormToolkit}
	 * @param component {@link DAOComponent}
	 */
	public DAOExceptionFormPart(Composite parent, FormToolkit toolKit, DAOComponent component) {
		// The component is stored before defaultDAOException runs below, because that method reads
		// it.
		this.component = component;

		/* DAO例外エラーコンポジット */
		daoException = new FCExceptionsComposite(parent, false, toolKit);

		/* テーブルが変更された場合、変更フラグを立てます */
		daoException.addTableChangeListener(new TableChangeListener() {
			@Override
			public void dataChanged() {
				// Every table change inside the composite makes the editor dirty.
				markDirty();
			}
		});

		/* DAO例外設定のデータを設定します */
		daoException.setTableContent(
				ComponentManager.getComponentFile(component).getProject(),
				defaultDAOException());
		// The table is taken only after the content is set, and it is kept in a final field for
		// getExceptionTable.
		exceptionTable = daoException.getTableViewer().getTable();

		/* 調整用のコンポジット */
		Composite adjustComposite = toolKit.createComposite(daoException);
		GridLayout adjustLayout = new GridLayout(1, false);
		adjustComposite.setLayout(adjustLayout);
		adjustComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		for (int i = 0; i < 8; i++) {
			toolKit.createLabel(adjustComposite, "");
		}
	}

	/**
	 * DAO例外情報を生成します.
	 *
	 * @return　DAO例外情報リスト{@link List<String>}
	 */
	private List<String> defaultDAOException() {
		// The model's exception ID list is copied into a new list, so the composite receives its
		// own list instead of the model's.
		List<String> list = new ArrayList<String>();

		// This throws if getThrownExceptionIds returns null.
		list.addAll(component.getThrownExceptionIds());

		return list;
	}

	/**
	 * テーブルを設定します.
	 *
	 * @param project プロジェクト{@link IProject}
	 * @return　なし
	 */
	public void setTableContents(IProject project) {
		// Unlike the constructor, this passes the model's own list without copying it.
		daoException.setTableContent(project, component.getThrownExceptionIds());
	}

	/**
	 * DAO例外のテーブルを初期化処理します.
	 *
	 * @return　なし
	 */
	public void tableRefresh() {
		daoException.refresh();
	}

	/**
	 * DAO例外セクションを取得します.
	 *
	 * @return　DAO例外セクション{@link FCExceptionsComposite}
	 */
	public FCExceptionsComposite getComposite() {
		return daoException;
	}

	/**
	 *  DAO例外のテーブルを取得します.
	 *
	 * @return　　　DAO例外のテーブル　{@link Table}
	 */
	public Table getExceptionTable() {
		return exceptionTable;
	}

}
