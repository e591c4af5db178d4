/*
 * Shows a small tooltip shell over a user table row while the mouse hovers it, and removes it on
 * mouse move, key press or table disposal. handleEvent dispatches on the event type. On hover it
 * reads the row's UserModel, rebuilds the tip through createToolTip, then sizes the tip and places
 * it next to the pointer. createToolTip adds labels according to the three constructor flags: the
 * syllabary name, the main department name in bold, and one label per non-main department.
 * Department entries come from the subclass's findUserBelongFullName, called once per hover and
 * only when a department flag is set. The tip field is the one shared shell, and each build
 * disposes the previous shell first.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.model.UserBelongFullNameModel;
import jp.co.eldeto.system.rcp.search.model.UserModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * ユーザテーブルツールチップイベントリスナークラス
 */
abstract class AbstractUserTableToolTipListener implements Listener {

	/**
	 * Current tooltip shell, or null when none exists; replaced by createToolTipShell and cleared
	 * by disposeToolTipShell.
	 */
	Shell tip = null;

	private final boolean showUserNameKana;

	private final boolean showMainDepartment;

	private final boolean showSubDepartment;

	public AbstractUserTableToolTipListener(boolean showUserNameKana,
			boolean showMainDepartment, boolean showSubDepartment) {
		this.showUserNameKana = showUserNameKana;
		this.showMainDepartment = showMainDepartment;
		this.showSubDepartment = showSubDepartment;
	}

	/**
	 * Supplies a user's department entries for the given user code; both department label builders
	 * accept a null result and then add no label. A ConnectionException propagates to the catch in
	 * handleEvent.
	 */
	protected abstract List<UserBelongFullNameModel> findUserBelongFullName(String userCd) throws ConnectionException;

	@Override
	public void handleEvent(Event event) {
		try {
			// Events from widgets other than a Table are ignored.
			if (event.widget instanceof Table) {
				Table userTable = (Table) event.widget;
				boolean visible = false;
				switch (event.type) {
				// Any of these three events closes the current tip, so even a small pointer move
				// within the same row hides it until the next hover.
				case SWT.Dispose:
				case SWT.KeyDown:
				case SWT.MouseMove: {
					disposeToolTipShell();
					break;
				}

				case SWT.MouseHover: {
					// getItem returns null when the point is not over a row, for example below the
					// last row, and then no tip is built.
					TableItem item = userTable.getItem(new Point(event.x,
							event.y));
					if (item != null) {
						UserModel model = (UserModel) item.getData();
						// The shell is created even when no label is added; visible is then false
						// and the empty shell stays hidden until the next dispose event.
						visible = createToolTip(userTable.getShell(), model);

						// ツールチップをマウス位置の近くに配置
						tip.pack();
						Point size = tip.computeSize(SWT.DEFAULT, SWT.DEFAULT);
						Point pt = userTable.toDisplay(event.x, event.y);
						// The position is in display coordinates: a hover whose display point is
						// (300, 400) puts the tip's top-left corner at (310, 410).
						tip.setBounds(pt.x + 10, pt.y + 10, size.x, size.y);
						tip.setVisible(visible);
					}
					break;
				}
				default:
					break;
				}
			}
		} catch (Exception ex) {
			// Errors, including a ConnectionException from the department lookup, are reported
			// against the display's active shell instead of being rethrown.
			ExceptionHandler.handle(event.widget.getDisplay().getActiveShell(),
					ex);
		}
	}

