/*
 * Shows a single-column list of chosen posts and roles and leaves out any entry whose post or role
 * is already listed. Entries live in a WritableList that is bound to the viewer through an
 * observable content provider, so adding to or removing from items updates the rows. The add
 * methods wrap incoming posts or roles in PostRoleModel and append only those the exists overloads
 * do not find, comparing sub-models with equals. Remove maps each request to the stored entry
 * before deleting it. The getters read back from the SWT table, so they see the rows as shown.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.previous;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.AbstractTable;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.TableField;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.TableLabelProvider;
import jp.co.eldeto.system.rcp.search.model.PostModel;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TableItem;

/**
 * 実行者検索の選択リストテーブルです。
 *
 */
@SuppressWarnings("restriction")
class PostRoleTable extends AbstractTable {

    /**
     * Built lazily by getFields; initTable reads this field directly, so getFields must have run
     * before init.
     */
    @SuppressWarnings("hiding")
    private TableField[] FIELDS;

    /**
     * テーブルフィールドの取得します。
     * @return 表示フィールド。
     */
    @Override
    protected TableField[] getFields() {
        if (FIELDS == null) {
            FIELDS = new TableField[] { new PostOrRoleField() };
        }
        return FIELDS;
    }

    /**
     * 選択項目の役割か所属を表す列を表すフィールドです。
     *
     */
    private class PostOrRoleField extends TableField {
        /**
         * Images are created on first use, and each key is loaded only once per field instance.
         */
        private final ImageRegistry imageRegistry = new ImageRegistry();
        private ImageRegistry getImageRegistry() {
            if (this.imageRegistry.get("post") == null) {
                // Display.getCurrent() is non-null only on the UI thread, so the first getImage
                // call must come from there.
                this.imageRegistry.put("post", new Image(Display.getCurrent(), this.getClass().getResourceAsStream("/icons/post.png")));
            }
            if (this.imageRegistry.get("role") == null) {
                this.imageRegistry.put("role", new Image(Display.getCurrent(), this.getClass().getResourceAsStream("/icons/role.png")));
            }
            return imageRegistry;
        }
        @Override
        public String getColumnHeaderText() {
            return Messages.getString("widget.column.postOrRole");
        }

        @Override
        public int getColumnWeight() {
            return 160;
        }
        @Override
        public boolean isDefaultSortColumn() {
            // As the only column, it is also the default sort column, sorted ascending by SWT.UP.
            return true;
        }

        @Override
        public int getDefaultSortDirection() {
            return SWT.UP;
        }
        @Override
        public String getText(Object model) {
            // A null model gives an empty string, but getDisplay can still return null for a
            // sub-model that is neither a post nor a role.
            String result = "";
            if (model != null) {
                result = ((PostRoleModel) model).getDisplay();
            }
            return result;
        }
        @Override
        public Image getImage(Object model) {
            // The icon is chosen by sub-model type: the post icon for PostModel, the role icon for
            // RoleModel, and none for anything else or for null.
            if (model != null) {
                Object sub = ((PostRoleModel) model).getSubModel();
                if (sub != null) {
                    if (sub instanceof PostModel) {
                        return getImageRegistry().get("post");
                    } else if (sub instanceof RoleModel) {
                        return getImageRegistry().get("role");
                    }
                }
            }
            return null;
        }
        @Override
        public String getPropertyName() {
            // Names the bean property behind getDisplay under JavaBeans naming.
            return "display";
        }
    }

    /**
     * コンストラクタです。
     * @param parent Tableを所有するComposite
     * @param style Tableのスタイル
     */
    public PostRoleTable(Composite parent, int style) {
        super(parent, style);
    }

    @Override
    protected void init() {
        this.initTable();
    }

    /**
     * Table初期化
     */
    private void initTable() {
        ObservableListContentProvider viewerContent = new ObservableListContentProvider();
        tableViewer.setContentProvider(viewerContent);
        // The label provider gets attribute maps built over the content provider's known elements,
        // so labels follow the models the viewer currently holds.
        IObservableMap[] attributeMaps = TableLabelProvider.createMap(FIELDS, viewerContent.getKnownElements(), PostRoleModel.class);
        tableViewer.setLabelProvider(new TableLabelProvider(FIELDS, attributeMaps));

        // Starts with an empty list so items is set before any add, remove or exists call uses it.
        bind(new ArrayList<PostRoleModel>());
        this.sortClear();
    }

