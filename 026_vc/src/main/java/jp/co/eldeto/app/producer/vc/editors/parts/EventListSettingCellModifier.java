/*
 * Implements the JFace cell-editing callbacks for an event table whose rows wrap an EventDetail.
 * getValue hands each editor its field as text, and modify writes changed text back, storing empty
 * text as null, then refreshes the row. canModify locks the event name and action remark of XML
 * HTTP request events whose referenced component exists. Event ID and event type are never written
 * back.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.ViewComponentUtil;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Item;

/**
 * イベント設定用のCellModifierクラス。 イベント設定テーブルの各セルの編集を担当します
 *
 */
public class EventListSettingCellModifier implements ICellModifier {

    /**
     * Column keys; each key's position in COLUMN_PROPERTIES equals the matching COLUMNIDX value.
     */
    private static final String COLUMN_EXISTS = "exists";                             //$NON-NLS-1$
    private static final String COLUMN_EVENTNAME = "eventName";                       //$NON-NLS-1$
    private static final String COLUMN_EVENTID = "eventId";                           //$NON-NLS-1$
    private static final String COLUMN_OPERATIONREMARK = "operationRemark";           //$NON-NLS-1$
    private static final String COLUMN_EVENTTYPE = "eventType";                       //$NON-NLS-1$
    private static final String COLUMN_ACTIONMARK        = "actionRemark";            //$NON-NLS-1$
    public static String[] COLUMN_PROPERTIES = {
        COLUMN_EXISTS,
        COLUMN_EVENTNAME,
        COLUMN_EVENTID,
        COLUMN_OPERATIONREMARK,
        COLUMN_EVENTTYPE,
        COLUMN_ACTIONMARK
    };
    public static final int COLUMNIDX_EXISTS                = 0;
    public static final int COLUMNIDX_EVENTNAME             = 1;
    public static final int COLUMNIDX_EVENTID               = 2;
    public static final int COLUMNIDX_OPERATIONREMARK       = 3;
    public static final int COLUMNIDX_EVENTTYPE             = 4;
    public static final int COLUMNIDX_ACTIONMARK            = 5;

    private TableViewer viewer;

