/*
 * Keeps one FunctionComponentEditor in step with workspace changes to its files. A post-change
 * event schedules a refresh on the UI thread when it touches the component file or the script file
 * it names, or when the script no longer resolves but its page is still open. The refresh closes
 * the editor if the component file is gone. Otherwise it reloads messages, updates the title, and
 * adds or removes the Java and JavaScript pages and their buttons according to whether the sources
 * exist. Each step is posted with asyncExec, so it runs later on the UI thread rather than inside
 * the event.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * リソースに変更があった場合に通知するためのリスナー
 */
public class ResourceChangeListener implements IResourceChangeListener {
    
    /** 監視することになる編集中のエディタ */
    private final FunctionComponentEditor editor;

    /**
     * コンストラクタ
     */
    public ResourceChangeListener(final FunctionComponentEditor editor) {
        this.editor = editor;
    }
    
    /**
     * 監視するエディタを取得する。
     * 
     * @return 監視するエディタ
     */
    public FunctionComponentEditor getEditor() {
        return this.editor;
    }
    
    /**
     * 監視する FC ファイルを取得する。
     * 
     * @return FC ファイル
     */
    public IFile getFile() {
        return this.editor.getFile();
    }
    
    /*
     * (非 Javadoc)
     * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
     */
    public void resourceChanged(final IResourceChangeEvent event) {
        
        // Only POST_CHANGE events are handled; every other event type is ignored.
        if(event.getType() != IResourceChangeEvent.POST_CHANGE) {
            return;
        }
        
        final IResourceDelta rootDelta = event.getDelta();
        // A non-null delta means the component file itself changed in this event.
        final IResourceDelta targetDelta = rootDelta.findMember(this.getFile().getFullPath());
        
        // 自身の変更
        if(targetDelta != null) {
            this.refreshFCResource();
        // js の変更
        } else {
            // The script check is deferred to the UI thread because it reads the editor's pages;
            // it uses the root delta captured from this event.
            Runnable r = new Runnable(){
              @Override
                public void run() {
                IFile js = editor.getJavaScriptElement();
                if(js != null) {
                  // スクリプトが編集されている場合
                  IResourceDelta delta = rootDelta.findMember(js.getFullPath());
                  if(delta != null)
                    refreshFCResource();
                } else if(editor.getJavascriptEditorIndex() != -1) {
                  // スクリプトが削除された場合
                  refreshFCResource();
                }

              }};
            Display.getDefault().asyncExec(r);
          }
    }

    private void refreshFCResource(){
        Runnable r = new Runnable(){
          @Override
            public void run() {
              // FCファイルが削除された場合
              if(!getFile().exists()) {
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                // Passing false closes the editor without saving or prompting, since its file no
                // longer exists.
                page.closeEditor(getEditor(), false);
              } else {

                // The binder is null until the form section has been created, hence the check.
                if(getEditor().getMessageBinder() != null)
                  getEditor().getMessageBinder().loadEditor(getFile());
                
                // エディタヘッダのファイル名をリフレッシュ
                if(!getEditor().getPartName().equals(getFile().getName()))
                  getEditor().setPartNameFromFileName(getFile());
                
                //Java側の編集ページについて。
                refreshJavaResource();
                
                //JavaScript側の編集ページについて。
                refreshJsResource();
              }
          }
        };
        Display.getDefault().asyncExec(r);
    }

  /**
   * Adds the Java page when the source exists but has no page, for example after it was just
   * created. Removes the page when the source is gone. In both cases it then updates the Java
   * buttons with adding allowed.
   */
  private void refreshJavaResource() {
    Runnable r = new Runnable(){
      @Override
        public void run() {
          IJavaElement element = editor.getJavaElement();
          IResource res = element == null ? null : element.getResource();
          
          // Javaファイルが存在する場合
          if(res != null && res.exists()) {
            if(editor.getJavaEditorIndex() == -1) {
              // 存在するが、エディタが追加されていない場合(つまり生成された場合)
              // エディタにファイルを追加させる
              try {
                // A PartInitException is only printed; the page stays absent until a later refresh
                // succeeds.
                editor.addJavaEditor();
              } catch (PartInitException e) {
                e.printStackTrace();
              }
            }
          } else {
            // 存在しない場合エディタを消す
            editor.removeJavaEditor();
          }
          FunctionComponentEditor.updateJavaButtons
            (editor.getFunctionSection().getFunctionFormPart(),
             editor.getProject(), true);
        }
    };
    Display.getDefault().asyncExec(r);
  }

  /**
   * Same logic as refreshJavaResource for the script page and the JavaScript buttons.
   */
  private void refreshJsResource(){
    Runnable r = new Runnable(){
      @Override
        public void run() {
          IFile res = editor.getJavaScriptElement();
          if(res != null && res.exists()) {
            if(editor.getJavascriptEditorIndex() == -1) {
              // 存在するが、エディタが追加されていない場合(つまり生成された場合)
              try {
                editor.addJavascriptEditor();
              } catch (PartInitException e) {
                e.printStackTrace();
              }
            }
          } else {
            // 存在しない場合エディタを消す
            editor.removeJavaScriptEditor();
          }
          FunctionComponentEditor.updateJavascriptButtons
            (editor.getFunctionSection().getFunctionFormPart(),
              editor.getProject(),true);
        }
    };
    Display.getDefault().asyncExec(r);
  }
  
}
