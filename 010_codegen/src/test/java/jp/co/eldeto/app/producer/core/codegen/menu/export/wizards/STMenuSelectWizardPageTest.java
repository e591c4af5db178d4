package jp.co.eldeto.app.producer.core.codegen.menu.export.wizards;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.StFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/**
 * The menu page of the menu import file wizard (run under xvfb-run) opened on a selection holding a
 * folder the page does not offer and the project: the menus of the project's .st file are checked and
 * handed on to the wizard's model. The workspace resources are stand-ins; the .st file's component and the
 * project's folder layout, which the workbench reads from the workspace, are given to the page directly.
 */
public class STMenuSelectWizardPageTest {

	/**
	 * Created inside the test and disposed in tearDown, so every widget the page builds goes away
	 * with it.
	 */
	private Shell shell;

	/** Members of the stand-in folders. */
	private final Map<IResource, IResource[]> children = new HashMap<IResource, IResource[]>();

	@After
	public void tearDown() {
		shell.dispose();
	}

	@Test
	public void menusOfTheProjectsScreenTransitionAreHandedOn() {
		shell = new Shell(Display.getDefault());
		IProject project = resource(IProject.class, "/mp", null, null);
		// The selection holds this folder as well as the project, but the page does not offer it;
		// it has no members.
		IFolder runtime = resource(IFolder.class, "/mp/アプリケーション実行", project, project);
		IFolder design = resource(IFolder.class, "/mp/アプリケーション開発", project, project);
		IFolder base = resource(IFolder.class, "/mp/アプリケーション開発/基本設計", design, project);
		IFolder st = resource(IFolder.class, "/mp/アプリケーション開発/基本設計/01_画面遷移設計", base, project);
		IFile stFile = resource(IFile.class, "/mp/アプリケーション開発/基本設計/01_画面遷移設計/top.st", st, project);
		// The proxies answer members from this map, so the tree below the project is only what is
		// put here.
		children.put(project, new IResource[] { runtime, design });
		children.put(runtime, new IResource[0]);
		children.put(design, new IResource[] { base });
		children.put(base, new IResource[] { st });
		children.put(st, new IResource[] { stFile });

		ScreenTransitionComponent component = StFactory.eINSTANCE.createScreenTransitionComponent();
		component.setProducerId("prod");
		component.setId("sample.top");
		component.getElements().add(menu("受注一覧", "orderList"));
		component.getElements().add(menu("受注登録", "orderEntry"));

		MenuGenerateWizard wizard = new MenuGenerateWizard();
		// The application ID and the producer ID are both "prod". Each expected URL is
		// "prod.conf.prod-", then the component id "sample.top", "_", the menu id and ".service",
		// for example "prod.conf.prod-sample.top_orderList.service".
		wizard.getInput().setApplicationID("prod");
		STMenuSelectWizardPage page = new STMenuSelectWizardPage("menus",
				new StructuredSelection(new Object[] { runtime, project })) {
			@Override
			public Map<String, String> getApplicationInfoByResouce(IResource resource) {
				// Gives the page the folder paths for the design, base design and .st folders,
				// which the workbench would otherwise read from the workspace.
				Map<String, String> info = new HashMap<String, String>();
				info.put("application-design", design.getFullPath().toString());
				info.put("base-design", base.getFullPath().toString());
				info.put("st-component", st.getFullPath().toString());
				return info;
			}

			@Override
			protected IStructuredContentProvider getSTContentProvider() {
				return new ArrayContentProvider() {
					@Override
					public Object[] getElements(Object input) {
						// Only the .st file yields the component's menus; any other input gives an
						// empty list.
						return input == stFile ? component.getElements().toArray() : new Object[0];
					}
				};
			}

			@Override
			protected ILabelProvider getProjectLabelProvider() {
				// A plain LabelProvider labels by toString, which for these proxies is the path.
				return new LabelProvider();
			}
		};
		page.setWizard(wizard);
		page.createControl(shell);

		// Moving to the next page is what hands the checked menus on to wizard.getInput(); the
		// assertion then reads them in order from there.
		page.getNextPage();

		List<String> handedOn = new ArrayList<String>();
		for (MenuDocModel menu : wizard.getInput().getMenuDoc()) {
			handedOn.add(menu.getMenuName() + " " + menu.getUrl());
		}
		List<String> expected = new ArrayList<String>();
		expected.add("受注一覧 prod.conf.prod-sample.top_orderList.service");
		expected.add("受注登録 prod.conf.prod-sample.top_orderEntry.service");
		assertEquals(expected, handedOn);
	}

	private static MenuElement menu(String name, String menuId) {
		MenuElement menu = StFactory.eINSTANCE.createMenuElement();
		menu.setName(name);
		menu.setMenuId(menuId);
		return menu;
	}

	/** A workspace resource of the given kind at the path. */
	private <T extends IResource> T resource(Class<T> type, String path, IResource parent, IProject project) {
		int kind = type == IProject.class ? IResource.PROJECT : type == IFolder.class ? IResource.FOLDER : IResource.FILE;
		return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			switch (m.getName()) {
			// hashCode and equals go by identity, so each proxy works as its own key in the
			// children map.
			case "hashCode": return System.identityHashCode(p);
			case "equals": return p == a[0];
			case "toString": return path;
			case "getType": return kind;
			case "getName": return new Path(path).lastSegment();
			case "getFullPath": return new Path(path);
			case "getFileExtension": return new Path(path).getFileExtension();
			case "getParent": return parent;
			// A project proxy answers itself.
			case "getProject": return project != null ? project : p;
			case "members": return children.get(p);
			case "exists": case "isAccessible": return true;
			// Every other method answers false, 0 or null. A method that returns any other
			// primitive type would make the proxy call throw NullPointerException when the null is
			// unboxed.
			default: return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
			}
		}));
	}
}
