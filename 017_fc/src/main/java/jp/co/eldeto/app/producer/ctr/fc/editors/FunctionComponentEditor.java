/*
 * Edits a function component file in a multi-page form editor. The component is loaded from the
 * editor input, or created empty if loading fails, and a form section displays it. Java and
 * JavaScript source pages are added when the component names sources that resolve. Pages are found
 * again only by their tab labels "Java" and "JavaScript", so adding, removing and index lookups
 * depend on those labels. Saving writes the section, then any dirty source pages, then the
 * component file. A workspace listener is registered when pages are added and removed on dispose,
 * and it keeps the pages in step with file changes.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors;

import java.io.IOException;

import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.FunctionEditorPlugin;
import jp.co.eldeto.app.producer.ctr.fc.actions.FCJavaOpenAction;
import jp.co.eldeto.app.producer.ctr.fc.editors.binder.MessageBinder;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.FunctionFormPart;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.section.FunctionSection;
import jp.co.eldeto.app.producer.ctr.fc.utility.FCUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.JDTUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.ResourceUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.views.contentoutline.ContentOutline;

/**
 * FunctionComponent編集用エディタ.
 *
 */
public class FunctionComponentEditor extends AbstractComponentEditor {
  
  /**
   * Public editor id; its value equals this class's fully qualified name.
   */
  public static final String EDITOR_ID = "jp.co.eldeto.app.producer.ctr.fc.editors.FunctionComponentEditor";
  
  /** Java editor のタブ名 */
  private static final String PAGE_JAVA = "Java";
  
  /** JS editor のタブ名 */
  private static final String PAGE_JS = "JavaScript";
  
  /** 編集対象 */
  private FunctionComponent functionComponent;
  
  /**
   * Created in createContentInformationSettingSectionPart, so it is null before then;
   * doSaveComponent checks for that, but pageChanged does not.
   */
  private FunctionSection functionSection;

  /** The section part that is marked dirty again when the save fails. */
  private SectionPart sectionPart;
  
  /**
   * Editors of the current source pages; each is null while its page is absent, and the remove
   * methods set them back to null.
   */
  private ITextEditor scriptEditor;
  private ITextEditor javaEditor;
  /**
   * Built together with the section; ResourceChangeListener reloads it from the file after
   * checking that it is not null.
   */
  private MessageBinder messageBinder;
  
  /**
   * Managed form of the section part, told after every save attempt that the dirty state may have
   * changed.
   */
  private IManagedForm managedForm;
  
  /**
   * One listener bound to this editor; addContentPages registers it and dispose unregisters it.
   */
  private final IResourceChangeListener resourceChangeListener = new ResourceChangeListener(this);
  
  
  /**
   * コンストラクタ.
   * 
   * <p>
   * 特に独自の処理は行わない。
   * </p>
   */
  public FunctionComponentEditor(){
  }
  
  /**
   * リソース変更リスナーを解除する。
   * 
   * <br>
   * {@inheritDoc}
   */
  @Override
  public void dispose() {
    // Balances the registration in addContentPages; the workspace ignores removal of a listener
    // that was never added.
    ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
    super.dispose();
  }

