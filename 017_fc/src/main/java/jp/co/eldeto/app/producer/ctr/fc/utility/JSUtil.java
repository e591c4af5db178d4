/*
 * Lets the user pick a JavaScript function name from a dialog, or checks whether a named function
 * exists. Source text comes either from an open text editor's document or from a workspace file
 * read with its own charset. Either way it goes to the lexer cache, whose parsed elements are
 * filtered down to functions and then shown in a list dialog or searched by name. A missing
 * editor, a missing document provider, an unreadable file or a cancelled dialog ends the call with
 * null, or false for the existence check.
 */
package jp.co.eldeto.app.producer.ctr.fc.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.ctr.fc.FunctionEditorPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.internal.corext.refactoring.nls.NLSUtil;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.javascript.ui.internal.common.ContentElement;
import org.eclipse.wst.javascript.ui.internal.common.LexerCacheForJavaScript;
import org.eclipse.wst.javascript.ui.internal.editor.JSEditorPluginImageHelper;

/**
 * JavaScriptに関するUtilityクラス
 * 
 * @hide
 */
public class JSUtil {

    /**
     * 指定されたスクリプトエディタの 関数名 を選択させて取得する<br/>
     * @param scriptEditor 関数名を取得する対象となるスクリプトエディタ
     * @return 選択された関数名が返って来ます。 選択を行わない場合は null が返って来ます。
     */
    public static String selectJSFunctionName(ITextEditor scriptEditor) {
        if (scriptEditor == null) return null;
        List<ContentElement> lc = getParseForFunctionsNVariables(scriptEditor);
        if (lc == null) return null;
        return browseJSFunction(lc);
    }

    /**
     * Looks the file up by name relative to the project's JavaScript folder; a missing member, or
     * one that is a folder, is not an IFile and yields null before any parsing.
     */
    public static String selectJSFunctionName(IProject project, String jsFileName) {
        IResource temp = ResourceUtil.getJavaScriptFolder(project).findMember(jsFileName);
        if(!(temp instanceof IFile)){
            return null;
        }
        IFile jsFile = (IFile)temp;
        
        if (jsFile == null) return null;
        List<ContentElement> lc = getJSFunctionName(jsFile);
        if (lc == null) return null;
        return browseJSFunction(lc);
    }

    /**
     * An unreadable file gives null, while a readable one always yields a list from getFunctions,
     * which may be empty.
     */
    public static List<ContentElement> getJSFunctionName(IFile file) {
        String content = getFileContents(file);
        if (content == null) return null;

        LexerCacheForJavaScript lc = LexerCacheForJavaScript.getCache(file, content);
        return getFunctions(lc);
    }

    /**
     * The name match uses String.equals, so it is exact and case-sensitive; an unreadable file
     * also gives false, so false does not tell a missing function from a read failure.
     */
    public static boolean isJSFunctionExists(IFile jsFile, String functionName) {
        List<ContentElement> functionNames = getJSFunctionName(jsFile);
        if (functionNames == null) return false;
        for (ContentElement element : functionNames) {
            if (element.getName().equals(functionName)) return true;
        }
        return false;
    }

    private static String getFileContents(IFile file) {
        InputStream is = null;
        try {
            is = file.getContents();
            String encoding = file.getCharset();
            // Decodes the whole stream with the file's declared charset; a null from the reader
            // becomes an empty string, so callers see null only after a CoreException.
            String c = NLSUtil.readString(is, encoding);
            if (c == null) c = "";
            return c;
        } catch (CoreException e) {
            // The CoreException is logged and the method falls through to return null.
            FunctionEditorPlugin.logException(e);
        } finally {
            // Closing in finally releases the stream on both the success and the failure path; an
            // IOException on close is ignored and does not change the result.
            try {
                if (is != null) is.close();
            } catch (IOException x) {
            }
        }
        return null;
    }

    private static List<ContentElement> getParseForFunctionsNVariables(ITextEditor editor) {
        IDocumentProvider prov = editor.getDocumentProvider();
        if (prov == null) return null;

        // Parses the editor's current document text, so unsaved edits are included, unlike the
        // file-based path.
        IDocument doc = prov.getDocument(editor.getEditorInput());
        LexerCacheForJavaScript lc = LexerCacheForJavaScript.getCache(doc, doc.get());
        return getFunctions(lc);
    }

    private static List<ContentElement> getFunctions(LexerCacheForJavaScript lc) {
        // Takes every element the lexer reports and keeps only those with the function type code,
        // preserving their order.
        List<ContentElement> list = lc.parseForFunctionsNVariables();
        List<ContentElement> functions = new ArrayList<ContentElement>();
        ContentElement coe;
        for (int i = 0; i < list.size(); i++) {
            coe = list.get(i);
            // 種別 2 は関数
            if (coe.getType() == 2) functions.add(coe);
        }
        return functions;
    }

    /**
     * 関数の一覧から関数を選択させる<br/>
     * @param list 関数の一覧
     * @return 選択された関数名。選択されなかった場合は null
     */
    public static String browseJSFunction(List<ContentElement> list) {
        // The dialog is parented to the active workbench window's shell, so this has to run on the
        // UI thread while a workbench window is open.
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

        ListDialog dialog = new ListDialog(shell);
        // The content provider ignores the viewer input and always returns the captured list;
        // setInput below only makes the viewer populate.
        dialog.setContentProvider(new IStructuredContentProvider() {
            public Object[] getElements(Object inputElement) {
                return list.toArray();
            }

            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            }

            public void dispose() {
            }
        });
        dialog.setLabelProvider(new ColumnLabelProvider() {
            // One icon image is created per dialog and shown for every row, since every listed
            // element is a function.
            Image imageForFunc = JSEditorPluginImageHelper.getInstance().getImageDescriptor(
                    "icons/full/obj16/public.gif").createImage();

            public String getText(Object element) {
                if (element instanceof ContentElement) return ((ContentElement) element).getName();

                return super.getText(element);
            }

            public Image getImage(Object element) {
                return imageForFunc;
            }
        });
        dialog.setInput(list);

        dialog.setTitle("Select Javascript Function");

        // Only the first selected element is used; cancelling or an empty selection returns null.
        if (dialog.open() == ListDialog.OK) {
            Object[] result = dialog.getResult();
            if (result != null && result.length > 0) {
                ContentElement content = (ContentElement) result[0];
                return content.getName();
            }
        }

        return null;
    }
}
