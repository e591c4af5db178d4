/*
 * Declares data access for inclusion records. create and select take the set, version, parent and
 * group codes in that order, matching the model's key getters. insert, update and delete each come
 * as a single-model overload and a Collection overload, and all methods throw MapperException.
 */
package jp.co.eldeto.foundation.datastore.application.model.public_group.inclusion;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

public
interface PublicGroupInclusionMapper
extends Mapper
{
    /**
     * Argument order matters here because all four parameters are Strings, so swapping the parent
     * and group codes still compiles without error.
     */
    public PublicGroupInclusionBaseModel create
        ( String strPGSetCode
        , String strVersionCode
        , String strParentCode
        , String strPGCode )
    throws MapperException;

    public PublicGroupInclusionBaseModel select
        ( String strPGSetCode
        , String strVersionCode
        , String strParentCode
        , String strPGCode )
    throws MapperException;

    public void insert
        ( PublicGroupInclusionBaseModel mdBase )
    throws MapperException;

    public void insert
        ( Collection cllMdBase )
    throws MapperException;

    public void update
        ( PublicGroupInclusionBaseModel mdBase )
    throws MapperException;

    public void update
        ( Collection cllMdBase )
    throws MapperException;

    public void delete
        ( PublicGroupInclusionBaseModel mdBase )
    throws MapperException;

    public void delete
        ( Collection cllMdBase )
    throws MapperException;

}