  /**
   * {@inheritDoc}
   * <br>
   * 内部で保持している<code>FunctionComponent</code>を生成し、マルチ編集用のエディタを設定する。
   */
  protected void addContentPages(FormEditor page) throws PartInitException {
    // 1. FC作成
    createFunctionComponent();
    
    // 2. パート名の設定
    setPartName(getEditorInput().getName());
    
    // Editor インストール
    installEditors();
    
    // リソースの変更を通知するためのリスナー
    ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener);
  }

  /**
   * The Java page is added before the script page, so when both sources exist the Java tab comes
   * first.
   */
  private void installEditors() throws PartInitException {
    // このエディタとJavaファイルを同時に編集できるようにする
    addJavaEditor();
    
    // スクリプトが指定されていればスクリプトエディタを追加する
    addJavascriptEditor();
  }

  /**
   * Wraps every page in an FCEditorSite, so each page's site id follows the type of editor it
   * hosts.
   */
  @SuppressWarnings("restriction")
  protected IEditorSite createSite(IEditorPart editor) {
    return new FCEditorSite(this, editor);
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("restriction")
  protected void createContentInformationSettingSectionPart(SectionPart sectionPart) {
    // Kept so that doSaveComponent can mark the part dirty again when writing the component file
    // fails.
    this.sectionPart = sectionPart;
    functionSection = new FunctionSection(sectionPart);
    // The section is bound to this editor before the message binder is built on it, and the binder
    // then loads messages for the current file.
    functionSection.bind(this);
    
    messageBinder = new MessageBinder(sectionPart.getManagedForm(), functionSection);
    messageBinder.loadEditor(getFile());
    
    // Stored for doSaveComponent, which calls dirtyStateChanged on it after each save.
    managedForm = sectionPart.getManagedForm();
  }

  /**
   * Assumes the editor input is a file input; any other kind of input causes a ClassCastException
   * here.
   */
  public IFile getFile() {
    return ((IFileEditorInput)getEditorInput()).getFile();
  }

  /**
   * このエディタの保存処理を実装する。
   * <br>
   * {@inheritDoc}
   */
  protected void doSaveComponent(IProgressMonitor monitor) {
    // The order is section first, then the source pages, and the component file last.
    if(functionSection != null) {
      functionSection.doSave(monitor);
    }

    // Only a dirty script page is saved, so an unchanged script file is not rewritten.
    if(scriptEditor != null && scriptEditor.isDirty()){
      scriptEditor.doSave(monitor);
    }

    // Only a dirty Java page is saved, for the same reason.
    if(javaEditor != null && javaEditor.isDirty()) {
      javaEditor.doSave(monitor);
    }

    // FCファイル保存
    FileEditorInput fileEdit = (FileEditorInput) getEditorInput();
    // A failed write is logged, the monitor is cancelled and the section is marked dirty again,
    // so the caller sees the save as failed and the editor stays dirty.
    try {
      FCUtil.saveFunctionComponent(fileEdit.getFile(), functionComponent, false); 
    } catch (IOException e) {
      FunctionEditorPlugin.logException(e);
      if (monitor != null) {
        monitor.setCanceled(true);
      }
      sectionPart.markDirty();
    }
    
    // Runs after both success and failure, so the form re-reads the dirty flags either way.
    managedForm.dirtyStateChanged();
  }
  
  /**
   * コンポーネントを生成する。
   * <p>
   *   コンポーネントが存在しない場合、新規に作成する。 
   * </p>
   */
  private void createFunctionComponent() {
    FileEditorInput fileEdit = (FileEditorInput) getEditorInput();
    
    //ファイルからロード
    try {
      // On a read failure the error is logged and shown in a dialog, and the field stays null, so
      // the fallback below supplies a new component.
      functionComponent = FCUtil.loadFunctionComponent
          (fileEdit.getFile(), false);
    } catch (IOException e) {
      FunctionEditorPlugin.logException(e);
      FunctionEditorPlugin.showErrorDialog
              ("FCファイルの読込みができませんでした。", e);
    }   
    
    // ロードに失敗した、もしくはファイルが存在しなかった場合新規にコンポーネントを作成する。
    if(functionComponent == null) {
      // A failed load or a missing file both end here with a freshly created component.
      functionComponent = FCUtil.createFunctionComponent();
    }
  }
  
  /**
   * 編集しているコンポーネントを返す。
   * @return コンポーネント
   */
  public FunctionComponent getFunctionComponent() {
    return functionComponent;
  }
  
  /**
   * 編集しているコンポーネントのプロジェクトを取得する。
   * 
   * @return コンポーネントのプロジェクト
   */
  public IProject getProject(){
    // Same cast as getFile, so it also needs a file editor input.
    return ((IFileEditorInput)getEditorInput()).getFile().getProject();
  }
  
  
  /**
   * {@inheritDoc}
   * <br>
   * <code>"FunctionComponent設定"</code>を返す。
   * @return "FunctionComponent設定"
   */
  protected String getComponentSettingFormPageTitle() {
    return "FunctionComponent設定";
  }
  
  public Component getComponent() {
    return functionComponent;
  }

  /**
   * Appends .java to the component's Java source path and resolves it in the project; a path of
   * a/B looks up a/B.java. Returns null for a null or empty path, and also when the JDT lookup
   * throws.
   */
  public IJavaElement getJavaElement() {
    String path = functionComponent.getJavaSrcPath();
    
    if(path == null || path.length() == 0) return null;
    
    try {
      return JDTUtil.getJavaElement(getProject(), path + ".java");
    } catch (JavaModelException e) {
      return null;
    }
  }
  
  /**
   * Looks the script path up under the project's JavaScript folder. Returns the member only when
   * it exists and is a file; a folder, a missing member or an empty path all give null.
   */
  public IFile getJavaScriptElement(){
    String path = functionComponent.getJavascriptSrcPath();
    
    if(path == null || path.length() == 0) return null;

    IResource resource = ResourceUtil.getJavaScriptFolder(getProject()).findMember(path);
    
    if(resource != null && resource instanceof IFile) return (IFile) resource ;
    else return null;
  }
  
  /**
   * FCファイル中で、 Javaファイルが指定されていた場合、Java Editor を取得する。
   * 指定が正しくなく、Java Editor を取得できる状態にない場合、 何もせず、 -1 を返す。
   * @return Java EditorのIndex。取得できない場合、-1。
   */
  public int addJavaEditor() throws PartInitException{
    // 既存Java編集ページを削除。
    removeJavaEditor();
    
    // Stays -1 when no Java element resolves or when the element is neither a class file nor a
    // file resource.
    int index = -1;
    
    IJavaElement je = getJavaElement();
    if (je == null) return index;
    
    IResource javaFile = je.getResource();
    // 2. JavaEditorに渡すためのinput作成
    IEditorInput input = null;
    // A binary class file gets the class-file editor and image, and a source file gets the
    // compilation unit editor. Any other element adds no page, and javaEditor stays null from
    // removeJavaEditor.
    if(je instanceof IClassFile){
      input = JDTUtil.createJavaClassEditorInput((IClassFile) je);

      // 3. java editor用のインスタンスを作成し、ページを新しく追加する。
       javaEditor = JDTUtil.createJavaClassEditor();
       index = addPage(javaEditor, input);
       
       setPageImage(index, JDTUtil.getJavaClassFileImage());
    } else if(javaFile instanceof IFile) {
      input = new FileEditorInput((IFile)javaFile);

      // 3. java editor用のインスタンスを作成し、ページを新しく追加する。
      javaEditor = JDTUtil.newCompilationUnitEditor();
      index = addPage(javaEditor, input);
      
      setPageImage(index, JDTUtil.getJavaFileImage());
    }
    
    // javaEditor was cleared by removeJavaEditor, so this block runs only when one of the branches
    // above added a page.
    if (javaEditor != null) {
      //アクティブページを更新
      ResourceUtil.refreshActivePage(this, javaEditor);

      FCJavaOpenAction action = new FCJavaOpenAction(javaEditor);
      // Installs FCJavaOpenAction on the Java page under the OpenEditor action id.
      javaEditor.setAction("OpenEditor", action);

      // getJavaEditorIndex searches for this label, so the page can only be found and removed
      // later if the label is set.
      setPageText(index, PAGE_JAVA);
    }
    
    return index;
  }
  
  /**
   * FCファイルで定義された
   * JavaScriptファイルが指定されていた場合、JavaScript Editor を取得する。
   * 指定が正しくなく、JavaScript Editor を取得できる状態にない場合、 何もせず、
   * -1 を返す。
   * @return JavaScript EditorのIndex。取得できない場合、-1。
   */
  public int addJavascriptEditor() throws PartInitException{
    // 既存JavaScript編集ページを削除。
    removeJavaScriptEditor();
    
    IFile je = getJavaScriptElement();
    if(je == null) return -1;
    IEditorInput input = new FileEditorInput(je);

    // The script page always uses the bridge editor, so FCEditorSite reports the IMScript editor
    // id for it.
    scriptEditor = new IMScriptBridgeEditor();
    int index = addPage(scriptEditor, input);
    
    // getJavascriptEditorIndex searches for this label to find the page later.
    setPageText(index, PAGE_JS);
    ResourceUtil.refreshActivePage(this, scriptEditor);
    
    return index;
  }
  
  /**
   * Java Editorページが存在する場合、削除する。
   */
  public void removeJavaEditor() {
    // A result of -1 means there is no Java page; in that case only the field is cleared.
    if (getJavaEditorIndex() >= 0) {
      deleteEditor(getJavaEditorIndex());
    }
    javaEditor = null;
  }
  
  /**
   * JavaScript Editorページが存在する場合、削除する。
   */
  public void removeJavaScriptEditor() {
    if (getJavascriptEditorIndex() >= 0) {
      deleteEditor(getJavascriptEditorIndex());
    }
    scriptEditor = null;
  }

  /**
   * エディタを削除する。
   * @param index エディタインデックス
   */
  private void deleteEditor(final int index) {
    // syncExec removes the page on the UI thread and blocks the caller until the removal has
    // finished, even when the caller runs on another thread.
    FunctionEditorPlugin.getDefault().getWorkbench().getDisplay().syncExec(
      new Runnable() { public void run() {removePage(index); }}
    );
  }
  
  public ITextEditor getScriptEditor() {
    return scriptEditor;
  }
  
  /**
   * Java Editor の Index を取得する。
   * 
   * @return Java Editor の Index。Javaが編集可能な状態にない時、-1を返す。
   */
  public int getJavaEditorIndex(){
    // Scans the tabs in order and returns the first one labelled Java; if none matches, it returns
    // -1.
    for (int i = 0 ; i < getPageCount() ; i++) {
      if (getPageText(i).equals(PAGE_JAVA)) return i;
    }
    return -1;
  }
  
  /**
   * JavaScript Editor の Index を取得する。
   * 
   * @return JavaScript Editor の Index。JavaScript編集可能な状態にない時、-1を返す。
   */
  public int getJavascriptEditorIndex(){
    // Same scan, matching the JavaScript label.
    for (int i = 0 ; i < getPageCount() ; i++) {
      if (getPageText(i).equals(PAGE_JS)) return i;
    }
    return -1;
  }
  
  /**
   * JavaEditorページにアクティブ化する。
   */
  public void setActivePageToJavaEditor(){
    // Selects the fixed page index 1, which is the Java page only when that page sits directly
    // after the first page.
    setActiveEditor(this.javaEditor);
    setActivePage(1);
  }
  
  /**
   * JavaScriptEditorページにアクティブ化する。
   */
  public void setActivePageToJavascriptEditor(){
    // Only sets the active editor; unlike the Java variant, it does not switch the selected page.
    setActiveEditor(scriptEditor);
  }
  
  /**
   * ファイル名をエディタHeaderに反映する。
   * @param file　リフレッシュするファイル
   */
  public void setPartNameFromFileName(IFile file) {
    // Uses the full workspace path in portable form, for example /proj/dir/a.fc, rather than the
    // bare file name.
    setPartName(file.getFullPath().toPortableString());
  }

  public FunctionSection getFunctionSection() {
    return this.functionSection;
  }
  
  public ITextEditor getJavaEditor() {
    return this.javaEditor;
  }
  
  public MessageBinder getMessageBinder() {
    return this.messageBinder;
  }
  
  @SuppressWarnings("restriction")
  protected  void activateOutlineViewPage() {
    // Looks for the content outline among this page's views and stops when it is absent.
    IViewReference[] viewReferences = getSite().getPage().getViewReferences();
    IViewReference outlineViewReference = null;
    for (IViewReference viewReference : viewReferences) {
        if ("org.eclipse.ui.views.ContentOutline".equals(viewReference.getId())) {
            outlineViewReference = viewReference;
            break;
        }
    }
    // アウトラインビューが無い場合は何もしない
    if (outlineViewReference == null) {
        return;
    }

    // getView(false) does not create the view, so an outline that was never opened is left alone.
    // An open outline is told that this editor was closed and then activated.
    IViewPart outlineViewPart = outlineViewReference.getView(false);
    if (outlineViewPart == null) {
        return;
    }

    ((ContentOutline)outlineViewPart).partClosed(this);
    ((ContentOutline)outlineViewPart).partActivated(this);
  }

  /**
   * When adding is not allowed, only the create button is hidden. Otherwise the buttons follow the
   * path text: if text plus .java resolves, browse and set-I/O are enabled; if non-empty text does
   * not resolve, only create is enabled; empty text disables all three. A JDT failure is logged
   * and leaves the buttons unchanged.
   */
  public static void updateJavaButtons(FunctionFormPart part, IProject project,
      boolean canAdd) {

    if (canAdd == false) {
      part.getJavaCreateButton().setVisible(false);
    } else {
      try {
        String src = part.getJavaSrcPath().getText();

        boolean create = false;
        boolean open = false;
        boolean io = false;

        if (src != null && src.length() != 0) {
          if (JDTUtil.getJavaElement(project, src + ".java") != null) {
            create = false;
            open = true;
            io = true;
          } else {
            // src is known to be non-empty here, so this is always true.
            create = (src.length() > 0) ? true : false;
            open = false;
            io = false;
          }
        } else {
          create = false;
          open = false;
          io = false;
        }

        part.getJavaCreateButton().setEnabled(create);
        part.getJavaMethodBrowseButton().setEnabled(open);
        part.getJavaSetIOButton().setEnabled(io);

      } catch (JavaModelException e) {
        FunctionEditorPlugin.logException(e);
      }
    }
  }

  /**
   * Same scheme for JavaScript. Create is enabled when non-empty text finds no member under the
   * script folder. Browse is enabled when the text finds any member, whether a file or a folder.
   */
  public static void updateJavascriptButtons(FunctionFormPart part,
      IProject project, boolean canAdd) {
    if (canAdd == false) {
      part.getJavascriptCreateButton().setVisible(false);
    } else {
      String src = part.getJavascriptSrcPath().getText();

      boolean create = false;
      boolean open = false;

      if (src != null && src.length() != 0) {
        IResource resource = ResourceUtil.getJavaScriptFolder(project)
            .findMember(src);

        if (resource == null) {
          create = (src.length() > 0) ? true : false;
          open = false;
        } else {
          create = false;
          open = true;
        }
      } else {
        create = false;
        open = false;
      }

      part.getJavascriptCreateButton().setEnabled(create);
      part.getJavascriptMethodBrowseButton().setEnabled(open);
    }
  }

  
  @Override
  protected void pageChanged() {
    super.pageChanged();
    
    // When the Java page becomes active, looks up the method the component names, matched against
    // its inputs, and scrolls the editor to it. A missing method leaves the view where it is, and
    // lookup failures are logged.
    if (getActiveEditor() == javaEditor) {
      
      String method = functionComponent.getJavaMethodName();
      if (method != null) {
        try {
          IMethod m = JDTUtil.getMethodExist(getFile().getProject(), getJavaElement(),
              method, functionComponent.getInputs());
          
          if(m != null) JavaUI.revealInEditor(javaEditor, m.getPrimaryElement());
        } catch (JavaModelException e) {
          FunctionEditorPlugin.logException(e);
        } catch (CoreException e) {
          FunctionEditorPlugin.logException(e);
        }
      }
    } 
    
    // Both trees are refreshed on every page change, whichever page was selected.
    functionSection.getInputFormPart().getInputComposite().getTreeViewer().refresh();
    functionSection.getOutputFormPart().getOutputComposite().getTreeViewer().refresh();
  }

}
