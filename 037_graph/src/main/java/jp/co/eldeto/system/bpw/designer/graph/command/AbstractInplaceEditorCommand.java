/*
 * Base for undoable text edits made with an in-place editor. The constructor records the target
 * model and the widget's text before the edit. execute and redo write the new text, and undo
 * writes the old text, each first to the widget, then to the model, followed by a scene
 * revalidate. Subclasses supply only how text reaches the widget and the model.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;

import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.widget.Widget;

/**
 * インプレースエディタを使用するコマンドです。<br>
 * 継承されてsetValueToModelとsetValueToWidgetを定義されて使われます。<br>
 * @param <T> モデルの型
 */
abstract class AbstractInplaceEditorCommand<T> extends AbstractCommand {

  private final BPWGraphScene scene;

  private final TextFieldInplaceEditor inplaceEditor;

  private final T model;

  private final String text;

  private final String oldText;

  /**
   * コンストラクタ
   * @param label ラベル
   * @param scene scene
   * @param inplaceEditor インプレースエディタ
   * @param widget ウィジェット
   * @param text テキスト
   */
  public AbstractInplaceEditorCommand(String label,
                                      BPWGraphScene scene,
                                      TextFieldInplaceEditor inplaceEditor,
                                      Widget widget,
                                      String text) {
    super(label);
    this.scene = scene;
    this.inplaceEditor = inplaceEditor;
    this.text = text;
    // The model is looked up once here, so the widget must already be mapped to an object in the
    // scene when the command is built.
    this.model = (T) scene.findObject(widget);
    // The old text is read from the editor at construction, so the command must be created before
    // the new text is applied; otherwise undo would restore the new text.
    this.oldText = this.inplaceEditor.getText(widget);
  }

  /**
   * コマンドを実行します。<br>
   */
  @Override
  public void execute() {
    // The widget is found again from the model on each call, so the command acts on whichever
    // widget the scene maps to the model at that moment.
    Widget widget = scene.findWidget(model);
    setValueToWidget(widget, text);
    setValueToModel(model, text);
    scene.revalidate();
  }

  /**
   * コマンドを直前の状態に戻します。<br>
   */
  @Override
  public void undo() {
    Widget widget = scene.findWidget(model);
    setValueToWidget(widget, oldText);
    setValueToModel(model, oldText);
    scene.revalidate();
  }

  /**
   * コマンドを再実行します。<br>
   */
  @Override
  public void redo() {
    Widget widget = scene.findWidget(model);
    setValueToWidget(widget, text);
    setValueToModel(model, text);
    scene.revalidate();
  }

  /**
   * インプレースエディタを取得します。<br>
   * @return インプレースエディタ
   */
  protected TextFieldInplaceEditor getInplaceEditor() {
    return inplaceEditor;
  }

  /**
   * ウィジットにテキストを設定します。<br>
   * @param widget ウィジット
   * @param text テキスト
   */
  protected abstract void setValueToWidget(Widget widget, String text);

  /**
   * モデルにテキストを設定します。<br>
   * @param model モデル
   * @param text テキスト
   */
  protected abstract void setValueToModel(T model, String text);

}
