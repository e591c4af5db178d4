/*
 * Hands out a new CoreModelOperatorImpl, typed only as ICoreModelOperator, on each call.
 */
package jp.co.eldeto.app.producer.core.util;

import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;

public class ModelOperatorFactory {
    public ICoreModelOperator createCoreModelOperator() {
        return new CoreModelOperatorImpl();
    }
}
