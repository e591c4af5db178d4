/*
 * Hands out ITracer instances by delegating to Tracer.getTracer, which builds a new Tracer on
 * every call.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

import java.io.Serializable;

public class TracerFactory implements ITracerFactory, Serializable
{
    public ITracer createTracer(String category)
    {
        return Tracer.getTracer(category);
    }

    public ITracer createTracer(final Class category)
    {
        return Tracer.getTracer(category);
    }

    public TracerFactory()
    {
    }
}
