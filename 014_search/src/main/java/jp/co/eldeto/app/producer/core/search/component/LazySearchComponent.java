package jp.co.eldeto.app.producer.core.search.component;

import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.search.core.ComponentCatchManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;

/**
 * 遅延ロード用のSeachComponentクラス。
 *
 * <p>遅延ロードを実現するためにSeachComponentのgetXXXメソッドをオーバーライドしている。</p>
 * <p>オーバーライドメソッドは、getXXXである各メソッドと全体のコピーを行うcloneのみで、
 * setXXX系のメソッドは全く関与していない</p>
 *
 * <p><b>遅延ロードのタイミング</b>
 * <ul>
 * <li>C : - </li>
 * <li>R : getXXXのフィールドの１つ</li>
 * <li>U : 遅延ロードを実行しない</li>
 * <li>D : 遅延ロードを実行しない</li>
 * </ul>
 * </p>
 *
 * <p>Rにおいて、初回フィールドアクセス時は遅延ロードを行い、以降では遅延ロードを行わない。</p>
 * <p>遅延ロードの実際の読み込みは、 {@link ComponentCatchManager}を介して実行される。</p>
 *
 *
 */
public class LazySearchComponent extends SearchComponent {

	/**
	 * ロード対象のXMLファイル
	 */
	private IFile file;

	/**
	 * ロード済みフラグ
	 */
	private boolean isLoad;

	/**
	 * ロード対象のXMLファイルを返す。
	 *
	 * @return
	 * 			ロード対象のXMLファイル
	 */
	public IFile getFile() {
		return file;
	}

	/**
	 * LazySearchComponentオブジェクトを生成する。
	 *
	 * @param id
	 * 			コンポーネントID
	 * @param producerID
	 * 			プロデューサID
	 * @param fileExtension
	 * 			ファイル拡張子
	 * @param file
	 * 			ロード対象のXMLファイル
	 */
	public LazySearchComponent(String id, String producerID,
			String fileExtension, IFile file) {
		// Only id, producer ID and extension are known up front; the other fields stay null until
		// load() fills them.
		super(null, id, null, null, null, null, producerID, fileExtension);

		this.file = file;
	}

	/**
	 * ロード済みフラグをセットする。
	 *
	 * @param isLoad
	 * 			<tt>true</tt>の場合、以後遅延ロードを実行しない
	 */
	public void setLoad(boolean isLoad) {
		this.isLoad = isLoad;
	}

	@Override
	public Object clone() {
		// Copies whatever fields are already set without starting a load, since the parent clone
		// reads the fields directly.
		SearchComponent clone = (SearchComponent) super.clone();

		LazySearchComponent c = new LazySearchComponent(clone.getId(),
				clone.getProducerID(), clone.getFileExtension(), file);
		// Copied before init so a clone of a loaded component never loads again.
		c.isLoad = isLoad;
		c.init(clone);

		return c;
	}

	@Override
	public EList<Description> getDesc() {
		// The first call to any of these getters loads every field at once; setters never load, so
		// a value set before the first get is overwritten.
		if (!isLoad) {
			load();
		}

		return super.getDesc();
	}

	@Override
	public String getName() {
		if (!isLoad) {
			load();
		}
		return super.getName();
	}

	@Override
	public String getProvider() {
		if (!isLoad) {
			load();
		}
		return super.getProvider();
	}

	@Override
	public String getUpdate_date() {
		if (!isLoad) {
			load();
		}
		return super.getUpdate_date();
	}

	@Override
	public String getVersion() {
		if (!isLoad) {
			load();
		}
		return super.getVersion();
	}

	/**
	 * The actual read goes through ComponentCatchManager with the file given at construction.
	 */
	private void load() {
		SearchComponent catchComponent =
				ComponentCatchManager.instance().loadLazyComponent(file, true);

		if (catchComponent != null) {
			init(catchComponent);
		}
		isLoad = true;
	}

	public void init(SearchComponent sc) {
		setName(sc.getName());
		setVersion(sc.getVersion());
		setProvider(sc.getProvider());
		setUpdate_date(sc.getUpdate_date());
		setDesc(sc.getDesc());

	}
}
