/*
 * Builds the container each DAO editor form part fills and adjusts the standard form-part life
 * cycle. createDAOSection returns a plain Group when given the wizard toolkit and otherwise a
 * composite hosted in a Section, so the same subclass code runs in both the wizard and the editor.
 * markDirty is skipped until the part belongs to a managed form, and commit runs only on save.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart;

import jp.co.eldeto.app.producer.ctr.dao.wizards.DAOWizardFormToolKit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.AbstractFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * DAOエディターのフォームパートの基礎クラスです.<br>
 */
public class AbstractDAOFormPart extends AbstractFormPart {
	/** 空文字*/
	protected static final String EMPTY = "";

	/**
	 * DAOセクションを生成します.
	 *
	 * @param parent コンポジット{@link Composite}
	 * @param text テキスト{@link String}
	 * @param toolKit FormToolKit{@link FormToolkit}
	 * @return DAOセクション{@link Composite}
	 */
	protected Composite createDAOSection(Composite parent, String text, FormToolkit toolKit) {
		// In the wizard a bare Group titled with text becomes the client, and no layout is set on
		// it here.
		if (toolKit instanceof DAOWizardFormToolKit) {
			Group client = new Group(parent, SWT.NONE);
			client.setText(text);

			return client;
		}

		Section section = toolKit.createSection(parent, Section.TITLE_BAR);
		section.setText(text);
		section.setLayout(new FillLayout());
		Composite client = toolKit.createComposite(section);
		section.setClient((Control) client);

		return client;
	}

	/**
	 * セクションの変更フラグを変更します.
	 *
	 * @return なし
	 */
	@Override
	public void markDirty() {
		/* マネージドフォームが存在する場合のみ、セクションの変更フラグを変更します */
		if (getManagedForm() != null) {
			// The base implementation reports the change to the managed form, so before the part
			// is registered with one the call is dropped.
			super.markDirty();
		}
	}

	/**
	 *　コミットします.
	 *
	 * @param onSave フラグ
	 * @return なし
	 */
	@Override
	public void commit(boolean onSave) {
		/* 保存時のみコミットします */
		if (onSave) {
			super.commit(onSave);
		}
	}

	/**
	 * フォーカスをセットします.
	 *
	 * @return なし
	 */
	@Override
	public void setFocus() {
		super.setFocus();
	}
}
