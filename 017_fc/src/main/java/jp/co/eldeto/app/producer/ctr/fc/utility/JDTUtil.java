/*
 * Static helpers that connect the Eclipse Java model to the FC model. They find Java sources and
 * types in a project, and open dialogs so a user can pick a class or a method. They turn a
 * method's parameters, return type and declared exceptions into Model and FCException objects.
 * They also check whether a method's signature matches a FunctionComponent's inputs, outputs and
 * thrown exception ids. Every type-name comparison goes through getJavaResolvedTypeName, and
 * getResolvedTypeName adds the rule that only java.util.List may be generic. The only shared state
 * is the immutable compiled pattern and constant.
 */
package jp.co.eldeto.app.producer.ctr.fc.utility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.ITypeRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.Member;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.dialogs.TextFieldNavigationHandler;
import org.eclipse.jdt.internal.ui.javaeditor.ClassFileEditor;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jdt.internal.ui.javaeditor.InternalClassFileEditorInput;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.ControlContentAssistHelper;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.JavaTypeCompletionProcessor;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.texteditor.ITextEditor;

public class JDTUtil {
    
	/**
	 * The name Signature.toString gives for the "[B" signature. Resolved names equal to it are
	 * passed through unchanged, so byte arrays skip JDT resolution and the array-type rejection in
	 * getResolvedTypeName.
	 */
	public static final String HEX_BINARY = "byte[]";
	
    /**
     * <p>public メソッド(コンストラクタを除く)のみを表示するフィルタです。</p>
     *
     */
    private static class MethodViewerFilter extends ViewerFilter
    {
        /**
         * When null, every public non-constructor method is accepted; otherwise only methods with
         * exactly this simple name pass.
         */
        private String methodName = null;
    
        public MethodViewerFilter(String methodName) {
            this.methodName = methodName;
        }
        
        public MethodViewerFilter() {}
        
        /**
         * Shows an element only if it is an IMethod that is public, is not a constructor and, when
         * a name is set, has that name. Fields, nested types and other children of the dialog's
         * input type are hidden. A JavaModelException while reading flags also hides the element.
         */
        public boolean select(Viewer viewer, Object parentElement, Object element)
        {
            if(element instanceof IMethod)
            {
                IMethod method = (IMethod) element ;
                try
                {
                    int flags = method.getFlags() ;
                    if(Flags.isPublic(flags) && !method.isConstructor())
                    {
                        if (methodName != null) {
                            String elementName = method.getElementName();
                            if (! methodName.equals(elementName)) {
                                return false;
                            }
                        }
                        return true ;
                    }
                }
                catch(JavaModelException e)
                {
                    // do nothing
                }
            }
            return false ;
        }
    }
    
    /**
     * <p>CompilationUnitEditor のインスタンスを取得します。</p>
     *
     * @return CompilationUnitEditor
     */
    public static CompilationUnitEditor newCompilationUnitEditor() {
        return new CompilationUnitEditor();
    }
    
    /**
     * <p>JavaファイルアイコンのImageを取得します。</p>
     */
    public static Image getJavaFileImage() {
        // Each call creates a new SWT Image, so the caller owns it and must dispose it.
        return JavaPluginImages.getDescriptor("org.eclipse.jdt.ui.jcu_obj.gif").createImage();
    }

    /**
     * <p>クラスファイルアイコンのImageを取得します。</p>
     */
    public static Image getJavaClassFileImage() {
        return JavaPluginImages.getDescriptor("org.eclipse.jdt.ui.classf_obj.gif").createImage();
    }