	/**
	 * Returns true when at least one label was added. Example: an empty syllabary name leaves
	 * visible false, then a main department entry sets it true through |=.
	 */
	private boolean createToolTip(Shell shell, UserModel model)
			throws ConnectionException {
		boolean visible = false;
		createToolTipShell(shell);
		if (showUserNameKana) {
			Label userNameKana = createLabel(tip,
					model.getUserNameSyllabary());
			visible = userNameKana != null;
		}

		if (showMainDepartment || showSubDepartment) {
			// One lookup serves both department builders, which share the same list.
			List<UserBelongFullNameModel> fullnames = findUserBelongFullName(model
					.getUserCd());

			if (showMainDepartment) {
				Label mainDept = createMainDepartmentLabel(tip, fullnames);
				visible |= mainDept != null;

			}

			if (showSubDepartment) {
				List<Label> subDepts = createSubDepartmentLabel(tip, fullnames);
				visible |= (subDepts.size() > 0);
			}
		}

		return visible;
	}

	/**
	 * Does nothing when no tip exists; nulling the field keeps a later call from disposing the
	 * same shell again.
	 */
	private void disposeToolTipShell() {
		if (tip != null) {
			tip.dispose();
			tip = null;
		}
	}

	private void createToolTipShell(Shell shell) {
		disposeToolTipShell();
		// The tip is a child of the table's shell; NO_FOCUS keeps the focus in the table, and
		// ON_TOP with TOOL give a small floating window.
		tip = new Shell(shell, SWT.NO_FOCUS | SWT.ON_TOP | SWT.TOOL);
		tip.setBackground(shell.getDisplay().getSystemColor(
				SWT.COLOR_INFO_BACKGROUND));
		// A vertical FillLayout stacks the labels in creation order: name, main department, then
		// sub departments.
		FillLayout layout = new FillLayout(SWT.VERTICAL);
		layout.marginWidth = 2;
		tip.setLayout(layout);
	}

	/**
	 * Returns null and creates nothing for null or empty text, and callers use that null to decide
	 * visibility.
	 */
	private Label createLabel(Shell tip, String text) {
		Label label = null;
		if (text != null && (text.length() > 0)) {
			label = new Label(tip, SWT.NONE);
			label.setForeground(tip.getDisplay().getSystemColor(
					SWT.COLOR_INFO_FOREGROUND));
			label.setBackground(tip.getDisplay().getSystemColor(
					SWT.COLOR_INFO_BACKGROUND));
			label.setText(text);
		}

		return label;
	}

	/**
	 * Uses the first entry marked main. Returns null when the list is null, has no main entry, or
	 * that entry's name is null or empty.
	 */
	private Label createMainDepartmentLabel(Shell tip,
			List<UserBelongFullNameModel> fullnames) {
		Label label = null;
		String mainFullName = null;
		if (fullnames != null) {
			for (UserBelongFullNameModel fullname : fullnames) {
				if (fullname.isMain()) {
					mainFullName = fullname.getDepartmentFullName();
					break;
				}
			}
		}

		if (mainFullName != null && mainFullName.length() > 0) {
			label = createLabel(tip, mainFullName);
			if (label != null) {
				setBold(label);
			}
		}

		return label;
	}

	private void setBold(Label label) {
		Font defaultFont = label.getFont();
		// The bold font is built from the first FontData entry only, and OR keeps its existing
		// style bits.
		FontData fd = defaultFont.getFontData()[0];
		final Font boldFont = new Font(label.getDisplay(), fd.getName(), fd.getHeight(),
				SWT.BOLD | fd.getStyle());
		label.setFont(boldFont);
		// The bold Font is a new resource owned here, so it is disposed together with the label.
		label.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event e) {
				boldFont.dispose();
			}
		});
	}

	/**
	 * Creates one label per non-main entry, in list order, and skips entries whose names are null
	 * or empty; an empty result means there is nothing to show.
	 */
	private List<Label> createSubDepartmentLabel(Shell tip,
			List<UserBelongFullNameModel> fullnames) {
		List<Label> labels = new ArrayList<Label>();
		if (fullnames != null) {
			for (UserBelongFullNameModel fullname : fullnames) {
				if (!fullname.isMain()) {
					Label label = createLabel(tip,
							fullname.getDepartmentFullName());
					if (label != null) {
						labels.add(label);
					}
				}
			}
		}

		return labels;
	}
}
