/*
 * Walks screen-transition graphs outward from a starting element and collects what the outgoing
 * edges reach. The starting element is either a view element matched to a ViewComponent, or a menu
 * or request element matched by id through getDirectedEdges. setRefComponent collects the
 * RefComponents of reachable views and outside views. setTransitionElement collects the reachable
 * elements themselves. setCTRRefComponent collects the request controllers along the path. All
 * three follow request-controller chains by recursion. They also follow RefElements into the
 * referenced transition component, entering at the start element whose id matches the ref's start
 * path. Results go into one list in traversal order, and duplicates are not removed.
 */
package jp.co.eldeto.app.producer.core.util;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * ScreenTransitionElementに対する便利メソッドクラスです。
 *
 *
 */
public class STUtil {

	/**
	 * ViewNodeTransition用
	 * @param viewComponent
	 * @return
	 */
	public static List<RefComponent> getViewComponentTransitionRefComponents(ViewComponent viewComponent) {
		// Returns an empty list when the view has no mapped transition component or when no view
		// element in it points to this view.
		List<RefComponent> refCompList = new ArrayList<RefComponent>();

		RefComponent vcRef = viewComponent.getMappedScreenTransitionRefComponent();
		if (vcRef != null) {
			// The mapped RefComponent's component must be a ScreenTransitionComponent, or this
			// cast fails.
			ScreenTransitionComponent st = (ScreenTransitionComponent)vcRef.getComponent();

			EList<ScreenTransitionElement> screenTrasitionElements = st.getElements();
			String vcId = viewComponent.getId();
			for (ScreenTransitionElement stElement :  screenTrasitionElements) {
				// Only the first view element whose component id equals the view's id is used,
				// because the loop breaks after it.
				if (stElement instanceof ViewElement && stElement.getComponent() != null
						&& vcId.equals(stElement.getComponent().getId())) {
					vcId = viewComponent.getId();
					ViewElement viewElement = (ViewElement)stElement;
					EList<DirectedEdgeElement> directedEdges = viewElement.getSourceEdges();

					setRefComponent(refCompList, directedEdges);
					break;
				}
			}
		}
		return refCompList;
	}

	public static List<ScreenTransitionElement> getViewComponentTransitionRefComponents(ViewComponent viewComponent, String formName) {
		// Works like the single-argument version but keeps only one outgoing edge. It returns
		// elements rather than RefComponents.
		List<ScreenTransitionElement> transitionElementList = new ArrayList<ScreenTransitionElement>();

		RefComponent vcRef = viewComponent.getMappedScreenTransitionRefComponent();
		if (vcRef != null) {
			ScreenTransitionComponent st = (ScreenTransitionComponent)vcRef.getComponent();

			EList<ScreenTransitionElement> screenTrasitionElements = st.getElements();
			String vcId = viewComponent.getId();
			for (ScreenTransitionElement stElement :  screenTrasitionElements) {
				if (stElement instanceof ViewElement && stElement.getComponent() != null
						&& vcId.equals(stElement.getComponent().getId())) {
					vcId = viewComponent.getId();
					ViewElement viewElement = (ViewElement)stElement;
					EList<DirectedEdgeElement> directedEdges = viewElement.getSourceEdges();

					// 指定フォーム名の遷移のみを対象とし、該当がなければ何も追加しない
					for (DirectedEdgeElement aDirectedEdgeElement :  directedEdges) {
						Object targetElementName = aDirectedEdgeElement.getName();
						// formName must be non-null. Only the first edge whose name equals it is
						// followed. For example, with edges named "a", "b", "b", only the first
						// "b" is used.
						if (formName.equals(targetElementName )) {
							// The matching edge is wrapped in a one-element list so the shared
							// collector can take it.
							directedEdges = new BasicEList();
							directedEdges.add (aDirectedEdgeElement );
							setTransitionElement(transitionElementList, directedEdges);
							break;
						}
					}
					break;
				}
			}
		}
		return transitionElementList;
	}


