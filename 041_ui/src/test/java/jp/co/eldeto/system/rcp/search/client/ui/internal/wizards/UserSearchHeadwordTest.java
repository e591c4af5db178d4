package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.util.Policy;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.After;
import org.junit.Test;

import jp.co.eldeto.system.rcp.search.client.ui.LocalSearchServer;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter;
import jp.co.eldeto.system.rcp.search.client.ui.SearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.ImageButton;
import jp.co.eldeto.system.rcp.search.client.ui.providers.UserSearchWizardProvider;
import jp.co.eldeto.system.rcp.search.model.HeadwordLineModel;
import jp.co.eldeto.system.rcp.search.model.HeadwordModel;
import jp.co.eldeto.system.rcp.search.model.PropertyCondition;
import jp.co.eldeto.system.rcp.search.model.PropertyKey;
import jp.co.eldeto.system.rcp.search.model.UserListHeadwordCondition;
import jp.co.eldeto.system.rcp.search.model.UserModel;

/**
 * The user search page in a wizard dialog (run under xvfb-run): a headword click searches by the headword's keys,
 * and the headword bindings log no error, neither when the page opens nor on the click; closing the page
 * releases the deselect button's images.
 */
public class UserSearchHeadwordTest {

	private LocalSearchServer server;

	private Shell shell;

	@After
	public void tearDown() {
		Policy.setLog(null);
		shell.dispose();
		server.stop();
	}

	@Test
	public void headwordClickSearchesByItsKeysWithoutBindingErrors() throws Exception {
		List<IStatus> logged = new ArrayList<IStatus>();
		Policy.setLog(logged::add);
		HeadwordLineModel line = new HeadwordLineModel();
		line.setHeadwords(Arrays.asList(headword("A-I", "a", "b"), headword("J-R", "j", "k"), headword("S-Z", "s")));
		server = new LocalSearchServer(condition -> {
			if (condition instanceof PropertyCondition) {
				Map<String, Object> properties = new HashMap<String, Object>();
				properties.put(PropertyKey.USER_SEARCH_HEADWORDS.key(), new ArrayList<HeadwordLineModel>(Arrays.asList(line)));
				return properties;
			}
			return new ArrayList<UserModel>();
		});
		Parameter params = new Parameter();
		params.put(Parameter.Key.TARGET_DATE, "2024/04/01");
		params.put(Parameter.Key.LOCALE, Locale.JAPAN);
		params.put(Parameter.Key.GROUPINGS, new Parameter.GroupType[0]);
		SearchAdapter adapter = new SearchAdapter("bpw.executor.target", server.connector(), params);
		Display display = Display.getDefault();
		shell = new Shell(display);

		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			try {
				UserSearchWizardProvider provider = new UserSearchWizardProvider();
				provider.setContext(new SearchWizardProviderContext(adapter));
				ToolItem jr = findToolBar(RoleSearchWizardPageTest.firstPage(shell, provider), "J-R").getItem(0);
				jr.setSelection(true);
				jr.notifyListeners(SWT.Selection, new Event());
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});

		UserListHeadwordCondition sent = (UserListHeadwordCondition) server.received.get(server.received.size() - 1);
		assertArrayEquals(new String[] {"j", "k"}, sent.getHeadwords());
		assertEquals(new ArrayList<IStatus>(), logged);
	}

	@Test
	public void reopeningThePageMakesNoNewDeselectButtonImages() throws Exception {
		server = new LocalSearchServer(condition -> condition instanceof PropertyCondition
				? new HashMap<String, Object>() : new ArrayList<UserModel>());
		Parameter params = new Parameter();
		params.put(Parameter.Key.MULTIPLE_SELECTION, true);
		params.put(Parameter.Key.TARGET_DATE, "2024/04/01");
		params.put(Parameter.Key.LOCALE, Locale.JAPAN);
		params.put(Parameter.Key.GROUPINGS, new Parameter.GroupType[0]);
		SearchAdapter adapter = new SearchAdapter("bpw.executor.target", server.connector(), params);
		List<List<Image>> openings = new ArrayList<List<Image>>();

		// the images of a closed page are released to the shared resource cache, which gives them to the next page
		for (int i = 0; i < 2; i++) {
			shell = new Shell(Display.getDefault());
			List<Image> images = new ArrayList<Image>();
			Realm.runWithDefault(DisplayRealm.getRealm(shell.getDisplay()), () -> {
				try {
					UserSearchWizardProvider provider = new UserSearchWizardProvider();
					provider.setContext(new SearchWizardProviderContext(adapter));
					collectImageButtonImages(RoleSearchWizardPageTest.firstPage(shell, provider), images);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			});
			shell.dispose();
			openings.add(images);
		}
		assertEquals(2, openings.get(0).size());
		assertSame(openings.get(0).get(0), openings.get(1).get(0));
		assertSame(openings.get(0).get(1), openings.get(1).get(1));
	}

	/** The images of the buttons and labels inside the image buttons under parent. */
	private static void collectImageButtonImages(Composite parent, List<Image> images) {
		for (Control child : parent.getChildren()) {
			if (child instanceof ImageButton) {
				images.add(((Button) ((ImageButton) child).getChildren()[0]).getImage());
				images.add(((Label) ((Composite) ((ImageButton) child).getChildren()[1]).getChildren()[0]).getImage());
			} else if (child instanceof Composite) {
				collectImageButtonImages((Composite) child, images);
			}
		}
	}

	private static HeadwordModel headword(String caption, String... keys) {
		HeadwordModel headword = new HeadwordModel();
		headword.setCaption(caption);
		headword.setKeys(new ArrayList<String>(Arrays.asList(keys)));
		return headword;
	}

	/** The tool bar under parent whose item shows the text. */
	private static ToolBar findToolBar(Composite parent, String text) {
		for (Control child : parent.getChildren()) {
			if (child instanceof ToolBar && ((ToolBar) child).getItemCount() > 0
					&& text.equals(((ToolBar) child).getItem(0).getText())) {
				return (ToolBar) child;
			}
			if (child instanceof Composite) {
				ToolBar found = findToolBar((Composite) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
