package jp.co.eldeto.app.producer.core.component.dnd;

import org.eclipse.gef.dnd.SimpleObjectTransfer;

/**
 * コンポーネント、XSD エンティティ、ドメインなどのオブジェクトを、同じワークベンチ内のビュー・エディタ間で
 * ドラッグ＆ドロップするための転送タイプです。転送するオブジェクトはそのまま受け渡されます。
 */
public final class ComponentCommonTransfer extends SimpleObjectTransfer {

	/** 転送タイプ名(起動ごとに一意) */
	private static final String TYPE_NAME = "ComponentCommonTransfer" + System.currentTimeMillis(); //$NON-NLS-1$

	/** 転送タイプ ID */
	private static final int TYPE_ID = registerType(TYPE_NAME);

	/** インスタンス */
	private static final ComponentCommonTransfer INSTANCE = new ComponentCommonTransfer();

	private ComponentCommonTransfer() {
	}

	/**
	 * インスタンスを返します。
	 * @return インスタンス
	 */
	public static ComponentCommonTransfer getInstance() {
		return INSTANCE;
	}

	@Override
	protected int[] getTypeIds() {
		// This is the one ID registered for TYPE_NAME during class initialisation. The name
		// contains the start time, so it differs on each run.
		return new int[] { TYPE_ID };
	}

	@Override
	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}
}
