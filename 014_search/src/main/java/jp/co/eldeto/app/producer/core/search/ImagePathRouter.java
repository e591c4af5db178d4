package jp.co.eldeto.app.producer.core.search;

import jp.co.eldeto.app.producer.core.search.component.IREFSearchComponent;
import jp.co.eldeto.app.producer.core.search.component.SearchComponent;

/**
 * Maps a component's file extension to its icon path, choosing the reference-view set when the
 * component implements IREFSearchComponent.
 */
public class ImagePathRouter {
	//プロデューサ用のファイルパス
	public final static String ST_PATH = "icons/st.gif";
	public final static String CTR_PATH = "icons/ctr.gif";
	public final static String VC_PATH = "icons/vc.gif";
	public final static String DAO_PATH = "icons/dao.gif";
	public final static String FC_PATH = "icons/fc.gif";
	public final static String BIZ_PATH = "icons/biz.gif";

	//参照ビュー用のファイルパス
	public final static String REF_ST_PATH = "icons/st_ref.gif";
	public final static String REF_CTR_PATH = "icons/ctr_ref.gif";
	public final static String REF_VC_PATH = "icons/vc_ref.gif";
	public final static String REF_DAO_PATH = "icons/dao_ref.gif";
	public final static String REF_FC_PATH = "icons/fc_ref.gif";
	public final static String REF_BIZ_PATH = "icons/biz_ref.gif";


	/**
	 * コンポネントの種類に応じたファイルパスを返す。
	 * IREFSearchComponent型であった場合は、参照ビューのファイルパスを返し、
	 * それ以外は、通常のプロデューサのファイルパスを返す。
	 *
	 * @param searchComponent
	 */
	public static String getImagePath(SearchComponent searchComponent) {
		// The check is on the runtime type, so both REFSearchComponent and LazyREFSearchComponent
		// get the reference icons.
		boolean isRef = searchComponent instanceof IREFSearchComponent;
		String fileExtension = searchComponent.getFileExtension();

		if( isRef ) {
			return getREFPath(fileExtension);
		}
		else {
			return getPath(fileExtension);
		}
	}


	/**
	 * Unknown or null extensions fall through to an empty string, never null; equals is called on
	 * the literal so null input is harmless.
	 */
	private static String getREFPath(String fileExtension) {
		if ("st" .equals(fileExtension)) {
				return REF_ST_PATH;
		} else if ("ctr" .equals(fileExtension)) {
				return REF_CTR_PATH;
		} else if ("biz" .equals(fileExtension)) {
				return REF_BIZ_PATH;
		} else if ("vc" .equals(fileExtension)) {
				return REF_VC_PATH;
		} else if ("fc" .equals(fileExtension)) {
				return REF_FC_PATH;
		} else if ("dao" .equals(fileExtension)) {
				return REF_DAO_PATH;
		}

		return "";
	}


	/**
	 * Same lookup as getREFPath but for the producer icons; keep the two lists in step when adding
	 * a type.
	 */
	private static String getPath(String fileExtension) {
		if ("st" .equals(fileExtension)) {
				return ST_PATH;
		} else if ("ctr" .equals(fileExtension)) {
				return CTR_PATH;
		} else if ("biz" .equals(fileExtension)) {
				return BIZ_PATH;
		} else if ("vc" .equals(fileExtension)) {
				return VC_PATH;
		} else if ("fc" .equals(fileExtension)) {
				return FC_PATH;
		} else if ("dao" .equals(fileExtension)) {
				return DAO_PATH;
		}

		return "";
	}

}
