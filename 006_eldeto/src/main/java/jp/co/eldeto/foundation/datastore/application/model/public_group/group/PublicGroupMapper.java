/*
 * Declares data access for public groups, keyed by set code and group code. create and select
 * yield a PublicGroupBaseModel, and insert, update and delete each take one model or a raw
 * Collection. All eight methods declare MapperException.
 */
package jp.co.eldeto.foundation.datastore.application.model.public_group.group;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

public
interface PublicGroupMapper
extends Mapper
{
    public PublicGroupBaseModel create
        ( String strPGSetCode
        , String strPGCode )
    throws MapperException;

    public PublicGroupBaseModel select
        ( String strPGSetCode
        , String strPGCode )
    throws MapperException;

    public void insert
        ( PublicGroupBaseModel mdBase )
    throws MapperException;

    /**
     * In this raw Collection overload, element types are not checked by the compiler.
     */
    public void insert
        ( Collection cllMdBase )
    throws MapperException;

    public void update
        ( PublicGroupBaseModel mdBase )
    throws MapperException;

    public void update
        ( Collection cllMdBase )
    throws MapperException;

    public void delete
        ( PublicGroupBaseModel mdBase )
    throws MapperException;

    public void delete
        ( Collection cllMdBase )
    throws MapperException;

}
