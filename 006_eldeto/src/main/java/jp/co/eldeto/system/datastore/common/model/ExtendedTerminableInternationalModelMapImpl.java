package jp.co.eldeto.system.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.model.ExtendedGenericTerminableInternationalModelMap;

/**
 * ExtendedTerminableInternationalModelMapImpl
 */
public class ExtendedTerminableInternationalModelMapImpl extends ExtendedGenericTerminableInternationalModelMap {
}
