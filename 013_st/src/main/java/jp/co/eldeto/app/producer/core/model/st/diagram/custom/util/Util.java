/*
 * Static helpers for the screen-transition diagram tools. They reach the Eclipse workspace and the
 * active editor, turn workspace files into components through ComponentManager, and read start,
 * end and edge data out of screen-transition components. File-based lookups run getComponent, then
 * getScreenTransitionElement, then getStartElements. Reference elements resolve the start element
 * of the component they point at, and getTargetEndElement walks view-to-view edges from there to
 * end elements. Other helpers read edge interfaces from IFM files and end-type names from the
 * producer's project. No state is kept between calls, and many lookups return null or an empty
 * list instead of throwing.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.util.ICoreModelOperator;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;
import jp.co.eldeto.app.producer.mapping.util.IFMFileManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.DiagramEditingDomainFactory;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.util.DiagramIOUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class Util {
	/**
	 * eclipseプロジェクトツリー親の取得
	 * @return
	 */
	public static IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	/**
	 * コンポーネントIDの作成
	 * @param componentFile
	 * @return
	 */
	public static String createComponentID(IFile componentFile) {
	    return ComponentManager.getComponentId(componentFile);
	}

	/**
	 * 画面遷移部品要素IDの作成
	 * @return
	 */
	public static String createSTElementID() {
	    return new DiagramUtilImpl().getAutoGenerateID();
	}

	/**
	 * 拡張子の取得
	 * @param fileName
	 * @return
	 */
	public static String getFileExtension(String fileName){
		// The last dot decides the result: "a.tar.gz" gives "gz", "name." gives "", a name with no
		// dot gives null, and ".project" gives "project".
		int index = fileName.lastIndexOf('.');
            if (index == -1)
                return null;
            else if (index == fileName.length() - 1)
                return "";
            else
                return fileName.substring(index + 1);
	}

    /**
     * アクティブなエディタより,プロジェクトを取得する.
     * @return IProject
     */
    public static IProject getActiveProject() {
        // Relies on the active editor adapting to IFile; the project is the one that holds the
        // edited file.
        IFile input = getActiveFile();
        return input.getProject();
    }

	/**
	 * アクティブなエディタより,ファイルを取得する.
	 * @return IFile
	 */
    public static IFile getActiveFile() {
        return getActiveEditor().getAdapter(IFile.class);
    }

    /**
     * アクティブエディタの取得
     * @return
     */
    public static IEditorPart getActiveEditor() {
        // Walks active window, then active page, then active editor, so a workbench window and
        // page must both be present when this is called.
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .getActiveEditor();
    }


    /**
     * 引数のファイルがStartのPointを含んでいるか調べる.
     * @return boolean
     */
    public static boolean hasStartElement(Object element) {
        // Only IFile arguments are examined; getScreenTransitionElement casts to IFile, so this
        // check must come before that call.
        if (element instanceof IFile) {
            EList<ScreenTransitionElement> elements = getScreenTransitionElement(element);
            // The list is null when the file is not a component or its component is not a
            // screen-transition component.
            if(elements != null){
                for (ScreenTransitionElement screenTransitionElement : elements) {
                    if (screenTransitionElement instanceof StartElement) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static List<StartElement> getStartElements(IResource element) {
       // Folders and other non-file resources give an empty list rather than null.
       if (element instanceof IFile) {
           EList<ScreenTransitionElement> elements = getScreenTransitionElement(element);
           return getStartElements(elements);
       }
       return new ArrayList<StartElement>();
    }

	/**
	 * 引数の要素一覧よりStartPointのコピーを抽出する
	 * @param elements
	 * @return
	 */
    public static List<StartElement> getStartElements(EList<ScreenTransitionElement> elements) {
    	// Each start element is added as an EcoreUtil copy, so the result is detached from the
    	// model: changes to it are not written back, and identity comparisons with model elements
    	// fail. A null list gives an empty result.
    	List<StartElement> starts = new ArrayList<StartElement>();
        if(elements!=null){
    	for (ScreenTransitionElement screenTransitionElement : elements) {
			if(screenTransitionElement instanceof StartElement){
				starts.add((StartElement) EcoreUtil.copy(screenTransitionElement));
			}
		}
        }
        return starts;
    }

    /**
     * The argument is cast to IFile unchecked, so callers must check the type first; the component
     * is resolved twice, once for the type test and once for the cast.
     */
    private static EList<ScreenTransitionElement> getScreenTransitionElement(Object element){
        EList<ScreenTransitionElement> elements = null;
        if(getComponent((IFile) element) instanceof ScreenTransitionComponent){
             ScreenTransitionComponent c = (ScreenTransitionComponent) getComponent((IFile) element);
             elements = getElements(c);
        }
        return elements;
    }

    public static EList<ScreenTransitionElement> getElements(ScreenTransitionComponent c) {
        return c == null ? null : c.getElements();
    }

    /**
     * Diagramの取得
     */
    public static Diagram getDiagram(Object element) {
        // A fresh editing domain is created on each call, so the loaded diagram lives in its own
        // resource set and not in any open editor's domain.
        TransactionalEditingDomain domain = DiagramEditingDomainFactory.getInstance()
                .createEditingDomain();
        domain.setID("jp.co.eldeto.app.producer.st.EditingDomain");
        Diagram diagram = null;
        try {
            // A CoreException while loading is printed and the method returns null.
            diagram = DiagramIOUtil.load(domain, (IFile) element, true, null);
        } catch (CoreException e) {
            e.printStackTrace();
        }
        return diagram;
    }

    public static RefComponent createRefComponent(IFile componentResource) {
        Component component = getComponent(componentResource);
        // Null when the file does not resolve to a component.
        return (component==null)?null:component.toRefComponent();
    }

    /**
     * 引数のElementに対応するRefComponent(Resource)を取得しComponentを取得する.
     * @param element
     * @return
     */
    public static Component elementTOComponent(ScreenTransitionElement element) {
        // An element that references no component gives null.
        RefComponent component = element.getComponent();
        if (component != null) {
            return ComponentManager.getComponent(component);
        }
        return null;
    }

    /**
     * 引数のIFileに対応するComponentを取得する.
     * @param componentResource
     * @return
     */
    public static Component getComponent(IFile componentResource) {
        new ComponentManager();
        // Files that ComponentManager does not treat as component files give null without any load
        // attempt, and any exception during lookup also gives null.
        if(ComponentManager.isComponentFile(componentResource)){
            try {
               return ComponentManager.getComponent(componentResource);
            } catch (Exception ignore) {
                return null;
            }
        }
        return null;
    }

    /**
     * 引数のSelectionに対応するComponentを取得する.
     * @param selection
     * @return
     */
    public static Component selectionTOComponent(IStructuredSelection selection) {
        selection.getFirstElement();
        return null;
    }

    /**
     * 引数のコンポーネントからStartElementを取得する.
     * @param stComponent
     * @param startPath
     * @return
     */
	public static StartElement getStartElement(ScreenTransitionComponent stComponent, String startPath) {
		// Matching is done against the copies from getStartElements, so a non-null result is a
		// detached copy and not the element held by the component. A null component, or no
		// matching id, gives null.
		StartElement startElement = null;
		EList<ScreenTransitionElement> elements = getElements(stComponent);
		List<StartElement> startElements = getStartElements(elements);
		for (StartElement element : startElements) {
			if (element.getId().equals(startPath)){
				startElement = element;
				break;
			}
		}

		return startElement;
	}

	/**
	 * 引数の Component から End 種別の一覧を取得する.
	 * @param component
	 * @return List<RequestControllerEndType>
	 */
    public static List<RequestControllerEndType> getEndTypeModel(Component component) {
        // The assert only runs when assertions are enabled; end types are read only from the
        // single project that matches the component's producer ID.
        String producerId = component.getProducerId();
        assert producerId != null;

        IProject project = ProjectUtil.getProjectByProducerId(producerId);
        ICoreModelOperator impl = new CoreModelOperatorImpl();
        List<IProject> projects = new ArrayList<IProject>();
        projects.add(project);
        return impl
                .readRequestControllerEndTypeModel(projects);
    }

    public static String getCTRENDTypeName(String endTypeId, BizProcessControllerComponent ctrComponent) {
        List<RequestControllerEndType> readRequestControllerEndTypeModel = Util
                .getEndTypeModel(ctrComponent);
        // Returns the name of the first end type whose id equals endTypeId, or null if none
        // matches.
        for (RequestControllerEndType type : readRequestControllerEndTypeModel) {
            if (type.getId().equals(endTypeId)) {
                return type.getName();
            }
        }
        return null;
    }

    public static ScreenTransitionElement getTrueTargetElement(RefElement refElement){
    	ScreenTransitionElement trueTarget=null;
    	try{
	    	// Follows only the first outgoing edge of the referenced start element. No component,
	    	// no start element or no outgoing edge gives null, and any exception, such as a null
	    	// start element, is swallowed and also gives null.
	    	if(refElement.getComponent()!=null){
	    		StartElement startElement = getStartElement(refElement);
	    		if(startElement.getSourceEdges().size()>0){
	    		DirectedEdgeElement edgeElement=  startElement.getSourceEdges().get(0);
	    		trueTarget= edgeElement.getTarget();
	    		}

	    	}
    	}catch (Exception e) {
    	}
    	return trueTarget;
    }

	public static StartElement getStartElement(RefElement refElement) {
		try{
    		if(refElement.getComponent()!=null){
    			// The referenced component is cast to ScreenTransitionComponent, and the element
    			// whose id equals the start path is cast to StartElement. Unlike the overload
    			// taking a component, this returns the live model element, not a copy. A failed
    			// cast or a null start path is caught and gives null.
    			ScreenTransitionComponent component=(ScreenTransitionComponent) refElement.getComponent().getComponent();

    			for (ScreenTransitionElement element : component.getElements()) {
    				if(refElement.getStartPath().equals(element.getId())){
    					return (StartElement) element;
    				}
				}

    		}
    	}catch (Exception e) {
    	}

		return null;
	}

	/**
	 * 引数のViewToViewDirectedEdgeElementからInterfaceを取得する.
	 * @param component
	 * @param edge
	 * @return
	 */
	public static Interface getInput(Component component,ViewToViewDirectedEdgeElement edge){
		Interface xsdInfor = null;
		try{
			new IFMUtil();
    		// The IFM file is found from the component, the edge index and the "ifm" extension;
    		// its input data source supplies the interface. Any exception gives null.
    		IFile ifmFile = IFMUtil.getCreateIFMFile(component, edge.getIdx(), "ifm");
			IFMFileManager ifmManager = new IFMFileManager(ifmFile);
			xsdInfor = ifmManager.getInputDataSource().getXsdInfor();
		}catch (Exception e) {
		}
		return xsdInfor;
	}


	public static Interface getOutput(Component component,ViewToViewDirectedEdgeElement edge){
		Interface xsdInfor = null;
		try{
			new IFMUtil();
    		// Same IFM file lookup as getInput, but the interface comes from the output data
    		// source; any exception gives null.
    		IFile ifmFile = IFMUtil.getCreateIFMFile(component, edge.getIdx(), "ifm");
			IFMFileManager ifmManager = new IFMFileManager(ifmFile);
			xsdInfor = ifmManager.getOutputDataSource().getXsdInfor();
		}catch (Exception e) {
		}
		return xsdInfor;
	}

	/**
	 * 引数に対応するEnd要素を取得する.
	 * @param sourceElement
	 * @return
	 */
	public static List<EndElement> getTargetEndElement(ScreenTransitionElement sourceElement) {
		// Starts the walk with an empty path set.
		return getTargetEndElement(sourceElement, new HashSet<ScreenTransitionElement>());
	}

	private static List<EndElement> getTargetEndElement(ScreenTransitionElement sourceElement, Set<ScreenTransitionElement> path) {
		// Recurses through view-to-view edges only; an element already on the current path is
		// not followed again, and an end reached by two paths is added twice.
		List<EndElement> refEndElements = new ArrayList<EndElement>();
		// add fails when the element is already on the current path. For a cycle A→B→A, A and B
		// are added, and the edge back to A returns an empty list, which ends the loop.
		if(!path.add(sourceElement)){
			return refEndElements;
		}
		EList<DirectedEdgeElement> edges = sourceElement.getSourceEdges();
		for (DirectedEdgeElement directedEdgeElement : edges) {
			if(directedEdgeElement instanceof ViewToViewDirectedEdgeElement){
			ScreenTransitionElement target = directedEdgeElement.getTarget();
			if(target instanceof EndElement){
				refEndElements.add((EndElement) target);
			}else{
				refEndElements.addAll(getTargetEndElement(target, path));
			}
			}
		}
		// Removing the element on return limits the cycle check to the current branch, so a
		// sibling branch can still pass through it.
		path.remove(sourceElement);
		return refEndElements;
	}

	public static List<EndElement> getRefEndElement(RefElement refElement) {
		List<EndElement> refEndElements = new ArrayList<EndElement>();
		StartElement startElement = getStartElement(refElement);
		if(startElement != null){
			// Uses the live start element, so the ends found are model elements; an unresolved
			// start gives an empty list.
			refEndElements.addAll(getTargetEndElement(startElement));
		}
		return  refEndElements;
	}
	
    /**
     * 1つ目の文字を大文字にする
     * @param string
     * @return
     */
    public static String firstChartoUpperCase(String string) {
		// Null and "" both return "". A single character is upper-cased whole, and "abc" becomes
		// "Abc" with the rest unchanged.
		if(string !=null && !"".equals(string)){
			if(string.length()==1){
				return string.toUpperCase();
			}else{
		    return string.substring(0, 1).toUpperCase() + string.substring(1,string.length());
			}
		}
    	return "";
    }
}