    /**
     * コンストラクタ。
     *
     * @param viewer イベントの一覧を表示するテーブル
     */
    public EventListSettingCellModifier(TableViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * {@inheritDoc}
     * <p>
     * 一部の項目は変更できないので、その制御をする。
     * </p>
     */
    @Override
    public boolean canModify(Object element, String property) {
        EventDetail eventDetail = ((ExtendedEventDetail) element).getEventDetail();

        // Every event type other than XML HTTP request stays fully editable; the type is resolved
        // from the event's label text.
        if (ViewComponentUtil.getInterfaceTypeFromLabel(eventDetail.getEventType()) != InterfaceType.TYPE_XML_HTTP_REQUEST) {
            return true;
        }

        // Component の場合は、以下を評価する
        if (eventDetail != null && eventDetail.eContainer() != null && eventDetail.eContainer().eContainer() instanceof ViewComponent) {
            // イベントの親の親が ViewComponent
            ViewComponent viewComponent = (ViewComponent) eventDetail.eContainer().eContainer();

            // 観たい Component がまだ存在していなければ何もしない
            RefComponent eventRefComponent = viewComponent.getEventRefComponent(eventDetail.getEventId());
            if (eventRefComponent == null || !eventRefComponent.exist()) {
                return true;
            }

            // 変更させたくない項目だったら false を返す
            if (COLUMN_EVENTNAME.equals(property)
             || COLUMN_ACTIONMARK.equals(property)) {
                // Only these two columns are locked, e.g. the operation remark stays editable even
                // when the component exists.
                return false;
            }
        }

        // Reached when the event is not two containment levels below a ViewComponent, or when the
        // property is not locked; both leave the cell editable.
        return true;
    }

    /**
     * {@inheritDoc}
     * <p>
     * セルの初期値を取るときに使われる
     * </p>
     */
    @Override
    public Object getValue(Object element, String property) {
        // Each known column returns its field as text, with null shown as empty.
        EventDetail item = ((ExtendedEventDetail) element).getEventDetail();

        if (COLUMN_EXISTS.equals(property)) {
            return ""; //$NON-NLS-1$
        }
        else if (COLUMN_EVENTNAME.equals(property)) {
            return getStringValue(item.getEventName());
        }
        else if (COLUMN_EVENTID.equals(property)) {
            return getStringValue(item.getEventId());
        }
        else if (COLUMN_OPERATIONREMARK.equals(property)) {
            return getStringValue(item.getOperationRemark());
        }
        else if (COLUMN_EVENTTYPE.equals(property)) {
            return getStringValue(item.getEventType());
        }
        else if (COLUMN_ACTIONMARK.equals(property)) {
            return getStringValue(item.getActionRemark());
        }
        // Unknown properties return null, unlike the empty text returned for the exists column.
        return null;
    }

    private String getStringValue(Object value) {
        if (value == null) {
            return ""; //$NON-NLS-1$
        }

        return value.toString();
    }

    /**
     * {@inheritDoc}
     * <p>
     * セルの内容を変更したときに使われる
     * </p>
     */
    @Override
    public void modify(Object element, String property, Object value) {
        // A null element ends the edit without refreshing the viewer.
        if (element == null) {
            return;
        }
        Object modifiedValue;
        Object oldValue;
        // JFace may pass the table Item instead of the row model, so it is unwrapped before the
        // cast.
        if (element instanceof Item) {
            element = ((Item) element).getData();
        }

        EventDetail item = ((ExtendedEventDetail) element).getEventDetail();
        if (COLUMN_EXISTS.equals(property)) {
            // do nothing

        }
        else if (COLUMN_EVENTNAME.equals(property)) {
            // Empty text clears the event name to null; the write is skipped when the old name was
            // already null or empty.
            modifiedValue = getModifiedStringValue(value);
            oldValue = item.getEventName();
            if (hasUpdated(oldValue, modifiedValue)) {
                item.setEventName((String) modifiedValue);
            }
        }
        else if (COLUMN_EVENTID.equals(property)) {
            // イベントIDは変更させない
        }
        else if (COLUMN_OPERATIONREMARK.equals(property)) {
            modifiedValue = getModifiedStringValue(value);
            oldValue = item.getOperationRemark();
            if (hasUpdated(oldValue, modifiedValue)) {
                item.setOperationRemark((String) modifiedValue);
            }
        }
        else if (COLUMN_EVENTTYPE.equals(property)) {
            // イベントタイプは変更させない
        }
        else if (COLUMN_ACTIONMARK.equals(property)) {
            modifiedValue = getModifiedStringValue(value);
            oldValue = item.getActionRemark();
            if (hasUpdated(oldValue, modifiedValue)) {
                item.setActionRemark((String) modifiedValue);
            }
        }
        // Refreshes the whole row even when nothing changed.
        viewer.update(element, null);
    }

    /**
     * 値比較をします。 <BR>
     *
     * @param oldValue
     *            旧値
     * @param newValue
     *            新値
     * @return 旧値と新値が異なる場合はtrue
     */
    private boolean hasUpdated(Object oldValue, Object newValue) {
        // A null new value is a change only over a non-empty old value, e.g. old null or empty
        // gives false and old abc gives true; otherwise equals decides.
        if (newValue == null) {
            return (oldValue != null && (!"".equals(oldValue))); //$NON-NLS-1$
        }

        return !(newValue.equals(oldValue));
    }

    /**
     * Empty text becomes null, so a cleared cell stores null; other values are stored through
     * toString.
     */
    private String getModifiedStringValue(Object value) {
        return ("".equals(value) ? null : value.toString()); //$NON-NLS-1$
    }
}
