/*
 * Supplies the base producer nature with this nature's identifier by returning a fixed string
 * constant.
 */
package jp.co.eldeto.app.producer.nature.script;

import jp.co.eldeto.app.producer.nature.applicationproducer.AbstractProjectProducerNature;

public class ScriptProjectProducerNature extends AbstractProjectProducerNature {

  /**
   * The identifier equals this class's fully qualified name.
   */
  public static String NATURE_ID = "jp.co.eldeto.app.producer.nature.script.ScriptProjectProducerNature";

  @Override
  protected String getNatureId() {
    return NATURE_ID;
  }
}
