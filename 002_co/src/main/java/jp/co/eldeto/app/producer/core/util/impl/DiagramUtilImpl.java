/*
 * Helper operations for the diagram editors. They build IFM file handles for a screen-transition
 * component, find screen-transition components in other projects that refer to a given start or
 * end element, look up elements and components by id, read the event keys of controller and
 * business components, and apply one fixed connector style to GMF connection views. The searches
 * list and load components per project through ComponentManager and inspect only each component's
 * direct contents (eContents), not deeper descendants.
 */
package jp.co.eldeto.app.producer.core.util.impl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithIFM;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.Identifier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.notation.ArrowStyle;
import org.eclipse.gmf.runtime.notation.ArrowType;
import org.eclipse.gmf.runtime.notation.ConnectorStyle;
import org.eclipse.gmf.runtime.notation.LineType;
import org.eclipse.gmf.runtime.notation.LineTypeStyle;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.notation.impl.NotationFactoryImpl;

public class DiagramUtilImpl implements DiagramUtil {

	/**
	 * Goes between the ST simple name and the index in new-style IFM file names, for example
	 * "Order-3.ifm".
	 */
	public static final String IFM_FILE_SEPERATE_MARK = "-";
	
	public String getAutoGenerateID() {
		return Identifier.get();
	}
	
	private static String physicalAddress = "";

