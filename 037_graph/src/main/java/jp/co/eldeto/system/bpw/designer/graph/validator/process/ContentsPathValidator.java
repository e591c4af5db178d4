/*
 * Checks the contents path settings in the model's basic info against their page kind. validate
 * first runs checkStandardContentsPath, which covers three PathInfoModel entries from
 * getPathModel: contents, pull-back and send-back. It then runs checkReferenceContentsPath, which
 * covers the refer and detail entries from getReferPathModel. Each entry follows the same rule:
 * page kind "1" or "2" needs a non-empty path, kind "4" needs both an app id and a service id, and
 * any other kind is rejected. The first failure throws, so the entries after it go unchecked.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.process;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.PathInfoModel;
import jp.co.eldeto.system.bpw.designer.model.PathInfoOptionModel;

/**
 * 業務内容画面URLパスの確認を行う。<br>
 *
 */
public class ContentsPathValidator implements ProcessValidator {

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.bpw.designer.graph.validator.process.ProcessValidator#validate(jp.co.eldeto.system.bpw.designer.graph.BPWContext)
	 */
	@Override
	public void validate(BPWContext context) throws RouteCheckException {

		// 基本情報 | 業務内容
		this.checkStandardContentsPath(context);

		// 基本情報 | 参照業務内容
		this.checkReferenceContentsPath(context);

	}

	/**
	 * 業務内容画面URLパスの確認を行う。<br>
	 * <ul>
	 * <li>基本情報 | 業務内容
	 * </ul>
	 * @param context 業務フローのグラフ情報
	 * @throws RouteCheckException チェック結果
	 */
	private void checkStandardContentsPath(BPWContext context) throws RouteCheckException {

		// 業務内容の確認
		PathInfoOptionModel pathInfo = context.getModel().getBasicInfo().getPathModel();

		// Only the path and ids that match the page kind are checked; for example, a kind "4"
		// entry passes with an empty path.
		PathInfoModel contentsPath = pathInfo.getContens();

		// Page kinds are compared with equals against string literals, so "01" or " 1" would fall
		// into the reject branch.
		String  pageKind	= contentsPath.getPageKind();
		String  path		= contentsPath.getPath();
		String  appId		= contentsPath.getAppId();
		String  servId		= contentsPath.getServiceId();

		// 業務内容上段 | 画面
		if( pageKind.equals( "1" ) ){
			// Null and zero length are treated the same, but a blank string such as " " has length
			// 1 and passes.
			if( path==null || path.length()==0 ){
				throw new RouteCheckException("ERR1129");
			}

		}
		// 業務内容上段 | サービス
		else if( pageKind.equals( "4" ) ){
			// A missing app id and a missing service id raise the same code, ERR1130, so the error
			// alone does not say which field is empty.
			if ( appId==null || appId.length()==0 ){
				throw new RouteCheckException("ERR1130");
			}

			if( servId==null || servId.length()==0 ){
				throw new RouteCheckException("ERR1130");
			}

		}
		// 業務内容上段 | URL
		else if( pageKind.equals( "2" ) ){
			// Kind "2" applies the same path test as kind "1" but reports a separate code (ERR1131
			// instead of ERR1129).
			if( path==null || path.length()==0 ){
				throw new RouteCheckException("ERR1131");
			}

		}else{
			// その他
			throw new RouteCheckException("ERR1124");
		}


		// 業務内容引き戻し画面URL
		PathInfoModel pullBackContentsPath = pathInfo.getPullBackContens();

		// The four locals are reused; every one is reassigned here, so no value from the contents
		// entry leaks into the pull-back check.
		pageKind	= pullBackContentsPath.getPageKind();
		path		= pullBackContentsPath.getPath();
		appId		= pullBackContentsPath.getAppId();
		servId		= pullBackContentsPath.getServiceId();

		// 業務内容中段 | 画面
		if( pageKind.equals( "1" ) ){
			if( path==null || path.length()==0 ){
				throw new RouteCheckException("ERR1132");
			}

		}
		// 業務内容中段 | サービス
		else if( pageKind.equals( "4" ) ){
			// The middle-row entry uses its own block of codes, ERR1132 to ERR1134 plus ERR1125
			// for an unknown kind.
			if( appId==null || appId.length()==0 ){
				throw new RouteCheckException("ERR1133");
			}

			if( servId==null || servId.length()==0 ){
				throw new RouteCheckException("ERR1133");
			}

		}
		// 業務内容中段 | URL
		else if( pageKind.equals( "2" ) ){
			if( path==null || path.length()==0 ){
				throw new RouteCheckException("ERR1134");
			}

		}else{
			// その他
			throw new RouteCheckException("ERR1125");
		}


		// 業務内容差し戻し画面URL
		PathInfoModel sendBackContentsPath = pathInfo.getSendBackContens();

		// The send-back entry is checked last, and only if both earlier entries passed.
		pageKind	= sendBackContentsPath.getPageKind();
		path		= sendBackContentsPath.getPath();
		appId		= sendBackContentsPath.getAppId();
		servId		= sendBackContentsPath.getServiceId();

		// 業務内容下段 | 画面
		if( pageKind.equals( "1" ) ){
			if( path==null || path.length()==0 ){
				throw new RouteCheckException("ERR1135");
			}

		}
		// 業務内容下段 | サービス
		else if( pageKind.equals( "4" ) ){
			if( appId==null || appId.length()==0 ){
				throw new RouteCheckException("ERR1136");
			}

			if( servId==null || servId.length()==0 ){
				throw new RouteCheckException("ERR1136");
			}

		}
		// 業務内容下段 | URL
		else if( pageKind.equals( "2" ) ){
			if( path==null || path.length()==0 ){
				throw new RouteCheckException("ERR1137");
			}

		}else{
			// その他
			throw new RouteCheckException("ERR1126");
		}

	}

