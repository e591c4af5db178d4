/*
 * Wraps an FCExceptionsComposite that lists exception targets as strings. Table changes mark the
 * part dirty through the base class, which ignores them until the part is in a ManagedForm.
 * tableRefresh redraws the table without replacing its contents.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.FCExceptionsComposite;
import jp.co.eldeto.app.producer.core.component.composite.TableChangeListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * 例外処理遷移先一覧に対しての{@link AbstractFcFormPart}
 * 
 * <p>
 * 例外処理遷移先一覧に対して使用する{@link AbstractFcFormPart}
 * {@link FCExceptionsComposite}を実装している。
 * </p>
 * 
 */
public class ThrowsFormPart extends AbstractFcFormPart {
	private final FCExceptionsComposite fcException;

	public ThrowsFormPart(Composite parent, FormToolkit toolKit) {
		super();
		// Built directly in the given parent with the same arguments as the CRUD table.
		fcException = new FCExceptionsComposite(parent, true, toolKit);
		// This listener links table edits to the editor's save state; without it, exception edits
		// would not mark the editor as needing a save.
		fcException
				.addTableChangeListener(new TableChangeListener() {
					@Override
					public void dataChanged() {
						ThrowsFormPart.this.markDirty();
					}
				});
	}

	/**
	 * The project and the list of names go to the composite unchanged.
	 */
	public void setTableContents(IProject project, List<String> list) {
		fcException.setTableContent(project, list);
	}

	/**
	 * Unlike setTableContents, this keeps the current list and only redraws it.
	 */
	public void tableRefresh() {
		fcException.refresh();
	}

	public FCExceptionsComposite getComposite() {
		return fcException;
	}
}
