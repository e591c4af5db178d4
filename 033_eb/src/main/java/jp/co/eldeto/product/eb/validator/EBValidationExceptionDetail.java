/*
 * Holds the list of per-value failures that EBAbstractValidator.validate builds up for one
 * validator run; the list is created on first access, so callers never get null from
 * getDetailInfos.
 */
package jp.co.eldeto.product.eb.validator;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.framework.base.service.validator.ValidationExceptionDetail;

/**
 * Validation中のエラー情報を保持する。<br>
 * 
 * 上位層のActionにてこの内容を取り出すこと。
 *
 */
public class EBValidationExceptionDetail extends ValidationExceptionDetail {

    /**
     * コンストラクタ<br>
     * このコンストラクタを利用する場合には、必ずvalidationRuleを設定し生成される<br>
     * 
     * @param validationRule 入力エラーとなったバリデーションルール名(CFといった個別のルール値ではない点に注意)
     */
    public EBValidationExceptionDetail(String validationRule) {
		super(validationRule);
	}
    
    /**
     * コンストラクタ
     */
    public EBValidationExceptionDetail() {
    	
    }
    
    /** 入力エラー詳細情報 */
    private List<EBValidationExceptionDetailInfo> detailInfos = null;
    
    /**
     * 入力エラー項目の詳細情報を取得する。(無ければ空生成する)
     * 
     * @return 入力エラー項目の詳細情報(一番扱いやすいList)
     */
    public List<EBValidationExceptionDetailInfo> getDetailInfos(){
    	// getDetailInfos returns the live list, which validate appends to directly.
    	if (detailInfos == null) {
    		detailInfos = new ArrayList<EBValidationExceptionDetailInfo>();
    	}
		return detailInfos;
	}

    /**
     * 入力エラー詳細情報を追加する。(無ければ空生成する)
     * @param detailInfo 入力エラー項目の詳細情報
     */
	public void addDetailInfo(EBValidationExceptionDetailInfo detailInfo) {
		// Same lazy creation as getDetailInfos, so a failure can be added before the list is ever
		// read.
		if (detailInfos == null) {
			detailInfos = new ArrayList<EBValidationExceptionDetailInfo>();
		}
		this.detailInfos.add(detailInfo);
	}
    
}
