package jp.co.eldeto.system.service.provider.administration;

import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.ActionListener;

public abstract class AbstractServerRequest implements ActionListener, Serializable {
  /**
   * Global counter.
   */
  private volatile static int counter = 0;
  
  /**
   * Return current the global counter value.
   * @return Current the global counter value.
   */
  private static int getCounter() {
    // Only called from the synchronized newIdentifier(). The counter cycles 1..255 and then wraps
    // to 0, so the value after 255 is 0.
    counter = ++counter & 0xff;
    return counter;
  }
  
  /**
   * Make new request identifier.
   * This unit is time base.
   * @return Request ID.
   */
  private static synchronized String newIdentifier() {
    // The id is the current millis in base 36, then "@", then the counter in base 36. For example,
    // a counter of 255 appears as "73".
    return (Long.toString(System.currentTimeMillis(), 36).concat("@").concat(Integer.toString(getCounter(), 36)));
  }
  
  /**
   * Request ID.
   */
  private String requestId = newIdentifier();
  
  /**
   * <p>Creates a new instance of AbstractServerRequest.</p>
   */
  protected AbstractServerRequest() {
  }
  
  /**
   * Return request identifier.
   * @return Request ID.
   */
  public String identifier() {
    return(requestId);
  }

  /**
   * 実問い合わせの実体を実装してください。
   * この関数はサーバ側で実行されます。
   * @param arg 引数
   * @return 結果のオブジェクト
   */
  public abstract Object action(final Object arg);
}
