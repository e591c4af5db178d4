package jp.co.melmelor.fw.producer.imscript.javascript.ui.editor;

import org.eclipse.ui.editors.text.TextEditor;

/**
 * スクリプト（JavaScript）ファイルのテキストエディタ
 */
public class IMScriptEditor extends TextEditor {
}