	private static String getLocalHostMac() {
		if (physicalAddress.equals("")) {
			try {
				Process process = Runtime.getRuntime().exec("cmd /c ipconfig /all");
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
						process.getInputStream()));
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					if (line.indexOf("Physical Address. . . . . . . . . :") != -1) {
						if (line.indexOf(":") != -1) {
							physicalAddress = line.substring(line.indexOf(":") + 2);
							break;
						}
					}
				}
				process.waitFor();
			} catch (Exception e) {
				e.printStackTrace();
			}
			StringBuffer sb = new StringBuffer();
			String[] s = physicalAddress.split("-");
			for (int i = 0; i < s.length; i++) {
				sb.append(s[i]);
			}
			physicalAddress = sb.toString();
		}
		return physicalAddress;
	}
	
	/**
	 * Tries the separated name first, then the older name without a separator, and falls back to
	 * the separated name when neither exists. Example: simple name "Order" and index 2 check
	 * "Order-2.ifm", then "Order2.ifm", and return the handle for "Order-2.ifm" if neither exists.
	 * stComponent must be a ScreenTransitionComponent or the cast throws.
	 */
	public IFile getCreateIFMFile(Component stComponent, int index) {
		IFolder ifmStoredFolder = IFMUtil.getIFMStoredFolder(
				(ScreenTransitionComponent)stComponent);
		String stSimpleName = ComponentManager.getComponentSimpleName(stComponent.getId());
		String newFileName = stSimpleName + IFM_FILE_SEPERATE_MARK +
			String.valueOf(index) + "." + "ifm";
		String oldFileName = stSimpleName +
			String.valueOf(index) + "." + "ifm";
		IFile newIFMFile = ifmStoredFolder.getFile(newFileName);
		if (newIFMFile.exists()) return newIFMFile;

		IFile oldIFMFile = ifmStoredFolder.getFile(oldFileName);
		if (oldIFMFile.exists()) return oldIFMFile;
		// とりあえず、ない場合はnewのファイルを返す
		return newIFMFile;
	}
	
    /**
     * Chooses the search by element type and returns null for any element that is neither a
     * StartElement nor an EndElement, so callers must check for null.
     */
    public List<SearchedReferComponent> searchReferedComponent(List<IProject> scopes,
    		ScreenTransitionComponent stComponent, Element element) {
    	
    	if (element instanceof StartElement) {
    		return searchStartReferedComponent(scopes, stComponent, (StartElement)element);
    	}
    	if (element instanceof EndElement) {
    		return searchEndReferedComponent(scopes, stComponent, (EndElement)element);
    	}
    	return null;
    }
    
	/**
	 * For each project in scopes, loads every "st" component and keeps those with at least one
	 * RefElement whose start path equals the start element's id. Each match becomes one
	 * SearchedReferComponent holding all such RefElements, so a component with three matching
	 * RefElements appears once with three elements.
	 */
	private List<SearchedReferComponent> searchStartReferedComponent(List<IProject> scopes,
    		ScreenTransitionComponent stComponent, StartElement element) {
		String startElementID = element.getId();

		List<SearchedReferComponent> searchedComponents =
			new ArrayList<SearchedReferComponent>();

		// scopesのプロジェクトに対して以下の処理を行う。
		for (IProject project : scopes) {
			// StartElementIDを保持しているSTコンポーネントファイルを特定する。
			List<RefComponent> allSTComponents =
				ComponentManager.getComponentList(project, "st");
			
			// STコンポーネントファイルをLoadする。
			for (RefComponent stRefCmp : allSTComponents) {
				Component stCmp = stRefCmp.getComponent();
				// Entries whose loaded component is null or not a screen-transition component are
				// skipped, because instanceof is false for null.
				if (!(stCmp instanceof ScreenTransitionComponent)) {
					continue;
				}

				// 読み込まれたSTコンポーネントから、STコンポーネント内のStartIDを保持した
				// RefElementを取得する。
				List<Element> refs =
					getRefStartElement((ScreenTransitionComponent)stCmp, startElementID);
				if ( refs.size() > 0 ) {
					SearchedReferComponent refComponent = new SearchedReferComponent((ScreenTransitionComponent)stCmp);
					refComponent.setElement(refs);
					searchedComponents.add(refComponent);
				}
			}
		}
		return searchedComponents;
	}
	
	/**
	 * Uses the same per-project traversal as the start search, but a component matches through its
	 * edges: a RefElement counts when an edge leaving it maps to an interface mapping that names
	 * this end element.
	 */
	private List<SearchedReferComponent> searchEndReferedComponent(List<IProject> scopes,
    		ScreenTransitionComponent stComponent, EndElement element) {
		String endElementID = element.getId();
		
		List<SearchedReferComponent> searchedComponents =
			new ArrayList<SearchedReferComponent>();
		// scopesのプロジェクトに対して以下の処理を行う。
		for (IProject project : scopes) {
			// RefEndElementを保持しているSTコンポーネントファイルを特定する。
			List<RefComponent> allSTComponents =
				ComponentManager.getComponentList(project, "st");
			
			// STコンポーネントファイルをLoadする。
			for (RefComponent stRefCmp : allSTComponents) {
				Component stCmp = stRefCmp.getComponent();
				if (!(stCmp instanceof ScreenTransitionComponent)) {
					continue;
				}

				// 読み込まれたSTコンポーネントから、STコンポーネント内のEndIDを保持した
				// RefEndElementと紐づいているEndElementを所持したRefElementかを取得する。
				List<Element> refs =
					getRefEndElement((ScreenTransitionComponent)stCmp, endElementID);
				if ( refs.size() > 0 ) {
					SearchedReferComponent refComponent = new SearchedReferComponent((ScreenTransitionComponent)stCmp);
					refComponent.setElement(refs);
					searchedComponents.add(refComponent);
				}
			}
		}
		return searchedComponents;
	}
	
	/**
	 * STコンポーネント内のStartIDを保持したRefElementを取得する。
	 * @param stComponent
	 * @param startElementID
	 * @return StartIDを保持したRefElementのリスト（無い場合は0のリスト）
	 */
	private List<Element> getRefStartElement(ScreenTransitionComponent stComponent, String startElementID) {
		// 戻り値のリストを用意
		List<Element> list = new ArrayList<Element>();

		// eContents holds only direct children, so RefElements nested deeper inside other elements
		// are not found.
		EList<EObject> elements = stComponent.eContents();
		for (EObject obj : elements) {
			if (obj instanceof RefElement) {
				// Matching is exact string equality between the RefElement's start path and the
				// StartElement's id.
				if ( ((RefElement)obj).getStartPath().equals(startElementID) ) {
					list.add( (RefElement)obj );
				}
			}
		}
		return list;
	}
	
	/**
	 * STコンポーネント内のEndIDを保持したRefEndElementと紐づいている
	 * EndElementを所持したRefElementかを取得する。
	 * @param stComponent
	 * @param endElementID
	 * @return RefElementのリスト（無い場合は0のリスト）
	 */
	private List<Element> getRefEndElement(ScreenTransitionComponent stComponent, String endElementID) {
		// 戻り値のリストを用意
		List<Element> list = new ArrayList<Element>();

		EList<EObject> elements = stComponent.eContents();
		for (EObject obj : elements) {
			// Only edges whose source is a RefElement are checked. The edge's IFM reference is
			// resolved in two IFMUtil steps, and edges whose mapping cannot be resolved (null) are
			// skipped. A RefElement with several matching edges is added once per edge.
			if (obj instanceof DirectedEdgeElementWithIFM) {
				if ( ((DirectedEdgeElementWithIFM)obj).getSource() instanceof RefElement ) {
					IFMUtil ifmUtil = new IFMUtil();
					InterfaceMappingComponent ifmComponent =
						ifmUtil.getInterfaceMapping(ifmUtil.getInterfaceMapping((DirectedEdgeElementWithIFM)obj));
					if (ifmComponent != null) {
						if (ifmComponent.getRefSTEndId().equals(endElementID)) {
							list.add( ((DirectedEdgeElementWithIFM)obj).getSource() );
						}
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * ComponentにあるIDを元に、目的のElementを取得する。
	 * @param producerId
	 * @param fileExtension
	 * @param componentId
	 * @param elementId
	 * @return elementId で指定したComponent内に存在するElement。存在しない場合はnull を返す。
	 */
	public Element getElement(String producerId, String fileExtension, String componentId, String elementId) {
		// Only direct children are checked, and the first Element whose id matches is returned.
		// elementId must not be null, because equals is called on it.
		Component component = ComponentManager.getComponent(producerId, fileExtension, componentId);
		if (component == null) return null;
		EList<EObject> elements = component.eContents();
		for (EObject el : elements) {
			if (el instanceof Element) {
				if (elementId.equals(((Element)el).getId())) {
					return (Element)el;
				}
			}
		}
		return null;
	}

	/**
	 * エディタId等が分かっていない場合。Componentを元にDiagramをつっこんでComponentを返す。
	 * @param elemnt
	 * @return Component
	 */
	public Component getDiagramComponent(EObject elemnt) {
		// Walks up the containers until it reaches a Component. If the chain ends first, eObject
		// becomes null and the next eContainer call throws NullPointerException; the assert
		// catches this earlier only when assertions are enabled.
		EObject eObject = elemnt;
		while (!(eObject instanceof Component)) {
			assert(eObject != null);
			eObject = eObject.eContainer();
		}
		// When the producer id is null or empty, the component is reloaded through
		// ComponentManager from the workspace file behind its resource URI. If that file cannot be
		// found, the in-memory component is returned as it is.
		if ((((Component)eObject).getProducerId() == null)
				|| (((Component)eObject).getProducerId().equals(""))) {
			IFile file = getFile(eObject.eResource().getURI());
			if (file != null) return ComponentManager.getComponent(file);
		}
		return (Component)eObject;
	}
	
	public String getCtrEventKeyByCtrComponent(String producerId, String componentId) {
		String fileExtension = "ctr";
		return getBizProcessControllerComponentEventKey(producerId, fileExtension, componentId);
	}

	public String getBizEventKeyByBizComponent(String producerId, String componentId) {
		String fileExtension = "biz";
		return getBizProcessControllerComponentEventKey(producerId, fileExtension, componentId);
	}
	
	/**
	 * Shared by the ctr and biz lookups. The component is cast to BizProcessControllerComponent,
	 * so the extension must load that type. With the default event key enabled, the component id
	 * itself is the key, so id "order" gives "order". A missing component gives a fixed error text
	 * rather than null.
	 */
	private String getBizProcessControllerComponentEventKey(String producerId, String fileExtension, String componentId) {
		Component component = ComponentManager.getComponent(producerId, fileExtension, componentId);
		if (component == null) return "Not find component...EventKey Error...";
		if (((BizProcessControllerComponent)component).isEnableDefaultEventKey()) return componentId;
		return ((BizProcessControllerComponent)component).getEventKey();
	}
	
	/**
	 * Only "platform:/resource" URIs map to workspace files. The rest is percent-decoded and
	 * resolved against the workspace root, so "platform:/resource/proj/a%20b.st" becomes "/proj/a
	 * b.st". The result is null for other schemes, missing members, folders and projects.
	 */
	public static IFile getFile(URI uri) {
        // create the corresponding IPath
        if (uri.toString().startsWith("platform:/resource")) {
            String path = URI.decode(uri.toString().substring("platform:/resource".length()));
            IResource workspaceResource = ResourcesPlugin
                    .getWorkspace().getRoot().findMember(new Path(path));
            if (workspaceResource instanceof IFile) {
            	return (IFile)workspaceResource;
            }
        }
        return null;
    }


	/**
	 * For each of the three style kinds, the last matching style in the list is updated, or a new
	 * one is created and added when there is none. The view ends up with light-gray lines two
	 * pixels wide, a solid line type and a solid arrow at the target end, and repeated calls add
	 * no duplicates.
	 */
	public void setConnectionDefaultStyle(View connectionView) {
		EList styles = connectionView.getStyles();
		
		ConnectorStyle connectorStyle = null;
		LineTypeStyle lineType = null;
		ArrowStyle arrowType = null;
		
		for (Object style : styles) {
			if (style instanceof ConnectorStyle) {
				connectorStyle = (ConnectorStyle)style;
			} else if (style instanceof LineTypeStyle) {
				lineType = (LineTypeStyle)style;
			} else if (style instanceof ArrowStyle) {
				arrowType = (ArrowStyle)style;
			}
		}
		
		if (connectorStyle != null) {
			// colorToInteger packs the SWT color into the integer form that notation styles store.
			connectorStyle.setLineColor(FigureUtilities.colorToInteger(ColorConstants.lightGray));
			connectorStyle.setLineWidth(2);
		} else {
			connectorStyle = NotationFactoryImpl.eINSTANCE.createConnectorStyle();
			connectorStyle.setLineColor(FigureUtilities.colorToInteger(ColorConstants.lightGray));
			connectorStyle.setLineWidth(2);
			styles.add(connectorStyle);
		}
		
		if (lineType != null) {
			lineType.setLineType(LineType.SOLID_LITERAL);
		} else {
			lineType = NotationFactoryImpl.eINSTANCE.createLineTypeStyle();
			lineType.setLineType(LineType.SOLID_LITERAL);
			styles.add(lineType);
		}
		
		if (arrowType != null) {
			arrowType.setArrowTarget(ArrowType.SOLID_ARROW_LITERAL);
		} else {
			arrowType = NotationFactoryImpl.eINSTANCE.createArrowStyle();
			arrowType.setArrowTarget(ArrowType.SOLID_ARROW_LITERAL);
			styles.add(arrowType);
		}
	}

}
