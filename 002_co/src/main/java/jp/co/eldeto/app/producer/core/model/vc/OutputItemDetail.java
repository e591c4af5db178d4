/*
 * Output-side item detail listed by EventDetail, adding nothing to the AbstractItemDetail fields.
 */
package jp.co.eldeto.app.producer.core.model.vc;

public interface OutputItemDetail extends AbstractItemDetail {

}