	/**
	 * Collects source folders from the raw classpath, but the loop stops at the first CPE_SOURCE
	 * entry, so the array holds at most one folder. It is empty when there is no source entry or
	 * reading the classpath fails.
	 */
	public static IFolder[] getSrcFolders(IJavaProject javaProject) {
		List<IFolder> list = new ArrayList<IFolder>();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		try {
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			for (int i = 0; i < entries.length; i++) {
				if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
					IPath srcPath = entries[i].getPath();
					// Source entry paths are workspace-absolute, so they are resolved against the
					// workspace root rather than the project.
					list.add(root.getFolder(srcPath));
					break;
				}
			}

		} catch (JavaModelException e) {
		}
		return list.toArray(new IFolder[list.size()]);
	}
	
	public static IPackageFragmentRoot getPackageFragmentRoot(IJavaProject javaProject, IContainer targetFolder) {
		if (targetFolder == null) {
			return null;
		}
		return javaProject.getPackageFragmentRoot(targetFolder);
	}
	
	/**
	 * The path is relative to the project's classpath roots, e.g. "a/b/Foo.java", not a workspace
	 * path; findElement returns null when nothing matches.
	 */
	public static IJavaElement getJavaElement(IProject project, String javaSrcPath) 
		throws JavaModelException {
		IJavaProject javaProject = JavaCore.create(project);
		return javaProject.findElement(new Path(javaSrcPath));
	}
	
	/**
	 * Returns null in three cases: the path does not resolve, the element has no workspace
	 * resource, or the lookup throws.
	 */
	public static IResource getJavaFile(IProject project, String javaSrcPath) {
		try {
			IJavaElement javaElement = getJavaElement(project, javaSrcPath);
			if (javaElement == null || javaElement.getResource() == null) {
				return null;
			}
			return javaElement.getResource();
		} catch (JavaModelException e) {
			return null;
		}
	}
	
	/**
	 * JavaCore.create yields null for files it does not treat as Java. For compilation units and
	 * class files, the primary type is the top-level type named after the file, and its fully
	 * qualified name is returned.
	 */
	public static String getJavaClassName(IFile javaFile) {
		IJavaElement javaElement = JavaCore.create(javaFile);
		if (javaElement == null) {
			return null;
		}
		if (javaElement instanceof ITypeRoot) {
			ITypeRoot cunit = (ITypeRoot)javaElement;
			IType primary = cunit.findPrimaryType();
			if (primary == null) {
				return null;
			}
			return primary.getFullyQualifiedName();
		}
		return null;
	}
	
    /**
     * Derives the name from the path alone, without the Java model. Example:
     * /proj/src/a/b/Foo.java with source folder /proj/src (2 segments) becomes /proj/src/a/b/Foo,
     * then a/b/Foo, then "a.b.Foo". The file is assumed to lie under the folder ResourceUtil
     * reports.
     */
    public static String getJavaClassNameByFileName(IFile javaFile) {
        IContainer container = ResourceUtil.getJavaSrcFolder(javaFile.getProject());
        IPath fullPath = javaFile.getFullPath().removeFileExtension();
        fullPath = fullPath.removeFirstSegments
            (container.getFullPath().segmentCount());
        return fullPath.toPortableString().replaceAll("\\/", ".");
    }
    
    /**
     * Members (types, methods, fields) are mapped to their enclosing type root before the primary
     * type is taken. Callers must handle two empty results: "" for null or unsupported element
     * kinds, and null when the type root has no primary type.
     */
    public static String getJavaClassNameByIJavaElement(IJavaElement javaElement) {
        if (javaElement == null) {
            return "";
        }
        ITypeRoot cunit = null;
        if (javaElement instanceof Member) {
            Member member = (Member) javaElement;
            cunit = member.getTypeRoot();
        } else if (javaElement instanceof ITypeRoot) {
            cunit = (ITypeRoot)javaElement;
        }
        if (cunit != null) {
            IType primary = cunit.findPrimaryType();
            if (primary == null) {
                return null;
            }
            return primary.getFullyQualifiedName();
        }
        return "";
    }
	
	/**
	 * Lets the user pick a class from the subtypes of the FunctionComponent base class found in
	 * this project. Returns the fully qualified name of the single selected type, or null if the
	 * dialog is cancelled.
	 */
	public static String browseJava(IProject project) throws JavaModelException {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		IJavaSearchScope scope = getSubClassesScope("jp.co.eldeto.product.eb.components.FunctionComponent", project);
		SelectionDialog dialog= JavaUI.createTypeDialog(shell, PlatformUI.getWorkbench().getActiveWorkbenchWindow(), 
				scope, IJavaElementSearchConstants.CONSIDER_CLASSES, false);
		dialog.setTitle("Select Java file");
        if (dialog.open() == Window.OK) {
        	return ((IType)dialog.getResult()[0]).getFullyQualifiedName();
        }
		return null;
	}
	
	/**
	 * Builds the search scope for browseJava. If the class is found, the scope holds all of its
	 * subtypes (direct and indirect) whose Java project equals the given project; this may be
	 * none. If the name is empty, the type is not found or the hierarchy fails, the whole project
	 * is searched instead.
	 */
	private static IJavaSearchScope getSubClassesScope(String className, IProject project) {
		
		IJavaProject javaProject = JavaCore.create(project);
		
		if (className.length() > 0) {
			try {
				IType type = javaProject.findType(className);
				if (type != null) {
					ITypeHierarchy hierarchy= type.newTypeHierarchy(new NullProgressMonitor());
					IJavaElement[] elements= hierarchy.getAllSubtypes(type);
					List<IJavaElement> newElements = new ArrayList<IJavaElement>();
					for (IJavaElement element : elements) {
						IProject currProject = element.getJavaProject().getProject();
						if (currProject.equals(project)) {
							newElements.add(element);
						}
					}
					return SearchEngine.createJavaSearchScope(newElements.toArray(new IJavaElement[0]));
				}
			} catch (JavaModelException e) {
				// ignore & show all
			}
		}
        IJavaElement[] elements = new IJavaElement[] {javaProject};
		return SearchEngine.createJavaSearchScope(elements);
	}
	
	/**
	 * Opens a single-selection tree rooted at the primary type and filtered to public
	 * non-constructor methods. For any other element kind, no input or filter is set. Returns the
	 * chosen method, or null on cancel.
	 */
	public static IMethod browseJavaMethod(IJavaElement javaElement) throws JavaModelException {
	    Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	    ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell,
	            new WorkbenchLabelProvider(),
	            new WorkbenchContentProvider());
		if (javaElement instanceof ITypeRoot) {
			ITypeRoot cunit = (ITypeRoot)javaElement;
			IType primary = cunit.findPrimaryType();
			dialog.setInput(primary);
			dialog.addFilter(new MethodViewerFilter());
		}
		dialog.setAllowMultiple(false);
		dialog.setTitle("メソッドの選択");
		dialog.setMessage("メソッドを選択してください。");
		if (dialog.open() == Window.OK) {
			return (IMethod) dialog.getFirstResult();
		}
		return null;
	}
	
    /**
     * Chooses a method by name. No candidates gives null and one candidate is returned directly,
     * both without showing the dialog. With several overloads, the dialog is filtered to that
     * name, with nowMethod preselected when given.
     */
    public static IMethod browseJavaMethod(IJavaElement javaElement, String methodName, IMethod nowMethod) throws JavaModelException {
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell,
                new WorkbenchLabelProvider(),
                new WorkbenchContentProvider());
        List<IMethod> methods = getJavaMethod(javaElement, methodName);
        if(methods.size() == 0) {
            return null;
        }
        else if (methods.size() == 1) {
            return methods.get(0);
        }
        else {
            if (javaElement instanceof ITypeRoot) {
                ITypeRoot cunit = (ITypeRoot)javaElement;
                IType primary = cunit.findPrimaryType();
                dialog.setInput(primary);
                dialog.addFilter(new MethodViewerFilter(methodName));
            }
            dialog.setAllowMultiple(false);
            dialog.setTitle("メソッドの選択");
            dialog.setMessage("同じ名称のメソッドが複数存在します。メソッドを選択してください。");
            if (nowMethod != null) {
                dialog.setInitialSelection(nowMethod);
            }
            if (dialog.open() == Window.OK) {
                return (IMethod) dialog.getFirstResult();
            }
            return null;
        }
    }
    
    /**
     * Returns the primary type's public, non-constructor methods named methodName, in declaration
     * order. The list is empty for elements that are not type roots; a method whose flags cannot
     * be read is skipped.
     */
    public static List<IMethod> getJavaMethod(IJavaElement javaElement, String methodName) throws JavaModelException
    {
        List<IMethod> result = new ArrayList<IMethod>() ;
        
		if (javaElement instanceof ITypeRoot) {
			ITypeRoot cunit = (ITypeRoot)javaElement;
			IType primary = cunit.findPrimaryType();
			IMethod[] methods= primary.getMethods();
            for (IMethod method : methods)
            {
                try
                {
                    int flags = method.getFlags();
                    if(Flags.isPublic(flags) && !method.isConstructor() && method.getElementName().equals(methodName))
                    {
                        result.add(method) ;
                    }
                }
                catch(JavaModelException e)
                {
                    // do nothing
                }
            }
		}
        
		return result ;
    }
	
    /**
     * Produces one Model per parameter in declaration order; entries can be null when a type
     * cannot be resolved. An IllegalJavaTypeException from any parameter aborts the whole
     * collection.
     */
    public static Collection<Model> setJavaParameterInfo(IMethod method, IProject project) throws JavaModelException, IllegalJavaTypeException
    {
        Collection<Model> results = new ArrayList<Model>();
        IType type = method.getDeclaringType();
        String[] parameterTypes = method.getParameterTypes();
        for (int i= 0; i < parameterTypes.length; i++) {
            Model input = createInterfaceModel(parameterTypes[i], type, project);
            results.add(input);
        }
        return results;
    }
    
    /**
     * Yields null for void methods, via createReturnInterface.
     */
    public static Model setJavaReturnInfo(IMethod method, IProject project) throws JavaModelException, IllegalJavaTypeException
    {
        IType type = method.getDeclaringType();
        return createReturnInterface(method, type, project);
    }

    /**
     * Each declared exception signature is resolved against the declaring type. The matching
     * FCException is looked up by Java class name, or created when absent. Entries that are still
     * null are left out, so the result may be shorter than the throws clause.
     */
    public static Collection<FCException> setJavaThrownInfo(IMethod method, IProject project) throws JavaModelException
    {
        Collection<FCException> results = new ArrayList<FCException>();
        String[] exceptionTypes = method.getExceptionTypes();
        if (exceptionTypes == null) {
            return results;
        }
        IType methodType = method.getDeclaringType();
        for (String type : exceptionTypes) {
            String resolveJavaName =
                JavaModelUtil.getResolvedTypeName(type, methodType);
            FCException exception =
                FCUtil.getFCExceptionByJavaClassName(resolveJavaName, project);
            if (exception == null) {
                exception = FCUtil.createFCException(resolveJavaName, project);
            }
            if (exception != null) {
                results.add(exception);
            }
        }
        return results;
    }
    
    /**
     * Converts a dotted type name into a resolved JDT signature, e.g. "java.lang.String" to
     * "Ljava.lang.String;" and "byte[]" to "[B". A name that cannot be converted is logged and the
     * exception is rethrown.
     */
    public static String getJavaTypeSignature(String fcType)
    {
    	char[] type = null ;
    	try{
    		type = Signature.createCharArrayTypeSignature(fcType.toCharArray(), false) ;
    	}catch(IllegalArgumentException e){
        	System.out.println("FCの型からJavaの型に変換できませんでした。type=" + fcType);
    		throw e;
    	}
    	
        return new String(type) ;
    }
    
    public static String getJavaResolvedTypeName(String refTypeSig, IType type) 
    throws JavaModelException 
    {
    	// The readable form is checked first so that "[B" is returned as "byte[]" without
    	// resolving it in the context of the type.
    	String sign = Signature.toString(refTypeSig);
    	if (HEX_BINARY.equals(sign)) {
    		return sign;
    	}
    	
        // Resolves an unresolved signature such as "QFoo;" through the imports and package of the
        // given type; callers treat a null result as unresolvable.
        return JavaModelUtil.getResolvedTypeName(refTypeSig, type);
    }

    /**
     * Resolves the type, then prefers an existing interface registered under that Java class name
     * in the project. Otherwise it creates a platform model under the project's producer id.
     * Returns null when the name does not resolve.
     */
    public static Model createInterfaceModel(String parameterType, IType type, IProject project) throws JavaModelException, IllegalJavaTypeException {
        String resolveJavaName = getResolvedTypeName(parameterType, type);
        if (resolveJavaName == null) {
            return null;
        }
        Model interfaceModel = FCUtil.getInterfaceByJavaClassName(resolveJavaName, project);
        if (interfaceModel == null) {
            String producerId = ResourceUtil.getProducerId(project);
            interfaceModel = FCUtil.createPlatformModel(resolveJavaName, producerId);
        }
        return interfaceModel;
    }
    
    /**
     * Matches a signature with a type-argument list. Group 1 captures everything between the first
     * '<' and the last '>' because it is greedy, e.g. "QList<QFoo;>;" gives "QFoo;". The part
     * after '>' must be non-empty, which the trailing ';' satisfies.
     */
    private static Pattern jenePattern = Pattern.compile("^[^<>]+<(.+)>[^<>]+$");
    /**
     * The order of checks matters. The byte[] shortcut runs first, so "[B" is accepted before the
     * rule that rejects every other array. Next, any generic signature must resolve to
     * java.util.List. Its element type is then resolved, with byte[] allowed, element arrays
     * rejected, and nested generics such as "QList<QMap<QA;QB;>;>;" rejected because group 1
     * matches again. A List parameter yields its element type name, so list-ness must be detected
     * separately with isListType.
     */
    public static String getResolvedTypeName(String parameterType, IType type) throws IllegalJavaTypeException, JavaModelException {
        String resolvedTypeName = getJavaResolvedTypeName(parameterType, type);
        if(HEX_BINARY.equals(resolvedTypeName)) {
        	return resolvedTypeName;
        }
        
        if (parameterType.indexOf("[") == 0) {
            throw new IllegalJavaTypeException("配列型として扱える型は java.util.Listのみです。");
        }
        Matcher matcher = jenePattern.matcher(parameterType);
        if (matcher.find()) {
            if (! List.class.getName().equals(resolvedTypeName)) {
                throw new IllegalJavaTypeException("配列型として扱える型は java.util.Listのみです。");
            }
            String jeneTypeName = matcher.group(1);
            String resolvedJeneTypeName = getJavaResolvedTypeName(jeneTypeName, type);
            if(HEX_BINARY.equals(resolvedJeneTypeName)) {
            	return resolvedJeneTypeName;
            }
            if (jeneTypeName.indexOf("[") == 0) {
                throw new IllegalJavaTypeException("java.util.Listに指定するクラスに配列型は指定できません。");
            }
            Matcher jeneMatcher = jenePattern.matcher(jeneTypeName);
            if (jeneMatcher.find()) {
                throw new IllegalJavaTypeException("java.util.Listに指定するクラスにジェネリックスクラスは指定できません。");
            }
            resolvedTypeName = resolvedJeneTypeName;
        }
        return resolvedTypeName;
    }
    
    /**
     * Arrays are never lists. Otherwise, only a type that resolves to java.util.List counts, which
     * matches what getResolvedTypeName strips.
     */
    public static boolean isListType(String parameterType, IType type) throws JavaModelException {
        if (parameterType.indexOf("[") == 0) {
            return false;
        }
        String resolvedTypeName =
            JavaModelUtil.getResolvedTypeName(parameterType, type);
        return List.class.getName().equals(resolvedTypeName);
    }
    
    public static Model createReturnInterface(IMethod method, IType type, IProject project) throws JavaModelException, IllegalJavaTypeException
    {
    	// "V" is the JDT signature of void, so void methods get no return model.
    	if (method.getReturnType().equals("V")) {
    		return null;
    	}
    	
        return createInterfaceModel(method.getReturnType(), type, project);
    }

    /**
     * Installs type-name completion on the text field, scoped to the default package of the
     * project's Java source folder. When project is null, nothing is installed.
     */
    public static void addContentAssist(Text text, IProject project) {
        if (project == null) {
            return;
        }
        JavaTypeCompletionProcessor processor = new JavaTypeCompletionProcessor(false, false, true);
        ControlContentAssistHelper.createTextContentAssistant(text, processor);
        IJavaProject javaProject = JavaCore.create(project);
        IPackageFragmentRoot root = getPackageFragmentRoot(javaProject, ResourceUtil.getJavaSrcFolder(project));
        processor.setPackageFragment(root.getPackageFragment(""));

        TextFieldNavigationHandler.install(text);
    }
    
	/**
	 * Pairs with createJavaClassEditor to open binary class files in a class-file editor.
	 */
	public static IEditorInput createJavaClassEditorInput(IClassFile classFile) {
		return new InternalClassFileEditorInput(classFile);
	}
	public static ITextEditor createJavaClassEditor() {
		return new ClassFileEditor();
	}


    /**
     * Returns the first method of the primary type whose name matches and whose parameters pass
     * checkMatchParameter. Visibility, return type and exceptions are not compared. Returns null
     * when nothing matches or the element is not a type root.
     */
    public static IMethod getMethodExist(IProject project, IJavaElement javaElement, String methodName, List<Interface> parameters) 
        throws CoreException {
        
        if (! (javaElement instanceof ITypeRoot)) {
            return null;
        }
        ITypeRoot cunit = (ITypeRoot)javaElement;
        IType primary = cunit.findPrimaryType();
        IMethod[] methods = primary.getMethods();
        for (IMethod method : methods) {
            if (! method.getElementName().equals(methodName)) {
            	continue;
            }
            
            boolean check = checkMatchParameter(method, parameters, project);
            if (check) {
            	return method;
            }
        }
        return null;
    }
    
    /**
     * Counts must be equal, so an empty input list matches only a no-argument method. For each
     * position, a list input only requires the parameter to resolve to java.util.List, and its
     * element type is not compared. Other inputs must resolve to exactly the Java class name
     * FCUtil reports. A null name on either side, or a model exception, means no match.
     */
    public static boolean checkMatchParameter(IMethod method, List<Interface> inputs, IProject project) {
        String[] parameterTypes = method.getParameterTypes();
        if (parameterTypes.length != inputs.size()) {
            return false;
        }
        for (int i= 0; i < parameterTypes.length; i++) {
            String resolveJavaName;
            try {
                resolveJavaName = getJavaResolvedTypeName(parameterTypes[i], method.getDeclaringType());
                if (resolveJavaName == null) {
                	return false;
                }
                Interface input = inputs.get(i);
                if (input.isIsList()) {
                    if (! resolveJavaName.equals(List.class.getCanonicalName())) {
                        return false;
                    }
                }
                else {
                    String javaClassName = FCUtil.getJavaClassName(inputs.get(i), project);
                	if (javaClassName == null || (! resolveJavaName.equals(javaClassName))) {
                		return false;
                	}
                }
            } catch (JavaModelException e) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkMatchReturn(IMethod method, List<Interface> outputs, IProject project) {
        try {
            if (method == null) {
                return false;
            }
            String javaClassName = null;
            // Only the first output is checked; with no outputs the method must return void.
            Interface output = outputs.isEmpty() ? null : outputs.get(0);
            // A list output only requires java.util.List as the erased return type.
            if (output != null && output.isIsList()) {
                javaClassName = List.class.getCanonicalName();
            }
            else if (output != null) {
                javaClassName = FCUtil.getJavaClassName(output, project);
            }
            String resolveJavaName = getJavaResolvedTypeName(method.getReturnType(), method.getDeclaringType());
            // Reaching here with no expected name covers two cases: there are no outputs, or
            // FCUtil found no class name for the output. Either way, the method must return void,
            // i.e. resolve to "void".
            if (javaClassName == null) {
            	if (void.class.toString().equals(resolveJavaName)) {
            		return true;
            	}
                return false;
            }
            if (! javaClassName.equals(resolveJavaName)) {
                return false;
            }
            return true;
        } catch (JavaModelException e) {
            return false;
        }
    }

    public static boolean checkMatchThrows(IMethod method, List<String> exceptions, IProject project) {
        try {
            String[] exceptionTypes = method.getExceptionTypes();
            // Because counts must be equal, minSize below always equals both sizes.
            if (exceptionTypes.length != exceptions.size()) {
                return false;
            }
            
            int minSize = (exceptionTypes.length < exceptions.size()) ? exceptionTypes.length : exceptions.size();
            // Compares pairwise in declared order, so the same exceptions in a different order do
            // not match. For example, throws A, B against ids mapping to B, A fails at the first
            // pair.
            for (int i= 0; i < minSize; i++) {
                // Each id must map to an FCException that carries a Java class name; otherwise the
                // check fails.
                FCException exception = FCUtil.getFCException(exceptions.get(i), project);
                if (exception == null) {
                    return false;
                }
                if (exception.getJavaExceptionClassName() == null) {
                    return false;
                }
                String resolveJavaName = getJavaResolvedTypeName(exceptionTypes[i], method.getDeclaringType());
                if (resolveJavaName == null) {
                	return false;
                }
                if (! resolveJavaName.equals(exception.getJavaExceptionClassName())) {
                    return false;
                }
            }
            return true;
        } catch (JavaModelException e) {
            return false;
        }
    }

    public static boolean checkMatchFunction(IMethod method, FunctionComponent component, IProject project) {
        // All three checks always run. The method matches only if parameters, return type and
        // thrown exceptions all match the component.
        boolean prmCheck = JDTUtil.checkMatchParameter(method, component.getInputs(), project);
        boolean retCheck = JDTUtil.checkMatchReturn(method, component.getOutputs(), project);
        boolean trwCheck = JDTUtil.checkMatchThrows(method, component.getThrownExceptionIds(), project);
        
        return (prmCheck && retCheck && trwCheck);
    }

}
