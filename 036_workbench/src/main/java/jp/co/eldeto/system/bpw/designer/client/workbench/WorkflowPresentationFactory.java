/*
 * Builds editor stack presentations the way the workbench default does, but with two changes for
 * the workflow designer. First, the tab folder is a subclass that clears the drag style bit on
 * every tab it adds. Second, the site handed to the system menu is wrapped so that it reports
 * every part as not closeable. The presentation itself still receives the original site.
 * Preference-driven settings for minimum tab characters, multi-row tabs and traditional tab style
 * are applied to the folder as in the default.
 */
package jp.co.eldeto.system.bpw.designer.client.workbench;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.preferences.IDynamicPropertyMap;
import org.eclipse.ui.internal.presentations.defaultpresentation.DefaultMultiTabListener;
import org.eclipse.ui.internal.presentations.defaultpresentation.DefaultSimpleTabListener;
import org.eclipse.ui.internal.presentations.defaultpresentation.DefaultTabFolder;
import org.eclipse.ui.internal.presentations.defaultpresentation.DefaultThemeListener;
import org.eclipse.ui.internal.presentations.util.AbstractTabItem;
import org.eclipse.ui.internal.presentations.util.PresentablePartFolder;
import org.eclipse.ui.internal.presentations.util.StandardViewSystemMenu;
import org.eclipse.ui.internal.presentations.util.TabbedStackPresentation;
import org.eclipse.ui.presentations.IPresentablePart;
import org.eclipse.ui.presentations.IStackPresentationSite;
import org.eclipse.ui.presentations.StackPresentation;
import org.eclipse.ui.presentations.WorkbenchPresentationFactory;

/**
 * エディター上のタブ表現を設定するプレゼンテーションファクトリ
 * ワークフロー用カスタム
 */
@SuppressWarnings("restriction")
public class WorkflowPresentationFactory extends WorkbenchPresentationFactory {

	/**
	 * {@inheritDoc}<br/>
	 * 【補足】ワークフローではドラッグしないようにstyle設定を変える。
	 */
	@Override
	public StackPresentation createEditorPresentation(Composite parent, IStackPresentationSite site) {
		// Whether the folder offers minimize and maximize controls follows the states the site
		// says it supports.
		DefaultTabFolder folder = new WorkflowTabFolder(parent, SWT.BORDER, site.supportsState(IStackPresentationSite.STATE_MINIMIZED), site.supportsState(IStackPresentationSite.STATE_MAXIMIZED));

		IPreferenceStore store = PlatformUI.getPreferenceStore();
		// The value is read only if the key is present, so an absent key leaves the folder's own
		// default. A negative value such as -1 is also ignored, while 0 is applied.
		if (store.contains("EDITOR_MINIMUM_CHARACTERS")) {
			int minChars = store.getInt("EDITOR_MINIMUM_CHARACTERS");
			if (minChars >= 0) {
				folder.setMinimumCharacters(minChars);
			}
		}

		// The folder is wrapped in a PresentablePartFolder so that TabbedStackPresentation can
		// place the site's parts in it as tabs.
		PresentablePartFolder presentation = new PresentablePartFolder(folder);

		// The presentation gets the real site, and only the system menu sees the wrapper. As a
		// result, the menu is the only consumer that is told parts cannot be closed.
		final TabbedStackPresentation result = new TabbedStackPresentation(site, presentation,
				new StandardViewSystemMenu(new StackPresentationSiteWrapper(site)));

		// The listener is registered on the presentation's theme so that theme changes are passed
		// on to this folder.
		DefaultThemeListener themeListener = new DefaultThemeListener(folder, result.getTheme());
		result.getTheme().addListener(themeListener);

		// Setup a preference listener so we can toggle multiple row tabs.
		IDynamicPropertyMap prefStore = result.getPluginPreferences(WorkbenchPlugin.getDefault());
		// The listener object is created and not stored; it is built only for its effect of tying
		// the preference to the folder.
		new DefaultMultiTabListener(prefStore, "SHOW_MULTIPLE_EDITOR_TABS", folder);

		// Setup a preference listener so we can toggle traditional tab style.
		new DefaultSimpleTabListener(result.getApiPreferences(), "SHOW_TRADITIONAL_STYLE_TABS", folder);

		return result;
	}

	/**
	 * DefaultTabFolder のサブクラス。<br/>
	 * 【補足】ドラッグ移動無効
	 */
	public class WorkflowTabFolder extends DefaultTabFolder {

		/**
		 * Passes everything to DefaultTabFolder unchanged; only the add override differs.
		 */
		public WorkflowTabFolder(Composite parent, int style, boolean allowMin, boolean allowMax) {
			super(parent, style, allowMin, allowMax);
		}

		@Override
		public AbstractTabItem add(int idx, int style) {
			// The SWT.DRAG bit of the style passed in is cleared, so each new tab item is
			// created without dragging whatever the caller asked for.
			return super.add(idx, style & ~SWT.DRAG);

		}
	}

	/**
	 * 【補足】閉じる操作を無効にする
	 */
	private class StackPresentationSiteWrapper implements IStackPresentationSite {
		/**
		 * The real site; every call except isCloseable is forwarded to it.
		 */
		private final IStackPresentationSite delegate;

		public StackPresentationSiteWrapper(IStackPresentationSite delegate) {
			this.delegate = delegate;
		}

		@Override
		public void addSystemActions(IMenuManager menuManager) {
			delegate.addSystemActions(menuManager);
		}

		@Override
		public void close(IPresentablePart[] toClose) {
			// Closing still goes through the real site; only the isCloseable answer is changed.
			delegate.close(toClose);
		}

		@Override
		public void dragStart(IPresentablePart beingDragged, Point initialPosition,
				boolean keyboard) {
			delegate.dragStart(beingDragged, initialPosition, keyboard);
		}

		@Override
		public void dragStart(Point initialPosition, boolean keyboard) {
			delegate.dragStart(initialPosition, keyboard);
		}

		@Override
		public void flushLayout() {
			delegate.flushLayout();
		}

		@Override
		public IPresentablePart[] getPartList() {
			return delegate.getPartList();
		}

		@Override
		public String getProperty(String id) {
			return delegate.getProperty(id);
		}

		@Override
		public IPresentablePart getSelectedPart() {
			return delegate.getSelectedPart();
		}

		@Override
		public int getState() {
			return delegate.getState();
		}

		@Override
		public boolean supportsState(int state) {
			return delegate.supportsState(state);
		}

		@Override
		public boolean isCloseable(IPresentablePart toClose) {
			// Returns false for any part, including null, without consulting the delegate, so the
			// system menu treats every part as not closeable.
			return false;
		}

		@Override
		public boolean isPartMoveable(IPresentablePart toMove) {
			return delegate.isPartMoveable(toMove);
		}

		@Override
		public boolean isStackMoveable() {
			return delegate.isStackMoveable();
		}

		@Override
		public void selectPart(IPresentablePart toSelect) {
			delegate.selectPart(toSelect);
		}

		@Override
		public void setState(int newState) {
			delegate.setState(newState);
		}
	}

}
