/*
 * Stands in for Microsoft WFC's com.ms.wfc.core.Event: the base of the events handed to handlers.
 */
package com.ms.wfc.core;

public class Event
{
}
