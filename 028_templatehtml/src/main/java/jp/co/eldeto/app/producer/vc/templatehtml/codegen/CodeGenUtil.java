/*
 * Entry point that turns a ParamHelperBean into helper bean Java source text by delegating to a
 * new ViewModelClassGen.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.codegen;

import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.vc.templatehtml.codegen.java.impl.ViewModelClassGen;
import jp.co.eldeto.app.producer.vc.templatehtml.codegen.model.ParamHelperBean;

/**
 * コード生成を行う
 *
 */
public class CodeGenUtil{


	/**
	 * ヘルパービーンのソースを作成する
	 *
	 * @param parameter パラメータ
	 */
	public static String createHelperBeanClass(ParamHelperBean parameter) {

		// Rejects null up front, so the generator never receives a null model.
		if( parameter == null ){
			throw new ApplicationProducerCoreRuntimeException("HelperBeanParameter is null");
		}

		ViewModelClassGen viewModelClassGen = new ViewModelClassGen();

		return viewModelClassGen.generate(parameter);

	}

}
