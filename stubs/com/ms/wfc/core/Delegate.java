/*
 * Stands in for Microsoft WFC's com.ms.wfc.core.Delegate: calls the named method of its target,
 * private ones too, with the sender and the event.
 */
package com.ms.wfc.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class Delegate
{
    private Object target;
    private Method method;

    protected Delegate(Object target, String name)
    {
        this.target = target;
        for (Class<?> c = target.getClass(); method == null && c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name) && m.getParameterCount() == 2) method = m;
        if (method == null) throw new IllegalArgumentException("no method " + name);
        method.setAccessible(true);
    }

    protected void dynamicInvoke(Object sender, Event event)
    {
        try
        {
            method.invoke(target, sender, event);
        }
        catch (InvocationTargetException e)
        {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }
}
