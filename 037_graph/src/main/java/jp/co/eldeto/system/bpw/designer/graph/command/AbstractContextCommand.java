/*
 * Base for commands that change the shared workflow model. It keeps the context, through which
 * subclasses read and replace the model, and the listener support through which they announce
 * models added or removed after each change.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.ContextListenerSupport;

/**
 * コンテキストクラスを扱うコマンドよく使うフィールドとコマンドです。<br>
 */
abstract class AbstractContextCommand extends AbstractCommand {

  private final BPWContext context;

  private final ContextListenerSupport listenerSupport;

  /**
   * コンストラクタ
   * @param label ラベル
   * @param context context
   * @param listenerSupport listenerSupport
   */
  public AbstractContextCommand(String label,
                                BPWContext context,
                                ContextListenerSupport listenerSupport) {
    super(label);
    this.context = context;
    this.listenerSupport = listenerSupport;
  }

  /**
   * コンテキストを取得します。<br>
   * @return コンテキスト
   */
  protected BPWContext getContext() {
    return context;
  }

  /**
   * リスナーサポートを取得します。<br>
   * @return リスナーサポート
   */
  protected ContextListenerSupport getListenerSupport() {
    return listenerSupport;
  }

}