    /**
     * モデルのBINDING
     * @param models
     */
    private void bind(List<PostRoleModel> models) {
        // items and the viewer input are replaced together; later changes go through items so the
        // content provider sees them.
        this.items = new WritableList(models, PostRoleModel.class);
        tableViewer.setInput(this.items);
    }
    /**
     * 選択リストに役割を追加します。
     * @param roles 追加対象
     * @return 追加した一覧を返す。
     */
    @SuppressWarnings("unchecked")
    public List<PostRoleModel> addRoles(List<RoleModel> roles) {
        List<PostRoleModel> addedlist = new ArrayList<PostRoleModel>();
        if (roles != null) {
            for (RoleModel role : roles) {
                // Only entries already in items are checked, not earlier ones from the same call,
                // so a role listed twice is added twice. For example, with R1 already listed, the
                // input [R1, R2, R2] adds [R2, R2].
                boolean same = exists(role) != null;
                if (!same) {
                    addedlist.add(new PostRoleModel(role));
                }
            }
        }
        // A single addAll for the whole batch instead of one add per entry.
        if (addedlist.size() > 0) {
            this.items.addAll(addedlist);
        }
        // Returns only the new entries, which is an empty list when roles is null or every role
        // was already present.
        return addedlist;
    }
    /**
     * 選択リストに所属を追加します。
     * @param posts 追加対象
     * @return 追加した一覧
     */
    @SuppressWarnings("unchecked")
    public List<PostRoleModel> addPosts(List<PostModel> posts) {
        List<PostRoleModel> addedlist = new ArrayList<PostRoleModel>();
        if (posts != null) {
            for (PostModel post : posts) {
                // Same rules as addRoles: posts that are already listed are skipped, but repeats
                // within posts are not.
                boolean same = exists(post) != null;
                if (!same) {
                    addedlist.add(new PostRoleModel(post));
                }
            }
        }
        if (addedlist.size() > 0) {
            this.items.addAll(addedlist);
        }
        return addedlist;
    }

    /**
     * 役割の重複を確認します。
     * @param obj 存在チェック対象。
     * @return 存在する場合はそのPostRoleModelを返す。。存在しない場合はnullを返す。
     */
    private PostRoleModel exists(RoleModel obj) {
        // A linear scan over all entries that skips those holding posts, so a role can only match
        // another role.
        Iterator<?> iter = this.items.iterator();
        while (iter.hasNext()) {
            PostRoleModel item = (PostRoleModel) iter.next();
            Object sub = item.getSubModel();
            if (sub instanceof RoleModel) {
                RoleModel o = (RoleModel)sub;
                if (o.equals(obj)) {
                    return item;
                }
            }
        }
        return null;
    }
    /**
     * 所属の重複を確認します。
     * @param obj 存在チェック対象
     * @return 存在する場合はそのPostRoleModelを返す。。存在しない場合はnullを返す。
     */
    private PostRoleModel exists(PostModel obj) {
        // The mirror of the role scan, matching only entries that hold posts.
        Iterator<?> iter = this.items.iterator();
        while (iter.hasNext()) {
            PostRoleModel item = (PostRoleModel) iter.next();
            Object sub = item.getSubModel();
            if (sub instanceof PostModel) {
                PostModel o = (PostModel)sub;
                if (o.equals(obj)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 選択リストの項目を削除します。
     * @param removes 削除対象
     * @return 削除した一覧
     */
    @SuppressWarnings("unchecked")
    public List<PostRoleModel> remove(List<PostRoleModel> removes) {
        List<PostRoleModel> removelist = new ArrayList<PostRoleModel>();
        if(removes != null) {
            for (PostRoleModel model : removes) {
                // Looks up the stored entry by its sub-model, because PostRoleModel does not
                // override equals and removeAll would otherwise match only the same instance.
                PostRoleModel item = this.exists(model);
                if (item != null) {
                    removelist.add(item);
                }
            }
        }
        if (removelist.size() > 0) {
            // Requests whose sub-model is not listed are ignored, so the returned list holds only
            // the entries actually removed.
            this.items.removeAll(removelist);
        }
        return removelist;
    }

    /**
     * PostRoleModelの重複を確認します。
     * @param model 存在チェック対象
     * @return 存在する場合はそのPostRoleModelを返す。。存在しない場合はnullを返す。
     */
    private PostRoleModel exists(PostRoleModel model) {
        // Dispatches to the overload that matches the sub-model type; a null model or any other
        // type gives null.
        if(model != null) {
            Object sub = model.getSubModel();
            if (sub instanceof PostModel) {
                return exists((PostModel)sub);
            }
            if (sub instanceof RoleModel) {
                return exists((RoleModel)sub);
            }
        }
        return null;
    }
    /**
     * 選択リストの項目を取得します。
     * @return 選択中の一覧
     */
    @SuppressWarnings("unchecked")
    public List<PostRoleModel> getSelections() {
        List<PostRoleModel> selectionList = new ArrayList<PostRoleModel>();
        // Each row's data is the model the viewer assigned to it.
        TableItem[] selections = this.table.getSelection();
        if (selections != null) {
            for (TableItem selection : selections) {
                PostRoleModel obj = (PostRoleModel)selection.getData();
                selectionList.add(obj);
            }
            return selectionList;
        }
        return selectionList;
    }
    /**
     * 選択リストの全項目を取得します。
     * @return 全項目
     */
    @SuppressWarnings("unchecked")
    public List<PostRoleModel> getAll() {
        List<PostRoleModel> all = new ArrayList<PostRoleModel>();
        // Reads the rows rather than items, so the result follows the table's displayed order,
        // which sorting can make differ from the order in items.
        for (TableItem item : this.table.getItems()) {
            PostRoleModel model = (PostRoleModel) item.getData();
            all.add(model);
        }
        return all;
    }

    /**
     * 選択項目変更リスナを設定します。
     * @param listener 変更のリスナ
     */
    public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
        // Registers with the viewer's post-selection notification rather than the table's plain
        // selection events.
        this.tableViewer.addPostSelectionChangedListener(listener);
    }
    /**
     * 項目数を取得します。
     * @return　項目数
     */
    public int getItemCount() {
        // Counts table rows, which follow items through the content provider.
        return this.table.getItemCount();
    }
}
