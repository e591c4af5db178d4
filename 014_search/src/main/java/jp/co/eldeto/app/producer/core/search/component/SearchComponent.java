package jp.co.eldeto.app.producer.core.search.component;

import jp.co.eldeto.app.producer.core.model.Description;

import org.eclipse.emf.common.util.EList;

/**
 * テーブルに表示するためのコンポーネント。
 * 各コンポーネントのnameとidを保持する。
 *
 *
 * @see LazySearchComponent
 */
public class SearchComponent implements Cloneable{

	private String name;

	private String id;

	private String version;

	private String provider;

	private String update_date;

	private EList<Description> desc;

	private String producerID;

	private String fileExtension;

	public void setName(String name) {
		this.name = name;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}

	public void setDesc(EList<Description> desc) {
		this.desc = desc;
	}

	public SearchComponent(String name, String id,
			String vesion, String provider, String update_date,
			EList<Description> desc, String producerID, String fileExtension) {
		this.name = name;
		this.id = id;
		this.version = vesion;
		this.provider = provider;
		this.update_date = update_date;
		this.desc = desc;
		this.producerID = producerID;
		this.fileExtension = fileExtension;

	}

	public String getProducerID() {
		return toString(producerID);
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}




	/**
	 * Last dot-separated segment of the id, e.g. "a.b.Foo" gives "Foo"; an id with no dot is
	 * returned whole.
	 */
	public String getIdName() {
		String id = getId();
		String[] split = id.split("\\.");
		return split[split.length - 1];
	}

	/**
	 * For "a.b.Foo" this gives "a.b"; an id with no dot gives "".
	 */
	public String getPKG() {
		String id = getId();
		String[] split = id.split("\\.");
		// 最後の「.名前」より前をパッケージとする
		return split.length == 1 ? "" : id.substring(0, id.lastIndexOf("." + split[split.length - 1]));
	}

	/**
	 * Identity is the id and producer ID only; name, version and the other fields are ignored, and
	 * hashCode follows the same two.
	 */
	@Override
	public boolean equals(Object target) {
		if(this == target) return true;
		if(!(target instanceof SearchComponent)) return false;

		SearchComponent c = (SearchComponent)target;
		return this.getId().equals(c.getId())
			&& c.getProducerID().equals(this.getProducerID());
	}

	@Override
	public int hashCode() {
		return getId().hashCode() + getProducerID().hashCode();
	}

	/**
	 * @return name
	 */
	public String getName() {
		return toString(name);
	}

	/**
	 * @return id
	 */
	public String getId() {
		return toString(id);
	}

	/**
	 * @return version
	 */
	public String getVersion() {
		return toString(version);
	}

	/**
	 * @return provider
	 */
	public String getProvider() {
		return toString(provider);
	}

	/**
	 * @return update_date
	 */
	public String getUpdate_date() {
		return toString(update_date);
	}

	@Override
	public Object clone() {
		// The desc list is shared with the clone, not copied.
		return new SearchComponent(name, id, version, provider, update_date,
				desc, producerID, fileExtension);
	}

	public EList<Description> getDesc() {
		return desc;
	}

	/**
	 * Throws a NullPointerException when desc was never set.
	 */
	public String getFirstDesc() {
		return getDesc().size() == 0 ? "" : getDesc().get(0).getContents();
	}

	/**
	 * Getters pass through here so they return "" instead of null; getFileExtension and getDesc do
	 * not.
	 */
	public String toString(String s) {
		return s == null ? "" : s;
	}
}
