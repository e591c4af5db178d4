/*
 * Builds the component search condition dialog from three composites: search items, reference
 * projects and search services. All three load from and save to one dialog-settings section of the
 * plugin. Loading happens when the dialog area is created, and saving happens only when OK is
 * pressed. The dialog size defaults to a fraction of the parent shell when no size has been
 * stored.
 */
package jp.co.eldeto.app.producer.core.search.ui.view;

import jp.co.eldeto.app.producer.core.search.Activator;
import jp.co.eldeto.app.producer.core.search.service.ComponentSearchServiceCollector;
import jp.co.eldeto.app.producer.core.search.service.IComponentSearchService;
import jp.co.eldeto.app.producer.core.search.ui.base.ReferenceProjectClickComposite;
import jp.co.eldeto.app.producer.core.search.ui.base.SearchItemSelectComposite;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * <pre>
 * コンポーネント検索条件設定のダイアログです。
 * </pre>
 */
public class SearchConditionSettingDialog extends SelectionDialog {

	private SearchItemSelectComposite searchItemSelectComposite;

	private ReferenceProjectClickComposite referenceProjectClickComposite;

	private ComponentSearchServiceSelectComposite componentSelectComposite;

	public SearchConditionSettingDialog(Shell parentShell) {
		super(parentShell);
		setTitle("\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u691c\u7d22\u6761\u4ef6\u8a2d\u5b9a");
		this.setHelpAvailable(false);
	}

	@Override
	protected void okPressed() {
		// Saving happens before the dialog closes, while the composites' widgets still exist;
		// cancelling skips it, so edits made in the dialog are discarded.
		saveDialogSetting();
		super.okPressed();
	}

	private void saveDialogSetting() {
		IDialogSettings settings = getDialogSettings();
		componentSelectComposite.saveSetting(settings);
		referenceProjectClickComposite.saveSetting(settings);
		searchItemSelectComposite.saveSetting(settings);
	}

	@Override
	protected Control createDialogArea(Composite p) {
		Composite parent = (Composite) super.createDialogArea(p);
		parent.setLayout(new GridLayout(3, false));

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;

		searchItemSelectComposite = new SearchItemSelectComposite(parent);
		searchItemSelectComposite.setLayoutData(gridData);
		
		referenceProjectClickComposite = new ReferenceProjectClickComposite(parent);
		referenceProjectClickComposite.setLayoutData(gridData);

		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 3;

		componentSelectComposite = new ComponentSearchServiceSelectComposite(parent);
		componentSelectComposite.setLayoutData(gridData);

		// The services must be set as input before configration, because restoring checks can mark
		// only rows that already exist.
		componentSelectComposite.setInput(ComponentSearchServiceCollector.getSearchServices().toArray(
				new IComponentSearchService[ComponentSearchServiceCollector.getSearchServices().size()]));

		// Runs after every composite exists, since each composite reads its state from the shared
		// settings.
		configration(searchItemSelectComposite, referenceProjectClickComposite, componentSelectComposite);
		return parent;
	}

	private void configration(SearchItemSelectComposite searchItemSelectComposite,
			ReferenceProjectClickComposite referenceProjectClickComposite,
			ComponentSearchServiceSelectComposite componentSelectComposite) {

		IDialogSettings settings = getDialogSettings();

		searchItemSelectComposite.configration(settings);
		referenceProjectClickComposite.configration(settings);
		componentSelectComposite.configration(settings);

		configDefaultDialogSize(settings);

	}

	protected void configDefaultDialogSize(final IDialogSettings settings) {

		try {
			// getInt throws NumberFormatException when the key is missing or not a number, which
			// is how a first opening is detected.
			settings.getInt("DIALOG_WIDTH");
		} catch (NumberFormatException e) {
			// Default width is the shell width divided by 1.5, truncated; for example a 900 pixel
			// shell gives 600.
			settings.put("DIALOG_WIDTH", (int) (this.getShell().getSize().x / 1.5));
		}
		try {
			settings.getInt("DIALOG_HEIGHT");
		} catch (NumberFormatException e) {
			// Default height is the shell height divided by 1.2; for example a 600 pixel shell
			// gives 500.
			settings.put("DIALOG_HEIGHT", (int) (this.getShell().getSize().y / 1.2));
		}
		this.setDialogBoundsSettings(settings, getDialogBoundsStrategy());
	}

	protected IDialogSettings getDialogSettings() {
		// Reuses one fixed section name and creates the section on first use, so loading and
		// saving always address the same section.
		IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection(
				"jp.co.eldeto.app.producer.core.search.ui.view.SearchCondithionSettingDialog");
		if (settings == null) {
			settings = Activator.getDefault().getDialogSettings().addNewSection(
					"jp.co.eldeto.app.producer.core.search.ui.view.SearchCondithionSettingDialog");
		}
		return settings;
	}
}
