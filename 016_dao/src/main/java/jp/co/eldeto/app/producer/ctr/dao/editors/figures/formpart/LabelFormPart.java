/*
 * Shows a note telling whether the DAO's default ORDER BY clause has columns and, if it has, the
 * SQL applied when the runtime orderByOutputColumn argument is null.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart;

import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.OrderByClause;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * 注意事項セクションのフォームパートです.<br>
 *
 */
public class LabelFormPart extends AbstractDAOFormPart {
	/** 注意事項更新用バッファー */
	private StringBuffer orderBySb;

	/** DAO用のコンポーネント */
	private DAOComponent component;

	/**　注意事項用のラベル */
	private Label label;

	/**
	 * コンストラクター.
	 *
	 * @param parent           {@link Composite}
	 * @param toolkit          {@link FormToolkit}
	 * @param component {@link DAOComponent}
	 */
	public LabelFormPart(Composite parent, FormToolkit toolkit, DAOComponent component) {
		this.component = component;

		label = toolkit.createLabel(parent, "");
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		// Must run after the label exists, since refreshOrder writes into it.
		refreshOrder();
	}

	/**
	 * 注意事項のラベル内容を更新します.
	 *
	 * @return なし
	 */
	public void refreshOrder() {
		// A fresh buffer on each call keeps the note from accumulating text across refreshes.
		orderBySb = new StringBuffer();

		/* Order By 句の注意事項を更新します */
		OrderByClause order = component.getDefaultOrderByClause();

		/* Order by 句の有無をチェックします */
		if (order.getOrderByOutputColumns() == null
				|| order.getOrderByOutputColumns().size() == 0) {
			// A null column list and an empty one give the same message.
			orderBySb.append("このSQLにはOrder by句は実装されていません．");
		} else {
			orderBySb.append("実行時に引数orderByOutputColumnがnullの場合，SQLで指定されたOrder By 句(");
			// Example: with columns set, the label shows the prefix, then the toSQL() output
			// inside the parentheses, then the closing text.
			orderBySb.append(order.toSQL());
			orderBySb.append(")が設定されます。");
		}

		label.setText(orderBySb.toString());
	}
}
