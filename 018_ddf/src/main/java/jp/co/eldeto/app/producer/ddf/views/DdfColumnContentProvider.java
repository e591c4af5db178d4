/*
 * Supplies the tree content for JFace viewers from one of two inputs that inputChanged stores: a
 * list of DomainDefComponent pairs (local at index 0, shared at index 1) for the domain
 * registration dialog, or a map of producer id to domains for the dependency viewer. getElements
 * and getChildren choose their result by the element's type. A pair becomes a DdfViewerModel
 * wrapper, which holds two header groups cached by producer id. A header's item id selects the
 * domain groups or the auto-added groups of its DDF, other groups yield their domains, and domains
 * yield their attributes. inputChanged must run before the first lookup, and a wrapper's headers
 * exist only after getProjectObj has built them.
 */
package jp.co.eldeto.app.producer.ddf.views;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.BaseElement;
import jp.co.eldeto.app.producer.ddf.DdfFactory;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.ElementAddType;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.ddf.ItemIds4Display;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class DdfColumnContentProvider implements ITreeContentProvider {
	/**
	 * Set through setFDdfViewer and read only when the input is a Map, to find the active project,
	 * so it must be set before such input is shown.
	 */
	private DomainDefViewer fDdfViewer = null;
	/**
	 * Set by inputChanged from List input, and read by getElements and getChildren instead of the
	 * element they receive.
	 */
	private List<DomainDefComponent[]> domainDefCompos;
	private Map<String, List<IDomain>> allDomainsGrpByPrj; // プロジェクト-ドメイン一覧
	private boolean isTreeViewMode; // ツリービューのモードか否か
	/**
	 * Filled by prepareDdfRootElementsOfPrj and read by getDdfRootElementsOfPrj; building the same
	 * producer id again replaces its earlier pair of headers.
	 */
	private Map<String, Object[]> allRootElementsMaps = new HashMap<String, Object[]>();

	public DdfColumnContentProvider() {
	}

	public void dispose() {
	}

	/**
	 * Returns null only for a null pair; otherwise it wraps the project found by the shared DDF's
	 * producer id and also builds that project's headers into the cache.
	 */
	private DdfViewerModel getProjectObj(DomainDefComponent[] ddfCompo) {

		IProject applicationProducerProject = null;
		DdfViewerModel projectWrapper = null;

		if (ddfCompo != null) {
			projectWrapper = new DdfViewerModel();

			// [1]:共有DDF
			DomainDefComponent sharedDdf = ddfCompo[1];

			String producerId = sharedDdf.getProducerId();
			applicationProducerProject = ApplicationProducerProjectManager
					.getProjectByProducerId(producerId);

			projectWrapper.setViewProject(applicationProducerProject);

			prepareDdfRootElementsOfPrj(ddfCompo);
		}

		return projectWrapper;
	}

	/**
	 * Goes from the wrapper's project back to its producer id; gives null when getProjectObj has
	 * not yet run for that project.
	 */
	private Object[] getDdfRootElementsOfPrj(Object object) {

		DdfViewerModel prjWrapper = (DdfViewerModel) object;

		IProject project = prjWrapper.getViewProject();

		String producerId = ApplicationProducerProjectManager.getProducerId(project);

		Object obj = allRootElementsMaps.get(producerId);

		return (Object[]) obj;
	}

	/**
	 * Each call creates two new header groups, so the cached headers change on every call.
	 */
	private void prepareDdfRootElementsOfPrj(DomainDefComponent[] ddfCompo) {
		// 初期処理
		if (allRootElementsMaps == null) {
			allRootElementsMaps = new HashMap<String, Object[]>();
		}

		// [1]:共有DDF、[0]:ローカルDDF
		DomainDefComponent sharedDdf = ddfCompo[1];
		DomainDefComponent localDdf = ddfCompo[0];

		String producerId = sharedDdf.getProducerId();
		String mainProjectProducerId = sharedDdf.getMainProducerId();

		boolean isMainProject = producerId.equals(mainProjectProducerId);

		DdfFactory ddfFactory = DdfFactory.eINSTANCE;

		// ルート：各ROOTドメイングループ
		DomainGroup domainGrpHeader = ddfFactory.createDomainGroup();
		domainGrpHeader.setDisplayName(Messages.getString("Ddf_ElementLabel_Domain"));
		domainGrpHeader.setItemId((ItemIds4Display.ITEM_ID_4DISP).getLiteral());
		domainGrpHeader.setDomainDefCompo(sharedDdf);

		DomainGroup domainGrpHeader4Auto = ddfFactory.createDomainGroup();
		domainGrpHeader4Auto.setItemAddMode(ElementAddType.AUTO_ADD_BY_BUILDER);
		domainGrpHeader4Auto.setDisplayName(Messages.getString("Ddf_ElementLabel_AutoAddedItem"));
		domainGrpHeader4Auto.setItemId((ItemIds4Display.ITEM_ID_4BUILDER).getLiteral());
		domainGrpHeader4Auto.setDomainDefCompo(localDdf);

		Object[] objs;

		if (isMainProject) {
			objs = new Object[] { domainGrpHeader, domainGrpHeader4Auto };

			allRootElementsMaps.put(producerId, objs);
		} else {
			objs = new Object[] { domainGrpHeader, domainGrpHeader4Auto };

			allRootElementsMaps.put(producerId, objs);
		}
	}

	/**
	 * ビューアーの入力に応じた最上位の要素を返します。
	 *
	 */
	public Object[] getElements(Object input) {
		// Any exception raised below is printed and the method falls through to return null.
		try {

			if (input == null) {
				return null;
			} else if (input instanceof List) {
				// Only the wrapper built first is flagged as the main project; with three pairs,
				// only index 0 is marked. A null pair makes the whole call return null.
				List<Object> objs = new ArrayList<Object>();
				int idx = 0;
				for (DomainDefComponent[] ddfCompo : domainDefCompos) {

					DdfViewerModel model = getProjectObj(ddfCompo);
					if (model == null) {
						return null;
					}
					if (idx == 0) {
						model.setMainProjectFlg(true);
					}

					objs.add(model);

					idx++;
				}
				return objs.toArray();

			} else if (input instanceof DomainDefComponent[]) {

				DomainDefComponent[] domainDefCompo = (DomainDefComponent[]) input;

				DdfViewerModel applicationProducerProject = getProjectObj(domainDefCompo);

				return new Object[] { applicationProducerProject };

			} else if (input instanceof DdfViewerModel) {

				return getDdfRootElementsOfPrj(input);

			} else if (input instanceof DomainGroup) {
				// DomainGroupがくるとき
				DomainGroup domainGrpObj = ((DomainGroup) input);
				// A group whose item id is null or matches neither literal falls to the last
				// branch and lists its own domains.
				String itemId = domainGrpObj.getItemId();

				// (1)機能で管理している通常ドメイングループ
				if ((ItemIds4Display.ITEM_ID_4DISP).getLiteral().equals(itemId)) {
					return domainGrpObj.getDomainDefCompo().getDomainGroups().toArray();
				} else if ((ItemIds4Display.ITEM_ID_4BUILDER).getLiteral().equals(itemId)) {
					return domainGrpObj.getDomainDefCompo().getAutoAddedDomainGrps().toArray();
				} else {
					return domainGrpObj.getDomains().toArray();
				}

			} else if (input instanceof Domain) {

				Domain domain = (Domain) input;

				return domain.getAttributes().toArray();

			} else if (input instanceof Attribute) {
				// 属性は、0件

				return null;
			} else if (input instanceof Map) {
				// ドメインの依存関係ビューアー向け

				Map<String, List<BaseElement>> allDomains = (Map<String, List<BaseElement>>) input;

				// The active project comes first, then one project per other producer id in the
				// map's key order; the active id is skipped so it is not listed twice.
				List<IProject> allRelatedPrjs = new ArrayList<IProject>();

				IProject activePrj = fDdfViewer.getSelectedProject();
				String activePrjProducerId = ApplicationProducerProjectManager
						.getProducerId(activePrj);
				allRelatedPrjs.add(activePrj);

				for (String producerId : allDomains.keySet()) {
					if (!producerId.equals(activePrjProducerId)) {
						allRelatedPrjs.add(ApplicationProducerProjectManager
								.getProjectByProducerId(producerId));
					}
				}

				return allRelatedPrjs.toArray();
			} else if (input instanceof IProject) {

				String producerId = ApplicationProducerProjectManager
						.getProducerId(((IProject) input));

				// The map comes from inputChanged and is keyed by producer id.
				List<IDomain> elements = allDomainsGrpByPrj.get(producerId);

				return elements.toArray();

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Follows getElements, but the main-project flag is never set and a null wrapper is kept in
	 * the list; Attribute and unmatched types give null.
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement != null) {
			if (parentElement instanceof List) {
				List<Object> objs = new ArrayList<Object>();
				for (DomainDefComponent[] ddfCompo : domainDefCompos) {
					objs.add(getProjectObj(ddfCompo));
				}
				return objs.toArray();

			} else if (parentElement instanceof DdfViewerModel) {

				return getDdfRootElementsOfPrj(parentElement);

			} else if (parentElement instanceof DomainGroup) {
				// DomainGroupがくるとき
				DomainGroup domainGrpObj = ((DomainGroup) parentElement);
				String itemId = domainGrpObj.getItemId();

				// (1)機能で管理している通常ドメイングループ
				if ((ItemIds4Display.ITEM_ID_4DISP).getLiteral().equals(itemId)) {
					return domainGrpObj.getDomainDefCompo().getDomainGroups().toArray();
				} else if ((ItemIds4Display.ITEM_ID_4BUILDER).getLiteral().equals(itemId)) {
					return domainGrpObj.getDomainDefCompo().getAutoAddedDomainGrps().toArray();
				} else {
					return domainGrpObj.getDomains().toArray(new Object[0]);
				}

			} else if (parentElement instanceof Domain) {

				Domain domain = (Domain) parentElement;

				return domain.getAttributes().toArray();

			} else if (parentElement instanceof Attribute) {

			} else if (parentElement instanceof IProject) {

				IProject currPrj = (IProject) parentElement;

				String producerId = ApplicationProducerProjectManager
						.getProducerId(currPrj);

				List<IDomain> elements = allDomainsGrpByPrj.get(producerId);

				return elements.toArray();
			}
		}

		return null;
	}

	public Object getParent(Object element) {
		return null;
	}

	/**
	 * Decided by type alone, without looking at any list, so a group or project can show an
	 * expander and still have no children.
	 */
	public boolean hasChildren(Object element) {
		if (element != null) {
			if (element instanceof List) {
				return true;
			} else if (element instanceof DomainDefComponent) {
				return true;
			} else if (element instanceof DdfViewerModel) {
				return true;

			} else if (element instanceof DomainGroup) {
				return true;
			} else if (element instanceof Domain) {
				// Domains expand only after List input, which turns tree mode on.
				if (!isTreeViewMode) {
					return false;
				} else {
					return true;
				}
			} else if (element instanceof Attribute) {
				return false;
			} else if (element instanceof IProject) {

				return true; // 常にあり

			}
		}
		return false;
	}

	/**
	 * List input turns tree mode on and Map input turns it off; any other input leaves the stored
	 * state as it was.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (newInput instanceof DomainDefComponent) {

		}

		// ドメイン登録ダイアログ向け
		if (newInput instanceof List<?>) {
			domainDefCompos = (List<DomainDefComponent[]>) newInput;
			isTreeViewMode = true;

		}

		// ドメインの依存関係ビューアー向け
		if (newInput instanceof Map) {
			isTreeViewMode = false;
			allDomainsGrpByPrj = (Map<String, List<IDomain>>) newInput;
		}
	}

	public void setFDdfViewer(DomainDefViewer fDdfViewer) {
		this.fDdfViewer = fDdfViewer;
	}
}
