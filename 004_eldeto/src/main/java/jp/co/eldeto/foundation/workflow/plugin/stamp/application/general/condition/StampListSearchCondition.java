package jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.condition;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.column.IColumn;

/**
 * <p>ListSearchConditionNoMatterPropertyを継承した、比較条件がないListSearchConditionのクラスです。</p>
 */
public class StampListSearchCondition<E extends Enum<E> & IColumn> extends ListSearchConditionNoMatterProperty<E> {

}
