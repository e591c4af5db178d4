package jp.co.eldeto.system.rcp.search.client.ui;

/**
 * ISearchSelectionの実装.<br/>
 * 呼び出し側での実装は不要.
 */
public class SearchSelection implements ISearchSelection {

	/** Main. */
	private final Object main;

	/** Sub. */
	private final Object sub;

	/** Providerの着目クラスType. */
	private final Class<? extends ISearchWizardProvider> clazz;

	/**
	 * Main・Subを持たない結果を格納します.
	 * 
	 * @param clazz
	 *            the class
	 */
	public SearchSelection(Class<? extends ISearchWizardProvider> clazz) {
		// A selection with neither a main nor a sub model; hasSubModel returns false and both
		// getters return null.
		this(null, null, clazz);
	}

	/**
	 * Mainのみを持つ結果を格納します.
	 * 
	 * @param main
	 *            the main
	 * @param clazz
	 *            the class
	 */
	public SearchSelection(Object main, Class<? extends ISearchWizardProvider> clazz) {
		this(main, null, clazz);
	}

	/**
	 * Main・Subを持つ結果を格納します.
	 * 
	 * @param main
	 *            the main
	 * @param sub
	 *            the sub
	 * @param clazz
	 *            the class
	 */
	public SearchSelection(Object main, Object sub, Class<? extends ISearchWizardProvider> clazz) {
		this.main = main;
		this.sub = sub;
		this.clazz = clazz;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <M> M getMainModel() {
		// The null check has no effect on the result, since a null field returns null either way.
		// The cast is unchecked, so a wrong type argument fails at the caller's assignment, not
		// here.
		if (main != null) {
			return (M)main;
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <S> S getSubModel() {
		if (sub != null) {
			return (S)sub;
		}
		return null;
	}

	/**
	 * Subを持つかどうかを取得します.
	 * 
	 * @return Subが設定されている場合はtrue
	 */
	@Override
	public boolean hasSubModel() {
		// A sub model is considered present exactly when the constructor received a non-null sub.
		if (sub != null) {
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<? extends ISearchWizardProvider> getProviderType() {
		return clazz;
	}
}
