/*
 * Names the transfer object kinds: account, friend presence, message, file, connection and refresh
 * events.
 */
package com.fenvolix.chat.model;

public enum TranObjectType
{
	REGISTER, LOGIN, LOGOUT, FRIENDLOGIN, FRIENDLOGOUT, MESSAGE, UNCONNECTED, FILE,REFRESH
}
