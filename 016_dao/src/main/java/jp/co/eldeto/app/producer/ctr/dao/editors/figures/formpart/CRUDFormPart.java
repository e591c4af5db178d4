/*
 * Shows a combo for choosing the SQL's CRUD type and writes the choice into the DAO component. The
 * combo's item index doubles as the type's numeric value: the constructor and refreshCombo select
 * by getValue(), and the listener maps back with CrudType.get, so the add order must follow those
 * values. Each selection also resets the component's state. While the component holds SQL the
 * combo is disabled, and refreshCombo and reCombo re-evaluate this after the SQL changes.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart;

import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.core.util.sql.SQLUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * CRUDセクションのフォームパートです.<br>
 *
 */
public class CRUDFormPart extends AbstractDAOFormPart {
	/** CRUDセクション用のコンポジット */
	private Composite crudComposite;
	/** CRUDセクション用のコンポーネント */
	private DAOComponent component;
	/** CRUDタイプセレクター */
	private Combo combo;

	/**
	 * コンストラクター.
	 *
	 * @param parent   {@link Composite}
	 * @param toolKit  {@link FormToolkit}
	 * @param component {@link DAOComponent}
	 */
	public CRUDFormPart(Composite parent, FormToolkit toolKit, DAOComponent component) {

		this.component = component;

		this.crudComposite = new Composite(parent, SWT.NONE);

		crudComposite.setLayout(new GridLayout(2, false));
		crudComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		toolKit.createLabel(crudComposite, "SQLタイプ");
		combo = createCombo(crudComposite, SWT.NONE);
		// Order matters: index 0 is OTHER, which the listener treats as no type chosen.
		combo.add(DAOUtil.getCRUDLabel(CrudType.OTHER));
		combo.add(DAOUtil.getCRUDLabel(CrudType.CREATE));
		combo.add(DAOUtil.getCRUDLabel(CrudType.READ));
		combo.add(DAOUtil.getCRUDLabel(CrudType.UPDATE));
		combo.add(DAOUtil.getCRUDLabel(CrudType.DELETE));
		combo.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		if (this.component.getCrudType() != null) {
			combo.select(this.component.getCrudType().getValue());
		} else {
			// A component with no type yet shows the first item, OTHER.
			combo.select(0);
		}
		combo.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// Do Nothing
			}

			public void widgetSelected(SelectionEvent evnet) {
				CrudType crudType = CrudType.get(combo.getSelectionIndex());

				/* CRUDタイプにより、エラー設定します */
				if (combo.getSelectionIndex() == 0) {
					/* CRUDタイプを選択しない状態はエラー */
					component.setState(DAOComponentState.NOT_SELECT_CRUD);
				} else {
					/* CRUDタイプを選択する状態に、SQLが空とみなす */
					component.setState(DAOComponentState.EMPTY_SQL);
				}

				// The state above is set on every selection, even when the same item is picked
				// again; only a real type change updates the model and marks the part dirty.
				if (!crudType.equals(component.getCrudType())) {
					/* CRUDタイプが変更された時のみ、モデルを更新します */
					component.setCrudType(crudType);
					markDirty();
				}

			}
		});

		// The constructor tests the raw string, while reCombo tests the trimSql result, so the two
		// can disagree for SQL that trims to empty.
		if (this.component.getSqlStatement() == null || EMPTY.equals(this.component.getSqlStatement())) {
			/* SQLなし、CURDタイプは変更可能です */
			combo.setEnabled(true);
		} else {
			/* SQLがある場合、CRUDタイプは変更できない */
			combo.setEnabled(false);
		}

	}

	/**
	 * コンボを生成します.
	 *
	 * @param parent   {@link Composite}
	 * @param style スタイル
	 * @return コンボ {@link Combo}
	 */
	private Combo createCombo(Composite parent, int style) {
		return new Combo(parent, style);
	}

	/**
	 * CRUDタイプセレクターを最新の状態に更新します.
	 *
	 * @return なし
	 */
	public void refreshCombo() {
		// Nothing happens when the SQL is null or empty, so selection and enabled state stay as
		// they were.
		if (this.component.getSqlStatement() != null && !EMPTY.equals(this.component.getSqlStatement())) {
			/* SQLがある場合、直前のCRUDタイプを表示しておく */
			if (this.component.getCrudType() != null) {
				combo.select(this.component.getCrudType().getValue());

				// Example: if trimSql reduces the stored SQL to an empty string, the type stays
				// editable even though the raw text is not empty.
				if (EMPTY.equals(SQLUtil.trimSql(this.component.getSqlStatement()))) {
					combo.setEnabled(true);
				} else {
					combo.setEnabled(false);
				}
			} else {
				// With SQL but no type, OTHER is shown and the enabled state is left untouched.
				combo.select(0);
			}

		}
	}

	/**
	 * CRUDタイプセレクターの有効状態を更新します.
	 *
	 * @return なし
	 */
	public void reCombo() {
		// Unlike refreshCombo this always runs and never changes the selection, only whether the
		// combo can be used.
		if (EMPTY.equals(SQLUtil.trimSql(this.component.getSqlStatement()))) {
			/* SQLが空の場合、CRUDタイプは変更可能です */
			combo.setEnabled(true);
		} else {
			/* SQLがある場合、CRUDタイプは変更できない */
			combo.setEnabled(false);
		}
	}

}
