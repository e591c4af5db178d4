package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardProvider;
import jp.co.eldeto.system.rcp.search.client.ui.LocalSearchServer;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter;
import jp.co.eldeto.system.rcp.search.client.ui.SearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.providers.RoleSearchWizardProvider;
import jp.co.eldeto.system.rcp.search.model.PropertyCondition;
import jp.co.eldeto.system.rcp.search.model.RoleCategoryCondition;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

/**
 * The role search page in a wizard dialog (run under xvfb-run): typed role name, search against the search
 * servlet on localhost, "select all", and the selections the designer reads from the adapter.
 */
public class RoleSearchWizardPageTest {

	private LocalSearchServer server;

	private Shell shell;

	@After
	public void tearDown() {
		// The page is disposed before the server it talks to stops.
		shell.dispose();
		server.stop();
	}

	@Test
	public void searchedRolesSelectedOnThePageReachTheAdapterAsClientRoleModels() throws Exception {
		RoleModel approver = new RoleModel();
		approver.setRoleId("r01");
		approver.setRoleName("approver");
		approver.setCategory("workflow");
		approver.setDisplayName("Approver");
		// The answer follows the request kind: an empty settings map for the properties, the
		// categories for the category list, and the role list for the search.
		server = new LocalSearchServer(condition -> {
			if (condition instanceof PropertyCondition) {
				return new HashMap<String, Object>();
			} else if (condition instanceof RoleCategoryCondition) {
				return new String[] {"workflow"};
			}
			return new ArrayList<RoleModel>(Arrays.asList(approver));
		});
		Parameter params = new Parameter();
		// Needed for "Select all" to pick every role found.
		params.put(Parameter.Key.MULTIPLE_SELECTION, true);
		params.put(Parameter.Key.TARGET_DATE, "2024/04/01");
		params.put(Parameter.Key.LOCALE, Locale.JAPAN);
		SearchAdapter adapter = new SearchAdapter("bpw.executor.target", server.connector(), params);
		Display display = Display.getDefault();
		shell = new Shell(display);

		// Data binding needs a default realm on the display thread while the page is built and
		// used.
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			try {
				RoleSearchWizardProvider provider = new RoleSearchWizardProvider();
				provider.setContext(new SearchWizardProviderContext(adapter));
				Composite page = firstPage(shell, provider);

				// The first text field found in depth-first order is the role name.
				find(page, Text.class, null).setText("appr");
				// notifyListeners runs the listener at once, so the request has reached the server
				// when it returns.
				find(page, Button.class, "Search").notifyListeners(SWT.Selection, new Event());
				find(page, Button.class, "Select all").notifyListeners(SWT.Selection, new Event());
				// Copies the page's selections into the adapter, where the designer reads them.
				provider.setResultTo(adapter);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});

		// Earlier requests fetch settings and categories, so the role search is the last one
		// received.
		RoleListCondition sent = (RoleListCondition) server.received.get(server.received.size() - 1);
		assertEquals("appr", sent.getRoleName());
		assertEquals(Locale.JAPAN, sent.getLocale());
		List<ISearchSelection> selections = adapter.getSelections();
		assertEquals(1, selections.size());
		assertEquals(RoleSearchWizardProvider.class, selections.get(0).getProviderType());
		// The selection carries the client-side RoleModel, which is why it is named in full here.
		jp.co.eldeto.system.rcp.search.client.ui.model.RoleModel role = selections.get(0).getMainModel();
		assertEquals("r01", role.getRoleId());
		assertEquals("Approver", role.getDisplayName());
		assertTrue(!selections.get(0).hasSubModel());
	}

	@Test
	public void aRoleWithoutCategoryGivesTheBlankChoiceWhichSearchesWithAnEmptyCategory() throws Exception {
		server = new LocalSearchServer(condition -> {
			if (condition instanceof PropertyCondition) {
				return new HashMap<String, Object>();
			} else if (condition instanceof RoleCategoryCondition) {
				// A null category comes back from the server for a role without one.
				return new String[] {"workflow", null};
			}
			return new ArrayList<RoleModel>();
		});
		Parameter params = new Parameter();
		params.put(Parameter.Key.TARGET_DATE, "2024/04/01");
		params.put(Parameter.Key.LOCALE, Locale.JAPAN);
		SearchAdapter adapter = new SearchAdapter("bpw.executor.target", server.connector(), params);
		shell = new Shell(Display.getDefault());

		Realm.runWithDefault(DisplayRealm.getRealm(shell.getDisplay()), () -> {
			try {
				RoleSearchWizardProvider provider = new RoleSearchWizardProvider();
				provider.setContext(new SearchWizardProviderContext(adapter));
				Composite page = firstPage(shell, provider);

				// The null turns into a blank choice listed first, ahead of the named categories.
				assertArrayEquals(new String[] {"", "workflow"}, find(page, Combo.class, null).getItems());
				find(page, Button.class, "Search").notifyListeners(SWT.Selection, new Event());
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});

		// The blank choice searches with an empty string, not null.
		assertEquals("", ((RoleListCondition) server.received.get(server.received.size() - 1)).getCategory());
	}

	/** The control of the provider's first page, made in a wizard dialog on the shell. */
	static Composite firstPage(Shell shell, ISearchWizardProvider provider) throws Exception {
		// The pages must exist before addPages reads them.
		provider.createSearchWizardPages();
		WizardDialog dialog = new WizardDialog(shell, new Wizard() {
			@Override
			public void addPages() {
				addPage(provider.getSearchWizardPages()[0]);
			}

			@Override
			public boolean performFinish() {
				return true;
			}
		});
		// create builds the controls without opening the dialog, so no modal loop blocks the test.
		dialog.create();
		return (Composite) provider.getSearchWizardPages()[0].getControl();
	}

	/** The first control of the type under parent, with the given text when a text is given. */
	private static <T extends Control> T find(Composite parent, Class<T> type, String text) {
		for (Control child : parent.getChildren()) {
			// A text may be given only when looking for buttons, since it is read through a Button
			// cast.
			if (type.isInstance(child) && (text == null || text.equals(((Button) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Composite) {
				T found = find((Composite) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		// Null when no control under parent matches.
		return null;
	}
}
