/*
 * Stands in for Microsoft WFC's com.ms.wfc.core.Container: the components a form owns beside its
 * controls; no component is added to it here, so there is nothing to dispose.
 */
package com.ms.wfc.core;

public class Container
{
    public void dispose()
    {
    }
}