	/**
	 * View以外用
	 * @param st
	 * @param element
	 * @return
	 */
	public static List<ScreenTransitionElement> getViewComponentTransitionRefComponents(ScreenTransitionComponent st, ScreenTransitionElement element) {
		List<ScreenTransitionElement> transitionElementList = new ArrayList<ScreenTransitionElement>();

		// A null result means no menu or request element matched, and an empty list is returned.
		EList<DirectedEdgeElement> directedEdges = getDirectedEdges(st, element);

		if (directedEdges != null) {
			setTransitionElement(transitionElementList, directedEdges);
		}
		return transitionElementList;
	}

	/**
	 * DirectedEdgeElementを取得する
	 * @param st
	 * @param element
	 * @return
	 */
	public static EList<DirectedEdgeElement> getDirectedEdges(ScreenTransitionComponent st, ScreenTransitionElement element) {
		EList<ScreenTransitionElement> screenTrasitionElements = st.getElements();
		EList<DirectedEdgeElement> directedEdges = null;
		// The loop does not stop at a match, so if several menu or request elements share the id,
		// the last one wins. Any other element type with that id is ignored and yields null.
		for (ScreenTransitionElement stElement :  screenTrasitionElements) {
			if (stElement instanceof MenuElement && element.getId().equals(stElement.getId())) {

				MenuElement menuElement = (MenuElement)stElement;
				directedEdges = menuElement.getSourceEdges();
			} else if (stElement instanceof RequestElement && element.getId().equals(stElement.getId())) {
				RequestElement reqestElement = (RequestElement)stElement;
				directedEdges = reqestElement.getSourceEdges();
			}
		}
		return directedEdges;
	}