	/**
	 * 業務内容画面URLパスの確認を行う。<br>
	 * <ul>
	 * <li>基本情報 | 参照業務内容
	 * </ul>
	 * @param context 業務フローのグラフ情報
	 * @throws RouteCheckException チェック結果
	 */
	private void checkReferenceContentsPath(BPWContext context) throws RouteCheckException {

		// 参照業務内容の確認
		PathInfoOptionModel pathInfo = context.getModel().getBasicInfo().getReferPathModel();

		// The reference entries come from getReferPathModel, a different PathInfoOptionModel from
		// the one used by checkStandardContentsPath.
		PathInfoModel referContentsPath = pathInfo.getReferContens();

		String  pageKind	= referContentsPath.getPageKind();
		String  path		= referContentsPath.getPath();
		String  appId		= referContentsPath.getAppId();
		String  servId		= referContentsPath.getServiceId();

		// 参照業務内容上段 | 画面
		if( pageKind.equals( "1" ) ){
			if( path==null || path.length()==0 ){
				throw new RouteCheckException("ERR1138");
			}

		}
		// 参照業務内容上段 | サービス
		else if( pageKind.equals( "4" ) ){
			// As in the standard check, app id and service id share one code here (ERR1139).
			if( appId==null || appId.length()==0 ){
				throw new RouteCheckException("ERR1139");
			}

			if( servId==null || servId.length()==0 ){
				throw new RouteCheckException("ERR1139");
			}

		}
		// 参照業務内容上段 | URL
		else if( pageKind.equals( "2" ) ){
			if( path==null || path.length()==0 ){
				throw new RouteCheckException("ERR1140");
			}

		}else{
			// その他
			throw new RouteCheckException("ERR1127");
		}

		// 詳細業務内容画面URL
		PathInfoModel detailContentsPath = pathInfo.getDetailContens();

		// The detail entry is read only after the refer entry has passed all its tests.
		pageKind	= detailContentsPath.getPageKind();
		path		= detailContentsPath.getPath();
		appId		= detailContentsPath.getAppId();
		servId		= detailContentsPath.getServiceId();

		// 詳細業務内容下段 | 画面
		if( pageKind.equals( "1" ) ){
			if( path==null || path.length()==0 ){
				throw new RouteCheckException("ERR1141");
			}

		}
		// 詳細業務内容下段 | サービス
		else if( pageKind.equals( "4" ) ){
			// The detail service case reports ERR1142 for either missing id.
			if( appId==null || appId.length()==0 ){
				throw new RouteCheckException("ERR1142");
			}

			if( servId==null || servId.length()==0 ){
				throw new RouteCheckException("ERR1142");
			}

		}
		// 詳細業務内容下段 | URL
		else if( pageKind.equals( "2" ) ){
			if( path==null || path.length()==0 ){
				throw new RouteCheckException("ERR1143");
			}

		}else{
			// その他
			throw new RouteCheckException("ERR1128");
		}
	}

}
