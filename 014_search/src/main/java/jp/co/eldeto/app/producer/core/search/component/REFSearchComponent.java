package jp.co.eldeto.app.producer.core.search.component;

/**
 * Eager reference-view copy of a component; all fields are taken through the getters, so null
 * strings become empty.
 */
public class REFSearchComponent extends SearchComponent implements
		IREFSearchComponent {

	public REFSearchComponent(SearchComponent c) {
		super(c.getName(), c.getId(), c.getVersion(), c.getProvider(), c
				.getUpdate_date(), c.getDesc(),c.getProducerID(),c.getFileExtension());
	}

	@Override
	public Object clone() {
		// Rewraps the plain parent copy so the clone stays a reference component.
		return new REFSearchComponent((SearchComponent) super.clone());
	}

}
