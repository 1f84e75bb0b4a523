/*
 * Stands in for Microsoft WFC's com.ms.wfc.core.IResourceManager.
 */
package com.ms.wfc.core;

public interface IResourceManager
{
    Object getObject(String name);
}
