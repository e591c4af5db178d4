/*
 * Builds a collapsible Forms section whose client holds three stacked rows: a keyword label with a
 * text field, a headword row with a header label, and a row with one checkbox. The widgets are
 * exposed to subclasses through protected fields, and no text or listener is set here. One
 * FormToolkit is created lazily from the current display and shared by createSection and
 * createInner, so construction needs a current display, which means running on the UI thread. All
 * widgets exist once the constructor returns.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * ユーザの絞り込みコンポジットの基底クラス
 */
abstract class BaseNarrowDownUserComposite extends Composite {

	/**
	 * Two-column grid, but only the header label is created in it here.
	 */
	protected Composite headwordFilterComposite = null;

	protected Composite keywordFilterComposite = null;

	protected Label keywordLabel = null;

	protected Text keywordFilterText = null;

	protected Composite containSubordinateComposite = null;

	protected Button notContainSubordinateCheckBox = null;

	protected Label headwordHeaderLabel = null;

	/**
	 * Collapsible section whose client is innerComposite.
	 */
	protected Section section = null;

	protected Composite innerComposite = null;

	private FormToolkit formToolkit = null;

	public BaseNarrowDownUserComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;

		createSection();
		this.setLayout(layout);
		// The toolkit holds the section's bold font and its colours, so it is released with this composite.
		this.addDisposeListener(e -> formToolkit.dispose());
	}

	private void createSection() {
		FormToolkit toolkit = getFormToolkit();
		// TWISTIE adds the expand and collapse toggle, and TITLE_BAR adds the header band.
		section = toolkit.createSection(this, Section.TWISTIE | Section.TITLE_BAR);

		// createInner
		createInner();
		// createInner has to run first, because it sets the innerComposite field used here.
		section.setClient(innerComposite);
	}

	private void createInner() {
		FormToolkit toolkit = getFormToolkit();
		innerComposite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		innerComposite.setLayout(layout);

		// Call order fixes the row order in the inner single-column grid: keyword, headword, then
		// the subordinate checkbox.
		createKeywordFilterComposite();
		createHeadwordFilterComposite();
		createContainSubordinateComposite();
	}

	/**
	 * This method initializes headWordFilterComposite
	 *
	 */
	private void createHeadwordFilterComposite() {
		// The row fills the width and takes spare width, but not spare height.
		GridData gridData = new GridData(GridData.FILL, GridData.CENTER, true, false);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.horizontalSpacing = 5;
		headwordFilterComposite = new Composite(innerComposite, SWT.NONE);
		headwordFilterComposite.setLayout(layout);
		headwordFilterComposite.setLayoutData(gridData);

		headwordHeaderLabel = new Label(headwordFilterComposite, SWT.NONE);
	}

	/**
	 * This method initializes keywordFilterComposite
	 *
	 */
	private void createKeywordFilterComposite() {
		GridData gridData = new GridData(GridData.FILL , GridData.CENTER, true, false);
		// The text gets its own GridData instance, because SWT layout data objects must not be
		// shared between controls.
		GridData textGridData = new GridData(GridData.FILL , GridData.CENTER, true, false);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		keywordFilterComposite = new Composite(innerComposite, SWT.NONE);
		keywordFilterComposite.setLayout(layout);
		keywordFilterComposite.setLayoutData(gridData);

		keywordLabel = new Label(keywordFilterComposite, SWT.NONE);
		keywordFilterText = new Text(keywordFilterComposite, SWT.BORDER);
		keywordFilterText.setLayoutData(textGridData);
	}

	/**
	 * This method initializes containSubordinateComposite
	 *
	 */
	private void createContainSubordinateComposite() {
		GridData gridData = new GridData(GridData.FILL, GridData.CENTER, true, false);
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		containSubordinateComposite = new Composite(innerComposite, SWT.NONE);
		containSubordinateComposite.setLayout(layout);
		containSubordinateComposite.setLayoutData(gridData);

		notContainSubordinateCheckBox = new Button(containSubordinateComposite, SWT.CHECK);
	}

	/**
	 * Created on the first call, which comes from createSection during construction; later calls
	 * return the same toolkit.
	 */
	private FormToolkit getFormToolkit() {
		if (formToolkit == null) {
			// Display.getCurrent returns null on any thread other than a UI thread.
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}
}
