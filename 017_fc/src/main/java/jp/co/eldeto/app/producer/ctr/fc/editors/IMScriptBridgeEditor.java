package jp.co.eldeto.app.producer.ctr.fc.editors;

import jp.co.melmelor.fw.producer.imscript.javascript.ui.editor.IMScriptEditor;

import org.eclipse.ui.IEditorPart;

/**
 * MultiPageエディタのEditorSiteで、IMScriptEditorを編集可能にする。
 *
 */
public class IMScriptBridgeEditor extends IMScriptEditor implements IEditorPart {

  /**
   * コンストラクタ.
   *
   * <p>
   * 特に独自の処理は行わない。
   * </p>
   */
  public IMScriptBridgeEditor() {
  }

}
