package jp.co.eldeto.app.producer.ddf.views;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.DdfFactory;
import jp.co.eldeto.app.producer.ddf.DdfViewerField;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.ElementAddType;

import org.eclipse.core.internal.resources.Project;
import org.eclipse.core.internal.resources.Resource;
import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.internal.resources.WorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.SearchPattern;
import org.junit.Test;
import org.osgi.framework.BundleContext;

import sun.misc.Unsafe;

/**
 * The domain view's search in tree mode finds a domain of a project's local definition (where the
 * builder's auto-added, exported domains are) by part of its name, and leaves that domain's group in
 * the local definition. The search thread's walk of one project's definition pair (shared, local, as
 * the DDF manager loads them) is run on the view's tree, with the view's pattern and a search by
 * logical name. Runs under a display (xvfb-run); the workspace's root only makes the project's handle,
 * and the project's producer id is in the project manager's cache, as once the project was read.
 */
public class DomainDefViewerSearchTest {

	/**
	 * Reads a field declared on the given class. The owner is null for a static field.
	 */
	private static Object field(Class<?> type, Object owner, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/**
	 * Writes a field declared on the given class. The owner is null for a static field.
	 */
	private static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}

	/**
	 * Builds a group holding one domain with the given logical name. The caller adds the group to
	 * one of the definition's lists.
	 */
	private static DomainGroup group(DomainDefComponent ddf, String itemId, String domainName) {
		DomainGroup group = DdfFactory.eINSTANCE.createDomainGroup();
		group.setItemId(itemId);
		group.setDomainDefCompo(ddf);
		Domain domain = DdfFactory.eINSTANCE.createDomain();
		domain.setLogicalName(domainName);
		domain.setDomainGroup(group);
		group.getDomains().add(domain);
		return group;
	}

	/**
	 * Walks every row depth first and keeps the Domain rows in tree order.
	 */
	private static void collect(TreeItem[] items, List<Object> domains) {
		for (TreeItem item : items) {
			if (item.getData() instanceof Domain) domains.add(item.getData());
			collect(item.getItems(), domains);
		}
	}

	@Test
	public void searchFindsALocalDomainByPartOfItsName() throws Exception {
		// the workspace, made without its start (its meta area and root location): its root only makes project handles
		Unsafe unsafe = (Unsafe) field(Unsafe.class, null, "theUnsafe");
		// allocateInstance runs no constructor, so no workspace start-up happens; only the fields
		// set below hold values.
		Workspace workspace = (Workspace) unsafe.allocateInstance(Workspace.class);
		WorkspaceRoot root = (WorkspaceRoot) unsafe.allocateInstance(WorkspaceRoot.class);
		set(Resource.class, root, "workspace", workspace);
		set(WorkspaceRoot.class, root, "projectTable", new ConcurrentHashMap<String, Project>());
		set(Workspace.class, workspace, "defaultRoot", root);
		// The plugin instance and its init customizer are wired to this workspace, so code that
		// calls ResourcesPlugin finds it.
		ResourcesPlugin resources = new ResourcesPlugin();
		Constructor<?> customizer = Class.forName(ResourcesPlugin.class.getName() + "$WorkspaceInitCustomizer")
				.getDeclaredConstructor(ResourcesPlugin.class, BundleContext.class);
		customizer.setAccessible(true);
		Object initCustomizer = customizer.newInstance(resources, null);
		set(initCustomizer.getClass(), initCustomizer, "workspace", workspace);
		set(ResourcesPlugin.class, null, "plugin", resources);
		set(ResourcesPlugin.class, resources, "workspaceInitCustomizer", initCustomizer);
		Method updateCache = ApplicationProducerProjectManager.class.getDeclaredMethod("updateCache", String.class, String.class);
		updateCache.setAccessible(true);
		// Caches producer id jp.co.shop for project shop, as reading the project would.
		updateCache.invoke(null, "shop", "jp.co.shop");

		DomainDefComponent[] pair = new DomainDefComponent[2];
		DomainDefComponent shared = DdfFactory.eINSTANCE.createDomainDefComponent();
		DomainDefComponent local = DdfFactory.eINSTANCE.createDomainDefComponent();
		// Both definitions carry the cached project's producer id.
		shared.setProducerId("jp.co.shop");
		local.setProducerId("jp.co.shop");
		// The pair is indexed the way the DDF manager loads it.
		pair[DomainDefComponentManager.IDX_SHARED_DDF] = shared;
		pair[DomainDefComponentManager.IDX_LOCAL_DDF] = local;
		// The shared definition's domain CustomerName does not match the pattern Order.
		shared.getDomainGroups().add(group(shared, "grp1", "CustomerName"));
		DomainGroup autoAdded = group(local, "grp2", "OrderId");
		// Marked as added by the builder, and put in the local definition's list of auto-added
		// groups.
		autoAdded.setItemAddMode(ElementAddType.AUTO_ADD_BY_BUILDER);
		local.getAutoAddedDomainGrps().add(autoAdded);

		Shell shell = new Shell(Display.getDefault());
		try {
			DomainDefViewer view = new DomainDefViewer();
			// Style 0 makes a plain tree with no extra style bits.
			DdfTreeViewer viewer = new DdfTreeViewer(new Tree(shell, 0));
			set(DomainDefViewer.class, view, "fDdfTreeViewer", viewer);
			((SearchPattern) field(DomainDefViewer.class, view, "patternMatcher")).setPattern("Order");
			Object treeTypeView = field(DomainDefViewer.class, view, "fTreeTypeView");
			Method setSearchMode = treeTypeView.getClass().getDeclaredMethod("setSearchModeFlg", boolean.class);
			setSearchMode.setAccessible(true);
			// The walk runs with search mode on, as it does during the view's search.
			setSearchMode.invoke(treeTypeView, true);
			Method extract = treeTypeView.getClass().getDeclaredMethod("extractElements", DomainDefComponent[].class, DdfViewerField.class);
			extract.setAccessible(true);
			extract.invoke(treeTypeView, pair, DdfViewerField.LOGICAL_NAME); // the search thread's walk of the pair
			// The walk queues its rows to the display. Dispatching until the queue is empty puts
			// them in the tree before the tree is read.
			while (Display.getDefault().readAndDispatch()) {
				// the rows the search queued
			}

			List<Object> shown = new ArrayList<Object>();
			collect(viewer.getTree().getItems(), shown);
			// Only OrderId matches; CustomerName is filtered out.
			assertEquals(Arrays.asList(autoAdded.getDomains().get(0)), shown);
			// The search leaves the local auto-added groups as they were.
			assertEquals(Arrays.asList(autoAdded), local.getAutoAddedDomainGrps());
		} finally {
			// Disposing the shell also disposes the tree it holds.
			shell.dispose();
		}
	}
}
