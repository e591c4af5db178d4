/*
 * Wraps a post or a role so both kinds can share one list and one table column, and derives the
 * shown text from whichever kind it holds. Each instance keeps its own PropertyChangeSupport for
 * listener registration.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.previous;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import jp.co.eldeto.system.rcp.search.model.PostModel;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

/**
 * 所属または役割の選択リスト表示用モデルです。
 *
 */
public class PostRoleModel {

    private final Object sub;
    /**
     * コンストラクタ。
     * @param sub サブモデル
     */
    public PostRoleModel(Object sub) {
        this.sub = sub;
    }
    /**
     * サブモデルを取得します。
     * @return サブモデル
     */
    @SuppressWarnings("unchecked")
    public <S> S getSubModel() {
        // The cast is unchecked, so the caller's target type decides the result; a wrong type
        // fails with ClassCastException where the caller assigns it, not here.
        if (this.sub != null) {
            return (S)this.sub;
        }
        return null;
    }
    /**
     * 表示文字列を取得します。
     * @return 表示文字列
     */
    public String getDisplay() {
        String result = null;
        // A role shows its display name, and a post shows its company and post names joined by a
        // space, so company C and post P give "C P". A post with no company name shows only the
        // post name, and any other or null sub-model yields null.
        if (this.sub != null) {
            if (this.sub instanceof RoleModel) {
                RoleModel model = (RoleModel)this.getSubModel();
                if (model.getDisplayName() != null) {
                    result = model.getDisplayName();
                }
            } else if (this.sub instanceof PostModel) {
                PostModel model = (PostModel)this.getSubModel();
                if (model.getPostName() != null) {
                    result = model.getPostName();
                }
                if (model.getCompanyName() != null) {
                    result = model.getCompanyName() + " " + result;  //$NON-NLS-1$
                }
            }
        }
        return result;
    }

    /**
     * Created with this instance as the event source.
     */
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    /**
     * プロパティ変更時の通知を受け取るリスナを登録します。
     * @param l 通知を受け取りたいリスナ
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }
    /**
     * プロパティ変更時の通知を受け取るリスナの登録を解除します。
     * @param l 通知を受け取りたくなくなったリスナ
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        changes.removePropertyChangeListener(l);
    }


}