	/**
	 * Adds the components of view and outside-view targets. A request-controller target adds the
	 * views at the end of its chain. A ref target continues from the start element it points to in
	 * another transition component.
	 */
	private static void setRefComponent(List<RefComponent> refCompList, EList<DirectedEdgeElement> directedEdges) {
		for (DirectedEdgeElement directedEdgeElement :  directedEdges) {
			ScreenTransitionElement transitionElement = directedEdgeElement.getTarget();
			if (transitionElement instanceof ViewElement) {
				refCompList.add(transitionElement.getComponent());
			} else if (transitionElement instanceof RequestControllerElement) {
				RequestControllerElement ctrElement = (RequestControllerElement)transitionElement;
				setCTRMappingInfo(refCompList, ctrElement);
			} else if (transitionElement instanceof OutsideViewElement) {
				refCompList.add(transitionElement.getComponent());
			} else if (transitionElement instanceof RefElement) {
				RefElement refElement = (RefElement)transitionElement;
				String refId = refElement.getStartPath();

				RefComponent refComponent = transitionElement.getComponent();
				if (refComponent != null &&
						refComponent.getComponent() instanceof ScreenTransitionComponent) {
					ScreenTransitionComponent refSt = (ScreenTransitionComponent)refComponent.getComponent();
					EList<ScreenTransitionElement> refScreenTrasitionElements = refSt.getElements();
					// Only the first StartElement in the referenced component is examined, because
					// the break runs whether or not its id matches. For example, with start
					// elements S1 then S2 and a start path of S2, nothing is added.
					for (ScreenTransitionElement refSTElement : refScreenTrasitionElements) {
						if (refSTElement instanceof StartElement) {
							StartElement startElement = (StartElement)refSTElement;
							if (refId.equals(startElement.getId())) {
								EList<DirectedEdgeElement> refStartEdges = startElement.getSourceEdges();
								setRefComponent(refCompList, refStartEdges);
							}
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Mirrors setRefComponent but adds transition elements instead of their components, and uses
	 * setCTRMappingInfoToVC for controller chains.
	 */
	private static void setTransitionElement(List<ScreenTransitionElement> transitionElementList, EList<DirectedEdgeElement> directedEdges) {
		for (DirectedEdgeElement directedEdgeElement :  directedEdges) {
			ScreenTransitionElement transitionElement = directedEdgeElement.getTarget();
			if (transitionElement instanceof ViewElement) {
				transitionElementList.add(transitionElement);
			} else if (transitionElement instanceof RequestControllerElement) {
				RequestControllerElement ctrElement = (RequestControllerElement)transitionElement;
				setCTRMappingInfoToVC(transitionElementList, ctrElement);
			} else if (transitionElement instanceof OutsideViewElement) {
				transitionElementList.add(transitionElement);
			} else if (transitionElement instanceof RefElement) {
				RefElement refElement = (RefElement)transitionElement;
				String refId = refElement.getStartPath();

				RefComponent refComponent = transitionElement.getComponent();
				if (refComponent != null &&
						refComponent.getComponent() instanceof ScreenTransitionComponent) {
					ScreenTransitionComponent refSt = (ScreenTransitionComponent)refComponent.getComponent();
					EList<ScreenTransitionElement> refScreenTrasitionElements = refSt.getElements();
					for (ScreenTransitionElement refSTElement : refScreenTrasitionElements) {
						if (refSTElement instanceof StartElement) {
							StartElement startElement = (StartElement)refSTElement;
							if (refId.equals(startElement.getId())) {
								EList<DirectedEdgeElement> refStartEdges = startElement.getSourceEdges();
								setTransitionElement(transitionElementList, refStartEdges);
							}
							break;
						}
					}
				}
			}

		}

	}

	/**
	 * VCからのCTRの情報を設定
	 *
	 * @param refCompList
	 * @param ctrElement
	 */
	private static void setCTRMappingInfo(List<RefComponent> refCompList, RequestControllerElement ctrElement) {
		// Follows controller-to-controller edges by recursion and adds the component of each view
		// reached. Edges to any other kind of element add nothing.
		EList<DirectedEdgeElement> sourceEdges = ctrElement.getSourceEdges();
		for (DirectedEdgeElement endEdge : sourceEdges) {
			ScreenTransitionElement transitionElement = endEdge.getTarget();
			if (transitionElement instanceof RequestControllerElement) {
				setCTRMappingInfo(refCompList, (RequestControllerElement)transitionElement);
			} else if (transitionElement instanceof ViewElement) {
				refCompList.add(transitionElement.getComponent());
			}
		}
	}


	/*
	 * CTR
	 */
	public static List<RefComponent> getCTRComponentTransitionRefComponents(ViewComponent viewComponent, String formName) {
		// Uses the same view-element and form-name lookup as the element-collecting overload, but
		// gathers the request controllers reached instead.
		List<RefComponent> refCompList = new ArrayList<RefComponent>();
		RefComponent vcRef = viewComponent.getMappedScreenTransitionRefComponent();
		if (vcRef != null) {
			ScreenTransitionComponent st = (ScreenTransitionComponent)vcRef.getComponent();

			EList<ScreenTransitionElement> screenTrasitionElements = st.getElements();
			String vcId = viewComponent.getId();
			for (ScreenTransitionElement stElement :  screenTrasitionElements) {
				if (stElement instanceof ViewElement && stElement.getComponent() != null
						&& vcId.equals(stElement.getComponent().getId())) {
					vcId =viewComponent.getId();
					ViewElement viewElement = (ViewElement)stElement;
					EList<DirectedEdgeElement> directedEdges = viewElement.getSourceEdges();

					// 指定フォーム名の遷移のみを対象とし、該当がなければ何も追加しない
					for (DirectedEdgeElement aDirectedEdgeElement :  directedEdges) {
						Object targetElementName = aDirectedEdgeElement.getName();
						if (formName.equals(targetElementName )) {
							directedEdges = new BasicEList();
							directedEdges.add (aDirectedEdgeElement );
							setCTRRefComponent(refCompList, directedEdges);
							break;
						}
					}
					break;
				}
			}
		}
		return refCompList;
	}


	/**
	 * A null edge list from getDirectedEdges gives an empty result.
	 */
	public static List<RefComponent> getCTRComponentTransitionRefComponents(ScreenTransitionComponent st, ScreenTransitionElement element) {
		List<RefComponent> refCompList = new ArrayList<RefComponent>();
		EList<DirectedEdgeElement> directedEdges = getDirectedEdges(st, element);
		if (directedEdges != null) {
			setCTRRefComponent(refCompList, directedEdges);
		}
		return refCompList;
	}

	private static void setCTRRefComponent(List<RefComponent> refCompList, EList<DirectedEdgeElement> directedEdges) {
		for (DirectedEdgeElement directedEdgeElement :  directedEdges) {
			ScreenTransitionElement transitionElement = directedEdgeElement.getTarget();
			// Each controller's component is added before the controllers chained after it. For A
			// to B to C, the list becomes A, B, C.
			if (transitionElement instanceof RequestControllerElement) {
				RequestControllerElement ctrElement = (RequestControllerElement)transitionElement;
				refCompList.add(ctrElement.getComponent() );
				setCTRMappingInfoToCTR(refCompList, ctrElement);

			} else if (transitionElement instanceof ViewElement) {
				// Ends the whole loop, not just this edge. For edges [controller A, view B,
				// controller C], only A and its chain are collected.
				break;
			} else if (transitionElement instanceof OutsideViewElement) {
				break;
			} else if (transitionElement instanceof RefElement) {
				RefElement refElement = (RefElement)transitionElement;
				String refId = refElement.getStartPath();

				RefComponent refComponent = transitionElement.getComponent();
				if (refComponent != null &&
						refComponent.getComponent() instanceof ScreenTransitionComponent) {
					ScreenTransitionComponent refSt = (ScreenTransitionComponent)refComponent.getComponent();
					EList<ScreenTransitionElement> refScreenTrasitionElements = refSt.getElements();
					for (ScreenTransitionElement refSTElement : refScreenTrasitionElements) {
						if (refSTElement instanceof StartElement) {
							StartElement startElement = (StartElement)refSTElement;
							// Only the first StartElement is considered, the same rule as in
							// setRefComponent.
							if (refId.equals(startElement.getId())) {
								EList<DirectedEdgeElement> refStartEdges = startElement.getSourceEdges();
								setCTRRefComponent(refCompList, refStartEdges);
							}
							break;
						}
					}
				}
			}


		}
	}
	/**
	 * CTRからのCTRの情報を設定
	 *
	 * @param refCompList
	 * @param ctrElement
	 */
	private static void setCTRMappingInfoToCTR(List<RefComponent> refCompList, RequestControllerElement ctrElement) {
		// Adds each controller reached through a chain, depth first. The first view target found
		// stops the remaining edges of that controller.
		EList<DirectedEdgeElement> sourceEdges = ctrElement.getSourceEdges();
		for (DirectedEdgeElement endEdge : sourceEdges) {
			ScreenTransitionElement transitionElement = endEdge.getTarget();
			if (transitionElement instanceof RequestControllerElement) {
				RequestControllerElement aCtrElement = (RequestControllerElement)transitionElement ;
				refCompList.add(aCtrElement.getComponent());
				setCTRMappingInfoToCTR(refCompList, (RequestControllerElement)transitionElement);
			} else if (transitionElement instanceof ViewElement) {
				break;
			}
		}
	}

	/**
	 * CTRからのVCの情報を設定
	 *
	 * @param transitionElementList
	 * @param ctrElement
	 */
	private static void setCTRMappingInfoToVC(List<ScreenTransitionElement> transitionElementList, RequestControllerElement ctrElement) {
		// Adds each view element reached through a controller chain. Targets that are neither
		// controllers nor views are skipped, and the loop continues.
		EList<DirectedEdgeElement> sourceEdges = ctrElement.getSourceEdges();
		for (DirectedEdgeElement endEdge : sourceEdges) {
			ScreenTransitionElement transitionElement = endEdge.getTarget();
			if (transitionElement instanceof RequestControllerElement) {
				setCTRMappingInfoToVC(transitionElementList, (RequestControllerElement)transitionElement);
			} else if (transitionElement instanceof ViewElement) {
				transitionElementList.add(transitionElement);
			}
		}
	}

}
