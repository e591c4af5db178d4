package jp.co.eldeto.app.producer.core.search.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.ctr.CTRComponentSearchService;
import jp.co.eldeto.app.producer.core.search.dao.DAOComponentSearchService;
import jp.co.eldeto.app.producer.core.search.service.ComponentSearchServiceCollector;
import jp.co.eldeto.app.producer.core.search.service.IComponentSearchService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * The search services walk a project's component folder and find the components of their own kind
 * whose name matches the pattern (SearchPattern wildcards), feeding each hit to the search part.
 */
public class ComponentSearchServiceTest {

	/**
	 * All three files sit in one folder, a .dao among them, so filtering by kind is exercised as
	 * well as filtering by name.
	 */
	private final IFile orderCtr = resource(IFile.class, "/p/ctr/OrderController.ctr", IResource.FILE);
	private final IFile stockCtr = resource(IFile.class, "/p/ctr/StockController.ctr", IResource.FILE);
	private final IFile orderDao = resource(IFile.class, "/p/ctr/OrderDao.dao", IResource.FILE);
	private final IFolder folder = resource(IFolder.class, "/p/ctr", IResource.FOLDER, orderCtr, stockCtr, orderDao);

	@Test
	public void findsComponentsByNameAndKind() {
		Component order = CtrFactory.eINSTANCE.createBizProcessControllerComponent();
		Component stock = CtrFactory.eINSTANCE.createBizProcessControllerComponent();
		Component orderDaoComponent = DaoFactory.eINSTANCE.createDAOComponent();
		set(order, "ctr", "jp.co.sample.OrderController", "受注コントローラ");
		set(stock, "ctr", "jp.co.sample.StockController", "在庫コントローラ");
		set(orderDaoComponent, "dao", "jp.co.sample.OrderDao", "受注DAO");

		// "受注*" matches the names that start with 受注: the order controller and the order DAO, not
		// the stock controller. false keeps referenced projects out.
		SearchCondition byCtrName = new SearchCondition("受注*", "CTR", ConditionType.NAME, null, false);
		SearchCondition byDaoName = new SearchCondition("受注*", "DAO", ConditionType.NAME, null, false);
		// The component caches the services read, filled as a load of each file fills them.
		cache("CTR", byCtrName, orderCtr, order);
		// Entries are filed under folder, kind and condition, so each file goes in under the
		// condition that will search it.
		cache("CTR", byCtrName, stockCtr, stock);
		cache("DAO", byDaoName, orderDao, orderDaoComponent);

		// The project's component folder (looked up in the workspace) is given directly.
		IComponentSearchService ctr = new CTRComponentSearchService() {
			public IContainer getContainer(IProject project) { return folder; }
		};
		IComponentSearchService dao = new DAOComponentSearchService() {
			public IContainer getContainer(IProject project) { return folder; }
		};

		List<IFile> fed = new ArrayList<IFile>();
		// Only OrderController matches both kind and name: StockController fails the name and
		// OrderDao fails the kind.
		Map<IFile, SearchComponent> ctrHits = ctr.search(byCtrName, new NullProgressMonitor(), searchPart(fed));
		assertEquals(Collections.singleton(orderCtr), ctrHits.keySet());
		assertEquals("受注コントローラ", ctrHits.get(orderCtr).getName());
		// The search part was fed exactly the hits it returned.
		assertEquals(Arrays.asList(orderCtr), fed);

		Map<IFile, SearchComponent> daoHits = dao.search(byDaoName, new NullProgressMonitor(), searchPart(fed));
		assertEquals(Collections.singleton(orderDao), daoHits.keySet());
		// A service does not answer a condition of another kind.
		assertNull(ctr.search(byDaoName, new NullProgressMonitor(), searchPart(fed)));
	}

	@Test
	public void conditionGoesToTheServiceOfItsKindAndReferencedProjectsOnlyWhereSupported() {
		// An ID condition is supported as well as a NAME condition.
		assertEquals("DAO", firstSupporting(new SearchCondition("*", "DAO", ConditionType.ID, null, false)));
		assertEquals("ST", firstSupporting(new SearchCondition("*", "ST", ConditionType.NAME, null, false)));
		// ST and VC components are not searched in referenced projects; CTR components are.
		assertNull(firstSupporting(new SearchCondition("*", "ST", ConditionType.NAME, null, true)));
		assertNull(firstSupporting(new SearchCondition("*", "VC", ConditionType.NAME, null, true)));
		assertEquals("CTR", firstSupporting(new SearchCondition("*", "CTR", ConditionType.NAME, null, true)));
		// The kind is matched exactly, case included.
		assertNull(firstSupporting(new SearchCondition("*", "ctr", ConditionType.NAME, null, false)));
	}

	/** The service SearchEngine runs for a condition: the first one in the collector that supports it. */
	private static String firstSupporting(SearchCondition condition) {
		// Walks the services in collector order and stops at the first that supports the
		// condition.
		for (IComponentSearchService service : ComponentSearchServiceCollector.getSearchServices()) {
			if (service.isSupportCondition(condition)) {
				return service.getSearchServiceType();
			}
		}
		return null;
	}

	private static void set(Component c, String extension, String id, String name) {
		c.setProducerId("jp.co.sample");
		c.setFileExtension(extension);
		c.setId(id);
		c.setName(name);
	}

	/** Puts the component in the cache the way FileLoader turns a read component into a search component. */
	private void cache(String type, SearchCondition condition, IFile file, Component sc) {
		ComponentCatchManager.instance().getComponentCatch(folder, type, condition).catching(file,
				new SearchComponent(sc.getName(), sc.getId(), sc.getVersion(), sc.getProvider(),
						sc.getLastUpdate(), sc.getDescriptions(), sc.getProducerId(), sc.getFileExtension()));
	}

	/**
	 * Clears the list on each call, so each search's feed is checked on its own. Every method
	 * answers null, so only methods with object or void results may be called.
	 */
	private static ISearchablePart searchPart(final List<IFile> fed) {
		fed.clear();
		return (ISearchablePart) Proxy.newProxyInstance(ISearchablePart.class.getClassLoader(),
				new Class<?>[] { ISearchablePart.class }, (proxy, method, args) -> {
					if (method.getName().equals("addResult")) {
						fed.addAll(((Map<IFile, ?>) args[0]).keySet());
					}
					return null;
				});
	}

	/** A workspace resource answering what the search walk asks of it; a folder visits its files. */
	private static <T> T resource(Class<T> type, final String path, final int kind, final IResource... children) {
		// Unlisted methods throw, which keeps the search walk to these calls.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getType": return kind;
			case "getFullPath": return new Path(path);
			case "getFileExtension": return new Path(path).getFileExtension();
			case "getLocalTimeStamp": return 1L;
			case "hashCode": return path.hashCode();
			// Identity equality with a path-based hash, so each proxy is a distinct map key.
			case "equals": return proxy == args[0];
			case "toString": return path;
			// Visits the resource itself, then its children only if that visit returns true; the
			// children's results are ignored, one level deep.
			case "accept":
				IResourceVisitor visitor = (IResourceVisitor) args[0];
				if (visitor.visit((IResource) proxy)) {
					for (IResource child : children) {
						visitor.visit(child);
					}
				}
				return null;
			default: throw new UnsupportedOperationException(method.getName());
			}
		}));
	}
}
