/*
 * Gives each page of the multi-page editor a site whose id follows the editor it hosts. Java
 * compilation unit pages get the JDT editor id, script bridge pages get the IMScript editor id,
 * and any other page keeps the default multi-page site id.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors;

import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageEditorSite;

/**
 * MultiPageエディタのEditorSite。
 * 
 */
public class FCEditorSite extends MultiPageEditorSite {
  
  public FCEditorSite(MultiPageEditorPart multiPageEditor, IEditorPart editor) {
    super(multiPageEditor, editor);
  }

  @Override
  public String getId() {
    if (getEditor() instanceof CompilationUnitEditor) {
      return "org.eclipse.jdt.ui.CompilationUnitEditor";
    } else if (getEditor() instanceof IMScriptBridgeEditor) {
      return "jp.co.melmelor.fw.producer.imscript.javascript.ui.editor.IMScriptEditor";
    } else {
      return super.getId();
    }
  }
}
