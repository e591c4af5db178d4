package jp.co.eldeto.system.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.model.ExtendedGenericTerminableModelMap;

/**
 * ExtendedTerminableModelMapImpl
 */
public class ExtendedTerminableModelMapImpl extends ExtendedGenericTerminableModelMap {}
