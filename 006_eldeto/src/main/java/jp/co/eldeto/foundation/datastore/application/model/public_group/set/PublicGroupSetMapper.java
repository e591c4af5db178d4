/*
 * Declares data access for public-group sets, keyed by a single set code. create and select return
 * a PublicGroupSetBaseModel, and insert, update and delete take one model or a raw Collection, all
 * declaring MapperException.
 */
package jp.co.eldeto.foundation.datastore.application.model.public_group.set;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

public
interface PublicGroupSetMapper
extends Mapper
{
    public PublicGroupSetBaseModel create
        ( String strPGSetCode )
    throws MapperException;

    public PublicGroupSetBaseModel select
        ( String strPGSetCode )
    throws MapperException;

    public void insert
        ( PublicGroupSetBaseModel mdBase )
    throws MapperException;

    /**
     * The raw Collection overloads leave element types unchecked at compile time.
     */
    public void insert
        ( Collection cllMdBase )
    throws MapperException;

    public void update
        ( PublicGroupSetBaseModel mdBase )
    throws MapperException;

    public void update
        ( Collection cllMdBase )
    throws MapperException;

    public void delete
        ( PublicGroupSetBaseModel mdBase )
    throws MapperException;

    public void delete
        ( Collection cllMdBase )
    throws MapperException;

}
