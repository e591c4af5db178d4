/*
 * Wraps an FCCRUDComposite table as a form part. Every data change in that table is reported
 * through markDirty, which counts only once the part belongs to a ManagedForm. Callers load rows
 * with setTableContents and can reach the composite itself through getComposite.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.FCCRUDComposite;
import jp.co.eldeto.app.producer.core.component.composite.TableChangeListener;
import jp.co.eldeto.app.producer.core.model.fc.Table;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * 更新対象一覧に対しての{@link AbstractFcFormPart}
 * 
 * <p>
 * 更新対象一覧に対して使用する{@link AbstractFcFormPart}
 * {@link FCCRUDComposite}を実装している。
 * </p>
 * 
 */
public class CRUDFormPart extends AbstractFcFormPart {
	/** 更新対象一覧 */
	private final FCCRUDComposite crudComposite;

	/**
	 * The composite is created directly in the given parent; no section is created around it.
	 */
	public CRUDFormPart(Composite parent, FormToolkit toolKit) {
		super();
		crudComposite = new FCCRUDComposite(parent, true, toolKit);
		// The listener joins table edits to the form's dirty state. Without it, edits would not
		// mark the editor as needing a save.
		crudComposite
				.addTableChangeListener(new TableChangeListener() {
					@Override
					public void dataChanged() {
						CRUDFormPart.this.markDirty();
					}
				});
	}

	/**
	 * リストの編集とプロジェクトの設定
	 * 
	 * @param project
	 *            選択中のプロジェクト
	 * @param value
	 *            設定されている値一覧
	 */
	public void setTableContents(IProject project, List<Table> value) {
		// Hands the project and the list to the composite unchanged; this class keeps no copy of
		// the rows.
		crudComposite.setTableContent(project, value);
	}

	/**
	 * Callers use this to reach composite features that this part does not wrap.
	 */
	public FCCRUDComposite getComposite() {
		return crudComposite;
	}
}
